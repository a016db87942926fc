/*
 * Shows the order list for the waiting-for-payment tab, asking the presenter only for orders in
 * the CREATED status. The presenter is built in initalizeData, reads the bill type and type from
 * the arguments made by getInstance, and loads the first page at start only for the waitpay bill
 * type. Pull-to-refresh and the adapter's load-more hook call the presenter, which answers through
 * reflashComplete and loadMoreComplete. EventBus events refresh the list after a successful
 * payment, open an order's detail, or ask the presenter to cancel an order; the fragment registers
 * in initalizeData and unregisters in onDestroy.
 */
package com.talromex.newretail.module.orderbill.waitpay;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventOptionOrderBill;
import com.talromex.newretail.model.Event.EventOrderBill;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.module.orderbill.adapter.OrderBillAdapter;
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

public class WaitPayBillFragment extends BaseFragmentV4 implements WaitPayBillContract.View,BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set by WaitPayBillFragment$$ViewBinder and nulled again on unbind.
     */
    JdRefreshLayout jdRefreshLayout;
    RecyclerView order_bill_list;
    ImageView order_bill_no_data;
    private WaitPayBillContract.Presenter mPresenter;

    private OrderBillAdapter orderBillAdapter;

    /**
     * Packs the bill type and the type string into the arguments under the keys praseIntent reads.
     */
    public static WaitPayBillFragment getInstance(Constant.BillType billType,String type) {
        WaitPayBillFragment fragment = new WaitPayBillFragment();
        Bundle intent = new Bundle();
        intent.putSerializable(IntentStart.BILLTYPE,billType);
        intent.putString("type",type);
        fragment.setArguments(intent);
        return fragment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // Paired with the unregister in onDestroy; the onEventMainThread methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);// 注册订阅者
        // the presenter hands itself back through setPresenter
        new WaitPayBillPresenter(
                MyApplication.getInstance().getRepositoryComponent().getDataRepository(),
                this);
        // Arguments without a bill type leave it null, and then nothing is loaded here.
        mPresenter.praseIntent(getArguments());

        if(mPresenter.getBillType()==null){
            return;
        }
        // Only the waitpay tab loads at start; other bill types wait for a refresh or a
        // BillTypeData event.
        if(mPresenter.getBillType().equals(Constant.BillType.waitpay)){
            mPresenter.prepareInitData(false,getStatusList());
        }

    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(linearLayoutManager);
        // The adapter gets the presenter's list and the bill type as they are now; a later
        // BillTypeData event updates the adapter's bill type separately.
        orderBillAdapter = new OrderBillAdapter(getActivity(),mPresenter.getData(),mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);

        orderBillAdapter.setOnLoadMoreListener(this,order_bill_list);
        orderBillAdapter.setLoadMoreView(new CustomLoadMoreView());

        orderBillAdapter.setEnableLoadMore(true);

        jdRefreshLayout.disableWhenHorizontalMove(true);

        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the first laid-out row is not scrolled
                // above the list's top: a row whose top sits at -40 pixels disables it, and an
                // empty list counts as 0 and keeps it enabled.
                int topRowVerticalPosition;
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    topRowVerticalPosition = 0;
                } else {
                    topRowVerticalPosition = recyclerView.getChildAt(0).getTop();
                }
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData(false,getStatusList());

            }
        });
        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which refresh and load-more fill.
                OrderListDTO orderListDTO = orderBillAdapter.getData().get(position);
                goToDetailBill(orderListDTO);
            }
        });
    }

    private void goToDetailBill(OrderListDTO orderListDTO) {
        IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(),orderListDTO.getId(),mPresenter.getBillType(),orderListDTO.getBusiness());
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int res) {
        // getString needs the fragment attached, so a callback arriving after detach shows
        // nothing; a non-null message wins over the resource text.
        if(!isAdded()){
            return;
        }
        if(message!=null){
            ToastShowUtils.getInstance().showToastMsg(message);
        }else if(getString(res)!=null){
            ToastShowUtils.getInstance().showToastMsg(getString(res));
        }
    }

    @Override
    public void showErrorMessage(String message, int res) {
        // Same rules as showMessage, shown as an error toast.
        if(!isAdded()){
            return;
        }
        if(message!=null){
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        }else if(getString(res)!=null){
            ToastShowUtils.getInstance().showToastErrorMsg(getString(res));
        }
    }

    @Override
    public void reflashComplete(List<OrderListDTO> list) {
        // After unbind the views are null, so a response that arrives late is ignored.
        if(jdRefreshLayout != null) {
            orderBillAdapter.setNewData(list);
            // An empty list hides the RecyclerView and shows the no-data image; VdsAgent is told
            // of each visibility change of the list.
            if(list.size() == 0){
                order_bill_list.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            }else{
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation whether or not rows came back.
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean isEnd,List<OrderListDTO> list) {
        // Rows are appended; an empty list only changes the load-more state.
        orderBillAdapter.addData(list);
        // loadMoreEnd stops further load-more requests; loadMoreComplete lets the next scroll to
        // the bottom request again.
        if(isEnd){
            orderBillAdapter.loadMoreEnd();
        }else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(WaitPayBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 事件处理方法   在其他地方调用        EventBus.getDefault().post(new BillTypeData());之后会执行该方法
     * @param mBillTypeData
     */
    public void onEventMainThread(BillTypeData mBillTypeData){
        // EventBus delivers this on the main thread because of the onEventMainThread name.
        if(mBillTypeData == null){
            return;
        }
        if(mBillTypeData.getBillType() == null){
            return;
        }
        if (!mBillTypeData.isPaySuccess()) {//只有在支付成功后在刷新数据
            return;
        }
        // Once the pay-success check above has passed, the second operand is always true, so every
        // pay-success event with a bill type reaches the refresh, not only waitpay ones.
        if(mBillTypeData.getBillType().equals(Constant.BillType.waitpay)||mBillTypeData.isPaySuccess()){
            // Events from the order bill activity also switch the presenter's bill type and type
            // and the adapter's bill type before reloading, so the refresh queries with the new
            // type.
            if(mBillTypeData.isFromOrderBillActivity()){
                mPresenter.setBillType(mBillTypeData.getBillType());
                mPresenter.setType(mBillTypeData.getType());
                orderBillAdapter.setBillType(mBillTypeData.getBillType());
            }
            mPresenter.prepareInitData(false,getStatusList());
        }
    }

    /**
     * 来源自点击事件
     * @param orderBillTypeData
     */
    public void onEventMainThread(EventOrderBill orderBillTypeData) {
        if(orderBillTypeData == null){
            return;
        }
        if(orderBillTypeData.getBillType() == null){
            return;
        }
        // Only events for the waitpay bill type open a detail; others are ignored here.
        if(orderBillTypeData.getBillType().equals(Constant.BillType.waitpay)) {
            if (orderBillTypeData.getOrderListDTO() == null) {
                return;
            }
            OrderListDTO orderListDTO = orderBillTypeData.getOrderListDTO();
            goToDetailBill(orderListDTO);
        }
    }

    /**
     * 来源自更多点击 取消订单
     * @param optionOrderBillTypeData
     */
    public void onEventMainThread(EventOptionOrderBill optionOrderBillTypeData) {
        if(optionOrderBillTypeData == null){
            return;
        }
        if(optionOrderBillTypeData.getBillType() == null){
            return;
        }
        if(optionOrderBillTypeData.getOptionOrderBillType() == null){
            return;
        }

        // An empty order id is dropped before the bill type is checked.
        if(TextUtils.isEmpty(optionOrderBillTypeData.getOrderBillId())){
            return;
        }
        if(optionOrderBillTypeData.getBillType().equals(Constant.BillType.waitpay)) {
            // Only cancel is acted on; every other option type is ignored.
            switch (optionOrderBillTypeData.getOptionOrderBillType()){
                case cancel:
                    mPresenter.cancelOrderBill(optionOrderBillTypeData.getOrderBillId());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onLeftIconClick() {
        super.onLeftIconClick();
        getActivity().finish();
    }

    /**
     * 取消事件的订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the presenter's pending requests so their callbacks don't reach this fragment
        // after it is destroyed.
        if(mPresenter != null){
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter advances its own page number; this passes the same CREATED-only status
        // list as a refresh.
        mPresenter.prepareInitData(true,getStatusList());
    }

    /**
     * Builds a new single-entry list on each call, holding the CREATED status string, so no two
     * callers share one list.
     */
    private List<String> getStatusList(){
        List<String> list = new ArrayList<>();
        list.add(OrderListDTO.StatusEnum.CREATED.toString());
        return list;
    }
}
