/*
 * Supplies the ArriveStoreOrderDetailContract.View by calling the module's
 * provideArriveStoreOrderDetailContractView, going through get, provideInstance and the static
 * proxy in turn. A null view from the module becomes a NullPointerException, and nothing is
 * cached, so each get() asks the module again.
 */
package com.talromex.newretail.module.offlineorder.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailContractViewFactory
    implements Factory<ArriveStoreOrderDetailContract.View> {
  private final ArriveStoreOrderDetailModule module;

  public ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailContractViewFactory(
      ArriveStoreOrderDetailModule module) {
    this.module = module;
  }

  @Override
  public ArriveStoreOrderDetailContract.View get() {
    return provideInstance(module);
  }

  public static ArriveStoreOrderDetailContract.View provideInstance(
      ArriveStoreOrderDetailModule module) {
    return proxyProvideArriveStoreOrderDetailContractView(module);
  }

  public static ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailContractViewFactory create(
      ArriveStoreOrderDetailModule module) {
    return new ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailContractViewFactory(
        module);
  }

  /**
   * Static, so a caller holding only a module can get the view without a factory instance. Throws
   * a NullPointerException if the module returns null.
   */
  public static ArriveStoreOrderDetailContract.View proxyProvideArriveStoreOrderDetailContractView(
      ArriveStoreOrderDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideArriveStoreOrderDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
