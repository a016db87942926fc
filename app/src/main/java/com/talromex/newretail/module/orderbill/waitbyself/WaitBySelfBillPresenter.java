/*
 * Loads the self-pickup order list page by page from DataRepository, confirms receipt of an order,
 * and fetches an order's details for re-buying, reporting each result to the contract's View on
 * the main thread. Every request runs on the io scheduler, maps the server response, and is added
 * to mSubscriptions so unsubscribe() can cancel it. Refresh and load-more share the page counter:
 * refresh resets it, and load-more advances it and steps it back when that page cannot be shown.
 * Before a receipt or detail call, a pending load-more gives its page back through
 * cancelLoadMore(), and then all running requests are cancelled.
 */
package com.talromex.newretail.module.orderbill.waitbyself;

import android.os.Bundle;

import com.talromex.newretail.R;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventReflashMineOrder;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 自提
 */
public class WaitBySelfBillPresenter implements WaitBySelfBillContract.Presenter {

    private DataRepository mDataRepository;
    /**
     * clear() unsubscribes every held request but leaves the composite usable, so later calls can
     * still add new requests to it.
     */
    private CompositeSubscription mSubscriptions; //管理订阅者
    private WaitBySelfBillContract.View mView;
    private List<OrderListDTO> orderBillList = new ArrayList<OrderListDTO>();
    /**
     * Number of the last page requested, starting at 1. It goes up by one for each load-more and
     * down by one when that load-more fails, returns nothing, or is cancelled.
     */
    private int page = 1;
    /**
     * Rows asked for per page; a load-more page with fewer rows than this counts as the last one.
     */
    private int pageSize = 15;
    /**
     * Holds only the latest load-more request, so cancelLoadMore() can tell whether it is still
     * running. Refresh requests are not kept here.
     */
    private Subscription loadMoreSubscription;

    /**
     * Detail fetched by getNormalOrderDetail or getMealOrderDetail, read back by the view through
     * getDetailData() inside buyAgain().
     */
    private OrderDetailsDTO orderDetailsDTO;
    private Constant.BillType billType;//订单类型
    private String type;//订单列表页类型

    /**
     * The view receives this presenter through setPresenter before the constructor returns, so it
     * can call back at once.
     */
    WaitBySelfBillPresenter(DataRepository mDataRepository, WaitBySelfBillContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        //取消订阅
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Bundle bundle) {
        // Missing arguments or a missing bill type leave billType and type unchanged, which are
        // null on a fresh presenter. The type string is read only once a bill type is present.
        if (bundle == null || bundle.getSerializable(IntentStart.BILLTYPE) == null) {
            return;
        }
        billType = (Constant.BillType) bundle.getSerializable(IntentStart.BILLTYPE);
        // The list-page type travels under the plain key "type" and may be null; getType() passes
        // it as the last argument of every list query.
        type = bundle.getString("type");
        setType(type);
        setBillType(billType);
    }

    @Override
    public void prepareInitData(boolean isLoadMore, List<String> typeList) {
        // A refresh always starts again from page 1, and each load-more asks for the page after
        // the last one. Example: after a refresh page is 1, two load-mores ask for pages 2 and 3,
        // and a failure on page 3 sets it back to 2.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        mView.showProgressDialog();
        List<String> status = new ArrayList<>();
        // Only the first entry of typeList is sent as the status filter. An empty typeList throws
        // IndexOutOfBoundsException here, after the progress dialog is shown and page is changed.
        status.add(typeList.get(0));
        Subscription subscription = mDataRepository.queryOrderBillList(new Integer(page),
                new Integer(pageSize), null, null, status, Business.RETAIL_CATERING.toString(), getType())
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>() {
                    @Override
                    public void onNext(PageResultOrderListDTO m) {
                        super.onNext(m);
                        // A null body or null records leaves the list as it is. On load-more it is
                        // handled like a failure: the page rolls back and the view gets an empty
                        // list.
                        if (m != null && m.getRecords() != null) {
                            // The records are rewritten in place before the view gets them, so the
                            // view already sees the adjusted statuses.
                            modifyOrderListState(m.getRecords());
                            if (isLoadMore) {
                                // Example with pageSize 15: 7 rows end loading more. Exactly 15
                                // rows keep it open, and the next request that brings 0 rows ends
                                // it.
                                if (m.getRecords().size() < pageSize) {
                                    mView.loadMoreComplete(true, m.getRecords()); //加载完成
                                } else {
                                    mView.loadMoreComplete(false, m.getRecords());
                                }
                            } else {
                                mView.reflashComplete(m.getRecords());
                            }

                        }
                        if (isLoadMore && (m == null || m.getRecords() == null)) {
                            page--;
                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(final ApiException e) {
                        super.onError(e);
                        List<OrderListDTO> list = new ArrayList<OrderListDTO>();
                        // Any failure gives the view an empty list. A failed load-more also gives
                        // its page number back, and a failed refresh sends the empty list as the
                        // new result.
                        if (isLoadMore) {
                            page--;
                            mView.loadMoreComplete(false, list);//加载更多失败
                        } else {
                            mView.reflashComplete(list);//刷新失败
                        }
                        mView.hideProgressDialog();
                        // An ApiException with code TOKEN_INVALID gets no error message here; any
                        // other code shows e.message, with R.string.empty passed as the resource.
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        // Only load-more requests are remembered for cancelLoadMore(), while every request goes
        // into mSubscriptions.
        if (isLoadMore) {
            loadMoreSubscription = subscription;
        }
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
    public MemberLoginResponse getUser() {
        return mDataRepository.getUser();
    }

    //确认收货
    @Override
    public void receiveOrderBill(String orderBillId) {
        mView.showProgressDialog();
        // cancelLoadMore() must run before unsubscribe(). Once the composite is cleared the
        // load-more is already unsubscribed, and its page would not be given back.
        cancelLoadMore();
        unsubscribe();
        Subscription subscription = mDataRepository.confirmOrderBill(orderBillId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // On success the first page is loaded again with the PENDING status
                        // filter; that load shows its own progress dialog and hides it when done.
                        // An EventReflashMineOrder with reflash set is then posted on the default
                        // EventBus.
                        List<String> typeList = new ArrayList<>();
                        typeList.add(OrderListDTO.StatusEnum.PENDING.toString());
                        prepareInitData(false, typeList);
                        EventReflashMineOrder event = new EventReflashMineOrder();
                        event.setReflash(true);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    protected void onError(final ApiException e) {
                        super.onError(e);
                        // A failed confirmation only hides the dialog and reports the error; the
                        // list is not reloaded.
                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    //未付款完成且不可退款的订单标记为退款中
    private void modifyOrderListState(List<OrderListDTO> records) {
        // Example: a PAID order whose canRefund is false becomes RETURNING. A PAID order with
        // canRefund null or true is left as it is, and so is an order in any status other than
        // PAID, PENDING or WAITSHIPPED.
        for (OrderListDTO dto : records) {
            if (dto.getStatus().equals(OrderListDTO.StatusEnum.PAID) ||
                    dto.getStatus().equals(OrderListDTO.StatusEnum.PENDING) ||
                    dto.getStatus().equals(OrderListDTO.StatusEnum.WAITSHIPPED)) {
                if (dto.getCanRefund() != null && !dto.getCanRefund()) {
                    dto.setStatus(OrderListDTO.StatusEnum.RETURNING);
                }
            }
        }
    }

    @Override
    public void cancelOrderBill(String orderBillId) {

    }


    @Override
    public void getNormalOrderDetail(String orderBillId) {
        mView.showProgressDialog();
        cancelLoadMore();
        unsubscribe();
        Subscription subscription = mDataRepository.queryOrderBillDetail(orderBillId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO m) {
                        super.onNext(m);
                        // The detail is stored before buyAgain() is called because the view reads
                        // it back through getDetailData(); a failure keeps the previous detail.
                        orderDetailsDTO = m;
                        mView.buyAgain();//调用成功后执行购买
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(final ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(e.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMealOrderDetail(String orderBillId) {
        mView.showProgressDialog();
        cancelLoadMore();
        unsubscribe();
        // Same flow as getNormalOrderDetail, except that the detail comes from the meal order
        // query.
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(orderBillId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO m) {
                        super.onNext(m);
                        orderDetailsDTO = m;
                        mView.buyAgain();//调用成功后执行购买
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(final ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        if (e.code != RxSubscriber.TOKEN_INVALID) {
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
     * A load-more still running when unsubscribe() cancels it gives its page back and ends the
     * view's load-more, so the next load-more asks for the same page.
     */
    private void cancelLoadMore() {
        if (loadMoreSubscription != null && !loadMoreSubscription.isUnsubscribed()) {
            page--;
            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
        }
        // Cleared in every case, so the next call finds nothing to give back until a new load-more
        // starts.
        loadMoreSubscription = null;
    }

}
