/*
 * Dagger component for the coupon center: it takes bindings from DataRepositoryComponent, adds
 * ReceiveCouponModule, uses the activity scope, and injects a ReceiveCouponActivity.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.data.ActivityScoped;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = DataRepositoryComponent.class, modules = ReceiveCouponModule.class)
public interface ReceiveCouponComponent {
	void inject(ReceiveCouponActivity receiveCouponActivity);
}
