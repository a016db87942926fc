/*
 * Fills the presenter, list adapter and order-data fields of a CouponOrderActivity from three
 * providers. injectMembers takes one value from each provider, in the order presenter, adapter,
 * data, and hands each one to a static setter. The component in this package calls those static
 * setters directly instead of going through injectMembers.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.model.api.response.CouponOrdersResponse;
import com.talromex.newretail.module.coupon.couponorder.adapter.CouponOrderListAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class CouponOrderActivity_MembersInjector
    implements MembersInjector<CouponOrderActivity> {
  private final Provider<CouponOrderPresenter> mPresenterProvider;

  private final Provider<CouponOrderListAdapter> mAdapterProvider;

  private final Provider<List<CouponOrdersResponse.Result>> mDataProvider;

  public CouponOrderActivity_MembersInjector(
      Provider<CouponOrderPresenter> mPresenterProvider,
      Provider<CouponOrderListAdapter> mAdapterProvider,
      Provider<List<CouponOrdersResponse.Result>> mDataProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mDataProvider = mDataProvider;
  }

  public static MembersInjector<CouponOrderActivity> create(
      Provider<CouponOrderPresenter> mPresenterProvider,
      Provider<CouponOrderListAdapter> mAdapterProvider,
      Provider<List<CouponOrdersResponse.Result>> mDataProvider) {
    return new CouponOrderActivity_MembersInjector(
        mPresenterProvider, mAdapterProvider, mDataProvider);
  }

  @Override
  public void injectMembers(CouponOrderActivity instance) {
    // Each get() runs here, at injection time, so whatever the provider builds or caches is what
    // the activity receives.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMData(instance, mDataProvider.get());
  }

  /**
   * The static setters assign the activity's fields from another class, so those fields must stay
   * visible within the package.
   */
  public static void injectMPresenter(
      CouponOrderActivity instance, CouponOrderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAdapter(
      CouponOrderActivity instance, CouponOrderListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * When the component wires this, the list is the same cached object that was handed to the
   * adapter factory.
   */
  public static void injectMData(
      CouponOrderActivity instance, List<CouponOrdersResponse.Result> mData) {
    instance.mData = mData;
  }
}
