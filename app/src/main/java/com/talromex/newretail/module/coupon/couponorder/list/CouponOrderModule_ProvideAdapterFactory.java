/*
 * Produces the order list adapter by passing the list from dataProvider to the module's
 * provideAdapter method and rejecting a null result. get(), provideInstance and
 * proxyProvideAdapter form one chain, and each step resolves one more argument.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.model.api.response.CouponOrdersResponse;
import com.talromex.newretail.module.coupon.couponorder.adapter.CouponOrderListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CouponOrderModule_ProvideAdapterFactory
    implements Factory<CouponOrderListAdapter> {
  private final CouponOrderModule module;

  private final Provider<List<CouponOrdersResponse.Result>> dataProvider;

  public CouponOrderModule_ProvideAdapterFactory(
      CouponOrderModule module, Provider<List<CouponOrdersResponse.Result>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public CouponOrderListAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static CouponOrderListAdapter provideInstance(
      CouponOrderModule module, Provider<List<CouponOrdersResponse.Result>> dataProvider) {
    // The list is read from the provider on each call. In the component that provider is cached,
    // so every adapter built there gets the same list object.
    return proxyProvideAdapter(module, dataProvider.get());
  }

  public static CouponOrderModule_ProvideAdapterFactory create(
      CouponOrderModule module, Provider<List<CouponOrdersResponse.Result>> dataProvider) {
    return new CouponOrderModule_ProvideAdapterFactory(module, dataProvider);
  }

  public static CouponOrderListAdapter proxyProvideAdapter(
      CouponOrderModule instance, List<CouponOrdersResponse.Result> data) {
    // A null adapter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
