/*
 * Shows the pending orders of the wait-by-self bill type in a paged list with pull-to-refresh.
 * initalizeData registers on EventBus, creates the presenter and loads the first page;
 * initalizeViews reads mPresenter, so the presenter must already exist when it runs. The presenter
 * reports back through reflashComplete and loadMoreComplete, while EventBus events reload the
 * list, open a detail, confirm receipt or start a buy-again. Every list request filters on the
 * single PENDING status, and onDestroy unregisters and cancels pending requests.
 */
package com.talromex.newretail.module.orderbill.waitbyself;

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
import com.talromex.newretail.model.Event.EventOptionOrderBill;
import com.talromex.newretail.model.Event.EventOrderBill;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pending orders of the wait-by-self bill type.
 */
public class WaitBySelfBillFragment extends BaseFragmentV4 implements WaitBySelfBillContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned only through setPresenter.
     */
    private WaitBySelfBillContract.Presenter mPresenter;

    @BindView(R.id.order_bill_list)
    RecyclerView order_bill_list;

    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout jdRefreshLayout;

    @BindView(R.id.order_bill_no_data)
    ImageView order_bill_no_data;

    private OrderBillAdapter orderBillAdapter;

    public WaitBySelfBillFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the bill type and type string into the arguments that initalizeData hands to
     * praseIntent.
     */
    public static WaitBySelfBillFragment getInstance(Constant.BillType billType, String type) {
        WaitBySelfBillFragment toBeUsedBill = new WaitBySelfBillFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentStart.BILLTYPE, billType);
        bundle.putString("type", type);
        toBeUsedBill.setArguments(bundle);
        return toBeUsedBill;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        // The new presenter is not kept here. mPresenter is set only in setPresenter, so the
        // constructor has to call it before praseIntent below.
        new WaitBySelfBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getArguments());
        // Without a bill type in the arguments, nothing is loaded.
        if (mPresenter.getBillType() == null) {
            return;
        }

        //在此之前需要setPresenter
        if (mPresenter.getBillType().equals(Constant.BillType.waitbyself)) {
            mPresenter.prepareInitData(false, getStatusList());
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(myLinearLayoutManager);
        // The adapter takes the presenter's list and bill type at creation; later bill type
        // changes reach it through setBillType.
        orderBillAdapter = new OrderBillAdapter(getActivity(), mPresenter.getData(), mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);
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
                // Pull-to-refresh is enabled only while the first attached child's top is at or
                // below the list top. For example, a top of -40 after scrolling disables it, and
                // an empty list counts as 0 and keeps it on.
                int topOffset;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topOffset = 0;
                } else {
                    topOffset = recyclerView.getChildAt(0).getTop();
                }

                jdRefreshLayout.setEnabled(topOffset >= 0);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData(false, getStatusList());
            }
        });

        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks at positions outside the adapter's data are ignored.
                if (position < orderBillAdapter.getData().size()) {
                    OrderListDTO orderListDTO = orderBillAdapter.getData().get(position);
                    goToDetailBill(orderListDTO);
                }
            }
        });
    }

    private void goToDetailBill(OrderListDTO orderListDTO) {
        IntentStart.IntentStart()
                .startOrderBillDetailActivity(getActivity(),
                        orderListDTO.getId(), mPresenter.getBillType(), orderListDTO.getBusiness());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill;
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
    public void showMessage(String message, int messageId) {
        // Toasts only while the fragment is attached; a non-null message wins over the resource
        // id.
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastMsg(message);
            } else if (getString(messageId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(messageId));
            }
        }
    }
    @Override
    public void showErrorMessage(String message, int messageId) {
        if (isAdded()) {
            if (message != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(message);
            } else if (getString(messageId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
            }
        }
    }

    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // The whole update is skipped when the views are not bound.
        if (jdRefreshLayout != null) {
            orderBillAdapter.setNewData(list);
            // An empty result hides the list and shows the no-data image; VdsAgent is told of each
            // visibility change of the list.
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
    public void loadMoreComplete(boolean isEnd, List<OrderListDTO> list) {
        // Records are appended before the footer is set: loadMoreEnd when isEnd, otherwise
        // loadMoreComplete so another page can be requested.
        orderBillAdapter.addData(list);
        if (isEnd) {
            orderBillAdapter.loadMoreEnd();
        } else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void buyAgain() {
        // Only an order detail with at least one product is bought again; a null detail or null or
        // empty products do nothing.
        OrderDetailsDTO orderDetailsDTO = mPresenter.getDetailData();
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
    public void setPresenter(WaitBySelfBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void onEventMainThread(BillTypeData data) {
        if (data == null) {
            return;
        }
        if (data.getBillType() == null) {
            return;
        }
        // Reloads the first page for a wait-by-self event; only events flagged as coming from
        // OrderBillActivity also push the bill type into the presenter and adapter.
        if (data.getBillType().equals(Constant.BillType.waitbyself)) {
            //从OrderBillActivity里跳过来的界面就会收到这个数据
            if (data.isFromOrderBillActivity()) {
                mPresenter.setBillType(data.getBillType());
                orderBillAdapter.setBillType(data.getBillType());
            }
            mPresenter.prepareInitData(false, getStatusList());
        }
    }

    public void onEventMainThread(EventOrderBill eob) {
        if (eob == null) {
            return;
        }
        if (eob.getBillType() == null) {
            return;
        }
        if (eob.getBillType().equals(Constant.BillType.waitbyself)) {
            if (eob.getOrderListDTO() != null) {
                goToDetailBill(eob.getOrderListDTO());
            }
        }
    }

    public void onEventMainThread(EventOptionOrderBill eoob) {
        if (eoob == null) {
            return;
        }
        if (eoob.getBillType() == null) {
            return;
        }
        if (eoob.getOptionOrderBillType() == null) {
            return;
        }
        if (TextUtils.isEmpty(eoob.getOrderBillId())) {
            return;
        }
        // Events missing a bill type, option or id were dropped above; of the options, only
        // received is handled, and it confirms receipt through the presenter.
        if (eoob.getBillType().equals(Constant.BillType.waitbyself)) {
            switch (eoob.getOptionOrderBillType()) {
                case received:
                    mPresenter.receiveOrderBill(eoob.getOrderBillId());
                    break;
            }
        }
    }

    public void onEventMainThread(EventReflashApplyReturn erar) {
        if (erar == null) {
            return;
        }
        // Reloads when the event targets wait-by-self or comes from the detail comment page,
        // whatever its bill type.
        if (erar.getBillType().equals(Constant.BillType.waitbyself) || erar.getFromCommentPage().equals(EventReflashApplyReturn.FromCommentPage.detail)) {
            mPresenter.prepareInitData(false, getStatusList());
        }
    }

    public void onEventMainThread(EventBuyAgain eba) {
        if (eba == null) {
            return;
        }
        if (eba.getBillType() == null) {
            return;
        }
        if (TextUtils.isEmpty(eba.getOrderBillId())) {
            return;
        }
        if (eba.getBusinessEnum() == null) {
            return;
        }
        if (eba.getBillType().equals(Constant.BillType.waitbyself)) {
            // Catering orders load the meal detail; every other business loads the normal detail.
            switch (eba.getBusinessEnum()) {
                case CATERING:
                    mPresenter.getMealOrderDetail(eba.getOrderBillId());
                    break;
                default:
                    mPresenter.getNormalOrderDetail(eba.getOrderBillId());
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
        // Unregisters from EventBus and cancels the presenter's pending requests; the null check
        // covers a presenter that was never set.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page with the same PENDING filter as the first load.
        mPresenter.prepareInitData(true, getStatusList());
    }

    private List<String> getStatusList() {
        // Builds a new single-entry list holding the PENDING status on each call.
        List<String> list = new ArrayList<>();
        list.add(OrderListDTO.StatusEnum.PENDING.toString());
        return list;
    }
}
