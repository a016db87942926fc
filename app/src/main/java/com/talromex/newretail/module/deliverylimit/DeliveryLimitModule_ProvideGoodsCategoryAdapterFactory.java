/*
 * Supplies the GoodsCategoryAdapter by calling DeliveryLimitModule.provideGoodsCategoryAdapter,
 * which takes no arguments. A null adapter is rejected with a NullPointerException carrying the
 * message shown.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryLimitModule_ProvideGoodsCategoryAdapterFactory implements Factory<GoodsCategoryAdapter> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideGoodsCategoryAdapterFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public GoodsCategoryAdapter get() {
    // Each get asks the module again and keeps no instance, so reuse across injections depends on
    // how this factory is wrapped.
    return provideInstance(module);
  }

  public static GoodsCategoryAdapter provideInstance(DeliveryLimitModule module) {
    return proxyProvideGoodsCategoryAdapter(module);
  }

  public static DeliveryLimitModule_ProvideGoodsCategoryAdapterFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideGoodsCategoryAdapterFactory(module);
  }

  public static GoodsCategoryAdapter proxyProvideGoodsCategoryAdapter(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideGoodsCategoryAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
