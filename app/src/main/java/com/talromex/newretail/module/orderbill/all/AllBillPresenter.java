/*
 * Drives an order list screen: it pages through current orders and, separately, history orders,
 * and runs per-order actions (cancel, confirm receipt, load detail, fetch the pre-sale balance
 * window, fetch a refund) through DataRepository, reporting each result to the AllBillContract
 * view on the main thread. Every request runs on the io scheduler and its subscription goes into
 * one CompositeSubscription, so unsubscribe() cancels everything in flight at once. The two page
 * counters, page and hisPage, are advanced before a request and stepped back when a load-more
 * fails or is cancelled, while loadMoreSubscription and loadMoreIsHis record the latest load-more
 * so it can be rolled back. Some actions call cancelLoadMore() and then unsubscribe(), and that
 * order matters because after the clear the pending load-more would already look unsubscribed.
 */
package com.talromex.newretail.module.orderbill.all;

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
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;
import com.talromex.newretail.model.swagger.RefundDTO;
import com.talromex.newretail.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AllBillPresenter implements AllBillContract.Presenter {
    private DataRepository mDataRepository;
    private final AllBillContract.View mView;
    /**
     * Holds every request started here; unsubscribe() clears it rather than unsubscribing it, so
     * the presenter can keep adding requests afterwards.
     */
    private CompositeSubscription mSubscriptions;
    private List<OrderListDTO> orderBillList = new ArrayList<>();
    /**
     * 1-based page of the current-order list; a refresh resets it to 1 and each load-more bumps it
     * before the request.
     */
    private int page = 1;
    /**
     * Page of the history list; 0 means no history page has been fetched since the last refresh of
     * the current list, so the first history load-more asks for page 1.
     */
    private int hisPage = 0;
    /**
     * Records per request for both lists; a reply shorter than this is what makes loadMoreComplete
     * receive true.
     */
    private int pageSize = 15;
    /**
     * Latest load-more request from either list, kept so cancelLoadMore() can tell whether it is
     * still running; only one is tracked, so a newer load-more replaces an older one.
     */
    private Subscription loadMoreSubscription;
    /**
     * Which counter cancelLoadMore() rolls back: true for hisPage, false for page.
     */
    private boolean loadMoreIsHis;
    /**
     * Detail of the order last fetched by getMealOrderDetail or getNormalOrderDetail, read back
     * through getDetailData().
     */
    private OrderDetailsDTO orderDetailsDTO;
    /**
     * First finished refund found by getRefundOrder, read back through getRefundData().
     */
    private RefundDTO mRefundDTO;
    private Constant.BillType billType;
    private String type;
    private long cancelTimePeriod;

    /**
     * Registers itself on the view right away, so the view holds this presenter as soon as it is
     * built.
     */
    AllBillPresenter(DataRepository aDataRepository, AllBillContract.View aView) {
        mDataRepository = aDataRepository;
        mView = aView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Cancels every pending request, including a running load-more, without rolling its page
        // back; callers that need the rollback run cancelLoadMore() first.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Bundle args) {
        //初始化数据
        if (args != null) {
            // Without a bill type the whole bundle is ignored, so type also keeps its previous
            // value.
            if (args.getSerializable(IntentStart.BILLTYPE) == null) return;
            billType = (Constant.BillType) args.getSerializable(IntentStart.BILLTYPE);
            // type may be null here; it is passed as-is as the last argument of both list queries.
            type = args.getString("type");
            setType(type);
            setBillType(billType);
        }
    }

    @Override
    public void prepareInitData(final boolean isLoadMore) {

        // Load-more advances the page before the request, and a refresh restarts at page 1 and
        // restarts the history paging.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
            hisPage = 0;
        }
        mView.showProgressDialog();
        // Both lists query with the same fixed business value and the type taken from the intent;
        // the three nulls leave the other filters unset.
        Subscription subscription = mDataRepository.queryOrderBillList(new Integer(page), new Integer(pageSize), null, null, null, Business.RETAIL_CATERING.toString(), getType())
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultOrderListDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>() {

                    @Override
                    public void onNext(PageResultOrderListDTO bills) {
                        super.onNext(bills);
                        //准备结果
                        if (bills != null && bills.getRecords() != null) {

                            // Only current orders get their status rewritten; history results go
                            // to the view unchanged.
                            modifyOrderListState(bills.getRecords());

                            if (isLoadMore) {
                                // With pageSize 15, a load-more that returns 9 records passes
                                // true, while one that returns exactly 15 passes false even if no
                                // more exist, so one further empty request may follow.
                                if (bills.getRecords().size() < pageSize) {
                                    mView.loadMoreComplete(true, bills.getRecords());
                                } else {
                                    mView.loadMoreComplete(false, bills.getRecords());
                                }
                            } else {
                                mView.reflashComplete(bills.getRecords());
                            }
                        }
                        // A null reply or null records on load-more is handled like a failure:
                        // the page rolls back and the view gets an empty list.
                        if (isLoadMore && (bills == null || bills.getRecords() == null)) {
                            page--;
                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                        }
                        // Reached on every reply, so the dialog closes even when a refresh gets a
                        // null result and the view receives no list at all.
                        mView.hideProgressDialog();

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        List<OrderListDTO> dtos = new ArrayList<>();
                        if (isLoadMore) {
                            // Failure gives the page back, e.g. a failed request for page 4 leaves
                            // page at 3, so the next load-more asks for 4 again.
                            page--;
                            mView.loadMoreComplete(false, dtos);
                        } else {
                            mView.reflashComplete(dtos);
                        }
                        mView.hideProgressDialog();

                        // No message is shown for the token-invalid code; the view is still given
                        // an empty list above.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        // Only load-more requests are tracked for cancelLoadMore(); a cancelled refresh has
        // nothing to roll back.
        if (isLoadMore) {
            loadMoreSubscription = subscription;
            loadMoreIsHis = false;
        }
        mSubscriptions.add(subscription);
    }

    /**
     * @description 历史订单列表网络请求
     */
    @Override
    public void queryHisOrderBillList(final boolean isLoadMore) {
        if (isLoadMore) {
            hisPage++;
        } else {
            // Unlike prepareInitData, a history refresh sets hisPage to 1 and leaves page alone.
            hisPage = 1;
        }
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.queryHisOrderBillList(new Integer(hisPage), new Integer(pageSize), null, null, null, Business.RETAIL_CATERING.toString(), getType())
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultOrderListDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>() {

                    @Override
                    public void onNext(PageResultOrderListDTO bills) {
                        super.onNext(bills);
                        //准备结果
                        if (bills != null && bills.getRecords() != null) {
                            if (isLoadMore) {
                                if (bills.getRecords().size() < pageSize) {
                                    mView.loadMoreComplete(true, bills.getRecords());
                                } else {
                                    mView.loadMoreComplete(false, bills.getRecords());
                                }
                            } else {
                                mView.reflashComplete(bills.getRecords());
                            }
                        }
                        // Same roll-back as the current list's load-more, applied to hisPage.
                        if (isLoadMore && (bills == null || bills.getRecords() == null)) {
                            hisPage--;
                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                        }
                        mView.hideProgressDialog();

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        List<OrderListDTO> dtos = new ArrayList<>();
                        if (isLoadMore) {
                            hisPage--;
                            mView.loadMoreComplete(false, dtos);
                        } else {
                            mView.reflashComplete(dtos);
                        }
                        mView.hideProgressDialog();

                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }

                    }
                });
        if (isLoadMore) {
            loadMoreSubscription = subscription;
            // Marks the tracked load-more as a history one so a cancel steps back hisPage instead
            // of page.
            loadMoreIsHis = true;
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

    @Override
    public void cancelOrderBill(String orderId) {
        mView.showProgressDialog();
        // Drops every pending request before sending the cancel; unlike receiveOrderBill,
        // cancelLoadMore() is not run first.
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
                        // Success reloads page 1 of current orders, whose reply hides the progress
                        // dialog shown above, then posts an event with reflash set to true on the
                        // default EventBus for other subscribers.
                        prepareInitData(false);
                        EventReflashMineOrder eventOrderState = new EventReflashMineOrder();
                        eventOrderState.setReflash(true);
                        EventBus.getDefault().post(eventOrderState);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void receiveOrderBill(String orderId) {
        mView.showProgressDialog();
        // Must run before unsubscribe(): after the clear a pending load-more already reports
        // unsubscribed, so its page would no longer be stepped back.
        cancelLoadMore();
        unsubscribe();
        Subscription subscription = mDataRepository.confirmOrderBill(orderId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Same follow-up as cancelOrderBill: reload page 1 and broadcast the
                        // refresh event.
                        prepareInitData(false);
                        EventReflashMineOrder eventOrderState = new EventReflashMineOrder();
                        eventOrderState.setReflash(true);
                        EventBus.getDefault().post(eventOrderState);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMealOrderDetail(String orderId) {
        mView.showProgressDialog();
        cancelLoadMore();
        unsubscribe();
        // Meal orders are fetched through a separate detail query; the reply is handled exactly as
        // in getNormalOrderDetail.
        Subscription subscription = mDataRepository.queryMealOrderBillDetail(orderId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        // Stored before buyAgain() so the view can read it through getDetailData()
                        // during that call.
                        AllBillPresenter.this.orderDetailsDTO = orderDetailsDTO;
                        mView.buyAgain();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getNormalOrderDetail(String orderId) {
        mView.showProgressDialog();
        cancelLoadMore();
        unsubscribe();
        Subscription subscription = mDataRepository.queryOrderBillDetail(orderId)
                .map(new ServerResponseFunc<OrderDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<OrderDetailsDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<OrderDetailsDTO>() {
                    @Override
                    public void onNext(OrderDetailsDTO orderDetailsDTO) {
                        super.onNext(orderDetailsDTO);
                        // Replaces any detail kept from an earlier call, meal or normal.
                        AllBillPresenter.this.orderDetailsDTO = orderDetailsDTO;
                        mView.buyAgain();
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showErrorMessage(ex.message, R.string.empty);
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
        // A load-more that has already delivered its reply reports unsubscribed, so only one still
        // in flight is rolled back.
        if (loadMoreSubscription != null && !loadMoreSubscription.isUnsubscribed()) {
            if (loadMoreIsHis) {
                hisPage--;
            } else {
                page--;
            }
            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
        }
        // Cleared either way so a second call cannot roll back the same page twice.
        loadMoreSubscription = null;
    }

    @Override
    public void getAdvanceSellById(final OrderListDTO orderListDTO) {

        // No pre-sale id means nothing to fetch, and no progress dialog is shown.
        if (TextUtils.isEmpty(orderListDTO.getAdvanceId())) return;

        mView.showProgressDialog();
        unsubscribe();
        // ServerResponseFuncT keeps the whole wrapper rather than just its data, which is needed
        // for the server timestamp read below.
        Subscription subscription = mDataRepository.getAdvanceSellById(orderListDTO.getAdvanceId(), null)
                .map(new ServerResponseFuncT<AdvanceSellActivityDetailsDTO>())
                .onErrorResumeNext(new HttpResponseFunc<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>>() {
                    @Override
                    public void onNext(WrapperResponseEntity<AdvanceSellActivityDetailsDTO> responseDTOWrapperResponseEntity) {
                        super.onNext(responseDTOWrapperResponseEntity);

                        if (responseDTOWrapperResponseEntity != null) {
                            if (responseDTOWrapperResponseEntity.getData() != null) {
                                AdvanceSellActivityDetailsDTO detailsDTO = responseDTOWrapperResponseEntity.getData();
                                // Writes a shared static, so the delivery time is visible to any
                                // code reading Constant after this reply.
                                Constant.ADVANCE_SELL_AFTER_DAYS = detailsDTO.getDeliveryTime();
                                // The server's timestamp, not the device clock, is handed to the
                                // view as the current time to compare with the balance payment
                                // window.
                                Date currentServerDate = new Date(responseDTOWrapperResponseEntity.getTimestamp());
                                Date balanceStartTime = detailsDTO.getBalanceStartTime();
                                Date balanceEndTime = detailsDTO.getBalanceEndTime();
                                mView.goToPayFinal(orderListDTO, currentServerDate, balanceStartTime, balanceEndTime);
                            }
                        }
                        // If the reply or its data is null the dialog just closes and no
                        // navigation happens.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Failures here show no error message; only the dialog is closed.
                        super.onError(ex);
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getRefundOrder(String orderId) {
        mView.showProgressDialog();
        unsubscribe();
        Subscription subscription = mDataRepository.getReturnOrder(orderId)
                .map(new ServerResponseFunc<List<RefundDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<RefundDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<RefundDTO>>() {
                    @Override
                    public void onNext(List<RefundDTO> refundDTOs) {
                        super.onNext(refundDTOs);

                        //准备结果
                        if (refundDTOs != null) {
                            for (RefundDTO refundDTO : refundDTOs) {
                                // Picks the first finished refund in list order; later ones are
                                // ignored, and if none is finished showRefund() is not called and
                                // mRefundDTO keeps its earlier value.
                                if (refundDTO != null && refundDTO.getStatus().equals(RefundDTO.StatusEnum.FINISHED)) {
                                    mRefundDTO = refundDTO;
                                    mView.showRefund();
                                    break;
                                }
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public RefundDTO getRefundData() {
        return mRefundDTO;
    }

    /**
     * 根据凑团和可退款标志修正订单显示状态
     *
     * @param dtos 订单列表
     */
    private void modifyOrderListState(List<OrderListDTO> dtos) {

        // Rewrites statuses in place on the list that is then handed to the view; entries with a
        // null status are skipped.
        for (OrderListDTO rdo : dtos) {
            if (rdo.getStatus() == null) {
                continue;
            }

            if (rdo.getStatus().equals(OrderListDTO.StatusEnum.PAID)) { //待使用
                if (TextUtil.isValid(rdo.getTeamId()))//凑团订单，团购特有状态
                    rdo.setStatus(OrderListDTO.StatusEnum.WAITGROUP);
                // Checked after the team test, so a group order that cannot be refunded ends as
                // RETURNING, not WAITGROUP; a null canRefund leaves the status as it is.
                if (rdo.getCanRefund() != null && !rdo.getCanRefund())//不能退款，标记为退款中
                    rdo.setStatus(OrderListDTO.StatusEnum.RETURNING);

            } else if (rdo.getStatus().equals(OrderListDTO.StatusEnum.PENDING) ||
                    rdo.getStatus().equals(OrderListDTO.StatusEnum.WAITSHIPPED) ||
                    rdo.getStatus().equals(OrderListDTO.StatusEnum.SHIPPED)) {
                // A null canRefund leaves these states untouched, and any status not named here
                // stays as the server sent it.
                if (rdo.getCanRefund() != null && !rdo.getCanRefund())//不能退款，标记为退款中
                    rdo.setStatus(OrderListDTO.StatusEnum.RETURNING);
            }
        }
    }
}
