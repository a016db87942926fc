/*
 * Sets a ScoreMallActivity's mPresenter field. An instance pulls a fresh presenter from its
 * Provider on every injectMembers call, while the static injectMPresenter takes a presenter the
 * caller already holds.
 */
package com.talromex.newretail.module.scoremall.mall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreMallActivity_MembersInjector implements MembersInjector<ScoreMallActivity> {
  private final Provider<ScoreMallPresenter> mPresenterProvider;

  public ScoreMallActivity_MembersInjector(Provider<ScoreMallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ScoreMallActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<ScoreMallActivity> create(
      Provider<ScoreMallPresenter> mPresenterProvider) {
    return new ScoreMallActivity_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      ScoreMallActivity instance, ScoreMallPresenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private and visible from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
