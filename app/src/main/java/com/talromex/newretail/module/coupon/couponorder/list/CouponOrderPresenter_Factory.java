/*
 * Builds a CouponOrderPresenter by calling its constructor with a DataRepository, a
 * CompositeSubscription and a CouponOrderContract.View taken from three providers. Unlike the
 * module-based factory, it also needs a view provider. It does no null check on the result, since
 * a constructor cannot return null. newCouponOrderPresenter does the same with values that are
 * already resolved.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderPresenter_Factory implements Factory<CouponOrderPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<CouponOrderContract.View> viewProvider;

  public CouponOrderPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<CouponOrderContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponOrderPresenter get() {
    // Each call constructs a new presenter; nothing is cached here.
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static CouponOrderPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<CouponOrderContract.View> viewProvider) {
    // Java evaluates these arguments left to right, so the repository provider runs first, then
    // the subscription provider, then the view provider.
    return new CouponOrderPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static CouponOrderPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<CouponOrderContract.View> viewProvider) {
    return new CouponOrderPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  /**
   * Takes plain values instead of providers, for callers that already hold the dependencies.
   */
  public static CouponOrderPresenter newCouponOrderPresenter(
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription,
      CouponOrderContract.View view) {
    return new CouponOrderPresenter(dataRepository, compositeSubscription, view);
  }
}
