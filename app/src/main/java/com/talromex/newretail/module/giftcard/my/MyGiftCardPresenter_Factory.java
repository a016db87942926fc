/*
 * Builds MyGiftCardPresenter through its three-argument constructor from a repository, a
 * CompositeSubscription and a MyGiftCardContract.View, each taken from a provider. get delegates
 * to the static provideInstance, create wraps the providers into a factory, and
 * newMyGiftCardPresenter accepts ready values. Unlike the module's presenter factory, this route
 * needs a view binding.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class MyGiftCardPresenter_Factory implements Factory<MyGiftCardPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;
  private final Provider<MyGiftCardContract.View> viewProvider;

  public MyGiftCardPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MyGiftCardContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyGiftCardPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static MyGiftCardPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MyGiftCardContract.View> viewProvider) {
    // Every call resolves all three providers and constructs a new presenter. No null check is
    // applied to the provided values here, so the constructor receives whatever the providers
    // return.
    return new MyGiftCardPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static MyGiftCardPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MyGiftCardContract.View> viewProvider) {
    return new MyGiftCardPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Performs the same construction without providers, for callers that already hold the three
   * values.
   */
  public static MyGiftCardPresenter newMyGiftCardPresenter(
      DataRepository dataRepository, CompositeSubscription compositeSubscription, MyGiftCardContract.View view) {
    return new MyGiftCardPresenter(dataRepository, compositeSubscription, view);
  }
}
