/*
 * Supplies CateBannerAdapter instances by calling provideCateBannerAdapter on the module given at
 * construction. get, provideInstance and the proxy method form a chain that ends in a null check,
 * and here each get yields a new adapter.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.module.main.category.adapter.CateBannerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideCateBannerAdapterFactory
    implements Factory<CateBannerAdapter> {
  private final CategoryModule module;

  public CategoryModule_ProvideCateBannerAdapterFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public CateBannerAdapter get() {
    return provideInstance(module);
  }

  public static CateBannerAdapter provideInstance(CategoryModule module) {
    return proxyProvideCateBannerAdapter(module);
  }

  public static CategoryModule_ProvideCateBannerAdapterFactory create(CategoryModule module) {
    return new CategoryModule_ProvideCateBannerAdapterFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message if the module method returns null, so
   * callers never receive a null adapter.
   */
  public static CateBannerAdapter proxyProvideCateBannerAdapter(CategoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCateBannerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
