/*
 * Builds a RechargePresenter from a data repository and a recharge view. Each is pulled from its
 * provider at the moment get() runs. get(), provideInstance and newRechargePresenter all end in
 * the same two-argument constructor, while create only wraps the providers and builds nothing.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<RechargeContract.View> viewProvider;

  public RechargePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<RechargeContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RechargePresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static RechargePresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<RechargeContract.View> viewProvider) {
    // Both providers are queried on every call and a new presenter is constructed each time. The
    // factory itself holds no presenter instance.
    return new RechargePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static RechargePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<RechargeContract.View> viewProvider) {
    return new RechargePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static RechargePresenter newRechargePresenter(
      DataRepository dataRepository, Object view) {
    // The view argument is typed Object and cast here, so anything that is not a
    // RechargeContract.View throws ClassCastException.
    return new RechargePresenter(dataRepository, (RechargeContract.View) view);
  }
}
