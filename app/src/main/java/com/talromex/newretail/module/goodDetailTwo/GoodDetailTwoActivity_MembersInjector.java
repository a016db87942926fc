/*
 * Writes a presenter and a banner adapter into a GoodDetailTwoActivity's fields. injectMembers()
 * pulls one value from each provider it was built with and hands it to the static setters. The
 * component also calls those setters directly with its own cached values.
 */
package com.talromex.newretail.module.goodDetailTwo;

import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodDetailTwoActivity_MembersInjector
    implements MembersInjector<GoodDetailTwoActivity> {
  private final Provider<GoodDetailTwoPresenter> mPresenterProvider;

  private final Provider<GoodDetailTwoBannerAdapter> mGoodDetailTwoBannerAdapterProvider;

  public GoodDetailTwoActivity_MembersInjector(
      Provider<GoodDetailTwoPresenter> mPresenterProvider,
      Provider<GoodDetailTwoBannerAdapter> mGoodDetailTwoBannerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGoodDetailTwoBannerAdapterProvider = mGoodDetailTwoBannerAdapterProvider;
  }

  public static MembersInjector<GoodDetailTwoActivity> create(
      Provider<GoodDetailTwoPresenter> mPresenterProvider,
      Provider<GoodDetailTwoBannerAdapter> mGoodDetailTwoBannerAdapterProvider) {
    return new GoodDetailTwoActivity_MembersInjector(
        mPresenterProvider, mGoodDetailTwoBannerAdapterProvider);
  }

  @Override
  public void injectMembers(GoodDetailTwoActivity instance) {
    // The presenter is set first, then the adapter. Each provider's get() runs once per injection,
    // so unscoped providers give fresh objects every time.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMGoodDetailTwoBannerAdapter(instance, mGoodDetailTwoBannerAdapterProvider.get());
  }

  public static void injectMPresenter(
      GoodDetailTwoActivity instance, GoodDetailTwoPresenter mPresenter) {
    // This is a plain field assignment with no null check, so the field must be visible from this
    // package.
    instance.mPresenter = mPresenter;
  }

  public static void injectMGoodDetailTwoBannerAdapter(
      GoodDetailTwoActivity instance, GoodDetailTwoBannerAdapter mGoodDetailTwoBannerAdapter) {
    instance.mGoodDetailTwoBannerAdapter = mGoodDetailTwoBannerAdapter;
  }
}
