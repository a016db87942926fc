/*
 * Supplies CouponOrderDetailPresenter objects by calling the module's CouponOrderDetailPresenter
 * method with a repository and a CompositeSubscription taken from their providers. get delegates
 * to the static provideInstance, which resolves both providers on every call and hands the values
 * to proxyCouponOrderDetailPresenter. Any caching must come from wrapping this factory. A null
 * from the module raises an error instead of being returned.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class CouponOrderDetailModule_CouponOrderDetailPresenterFactory implements Factory<CouponOrderDetailPresenter> {
    private final CouponOrderDetailModule module;
    private final Provider<DataRepository> dataRepositoryProvider;
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    public CouponOrderDetailModule_CouponOrderDetailPresenterFactory(CouponOrderDetailModule module, Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider) {
        this.module = module;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    @Override
    public CouponOrderDetailPresenter get() {
        // Each call yields whatever the module returns for freshly resolved provider values; no
        // instance is kept here.
        return provideInstance(this.module, this.dataRepositoryProvider, this.compositeSubscriptionProvider);
    }

    public static CouponOrderDetailPresenter provideInstance(CouponOrderDetailModule module, Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider) {
        return proxyCouponOrderDetailPresenter(module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
    }

    public static CouponOrderDetailModule_CouponOrderDetailPresenterFactory create(CouponOrderDetailModule module, Provider<DataRepository> dataRepositoryProvider, Provider<CompositeSubscription> compositeSubscriptionProvider) {
        return new CouponOrderDetailModule_CouponOrderDetailPresenterFactory(module, dataRepositoryProvider, compositeSubscriptionProvider);
    }

    public static CouponOrderDetailPresenter proxyCouponOrderDetailPresenter(CouponOrderDetailModule instance, DataRepository dataRepository, CompositeSubscription compositeSubscription) {
        // checkNotNull throws NullPointerException with this message when the module method
        // returns null.
        return Preconditions.checkNotNull(instance.CouponOrderDetailPresenter(dataRepository, compositeSubscription), "Cannot return null from a non-@Nullable @Provides method");
    }
}
