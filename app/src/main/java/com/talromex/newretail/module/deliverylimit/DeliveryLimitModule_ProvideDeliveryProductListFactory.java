/*
 * Supplies the List of DeliveryProductBean by calling
 * DeliveryLimitModule.provideDeliveryProductList. A null list is rejected with a
 * NullPointerException. The list feeds both the product adapter factory and the fragment's product
 * list field.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryProductBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DeliveryLimitModule_ProvideDeliveryProductListFactory implements Factory<List<DeliveryProductBean>> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideDeliveryProductListFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public List<DeliveryProductBean> get() {
    // Nothing is cached here, so each get asks the module again. Sharing one list between
    // consumers depends on the module or a wrapping provider.
    return provideInstance(module);
  }

  public static List<DeliveryProductBean> provideInstance(DeliveryLimitModule module) {
    return proxyProvideDeliveryProductList(module);
  }

  public static DeliveryLimitModule_ProvideDeliveryProductListFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideDeliveryProductListFactory(module);
  }

  public static List<DeliveryProductBean> proxyProvideDeliveryProductList(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideDeliveryProductList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
