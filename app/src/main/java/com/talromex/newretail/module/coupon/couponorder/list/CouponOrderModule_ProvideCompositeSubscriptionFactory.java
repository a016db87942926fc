/*
 * Supplies a CompositeSubscription by calling the module's provideCompositeSubscription and
 * rejecting null. The component caches it with DoubleCheck and feeds that same instance into the
 * presenter factory.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final CouponOrderModule module;

  public CouponOrderModule_ProvideCompositeSubscriptionFactory(CouponOrderModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(CouponOrderModule module) {
    // Takes no providers, because the module method has no parameters.
    return proxyProvideCompositeSubscription(module);
  }

  public static CouponOrderModule_ProvideCompositeSubscriptionFactory create(
      CouponOrderModule module) {
    return new CouponOrderModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(CouponOrderModule instance) {
    // A null return throws a NullPointerException with this message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
