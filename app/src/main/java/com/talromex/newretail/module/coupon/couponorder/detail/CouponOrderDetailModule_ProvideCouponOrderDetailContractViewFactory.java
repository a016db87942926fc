/*
 * Supplies the order-detail contract view returned by the module's
 * provideCouponOrderDetailContractView. get passes through provideInstance to
 * proxyProvideCouponOrderDetailContractView, which calls the module on every request and rejects a
 * null view. So the module must be able to return a non-null view whenever it is asked.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponOrderDetailModule_ProvideCouponOrderDetailContractViewFactory implements Factory<CouponOrderDetailContract.View> {
    private final CouponOrderDetailModule module;

    public CouponOrderDetailModule_ProvideCouponOrderDetailContractViewFactory(CouponOrderDetailModule module) {
        this.module = module;
    }

    @Override
    public CouponOrderDetailContract.View get() {
        return provideInstance(this.module);
    }

    public static CouponOrderDetailContract.View provideInstance(CouponOrderDetailModule module) {
        return proxyProvideCouponOrderDetailContractView(module);
    }

    public static CouponOrderDetailModule_ProvideCouponOrderDetailContractViewFactory create(CouponOrderDetailModule module) {
        return new CouponOrderDetailModule_ProvideCouponOrderDetailContractViewFactory(module);
    }

    public static CouponOrderDetailContract.View proxyProvideCouponOrderDetailContractView(CouponOrderDetailModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCouponOrderDetailContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
