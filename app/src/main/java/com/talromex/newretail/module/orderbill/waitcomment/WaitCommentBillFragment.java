/*
 * Shows the awaiting-comment orders in a pull-to-refresh RecyclerView and acts as the View of
 * WaitCommentBillContract. Its presenter is built in initalizeData from the arguments set by
 * getInstance. Pull-to-refresh, bus events and the adapter's load-more request all go through
 * prepareInitData, and results come back through reflashComplete and loadMoreComplete. Events from
 * other screens reload the list, open an order's detail, or fetch a detail for re-buying. The
 * fragment registers on the bus in initalizeData, then unregisters and cancels the presenter's
 * requests in onDestroy.
 */
package com.talromex.newretail.module.orderbill.waitcomment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventBuyAgain;
import com.talromex.newretail.model.Event.EventOrderBill;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.module.orderbill.adapter.OrderBillAdapter;
import com.talromex.newretail.utils.BuyAgainUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.CustomLoadMoreView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 待评价
 */
public class WaitCommentBillFragment extends BaseFragmentV4 implements WaitCommentBillContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private WaitCommentBillContract.Presenter mPresenter;

    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @BindView(R.id.order_bill_list)
    RecyclerView order_bill_list;

    @BindView(R.id.order_bill_no_data)
    ImageView order_bill_no_data;

    private OrderBillAdapter orderBillAdapter;

    public static WaitCommentBillFragment getInstance(Constant.BillType billType, String type) {
        WaitCommentBillFragment fragment = new WaitCommentBillFragment();
        // mPresenter.praseIntent receives this bundle in initalizeData.
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentStart.BILLTYPE, billType);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        EventBus.getDefault().register(this);

        // The new presenter is not kept here. mPresenter is assigned only in setPresenter, so the
        // lines below depend on the presenter calling it while it is being built.
        new WaitCommentBillPresenter(
                MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        mPresenter.praseIntent(getArguments());
        // Without a bill type nothing is loaded. The first page is requested here only for the
        // paid bill type; other types wait for a refresh or an event.
        if (mPresenter.getBillType() == null) {
            return;
        }
        if (mPresenter.getBillType().equals(Constant.BillType.paid)) {
            mPresenter.prepareInitData(false);
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(linearLayoutManager);

        // The adapter is given the presenter's list and bill type, so the presenter must already
        // exist when this runs.
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData(), mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);
        // With this listener the adapter calls onLoadMoreRequested as the list nears its end.
        orderBillAdapter.setOnLoadMoreListener(this, order_bill_list);
        orderBillAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderBillAdapter.setEnableLoadMore(true);

        jdRefreshLayout.disableWhenHorizontalMove(true);
        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 当orderBillList第0个完全可见时，才能执行下拉刷新，否则不行
                int topOffset = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    // Example: a first visible row whose top is at -40 after scrolling down
                    // disables pull-to-refresh. A top of 0, or an empty list, enables it.
                    topOffset = recyclerView.getChildAt(0).getTop();
                }
                jdRefreshLayout.setEnabled(topOffset >= 0);
            }
        });

        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // refreshComplete(), which ends the pull, is called in reflashComplete.
                mPresenter.prepareInitData(false);
            }
        });

        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the list that setNewData and
                // addData change.
                OrderListDTO orderListDTO = orderBillAdapter.getData().get(position);
                goToDetailBill(orderListDTO);
            }
        });

    }

    private void goToDetailBill(OrderListDTO orderListDTO) {
        IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(), mPresenter.getBillType(), orderListDTO.getBusiness());
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int resId) {
        // Toasts only while the fragment is attached, since getString needs a context. A non-null
        // message is shown in place of resId.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(resId));
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMessage, int resId) {
        // Same rule as showMessage, shown with the error toast style.
        if (isAdded()) {
            if (errorMessage != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(errorMessage);
            } else if (getString(resId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
            }
        }
    }


    /**
     * 列表数据
     *
     * @param list
     */
    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // A null jdRefreshLayout means the views are not bound, and the whole result is then
        // ignored.
        if (jdRefreshLayout != null) {
            orderBillAdapter.setNewData(list);
            // An empty list hides the RecyclerView and shows the no-data image. VdsAgent is told
            // of each visibility change of the list.
            if (list.size() == 0) {
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean end, List<OrderListDTO> list) {
        // New rows are appended even when end is true. loadMoreEnd() stops further load-more
        // requests, while loadMoreComplete() lets the adapter ask again.
        orderBillAdapter.addData(list);
        if (end) {
            orderBillAdapter.loadMoreEnd();
        } else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void buyAgain() {
        OrderDetailsDTO orderDetailsDTO = mPresenter.getDetailData();
        // Nothing is bought when the detail is missing or has no products.
        if (orderDetailsDTO == null) {
            return;
        }
        if (orderDetailsDTO.getProducts() == null) {
            return;
        }
        if (orderDetailsDTO.getProducts().size() == 0) {
            return;
        }
        BuyAgainUtils.getInstance().buyAgain(orderDetailsDTO, getActivity());
    }

    @Override
    public void setPresenter(WaitCommentBillContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    // 点击进入订单列表
    public void onEventMainThread(BillTypeData billTypeData) {
        // EventBus delivers these onEventMainThread methods on the main thread because of their
        // name. Null events and events without a bill type are ignored.
        if (billTypeData == null) {
            return;
        }
        if (billTypeData.getBillType() == null) {
            return;
        }
        if (billTypeData.getBillType().equals(Constant.BillType.deliver)) {
            // Only an event from the order bill activity changes the bill type of the presenter
            // and adapter, but every deliver event reloads the first page.
            if (billTypeData.isFromOrderBillActivity()) {
                mPresenter.setBillType(billTypeData.getBillType());
                orderBillAdapter.setBillType(billTypeData.getBillType());
            }
            mPresenter.prepareInitData(false);
        }
    }

    public void onEventMainThread(EventOrderBill eventOrderBill) {
        if (eventOrderBill == null) {
            return;
        }
        if (eventOrderBill.getBillType() == null) {
            return;
        }
        // Only express events open a detail, and only when they carry an order.
        if (eventOrderBill.getBillType().equals(Constant.BillType.express)) {
            if (eventOrderBill.getOrderListDTO() != null) {
                goToDetailBill(eventOrderBill.getOrderListDTO());
            }
        }
    }

    public void onEventMainThread(EventRefreshComment eventRefreshComment) {
        if (eventRefreshComment == null) {
            return;
        }
        // Express events reload the first page; other bill types are ignored.
        if (eventRefreshComment.getBillType().equals(Constant.BillType.express)) {
            mPresenter.prepareInitData(false);
        }
    }

    public void onEventMainThread(EventBuyAgain eventBuyAgain) {
        if (eventBuyAgain == null) {
            return;
        }
        if (eventBuyAgain.getBillType() == null) {
            return;
        }
        if (TextUtils.isEmpty(eventBuyAgain.getOrderBillId())) {
            return;
        }
        if (eventBuyAgain.getBusinessEnum() == null) {
            return;
        }
        if (eventBuyAgain.getBillType().equals(Constant.BillType.express)) {
            // Catering orders use the meal detail query, and every other business uses the normal
            // one.
            switch (eventBuyAgain.getBusinessEnum()) {
                case CATERING:
                    mPresenter.getMealOrderDetail(eventBuyAgain.getOrderBillId());
                    break;
                default:
                    mPresenter.getNormalOrderDetail(eventBuyAgain.getOrderBillId());
                    break;
            }
        }

    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before its presenter was set.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The rows come back through loadMoreComplete.
        mPresenter.prepareInitData(true);
    }
}
