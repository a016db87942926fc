/*
 * Constructs OrderBillDetailPresenter directly through its three-argument constructor, taking the
 * data repository, the subscription holder and the screen's view from separate Providers. get()
 * forwards to provideInstance, which resolves the providers in the constructor's argument order.
 * newOrderBillDetailPresenter does the same with values already in hand. Unlike the module
 * factories, no null check wraps the result, since a constructor call cannot return null.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class OrderBillDetailPresenter_Factory implements Factory<OrderBillDetailPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> subscriptionsProvider;

  /**
   * Its type matches the module's contract-view factory, which can therefore back this provider.
   */
  private final Provider<OrderBillDetailContract.View> viewProvider;

  public OrderBillDetailPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<OrderBillDetailContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderBillDetailPresenter get() {
    return provideInstance(dataRepositoryProvider, subscriptionsProvider, viewProvider);
  }

  public static OrderBillDetailPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<OrderBillDetailContract.View> viewProvider) {
    // Each get() creates a new presenter, so any sharing of one instance has to be arranged around
    // this factory.
    return new OrderBillDetailPresenter(
        dataRepositoryProvider.get(), subscriptionsProvider.get(), viewProvider.get());
  }

  public static OrderBillDetailPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> subscriptionsProvider,
      Provider<OrderBillDetailContract.View> viewProvider) {
    return new OrderBillDetailPresenter_Factory(
        dataRepositoryProvider, subscriptionsProvider, viewProvider);
  }

  public static OrderBillDetailPresenter newOrderBillDetailPresenter(
      DataRepository dataRepository,
      CompositeSubscription subscriptions,
      OrderBillDetailContract.View view) {
    return new OrderBillDetailPresenter(dataRepository, subscriptions, view);
  }
}
