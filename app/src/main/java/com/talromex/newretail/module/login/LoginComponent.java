/*
 * Declares the login injector, fed by the repository component and LoginPresenterModule, with one
 * inject target, LoginActivity.
 */
package com.talromex.newretail.module.login;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = LoginPresenterModule.class)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
