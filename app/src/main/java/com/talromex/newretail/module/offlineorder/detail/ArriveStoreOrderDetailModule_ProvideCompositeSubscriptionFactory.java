/*
 * Obtains a CompositeSubscription from the module's provideCompositeSubscription, going through
 * get, provideInstance and a static proxy that throws a NullPointerException if the module returns
 * null. Each get() asks the module again. The component wraps this factory in DoubleCheck so that
 * a single subscription is reused.
 */
package com.talromex.newretail.module.offlineorder.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrderDetailModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final ArriveStoreOrderDetailModule module;

  public ArriveStoreOrderDetailModule_ProvideCompositeSubscriptionFactory(
      ArriveStoreOrderDetailModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(ArriveStoreOrderDetailModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static ArriveStoreOrderDetailModule_ProvideCompositeSubscriptionFactory create(
      ArriveStoreOrderDetailModule module) {
    return new ArriveStoreOrderDetailModule_ProvideCompositeSubscriptionFactory(module);
  }

  /**
   * The null check sits here, so both get() and direct static callers are covered.
   */
  public static CompositeSubscription proxyProvideCompositeSubscription(
      ArriveStoreOrderDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
