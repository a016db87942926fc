/*
 * Declares a component that combines DataRepositoryComponent with ScoreMallPresenterModule and
 * fills the injected fields of a ScoreMallActivity.
 */
package com.talromex.newretail.module.scoremall.mall;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(
  dependencies = {DataRepositoryComponent.class},
  modules = {ScoreMallPresenterModule.class}
)
public interface ScoreMallComponent {

  void inject(ScoreMallActivity activity);
}
