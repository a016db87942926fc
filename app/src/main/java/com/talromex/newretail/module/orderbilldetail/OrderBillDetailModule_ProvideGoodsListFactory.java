/*
 * Supplies the goods list for the order bill detail screen by calling the module's
 * provideGoodsList with no inputs, through get(), provideInstance and proxyProvideGoodsList in
 * turn. Its element type matches the list that the goods-adapter factory reads from its provider.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class OrderBillDetailModule_ProvideGoodsListFactory implements Factory<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> {
  private final OrderBillDetailModule module;

  public OrderBillDetailModule_ProvideGoodsListFactory(OrderBillDetailModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> get() {
    return provideInstance(module);
  }

  public static ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> provideInstance(OrderBillDetailModule module) {
    return proxyProvideGoodsList(module);
  }

  public static OrderBillDetailModule_ProvideGoodsListFactory create(OrderBillDetailModule module) {
    return new OrderBillDetailModule_ProvideGoodsListFactory(module);
  }

  public static ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> proxyProvideGoodsList(OrderBillDetailModule instance) {
    // Every call asks the module again, so whether the same list comes back depends on
    // provideGoodsList alone.
    return Preconditions.checkNotNull(instance.provideGoodsList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
