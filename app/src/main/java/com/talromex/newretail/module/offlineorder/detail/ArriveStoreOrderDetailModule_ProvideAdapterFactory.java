/*
 * Builds the ArriveStoreOrderDetailAdapter by calling the module's provideAdapter with a product
 * list taken from dataProvider. get() goes through provideInstance, which resolves the list, then
 * through proxyProvideAdapter, which calls the module and rejects a null result. No instance is
 * cached here, and each get() asks the module again. The component wraps this factory in
 * DoubleCheck so that one adapter is reused.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ArriveStoreOrderDetailModule_ProvideAdapterFactory
    implements Factory<ArriveStoreOrderDetailAdapter> {
  private final ArriveStoreOrderDetailModule module;

  private final Provider<List<QueryOfflineOrdersResponse.Result.Product>> dataProvider;

  public ArriveStoreOrderDetailModule_ProvideAdapterFactory(
      ArriveStoreOrderDetailModule module,
      Provider<List<QueryOfflineOrdersResponse.Result.Product>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public ArriveStoreOrderDetailAdapter get() {
    return provideInstance(module, dataProvider);
  }

  /**
   * The list is read from dataProvider at call time, not at construction, so the adapter gets
   * whatever the provider returns at that moment.
   */
  public static ArriveStoreOrderDetailAdapter provideInstance(
      ArriveStoreOrderDetailModule module,
      Provider<List<QueryOfflineOrdersResponse.Result.Product>> dataProvider) {
    return proxyProvideAdapter(module, dataProvider.get());
  }

  public static ArriveStoreOrderDetailModule_ProvideAdapterFactory create(
      ArriveStoreOrderDetailModule module,
      Provider<List<QueryOfflineOrdersResponse.Result.Product>> dataProvider) {
    return new ArriveStoreOrderDetailModule_ProvideAdapterFactory(module, dataProvider);
  }

  public static ArriveStoreOrderDetailAdapter proxyProvideAdapter(
      ArriveStoreOrderDetailModule instance,
      List<QueryOfflineOrdersResponse.Result.Product> data) {
    // If provideAdapter returns null, checkNotNull throws a NullPointerException with this
    // message, so callers never receive a null adapter.
    return Preconditions.checkNotNull(
        instance.provideAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
