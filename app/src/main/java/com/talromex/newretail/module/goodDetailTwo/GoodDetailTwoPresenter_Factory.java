/*
 * Creates a GoodDetailTwoPresenter by calling its constructor directly with a DataRepository, a
 * CompositeSubscription and a GoodDetailTwoContract.View, without going through a module method.
 * get() resolves all three providers through provideInstance(), while newGoodDetailTwoPresenter()
 * takes values that are already resolved. Unlike the module factories, no null check is made on
 * the provided values or on the result.
 */
package com.talromex.newretail.module.goodDetailTwo;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GoodDetailTwoPresenter_Factory implements Factory<GoodDetailTwoPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<GoodDetailTwoContract.View> viewProvider;

  public GoodDetailTwoPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GoodDetailTwoContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public GoodDetailTwoPresenter get() {
    // Each call builds a new presenter because this factory caches nothing; any sharing of
    // instances depends on a provider that wraps it.
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static GoodDetailTwoPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GoodDetailTwoContract.View> viewProvider) {
    // Arguments resolve left to right: repository, then subscription, then view, so an exception
    // in an earlier provider skips the later ones.
    return new GoodDetailTwoPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static GoodDetailTwoPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<GoodDetailTwoContract.View> viewProvider) {
    return new GoodDetailTwoPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static GoodDetailTwoPresenter newGoodDetailTwoPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      GoodDetailTwoContract.View view) {
    return new GoodDetailTwoPresenter(dataRepository, compositeSubscription, view);
  }
}
