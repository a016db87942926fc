/*
 * Loads the current user's offline orders in pages of twenty and passes each page to the view. A
 * page counter is reset to 1 on refresh and advanced after each non-null response. Each query
 * builds an Rx chain that unwraps the server response and converts errors. The request runs on the
 * io scheduler and results arrive on the main thread, with load-more or refresh indicators shown
 * and hidden around it. All query subscriptions gather in one CompositeSubscription, so
 * unsubscribe cancels any that are pending; subscribe does nothing.
 */
package com.talromex.newretail.module.offlineorder.list

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.QueryOfflineOrdersRequest
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ArriveStoreOrdersPresenter @Inject constructor(dataRepository: DataRepository,
                                                  compositeSubscription: CompositeSubscription,
                                                  view: ArriveStoreOrdersContract.View): ArriveStoreOrdersContract.Presenter  {
    /**
     * Page number sent with the next request; it is only advanced when a non-null response
     * arrives, so a failed load-more asks for the same page again.
     */
    private var mPage = 1
    private val mSubscriptions = compositeSubscription
    private val mDataRepository = dataRepository
    private val mView = view

    override fun subscribe() {

    }

    override fun queryOfflineOrders(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        val user = mDataRepository.getUser()
        val subscription = mDataRepository
                .queryOfflineOrders(QueryOfflineOrdersRequest(user?.member?.hdMbrId,mPage,20))
                .map(ServerResponseFunc())
                .onErrorResumeNext(HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                    // Only a load-more shows its spinner here; for a refresh this method only
                    // hides the indicator after the request ends.
                    if (!isRefresh) {
                    mView.showLoadMoreLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate({
                    // Runs after both completion and error, so the matching indicator is hidden on
                    // either path.
                    if (isRefresh) {
                    mView.hideRefreshLoading()
                    } else {
                        mView.hideLoadMoreLoading()
                    }
                })
                .subscribe(object : RxSubscriber<QueryOfflineOrdersResponse>() {
                    override fun onNext(t: QueryOfflineOrdersResponse?) {
                        t?.let {
                            mPage++
                            mView.queryOfflineOrdersSuccess(it)
                        }
                    }

                    override fun onError(ex: ApiException) {
                        // A token-invalid error shows no message here.
                        if (ex.code != RxSubscriber.TOKEN_INVALID) {
                            mView.showMessage(ex.msg)
                        }
                    }
                })
        mSubscriptions.add(subscription)

    }

    override fun unsubscribe() {
        // After unsubscribe, any subscription later added to this CompositeSubscription is
        // unsubscribed at once, so queries made afterwards never deliver.
        mSubscriptions.unsubscribe()
    }
}
