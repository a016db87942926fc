/*
 * Supplies the list screen's Dagger bindings from a view handed in at construction: the view, a
 * presenter around it, a subscription container, and an adapter. All are ActivityScoped, so within
 * one component the same order list instance backs the adapter and anything else that injects it.
 */
package com.talromex.newretail.module.coupon.couponorder.list

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.model.api.response.CouponOrdersResponse
import com.talromex.newretail.module.coupon.couponorder.adapter.CouponOrderListAdapter

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class CouponOrderModule(private val view: CouponOrderContract.View) {

    @Provides
    @ActivityScoped
    fun provideCouponOrderContractView(): CouponOrderContract.View {
        return view
    }

    @Provides
    @ActivityScoped
    fun CouponOrderPresenter(dataRepository: DataRepository,
                            compositeSubscription: CompositeSubscription): CouponOrderPresenter {
        return CouponOrderPresenter(dataRepository, compositeSubscription, view)
    }

    @Provides
    @ActivityScoped
    fun provideOrderList(): MutableList<CouponOrdersResponse.Result> {
        // Starts empty; rows loaded later are expected to be placed in this shared instance.
        return mutableListOf()
    }

    @Provides
    @ActivityScoped
    fun provideAdapter(data: MutableList<CouponOrdersResponse.Result>): CouponOrderListAdapter {
        // Receives the scoped list above, so changes made to that injected list are what the
        // adapter holds.
        return CouponOrderListAdapter(data)
    }

    @Provides
    @ActivityScoped
    fun provideCompositeSubscription(): CompositeSubscription {
        return CompositeSubscription()
    }
}
