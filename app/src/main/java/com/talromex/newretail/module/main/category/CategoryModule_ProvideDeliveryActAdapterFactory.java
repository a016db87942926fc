/*
 * Produces DeliveryActAdapter objects by taking an ArrayList of DeliveryActivityBean from its
 * Provider, handing it to provideDeliveryActAdapter and rejecting a null result. The adapter is
 * built on exactly the list the Provider returns, so it shares data with the fragment only if that
 * Provider gives the fragment the same instance.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.module.main.category.adapter.DeliveryActAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class CategoryModule_ProvideDeliveryActAdapterFactory
    implements Factory<DeliveryActAdapter> {
  private final CategoryModule module;

  private final Provider<ArrayList<DeliveryActivityBean>> dataProvider;

  public CategoryModule_ProvideDeliveryActAdapterFactory(CategoryModule module,
      Provider<ArrayList<DeliveryActivityBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeliveryActAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static DeliveryActAdapter provideInstance(CategoryModule module,
      Provider<ArrayList<DeliveryActivityBean>> dataProvider) {
    // One list is fetched per adapter. If the Provider is the plain list factory, that list is a
    // fresh empty one each time.
    return proxyProvideDeliveryActAdapter(module, dataProvider.get());
  }

  public static CategoryModule_ProvideDeliveryActAdapterFactory create(
      CategoryModule module, Provider<ArrayList<DeliveryActivityBean>> dataProvider) {
    return new CategoryModule_ProvideDeliveryActAdapterFactory(module, dataProvider);
  }

  /**
   * The list is passed through unchanged; only the adapter, not the list, is null-checked.
   */
  public static DeliveryActAdapter proxyProvideDeliveryActAdapter(CategoryModule instance,
      ArrayList<DeliveryActivityBean> data) {
    return Preconditions.checkNotNull(
        instance.provideDeliveryActAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
