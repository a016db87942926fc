/*
 * Obtains a CompositeSubscription from the module's provideCompositeSubscription on every get(),
 * with no caching of its own.
 */
package com.talromex.newretail.module.offlineorder.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrdersModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final ArriveStoreOrdersModule module;

  public ArriveStoreOrdersModule_ProvideCompositeSubscriptionFactory(ArriveStoreOrdersModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(ArriveStoreOrdersModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static ArriveStoreOrdersModule_ProvideCompositeSubscriptionFactory create(ArriveStoreOrdersModule module) {
    return new ArriveStoreOrdersModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(ArriveStoreOrdersModule module) {
    // Rejects a null result with NullPointerException. Because nothing is cached here, consumers
    // share one subscription only when a caching wrapper sits around this factory, as the
    // component does with DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideCompositeSubscription(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
