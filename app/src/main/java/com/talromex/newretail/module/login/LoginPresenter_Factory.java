/*
 * Supplies LoginPresenter instances to Dagger. A factory object holds one Provider for the data
 * repository and one for the login view, and each get() call takes the current value from both and
 * passes them to a new presenter. The static helpers build a factory from providers, or build a
 * presenter straight from dependencies already in hand.
 */
package com.talromex.newretail.module.login;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider, Provider<LoginContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider, Provider<LoginContract.View> viewProvider) {
    // The repository is fetched before the view, in the constructor's argument order. No presenter
    // is cached here, so every get() returns a new one.
    return new LoginPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static LoginPresenter newLoginPresenter(
      DataRepository dataRepository, LoginContract.View view) {
    return new LoginPresenter(dataRepository, view);
  }
}
