/*
 * Builds the order list adapter by calling the module's provideAdapter with a list taken from a
 * data provider. get() forwards to provideInstance, which resolves the list and then calls
 * proxyProvideAdapter. That method rejects a null adapter by throwing NullPointerException with
 * the given message.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ArriveStoreOrdersModule_ProvideAdapterFactory implements Factory<ArriveStoreOrderListAdapter> {
  private final ArriveStoreOrdersModule module;

  private final Provider<List<QueryOfflineOrdersResponse.Result>> dataProvider;

  public ArriveStoreOrdersModule_ProvideAdapterFactory(ArriveStoreOrdersModule module,
      Provider<List<QueryOfflineOrdersResponse.Result>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public ArriveStoreOrderListAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static ArriveStoreOrderListAdapter provideInstance(ArriveStoreOrdersModule module,
      Provider<List<QueryOfflineOrdersResponse.Result>> dataProvider) {
    // The list is fetched on every call, so the adapter receives whatever instance the data
    // provider returns at that moment; with a caching provider it is the same list each time.
    return proxyProvideAdapter(module, dataProvider.get());
  }

  public static ArriveStoreOrdersModule_ProvideAdapterFactory create(ArriveStoreOrdersModule module,
      Provider<List<QueryOfflineOrdersResponse.Result>> dataProvider) {
    return new ArriveStoreOrdersModule_ProvideAdapterFactory(module, dataProvider);
  }

  public static ArriveStoreOrderListAdapter proxyProvideAdapter(ArriveStoreOrdersModule module,
      List<QueryOfflineOrdersResponse.Result> data) {
    return Preconditions.checkNotNull(
        module.provideAdapter(data), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
