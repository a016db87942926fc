/*
 * Provides the detail screen's activity-scoped objects: the view passed in, one
 * CompositeSubscription, a presenter built from them with DataRepository, a product list and an
 * adapter.
 */
package com.talromex.newretail.module.offlineorder.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class ArriveStoreOrderDetailModule(private val view : ArriveStoreOrderDetailContract.View){
    @ActivityScoped
    @Provides
    fun provideArriveStoreOrderDetailContractView() = view

    @ActivityScoped
    @Provides
    fun provideArriveStoreOrderDetailPresenter(dataRepository: DataRepository,
                                               compositeSubscription: CompositeSubscription):ArriveStoreOrderDetailPresenter{
        // Passes the constructor's view, which is the same object the view provider returns.
        return ArriveStoreOrderDetailPresenter(dataRepository, compositeSubscription, view)
    }

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription() = CompositeSubscription()
    @ActivityScoped
    @Provides
    fun provideProductList() = mutableListOf<QueryOfflineOrdersResponse.Result.Product>()

    @ActivityScoped
    @Provides
    fun provideAdapter(data : MutableList<QueryOfflineOrdersResponse.Result.Product>) = ArriveStoreOrderDetailAdapter(data)

}
