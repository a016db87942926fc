/*
 * Builds ChooseGiftCardPresenter by calling its constructor directly with a repository, a
 * CompositeSubscription and the screen's view, each taken from its own provider. Unlike the
 * module-based presenter factory, it needs no null check, because a constructor never returns
 * null.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ChooseGiftCardPresenter_Factory implements Factory<ChooseGiftCardPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<ChooseGiftCardContract.View> viewProvider;

  public ChooseGiftCardPresenter_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ChooseGiftCardContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseGiftCardPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static ChooseGiftCardPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ChooseGiftCardContract.View> viewProvider) {
    // The providers are resolved in argument order (repository, subscription, then view), and each
    // get creates a new presenter.
    return new ChooseGiftCardPresenter(dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static ChooseGiftCardPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<ChooseGiftCardContract.View> viewProvider) {
    return new ChooseGiftCardPresenter_Factory(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Builds a presenter from values already in hand, without going through the providers.
   */
  public static ChooseGiftCardPresenter newChooseGiftCardPresenter(DataRepository dataRepository,
      CompositeSubscription compositeSubscription, ChooseGiftCardContract.View view) {
    return new ChooseGiftCardPresenter(dataRepository, compositeSubscription, view);
  }
}
