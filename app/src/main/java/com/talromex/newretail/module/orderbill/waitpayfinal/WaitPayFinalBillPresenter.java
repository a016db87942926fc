/*
 * Drives the list of orders awaiting final payment. It pages through orders with one status
 * filter, cancels orders, and fetches pre-sale activity details before handing off to final
 * payment. prepareInitData keeps a one-based page counter and stores the status list it was given,
 * which cancelOrderBill reuses to reload page one after a cancel. Every request runs on the io
 * scheduler, reports on the main thread and is added to one CompositeSubscription. cancelOrderBill
 * and getAdvanceSellById clear that composite first, dropping any request still pending.
 */
package com.talromex.newretail.module.orderbill.waitpayfinal;

import android.os.Bundle;
import android.text.TextUtils;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFuncT;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventReflashMineOrder;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WaitPayFinalBillPresenter implements WaitPayFinalBillContract.Presenter{

    private DataRepository mDataRepository;

    private WaitPayFinalBillContract.View mView;

    /**
     * Holds every in-flight request; clear cancels them yet keeps the composite usable for new
     * adds.
     */
    private CompositeSubscription mSubscriptions;

    private Constant.BillType billType;

    private String type;

    /**
     * Set by each prepareInitData call. cancelOrderBill reads its first entry, so a cancel needs
     * at least one earlier load to have run.
     */
    private List<String> statusList;

    private List<OrderListDTO> orderBillList = new ArrayList<>();

    /**
     * One-based page of the last request; it is incremented before a load-more and decremented
     * again if that load fails or returns no records.
     */
    private int page = 1;

    /**
     * With 15, a load-more returning 15 records leaves more pages possible, while 14 or fewer
     * marks the last page.
     */
    private int pageSize = 15;

    /**
     * Registers with the view at construction, so the view has its presenter before any other
     * call.
     */
    WaitPayFinalBillPresenter(DataRepository dataRepository,WaitPayFinalBillContract.View view){
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Bundle bundle) {
        // The bill type gates everything: without it neither field changes. With it, a missing
        // "type" string leaves type null, and that null goes into the list query.
        if(bundle!=null&&bundle.getSerializable(IntentStart.BILLTYPE)!=null){
            billType = (Constant.BillType) bundle.getSerializable(IntentStart.BILLTYPE);
            type = bundle.getString("type");
            setType(type);
            setBillType(billType);
        }
    }

    /**
     * Only status.get(0) filters the query, so status must be non-empty, though the whole list is
     * kept in statusList. A refresh resets page to 1; a load-more moves it, for example from 2 to
     * 3, which requests records 31 to 45.
     */
    @Override
    public void prepareInitData(final boolean isLoadMore,List<String> status) {
        if(isLoadMore){
            page ++;
        }else{
            page = 1;
        }
        statusList = status;
        mView.showProgressDialog();
        List<String> list = new ArrayList<>();
        //待付尾款list
        list.add(status.get(0));
        Subscription subscription = mDataRepository.queryOrderBillList(new Integer(page), new Integer(pageSize), null, null,
                list, Business.RETAIL_CATERING.toString(), getType())
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultOrderListDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>() {
                    @Override
                    public void onNext(PageResultOrderListDTO pageResultOrderListDTO) {
                        super.onNext(pageResultOrderListDTO);
                        if(pageResultOrderListDTO!=null){
                            if(pageResultOrderListDTO.getRecords()!=null){
                                if (isLoadMore) {
                                    if (pageResultOrderListDTO.getRecords().size() < pageSize) {
                                        mView.loadMoreComplete(true, pageResultOrderListDTO.getRecords());
                                    }else{
                                        mView.loadMoreComplete(false, pageResultOrderListDTO.getRecords());
                                    }
                                }else{
                                    // On refresh, null records produce no view callback at all;
                                    // only the dialog is hidden below.
                                    mView.reflashComplete(pageResultOrderListDTO.getRecords());
                                }
                            }
                        }
                        // A null result or null records on load-more is handled like a failure:
                        // the page rolls back and the view gets an empty list.
                        if (isLoadMore && (pageResultOrderListDTO == null
                                || pageResultOrderListDTO.getRecords() == null)) {
                            page--;
                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        List<OrderListDTO> orderListDTOList = new ArrayList<>();
                        // Rolling back keeps the counter at the last page that loaded, so the next
                        // load-more retries the failed one.
                        if (isLoadMore) {
                            page--;
                            mView.loadMoreComplete(false, orderListDTOList);
                        }else{
                            mView.reflashComplete(orderListDTOList);
                        }
                        mView.hideProgressDialog();
                        // TOKEN_INVALID failures show no message here; any other code shows
                        // e.message.
                        if (e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public Constant.BillType getBillType() {
        return billType;
    }

    @Override
    public void setBillType(Constant.BillType billType) {
        this.billType = billType;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public List<OrderListDTO> getData() {
        return orderBillList;
    }

    @Override
    public MemberLoginResponse getUser(){
        return mDataRepository.getUser();
    }

    /**
     * Clears all pending requests before cancelling, so a list load still in flight can no longer
     * call the view.
     */
    @Override
    public void cancelOrderBill(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.cancelOrderBill(orderId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<String> list = new ArrayList<>();
                        list.add(statusList.get(0));
                        // Reloads page one filtered by the status last loaded. That reload hides the progress
                        // dialog shown above.
                        prepareInitData(false, list);
                        EventReflashMineOrder eventReflashMineOrder = new EventReflashMineOrder();
                        eventReflashMineOrder.setReflash(true);
                        // Tells any EventReflashMineOrder subscriber on the default bus that an
                        // order changed. It is posted as soon as the reload is started, not after
                        // the reload finishes.
                        EventBus.getDefault().post(eventReflashMineOrder);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure nothing is reloaded, so the dialog must be hidden here.
                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Returns before showing the dialog when the order's advance id is null or empty, so the view
     * gets no callback at all. Otherwise it clears pending requests and fetches the pre-sale
     * activity for that id.
     */
    @Override
    public void getAdvanceSellById(final OrderListDTO orderListDTO) {
        if(TextUtils.isEmpty(orderListDTO.getAdvanceId())){
            return;
        }
        mView.showProgressDialog();
        unsubscribe();
        // The subscriber receives the whole WrapperResponseEntity rather than just its data, which
        // is why onNext can read the response timestamp as well as the details.
        Subscription subscription = mDataRepository.getAdvanceSellById(orderListDTO.getAdvanceId(), null)
                .map(new ServerResponseFuncT<AdvanceSellActivityDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<AdvanceSellActivityDetailsDTO> advanceSellActivityDetailsDTOWrapperResponseEntity) {
                        super.onNext(advanceSellActivityDetailsDTOWrapperResponseEntity);
                        if(advanceSellActivityDetailsDTOWrapperResponseEntity!=null&&advanceSellActivityDetailsDTOWrapperResponseEntity.getData()!=null){
                            AdvanceSellActivityDetailsDTO advanceSellActivityDetailsDTO = advanceSellActivityDetailsDTOWrapperResponseEntity.getData();
                            // Writes the delivery time into the static
                            // Constant.ADVANCE_SELL_AFTER_DAYS, which stays shared across the
                            // process until another fetch overwrites it.
                            if(advanceSellActivityDetailsDTO!=null){
                                //设置预售单明细信息
                                Constant.ADVANCE_SELL_AFTER_DAYS = advanceSellActivityDetailsDTO.getDeliveryTime();
                                // currentTime is built from the response timestamp rather than the
                                // device clock, so the payment window is judged against server
                                // time.
                                Date currentTime = new Date(advanceSellActivityDetailsDTOWrapperResponseEntity.getTimestamp());
                                Date balanceStartTime = advanceSellActivityDetailsDTO.getBalanceStartTime();
                                Date balanceEndTime =  advanceSellActivityDetailsDTO.getBalanceEndTime();
                                mView.goToPayFinal(orderListDTO,currentTime,balanceStartTime,balanceEndTime);
                            }
                        }
                        // Reached whether or not details were present; with null data the dialog
                        // just closes and no navigation happens.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }





    @Override
    public void receiveOrderBill(String orderId) {

    }
    
}
