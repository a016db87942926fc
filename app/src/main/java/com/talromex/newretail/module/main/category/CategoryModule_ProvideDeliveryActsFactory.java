/*
 * Supplies empty ArrayList<DeliveryActivityBean> values through provideDeliveryActs and passes
 * each through a non-null check.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryActivityBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class CategoryModule_ProvideDeliveryActsFactory
    implements Factory<ArrayList<DeliveryActivityBean>> {
  private final CategoryModule module;

  public CategoryModule_ProvideDeliveryActsFactory(CategoryModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<DeliveryActivityBean> get() {
    return provideInstance(module);
  }

  /**
   * Nothing here caches, so two get calls return two distinct lists. To share one list between the
   * adapter and the fragment, the caller must reuse a single result.
   */
  public static ArrayList<DeliveryActivityBean> provideInstance(CategoryModule module) {
    return proxyProvideDeliveryActs(module);
  }

  public static CategoryModule_ProvideDeliveryActsFactory create(CategoryModule module) {
    return new CategoryModule_ProvideDeliveryActsFactory(module);
  }

  public static ArrayList<DeliveryActivityBean> proxyProvideDeliveryActs(CategoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDeliveryActs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
