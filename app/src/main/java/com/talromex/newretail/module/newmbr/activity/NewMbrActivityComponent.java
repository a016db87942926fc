/*
 * Declares the new-member screen's injector, which draws on the repository component and the
 * presenter module to fill the activity's injected fields.
 */
package com.talromex.newretail.module.newmbr.activity;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = NewMbrActivityPresenterModule.class)
public interface NewMbrActivityComponent {
 void inject(NewMbrActivity newMbrActivity);
}
