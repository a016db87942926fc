/*
 * Produces the gift-card detail presenter from the detail module, given providers for the data
 * repository and the composite subscription. get() forwards the stored module and providers to
 * provideInstance(), which resolves both providers and hands the two values to the proxy method.
 * The proxy calls the module's presenter method and refuses a null result. The detail component
 * wraps this factory in DoubleCheck, so in that use the chain runs once per component.
 */
package com.talromex.newretail.module.giftcard.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardDetailModule_ProvideGiftCardDetailPresenterFactory
    implements Factory<GiftCardDetailPresenter> {
  private final GiftCardDetailModule module;

  /**
   * Held as providers rather than values, so nothing is resolved until get() is called.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public GiftCardDetailModule_ProvideGiftCardDetailPresenterFactory(
      GiftCardDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public GiftCardDetailPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static GiftCardDetailPresenter provideInstance(
      GiftCardDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Java evaluates arguments left to right, so the repository is requested before the
    // subscription; a failure from either provider stops the call before the module is reached.
    return proxyProvideGiftCardDetailPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static GiftCardDetailModule_ProvideGiftCardDetailPresenterFactory create(
      GiftCardDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new GiftCardDetailModule_ProvideGiftCardDetailPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static GiftCardDetailPresenter proxyProvideGiftCardDetailPresenter(
      GiftCardDetailModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideGiftCardDetailPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
