/*
 * Shows a paged list of comments with pull-to-refresh, load-more at the bottom and an empty-state
 * image. initalizeData creates the presenter, which registers itself through setPresenter, passes
 * it the activity intent and asks for page 1. initalizeViews builds the adapter on the presenter's
 * list. It wires a pull to reload page 1 and reaching the end to fetch the next page. Results
 * return through reflashComplete and loadMoreComplete, and onDestroy drops the presenter's pending
 * requests.
 */
package com.talromex.newretail.module.viewallcomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.model.swagger.ProductCommentDTO;
import com.talromex.newretail.module.viewallcomment.adapter.ViewAllCommentAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**.
 * 功能：查看所有的评论的fragment
 */
public class ViewAllCommentFragment extends BaseFragment implements ViewAllCommentContract.View, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Assigned only in setPresenter, which the presenter's constructor calls.
     */
    private ViewAllCommentContract.Presenter mPresenter;

    // bound by ViewAllCommentFragment$$ViewBinder
    JdRefreshLayout jdRefreshLayout;
    RecyclerView order_bill_list;
    ImageView order_bill_no_data;

    private ViewAllCommentAdapter viewAllCommentAdapter;

    public static ViewAllCommentFragment getInstance(){
        return new ViewAllCommentFragment();
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_view_all_comment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The new object is not kept here; its constructor calls setPresenter, so mPresenter is
        // set by the next line.
        new ViewAllCommentPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getActivity().getIntent());
        // false asks for page 1 as a fresh load rather than an appended page.
        mPresenter.prepareInitData(false);
    }


    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Reads mPresenter, so the presenter must already exist when this method runs.
        viewAllCommentAdapter = new ViewAllCommentAdapter(getActivity(), R.layout.item_view_all_comment, mPresenter.getCommentList());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        order_bill_list.setAdapter(viewAllCommentAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        viewAllCommentAdapter.setOnLoadMoreListener(this, order_bill_list);//加载更多
        viewAllCommentAdapter.setLoadMoreView(new CustomLoadMoreView());
        viewAllCommentAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The top edge of the first attached child, or 0 for an empty list.
                // Pull-to-refresh is on only while this is 0 or more. Example: a child scrolled 20
                // px up gives -20 and turns it off, so a downward drag mid-list scrolls instead of
                // refreshing.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1.
                mPresenter.prepareInitData(false);
            }
        });
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * Shows the text when given, otherwise the resource string; isAdded guards getString, which
     * needs the fragment attached to an activity.
     */
    @Override
    public void showMessage(String message, int id) {
        if (isAdded()){
            if (message != null){
                ToastShowUtils.getInstance().showToastMsg(message);
            }else {
                if (getString(id) != null){
                    ToastShowUtils.getInstance().showToastMsg(getString(id));
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int id) {
        if (isAdded()){
            if (message != null){
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            }else {
                if (getString(id) != null){
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(id));
                }
            }
        }
    }

    @Override
    public void reflashComplete(List<ProductCommentDTO> productCommentDTOList) {
        // The binder's unbind sets the bound views to null, so a result that arrives after that is
        // ignored.
        if (jdRefreshLayout != null){
            viewAllCommentAdapter.setNewData(productCommentDTOList);
            // An empty result swaps the list for the no-data image.
            if (productCommentDTOList.size() == 0){
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation for both empty and filled results.
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(List<ProductCommentDTO> productCommentDTOList, boolean loadAll) {
        viewAllCommentAdapter.addData(productCommentDTOList);
        // loadAll shows the end-of-list footer and stops further requests; otherwise the footer
        // resets so the next scroll to the end can ask again.
        if (loadAll){
            viewAllCommentAdapter.loadMoreEnd();
        } else {
            viewAllCommentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(ViewAllCommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.prepareInitData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no response reaches this destroyed view; Glide's memory
        // cache is cleared as well.
        if (mPresenter != null){
            mPresenter.unsubscribe();
        }
        if (getActivity() != null){
            Glide.get(getActivity()).clearMemory();
        }
        System.gc();
    }
}
