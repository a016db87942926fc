/*
 * Supplies a CompositeSubscription from OrderBillDetailModule. get and provideInstance both reach
 * proxyProvideCompositeSubscription, which calls the module's provide method on every request and
 * rejects a null result.
 */
package com.talromex.newretail.module.orderbilldetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class OrderBillDetailModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final OrderBillDetailModule module;

  public OrderBillDetailModule_ProvideCompositeSubscriptionFactory(OrderBillDetailModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  /**
   * No caching happens here, so each call returns whatever the module returns for that call.
   */
  public static CompositeSubscription provideInstance(OrderBillDetailModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static OrderBillDetailModule_ProvideCompositeSubscriptionFactory create(OrderBillDetailModule module) {
    return new OrderBillDetailModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(OrderBillDetailModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
