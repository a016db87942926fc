/*
 * A Dagger factory that supplies SearchContract.View by calling SearchModule's provider method on
 * every get, rejecting a null result with a NullPointerException. create and the constructor only
 * keep the module reference, so the view is not read until get is called.
 */
package com.talromex.newretail.module.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideSearchContractViewFactory
        implements Factory<SearchContract.View> {
    private final SearchModule module;

    public SearchModule_ProvideSearchContractViewFactory(SearchModule module) {
        this.module = module;
    }

    @Override
    public SearchContract.View get() {
        return provideInstance(module);
    }

    public static SearchContract.View provideInstance(SearchModule module) {
        return proxyProvideSearchContractView(module);
    }

    public static SearchModule_ProvideSearchContractViewFactory create(SearchModule module) {
        return new SearchModule_ProvideSearchContractViewFactory(module);
    }

    public static SearchContract.View proxyProvideSearchContractView(SearchModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSearchContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
