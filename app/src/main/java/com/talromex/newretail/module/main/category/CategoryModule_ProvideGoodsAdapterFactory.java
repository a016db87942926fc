/*
 * Creates DeliveryLimitCateProductsAdapter objects on the ArrayList of
 * DeliveryLimitCateProductBean supplied by its Provider, through provideGoodsAdapter, and rejects
 * a null result with NullPointerException. get delegates to provideInstance, which fetches the
 * list and calls the proxy; the proxy can also be called alone when a list is already in hand.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.module.main.category.adapter.DeliveryLimitCateProductsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class CategoryModule_ProvideGoodsAdapterFactory
    implements Factory<DeliveryLimitCateProductsAdapter> {
  private final CategoryModule module;

  /**
   * Read on each get, not at construction, so a failing Provider fails only when an adapter is
   * requested.
   */
  private final Provider<ArrayList<DeliveryLimitCateProductBean>> dataProvider;

  public CategoryModule_ProvideGoodsAdapterFactory(CategoryModule module,
      Provider<ArrayList<DeliveryLimitCateProductBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeliveryLimitCateProductsAdapter get() {
    return provideInstance(module, dataProvider);
  }

  /**
   * The adapter holds whatever list reference this get returns. Filling mGoodsData in the fragment
   * shows up in the adapter only if both received the same instance.
   */
  public static DeliveryLimitCateProductsAdapter provideInstance(CategoryModule module,
      Provider<ArrayList<DeliveryLimitCateProductBean>> dataProvider) {
    return proxyProvideGoodsAdapter(module, dataProvider.get());
  }

  public static CategoryModule_ProvideGoodsAdapterFactory create(CategoryModule module,
      Provider<ArrayList<DeliveryLimitCateProductBean>> dataProvider) {
    return new CategoryModule_ProvideGoodsAdapterFactory(module, dataProvider);
  }

  public static DeliveryLimitCateProductsAdapter proxyProvideGoodsAdapter(CategoryModule instance,
      ArrayList<DeliveryLimitCateProductBean> data) {
    return Preconditions.checkNotNull(
        instance.provideGoodsAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
