/*
 * Builds the presenter by calling its constructor directly with a repository, a subscription and a
 * contract view, each taken from its own provider. get() and provideInstance resolve the three
 * providers in that order at call time. newArriveStoreOrdersPresenter does the same construction
 * from values the caller already holds. Unlike the module route, this path needs a view and has no
 * null check, since a constructor cannot return null.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrdersPresenter_Factory implements Factory<ArriveStoreOrdersPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<ArriveStoreOrdersContract.View> viewProvider;

  public ArriveStoreOrdersPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrdersContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ArriveStoreOrdersPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static ArriveStoreOrdersPresenter provideInstance(Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrdersContract.View> viewProvider) {
    // A new presenter is made on every call; no instance is kept by this factory.
    return new ArriveStoreOrdersPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static ArriveStoreOrdersPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrdersContract.View> viewProvider) {
    return new ArriveStoreOrdersPresenter_Factory(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static ArriveStoreOrdersPresenter newArriveStoreOrdersPresenter(DataRepository dataRepository,
      CompositeSubscription compositeSubscription, ArriveStoreOrdersContract.View view) {
    // Lets a caller that already has the three values skip the providers.
    return new ArriveStoreOrdersPresenter(dataRepository, compositeSubscription, view);
  }
}
