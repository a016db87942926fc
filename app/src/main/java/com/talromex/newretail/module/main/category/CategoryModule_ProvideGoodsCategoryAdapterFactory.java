/*
 * Creates GoodsCategoryAdapter objects on the ArrayList of ProductCategoryDTO from its Provider by
 * calling provideGoodsCategoryAdapter, then checks the result is not null. The factory stores only
 * the module and the Provider, so every get fetches the list again and builds a new adapter.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class CategoryModule_ProvideGoodsCategoryAdapterFactory
    implements Factory<GoodsCategoryAdapter> {
  private final CategoryModule module;

  private final Provider<ArrayList<ProductCategoryDTO>> dataProvider;

  public CategoryModule_ProvideGoodsCategoryAdapterFactory(CategoryModule module,
      Provider<ArrayList<ProductCategoryDTO>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GoodsCategoryAdapter get() {
    return provideInstance(module, dataProvider);
  }

  /**
   * If the Provider yields one shared list, several adapters built here all show the same
   * categories; otherwise each gets its own list.
   */
  public static GoodsCategoryAdapter provideInstance(CategoryModule module,
      Provider<ArrayList<ProductCategoryDTO>> dataProvider) {
    return proxyProvideGoodsCategoryAdapter(module, dataProvider.get());
  }

  public static CategoryModule_ProvideGoodsCategoryAdapterFactory create(
      CategoryModule module, Provider<ArrayList<ProductCategoryDTO>> dataProvider) {
    return new CategoryModule_ProvideGoodsCategoryAdapterFactory(module, dataProvider);
  }

  /**
   * A null list is passed on to the module unchecked. Only a null adapter triggers the
   * NullPointerException with the quoted message.
   */
  public static GoodsCategoryAdapter proxyProvideGoodsCategoryAdapter(CategoryModule instance,
      ArrayList<ProductCategoryDTO> data) {
    return Preconditions.checkNotNull(
        instance.provideGoodsCategoryAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
