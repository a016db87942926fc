/*
 * Adapts GiftCardHistoryModule.provideCompositeSubscription() to the Factory interface. Each get()
 * calls the module again and caches nothing; the history component adds caching by wrapping this
 * factory in DoubleCheck.
 */
package com.talromex.newretail.module.giftcard.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardHistoryModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final GiftCardHistoryModule module;

  public GiftCardHistoryModule_ProvideCompositeSubscriptionFactory(
      GiftCardHistoryModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(GiftCardHistoryModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static GiftCardHistoryModule_ProvideCompositeSubscriptionFactory create(
      GiftCardHistoryModule module) {
    return new GiftCardHistoryModule_ProvideCompositeSubscriptionFactory(module);
  }

  /**
   * A null subscription from the module throws NullPointerException with this message, so callers
   * never receive null.
   */
  public static CompositeSubscription proxyProvideCompositeSubscription(
      GiftCardHistoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
