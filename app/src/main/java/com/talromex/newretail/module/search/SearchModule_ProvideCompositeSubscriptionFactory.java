/*
 * A Dagger factory that obtains a CompositeSubscription from SearchModule's provider method. Each
 * get goes through provideInstance to the proxy, which calls the module again and throws a
 * NullPointerException if it returns null. DaggerSearchComponent wraps this factory in
 * DoubleCheck, so there the module is asked only once per component.
 */
package com.talromex.newretail.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class SearchModule_ProvideCompositeSubscriptionFactory
        implements Factory<CompositeSubscription> {
    private final SearchModule module;

    public SearchModule_ProvideCompositeSubscriptionFactory(SearchModule module) {
        this.module = module;
    }

    @Override
    public CompositeSubscription get() {
        return provideInstance(module);
    }

    public static CompositeSubscription provideInstance(SearchModule module) {
        return proxyProvideCompositeSubscription(module);
    }

    public static SearchModule_ProvideCompositeSubscriptionFactory create(SearchModule module) {
        return new SearchModule_ProvideCompositeSubscriptionFactory(module);
    }

    public static CompositeSubscription proxyProvideCompositeSubscription(SearchModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCompositeSubscription(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
