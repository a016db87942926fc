/*
 * Supplies the recommended-product list. get() calls provideInstance, which calls
 * proxyProvideRecommendProductList, which invokes provideRecommendProductList on the stored module
 * and checks the result for null. The module returns a new empty ArrayList on each call, so the
 * list only gains items from code that holds it after injection.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.model.RechargeRecommendProductBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class RechargePresenterModule_ProvideRecommendProductListFactory
    implements Factory<ArrayList<RechargeRecommendProductBean>> {
  private final RechargePresenterModule module;

  public RechargePresenterModule_ProvideRecommendProductListFactory(RechargePresenterModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<RechargeRecommendProductBean> get() {
    return provideInstance(module);
  }

  public static ArrayList<RechargeRecommendProductBean> provideInstance(
      RechargePresenterModule module) {
    return proxyProvideRecommendProductList(module);
  }

  public static RechargePresenterModule_ProvideRecommendProductListFactory create(
      RechargePresenterModule module) {
    return new RechargePresenterModule_ProvideRecommendProductListFactory(module);
  }

  public static ArrayList<RechargeRecommendProductBean> proxyProvideRecommendProductList(
      RechargePresenterModule instance) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRecommendProductList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
