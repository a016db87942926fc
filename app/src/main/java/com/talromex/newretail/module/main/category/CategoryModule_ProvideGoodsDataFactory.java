/*
 * Supplies the DeliveryLimitCateProductBean list from CategoryModule.provideGoodsData to Dagger as
 * a Factory. The calls get(), provideInstance and the static proxy pass through in turn to the
 * module, and none of them caches the list.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryLimitCateProductBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class CategoryModule_ProvideGoodsDataFactory implements Factory<ArrayList<DeliveryLimitCateProductBean>> {
  private final CategoryModule module;

  public CategoryModule_ProvideGoodsDataFactory(CategoryModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, so callers receive whatever the module returns at that
   * moment.
   */
  @Override
  public ArrayList<DeliveryLimitCateProductBean> get() {
    return provideInstance(module);
  }

  public static ArrayList<DeliveryLimitCateProductBean> provideInstance(CategoryModule module) {
    return proxyProvideGoodsData(module);
  }

  public static CategoryModule_ProvideGoodsDataFactory create(CategoryModule module) {
    return new CategoryModule_ProvideGoodsDataFactory(module);
  }

  public static ArrayList<DeliveryLimitCateProductBean> proxyProvideGoodsData(CategoryModule instance) {
    // A null from the module fails here with a NullPointerException, since the binding is not
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideGoodsData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
