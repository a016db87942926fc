/*
 * Shows the started advance-sell items for the current store in a list with a store header.
 * initalizeViews builds the header, hands the adapter the presenter's list, gates pull-to-refresh
 * on scroll position and opens a detail screen on item click. initalizeViewData creates the
 * presenter, which registers itself through setPresenter, and starts the first query. The
 * presenter then fills the shared list and calls back showContent, hideProgressDialog and the
 * message methods. initalizeViews reads mPresenter.getData(), so the presenter must already be set
 * when it runs.
 */
package com.talromex.newretail.module.advancesell;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityQueryDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.module.advancesell.adapter.AdvanceSellAdapter;
import com.talromex.newretail.utils.EventTotalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class AdvanceSellActivity extends BaseSwipeBackActivity implements AdvanceSellContract.View {
    /**
     * These four views are filled by the generated ViewBinder and set back to null by its unbind.
     */
    RelativeLayout layout_no_data;
    JdRefreshLayout refreshLayout;
    LinearLayout content_layout;
    RecyclerView recyclerView;
    /**
     * This is assigned only through setPresenter, which AdvanceSellPresenter's constructor calls.
     */
    private AdvanceSellContract.Presenter mPresenter;
    private AdvanceSellAdapter advanceSellAdapter;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_advance_sell;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The new presenter is not kept here; its constructor calls setPresenter(this), which
        // assigns mPresenter before the next line uses it.
        new AdvanceSellPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.queryAdvanceSell();
    }

    @Override
    protected void initalizeViews() {
        // The header is inflated with no parent and attached to the adapter below, not to the
        // activity layout.
        View layout = LayoutInflater.from(this).inflate(R.layout.advance_header, null);
        TextView store_name = (TextView) layout.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.store_name);
        TextView address = (TextView) layout.findViewById(R.id.address);
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // If there is no store, or its name or address fails TextUtil.isValid, the header keeps
        // the layout's default text.
        if (storeDTO != null){
            if (TextUtil.isValid(storeDTO.getName())){
                store_name.setText(storeDTO.getName());
            }
            if (TextUtil.isValid(storeDTO.getAddress())){
                address.setText(storeDTO.getAddress());
            }
        }

        MyLinearLayoutManager mgr = new MyLinearLayoutManager(this);
        // The adapter receives the presenter's own list object, not a copy. The presenter's clear
        // and addAll followed by notifyDataSetChanged in showContent is what updates the rows.
        advanceSellAdapter = new AdvanceSellAdapter(this, mPresenter.getData());
        recyclerView.setLayoutManager(mgr);
        advanceSellAdapter.setHeaderView(layout);
        recyclerView.setAdapter(advanceSellAdapter);
        // Pull-to-refresh is only enabled while the list is scrolled to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With a threshold of 10, an offset of 8 enables the refresh gesture and an offset
                // of 40 disables it.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        refreshLayout.setHeaderBackGround(ContextCompat.getColor(this, R.color.background));
        refreshLayout.disableWhenHorizontalMove(true);
        // Each pull reruns the full query. hideProgressDialog ends the pull animation through
        // refreshComplete.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryAdvanceSell();
            }
        });

        advanceSellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's data, which is the presenter's list.
                // Null entries are ignored.
                AdvanceSellActivityQueryDTO s = advanceSellAdapter.getData().get(position);
                if (s == null) {
                    return;
                }

                IntentStart.IntentStart().startAdvanceSellGoodDetailActivity(AdvanceSellActivity.this, s.getId(), s.getProductId(), Business.ADVANCE_SELL, "removeLastActivity");
            }
        });
        EventTotalUtils.getInstance().openModule(this, EventTotalUtils.ModuleType.advanceSell);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(AdvanceSellActivity.this, this.getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
        // refreshLayout is null after the binder's unbind, so a response that arrives late skips
        // this step instead of failing.
        if (this.refreshLayout != null) {
            this.refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showMessage(String message, int resId) {
        // Explicit message text wins. Otherwise the string resource resId is shown; the presenter
        // passes R.string.empty as that fallback.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (this.getString(resId) != null) {
            ToastShowUtils.getInstance().showToastMsg(this.getString(resId));
        }
    }

    @Override
    public void showErrorMessage(String message, int resId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (this.getString(resId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(this.getString(resId));
        }
    }

    @Override
    public void showContent() {
        // An empty list hides the content and shows the no-data layout. The adapter is notified in
        // both cases, so stale rows are not left behind.
        if (mPresenter.getData().size() > 0){
            content_layout.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        }else {
            content_layout.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);

        }
        advanceSellAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(AdvanceSellContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
