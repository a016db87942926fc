package com.talromex.newretail.module.recharge;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

/** @Component注解提供注入驱动 */
@FragmentScoped
@Component(
  dependencies = {DataRepositoryComponent.class},
  modules = {RechargePresenterModule.class}
)
public interface RechargeComponent {
  /** The method must accept an external instance of the ClassYouWantToInject class. */
  void inject(RechargeActivity mTopUpFragment);
}
