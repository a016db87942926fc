/*
 * Supplies the shopping-cart item list, typed ShoppingCartMultipleItem of
 * DeliveryLimitShoppingCartGoodsBean, from CategoryModule.provideShoppingCartMultipleItem as a
 * Dagger Factory. The module passed to the constructor or to create is stored and used for every
 * later get().
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.ShoppingCartMultipleItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class CategoryModule_ProvideShoppingCartMultipleItemFactory implements Factory<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> {
  private final CategoryModule module;

  public CategoryModule_ProvideShoppingCartMultipleItemFactory(CategoryModule module) {
    this.module = module;
  }

  /**
   * Delegates through provideInstance to the static proxy with no caching, so every call reaches
   * the module method.
   */
  @Override
  public ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> get() {
    return provideInstance(module);
  }

  public static ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> provideInstance(
      CategoryModule module) {
    return proxyProvideShoppingCartMultipleItem(module);
  }

  public static CategoryModule_ProvideShoppingCartMultipleItemFactory create(CategoryModule module) {
    return new CategoryModule_ProvideShoppingCartMultipleItemFactory(module);
  }

  public static ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> proxyProvideShoppingCartMultipleItem(
      CategoryModule instance) {
    // checkNotNull passes a non-null list through unchanged and throws a NullPointerException with
    // this message on null, because the binding is not declared @Nullable.
    return Preconditions.checkNotNull(instance.provideShoppingCartMultipleItem(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
