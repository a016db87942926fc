/*
 * Supplies the detail screen's Dagger bindings from a view handed in at construction: that view, a
 * presenter built around it, and a CompositeSubscription. Each is ActivityScoped, so one component
 * returns the same instances throughout.
 */
package com.talromex.newretail.module.coupon.couponorder.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class CouponOrderDetailModule(private val view: CouponOrderDetailContract.View) {

    @Provides
    @ActivityScoped
    fun provideCouponOrderDetailContractView(): CouponOrderDetailContract.View {
        return view
    }

    @Provides
    @ActivityScoped
    fun CouponOrderDetailPresenter(dataRepository: DataRepository,
                                  compositeSubscription: CompositeSubscription): CouponOrderDetailPresenter {
        // Passes the constructor's view directly rather than the provided binding, which is the
        // same instance.
        return CouponOrderDetailPresenter(dataRepository, compositeSubscription, view)
    }

    @Provides
    @ActivityScoped
    fun provideCompositeSubscription(): CompositeSubscription {
        // One container per activity scope, so the presenter can hold all its subscriptions
        // together.
        return CompositeSubscription()
    }
}
