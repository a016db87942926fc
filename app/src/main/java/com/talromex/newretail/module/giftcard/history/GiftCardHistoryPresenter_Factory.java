/*
 * Builds GiftCardHistoryPresenter instances by taking a DataRepository, a CompositeSubscription
 * and a GiftCardHistoryContract.View from three providers and passing them to the presenter's
 * constructor in that order. get routes through the static provideInstance.
 * newGiftCardHistoryPresenter takes values that are already resolved. The factory holds no
 * instance cache, so any scoping depends on whatever wraps it.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardHistoryPresenter_Factory implements Factory<GiftCardHistoryPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<GiftCardHistoryContract.View> viewProvider;

  public GiftCardHistoryPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardHistoryContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GiftCardHistoryPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static GiftCardHistoryPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardHistoryContract.View> viewProvider) {
    // Each call reads all three providers again and constructs a new presenter. Whether the
    // arguments are shared or fresh objects depends on how those providers are scoped.
    return new GiftCardHistoryPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static GiftCardHistoryPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GiftCardHistoryContract.View> viewProvider) {
    return new GiftCardHistoryPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Bypasses the providers and constructs the presenter directly from the given arguments, for
   * callers that already hold them.
   */
  public static GiftCardHistoryPresenter newGiftCardHistoryPresenter(
      DataRepository dataRepository, CompositeSubscription compositeSubscription, GiftCardHistoryContract.View view) {
    return new GiftCardHistoryPresenter(dataRepository, compositeSubscription, view);
  }
}
