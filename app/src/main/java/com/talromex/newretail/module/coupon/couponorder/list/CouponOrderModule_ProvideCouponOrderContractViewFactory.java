/*
 * Supplies the CouponOrderContract.View by calling the module's provideCouponOrderContractView and
 * failing on null. It takes no dependency other than the module itself.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponOrderModule_ProvideCouponOrderContractViewFactory
    implements Factory<CouponOrderContract.View> {
  private final CouponOrderModule module;

  public CouponOrderModule_ProvideCouponOrderContractViewFactory(CouponOrderModule module) {
    this.module = module;
  }

  @Override
  public CouponOrderContract.View get() {
    return provideInstance(module);
  }

  public static CouponOrderContract.View provideInstance(CouponOrderModule module) {
    return proxyProvideCouponOrderContractView(module);
  }

  public static CouponOrderModule_ProvideCouponOrderContractViewFactory create(
      CouponOrderModule module) {
    return new CouponOrderModule_ProvideCouponOrderContractViewFactory(module);
  }

  /**
   * Because this method is static, it can be called with just a module and no factory instance.
   */
  public static CouponOrderContract.View proxyProvideCouponOrderContractView(
      CouponOrderModule instance) {
    // A null view throws a NullPointerException with this message, so a consumer of this factory
    // never receives a null view.
    return Preconditions.checkNotNull(
        instance.provideCouponOrderContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
