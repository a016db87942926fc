/*
 * Supplies the contract view by asking the module for it on each get(), with get() and
 * provideInstance both ending in proxyProvideArriveStoreOrdersContractView.
 */
package com.talromex.newretail.module.offlineorder.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArriveStoreOrdersModule_ProvideArriveStoreOrdersContractViewFactory implements Factory<ArriveStoreOrdersContract.View> {
  private final ArriveStoreOrdersModule module;

  public ArriveStoreOrdersModule_ProvideArriveStoreOrdersContractViewFactory(ArriveStoreOrdersModule module) {
    this.module = module;
  }

  @Override
  public ArriveStoreOrdersContract.View get() {
    return provideInstance(module);
  }

  public static ArriveStoreOrdersContract.View provideInstance(ArriveStoreOrdersModule module) {
    return proxyProvideArriveStoreOrdersContractView(module);
  }

  public static ArriveStoreOrdersModule_ProvideArriveStoreOrdersContractViewFactory create(ArriveStoreOrdersModule module) {
    return new ArriveStoreOrdersModule_ProvideArriveStoreOrdersContractViewFactory(module);
  }

  public static ArriveStoreOrdersContract.View proxyProvideArriveStoreOrdersContractView(ArriveStoreOrdersModule module) {
    // Fails fast with NullPointerException when the module returns null, so callers never receive
    // a null view; nothing is cached here, so each call re-enters the module.
    return Preconditions.checkNotNull(
        module.provideArriveStoreOrdersContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
