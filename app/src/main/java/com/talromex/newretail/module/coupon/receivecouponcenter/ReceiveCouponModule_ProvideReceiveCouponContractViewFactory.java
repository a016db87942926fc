/*
 * Wraps ReceiveCouponModule's view provider as a Dagger Factory: get goes through provideInstance
 * to proxyProvideReceiveCouponContractView, which calls the module and throws a
 * NullPointerException if it returns null.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiveCouponModule_ProvideReceiveCouponContractViewFactory implements Factory<ReceiveCouponContract.View> {
  private final ReceiveCouponModule module;

  public ReceiveCouponModule_ProvideReceiveCouponContractViewFactory(ReceiveCouponModule module) {
    this.module = module;
  }

  @Override
  public ReceiveCouponContract.View get() {
    // Each call asks the module again; because the module stores one view, every call returns that
    // same view.
    return provideInstance(module);
  }

  public static ReceiveCouponContract.View provideInstance(ReceiveCouponModule module) {
    return proxyProvideReceiveCouponContractView(module);
  }

  public static ReceiveCouponModule_ProvideReceiveCouponContractViewFactory create(ReceiveCouponModule module) {
    return new ReceiveCouponModule_ProvideReceiveCouponContractViewFactory(module);
  }

  public static ReceiveCouponContract.View proxyProvideReceiveCouponContractView(ReceiveCouponModule instance) {
    return Preconditions.checkNotNull(instance.provideReceiveCouponContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
