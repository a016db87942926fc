/*
 * Shows the member's used coupons in a paged list with pull-to-refresh and load-more, driving
 * FreightCouponPresenter. initalizeData creates the presenter, which calls setPresenter back; it
 * then registers with EventBus and starts the first query. initalizeViews reads mPresenter, so it
 * needs initalizeData to have run first. Results arrive through refreshComplete and
 * loadMoreComplete, and getDataComplete then relabels the tab in MyCouponActivity. A haduse menu
 * event reloads an empty list, and onDestroy unregisters from EventBus and cancels pending
 * requests.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponfreight;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.Event.EventCouponMenuClick;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.module.coupon.adapter.CouponAdapter;
import com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CouponLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class FreightCouponFragment extends BaseFragmentV4 implements FreightCouponContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private FreightCouponContract.Presenter mPresenter;
    JdRefreshLayout jdRefreshLayout;
    RecyclerView coupon_list;
    private CouponAdapter couponAdapter;
    View footView;

    public static FreightCouponFragment getInstance() {
        return new FreightCouponFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The presenter's constructor calls setPresenter(this), which is what assigns mPresenter.
        // The new object is not kept anywhere else here.
        new FreightCouponPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // From here until onDestroy this fragment receives menu events.
        EventBus.getDefault().register(this);
        // false loads page 1 and clears any earlier list.
        mPresenter.couponQuery(false);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_freight_coupon;
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // The adapter starts from the presenter's own list, so records the presenter already holds
        // are shown at once.
        couponAdapter = new CouponAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        coupon_list.setLayoutManager(linearLayoutManager);
        coupon_list.setAdapter(couponAdapter);
        // The adapter calls onLoadMoreRequested when the user nears the end of coupon_list.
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

                // Once the list has scrolled past its start, the first child's top is negative,
                // and pull-to-refresh is turned off. An empty list counts as 0 so refresh stays
                // on. For example, a top of -40 disables it and a top of 0 enables it.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);

            }
        });

        // 下拉刷新
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts from page 1.
                mPresenter.couponQuery(false);
            }
        });

        addFooter();
    }

    /**
     * The footer is added hidden. refreshComplete and loadMoreComplete show it only when the last
     * page has been reached.
     */
    private void addFooter() {
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.history_coupon_entrance, null);
        couponAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(footView, View.GONE);
    }

    void OnClick(View v){

    }

    @Override
    public void getDataComplete() {
        // isAdded guards the cast and call while the fragment is detached. The size is passed as
        // text, for example 7 records give "7", though the activity uses fixed text for this tab.
        if (isAdded()) {
            ((MyCouponActivity) getActivity()).setTabBarTitle(this, mPresenter.getData().size() > 0 ? String.valueOf(mPresenter.getData().size()) : "0");
        }
    }

    @Override
    public void showProgressDialog(int type) {
        // type is not used: every call shows the same loading dialog.
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));

    }

    @Override
    public void hideProgressDialog() {

        MyDialogUtils.closeLoadingDialog();

    }

    @Override
    public void showMessage(String msg, int type) {
        if (isAdded()) {
            // A null msg falls back to the string resource whose id is type.
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else if (getString(type) != null)
                ToastShowUtils.getInstance().showToastMsg(getString(type));
        }
    }

    @Override
    public void showErrorMessage(String msg, int type) {
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else if (getString(type) != null)
                ToastShowUtils.getInstance().showToastErrorMsg(getString(type));
        }
    }

    @Override
    public void setPresenter(FreightCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void refreshComplete(List<CouponDTO> data) {
        // Stops the pull animation while the layout is still bound.
        if (jdRefreshLayout != null)
            jdRefreshLayout.refreshComplete();
        couponAdapter.setNewData(data);
        // A first page of 1 to 14 records is the whole list, so the footer shows. A page of 0
        // hides it, and so does exactly 15 (the page size), because more pages may follow.
        if (data.size() < 15 && data.size() != 0) {
            footView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(footView, View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footView, View.GONE);
        }
    }

    @Override
    public void loadMoreComplete(boolean isComplete, List<CouponDTO> data) {
        couponAdapter.addData(data);

        // isComplete is true when the presenter got fewer than 15 records. loadMoreEnd stops
        // further load-more requests, while loadMoreComplete allows the next one.
        if (isComplete) {
            footView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(footView, View.VISIBLE);
            couponAdapter.loadMoreEnd();
        } else {
            footView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footView, View.GONE);
            couponAdapter.loadMoreComplete();
        }
    }

    /**
     * Runs on the main thread for each EventCouponMenuClick. Only haduse, posted by the freight
     * tab, triggers a reload, and only when the adapter holds no records, so returning to a loaded
     * tab does not refetch.
     */
    public void onEventMainThread(EventCouponMenuClick msg) {
        if (msg == null)
            return;

        if (msg.getCouponMenuType() == null)
            return;

        if (msg.getCouponMenuType().equals(Constant.CouponMenuType.haduse)) {

            // 列表为空时重新加载
            if (couponAdapter != null)
                if (couponAdapter.getData().size() == 0) {
                    mPresenter.couponQuery(false);
                }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment, and unsubscribe cancels
        // pending queries before their callbacks can reach the view.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the page after the last one requested.
        mPresenter.couponQuery(true);
    }
}
