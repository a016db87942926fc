/*
 * Loads retail-catering orders in the WAITSHIPPED and SHIPPED states page by page, and fetches a
 * single order's details, handing results to the view on the main thread. Every request runs on
 * the io scheduler and is kept in one CompositeSubscription, which unsubscribe clears. The page
 * counter and the loadingMore flag are shared between prepareInitData, its callbacks and the two
 * detail fetches. A detail fetch clears every pending request, so it first undoes any load-more
 * still in progress. The bill type and the type string come from the start bundle through
 * praseIntent, and type is passed to the list query.
 */
package com.talromex.newretail.module.orderbill.waitcomment;

import android.os.Bundle;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WaitCommentBillPresenter implements WaitCommentBillContract.Presenter {

    /**
     * Both stay null until praseIntent finds a bill type in the bundle or a setter runs; type goes
     * unchanged into the last argument of the list query.
     */
    private Constant.BillType billType;
    private String type;

    private DataRepository mDataRepository;
    private final WaitCommentBillContract.View mView;
    /**
     * Holds every in-flight request; clear() unsubscribes them but leaves the composite usable, so
     * later requests can still be added to it.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Last order fetched by either detail method; the view reads it back through getDetailData
     * once buyAgain is called.
     */
    private OrderDetailsDTO orderDetailsDTO;

    /**
     * Returned by getData; the fetch callbacks pass records straight to the view rather than
     * adding them here.
     */
    private List<OrderListDTO> orderBillList = new ArrayList<>();

    /**
     * The page is 1-based. It resets to 1 on refresh, goes up by one on load-more, and goes back
     * down if that load fails or is cancelled, so the next attempt asks for the same page.
     */
    private int page =1;
    /**
     * A page shorter than this marks the end of the list.
     */
    private int pageSize=15;
    /**
     * True only while a load-more request is pending, so cancelLoadMore knows whether a page bump
     * must be undone.
     */
    private boolean loadingMore;

    /**
     * Registers itself with the view at the end, so the view's presenter reference is set as soon
     * as this constructor returns.
     */
    WaitCommentBillPresenter(DataRepository dataRepository,WaitCommentBillContract.View view) {
        this.mDataRepository =dataRepository;
        this.mView =view;
        mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Bundle intent) {
        // Without a bill type in the bundle nothing is read, so a bundle carrying only type leaves
        // both fields as they were.
        if (intent != null && intent.getSerializable(IntentStart.BILLTYPE) != null){
             billType = (Constant.BillType) intent.getSerializable(IntentStart.BILLTYPE);
             type = intent.getString("type");
             setType(type);
            setBillType(billType);
        }
    }

    @Override
    public void prepareInitData(final boolean isLoadMore) {
        // The page is changed before the request is built so the request asks for the new page.
        if(isLoadMore){
            page++;
            loadingMore = true;
        }else{
            page = 1;
        }
        mView.showProgressDialog();
        // Only orders in these two states are listed; the list is rebuilt on each call.
        List<String> statusList = new ArrayList<>();
        statusList.add("WAITSHIPPED");
        statusList.add("SHIPPED");

        // Responses pass through ServerResponseFunc and errors through HttpResponseFunc before
        // reaching the subscriber; the work runs on the io scheduler and the callbacks on the main
        // thread.
        Subscription subscription = mDataRepository.queryOrderBillList(page,
                pageSize,
                null,
                null,
                statusList,
                Business.RETAIL_CATERING.toString(),getType())
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>() {
                    @Override
                    public void onNext(PageResultOrderListDTO s) {
                        super.onNext(s);
                        // Cleared first so that a detail fetch started later doesn't roll back a
                        // page that has already arrived.
                        if(isLoadMore){
                            loadingMore = false;
                        }
                        // A null page or null records leaves the list untouched. On load-more it
                        // is handled like a failure: the page rolls back and the view gets an
                        // empty list.
                        if(s != null && s.getRecords() != null){
                            if(isLoadMore){
                                // With pageSize 15, a page of 12 records calls
                                // loadMoreComplete(true, …) and ends paging, while a full page of
                                // 15 keeps it open; an exact last page of 15 therefore needs one
                                // more request, which comes back short or empty and ends it.
                                if(s.getRecords().size() < pageSize){
                                    mView.loadMoreComplete(true,s.getRecords());
                                }else{
                                    mView.loadMoreComplete(false,s.getRecords());
                                }
                            }else{
                                // A refresh hands over the whole first page, replacing whatever
                                // the view shows.
                                mView.reflashComplete(s.getRecords());
                            }

                        }
                        if(isLoadMore && (s == null || s.getRecords() == null)){
                            page--;
                            mView.loadMoreComplete(false,new ArrayList<OrderListDTO>());
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The view always gets an empty list on failure: on refresh this clears
                        // the rows on screen, and on load-more it appends nothing.
                        List<OrderListDTO> datas = new ArrayList<>();
                        if(isLoadMore){
                            page--;
                            loadingMore = false;
                            mView.loadMoreComplete(false,datas);
                        }else{
                            mView.reflashComplete(datas);
                        }
                        mView.hideProgressDialog();
                        // Errors with the token-invalid code show no message from this presenter.
                        if(e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelOrderBill(String orderBillId) {

    }

    @Override
    public void receiveOrderBill(String orderBillId) {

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
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void getNormalOrderDetail(String id) {
        mView.showProgressDialog();
        // Clearing every subscription also drops a pending list request, whose callbacks then
        // never run; cancelLoadMore right after undoes its page bump and closes the view's
        // load-more state, or the next load-more would skip a page.
        unsubscribe();
        cancelLoadMore();
        Subscription subscription = mDataRepository.queryOrderBillDetail(id)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO s) {
                        super.onNext(s);
                        // Stored before buyAgain so the view can read it through getDetailData
                        // inside that call.
                        orderDetailsDTO = s;
                        mView.buyAgain();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        if(e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMealOrderDetail(String id) {
        mView.showProgressDialog();

        // Same cancellation as in getNormalOrderDetail; only the endpoint differs.
        unsubscribe();
        cancelLoadMore();
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(id)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO s) {
                        super.onNext(s);
                        orderDetailsDTO = s;
                        mView.buyAgain();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        if(e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public OrderDetailsDTO getDetailData() {
        return orderDetailsDTO;
    }

    /**
     * Undoes a pending load-more whose callback has been unsubscribed: steps the page back and
     * gives the view an empty, not-ended result so it can ask for that page again.
     */
    private void cancelLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            page--;
            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
        }
    }
}
