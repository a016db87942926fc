/*
 * Sends a give-away gift card request through the repository and reports the outcome to the view.
 * The request's Observable is mapped, has its errors resumed through HttpResponseFunc, runs on an
 * I/O thread and delivers on the main thread. The loading dialog is shown on subscribe and hidden
 * on terminate. Each subscription goes into the shared CompositeSubscription, so unsubscribe
 * cancels them all at once.
 */
package com.talromex.newretail.module.giftcard.handsel

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.GiveawayGiftCardRequest

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class HandselGiftCardPresenter @Inject constructor(
        private val mDataRepository: DataRepository,
        private val mSubscriptions: CompositeSubscription,
        private val mView: HandselGiftCardContract.View
) : HandselGiftCardContract.Presenter {

    override fun giveawayGiftCard(request: GiveawayGiftCardRequest) {
        val sub = mDataRepository.giveawayGiftCard(request)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<Any>(){
                    override fun onNext(t: Any?) {
                        mView.giveawayGiftCardSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        // errors with code 20 are not shown to the user
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }
                    }
                })
        mSubscriptions.add(sub)
    }

    override fun subscribe() {

    }

    /**
     * After CompositeSubscription.unsubscribe, any subscription added later is unsubscribed at
     * once, so giveawayGiftCard calls made after this get no result.
     */
    override fun unsubscribe() {
        mSubscriptions.unsubscribe()
    }
}
