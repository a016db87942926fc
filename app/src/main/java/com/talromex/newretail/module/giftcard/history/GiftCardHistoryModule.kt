/*
 * Provides the history screen's activity-scoped objects: the view given to the module, a presenter
 * built from it, one CompositeSubscription, the entry list and the adapter.
 */
package com.talromex.newretail.module.giftcard.history

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.GiftCardHistoryBean

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class GiftCardHistoryModule(private val view: GiftCardHistoryContract.View) {

    @ActivityScoped
    @Provides
    fun provideGiftCardHistoryContractView(): GiftCardHistoryContract.View {
        return view
    }

    @ActivityScoped
    @Provides
    fun provideGiftCardHistoryPresenter(dataRepository: DataRepository,
                                        compositeSubscription: CompositeSubscription): GiftCardHistoryPresenter {
        return GiftCardHistoryPresenter(dataRepository, compositeSubscription, view)
    }

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

    @ActivityScoped
    @Provides
    fun provideHistoryList(): MutableList<GiftCardHistoryBean> {
        return mutableListOf()
    }

    @ActivityScoped
    @Provides
    fun provideHistoryAdapter(data: MutableList<GiftCardHistoryBean>): GiftCardHistoryAdapter {
        return GiftCardHistoryAdapter(data)
    }
}
