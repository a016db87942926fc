/*
 * Dagger module built around the activity's view. Within the activity scope it supplies that view,
 * a single CompositeSubscription, and a SearchPresenter wired to the repository, that subscription
 * and the same view.
 */
package com.talromex.newretail.module.search

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

/**
 * SearchModule
 * Module 相当于规定代码块,定义一些接口的实现，为了获得依赖的对象
 */
@Module
class SearchModule(private val view: SearchContract.View) {
    /**
     * 必须使用@ActivityScoped 彼此依赖的必须是同一个Component进行注入
     */
    @ActivityScoped
    @Provides
    fun provideSearchContractView(): SearchContract.View {
        return this.view
    }

    /**
     * 创建Presenter SearchPresenter依赖DataRepository dataRepository和CompositeSubscription compositeSubscription
     */
    @ActivityScoped @Provides
    fun provideSearchPresenter(dataRepository: DataRepository,
                               compositeSubscription: CompositeSubscription): SearchPresenter {
        // Passes the module's own view field rather than the provided View binding; both resolve
        // to the constructor argument.
        return SearchPresenter(dataRepository, compositeSubscription, this.view)
    }

    /**
     * 提供CompositeSubscription
     */
    @ActivityScoped @Provides
    fun provideCompositeSubscription(): CompositeSubscription {
        // Creates a new instance for each component, and the activity scope makes every consumer
        // within that component share it.
        return CompositeSubscription()
    }
}
