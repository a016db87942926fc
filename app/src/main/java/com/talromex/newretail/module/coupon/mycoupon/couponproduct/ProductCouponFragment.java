/*
 * Shows the member's open coupons in a pull-to-refresh list with a history-entrance footer, and
 * handles taps for refund, shopping or coupon details. Each resume and each pull runs a page-1
 * query through the presenter, and reaching the end of the list asks for the next page. Results
 * come back through the view callbacks, which fill the adapter, set the footer's visibility and
 * update this tab's count in MyCouponActivity. When external coupons are supported, a finished
 * internal refresh starts the external query, whose results are appended after the internal ones.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponproduct;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventRefreshHistoryCoupon;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.module.coupon.adapter.CouponAdapter;
import com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity;
import com.talromex.newretail.module.coupon.receivecouponcenter.ReceiveCouponActivity;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CouponLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import butterknife.BindView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ProductCouponFragment extends BaseFragmentV4 implements ProductCouponContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private ProductCouponContract.Presenter mPresenter;
    private CouponAdapter couponAdapter;
    /**
     * Inflated by addFooter and read by the result callbacks without a null check, so addFooter
     * must run before any query result arrives.
     */
    View footView;
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @BindView(R.id.coupon_list)
    RecyclerView coupon_list;

    public static ProductCouponFragment getInstance() {
        return new ProductCouponFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The presenter's constructor calls setPresenter on this view, which is the only place
        // mPresenter gets assigned, so no reference is kept here.
        new ProductCouponPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter starts on the presenter's list object; later setNewData calls in
        // refreshInternalComplete replace the list the adapter holds.
        couponAdapter = new CouponAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        coupon_list.setLayoutManager(linearLayoutManager);
        coupon_list.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponDTO data = (CouponDTO) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_btn:
                    TextView againBuy = (TextView) view;
                    // The button's action is chosen by its label: only when it reads the refund
                    // text does a confirm dialog open, and confirming sends this coupon's external
                    // card number for refund.
                    if (getString(R.string.refound_now).equals(againBuy.getText().toString())) {
                        DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.confirm_apply_for_refund), getString(R.string.cancel_interval), getString(R.string.confirm), sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                        }, sweetAlertDialog -> {
                            mPresenter.refundCouponOrder(data.getExternalCardNum());
                            sweetAlertDialog.dismissWithAnimation();
                        }, SweetAlertDialog.WARNING_TYPE);

                    } else {
                        // The coupon is looked up by position in the presenter's list.
                        // Online-store coupons post GoToMainEvent(0) and close both
                        // ReceiveCouponActivity and this activity; every other use case opens the
                        // coupon detail screen.
                        if (mPresenter.getData().get(position).getUseCase() == CouponDTO.UseCaseEnum.ONLINE_STORE) {
                            EventBus.getDefault().post(new GoToMainEvent(0));
                            ActivityUtils.finishActivity(ReceiveCouponActivity.class);
                            getActivity().finish();
                        } else {
                            IntentStart.IntentStart().startCouponDetailActivity(getActivity(), mPresenter.getData().get(position));
                        }
                    }
                    break;
            }

        });
        // Passing coupon_list lets the adapter start load-more when the list scrolls to its end,
        // which calls onLoadMoreRequested.
        couponAdapter.setOnLoadMoreListener(this, coupon_list);
        couponAdapter.setLoadMoreView(new CouponLoadMoreView());
        couponAdapter.setEnableLoadMore(true);
        jdRefreshLayout.disableWhenHorizontalMove(true);
        coupon_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh stays enabled only while the first visible row's top edge is at
                // or below the list's top. An empty list counts as 0, so refresh stays enabled; a
                // row scrolled 40px up gives -40 and disables it.
                int topRowVerticalPosition = (recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0);
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1; the refresh indicator is stopped in
                // refreshInternalComplete or refreshOutComplete.
                mPresenter.couponQuery(false);
            }
        });
        addFooter();
    }

    //添加底部
    private void addFooter() {
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.history_coupon_entrance, null);
        couponAdapter.addFooterView(footView);
    }

    @Override
    public void showProgressDialog(int desid) {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A non-null message wins over the resource id; refundCouponSuccess passes 0 as the id because
     * it always supplies text.
     */
    @Override
    public void showMessage(String message, int desid) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);

        } else {
            if (getString(desid) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(desid));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int desid) {
        // Skipped while detached, because getString throws when the fragment is not attached to an
        // activity.
        if (this.isAdded()){
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);

            } else {
                if (getString(desid) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(desid));
                }
            }
        }

    }
    void OnClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void refreshInternalComplete(List<CouponDTO> list) {
        if (jdRefreshLayout != null)
            jdRefreshLayout.refreshComplete();
        couponAdapter.setNewData(list);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not immediately request page 2.
        couponAdapter.disableLoadMoreIfNotFullPage();
        // The external query is chained here, so its results are appended only after the internal
        // page has replaced the adapter data.
        if (Constant.SUPPORT_EXTERNAL_COUPONS) mPresenter.externalCouponQuery(false);
        // The tab count is the adapter's total rows, so it includes any appended external coupons;
        // the cast requires this fragment to sit in MyCouponActivity.
        if (this.isAdded())
            ((MyCouponActivity) getActivity()).setTabBarTitle(this, couponAdapter.getData().size() > 0 ? String.valueOf(couponAdapter.getData().size()) : "0");
    }

    @Override
    public void refreshOutComplete(List<CouponDTO> list) {
        if (jdRefreshLayout != null)
            jdRefreshLayout.refreshComplete();
        // A non-empty external batch re-enables load-more and shows the footer only when fewer
        // than 15 items arrived: 10 shows it, 20 hides it. An empty batch hides the footer only
        // when the list has no rows at all.
        if (list.size() > 0) {
            couponAdapter.addData(list);
            couponAdapter.setEnableLoadMore(true);
            if (list.size() < 15) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
        } else {
            if (couponAdapter.getData().size() == 0) {
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        }
        if (this.isAdded())
            ((MyCouponActivity) getActivity()).setTabBarTitle(this, couponAdapter.getData().size() > 0 ? String.valueOf(couponAdapter.getData().size()) : "0");
    }

    @Override
    public void loadMoreComplete(boolean isAll,List<CouponDTO> list) {
        couponAdapter.addData(list);
        // The footer is shown only after the last page arrives. loadMoreEnd stops further
        // requests, while loadMoreComplete allows the next one.
        if (isAll) {
            footView.setVisibility(View.VISIBLE);
            couponAdapter.loadMoreEnd();
        } else {
            footView.setVisibility(View.GONE);
            couponAdapter.loadMoreComplete();
        }
        if (this.isAdded())
            ((MyCouponActivity) getActivity()).setTabBarTitle(this, couponAdapter.getData().size() > 0 ? String.valueOf(couponAdapter.getData().size()) : "0");
    }

    /**
     * Only recounts the tab title from the adapter; the list argument is not read.
     */
    @Override
    public void queryExternalCouponSuccess(List<CouponDTO> list) {
        if (this.isAdded())
            ((MyCouponActivity) getActivity()).setTabBarTitle(this, couponAdapter.getData().size() > 0 ? String.valueOf(couponAdapter.getData().size()) : "0");
    }

    /**
     * Shows a success toast, reloads page 1 of open coupons and posts EventRefreshHistoryCoupon so
     * subscribers to that event can reload.
     */
    @Override
    public void refundCouponSuccess() {
        showMessage("退款成功", 0);
        mPresenter.couponQuery(false);
        EventBus.getDefault().post(new EventRefreshHistoryCoupon());
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.couponQuery(true);
    }

    @Override
    public void setPresenter(ProductCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending requests so their callbacks stop reaching this destroyed
        // view.
        mPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning from another screen shows current data.
        mPresenter.couponQuery(false);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_product_coupon;
    }
}
