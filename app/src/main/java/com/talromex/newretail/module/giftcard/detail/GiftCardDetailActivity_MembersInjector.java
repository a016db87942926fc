/*
 * Sets the presenter field of the gift-card detail activity in one of two ways: through an
 * injector instance that reads a stored provider, or through the static method that the component
 * calls directly with a ready presenter.
 */
package com.talromex.newretail.module.giftcard.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardDetailActivity_MembersInjector
    implements MembersInjector<GiftCardDetailActivity> {
  private final Provider<GiftCardDetailPresenter> mPresenterProvider;

  public GiftCardDetailActivity_MembersInjector(
      Provider<GiftCardDetailPresenter> mPresenterProvider) {

    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GiftCardDetailActivity> create(
      Provider<GiftCardDetailPresenter> mPresenterProvider) {
    return new GiftCardDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GiftCardDetailActivity instance) {
    // Asks the provider on each call, so whether two injections share a presenter depends on that
    // provider's caching.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      GiftCardDetailActivity instance, GiftCardDetailPresenter mPresenter) {
    // Direct field write, which needs the field to be accessible from this package.
    instance.mPresenter = mPresenter;
  }
}
