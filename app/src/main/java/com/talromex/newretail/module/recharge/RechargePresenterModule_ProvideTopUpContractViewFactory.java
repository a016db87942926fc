/*
 * Exposes the RechargeContract.View that the module was constructed with, so any consumer of that
 * type, such as the presenter factory's viewProvider, gets the same object on every request. Calls
 * pass from get() through provideInstance to proxyProvideTopUpContractView.
 */
package com.talromex.newretail.module.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargePresenterModule_ProvideTopUpContractViewFactory
    implements Factory<RechargeContract.View> {
  private final RechargePresenterModule module;

  public RechargePresenterModule_ProvideTopUpContractViewFactory(RechargePresenterModule module) {
    this.module = module;
  }

  @Override
  public RechargeContract.View get() {
    return provideInstance(module);
  }

  public static RechargeContract.View provideInstance(RechargePresenterModule module) {
    return proxyProvideTopUpContractView(module);
  }

  public static RechargePresenterModule_ProvideTopUpContractViewFactory create(
      RechargePresenterModule module) {
    return new RechargePresenterModule_ProvideTopUpContractViewFactory(module);
  }

  public static RechargeContract.View proxyProvideTopUpContractView(RechargePresenterModule instance) {
    // The module constructor does not check for null, so a null view fails here with a
    // NullPointerException when the view is first requested, not when the module is built.
    return Preconditions.checkNotNull(
        instance.provideTopUpContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
