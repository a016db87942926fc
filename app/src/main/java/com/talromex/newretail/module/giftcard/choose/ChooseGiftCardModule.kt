/*
 * Supplies ChooseGiftCardComponent with the view, its presenter, a CompositeSubscription and two
 * adapters, each created once per activity scope.
 */
package com.talromex.newretail.module.giftcard.choose

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.GiftCardMoneyBean
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse
import dagger.Module
import dagger.Provides
import rx.subscriptions.CompositeSubscription

@Module
class ChooseGiftCardModule constructor(private val view: ChooseGiftCardContract.View) {

    @ActivityScoped
    @Provides
    public fun provideChooseGiftCardContractView() = view

    @ActivityScoped
    @Provides
    public fun provideChooseGiftCardPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription)
            = ChooseGiftCardPresenter(dataRepository, compositeSubscription, view)

    @ActivityScoped
    @Provides
    public fun provideCompositeSubscription() = CompositeSubscription()

    /**
     * Starts empty; the denomination adapter below is built on this list.
     */
    @ActivityScoped
    @Provides
    public fun provideGiftCards(): List<GiftCardMoneyBean> = ArrayList()

    @ActivityScoped
    @Provides
    public fun provideGiftCardDenomAdapter(data: List<GiftCardMoneyBean>) = GiftCardDenomAdapter(data)

    /**
     * Same pattern for card styles: an empty list that feeds the style adapter.
     */
    @ActivityScoped
    @Provides
    public fun provideGiftCardStyles(): List<QueryGiftCardStyleResponse.Record> = ArrayList()

    @ActivityScoped
    @Provides
    public fun provideGiftCardStyleAdapter(data: List<QueryGiftCardStyleResponse.Record>) = GiftCardStyleAdapter(data)
}
