/*
 * Sets the mPresenter field of a MyGiftCardActivity from a presenter provider. injectMembers
 * fetches one presenter per call and delegates to the static injectMPresenter, which callers can
 * also use directly with a presenter they already hold. The field is written directly rather than
 * through a setter.
 */
package com.talromex.newretail.module.giftcard.my;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGiftCardActivity_MembersInjector
    implements MembersInjector<MyGiftCardActivity> {
  private final Provider<MyGiftCardPresenter> mPresenterProvider;

  public MyGiftCardActivity_MembersInjector(Provider<MyGiftCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyGiftCardActivity> create(
      Provider<MyGiftCardPresenter> mPresenterProvider) {
    return new MyGiftCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyGiftCardActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyGiftCardActivity instance, MyGiftCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
