/*
 * Runs the search screen's network calls and sends their results to the view. Each public query
 * returns early on an empty storeId. Otherwise it builds an Rx chain from DataRepository:
 * ServerResponseFunc maps the response and HttpResponseFunc turns failures into the error path.
 * Work runs on io and results arrive on the main thread, where they go to a mView success method
 * or to showMessage. Every chain is added to one shared CompositeSubscription, which unsubscribe()
 * cancels all at once, so that call belongs at the end of the view's life.
 */
package com.talromex.newretail.module.search

import android.text.TextUtils

import com.talromex.newretail.R
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.EnjoyProductBean
import com.talromex.newretail.model.HotWordBean
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.SearchProductResponse
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 *
 * SearchPresenter
 */
class SearchPresenter @Inject
/**
 * All three dependencies are injected. The one CompositeSubscription is shared by every query
 * method, and mView receives every result and message.
 */
constructor(private val mDataRepository: DataRepository,     //@Inject 让dagger2自己去创建DataRepository
                     private val mSubscriptions: CompositeSubscription, //Subscription的管理者
                     private val mView: SearchContract.View             //SearchContract.View IView实现类
) : SearchContract.Presenter {
    // Nothing starts here; requests begin only when a query method is called.
    override fun subscribe() {

    }

    override fun queryHotWords(storeId: String) {
        // An empty storeId returns before any request, so the view gets no callback at all.
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        // Work runs on the io scheduler and callbacks on the main thread. The subscription is kept
        // so that unsubscribe() can cancel it.
        val subscription = mDataRepository.queryHotWords(storeId)
                .map(ServerResponseFunc<List<HotWordBean>>())
                .onErrorResumeNext(HttpResponseFunc<List<HotWordBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<List<HotWordBean>>() {
                    override fun onNext(data: List<HotWordBean>) {
                        super.onNext(data)
                        // The list goes to the view as it arrives, with no null or empty check; an
                        // empty list still reaches queryHotWordsSuccess.
                        mView.queryHotWordsSuccess(data)
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // The second argument here is 0, where the search and cart methods pass
                        // R.string.empty.
                        mView.showMessage(ex.msg, 0)
                    }
                })
        mSubscriptions.add(subscription)
    }

    // Only storeId is checked. nameLike may be null or empty and is passed through unchanged.
    override fun querySearchProduct(storeId: String, nameLike: String?) {
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        // There is no loading hide here; only queryIntroduceProducts ends with hideLoading.
        val subscription = mDataRepository.queryDeliveryGoodsByName(storeId, nameLike)
                .map(ServerResponseFunc<SearchProductResponse>())
                .onErrorResumeNext(HttpResponseFunc<SearchProductResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<SearchProductResponse>() {
                    override fun onNext(response: SearchProductResponse?) {
                        super.onNext(response)
                        // The response is forwarded even when null, so querySearchProductSuccess
                        // must accept null.
                        mView.querySearchProductSuccess(response)
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // Errors with code 20 end without any message to the user.
                        if (ex.code == RxSubscriber.TOKEN_INVALID) {
                            return
                        }
                        // Every other error shows ex.msg, with R.string.empty as the second
                        // argument.
                        mView.showMessage(ex.msg, R.string.empty)
                    }
                })
        mSubscriptions.add(subscription)
    }

    override fun queryIntroduceProducts(storeId: String) {
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        // Only storeId changes between calls; the two integer arguments are fixed.
        val subscription = mDataRepository.queryIntroduceProducts(0, 100, storeId)
                .map(ServerResponseFunc<EnjoyProductBean>())
                .onErrorResumeNext(HttpResponseFunc<EnjoyProductBean>())
                .subscribeOn(Schedulers.io())//上述线程发布到io线程中
                .observeOn(AndroidSchedulers.mainThread())//通知给主线程
                .doAfterTerminate {
                    // doAfterTerminate runs after either onCompleted or onError. The view's
                    // loading state is therefore cleared whether the request succeeds or fails. It
                    // does not run when the subscription is cancelled by unsubscribe().
                    mView.hideLoading()
                }
                .subscribe(object : RxSubscriber<EnjoyProductBean>() {
                    override fun onNext(data: EnjoyProductBean?) {
                        super.onNext(data)
                        // A null result is dropped and the view is not called.
                        if (data != null) {
                            // On success with data, this call comes before hideLoading, because
                            // doAfterTerminate fires only after termination.
                            mView.queryIntroduceProductsSuccess(data)
                        }
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // After this message, hideLoading still runs through doAfterTerminate.
                        mView.showMessage(ex.msg, 0)
                    }
                })
        mSubscriptions.add(subscription)
    }

    // The chain has two subscribeOn calls. In RxJava 1 the one nearest the source takes effect, so
    // the request still runs on io. The android View argument is not used for the request; it is
    // only returned to mView on success.
    override fun addGoodsToShoppingCart(storeId: String, request: AddGoodsToDeliveryShoppingCartRequest.Product, view: android.view.View) {
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        // storeId is sent inside the request body together with the product.
        val subscription = mDataRepository.addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest(product = request, storeId = storeId))
                .map(ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .onErrorResumeNext(HttpResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {

                    // super.onNext is not called here. The response body is ignored, and only the
                    // view passed by the caller reaches addGoodsToShoppingCartSuccess.
                    override fun onNext(response: UpdateGoodsToDeliveryShoppingCartResponse) {
                        // The same view the caller passed in is handed back on success.
                        mView.addGoodsToShoppingCartSuccess(view)
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // As in querySearchProduct, code 20 produces no message.
                        if (ex.code == RxSubscriber.TOKEN_INVALID) {
                            return
                        }
                        mView.showMessage(ex.msg, R.string.empty)
                    }


                })
        // Rapid repeated taps each add their own subscription, and nothing here cancels an earlier
        // add that is still running.
        mSubscriptions.add(subscription)
    }

    override fun queryDeliveryShoppingCart(storeId: String) {
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        // This uses the V2 cart query, and the whole response object is passed to the view.
        val subscription = mDataRepository.queryDeliveryShoppingCartV2(storeId)
                .map(ServerResponseFunc<QueryDeliveryShoppingCartV2Response>())
                .onErrorResumeNext(HttpResponseFunc<QueryDeliveryShoppingCartV2Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxSubscriber<QueryDeliveryShoppingCartV2Response>() {
                    override fun onNext(response: QueryDeliveryShoppingCartV2Response) {
                        // As in addGoodsToShoppingCart, super.onNext is skipped and the response
                        // is forwarded without a null check.
                        mView.queryShoppingCartSuccess(response)
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // As in querySearchProduct, code 20 produces no message.
                        if (ex.code == RxSubscriber.TOKEN_INVALID) {
                            return
                        }
                        // This error handling matches querySearchProduct and
                        // addGoodsToShoppingCart, so the three methods report cart and search
                        // failures the same way.
                        mView.showMessage(ex.msg, R.string.empty)
                    }
                })
        mSubscriptions.add(subscription)
    }


    // This cancels only the subscriptions added to mSubscriptions. Later queries on this presenter
    // are cancelled as soon as they are added.
    override fun unsubscribe() {
        mSubscriptions.unsubscribe()
    }

}
