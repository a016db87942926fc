/*
 * Builds ReceiveCouponPresenter through its @Inject constructor as a Dagger Factory, taking both
 * the repository and the view from providers at each get. newReceiveCouponPresenter does the same
 * from values the caller already holds.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveCouponPresenter_Factory implements Factory<ReceiveCouponPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ReceiveCouponContract.View> viewProvider;

  public ReceiveCouponPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<ReceiveCouponContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReceiveCouponPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static ReceiveCouponPresenter provideInstance(Provider<DataRepository> dataRepositoryProvider, Provider<ReceiveCouponContract.View> viewProvider) {
    // Every call constructs a new presenter, and the constructor registers it with the view, so
    // the view is left holding the most recently built one.
    return new ReceiveCouponPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ReceiveCouponPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<ReceiveCouponContract.View> viewProvider) {
    return new ReceiveCouponPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static ReceiveCouponPresenter newReceiveCouponPresenter(DataRepository dataRepository, ReceiveCouponContract.View view) {
    return new ReceiveCouponPresenter(dataRepository, view);
  }
}
