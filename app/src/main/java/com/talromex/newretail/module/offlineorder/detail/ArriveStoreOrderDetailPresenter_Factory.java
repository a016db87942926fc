/*
 * Builds an ArriveStoreOrderDetailPresenter directly through its constructor, not through the
 * module, from a DataRepository, a CompositeSubscription and a view, each read from its provider
 * at get() time. Unlike the module-based presenter factory, it needs a view provider and makes no
 * null check, since a constructor cannot return null. Every get() call returns a new presenter.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrderDetailPresenter_Factory
    implements Factory<ArriveStoreOrderDetailPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  /**
   * This is the one dependency the module-based presenter path does not take as a parameter.
   */
  private final Provider<ArriveStoreOrderDetailContract.View> viewProvider;

  public ArriveStoreOrderDetailPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrderDetailContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ArriveStoreOrderDetailPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Reads the providers in constructor order (repository, subscription, then view) and builds a
   * fresh presenter each time.
   */
  public static ArriveStoreOrderDetailPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrderDetailContract.View> viewProvider) {
    return new ArriveStoreOrderDetailPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static ArriveStoreOrderDetailPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ArriveStoreOrderDetailContract.View> viewProvider) {
    return new ArriveStoreOrderDetailPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * For callers that already hold all three objects. It makes the same constructor call as
   * provideInstance, without providers.
   */
  public static ArriveStoreOrderDetailPresenter newArriveStoreOrderDetailPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      ArriveStoreOrderDetailContract.View view) {
    return new ArriveStoreOrderDetailPresenter(dataRepository, compositeSubscription, view);
  }
}
