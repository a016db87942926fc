/*
 * Fetches the member card balance from the data repository and hands it to the view as a
 * BigDecimal, falling back to zero when the value is empty or the request fails. Responses pass
 * through ServerResponseFunc and HttpResponseFunc before reaching an RxSubscriber on the main
 * thread, with showLoading and hideLoading around the request. mDataRepository must be set before
 * getMbrBalance is called, and each subscription is added to the inherited composite subscription.
 */
package com.talromex.newretail.module.paybill.paydialog

import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.base.NewBasePresenter
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PayBillDialogPresenter @Inject constructor(rootView: PayBillDialogContract.View) : NewBasePresenter<PayBillDialogContract.View>(rootView), PayBillDialogContract.Presenter {

    @Inject
    lateinit var mDataRepository: DataRepository

    /**
     * 获取会员卡余额
     */
    override fun getMbrBalance() {
        // The first subscribeOn puts the repository call on the io scheduler; the second only
        // decides where doOnSubscribe runs, so showLoading fires on the main thread.
        val subscription =
                mDataRepository
                        .getMbrBalance()
                        .map(ServerResponseFunc<String>())
                        .onErrorResumeNext(HttpResponseFunc())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { mRootView?.showLoading() }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { mRootView?.hideLoading() }
                        .subscribe(object : RxSubscriber<String>() {
                            override fun onNext(t: String) {
                                // A non-empty string such as "12.50" is parsed into 12.50; an
                                // empty string shows 0.
                                if (StringUtils.isNotEmpty(t)) {
                                    mRootView?.showMbrBalance(t.toBigDecimal())
                                } else {
                                    mRootView?.showMbrBalance(0.toBigDecimal())
                                }
                            }

                            override fun onError(ex: ApiException?) {
                                ex?.run {
                                    // Every non-null error resets the displayed balance to zero,
                                    // but the message is shown only when the code is not
                                    // TOKEN_INVALID.
                                    if (code != RxSubscriber.TOKEN_INVALID) {
                                        mRootView?.showMessage(msg, 3)
                                    }
                                    mRootView?.showMbrBalance(0.toBigDecimal())
                                } ?: throw NullPointerException()
                            }

                        })
        // When the composite is null, the subscription is not registered anywhere.
        mCompositeSubscription?.add(subscription)
    }
}
