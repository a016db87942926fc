/*
 * Supplies the List of DeliveryShoppingCartItemBean by calling
 * DeliveryLimitModule.provideShoppingCartItemList. A null list is rejected with a
 * NullPointerException. The list is used both by the shopping-cart adapter factory and by the
 * fragment's cart item field.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryShoppingCartItemBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DeliveryLimitModule_ProvideShoppingCartItemListFactory implements Factory<List<DeliveryShoppingCartItemBean>> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideShoppingCartItemListFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public List<DeliveryShoppingCartItemBean> get() {
    // Nothing is cached, so each get asks the module again. Whether consumers share one list
    // depends on the module or a wrapping provider.
    return provideInstance(module);
  }

  public static List<DeliveryShoppingCartItemBean> provideInstance(DeliveryLimitModule module) {
    return proxyProvideShoppingCartItemList(module);
  }

  public static DeliveryLimitModule_ProvideShoppingCartItemListFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideShoppingCartItemListFactory(module);
  }

  public static List<DeliveryShoppingCartItemBean> proxyProvideShoppingCartItemList(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideShoppingCartItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
