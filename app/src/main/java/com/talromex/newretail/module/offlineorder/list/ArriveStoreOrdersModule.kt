/*
 * Supplies the order list screen's activity-scoped objects: the view passed to the constructor,
 * one CompositeSubscription, a mutable order list, an adapter over that list and a presenter. The
 * single scoped list keeps the activity's mData and the adapter's rows in step.
 */
package com.talromex.newretail.module.offlineorder.list

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class ArriveStoreOrdersModule(private val view: ArriveStoreOrdersContract.View) {
    @ActivityScoped
    @Provides
    fun provideArriveStoreOrdersContractView() = view

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription() = CompositeSubscription()

    @ActivityScoped
    @Provides
    fun provideOrderList() = mutableListOf<QueryOfflineOrdersResponse.Result>()

    @ActivityScoped
    @Provides
    fun provideAdapter(data : MutableList<QueryOfflineOrdersResponse.Result>) = ArriveStoreOrderListAdapter(data)

    @ActivityScoped
    @Provides
    fun provideArriveStoreOrdersPresenter(dataRepository:DataRepository,
                                          compositeSubscription: CompositeSubscription) : ArriveStoreOrdersPresenter{
        // Hands the presenter the module's view field, which is the same object the view provider
        // returns.
        return ArriveStoreOrdersPresenter(dataRepository, compositeSubscription, view)
    }


}
