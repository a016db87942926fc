/*
 * Loads the gift card transaction history one page at a time and hands each page to the view,
 * keeping the current page number as state shared between calls. A refresh resets that page to 1
 * and wraps the request in the pull-to-refresh indicator. Each successful response moves the page
 * forward, so the next non-refresh call fetches the following page. Results are delivered on the
 * main thread, and every subscription is collected so that unsubscribe can cancel it.
 */
package com.talromex.newretail.module.giftcard.history

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.GiftCardHistoryBean
import com.talromex.newretail.model.PageRecords
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

/**
 * 礼品卡交易明细
 */
class GiftCardHistoryPresenter @Inject constructor(
        private val mDataRepository: DataRepository,
        private val mSubscriptions: CompositeSubscription,
        private val mView: GiftCardHistoryContract.View) : GiftCardHistoryContract.Presenter {

    /**
     * Next page to request. It only grows in onNext, so a failed load is retried on the same page
     * by the next call.
     */
    private var mPage = 1

    override fun queryGiftCardHistory(isRefresh: Boolean) {
        if (isRefresh) mPage = 1
        val subscription = mDataRepository.queryGiftCardHistory(
                mDataRepository.user.member.id, mPage)
                .map(ServerResponseFunc<PageRecords<GiftCardHistoryBean>>())
                .onErrorResumeNext(HttpResponseFunc<PageRecords<GiftCardHistoryBean>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Placed before subscribeOn(mainThread), so this view call runs on the main
                    // thread and not on the io scheduler.
                    if (isRefresh) mView.showPullToRefreshLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    if (isRefresh) mView.hidePullToRefreshLoading()
                }
                .subscribe(object : RxSubscriber<PageRecords<GiftCardHistoryBean>>() {
                    override fun onError(ex: ApiException) {
                        // A token-invalid error shows no message to the user.
                        if (ex.code != RxSubscriber.TOKEN_INVALID)//错误码 20 不提示
                            mView.showMessage(ex.msg)
                    }

                    override fun onNext(t: PageRecords<GiftCardHistoryBean>) {
                        // The page advances before the view sees the data. After page 1 arrives,
                        // mPage is 2, so a later load-more call fetches page 2.
                        mPage++
                        mView.queryGiftCardHistory(isRefresh, t)
                    }

                })
        mSubscriptions.add(subscription)
    }

    override fun unsubscribe() {
        // Once the CompositeSubscription is unsubscribed, it also unsubscribes anything added to
        // it later. Queries made after this point deliver nothing.
        mSubscriptions.unsubscribe()
    }

    override fun subscribe() {
    }

}
