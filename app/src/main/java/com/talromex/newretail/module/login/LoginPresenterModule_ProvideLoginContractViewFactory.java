/*
 * Supplies LoginContract.View from a LoginPresenterModule. get, provideInstance and the static
 * proxy all end in the module's provideLoginContractView. DaggerLoginComponent calls the proxy
 * directly rather than creating a factory instance.
 */
package com.talromex.newretail.module.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideLoginContractViewFactory
    implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginContractViewFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideInstance(module);
  }

  public static LoginContract.View provideInstance(LoginPresenterModule module) {
    return proxyProvideLoginContractView(module);
  }

  public static LoginPresenterModule_ProvideLoginContractViewFactory create(
      LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideLoginContractViewFactory(module);
  }

  /**
   * A null result from provideLoginContractView becomes a NullPointerException here, so the
   * presenter is never built with a null view.
   */
  public static LoginContract.View proxyProvideLoginContractView(LoginPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
