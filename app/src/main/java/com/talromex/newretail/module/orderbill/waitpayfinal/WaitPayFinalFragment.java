/*
 * Shows the paged list of orders waiting for their balance payment, with pull-to-refresh,
 * load-more and an empty-state image. Scrolling, pulling and EventBus events call into the
 * presenter. The contract callbacks reflashComplete and loadMoreComplete then replace or extend
 * the adapter's data, and every request passes the one-status filter from getStatusList. Events
 * posted by other screens reload the list, open an order's detail or start the balance-payment
 * check, each only when the event's bill type is waitpayfinal. The presenter must be set through
 * setPresenter before the lifecycle callbacks use it.
 */
package com.talromex.newretail.module.orderbill.waitpayfinal;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.talromex.newretail.model.Event.EventRefreshPayFinal;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.module.orderbill.adapter.OrderBillAdapter;
import com.talromex.newretail.utils.DateUtil;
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
import java.util.Date;
import java.util.List;

public class WaitPayFinalFragment extends BaseFragmentV4 implements WaitPayFinalBillContract.View ,BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Bound from the layout by the view binder and set back to null on unbind, which is why
     * reflashComplete checks jdRefreshLayout for null before it touches any view.
     */
    JdRefreshLayout jdRefreshLayout;
    RecyclerView order_bill_list;
    ImageView order_bill_no_data;

    /**
     * Assigned only in setPresenter; every call into it assumes that has already happened.
     */
    private WaitPayFinalBillContract.Presenter mPresenter;
    private OrderBillAdapter orderBillAdapter;

    public WaitPayFinalFragment() {
    }

    /**
     * Packs the bill type and the type string into the arguments bundle; the presenter reads them
     * back in praseIntent, and a null bill type there skips the initial load.
     */
    public  static WaitPayFinalFragment getInstance (Constant.BillType billType, String type){
        WaitPayFinalFragment waitPayFinalFragment = new WaitPayFinalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentStart.BILLTYPE,billType);
        bundle.putString("type",type);
        waitPayFinalFragment.setArguments(bundle);
        return waitPayFinalFragment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();

        // Registered here and unregistered in onDestroy; between the two, the onEventMainThread
        // methods receive posted events on the main thread.
        EventBus.getDefault().register(this);

        // The new presenter is not kept here; the next line dereferences mPresenter, so it relies
        // on the presenter handing itself back through setPresenter.
        new WaitPayFinalBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),this);

        mPresenter.praseIntent(getArguments());

        if(mPresenter.getBillType() == null)
            return;

        // Only the waitpayfinal bill type triggers the first load, passing false as the refresh
        // paths do, filtered to the balance-pending status.
        if(mPresenter.getBillType().equals(Constant.BillType.waitpayfinal)){
            mPresenter.prepareInitData(false,getStatusList());
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        MyLinearLayoutManager  linearLayoutManager = new MyLinearLayoutManager(getActivity());
        order_bill_list.setLayoutManager(linearLayoutManager);
        // The adapter is built on the presenter's data list and bill type, so mPresenter must
        // already be set when the views are initialised.
        orderBillAdapter = new OrderBillAdapter(getActivity(),mPresenter.getData(),mPresenter.getBillType());
        order_bill_list.setAdapter(orderBillAdapter);
        // Scrolling near the end of the list makes the adapter call onLoadMoreRequested, which
        // loads the next page with the same status filter.
        orderBillAdapter.setOnLoadMoreListener(this,order_bill_list);
        orderBillAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderBillAdapter.setEnableLoadMore(true);
        // Keeps horizontal swipes from starting a pull-to-refresh.
        jdRefreshLayout.disableWhenHorizontalMove(true);

        order_bill_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Reads the top edge of the first laid-out child, or 0 when the list is empty, so
                // an empty list can still be pulled to refresh.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only while that edge is at or below the list's top; a
                // top of -40 after scrolling down disables it and a top of 0 enables it, so a
                // downward drag inside a scrolled list does not start a refresh.
                jdRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        // A pull reloads from the first page, the same request as the initial load.
        jdRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.prepareInitData(false,getStatusList());
            }
        });

        orderBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list.
                OrderListDTO orderListDTO = orderBillAdapter.getData().get(position);
                // Opens the detail screen with the presenter's current bill type, which
                // BillTypeData events can change.
                goToDetailBill(orderListDTO);
            }
        });
    }

    /**
     * Passes the order id, the presenter's bill type and the order's business value to the detail
     * activity; unlike goToPayFinal, it does not pass the trailing true flag.
     */
    private void goToDetailBill(OrderListDTO orderListDTO) {
        IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                mPresenter.getBillType(),orderListDTO.getBusiness());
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
    public void showMessage(String msg, int stringId) {
        // Shows a toast only while the fragment is attached, since getString needs a context; a
        // non-null msg takes precedence over the resource id.
        if (this.isAdded()) {
            if (msg !=null){
                ToastShowUtils.getInstance().showToastMsg(msg);
            }else if (getString(stringId)!=null){
                ToastShowUtils.getInstance().showToastMsg(getString(stringId));
            }
        }
    }

    @Override
    public void showErrorMessage(String msg, int stringId) {
        // Same rule as showMessage, but shown as an error toast.
        if (this.isAdded()) {
            if (msg !=null){
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            }else if (getString(stringId)!=null){
                ToastShowUtils.getInstance().showToastErrorMsg(getString(stringId));
            }
        }
    }

    @Override
    public void reflashComplete(List<OrderListDTO> data) {
        // A null refresh layout means the views are no longer bound, and the new data is then
        // dropped.
        if(jdRefreshLayout != null) {
            // setNewData replaces the whole list, so a refresh discards the pages that load-more
            // had appended.
            orderBillAdapter.setNewData(data);
            // An empty result hides the list and shows the no-data image; any other size does the
            // reverse.
            if (data.size() == 0) {
                order_bill_list.setVisibility(View.GONE);
                // Reports the visibility change to the GrowingIO tracking agent right after it is
                // made.
                VdsAgent.onSetViewVisibility(order_bill_list, View.GONE);
                order_bill_no_data.setVisibility(View.VISIBLE);
            } else {
                order_bill_list.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(order_bill_list, View.VISIBLE);
                order_bill_no_data.setVisibility(View.GONE);
            }
            // Ends the pull-to-refresh animation whether or not any data arrived.
            jdRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void loadMoreComplete(boolean isComplete, List<OrderListDTO> data) {
        // Appends the page; isComplete true marks the end so the adapter stops asking for more,
        // while false re-arms load-more for the next page.
        orderBillAdapter.addData(data);
        if(isComplete) {
            orderBillAdapter.loadMoreEnd();
        }else {
            orderBillAdapter.loadMoreComplete();
        }
    }

    @Override
    public void goToPayFinal(OrderListDTO orderListDTO, Date currentTime, Date startTime, Date endTime) {
        // Without all three dates no window check is possible, so the payment detail opens
        // directly.
        if (currentTime != null && startTime != null && endTime != null) {
            // Times are compared in milliseconds with inclusive bounds: with start 1000 and end
            // 2000, a current time of 2000 opens the payment, while 2001 or 999 shows the allowed
            // period instead.
            if (currentTime.getTime() > endTime.getTime() || currentTime.getTime() < startTime.getTime()) {
                String startDate = DateUtil.dateToString(startTime, "MM月dd日");
                String endDate = DateUtil.dateToString(endTime, "MM月dd日");
                // The formatted start and end days fill the two placeholders of
                // pay_final_duration; R.string.empty is used only if the formatted text were null.
                showMessage(String.format(getString(R.string.pay_final_duration),startDate,endDate), R.string.empty);
            } else {
                // Differs from goToDetailBill's launch by the trailing true and by fixing the bill
                // type to waitpayfinal instead of reading it from the presenter.
                IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                        Constant.BillType.waitpayfinal,orderListDTO.getBusiness(), true);
            }
        } else {
            IntentStart.IntentStart().startOrderBillDetailActivity(getActivity(), orderListDTO.getId(),
                    Constant.BillType.waitpayfinal,orderListDTO.getBusiness(), true);
        }
    }

    @Override
    public void setPresenter(WaitPayFinalBillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Events for other bill types are ignored; a matching event always reloads from the first
     * page.
     */
    public void onEventMainThread(BillTypeData billTypeData) {

        if(billTypeData == null)
            return;

        if(billTypeData.getBillType() == null)
            return;

        if(billTypeData.getBillType().equals(Constant.BillType.waitpayfinal)){
            // Only events from the order bill activity also reset the bill type on the presenter
            // and the adapter, and they do so before the reload so that the reload uses the new
            // type.
            if(billTypeData.isFromOrderBillActivity()){
                mPresenter.setBillType(billTypeData.getBillType());
                orderBillAdapter.setBillType(billTypeData.getBillType());
            }
            mPresenter.prepareInitData(false,getStatusList());
        }
    }

    /**
     * Any non-null refresh event reloads the list, whatever its bill type.
     */
    public void onEventMainThread(EventRefreshPayFinal eventRefreshPayFinal){
        if(eventRefreshPayFinal == null)
            return;

        mPresenter.prepareInitData(false,getStatusList());
    }

    /**
     * Opens the detail screen for an order named by another screen, when the event targets
     * waitpayfinal and carries an order.
     */
    public void onEventMainThread(EventOrderBill eventOrderBill) {
        if(eventOrderBill == null)
            return;

        if(eventOrderBill.getBillType() == null)
            return;

        if(eventOrderBill.getBillType().equals(Constant.BillType.waitpayfinal)){
            if(eventOrderBill.getOrderListDTO() != null){
                goToDetailBill(eventOrderBill.getOrderListDTO());
            }
        }
    }

    public void onEventMainThread(EventOptionOrderBill eventOptionOrderBill) {
        if(eventOptionOrderBill == null)
            return;

        if(eventOptionOrderBill.getBillType() == null)
            return;

        if(eventOptionOrderBill.getOptionOrderBillType() == null)
            return;

        if(eventOptionOrderBill.getBillType().equals(Constant.BillType.waitpayfinal)){
            //单据列表中的单据操作
            switch (eventOptionOrderBill.getOptionOrderBillType()){
                // payfinal is the only option handled, and other option types pass through the
                // switch with no effect; it asks the presenter for the order's advance-sale data
                // instead of navigating directly.
                case payfinal:{
                    OrderListDTO orderListDTO = eventOptionOrderBill.getOrderListDTO();
                    if(orderListDTO == null)
                        return;
                    mPresenter.getAdvanceSellById(orderListDTO);
                }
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

        // Unregisters so a destroyed fragment gets no more events, then lets the presenter cancel
        // its pending work if a presenter was ever set.
        EventBus.getDefault().unregister(this);

        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks this as a load-more request, unlike the refresh paths, which pass false.
        mPresenter.prepareInitData(true,getStatusList());
    }

    /**
     * Builds a new one-element list on each call, holding the WAITPAYBALANCE status name; this is
     * the filter for every load.
     */
    private List<String> getStatusList(){
        List<String> statusList = new ArrayList();
        statusList.add(OrderListDTO.StatusEnum.WAITPAYBALANCE.toString());
        return statusList;
    }
}
