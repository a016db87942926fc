/*
 * Supplies the CompositeSubscription bound in the choose-gift-card module. Each get calls the
 * module's provideCompositeSubscription again and fails with a NullPointerException if it returns
 * null. The module-based presenter factory in this package receives its subscription container
 * through a provider of this type.
 */
package com.talromex.newretail.module.giftcard.choose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class ChooseGiftCardModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final ChooseGiftCardModule module;

  public ChooseGiftCardModule_ProvideCompositeSubscriptionFactory(ChooseGiftCardModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(ChooseGiftCardModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static ChooseGiftCardModule_ProvideCompositeSubscriptionFactory create(
      ChooseGiftCardModule module) {
    return new ChooseGiftCardModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(
      ChooseGiftCardModule instance) {
    return Preconditions.checkNotNull(instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
