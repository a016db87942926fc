/*
 * Supplies the activity-scoped objects for the gift-card giving screen: the view passed into the
 * module, one CompositeSubscription per component, and a presenter built from the repository, that
 * subscription and the same view. With @ActivityScoped, each component instance hands out a single
 * presenter and a single subscription set.
 */
package com.talromex.newretail.module.giftcard.handsel

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class HandselGiftCardModule (private val view : HandselGiftCardContract.View) {

    @ActivityScoped
    @Provides
    fun provideHandselGiftCardContractView(): HandselGiftCardContract.View {
        return view
    }

    @ActivityScoped
    @Provides
    fun provideHandselGiftCardPresenter(dataRepository: DataRepository,
                                        compositeSubscription: CompositeSubscription): HandselGiftCardPresenter {
        return HandselGiftCardPresenter(dataRepository, compositeSubscription, view)
    }

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }
}
