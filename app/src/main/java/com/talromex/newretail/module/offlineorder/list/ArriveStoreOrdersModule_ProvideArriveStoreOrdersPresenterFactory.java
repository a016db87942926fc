/*
 * Creates the presenter through the module's provideArriveStoreOrdersPresenter, feeding it a
 * DataRepository and a CompositeSubscription drawn from two providers. get() passes the stored
 * module and providers to provideInstance, which resolves both dependencies and then calls the
 * proxy method that enforces a non-null result. The factory keeps no instance, so every get()
 * builds a new presenter unless the caller wraps it in a caching provider.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrdersModule_ProvideArriveStoreOrdersPresenterFactory implements Factory<ArriveStoreOrdersPresenter> {
  private final ArriveStoreOrdersModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public ArriveStoreOrdersModule_ProvideArriveStoreOrdersPresenterFactory(ArriveStoreOrdersModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public ArriveStoreOrdersPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static ArriveStoreOrdersPresenter provideInstance(ArriveStoreOrdersModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // The repository is requested before the subscription; both are resolved on each call, so the
    // presenter shares a subscription with other consumers only if that provider caches.
    return proxyProvideArriveStoreOrdersPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static ArriveStoreOrdersModule_ProvideArriveStoreOrdersPresenterFactory create(ArriveStoreOrdersModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new ArriveStoreOrdersModule_ProvideArriveStoreOrdersPresenterFactory(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static ArriveStoreOrdersPresenter proxyProvideArriveStoreOrdersPresenter(ArriveStoreOrdersModule module,
      DataRepository dataRepository, CompositeSubscription compositeSubscription) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideArriveStoreOrdersPresenter(dataRepository, compositeSubscription), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
