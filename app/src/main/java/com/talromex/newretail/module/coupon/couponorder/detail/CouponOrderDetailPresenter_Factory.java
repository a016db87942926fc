/*
 * Builds CouponOrderDetailPresenter directly through its constructor from a repository, a
 * CompositeSubscription and a contract view. get resolves all three providers through
 * provideInstance on every call, so each call makes a new presenter. newCouponOrderDetailPresenter
 * does the same from values the caller already holds. Unlike the module factory, this one takes
 * the view from its own provider.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderDetailPresenter_Factory implements Factory<CouponOrderDetailPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;
    private final Provider<CouponOrderDetailContract.View> viewProvider;

    public CouponOrderDetailPresenter_Factory(Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<CouponOrderDetailContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public CouponOrderDetailPresenter get() {
        return provideInstance(this.dataRepositoryProvider, this.compositeSubscriptionProvider, this.viewProvider);
    }

    public static CouponOrderDetailPresenter provideInstance(Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<CouponOrderDetailContract.View> viewProvider) {
        // Provider.get is called here and not in the constructor, so dependencies are fetched only
        // when a presenter is actually requested.
        return new CouponOrderDetailPresenter(dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
    }

    public static CouponOrderDetailPresenter_Factory create(Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<CouponOrderDetailContract.View> viewProvider) {
        return new CouponOrderDetailPresenter_Factory(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
    }

    public static CouponOrderDetailPresenter newCouponOrderDetailPresenter(DataRepository dataRepository, CompositeSubscription compositeSubscription, CouponOrderDetailContract.View view) {
        return new CouponOrderDetailPresenter(dataRepository, compositeSubscription, view);
    }
}
