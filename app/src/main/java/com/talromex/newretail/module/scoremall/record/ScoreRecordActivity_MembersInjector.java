/*
 * Sets a ScoreRecordActivity's mPresenter field. An instance pulls a fresh presenter from its
 * Provider on every injectMembers call, while DaggerScoreRecordComponent calls the static
 * injectMPresenter with a presenter it has just built.
 */
package com.talromex.newretail.module.scoremall.record;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreRecordActivity_MembersInjector implements MembersInjector<ScoreRecordActivity> {
  private final Provider<ScoreRecordPresenter> mPresenterProvider;

  public ScoreRecordActivity_MembersInjector(Provider<ScoreRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ScoreRecordActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<ScoreRecordActivity> create(
      Provider<ScoreRecordPresenter> mPresenterProvider) {
    return new ScoreRecordActivity_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      ScoreRecordActivity instance, ScoreRecordPresenter mPresenter) {
    // Writes the field directly, so mPresenter must stay non-private and visible from this
    // package.
    instance.mPresenter = mPresenter;
  }
}
