/*
 * Obtains the list of offline-order products from the module's provideProductList, going through
 * get, provideInstance and a static proxy. A null list from the module causes a
 * NullPointerException, so an empty order must come back as an empty list. Each get() asks the
 * module again, and caching is done by the component.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ArriveStoreOrderDetailModule_ProvideProductListFactory
    implements Factory<List<QueryOfflineOrdersResponse.Result.Product>> {
  private final ArriveStoreOrderDetailModule module;

  public ArriveStoreOrderDetailModule_ProvideProductListFactory(
      ArriveStoreOrderDetailModule module) {
    this.module = module;
  }

  @Override
  public List<QueryOfflineOrdersResponse.Result.Product> get() {
    return provideInstance(module);
  }

  public static List<QueryOfflineOrdersResponse.Result.Product> provideInstance(
      ArriveStoreOrderDetailModule module) {
    return proxyProvideProductList(module);
  }

  public static ArriveStoreOrderDetailModule_ProvideProductListFactory create(
      ArriveStoreOrderDetailModule module) {
    return new ArriveStoreOrderDetailModule_ProvideProductListFactory(module);
  }

  /**
   * The returned list is the module's own object. This proxy neither copies nor wraps it.
   */
  public static List<QueryOfflineOrdersResponse.Result.Product> proxyProvideProductList(
      ArriveStoreOrderDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProductList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
