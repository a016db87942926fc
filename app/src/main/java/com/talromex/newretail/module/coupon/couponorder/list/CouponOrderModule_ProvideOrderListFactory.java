/*
 * Supplies the coupon order list by calling the module's provideOrderList and rejecting null. In
 * the component this factory sits under DoubleCheck, so the one list it returns is shared between
 * the adapter factory and the activity's mData field.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.model.api.response.CouponOrdersResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CouponOrderModule_ProvideOrderListFactory
    implements Factory<List<CouponOrdersResponse.Result>> {
  private final CouponOrderModule module;

  public CouponOrderModule_ProvideOrderListFactory(CouponOrderModule module) {
    this.module = module;
  }

  @Override
  public List<CouponOrdersResponse.Result> get() {
    return provideInstance(module);
  }

  public static List<CouponOrdersResponse.Result> provideInstance(CouponOrderModule module) {
    return proxyProvideOrderList(module);
  }

  public static CouponOrderModule_ProvideOrderListFactory create(CouponOrderModule module) {
    return new CouponOrderModule_ProvideOrderListFactory(module);
  }

  public static List<CouponOrdersResponse.Result> proxyProvideOrderList(CouponOrderModule instance) {
    // A null list throws a NullPointerException here, so an empty result must come back as an
    // empty list, not as null.
    return Preconditions.checkNotNull(
        instance.provideOrderList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
