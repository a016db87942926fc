/*
 * Fills the presenter field of a NewMbrActivity. injectMembers takes one presenter from the stored
 * provider on each call and hands it to the static injectMPresenter, which writes the field
 * directly, so that field must stay reachable from this package.
 */
package com.talromex.newretail.module.newmbr.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMbrActivity_MembersInjector implements MembersInjector<NewMbrActivity> {
  private final Provider<NewMbrActivityPresenter> mPresenterProvider;

  public NewMbrActivity_MembersInjector(Provider<NewMbrActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewMbrActivity> create(
      Provider<NewMbrActivityPresenter> mPresenterProvider) {
    return new NewMbrActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewMbrActivity instance) {
    // Whether this yields a new or a shared presenter depends on the provider passed in. This
    // class caches nothing.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NewMbrActivity instance, NewMbrActivityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
