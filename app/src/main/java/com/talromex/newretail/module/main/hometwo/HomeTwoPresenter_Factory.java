/*
 * Creates a HomeTwoPresenter by calling its constructor directly with a DataRepository, a
 * CompositeSubscription and a HomeTwoContract.View, each taken from its own provider at get()
 * time. Unlike the module-based presenter factory, this path needs a view provider and does not go
 * through HomeTwoModule. newHomeTwoPresenter offers the same construction for callers that already
 * hold the three values.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class HomeTwoPresenter_Factory implements Factory<HomeTwoPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  /**
   * Third constructor argument; its provider decides whether each presenter gets a fresh view or a
   * shared one.
   */
  private final Provider<HomeTwoContract.View> viewProvider;

  public HomeTwoPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HomeTwoContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomeTwoPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static HomeTwoPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HomeTwoContract.View> viewProvider) {
    // Providers are resolved left to right on every call, so with unscoped providers each get()
    // yields a new presenter built from whatever those providers return.
    return new HomeTwoPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static HomeTwoPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HomeTwoContract.View> viewProvider) {
    return new HomeTwoPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Bypasses providers entirely; the arguments are passed to the constructor as given.
   */
  public static HomeTwoPresenter newHomeTwoPresenter(
      DataRepository dataRepository,
      CompositeSubscription subscription,
      HomeTwoContract.View view) {
    return new HomeTwoPresenter(dataRepository, subscription, view);
  }
}
