/*
 * Sets ReceiveCouponActivity.mPresenter from a Provider: injectMembers asks the provider for a
 * presenter on each call and passes it to injectMPresenter, which writes the field directly.
 * create is a static factory that returns the same kind of injector.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveCouponActivity_MembersInjector implements MembersInjector<ReceiveCouponActivity> {
  private final Provider<ReceiveCouponPresenter> mPresenterProvider;

  public ReceiveCouponActivity_MembersInjector(Provider<ReceiveCouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReceiveCouponActivity> create(
      Provider<ReceiveCouponPresenter> mPresenterProvider) {
    return new ReceiveCouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveCouponActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ReceiveCouponActivity instance, ReceiveCouponPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
