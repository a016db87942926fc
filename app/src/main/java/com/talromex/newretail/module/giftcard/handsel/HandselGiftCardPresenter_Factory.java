/*
 * Builds a HandselGiftCardPresenter by calling its constructor directly with a repository, a
 * subscription and a contract view, without going through HandselGiftCardModule. get() resolves
 * all three providers on every call and caches nothing. newHandselGiftCardPresenter() does the
 * same construction from values that are already resolved.
 */
package com.talromex.newretail.module.giftcard.handsel;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class HandselGiftCardPresenter_Factory implements Factory<HandselGiftCardPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<HandselGiftCardContract.View> viewProvider;

  public HandselGiftCardPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HandselGiftCardContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HandselGiftCardPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Arguments are resolved left to right: repository, then subscription, then view. Their order
   * must match the presenter constructor's parameter order. Unlike the module factories, this path
   * does no null check on the result.
   */
  public static HandselGiftCardPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HandselGiftCardContract.View> viewProvider) {
    return new HandselGiftCardPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static HandselGiftCardPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<HandselGiftCardContract.View> viewProvider) {
    return new HandselGiftCardPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Builds a new presenter on each call, with no caching and no null checks on the arguments it is
   * given.
   */
  public static HandselGiftCardPresenter newHandselGiftCardPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      HandselGiftCardContract.View view) {
    return new HandselGiftCardPresenter(dataRepository, compositeSubscription, view);
  }
}
