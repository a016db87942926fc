/*
 * Wraps HomeTwoModule.provideCompositeSubscription as a provider. Each get() calls the module
 * method again and rejects a null result; caching comes only from the DoubleCheck wrapper the
 * component adds.
 */
package com.talromex.newretail.module.main.hometwo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class HomeTwoModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final HomeTwoModule module;

  public HomeTwoModule_ProvideCompositeSubscriptionFactory(HomeTwoModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(HomeTwoModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static HomeTwoModule_ProvideCompositeSubscriptionFactory create(HomeTwoModule module) {
    return new HomeTwoModule_ProvideCompositeSubscriptionFactory(module);
  }

  /**
   * Throws NullPointerException with this message if the module returns null, so callers never
   * receive a null subscription.
   */
  public static CompositeSubscription proxyProvideCompositeSubscription(HomeTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
