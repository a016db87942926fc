/*
 * Supplies the ProductCategoryDTO list from CategoryModule.provideGoodsCategoryData to Dagger as a
 * Factory. The calls get(), provideInstance and the static proxy all pass through to that module
 * method, and none of them keeps the result.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.swagger.ProductCategoryDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class CategoryModule_ProvideGoodsCategoryDataFactory implements Factory<ArrayList<ProductCategoryDTO>> {
  private final CategoryModule module;

  public CategoryModule_ProvideGoodsCategoryDataFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<ProductCategoryDTO> get() {
    return provideInstance(module);
  }

  /**
   * This static path lets a caller get the list without first building a factory through create.
   */
  public static ArrayList<ProductCategoryDTO> provideInstance(CategoryModule module) {
    return proxyProvideGoodsCategoryData(module);
  }

  public static CategoryModule_ProvideGoodsCategoryDataFactory create(CategoryModule module) {
    return new CategoryModule_ProvideGoodsCategoryDataFactory(module);
  }

  public static ArrayList<ProductCategoryDTO> proxyProvideGoodsCategoryData(CategoryModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideGoodsCategoryData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
