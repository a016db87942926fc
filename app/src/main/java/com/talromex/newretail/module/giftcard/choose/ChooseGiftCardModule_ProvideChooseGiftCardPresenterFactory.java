/*
 * Builds a ChooseGiftCardPresenter for Dagger through the module's provideChooseGiftCardPresenter,
 * passing in a repository and a CompositeSubscription taken from their providers. Each get
 * resolves both providers again and calls the module method anew. A null result is rejected with a
 * NullPointerException.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ChooseGiftCardModule_ProvideChooseGiftCardPresenterFactory implements Factory<ChooseGiftCardPresenter> {
  private final ChooseGiftCardModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public ChooseGiftCardModule_ProvideChooseGiftCardPresenterFactory(ChooseGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public ChooseGiftCardPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static ChooseGiftCardPresenter provideInstance(ChooseGiftCardModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // The arguments are evaluated left to right, so the repository provider is resolved before the
    // subscription provider.
    return proxyProvideChooseGiftCardPresenter(module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static ChooseGiftCardModule_ProvideChooseGiftCardPresenterFactory create(
      ChooseGiftCardModule module, Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new ChooseGiftCardModule_ProvideChooseGiftCardPresenterFactory(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static ChooseGiftCardPresenter proxyProvideChooseGiftCardPresenter(
      ChooseGiftCardModule instance, DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    // Unlike ChooseGiftCardPresenter_Factory, this path passes no view; the module method alone
    // decides how the presenter gets one.
    return Preconditions.checkNotNull(instance.provideChooseGiftCardPresenter(dataRepository, compositeSubscription), "Cannot return null from a non-@Nullable @Provides method");
  }
}
