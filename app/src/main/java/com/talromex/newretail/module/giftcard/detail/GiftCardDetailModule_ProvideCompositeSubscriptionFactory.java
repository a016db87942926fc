/*
 * Adapts the detail module's subscription method to Dagger's Factory interface. get() and
 * provideInstance() both end in the proxy method, which calls the module and rejects a null
 * result.
 */
package com.talromex.newretail.module.giftcard.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class GiftCardDetailModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final GiftCardDetailModule module;

  public GiftCardDetailModule_ProvideCompositeSubscriptionFactory(GiftCardDetailModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    // No caching here: each call asks the module again, and reuse comes only from a wrapper such
    // as the component's DoubleCheck.
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(GiftCardDetailModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static GiftCardDetailModule_ProvideCompositeSubscriptionFactory create(
      GiftCardDetailModule module) {
    return new GiftCardDetailModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(
      GiftCardDetailModule instance) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
