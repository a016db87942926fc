/*
 * Supplies the order list from the module's provideOrderList, calling it afresh on each get() and
 * caching nothing.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ArriveStoreOrdersModule_ProvideOrderListFactory implements Factory<List<QueryOfflineOrdersResponse.Result>> {
  private final ArriveStoreOrdersModule module;

  public ArriveStoreOrdersModule_ProvideOrderListFactory(ArriveStoreOrdersModule module) {
    this.module = module;
  }

  @Override
  public List<QueryOfflineOrdersResponse.Result> get() {
    return provideInstance(module);
  }

  public static List<QueryOfflineOrdersResponse.Result> provideInstance(ArriveStoreOrdersModule module) {
    return proxyProvideOrderList(module);
  }

  public static ArriveStoreOrdersModule_ProvideOrderListFactory create(ArriveStoreOrdersModule module) {
    return new ArriveStoreOrdersModule_ProvideOrderListFactory(module);
  }

  public static List<QueryOfflineOrdersResponse.Result> proxyProvideOrderList(ArriveStoreOrdersModule module) {
    // A null list from the module becomes a NullPointerException here, so both the adapter and the
    // activity's mData field can rely on a non-null list when built through this factory.
    return Preconditions.checkNotNull(
        module.provideOrderList(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
