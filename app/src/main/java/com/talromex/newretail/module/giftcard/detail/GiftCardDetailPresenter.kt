/*
 * Runs the gift card detail screen's three server calls: loading a card's detail, creating a
 * refund order and moving a card's value to the account balance. Each call builds the same chain.
 * The repository observable is mapped through ServerResponseFunc, and errors go through
 * HttpResponseFunc by onErrorResumeNext. The loading dialog opens on subscribe and closes on
 * terminate, and the outcome reaches the injected view on the main thread. Every subscription
 * joins the one shared CompositeSubscription, so unsubscribe() cancels all pending calls together
 * and must be the last call made.
 */
package com.talromex.newretail.module.giftcard.detail

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.CreateGiftCardRefundOrderRequest
import com.talromex.newretail.model.api.request.TransferToBalanceRequest
import com.talromex.newretail.model.api.response.QueryGiftCardDetailResponse
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class GiftCardDetailPresenter @Inject constructor(private val mDataRepository: DataRepository, private val mSubscriptions: CompositeSubscription, private val mView: GiftCardDetailContract.View) : GiftCardDetailContract.Presenter {

    /**
     * Nothing loads here; each query starts only when its method is called.
     */
    override fun subscribe() {

    }


    /**
     * Nothing guards against repeat calls: calling twice starts two requests, and both report to
     * the view.
     */
    override fun queryGiftCardDetail(orderId: String) {

        // The first subscribeOn(io) sets where the request runs. The later subscribeOn(mainThread)
        // makes doOnSubscribe, and so showLoading, run on the UI thread.
        val subscription = mDataRepository.queryGiftCardDetail(orderId)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<QueryGiftCardDetailResponse>() {
                    override fun onNext(queryGiftCardDetailResponse: QueryGiftCardDetailResponse) {
                        // The whole response is handed to the view as it came out of
                        // ServerResponseFunc.
                        mView.queryGiftCardDetailSuccess(queryGiftCardDetailResponse)
                    }

                    override fun onError(ex: ApiException) {
                        // Errors with code 20 are dropped silently; every other error is shown to
                        // the user.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }
                    }
                })
        // Tracked so that unsubscribe() cancels this request if it is still running.
        mSubscriptions.add(subscription)
    }

    override fun createGiftCardRefundOrder(giftId: String) {

        // Only the giftId is sent, wrapped in a new CreateGiftCardRefundOrderRequest.
        val subscription = mDataRepository.createGiftCardRefundOrder(CreateGiftCardRefundOrderRequest(giftId))
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<Any>() {
                    // The response body is ignored; any emitted item only signals success to the
                    // view.
                    override fun onNext(o: Any) {
                        mView.createGiftCardRefundOrderSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        // This uses the same TOKEN_INVALID filter as queryGiftCardDetail, so a
                        // refund failing with that code leaves no message, only the closed dialog.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }

                    }
                })
        // Like the other calls, this is added after subscribe() returns, so the request may
        // already be running when it is tracked.
        mSubscriptions.add(subscription)
    }

    override fun transferToBalance(request: TransferToBalanceRequest) {
        // The caller builds the TransferToBalanceRequest, and the presenter passes it to the
        // repository unchanged.
        val subscription = mDataRepository.transferToBalance(request)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<Any>() {
                    // As with the refund, the emitted value is not read; only its arrival counts
                    // as success.
                    override fun onNext(o: Any) {
                        mView.transferToBalanceSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }
                    }
                })
        // Once unsubscribe() has run, this add cancels the new transfer request at once.
        mSubscriptions.add(subscription)

    }

    override fun unsubscribe() {
        // After this, the CompositeSubscription is unsubscribed for good, and anything added later
        // is unsubscribed at once. The presenter cannot start new requests after this call.
        mSubscriptions.unsubscribe()
    }
}
