/*
 * Dagger component scoped to one activity that joins CouponOrderDetailModule with the bindings
 * exported by DataRepositoryComponent and injects them into CouponOrderDetailActivity.
 */
package com.talromex.newretail.module.coupon.couponorder.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(modules = [(CouponOrderDetailModule::class)], dependencies = [(DataRepositoryComponent::class)])
interface CouponOrderDetailComponent {

    fun inject(activity: CouponOrderDetailActivity)
}
