/*
 * Builds the goods-info adapter for the order bill detail screen by taking the goods list from an
 * injected Provider and passing it to the module's provideGoodsAdapter method. get() goes to the
 * static provideInstance, which resolves the list and passes it to proxyProvideGoodsAdapter, where
 * the null check happens. Nothing is cached here, so every get() calls both the provider and the
 * module again.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.module.orderbilldetail.adapter.OrderDetailGoodsInfoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class OrderBillDetailModule_ProvideGoodsAdapterFactory implements Factory<OrderDetailGoodsInfoAdapter> {
  private final OrderBillDetailModule module;

  /**
   * The list is resolved only when get() runs, not when the factory is created, so the provider
   * may be wired up before the list exists.
   */
  private final Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> dataProvider;

  public OrderBillDetailModule_ProvideGoodsAdapterFactory(OrderBillDetailModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public OrderDetailGoodsInfoAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static OrderDetailGoodsInfoAdapter provideInstance(OrderBillDetailModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> dataProvider) {
    return proxyProvideGoodsAdapter(module, dataProvider.get());
  }

  public static OrderBillDetailModule_ProvideGoodsAdapterFactory create(
      OrderBillDetailModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> dataProvider) {
    return new OrderBillDetailModule_ProvideGoodsAdapterFactory(module, dataProvider);
  }

  public static OrderDetailGoodsInfoAdapter proxyProvideGoodsAdapter(
      OrderBillDetailModule instance,
      ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> data) {
    // If the module method returns null, this call throws with the given message, so the caller
    // never receives a null adapter.
    return Preconditions.checkNotNull(
        instance.provideGoodsAdapter(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
