/*
 * Creates a gift-card detail presenter by calling its constructor with a data repository, a
 * composite subscription and a view. Three routes lead there: get() on an instance built by
 * create(), the static provideInstance() with providers, and newGiftCardDetailPresenter() with
 * values already in hand. Unlike the module-based presenter factory, this path needs a view and
 * does no null check, since a constructor cannot return null.
 */
package com.talromex.newretail.module.giftcard.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardDetailPresenter_Factory implements Factory<GiftCardDetailPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<GiftCardDetailContract.View> viewProvider;

  public GiftCardDetailPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardDetailContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GiftCardDetailPresenter get() {
    // Each call resolves all three providers afresh and builds a new presenter; any sharing comes
    // only from the providers themselves.
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static GiftCardDetailPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardDetailContract.View> viewProvider) {
    // Arguments are resolved left to right: repository first, then subscription, then view.
    return new GiftCardDetailPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static GiftCardDetailPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardDetailContract.View> viewProvider) {
    return new GiftCardDetailPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static GiftCardDetailPresenter newGiftCardDetailPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      GiftCardDetailContract.View view) {
    return new GiftCardDetailPresenter(dataRepository, compositeSubscription, view);
  }
}
