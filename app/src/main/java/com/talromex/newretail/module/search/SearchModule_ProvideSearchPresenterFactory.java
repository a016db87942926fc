/*
 * A Dagger factory that builds a SearchPresenter through SearchModule's provider method rather
 * than a constructor. get reads the repository and subscription providers, passes both to the
 * module, and rejects a null presenter with a NullPointerException. DaggerSearchComponent creates
 * this factory with the outer component's repository and a memoized subscription, then wraps it in
 * DoubleCheck.
 */
package com.talromex.newretail.module.search;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
    private final SearchModule module;

    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    public SearchModule_ProvideSearchPresenterFactory(
            SearchModule module,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        this.module = module;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    @Override
    public SearchPresenter get() {
        return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
    }

    /**
     * The repository provider is read before the subscription provider. Each get reads both again,
     * so any caching comes only from what wraps this factory or its providers.
     */
    public static SearchPresenter provideInstance(
            SearchModule module,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        return proxyProvideSearchPresenter(
                module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
    }

    public static SearchModule_ProvideSearchPresenterFactory create(
            SearchModule module,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider) {
        return new SearchModule_ProvideSearchPresenterFactory(
                module, dataRepositoryProvider, compositeSubscriptionProvider);
    }

    /**
     * A static entry for callers that already hold both dependencies; the module still decides how
     * the presenter is built.
     */
    public static SearchPresenter proxyProvideSearchPresenter(
            SearchModule instance,
            DataRepository dataRepository,
            CompositeSubscription compositeSubscription) {
        return Preconditions.checkNotNull(
                instance.provideSearchPresenter(dataRepository, compositeSubscription),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
