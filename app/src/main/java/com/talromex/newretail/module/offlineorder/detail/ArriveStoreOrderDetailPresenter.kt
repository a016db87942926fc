/*
 * Detail-screen presenter that keeps the repository, the view and the activity-scoped
 * CompositeSubscription. Its only action is cancelling that subscription set.
 */
package com.talromex.newretail.module.offlineorder.detail

import com.talromex.newretail.data.DataRepository

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class ArriveStoreOrderDetailPresenter @Inject constructor(private val mDataRepository: DataRepository,
                                                          private val mSubscriptions: CompositeSubscription,
                                                          private val mView: ArriveStoreOrderDetailContract.View)
    :ArriveStoreOrderDetailContract.Presenter{
    override fun unsubscribe() {
        // Once unsubscribed, a CompositeSubscription also unsubscribes anything added to it later.
        mSubscriptions.unsubscribe()
    }

    override fun subscribe() {
    }
}
