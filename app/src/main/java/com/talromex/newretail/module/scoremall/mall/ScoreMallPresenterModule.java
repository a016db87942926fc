/*
 * Supplies the view given at construction to the component, which passes it into the
 * ScoreMallPresenter constructor.
 */
package com.talromex.newretail.module.scoremall.mall;

import dagger.Module;
import dagger.Provides;

@Module
public class ScoreMallPresenterModule {

  private final ScoreMallContract.View mView;

  public ScoreMallPresenterModule(ScoreMallContract.View mView) {
    this.mView = mView;
  }

  @Provides
  ScoreMallContract.View provideScoreMallContractView() {
    return mView;
  }

}
