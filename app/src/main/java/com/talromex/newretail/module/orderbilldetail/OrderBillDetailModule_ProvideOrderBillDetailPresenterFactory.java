/*
 * Builds an OrderBillDetailPresenter through the module's provideOrderBillDetailPresenter, giving
 * it a DataRepository and an RxJava CompositeSubscription from two Providers. get() calls
 * provideInstance, which resolves both providers in that order and hands the results to
 * proxyProvideOrderBillDetailPresenter for the null check. No view is passed here, so the module
 * supplies whatever else the presenter needs. OrderBillDetailPresenter_Factory instead builds the
 * presenter directly and passes an explicit view.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class OrderBillDetailModule_ProvideOrderBillDetailPresenterFactory implements Factory<OrderBillDetailPresenter> {
  private final OrderBillDetailModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * A CompositeSubscription groups Rx subscriptions so they can be unsubscribed together. Which
   * instance arrives depends on the binding behind this provider.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public OrderBillDetailModule_ProvideOrderBillDetailPresenterFactory(
      OrderBillDetailModule module, Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public OrderBillDetailPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static OrderBillDetailPresenter provideInstance(
      OrderBillDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Both providers and the module method run again on every get(), so sharing a presenter
    // depends on them and not on this factory.
    return proxyProvideOrderBillDetailPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static OrderBillDetailModule_ProvideOrderBillDetailPresenterFactory create(
      OrderBillDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new OrderBillDetailModule_ProvideOrderBillDetailPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static OrderBillDetailPresenter proxyProvideOrderBillDetailPresenter(
      OrderBillDetailModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideOrderBillDetailPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
