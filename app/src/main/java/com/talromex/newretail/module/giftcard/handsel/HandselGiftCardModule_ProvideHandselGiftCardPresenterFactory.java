/*
 * Builds a HandselGiftCardPresenter by passing a repository and a subscription, taken from two
 * providers, to the module's provideHandselGiftCardPresenter(). The factory itself caches nothing.
 * Sharing comes from the providers it is given: in the handsel component the subscription provider
 * is DoubleCheck-wrapped, so the presenter receives the cached subscription instance.
 */
package com.talromex.newretail.module.giftcard.handsel;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class HandselGiftCardModule_ProvideHandselGiftCardPresenterFactory
    implements Factory<HandselGiftCardPresenter> {
  private final HandselGiftCardModule module;

  /**
   * Called once per get(); with the handsel component's DataRepositoryProvider, each call goes
   * back to the parent component.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public HandselGiftCardModule_ProvideHandselGiftCardPresenterFactory(
      HandselGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public HandselGiftCardPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Resolves the repository before the subscription, because Java evaluates arguments left to
   * right, and then delegates to the null-checked module call. A failure in either provider stops
   * the presenter from being built.
   */
  public static HandselGiftCardPresenter provideInstance(
      HandselGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return proxyProvideHandselGiftCardPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static HandselGiftCardModule_ProvideHandselGiftCardPresenterFactory create(
      HandselGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new HandselGiftCardModule_ProvideHandselGiftCardPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Takes already resolved dependencies, so callers that hold concrete values can skip the
   * providers. A null presenter from the module throws NullPointerException.
   */
  public static HandselGiftCardPresenter proxyProvideHandselGiftCardPresenter(
      HandselGiftCardModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideHandselGiftCardPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
