/*
 * Supplies the Dagger bindings for the gift-card screen, starting from the View the fragment
 * passes in. Every provider is fragment-scoped, so within one component the list from
 * provideMyGiftCardList is the same instance that is handed to the adapter and injected into the
 * fragment. That shared list is how the fragment's edits reach the adapter.
 */
package com.talromex.newretail.module.giftcard.my

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.MyGiftCardListBean
import com.talromex.newretail.utils.FragmentScoped
import dagger.Module
import dagger.Provides
import rx.subscriptions.CompositeSubscription

@Module
class MyGiftCardModule (private val view: MyGiftCardContract.View){

    @FragmentScoped
    @Provides fun provideMyGiftCardContractView(): MyGiftCardContract.View {
        return view
    }

    @FragmentScoped
    @Provides
    fun provideMyGiftCardPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription): MyGiftCardPresenter {
        // The presenter is built directly with the module's view rather than through
        // provideMyGiftCardContractView.
        return MyGiftCardPresenter(dataRepository, compositeSubscription, view)
    }

    @FragmentScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        // This gives one CompositeSubscription per scope, and the presenter's unsubscribe ends it
        // for good.
        return CompositeSubscription()
    }

    @FragmentScoped
    @Provides
    fun provideMyGiftCardsAdapter(data: MutableList<MyGiftCardListBean>) : MyGiftCardListAdapter
            = MyGiftCardListAdapter(data)

    @FragmentScoped
    @Provides
    fun provideMyGiftCardList() : MutableList<MyGiftCardListBean> = mutableListOf()
}
