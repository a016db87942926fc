/*
 * Dagger component that builds the presenter from the repository component and the presenter
 * module, and injects it into the activity.
 */
package com.talromex.newretail.module.balancepay;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = BalancePayPresenterModule.class)
public interface BalancePayComponent {

    void inject(BalancePayActivity balancePayActivity);

}
