/*
 * Supplies a CompositeSubscription from GoodDetailTwoModule. get() goes through provideInstance()
 * to the proxy method, which calls the module's provider method and turns a null result into a
 * NullPointerException.
 */
package com.talromex.newretail.module.goodDetailTwo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class GoodDetailTwoModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final GoodDetailTwoModule module;

  public GoodDetailTwoModule_ProvideCompositeSubscriptionFactory(GoodDetailTwoModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    // Nothing is cached here, so every call invokes the module again; the component wraps this
    // factory in DoubleCheck to keep a single instance.
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(GoodDetailTwoModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static GoodDetailTwoModule_ProvideCompositeSubscriptionFactory create(
      GoodDetailTwoModule module) {
    return new GoodDetailTwoModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(
      GoodDetailTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
