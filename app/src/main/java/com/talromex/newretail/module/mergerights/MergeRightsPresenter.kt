/*
 * Runs the three merge-rights requests, each through the same Rx pipeline. The repository call is
 * mapped by ServerResponseFunc and its failures by HttpResponseFunc. It runs on the IO scheduler
 * and delivers results on the main thread. Each subscription joins mSubscriptions, so unsubscribe
 * cancels any request still running. Errors with code 20 are ignored, and any other error shows
 * its message through the view.
 */
package com.talromex.newretail.module.mergerights

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.request.SendSmsRequest
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.MergeMemberRequest
import com.talromex.newretail.model.api.request.VerifyPhoneRequest
import com.talromex.newretail.model.api.response.ValidateTransferOutMobileResponse

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * All three collaborators come from MergeRightsModule, and the CompositeSubscription is shared by
 * every request this presenter starts.
 */
class MergeRightsPresenter @Inject constructor(private val mDataRepository: DataRepository,
    private val mSubscriptions: CompositeSubscription,
    private val mView: MergeRightsContract.View) : MergeRightsContract.Presenter {

    override fun subscribe() {

    }

    override fun queryOutAccountAssets(request: VerifyPhoneRequest) {
        // Unlike the other two requests, this one shows no loading indicator because its
        // doOnSubscribe and doOnTerminate are empty.
        val subscription = mDataRepository.validateTransferOutMobile(request)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { }
                .subscribe(object : RxSubscriber<ValidateTransferOutMobileResponse>() {
                    override fun onNext(t: ValidateTransferOutMobileResponse) {
                        mView.queryOutAccountAssetsSuccess(t, request)
                    }

                    override fun onError(ex: ApiException) {
                        when (ex.code) {
                            // Code 20 is silently dropped, so the view gets neither a message nor
                            // a success callback.
                            20 -> {
                            }
                            else -> mView.showMessage(ex.msg)
                        }
                    }
                })
        // Tracked so that unsubscribe can cancel the request if the screen goes away.
        mSubscriptions.add(subscription)
    }

    override fun getVerifyCode(phone: String) {
        val subscription = mDataRepository.sendSms(SendSmsRequest(phone))
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<String>() {
                    // The response body is ignored; only success is reported.
                    override fun onNext(t: String) {
                        mView.getVerifyCodeSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        when (ex.code) {
                            20 -> {
                            }
                            else -> mView.showMessage(ex.msg)
                        }
                    }


                })
        mSubscriptions.add(subscription)
    }

    override fun unsubscribe() {
        // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added later, so
        // requests started after this call are cancelled at once.
        mSubscriptions.unsubscribe()
    }

    override fun mergeMember(request: MergeMemberRequest) {
        val subscription = mDataRepository.mergeMember(request)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { mView.hideLoading() }
                .subscribe(object : RxSubscriber<Any>() {
                    // The result payload is unused; any successful response counts as a completed
                    // merge.
                    override fun onNext(t: Any) {
                        mView.mergeMemberSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        when (ex.code) {
                            20 -> {
                            }
                            else -> mView.showMessage(ex.msg)
                        }
                    }
                })
        mSubscriptions.add(subscription)
    }
}
