/*
 * Builds the DeliveryShoppingCartAdapter through DeliveryLimitModule.provideShoppingCartAdapter.
 * On get, it resolves the cart item list from its provider and passes that list to the module. A
 * null adapter is rejected with a NullPointerException instead of being returned to the injector.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryShoppingCartItemBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DeliveryLimitModule_ProvideShoppingCartAdapterFactory implements Factory<DeliveryShoppingCartAdapter> {
  private final DeliveryLimitModule module;

  private final Provider<List<DeliveryShoppingCartItemBean>> dataProvider;

  public DeliveryLimitModule_ProvideShoppingCartAdapterFactory(
      DeliveryLimitModule module,
      Provider<List<DeliveryShoppingCartItemBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeliveryShoppingCartAdapter get() {
    // Resolves the list through provideInstance, so the static and instance paths share one code
    // path.
    return provideInstance(module, dataProvider);
  }

  public static DeliveryShoppingCartAdapter provideInstance(
      DeliveryLimitModule module, Provider<List<DeliveryShoppingCartItemBean>> dataProvider) {
    // The list is fetched on each get. The adapter and the fragment's mShoppingCartItemList hold
    // the same list only if the provider returns the same object.
    return proxyProvideShoppingCartAdapter(module, dataProvider.get());
  }

  public static DeliveryLimitModule_ProvideShoppingCartAdapterFactory create(
      DeliveryLimitModule module, Provider<List<DeliveryShoppingCartItemBean>> dataProvider) {
    return new DeliveryLimitModule_ProvideShoppingCartAdapterFactory(module, dataProvider);
  }

  public static DeliveryShoppingCartAdapter proxyProvideShoppingCartAdapter(
      DeliveryLimitModule module, List<DeliveryShoppingCartItemBean> list) {
    // Only the adapter is null-checked. The list is passed to the module as received.
    return Preconditions.checkNotNull(
        module.provideShoppingCartAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
