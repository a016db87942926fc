/*
 * Shows the member's score record list in a RecyclerView with pull-to-refresh and load-more, and
 * leaves all loading to the injected ScoreRecordPresenter. initializeDependencyInjector fills
 * mPresenter. injectorMethod then connects the adapter to the presenter's data list, sets up the
 * refresh handler and item clicks, and starts the first load with prepareInitData. The presenter
 * answers through refreshComplete for a fresh list and loadMoreComplete for a further page.
 * Tapping an item opens a detail screen chosen by the item's type.
 */
package com.talromex.newretail.module.scoremall.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.module.coupon.couponorder.detail.CouponOrderDetailActivity;
import com.talromex.newretail.module.scoremall.adapter.ScoreRecordAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class ScoreRecordActivity  extends BaseSwipeBackActivity implements ScoreRecordContract.View,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These view fields are assigned by ScoreRecordActivity$$ViewBinder, which is why they are
     * package-visible and not final.
     */
    CommonTitleBar titleBar;
    JdRefreshLayout jdRefreshLayout;
    RecyclerView order_bill_list;
    /**
     * Set through ScoreRecordActivity_MembersInjector when initializeDependencyInjector runs
     * inject.
     */
    @Inject
    ScoreRecordPresenter mPresenter;
    ScoreRecordAdapter mScoreRecordAdapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_score_record;
    }

    @Override
    protected void initalizeViews() {
        // The title bar's left button closes the screen, after first passing the click to
        // VdsAgent.
        titleBar.getLeftImageButton().setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });


        order_bill_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the first attached child's top is at or
                // below the list's top edge. Example: a child top of -40 disables it, while a top
                // of 0 or an empty list enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView
                                .getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });
    }

    /**
     * Left empty because the presenter arrives by injection into mPresenter, so the one passed
     * here is not stored.
     */
    @Override
    public void setPresenter(ScoreRecordContract.Presenter presenter) {
    }

    @Override
    protected void injectorMethod() {
        super.injectorMethod();

        // The adapter reads the presenter's data list, so mPresenter must already be injected when
        // this runs.
        mScoreRecordAdapter = new ScoreRecordAdapter(this, mPresenter.getDataList());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        order_bill_list.setLayoutManager(linearLayoutManager);

        order_bill_list.setAdapter(mScoreRecordAdapter);

        // Registers this activity as the load-more listener for order_bill_list, so the adapter
        // calls onLoadMoreRequested.
        mScoreRecordAdapter.setOnLoadMoreListener(this, order_bill_list);
        mScoreRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        mScoreRecordAdapter.setEnableLoadMore(true);

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is closed right away and the presenter is asked for a
                // non-paging query with false; refreshComplete closes the indicator again when the
                // data arrives.
                jdRefreshLayout.refreshComplete();
                mPresenter.queryRecord(false);
            }
        });

        mScoreRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                OrderListDTO orderBillDTO = mScoreRecordAdapter.getData().get(position);
                // Type 1 opens CouponOrderDetailActivity with the order id under the "orderId"
                // extra. Type 0 opens the order bill detail through IntentStart with the order id
                // and business. Any other type does nothing.
                if(orderBillDTO.getType() == 1){
                    Intent intent = new Intent(mContext, CouponOrderDetailActivity.class);
                    intent.putExtra("orderId",orderBillDTO.getOrderId());
                    startActivity(intent);
                }else if(orderBillDTO.getType() == 0){
                    IntentStart.IntentStart().startOrderBillDetailActivity(ScoreRecordActivity.this,orderBillDTO.getOrderId(),null,orderBillDTO.getBusiness());
                }


            }
        });

        // The first load starts only after the adapter and listeners exist, so its callbacks have
        // views to update.
        mPresenter.prepareInitData();
    }
    @Override
    protected void initializeDependencyInjector() {
        // Must complete before injectorMethod reads mPresenter. If the module or the repository
        // component is missing, build throws IllegalStateException.
        DaggerScoreRecordComponent.builder()
                .dataRepositoryComponent(((MyApplication)getApplication()).getRepositoryComponent())
                .scoreRecordPresenterModule(new ScoreRecordPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A non-null message is shown as it is; otherwise the text of the string resource resId is
     * shown.
     */
    @Override
    public void showMessage(String message, int resId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(resId));
        }
    }

    @Override
    public void showErrorMessage(String errorMessage, int resId) {
        // Makes the same choice as showMessage, but uses the error toast.
        if (errorMessage != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(errorMessage);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
        }
    }
    @Override
    public void refreshComplete(List<OrderListDTO> list) {
        // Skipped when the views are unbound, because the ViewBinder sets them to null on unbind.
        if (jdRefreshLayout != null) {
            // The list replaces the adapter's data. An empty list hides the RecyclerView and a
            // non-empty one shows it, and VdsAgent is told of each visibility change.
            mScoreRecordAdapter.setNewData(list);
            if(list.size()==0){
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
            }else{
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean isLastPage, List<OrderListDTO> list) {
        // Appends the page. When isLastPage is true, loadMoreEnd stops further load-more requests;
        // when it is false, the adapter may ask again.
        mScoreRecordAdapter.addData(list);
        if (isLastPage) {
            //数据全部加载完毕
            mScoreRecordAdapter.loadMoreEnd();
        } else {
            //成功获取更多数据
            mScoreRecordAdapter.loadMoreComplete();
        }
    }

    /**
     * Called by the adapter when the list reaches its end; it asks the presenter for the next page
     * with true.
     */
    @Override
    public void onLoadMoreRequested() {

        //加载更多
        mPresenter.queryRecord(true);
    }
}
