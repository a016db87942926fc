/*
 * Supplies the CompositeSubscription for the delivery-limit screen by calling
 * DeliveryLimitModule.provideCompositeSubscription. A null result is rejected with a
 * NullPointerException instead of being returned.
 */
package com.talromex.newretail.module.deliverylimit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class DeliveryLimitModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideCompositeSubscriptionFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    // Nothing is cached here, so each get asks the module again. The presenter factories can
    // receive the same subscription only if the module or a wrapping provider returns one.
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(DeliveryLimitModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static DeliveryLimitModule_ProvideCompositeSubscriptionFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
