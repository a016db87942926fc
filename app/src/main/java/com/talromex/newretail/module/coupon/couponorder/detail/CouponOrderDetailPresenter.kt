/*
 * Backs the coupon order detail screen: loading one order, cancelling it, refunding it, and
 * fetching and acknowledging a popup. Each method builds an Rx chain from a DataRepository call,
 * maps the server reply with ServerResponseFunc, routes failures through HttpResponseFunc, and
 * delivers results to the view on the main thread. Every resulting subscription goes into one
 * shared CompositeSubscription, so unsubscribe cancels all pending requests at once. Calls can be
 * made in any order, but none after unsubscribe.
 */
package com.talromex.newretail.module.coupon.couponorder.detail

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.response.CouponOrderDetailResponse
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.model.swagger.CouponRefundDTO
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Built by injection from the repository, a subscription container and the view. The presenter
 * keeps the container for its whole life and empties it in unsubscribe.
 */
class CouponOrderDetailPresenter @Inject
constructor(private val mDataRepository: DataRepository,
            private val mSubscriptions: CompositeSubscription,
            private val mView: CouponOrderDetailContract.View) : CouponOrderDetailContract.Presenter {


    private var mPage = 1

    // Loads one order by id. A null result reaches no view callback, so the screen keeps whatever
    // it showed before.
    override fun getCouponOrder(id: String) {
        // As in refundCouponOrder, the io subscribeOn nearest the source decides where the request
        // runs. observeOn then moves onNext and onError to the main thread, so the view may be
        // touched in the callbacks.
        val subscription = mDataRepository
            .getCouponOrder(id)
            .map(ServerResponseFunc())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<CouponOrderDetailResponse>() {
                override fun onNext(t: CouponOrderDetailResponse?) {
                    t?.let {
                        mView.getCouponOrderDetailSuccess(it)
                    }
                }

                override fun onError(ex: ApiException) {
                    // Errors with code 20 are dropped silently. Any other code shows its message.
                    if (ex.code != RxSubscriber.TOKEN_INVALID) {
                        mView.showMessage(ex.msg)
                    }
                }
            })
        // Added so that unsubscribe cancels the request if it is still pending.
        mSubscriptions.add(subscription)
    }

    // Cancels the order by id. Any emitted value counts as success, because onNext ignores its
    // payload and only tells the view that cancelling worked.
    override fun cancelCouponOrder(id: String) {
        val subscription = mDataRepository.cancelCouponOrder(id)
            .map(ServerResponseFunc())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<Any>() {
                override fun onNext(t: Any?) {
                    mView.cancelCouponOrderSuccess()
                }

                override fun onError(ex: ApiException) {
                    if (ex.code != RxSubscriber.TOKEN_INVALID) {
                        mView.showMessage(ex.msg)
                    }
                }
            })
        mSubscriptions.add(subscription)
    }

    // Reports success to the view whatever string the server returns. Errors other than the token
    // code appear as messages, and the loader is hidden in both cases.
    override fun refundCouponOrder(orderId: String, couponService: String) {
        val couponCouponRefundReqDTO  = CouponRefundDTO()
        val insertRefundDetailsReqDTOS = mutableListOf<InsertRefundDetailsDTO>()
        couponCouponRefundReqDTO.let {
            it.applyReason = ""
            it.descriptionImageUrls = ""
            it.refundDetails = insertRefundDetailsReqDTOS
            // HD is matched ignoring case, so hd or Hd also take the externalCardNum branch.
            if (!"HD".equals(couponService, true)) {
                it.setCouponCode(orderId)
            } else {
                it.externalCardNum = orderId
            }
        }
        // doOnSubscribe sits below the mainThread subscribeOn, so showLoading runs on the main
        // thread. The repository call still runs on io, because the subscribeOn nearest the source
        // is applied first. doOnTerminate hides the loader on success and on failure.
        val subscription = mDataRepository
            .refundCouponOrderNew(orderId)
            .map(ServerResponseFunc())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { mView.hideLoading() }
            .subscribe(object : RxSubscriber<String>() {
                override fun onNext(t: String?) {
                    mView.refundOrderSuccess()
                }

                override fun onError(ex: ApiException) {
                    if (ex.code != RxSubscriber.TOKEN_INVALID) {
                        mView.showMessage(ex.msg)
                    }
                }
            })
        mSubscriptions.add(subscription)
    }

    // onError is not overridden here, so a failure gets RxSubscriber's own handling and the view
    // shows no message. There is also no loader for this request.
    override fun getPop(popupTiming: Int) {
        // Emissions are held 1500 ms before mapping. A response received at 200 ms reaches
        // getPopSuccess at about 1700 ms.
        val subscription = mDataRepository.getPop(popupTiming)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<GetPopResponse>() {
                    // getPopResponse may be null and is passed to the view as it is. super.onNext
                    // runs first, so the base subscriber's handling comes before the view is
                    // updated.
                    override fun onNext(getPopResponse: GetPopResponse?) {
                        super.onNext(getPopResponse)
                        mView.getPopSuccess(getPopResponse)
                    }
                })

        mSubscriptions.add(subscription)

    }

    // Acknowledges the popup by id. Like getPop, it leaves onError to RxSubscriber, so a failed
    // acknowledgement is not shown to the user.
    override fun popCallback(id: String) {
        // popCallbackSuccess gets the same 1500 ms hold as getPop.
        val subscription = mDataRepository.popCallback(id)
                .delay(1500, TimeUnit.MILLISECONDS)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<Any>() {
                    // The payload is not read; arriving at all is what triggers
                    // popCallbackSuccess.
                    override fun onNext(`object`: Any) {
                        super.onNext(`object`)
                        mView.popCallbackSuccess()
                    }
                })

        mSubscriptions.add(subscription)
    }

    // Does nothing, so attaching the view starts no request. Work begins only when the view calls
    // one of the methods above.
    override fun subscribe() {

    }

    override fun unsubscribe() {
        // An unsubscribed CompositeSubscription immediately cancels anything added later. After
        // this call, new requests from this presenter never deliver.
        mSubscriptions.unsubscribe()
    }

}
