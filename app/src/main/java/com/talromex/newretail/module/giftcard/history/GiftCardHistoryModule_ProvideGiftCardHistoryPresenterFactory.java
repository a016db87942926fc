/*
 * Builds a GiftCardHistoryPresenter by passing a repository and a subscription, taken from two
 * providers, to the module's provideGiftCardHistoryPresenter(). The factory caches nothing itself.
 * In the history component the subscription provider is DoubleCheck-wrapped and this factory is
 * wrapped too, so the module method runs only once per component.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardHistoryModule_ProvideGiftCardHistoryPresenterFactory
    implements Factory<GiftCardHistoryPresenter> {
  private final GiftCardHistoryModule module;

  /**
   * Called once per get(); with the history component's DataRepositoryProvider, each call reaches
   * the parent component.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public GiftCardHistoryModule_ProvideGiftCardHistoryPresenterFactory(
      GiftCardHistoryModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public GiftCardHistoryPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Resolves the repository before the subscription, because Java evaluates arguments left to
   * right, and then delegates to the null-checked module call. A failure in either provider stops
   * the presenter from being built.
   */
  public static GiftCardHistoryPresenter provideInstance(
      GiftCardHistoryModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return proxyProvideGiftCardHistoryPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static GiftCardHistoryModule_ProvideGiftCardHistoryPresenterFactory create(
      GiftCardHistoryModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new GiftCardHistoryModule_ProvideGiftCardHistoryPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Takes already resolved dependencies so callers can skip the providers. A null presenter from
   * the module throws NullPointerException.
   */
  public static GiftCardHistoryPresenter proxyProvideGiftCardHistoryPresenter(
      GiftCardHistoryModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideGiftCardHistoryPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
