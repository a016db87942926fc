/*
 * Hands out the module's pay-method list. get() and the static provideInstance both delegate to
 * proxyProvidePayMethodList, which calls providePayMethodList on the stored module. Nothing is
 * cached here, and the module builds a new three-entry list on each call.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.model.PayMethodBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class RechargePresenterModule_ProvidePayMethodListFactory
    implements Factory<ArrayList<PayMethodBean>> {
  private final RechargePresenterModule module;

  public RechargePresenterModule_ProvidePayMethodListFactory(RechargePresenterModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<PayMethodBean> get() {
    return provideInstance(module);
  }

  public static ArrayList<PayMethodBean> provideInstance(RechargePresenterModule module) {
    return proxyProvidePayMethodList(module);
  }

  public static RechargePresenterModule_ProvidePayMethodListFactory create(
      RechargePresenterModule module) {
    return new RechargePresenterModule_ProvidePayMethodListFactory(module);
  }

  public static ArrayList<PayMethodBean> proxyProvidePayMethodList(RechargePresenterModule instance) {
    // A null list from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePayMethodList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
