/*
 * Dagger factory that makes a new presenter on each get. create wraps the repository and view
 * providers, provideInstance resolves them and calls the constructor, and newBalancePayPresenter
 * takes already resolved values.
 */
package com.talromex.newretail.module.balancepay;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalancePayPresenter_Factory implements Factory<BalancePayPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<BalancePayContract.View> viewProvider;

  public BalancePayPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<BalancePayContract.View> viewProvider) {  
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BalancePayPresenter get() {  
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static BalancePayPresenter provideInstance(Provider<DataRepository> dataRepositoryProvider, Provider<BalancePayContract.View> viewProvider) {
    // The presenter constructor calls setPresenter on the view, so obtaining a presenter here
    // already has that effect on the view.
    return new BalancePayPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static BalancePayPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<BalancePayContract.View> viewProvider) {  
    return new BalancePayPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static BalancePayPresenter newBalancePayPresenter(DataRepository dataRepository, BalancePayContract.View mRegisterView) {  
    return new BalancePayPresenter(dataRepository, mRegisterView);
  }
}
