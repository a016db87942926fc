/*
 * Supplies the home-two screen's objects to HomeTwoComponent: the view passed in at construction,
 * a presenter wired to that view, and new subscription, banner adapter and list instances. Every
 * provider is fragment-scoped, so each component instance hands out one shared object per type.
 */
package com.talromex.newretail.module.main.hometwo

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter
import com.talromex.newretail.utils.FragmentScoped

import dagger.Module
import dagger.Provides

import java.util.ArrayList

import rx.subscriptions.CompositeSubscription

@Module
class HomeTwoModule(private val view: HomeTwoContract.View) {

    @FragmentScoped
    @Provides
    fun provideHomeTwoContractView(): HomeTwoContract.View {
        return view
    }

    @FragmentScoped
    @Provides
    fun provideHomeTwoPresenter(dataRepository: DataRepository, compositeSubscription: CompositeSubscription): HomeTwoPresenter {
        // The presenter gets the same view this module holds and the scoped CompositeSubscription,
        // so it shares that subscription with anything else injected from this component.
        return HomeTwoPresenter(dataRepository, compositeSubscription, view)
    }

    @FragmentScoped
    @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }

    @FragmentScoped
    @Provides
    fun provideHomeBannerAdapter(): HomeBannerAdapter {
        return HomeBannerAdapter()
    }

    @FragmentScoped
    @Provides
    fun provideGrabActivityProductList(): ArrayList<GrabActivityProductDTO> {
        return ArrayList()
    }

    @FragmentScoped
    @Provides
    fun provideHomeGoodsBeanList(): ArrayList<HomeQueryGoodsBean.HomeGoodsBean> {
        return ArrayList()
    }
}
