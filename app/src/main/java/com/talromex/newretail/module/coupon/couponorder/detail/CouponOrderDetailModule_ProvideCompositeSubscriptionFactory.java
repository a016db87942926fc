/*
 * Supplies the CompositeSubscription returned by the module's provideCompositeSubscription,
 * checked for null. get, provideInstance and proxyProvideCompositeSubscription form a chain of
 * delegations that calls the module once per request. So the module decides whether the same
 * subscription comes back.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderDetailModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
    private final CouponOrderDetailModule module;

    public CouponOrderDetailModule_ProvideCompositeSubscriptionFactory(CouponOrderDetailModule module) {
        this.module = module;
    }

    @Override
    public CompositeSubscription get() {
        return provideInstance(this.module);
    }

    public static CompositeSubscription provideInstance(CouponOrderDetailModule module) {
        return proxyProvideCompositeSubscription(module);
    }

    public static CouponOrderDetailModule_ProvideCompositeSubscriptionFactory create(CouponOrderDetailModule module) {
        return new CouponOrderDetailModule_ProvideCompositeSubscriptionFactory(module);
    }

    public static CompositeSubscription proxyProvideCompositeSubscription(CouponOrderDetailModule instance) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
