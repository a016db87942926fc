/*
 * Dagger factory that builds MinePresenter from a DataRepository provider and a MineContract.View
 * provider. get() passes the stored providers to provideInstance, so every call builds a new
 * presenter. create wraps the providers in a factory, and newMinePresenter builds one from ready
 * instances.
 */
package com.talromex.newretail.module.main.mine;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<MineContract.View> viewProvider;

    public MinePresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<MineContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public MinePresenter get() {
        return provideInstance(dataRepositoryProvider, viewProvider);
    }

    public static MinePresenter provideInstance(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<MineContract.View> viewProvider) {
        // Resolves the repository first, then the view, calling each provider's get() on every
        // invocation.
        return new MinePresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static MinePresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<MineContract.View> viewProvider) {
        return new MinePresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * Skips providers entirely and uses the given instances as they are.
     */
    public static MinePresenter newMinePresenter(
            DataRepository dataRepository, MineContract.View mainView) {
        return new MinePresenter(dataRepository, mainView);
    }
}
