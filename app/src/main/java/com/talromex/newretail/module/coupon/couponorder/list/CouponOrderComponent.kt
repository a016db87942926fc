/*
 * Dagger component scoped to one activity that joins CouponOrderModule with the repository
 * bindings and injects CouponOrderActivity.
 */
package com.talromex.newretail.module.coupon.couponorder.list

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(modules = [(CouponOrderModule::class)], dependencies = [(DataRepositoryComponent::class)])
interface CouponOrderComponent {

    fun inject(activity: CouponOrderActivity)
}
