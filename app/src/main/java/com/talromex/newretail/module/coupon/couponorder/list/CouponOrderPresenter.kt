/*
 * Runs the coupon order list screen's requests. Each method builds an Rx chain on the repository,
 * maps the server reply with ServerResponseFunc, routes errors through HttpResponseFunc, works on
 * the io scheduler and delivers results on the main thread. Every resulting subscription goes into
 * the shared CompositeSubscription. Paging state lives in mPage, which only getCouponOrderList
 * reads and advances.
 */
package com.talromex.newretail.module.coupon.couponorder.list

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.CouponOrderListRequest
import com.talromex.newretail.model.api.response.CouponOrdersResponse
import com.talromex.newretail.model.swagger.CouponRefundDTO
import com.talromex.newretail.model.swagger.InsertRefundDetailsDTO

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CouponOrderPresenter @Inject
constructor(private val mDataRepository: DataRepository,
            private val mSubscriptions: CompositeSubscription,
            private val mView: CouponOrderContract.View) : CouponOrderContract.Presenter {


    // Next page to request, starting at 1. It moves forward only after a non-null page arrives, so
    // a failed load retries the same page. After two successful loads it reads 3.
    private var mPage = 1

    override fun getCouponOrderList(isRefresh: Boolean) {

        if (isRefresh) {
            mPage = 1
        }

        // A missing user or member gives a null id, which is still sent in the request.
        val id = mDataRepository.getUser()?.member?.id
        // Asks for 15 records of page mPage.
        val subscription = mDataRepository
            .getCouponOrderList(CouponOrderListRequest(id, mPage, 15, true))
            .map(ServerResponseFunc())
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // doAfterTerminate runs after both success and error, so a refresh always clears
                // its indicator. Loads for later pages leave it alone.
                if (isRefresh) {
                    mView.hidePullToRefreshLoading()
                }
            }
            .subscribe(object : RxSubscriber<CouponOrdersResponse>() {
                override fun onNext(t: CouponOrdersResponse?) {
                    t?.let {
                        // Incremented before the view is told, so while the view handles page n,
                        // mPage already points at n+1.
                        mPage++
                        mView.getCouponOrderListSuccess(it)
                    }
                }

                override fun onError(ex: ApiException) {
                    // A token-invalid error shows no message; any other error shows its msg.
                    if (ex.code != RxSubscriber.TOKEN_INVALID) {
                        mView.showMessage(ex.msg)
                    }
                }
            })
        mSubscriptions.add(subscription)
    }

    override fun cancelCouponOrder(id: String) {
        // The reply body is ignored; any onNext counts as a successful cancel.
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

    override fun refundCouponOrder(orderId: String, couponService: String) {
        val couponCouponRefundReqDTO  = CouponRefundDTO()
        val insertRefundDetailsReqDTOS = mutableListOf<InsertRefundDetailsDTO>()
        couponCouponRefundReqDTO.let {
            it.applyReason = ""
            it.descriptionImageUrls = ""
            it.refundDetails = insertRefundDetailsReqDTOS
            if (!"HD".equals(couponService, true)) {
                it.setCouponCode(orderId)
            } else {
                it.externalCardNum = orderId
            }
        }
        // Only the order id reaches the refund call. doOnSubscribe sits between the two
        // subscribeOn calls, so showLoading runs on the main thread before the work moves to io.
        // doOnTerminate hides loading after either success or error.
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

    // Does nothing; data loads only when a request method is called.
    override fun subscribe() {

    }

    override fun unsubscribe() {
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added
        // later at once. After this call, requests from this presenter never reach the view.
        mSubscriptions.unsubscribe()
    }

}
