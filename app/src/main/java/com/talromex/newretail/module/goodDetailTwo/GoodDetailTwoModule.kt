/*
 * Dagger module that gives the graph this screen's View and builds its presenter, banner adapter
 * and subscription container; every binding is @ActivityScoped, so one component instance shares a
 * single CompositeSubscription with its presenter.
 */
package com.talromex.newretail.module.goodDetailTwo

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class GoodDetailTwoModule(private val view: GoodDetailTwoContract.View) {

    @ActivityScoped
    @Provides
    fun provideGoodDetailTwoContractView(): GoodDetailTwoContract.View {
        return view
    }

    @ActivityScoped
    @Provides
    fun provideGoodDetailTwoPresenter(dataRepository: DataRepository,
                                      compositeSubscription: CompositeSubscription): GoodDetailTwoPresenter {
        // Passes the module's own view field, the same instance that
        // provideGoodDetailTwoContractView returns.
        return GoodDetailTwoPresenter(dataRepository, compositeSubscription, view)
    }

    @ActivityScoped
    @Provides
    fun provideGoodDetailTwoBannerAdapter(): GoodDetailTwoBannerAdapter {
        return GoodDetailTwoBannerAdapter()
    }

    @ActivityScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }
}
