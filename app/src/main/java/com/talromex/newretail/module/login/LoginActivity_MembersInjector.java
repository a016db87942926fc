/*
 * Sets the presenter field of a LoginActivity for Dagger: injectMembers asks the provider for one
 * presenter per call and hands it to the static setter.
 */
package com.talromex.newretail.module.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mLoginPresenterProvider) {
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  public static void injectMLoginPresenter(LoginActivity instance, LoginPresenter mLoginPresenter) {
    // Writes the field directly, so the field must stay non-private and this class must stay in
    // LoginActivity's package.
    instance.mLoginPresenter = mLoginPresenter;
  }
}
