/*
 * Provides the CompositeSubscription for the my-gift-card graph by calling the module's
 * provideCompositeSubscription through get, provideInstance and proxyProvideCompositeSubscription
 * in turn. The factory holds only the module and caches nothing. DaggerMyGiftCardComponent wraps
 * it in DoubleCheck, so the presenter there receives a single shared subscription. A null from the
 * module throws NullPointerException.
 */
package com.talromex.newretail.module.giftcard.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class MyGiftCardModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final MyGiftCardModule module;

  public MyGiftCardModule_ProvideCompositeSubscriptionFactory(MyGiftCardModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(MyGiftCardModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static MyGiftCardModule_ProvideCompositeSubscriptionFactory create(MyGiftCardModule module) {
    return new MyGiftCardModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(MyGiftCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
