/*
 * A Dagger factory that constructs SearchPresenter directly from three providers: repository,
 * subscription and view. Unlike the module-based factory, it passes the view itself to the
 * constructor. Each get builds a new presenter from freshly read dependencies.
 */
package com.talromex.newretail.module.search;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    private final Provider<SearchContract.View> viewProvider;

    public SearchPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<SearchContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public SearchPresenter get() {
        return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
    }

    /**
     * The argument order matches the constructor, repository then subscription then view, and the
     * providers are read in that order on every call.
     */
    public static SearchPresenter provideInstance(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<SearchContract.View> viewProvider) {
        return new SearchPresenter(
                dataRepositoryProvider.get(),
                compositeSubscriptionProvider.get(),
                viewProvider.get());
    }

    /**
     * create only stores the providers; no dependency is read until get.
     */
    public static SearchPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<SearchContract.View> viewProvider) {
        return new SearchPresenter_Factory(
                dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
    }

    /**
     * Builds a presenter from ready instances without providers, using the same argument order.
     */
    public static SearchPresenter newSearchPresenter(
            DataRepository dataRepository,
            CompositeSubscription compositeSubscription,
            SearchContract.View view) {
        return new SearchPresenter(dataRepository, compositeSubscription, view);
    }
}
