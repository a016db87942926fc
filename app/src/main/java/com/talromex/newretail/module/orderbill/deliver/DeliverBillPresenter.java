/*
 * Drives the deliver order list. It pages through the current and the history order lists via
 * DataRepository, runs each request on the IO scheduler and hands the records to the view on the
 * main thread. Both lists share the status, type and page size and feed the same view callbacks: a
 * fresh load replaces the list and a load-more appends to it. Separate page counters advance
 * before each load-more and step back when the request fails or returns no records. Confirming
 * receipt cancels every pending request, rolls back any unfinished load-more, then reloads the
 * first current page and broadcasts a refresh event.
 */
package com.talromex.newretail.module.orderbill.deliver;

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
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
public class DeliverBillPresenter implements DeliverBillContract.Presenter {

    private DataRepository mDataRepository;
    private final DeliverBillContract.View mView;
    private CompositeSubscription mSubscriptions;
    private Constant.BillType billType;

    private List<OrderListDTO> orderBillList = new ArrayList<>();
    private String type;
    private String status;
    /**
     * 1-based page of the current list. It is advanced before a load-more request and stepped back
     * if that request fails, so it names the last page that loaded.
     */
    private int page = 1;
    /**
     * 1-based page of the history list, moved and rolled back the same way as page.
     */
    private int hisPage = 1;
    /**
     * Page size sent with every request and also the end test: a page with fewer records than this
     * is the last.
     */
    private int pageSize = 15;
    /**
     * Most recent load-more request of either list, kept so receiveOrderBill can tell whether one
     * is still running.
     */
    private Subscription loadMoreSubscription;
    /**
     * Which counter that request advanced: true for hisPage, false for page.
     */
    private boolean loadMoreIsHis;

    /**
     * Hands itself to the view through setPresenter, so building the presenter is how the view
     * gets it.
     */
    DeliverBillPresenter(DataRepository mDataRepository, DeliverBillContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every pending request but leaves the composite usable, which
        // receiveOrderBill relies on when it adds a new request right after.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Bundle bundle) {
        // With no bundle nothing is loaded. The bill type and the type string are read only when a
        // bill type is present, but the first page is loaded either way.
        if (bundle != null) {
            if (bundle.getSerializable(IntentStart.BILLTYPE) != null) {
                this.billType = (Constant.BillType) bundle.getSerializable(IntentStart.BILLTYPE);
                this.type = bundle.getString("type");
                this.setType(this.type);
                this.setBillType(this.billType);
            }
            if (bundle.getSerializable("orderStatus") != null) {
                // Kept as the toString of whatever was stored; when absent, status stays null and
                // the requests send a list holding one null entry.
                this.status = bundle.getSerializable("orderStatus").toString();
            }
            prepareInitData(false);
        }
    }

    @Override
    public void prepareInitData(final boolean isLoadMore) {
        // The counter moves before the request. For example, a load-more after page 2 asks for
        // page 3, and a failure sets the counter back to 2, so the next load-more asks for page 3
        // again.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        mView.showProgressDialog();
        ArrayList<String> list = new ArrayList<>();
        list.add(status);
        Subscription subscription =
                mDataRepository
                        .queryOrderBillList(new Integer(page), new Integer(pageSize), null, null, list,
                                Business.RETAIL_CATERING.toString(), getType())
                        .map(new ServerResponseFunc<PageResultOrderListDTO>())
                        .onErrorResumeNext(new HttpResponseFunc<PageResultOrderListDTO>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new RxSubscriber<PageResultOrderListDTO>() {
                                    @Override
                                    public void onNext(PageResultOrderListDTO pageResultOrderListDTO) {
                                        super.onNext(pageResultOrderListDTO);
                                        // A null response or null records leaves the list
                                        // unchanged. On load-more it is handled like a failure:
                                        // the page rolls back and the view gets an empty list.
                                        if (pageResultOrderListDTO != null && pageResultOrderListDTO.getRecords() != null) {
                                            if (isLoadMore) {
                                                // Fewer records than pageSize marks the last page:
                                                // with pageSize 15, a page of 9 records ends
                                                // load-more, while a page of 15 leaves it open.
                                                if (pageResultOrderListDTO.getRecords().size() < pageSize) {
                                                    mView.loadMoreComplete(true, pageResultOrderListDTO.getRecords());
                                                } else {
                                                    mView.loadMoreComplete(false, pageResultOrderListDTO.getRecords());
                                                }
                                            } else {
                                                // A fresh load replaces the view's list with these
                                                // records.
                                                mView.reflashComplete(pageResultOrderListDTO.getRecords());
                                            }
                                        }
                                        if (isLoadMore && (pageResultOrderListDTO == null || pageResultOrderListDTO.getRecords() == null)) {
                                            page--;
                                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                                        }
                                        mView.hideProgressDialog();
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        List<OrderListDTO> list = new ArrayList<OrderListDTO>();
                                        // An empty list still goes to the view on failure so it
                                        // can finish its refresh or load-more state; a failed
                                        // load-more also steps the counter back.
                                        if (isLoadMore) {
                                            page--;
                                            mView.loadMoreComplete(false, list);
                                        } else {
                                            mView.reflashComplete(list);//为了在获取数据失败时，显示正确的空图
                                        }
                                        mView.hideProgressDialog();
                                        // No error toast is shown for a token-invalid code.
                                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                                            mView.showErrorMessage(e.message, R.string.empty);
                                        }
                                    }
                                });
        // Only load-more requests are remembered, along with the list they belong to, so
        // receiveOrderBill can roll back the right counter if it cancels them.
        if (isLoadMore) {
            loadMoreSubscription = subscription;
            loadMoreIsHis = false;
        }
        // Added to the composite so unsubscribe() cancels it.
        mSubscriptions.add(subscription);
    }

    @Override
    public void queryHisOrderBillList(final boolean isLoadMore) {
        if (isLoadMore) {
            hisPage++;
        } else {
            hisPage = 1;
        }
        mView.showProgressDialog();
        ArrayList<String> list = new ArrayList<>();
        list.add(status);
        Subscription subscription =
                mDataRepository
                        .queryHisOrderBillList(new Integer(hisPage), new Integer(pageSize), null, null, list,
                                Business.RETAIL_CATERING.toString(), getType())
                        .map(new ServerResponseFunc<PageResultOrderListDTO>())
                        .onErrorResumeNext(new HttpResponseFunc<PageResultOrderListDTO>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new RxSubscriber<PageResultOrderListDTO>() {
                                    @Override
                                    public void onNext(PageResultOrderListDTO pageResultOrderListDTO) {
                                        super.onNext(pageResultOrderListDTO);
                                        if (pageResultOrderListDTO != null && pageResultOrderListDTO.getRecords() != null) {
                                            if (isLoadMore) {
                                                if (pageResultOrderListDTO.getRecords().size() < pageSize) {
                                                    mView.loadMoreComplete(true, pageResultOrderListDTO.getRecords());
                                                } else {
                                                    mView.loadMoreComplete(false, pageResultOrderListDTO.getRecords());
                                                }
                                            } else {
                                                mView.reflashComplete(pageResultOrderListDTO.getRecords());
                                            }
                                        }
                                        // Missing records on a load-more: step hisPage back and
                                        // close load-more with nothing, as for the current list.
                                        if (isLoadMore && (pageResultOrderListDTO == null || pageResultOrderListDTO.getRecords() == null)) {
                                            hisPage--;
                                            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
                                        }
                                        mView.hideProgressDialog();
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        List<OrderListDTO> list = new ArrayList<OrderListDTO>();
                                        if (isLoadMore) {
                                            hisPage--;
                                            mView.loadMoreComplete(false, list);
                                        } else {
                                            mView.reflashComplete(list);
                                        }
                                        mView.hideProgressDialog();
                                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                                            mView.showErrorMessage(e.message, R.string.empty);
                                        }
                                    }
                                });
        if (isLoadMore) {
            loadMoreSubscription = subscription;
            loadMoreIsHis = true;
        }
        mSubscriptions.add(subscription);
    }

    @Override
    public Constant.BillType getBillType() {
        return billType;
    }

    @Override
    public void setBillType(Constant.BillType type) {
        this.billType = type;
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
    public void receiveOrderBill(String orderBillId) {
        mView.showProgressDialog();
        // A load-more still running here is about to be cancelled by unsubscribe(), so its counter
        // is stepped back and the view's load-more is closed with no records. Without this, the
        // next load-more would skip a page.
        if (loadMoreSubscription != null && !loadMoreSubscription.isUnsubscribed()) {
            if (loadMoreIsHis) {
                hisPage--;
            } else {
                page--;
            }
            mView.loadMoreComplete(false, new ArrayList<OrderListDTO>());
        }
        // Cleared so a request that finished or was cancelled is not rolled back a second time by
        // a later call.
        loadMoreSubscription = null;
        // Cancels every pending list request before confirming, so no late page lands after the
        // reload below.
        unsubscribe();
        Subscription subscription =
                mDataRepository.confirmOrderBill(orderBillId)
                        .map(new ServerResponseFunc<String>())
                        .onErrorResumeNext(new HttpResponseFunc<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new RxSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        List<String> orderStatusList = new ArrayList<String>();
                                        orderStatusList.add(OrderListDTO.StatusEnum.SHIPPED.toString());
                                        // Reloads the first page of the current list, not history;
                                        // that load also hides the progress dialog shown above.
                                        // The posted event with reflash true lets other EventBus
                                        // subscribers refresh.
                                        prepareInitData(false);
                                        EventReflashMineOrder erm = new EventReflashMineOrder();
                                        erm.setReflash(true);
                                        EventBus.getDefault().post(erm);
                                    }

                                    @Override
                                    protected void onError(ApiException e) {
                                        super.onError(e);
                                        // On failure the dialog is hidden here, since no reload
                                        // runs.
                                        mView.hideProgressDialog();
                                        if (e.code != RxSubscriber.TOKEN_INVALID) {
                                            mView.showErrorMessage(e.message, R.string.empty);
                                        }
                                    }
                                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void cancelOrderBill(String orderBillId) {

    }
}
