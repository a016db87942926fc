/*
 * Loads gift card amounts and styles and creates gift card orders for the choose-gift-card view.
 * Each of the three methods builds the same chain. The repository call is mapped through
 * ServerResponseFunc, errors are passed to HttpResponseFunc through onErrorResumeNext, and the
 * request runs on the io scheduler. Results come back on the main thread to an RxSubscriber, whose
 * onNext hands data to the view and whose onError shows the message unless the code is the
 * token-invalid one. Only order creation shows and hides a loading indicator.
 */
package com.talromex.newretail.module.giftcard.choose

import android.text.TextUtils
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.GiftCardMoneyBean
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Each request is added to mSubscriptions, so unsubscribe cancels any request still in flight.
 */
class ChooseGiftCardPresenter @Inject constructor(private val mDataRepository: DataRepository,
                                                  private val mSubscriptions: CompositeSubscription,
                                                  private val mView: ChooseGiftCardContract.View)
    : ChooseGiftCardContract.Presenter {

    override fun createGiftCardOrder(request: CreateGiftCardOrderRequest) {
        mSubscriptions.add(mDataRepository.createGiftCardOrder(request)
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                    // This action runs on the main thread because of the subscribeOn(mainThread)
                    // placed after it. The earlier subscribeOn(io) still decides where the request
                    // itself runs.
                    mView.showLoading()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate({ mView.hideLoading() })
                .subscribe(object : RxSubscriber<String>() {
                    // hideLoading is called in doOnTerminate, which fires just before onCompleted
                    // or onError. So the indicator is still showing while this forwards the id.
                    override fun onNext(t: String) {
                        mView.createGiftCardOrderSuccess(t)
                    }

                    override fun onError(ex: ApiException) {
                        // Errors with code 20 are not shown to the user. Every other code shows
                        // its message.
                        if(ex.code != RxSubscriber.TOKEN_INVALID){
                            mView.showMessage(ex.msg)
                        }
                    }

                }))
    }

    /**
     * The doOnSubscribe and doAfterTerminate actions here are empty, so this request shows no
     * loading indicator. If it fails with the token-invalid code, the view hears nothing at all.
     */
    override fun queryGiftCardMoney() {
        mSubscriptions.add(mDataRepository.queryGiftCardMoney()
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate({ })
                .subscribe(object : RxSubscriber<ArrayList<GiftCardMoneyBean>>() {
                    override fun onNext(t: ArrayList<GiftCardMoneyBean>?) {
                        // A null or empty list is dropped without calling the view.
                        if(t != null && t.isNotEmpty()){
                            mView.queryGiftCardMoneySuccess(t)
                        }
                    }

                    override fun onError(ex: ApiException) {
                        // This is the same rule as order creation: a token-invalid error stays
                        // silent.
                        if(ex.code != RxSubscriber.TOKEN_INVALID){
                            mView.showMessage(ex.msg)
                        }
                    }

                }))
    }

    /**
     * Like queryGiftCardMoney, this shows no loading indicator.
     */
    override fun queryGiftCardStyles() {
        mSubscriptions.add(mDataRepository.queryGiftCardStyle()
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate({ })
                .subscribe(object : RxSubscriber<QueryGiftCardStyleResponse>() {
                    override fun onNext(t: QueryGiftCardStyleResponse?) {
                        // A null response is dropped without calling the view.
                        t?.let {
                            if(it.records != null){
                                // filterNotNull removes null entries but keeps the call. For
                                // example, records of [null, null] still reach the view as an
                                // empty list, unlike the money request, which drops empty results.
                                mView.queryGiftCardStylesSuccess(it.records.filterNotNull().toMutableList())
                            }
                        }
                    }

                    override fun onError(ex: ApiException) {
                        if(ex.code != RxSubscriber.TOKEN_INVALID){
                            // Unlike the other two requests, this one also suppresses an error
                            // whose message is empty.
                            if(!TextUtils.isEmpty(ex.msg)){
                                mView.showMessage(ex.msg)
                            }
                        }
                    }

                }))
    }

    /**
     * Nothing starts here. Each request begins only when its own method is called.
     */
    override fun subscribe() {
    }

    /**
     * A CompositeSubscription cannot be reused once unsubscribed. Any later add unsubscribes the
     * new subscription at once, so this presenter makes no further requests.
     */
    override fun unsubscribe() {
        mSubscriptions.unsubscribe()
    }
}
