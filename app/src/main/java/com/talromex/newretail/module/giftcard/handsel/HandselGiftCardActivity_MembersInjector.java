/*
 * Sets the presenter field on a HandselGiftCardActivity, either from a stored provider through
 * injectMembers() or from an already resolved value through the static injectMPresenter().
 */
package com.talromex.newretail.module.giftcard.handsel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HandselGiftCardActivity_MembersInjector
    implements MembersInjector<HandselGiftCardActivity> {
  private final Provider<HandselGiftCardPresenter> mPresenterProvider;

  public HandselGiftCardActivity_MembersInjector(
      Provider<HandselGiftCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HandselGiftCardActivity> create(
      Provider<HandselGiftCardPresenter> mPresenterProvider) {
    return new HandselGiftCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HandselGiftCardActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay visible to this package and must not
   * become private.
   */
  public static void injectMPresenter(
      HandselGiftCardActivity instance, HandselGiftCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
