/*
 * Shows one member's coupon history in a RecyclerView with pull-to-refresh, paged loading and a
 * refund action on each item. The presenter is created in initalizeData and reaches this fragment
 * through setPresenter. The adapter then shares the presenter's list. Every resume, pull and
 * refresh event reloads from page 1. The presenter answers through refreshInternalComplete, which
 * can chain an external coupon query answered by refreshOutComplete. Scrolling to the end asks for
 * the next page and is answered by loadMoreComplete.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.Event.EventRefreshHistoryCoupon;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.module.coupon.adapter.CouponAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HistoryCouponFragment extends BaseFragmentV4 implements HistoryCouponContract.View , BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * 刷新布局
     */
    JdRefreshLayout jdRefreshLayout;
    /**
     *  优惠券列表
     */
    RecyclerView coupon_list;

    /**
     * This is set by setPresenter from the presenter's constructor, not assigned here. Any use
     * before initalizeData would hit null.
     */
    private HistoryCouponContract.Presenter mPresenter;

    private CouponAdapter couponAdapter;

    public static HistoryCouponFragment getInstance(){
        return new HistoryCouponFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The instance is not kept here. Its constructor calls setPresenter(this), which fills
        // mPresenter before initalizeViews reads it.
        new HistoryCouponPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter starts from the same list object the presenter clears and fills.
        couponAdapter = new CouponAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        coupon_list.setLayoutManager(linearLayoutManager);
        coupon_list.setAdapter(couponAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        couponAdapter.setOnLoadMoreListener(this, coupon_list);
        couponAdapter.setLoadMoreView(new CustomLoadMoreView());
        couponAdapter.setEnableLoadMore(true);
        // Only clicks on the child with id tv_btn act. Each one opens a confirmation before
        // refunding that row's coupon.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponDTO couponDTO = (CouponDTO) adapter.getItem(position);
            if (view.getId() == R.id.tv_btn) {
                // The first callback only closes the dialog. The second sends the refund by
                // external card number and then closes it.
                DialogUtils.confirmDialog(getActivity(), getString(R.string.tips), getString(R.string.confirm_apply_for_refund), getString(R.string.cancel_interval), getString(R.string.confirm), sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation(),
                        sweetAlertDialog -> {
                            mPresenter.refundCouponOrder(couponDTO.getExternalCardNum());
                            sweetAlertDialog.dismissWithAnimation();
                        }, 3);
            }
        });
        jdRefreshLayout.disableWhenHorizontalMove(true);
        coupon_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 第一个子项的顶部位置，列表在顶部时才允许下拉刷新
                int firstItem = 0;
                View firstChild = null;
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() != 0) {
                        firstChild = recyclerView.getChildAt(0);
                        firstItem = firstChild.getTop();
                    }
                }
                // This stops a pull gesture in mid-list from starting a refresh instead of
                // scrolling back up.
                jdRefreshLayout.setEnabled(firstItem >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull refresh passes false, so the presenter resets to page 1 and clears its
                // list.
                mPresenter.couponQuery(false);
            }

        });
    }

    @Override
    public void showProgressDialog(int res) {
        // res is ignored and the loading text is always shown.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int res) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else {
            if (getString(res) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(res));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int res) {
        // getString needs the fragment to be attached, so no error toast is shown once it has
        // detached.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else {
                if (getString(res) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(res));
                }
            }
        }
    }

    /**
     * 刷新优惠券结果
     * @param couponDTOS
     */
    @Override
    public void refreshInternalComplete(List<CouponDTO> couponDTOS) {
        if (jdRefreshLayout != null) {
            // This stops the pull header after either success or failure. The null check covers a
            // call after the views were unbound.
            jdRefreshLayout.refreshComplete();
        }
        // setNewData replaces the adapter's contents with just this first page.
        couponAdapter.setNewData(couponDTOS);
        // If the first page does not fill the screen, load-more is turned off so the footer does
        // not fire at once.
        couponAdapter.disableLoadMoreIfNotFullPage();
        // External coupons are fetched only after the internal page arrives, so they are appended
        // below it.
        if (Constant.SUPPORT_EXTERNAL_COUPONS) mPresenter.externalCouponQuery(false);
    }

    @Override
    public void refreshOutComplete(List<CouponDTO> couponDTOS) {
        if (jdRefreshLayout != null) {
            jdRefreshLayout.refreshComplete();
        }
        // An empty external result changes neither the adapter nor its load-more state.
        if (couponDTOS.size() > 0) {
            couponAdapter.addData(couponDTOS);
            couponAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadMoreComplete(boolean isOver, List<CouponDTO> couponDTOS) {
        // The new page is appended to the adapter before the footer state changes.
        couponAdapter.addData(couponDTOS);
        if (isOver) {
            // loadMoreEnd shows the no-more footer and stops further requests. loadMoreComplete
            // lets the next scroll ask again.
            couponAdapter.loadMoreEnd();
        } else {
            couponAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refundCouponSuccess() {
        // A non-null message is given, so the resource id 0 is never looked up.
        showMessage("退款成功", 0);
        mPresenter.couponQuery(true);
    }


    /**
     * EventBus delivers EventRefreshHistoryCoupon to this method by its name on the main thread
     * while the fragment is registered. It reloads from page 1.
     */
    public void onEventMainThread(EventRefreshHistoryCoupon eventRefreshHistoryCoupon){
        mPresenter.couponQuery(false);
    }
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_history_coupon;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.couponQuery(true);
    }

    @Override
    public void setPresenter(HistoryCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        // The back icon closes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's subscriptions stops pending requests from calling back into a
        // destroyed view.
        mPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, page 1 is reloaded, so returning to the screen shows
        // fresh data.
        mPresenter.couponQuery(false);
    }
}
