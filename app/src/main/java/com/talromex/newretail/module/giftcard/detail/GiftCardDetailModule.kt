/*
 * Dagger module for the gift card detail screen. It hands out the view it was built with, a
 * presenter made from the repository, a CompositeSubscription and that view, and one
 * CompositeSubscription per activity-scoped component, so the presenter gets that same shared
 * instance.
 */
package com.talromex.newretail.module.giftcard.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import dagger.Module
import dagger.Provides
import rx.subscriptions.CompositeSubscription

@Module
class GiftCardDetailModule(private val view: GiftCardDetailContract.View) {

    @ActivityScoped
    @Provides
    fun provideGiftCardDetailContractView(): GiftCardDetailContract.View = view


    @ActivityScoped
    @Provides
    fun provideGiftCardDetailPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription): GiftCardDetailPresenter {
        return GiftCardDetailPresenter(dataRepository, compositeSubscription, view)
    }

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription = CompositeSubscription()
}
