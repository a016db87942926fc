/*
 * Loads the user's gift cards page by page from DataRepository and hands each page to the View. A
 * refresh resets the page counter to 1, and each successful response advances it, so later
 * non-refresh calls fetch the following page. Every request is added to the CompositeSubscription,
 * so unsubscribe cancels all of them together.
 */
package com.talromex.newretail.module.giftcard.my

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.MyGiftCardListBean
import com.talromex.newretail.model.PageRecords
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MyGiftCardPresenter @Inject constructor(
        private val mDataRepository: DataRepository,
        private val mSubscriptions: CompositeSubscription,
        private val mView: MyGiftCardContract.View
): MyGiftCardContract.Presenter {

    /**
     * This is the next page to request. It starts at 1, is reset by a refresh and is incremented
     * only in onNext, so a failed load retries the same page.
     */
    private var mPage = 1

    override fun queryMyGiftCardList(isRefresh: Boolean, canDraw: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        // Pages are requested at a fixed size of 20 items.
        val subscription = mDataRepository.queryMyGiftCardList(canDraw, mPage, 20)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    if (isRefresh) {
                        mView.showRefreshLoading()
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    if (isRefresh) {
                        mView.hideRefreshLoading()
                    }
                }
                .subscribe(object : RxSubscriber<PageRecords<MyGiftCardListBean>>() {
                    override fun onNext(t: PageRecords<MyGiftCardListBean>?) {
                        mPage++
                        mView.queryMyGiftCardListSuccess(isRefresh, t)
                    }

                    override fun onError(ex: ApiException) {
                        // Token-invalid errors are not shown as a message here.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {
        // After this call the CompositeSubscription unsubscribes any subscription added later at
        // once, so queries made afterwards have no effect.
        mSubscriptions.unsubscribe()
    }
}
