/*
 * Supplies the delivery-limit screen's Dagger bindings: the view passed to the constructor, a
 * presenter built from it with the repository and a subscription container, and empty lists with
 * adapters over them. Every provider is fragment-scoped, so within one component each binding is
 * created once and shared by all injectees.
 */
package com.talromex.newretail.module.deliverylimit

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.DeliveryProductBean
import com.talromex.newretail.model.DeliveryShoppingCartItemBean
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.ProductCategoryDTO
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter
import com.talromex.newretail.utils.FragmentScoped

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class DeliveryLimitModule(private val view: DeliveryLimitContract.View) {

    @FragmentScoped
    @Provides
    fun provideDeliveryLimitContractView() = view

    /**
     * DataRepository is not provided here. It comes from the component's DataRepositoryComponent
     * dependency.
     */
    @FragmentScoped
    @Provides
    fun provideDeliveryLimitPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription):
            DeliveryLimitPresenter{
        return DeliveryLimitPresenter(dataRepository, compositeSubscription, view)
    }

    @FragmentScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

    @FragmentScoped
    @Provides
    fun provideDeliveryProductList():List<DeliveryProductBean>{
        return ArrayList()
    }

    @FragmentScoped
    @Provides
    fun provideDeliveryProductAdapter(data: List<DeliveryProductBean>):DeliveryLimitProductAdapter{
        return DeliveryLimitProductAdapter(data)
    }

    @FragmentScoped
    @Provides
    fun provideBannerList(): ArrayList<BannerDTO>{
        return ArrayList()
    }

    @FragmentScoped
    @Provides
    fun provideShoppingCartItemList(): List<DeliveryShoppingCartItemBean>{
        return ArrayList()
    }

    @FragmentScoped
    @Provides
    fun provideShoppingCartAdapter(data: List<DeliveryShoppingCartItemBean>): DeliveryShoppingCartAdapter{
        return DeliveryShoppingCartAdapter(data)
    }

    @FragmentScoped
    @Provides
    fun provideGoodsCategoryAdapter(): GoodsCategoryAdapter{
        val list: List<ProductCategoryDTO> = ArrayList()
        return GoodsCategoryAdapter(list)
    }

}
