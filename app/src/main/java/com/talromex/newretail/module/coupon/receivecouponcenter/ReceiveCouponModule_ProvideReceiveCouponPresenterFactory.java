/*
 * Wraps ReceiveCouponModule's presenter provider as a Dagger Factory: get passes the current
 * DataRepository from its Provider to the module and rejects a null presenter with a
 * NullPointerException. create and the static helpers let callers run the same steps without
 * keeping an instance.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveCouponModule_ProvideReceiveCouponPresenterFactory implements Factory<ReceiveCouponPresenter> {
  private final ReceiveCouponModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  public ReceiveCouponModule_ProvideReceiveCouponPresenterFactory(ReceiveCouponModule module, Provider<DataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ReceiveCouponPresenter get() {
    return provideInstance(module, dataRepositoryProvider);
  }

  public static ReceiveCouponPresenter provideInstance(ReceiveCouponModule module, Provider<DataRepository> dataRepositoryProvider) {
    // The repository is read from its provider on every call, and the module builds a new
    // presenter each time, so this factory itself keeps no instance between calls.
    return proxyProvideReceiveCouponPresenter(module, dataRepositoryProvider.get());
  }

  public static ReceiveCouponModule_ProvideReceiveCouponPresenterFactory create(ReceiveCouponModule module, Provider<DataRepository> dataRepositoryProvider) {
    return new ReceiveCouponModule_ProvideReceiveCouponPresenterFactory(module, dataRepositoryProvider);
  }

  public static ReceiveCouponPresenter proxyProvideReceiveCouponPresenter(ReceiveCouponModule instance, DataRepository dataRepository) {
    return Preconditions.checkNotNull(instance.provideReceiveCouponPresenter(dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
