/*
 * Provides the order bill detail screen's Dagger bindings, all built around the view passed to the
 * constructor: the view itself, a presenter, a subscription holder, two empty lists and an adapter
 * over each list. Every binding is @FragmentScoped, so one component hands out a single instance
 * of each, and each adapter wraps the same list object that other injection points receive.
 */
package com.talromex.newretail.module.orderbilldetail

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.LeftPerson
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO
import com.talromex.newretail.module.orderbilldetail.adapter.OrderDetailGoodsInfoAdapter
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupAdapter
import com.talromex.newretail.utils.FragmentScoped

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class OrderBillDetailModule(private val view: OrderBillDetailContract.View){

    @FragmentScoped
    @Provides
    fun provideOrderBillDetailContractView() = view

    /**
     * The presenter gets the constructor's view directly. DataRepository is not provided here, so
     * it must come from DataRepositoryComponent.
     */
    @FragmentScoped
    @Provides
    fun provideOrderBillDetailPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription) =
            OrderBillDetailPresenter(dataRepository, compositeSubscription, view)

    @FragmentScoped
    @Provides
    fun provideCompositeSubscription() = CompositeSubscription()

    /**
     * Scoped, so the list given to provideGoodsAdapter is the same instance injected anywhere else
     * in this component.
     */
    @FragmentScoped
    @Provides
    fun provideGoodsList() = ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>()

    @FragmentScoped
    @Provides
    fun provideGoodsAdapter(data: ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>) = OrderDetailGoodsInfoAdapter(data)

    /**
     * Like the goods list, this single scoped instance is shared with SpellGroupAdapter.
     */
    @FragmentScoped
    @Provides
    fun provideGroupMembers() = ArrayList<LeftPerson>()

    @FragmentScoped
    @Provides
    fun provideGroupMembersAdapter(data: ArrayList<LeftPerson>) = SpellGroupAdapter(data)

}
