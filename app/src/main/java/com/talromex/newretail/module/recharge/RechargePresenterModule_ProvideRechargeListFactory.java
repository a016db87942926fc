/*
 * Supplies the list of selectable recharge amounts. get() goes through provideInstance to
 * proxyProvideRechargeList and then to the module's provideRechargeList. That module method
 * returns a new empty ArrayList each time, so any amounts must be added by the receiver. This
 * class keeps only the module reference.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RechargePresenterModule_ProvideRechargeListFactory
    implements Factory<List<SelectRechargeMoneyDTO>> {
  private final RechargePresenterModule module;

  public RechargePresenterModule_ProvideRechargeListFactory(RechargePresenterModule module) {
    this.module = module;
  }

  @Override
  public List<SelectRechargeMoneyDTO> get() {
    return provideInstance(module);
  }

  public static List<SelectRechargeMoneyDTO> provideInstance(RechargePresenterModule module) {
    return proxyProvideRechargeList(module);
  }

  public static RechargePresenterModule_ProvideRechargeListFactory create(
      RechargePresenterModule module) {
    return new RechargePresenterModule_ProvideRechargeListFactory(module);
  }

  public static List<SelectRechargeMoneyDTO> proxyProvideRechargeList(
      RechargePresenterModule instance) {
    // With the current module body this check cannot fail, but a module change that returns null
    // would surface here as a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideRechargeList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
