/*
 * Hands out the screen's OrderBillDetailContract.View from the module through the same get,
 * provideInstance and proxy chain as the other module factories. This is the view type that
 * OrderBillDetailPresenter_Factory takes from its viewProvider, so a null here would stop the
 * presenter from being built.
 */
package com.talromex.newretail.module.orderbilldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderBillDetailModule_ProvideOrderBillDetailContractViewFactory implements Factory<OrderBillDetailContract.View> {
  private final OrderBillDetailModule module;

  public OrderBillDetailModule_ProvideOrderBillDetailContractViewFactory(
      OrderBillDetailModule module) {
    this.module = module;
  }

  @Override
  public OrderBillDetailContract.View get() {
    return provideInstance(module);
  }

  public static OrderBillDetailContract.View provideInstance(OrderBillDetailModule module) {
    return proxyProvideOrderBillDetailContractView(module);
  }

  public static OrderBillDetailModule_ProvideOrderBillDetailContractViewFactory create(
      OrderBillDetailModule module) {
    return new OrderBillDetailModule_ProvideOrderBillDetailContractViewFactory(module);
  }

  public static OrderBillDetailContract.View proxyProvideOrderBillDetailContractView(
      OrderBillDetailModule instance) {
    // The module method takes no arguments, so the view comes from the module alone. Any non-null
    // result is passed on unchanged.
    return Preconditions.checkNotNull(
        instance.provideOrderBillDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
