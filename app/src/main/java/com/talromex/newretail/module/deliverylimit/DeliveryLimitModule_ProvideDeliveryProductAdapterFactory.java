/*
 * Builds the DeliveryLimitProductAdapter through
 * DeliveryLimitModule.provideDeliveryProductAdapter. It first resolves the product list from its
 * provider, then hands that list to the module. A null adapter is rejected with a
 * NullPointerException.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryProductBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DeliveryLimitModule_ProvideDeliveryProductAdapterFactory implements Factory<DeliveryLimitProductAdapter> {
  private final DeliveryLimitModule module;

  private final Provider<List<DeliveryProductBean>> dataProvider;

  public DeliveryLimitModule_ProvideDeliveryProductAdapterFactory(
      DeliveryLimitModule module, Provider<List<DeliveryProductBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeliveryLimitProductAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static DeliveryLimitProductAdapter provideInstance(
      DeliveryLimitModule module, Provider<List<DeliveryProductBean>> dataProvider) {
    // The list is fetched on each get. The adapter and the fragment's mProductList share one list
    // only if this provider returns the same object both times.
    return proxyProvideDeliveryProductAdapter(module, dataProvider.get());
  }

  public static DeliveryLimitModule_ProvideDeliveryProductAdapterFactory create(
      DeliveryLimitModule module, Provider<List<DeliveryProductBean>> dataProvider) {
    return new DeliveryLimitModule_ProvideDeliveryProductAdapterFactory(module, dataProvider);
  }

  public static DeliveryLimitProductAdapter proxyProvideDeliveryProductAdapter(
      DeliveryLimitModule module, List<DeliveryProductBean> list) {
    // Only the adapter is null-checked. The list argument is passed to the module as received.
    return Preconditions.checkNotNull(
        module.provideDeliveryProductAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
