/*
 * Sets the presenter on a CouponOrderDetailActivity by writing its mPresenter field. injectMembers
 * asks the provider for a presenter on each call and passes it to the static injectMPresenter.
 * Components can also call injectMPresenter directly with a presenter they already hold.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponOrderDetailActivity_MembersInjector implements MembersInjector<CouponOrderDetailActivity> {
    private final Provider<CouponOrderDetailPresenter> mPresenterProvider;

    public CouponOrderDetailActivity_MembersInjector(Provider<CouponOrderDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CouponOrderDetailActivity> create(Provider<CouponOrderDetailPresenter> mPresenterProvider) {
        return new CouponOrderDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CouponOrderDetailActivity instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    /**
     * Writes the field directly, so mPresenter must be visible in this package; each call
     * overwrites the previous value.
     */
    public static void injectMPresenter(CouponOrderDetailActivity instance, CouponOrderDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
