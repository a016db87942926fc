/*
 * Builds a DeliveryLimitPresenter through DeliveryLimitModule.provideDeliveryLimitPresenter. The
 * factory holds the module plus providers for the DataRepository and the CompositeSubscription. On
 * get, it resolves both providers and passes the two values to the module method. A null presenter
 * from the module becomes a NullPointerException with the message shown. Only the repository and
 * the subscription reach the module here, and no view is passed on this path.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DeliveryLimitModule_ProvideDeliveryLimitPresenterFactory implements Factory<DeliveryLimitPresenter> {
  private final DeliveryLimitModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public DeliveryLimitModule_ProvideDeliveryLimitPresenterFactory(
      DeliveryLimitModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public DeliveryLimitPresenter get() {
    // Routes through the static provideInstance so code holding the providers but no factory
    // instance can take the same path.
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static DeliveryLimitPresenter provideInstance(
      DeliveryLimitModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // The repository is resolved before the subscription, and both are resolved before the module
    // runs. If either get throws, the module method is never called.
    return proxyProvideDeliveryLimitPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static DeliveryLimitModule_ProvideDeliveryLimitPresenterFactory create(
      DeliveryLimitModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new DeliveryLimitModule_ProvideDeliveryLimitPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static DeliveryLimitPresenter proxyProvideDeliveryLimitPresenter(
      DeliveryLimitModule module,
      DataRepository repository,
      CompositeSubscription subscription) {
    // The check covers only the returned presenter. The repository and subscription are passed to
    // the module without any null check here.
    return Preconditions.checkNotNull(
        module.provideDeliveryLimitPresenter(repository, subscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
