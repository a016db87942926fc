/*
 * Builds a DeliveryLimitPresenter by calling its constructor directly with three values: a
 * DataRepository, a CompositeSubscription and a DeliveryLimitContract.View. On get, it resolves
 * all three providers and passes them in that order. Unlike the module path, it adds no null check
 * on the result, and the view comes from its own provider.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DeliveryLimitPresenter_Factory implements Factory<DeliveryLimitPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<DeliveryLimitContract.View> viewProvider;

  public DeliveryLimitPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<DeliveryLimitContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public DeliveryLimitPresenter get() {
    // Delegates to the static provideInstance, so callers holding only providers can build the
    // presenter without creating a factory.
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static DeliveryLimitPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<DeliveryLimitContract.View> viewProvider) {
    // Arguments are resolved left to right: repository, then subscription, then view. If any get
    // throws, no presenter is built.
    return new DeliveryLimitPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static DeliveryLimitPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<DeliveryLimitContract.View> viewProvider) {
    return new DeliveryLimitPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /** Proxies {@link DeliveryLimitPresenter#DeliveryLimitPresenter} */
  public static DeliveryLimitPresenter newDeliveryLimitPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      DeliveryLimitContract.View view) {
    // Takes already-resolved values and skips the providers entirely, for callers that have the
    // dependencies in hand.
    return new DeliveryLimitPresenter(dataRepository, compositeSubscription, view);
  }
}
