/*
 * Dagger factory for the module's provided view. get and provideInstance both delegate to
 * proxyProvideBalancePayContractView, which calls the module method and rejects a null result,
 * since that provider is not marked nullable.
 */
package com.talromex.newretail.module.balancepay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalancePayPresenterModule_ProvideBalancePayContractViewFactory implements Factory<BalancePayContract.View> {
  private final BalancePayPresenterModule module;

  public BalancePayPresenterModule_ProvideBalancePayContractViewFactory(BalancePayPresenterModule module) {  
    this.module = module;
  }

  @Override
  public BalancePayContract.View get() {  
    return provideInstance(module);
  }

  public static BalancePayContract.View provideInstance(BalancePayPresenterModule module) {
    return proxyProvideBalancePayContractView(module);
  }

  public static BalancePayPresenterModule_ProvideBalancePayContractViewFactory create(BalancePayPresenterModule module) {  
    return new BalancePayPresenterModule_ProvideBalancePayContractViewFactory(module);
  }

  public static BalancePayContract.View proxyProvideBalancePayContractView(BalancePayPresenterModule instance) {
    // A module built with a null view therefore fails here during injection, with this message.
    return Preconditions.checkNotNull(instance.provideBalancePayContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
