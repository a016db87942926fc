/*
 * Declares a component that combines DataRepositoryComponent with ScoreRecordPresenterModule and
 * fills the injected fields of a ScoreRecordActivity, as DaggerScoreRecordComponent implements it.
 */
package com.talromex.newretail.module.scoremall.record;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
  dependencies = {DataRepositoryComponent.class},
  modules = {ScoreRecordPresenterModule.class}
)
public interface ScoreRecordComponent {

  void inject(ScoreRecordActivity activity);
}
