/*
 * Supplies the CategoryContract.View held by a CategoryModule by chaining get, provideInstance and
 * the proxy method down to provideCategoryContractView. Unlike the adapter factories, every call
 * returns the same View the module was constructed with.
 */
package com.talromex.newretail.module.main.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideCategoryContractViewFactory
    implements Factory<CategoryContract.View> {
  private final CategoryModule module;

  public CategoryModule_ProvideCategoryContractViewFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public CategoryContract.View get() {
    return provideInstance(module);
  }

  public static CategoryContract.View provideInstance(CategoryModule module) {
    return proxyProvideCategoryContractView(module);
  }

  public static CategoryModule_ProvideCategoryContractViewFactory create(CategoryModule module) {
    return new CategoryModule_ProvideCategoryContractViewFactory(module);
  }

  /**
   * A module built with a null view makes this throw NullPointerException on first use rather than
   * when the module is constructed.
   */
  public static CategoryContract.View proxyProvideCategoryContractView(CategoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCategoryContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
