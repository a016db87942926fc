/*
 * Adapts HandselGiftCardModule.provideCompositeSubscription() to the Factory interface. Each get()
 * calls the module again and caches nothing, so any sharing depends on the caller wrapping this
 * factory, as the handsel component does with DoubleCheck.
 */
package com.talromex.newretail.module.giftcard.handsel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class HandselGiftCardModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final HandselGiftCardModule module;

  public HandselGiftCardModule_ProvideCompositeSubscriptionFactory(HandselGiftCardModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(HandselGiftCardModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static HandselGiftCardModule_ProvideCompositeSubscriptionFactory create(
      HandselGiftCardModule module) {
    return new HandselGiftCardModule_ProvideCompositeSubscriptionFactory(module);
  }

  /**
   * Rejects a null result from the module with NullPointerException and this message, so callers
   * can rely on getting a non-null subscription.
   */
  public static CompositeSubscription proxyProvideCompositeSubscription(
      HandselGiftCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
