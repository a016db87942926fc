/*
 * Assigns a MergeRightsPresenter to a fragment's mPresenter field. injectMembers pulls a value
 * from its provider on each call, while the static injectMPresenter takes a ready instance, which
 * is how DaggerMergeRightsComponent passes its cached presenter.
 */
package com.talromex.newretail.module.mergerights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeRightsFragment_MembersInjector implements MembersInjector<MergeRightsFragment> {
  private final Provider<MergeRightsPresenter> mPresenterProvider;

  public MergeRightsFragment_MembersInjector(Provider<MergeRightsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MergeRightsFragment> create(
      Provider<MergeRightsPresenter> mPresenterProvider) {
    return new MergeRightsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MergeRightsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MergeRightsFragment instance, MergeRightsPresenter mPresenter) {
    // The field is written directly from this class, so mPresenter cannot be private.
    instance.mPresenter = mPresenter;
  }
}
