/*
 * Loads the score-mall order records page by page and hands each page to the view. queryRecord is
 * the single entry point: it moves the page counter, shows the progress dialog and requests orders
 * of the score business type off the main thread. Back on the main thread it calls refreshComplete
 * or loadMoreComplete, and on failure it passes an empty list. Every request joins one
 * CompositeSubscription, which unsubscribe clears.
 */
package com.talromex.newretail.module.scoremall.record;

import com.talromex.newretail.R;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 积分商城兑换记录 Presenter
 */

public class ScoreRecordPresenter implements ScoreRecordContract.Presenter {
    private DataRepository mDataRepository;
    private final ScoreRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    List<OrderListDTO> orderList;


    /**
     * The 1-based number of the last requested page. A refresh resets it, a load-more advances it,
     * and a failed load-more steps it back.
     */
    private int page = 1;

    @Inject
    ScoreRecordPresenter(DataRepository repo,ScoreRecordContract.View view) {
        this.mDataRepository = repo;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        // The presenter registers itself with the view as soon as it is built, so the view can
        // call back without separate wiring.
        mView.setPresenter(this);
        orderList = new ArrayList<>();
    }

    @Override
    public void prepareInitData() {
        this.queryRecord(false);
    }

    /**
     * Returns the list created in the constructor. queryRecord sends pages to the view callbacks
     * and does not add them to this list.
     */
    @Override
    public List<OrderListDTO> getDataList(){
        return orderList;
    }

    /**
     * When isLoadMore is true, the request asks for the page after the current one; when false, it
     * restarts from page 1. For example, at page 3 a load-more requests 4 and a refresh requests
     * 1.
     */
    @Override
    public void queryRecord(final boolean isLoadMore) {
        //以下是获取积分商城订单列表的参数
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        mView.showProgressDialog();
        // The page size is fixed at 15. The request runs on the io scheduler and the callbacks run
        // on the main thread, so every view call happens on the UI thread.
        Subscription subscription = mDataRepository.queryScopeOrderBillList(new Integer(page), new Integer(15),null, null, null, Business.SCORE.toString(), null)
                .map(new ServerResponseFunc<PageResultOrderListDTO>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultOrderListDTO>(){
                    @Override
                    public void onNext(PageResultOrderListDTO orderRecords) {
                        super.onNext(orderRecords);
                        mView.hideProgressDialog();
                        // If the body or its record list is null, only the dialog is hidden and no
                        // list callback is made.
                        if (orderRecords != null && orderRecords.getRecords() != null) {
                            if (isLoadMore) {
                                // isToLast becomes true once the returned page reaches the page
                                // count. For example, page 2 of 5 gives false and page 5 of 5
                                // gives true.
                                if (orderRecords.getPage() < orderRecords.getPageCount()) {
                                    mView.loadMoreComplete(false, orderRecords.getRecords());
                                } else {
                                    mView.loadMoreComplete(true, orderRecords.getRecords());
                                }
                            } else {
                                mView.refreshComplete(orderRecords.getRecords());
                            }
                        }
                    }

                    /**
                     * 统一处理服务器返回的错误信息；
                     */
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.hideProgressDialog();
                        // An empty list goes to the same callback that a success would use.
                        List<OrderListDTO> orderListDTOs = new ArrayList<OrderListDTO>();
                        if (isLoadMore) {
                            // This undoes the earlier increment so the next load-more retries the
                            // same page: if page 4 fails, the counter returns to 3 and the next
                            // request asks for 4 again.
                            page--;
                            mView.loadMoreComplete(false, orderListDTOs);
                        }else {
                            mView.refreshComplete(orderListDTOs);
                        }
                        // Token-invalid errors show no message here. All other errors are shown
                        // with R.string.empty as the second argument.
                        if (e.code != RxSubscriber.TOKEN_INVALID){
                            mView.showErrorMessage(e.message,R.string.empty);
                        }
                    }

                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clearing unsubscribes every pending request, so no callback reaches the view afterwards,
        // and the composite can still accept new requests.
        mSubscriptions.clear();
    }

}
