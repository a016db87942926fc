/*
 * Dagger module that supplies the view given to its constructor wherever a LoginContract.View is
 * injected, returning that same instance each time.
 */
package com.talromex.newretail.module.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {
    private final LoginContract.View mView;

    public LoginPresenterModule(LoginContract.View view) {
        mView = view;
    }

    @Provides
    LoginContract.View provideLoginContractView() {
        return mView;
    }
}
