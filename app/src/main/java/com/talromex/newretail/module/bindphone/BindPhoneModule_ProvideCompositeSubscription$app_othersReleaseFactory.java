/*
 * Supplies the CompositeSubscription for the bind-phone screen. It delegates from get through
 * provideInstance to the module's method, which takes no arguments here.
 */
package com.talromex.newretail.module.bindphone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class BindPhoneModule_ProvideCompositeSubscription$app_othersReleaseFactory
    implements Factory<CompositeSubscription> {
  private final BindPhoneModule module;

  public BindPhoneModule_ProvideCompositeSubscription$app_othersReleaseFactory(
      BindPhoneModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(BindPhoneModule module) {
    return proxyProvideCompositeSubscription$app_othersRelease(module);
  }

  public static BindPhoneModule_ProvideCompositeSubscription$app_othersReleaseFactory create(
      BindPhoneModule module) {
    return new BindPhoneModule_ProvideCompositeSubscription$app_othersReleaseFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription$app_othersRelease(
      BindPhoneModule instance) {
    // A null from the module is rejected here with a NullPointerException carrying this message.
    // Any caching of the result is left to whatever wraps this factory.
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription$app_othersRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
