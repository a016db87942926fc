/*
 * Builds DeliveryShoppingCartV2Adapter objects from the cart list of ShoppingCartMultipleItem
 * entries that its Provider returns, using provideDeliveryShoppingCartV2Adapter. The chain runs
 * get, then provideInstance, which fetches the list, then the proxy method, which calls the module
 * and throws NullPointerException if it returns null. Because the list comes from a Provider at
 * get time, the adapter and the fragment's mShoppingCartItemList refer to one list only when that
 * Provider returns the same instance to both.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class CategoryModule_ProvideDeliveryShoppingCartV2AdapterFactory
    implements Factory<DeliveryShoppingCartV2Adapter> {
  private final CategoryModule module;

  /**
   * Queried once per get. The factory keeps no reference to the list after the adapter is built.
   */
  private final Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> dataProvider;

  public CategoryModule_ProvideDeliveryShoppingCartV2AdapterFactory(
      CategoryModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeliveryShoppingCartV2Adapter get() {
    return provideInstance(module, dataProvider);
  }

  /**
   * For example, two get calls on an uncached list Provider yield two adapters over two different
   * empty lists.
   */
  public static DeliveryShoppingCartV2Adapter provideInstance(CategoryModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> dataProvider) {
    return proxyProvideDeliveryShoppingCartV2Adapter(module, dataProvider.get());
  }

  public static CategoryModule_ProvideDeliveryShoppingCartV2AdapterFactory create(
      CategoryModule module,
      Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> dataProvider) {
    return new CategoryModule_ProvideDeliveryShoppingCartV2AdapterFactory(module, dataProvider);
  }

  /**
   * Takes the list directly, so code that already holds the fragment's cart list can build an
   * adapter on it without a Provider.
   */
  public static DeliveryShoppingCartV2Adapter proxyProvideDeliveryShoppingCartV2Adapter(
      CategoryModule instance,
      ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> data) {
    return Preconditions.checkNotNull(
        instance.provideDeliveryShoppingCartV2Adapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
