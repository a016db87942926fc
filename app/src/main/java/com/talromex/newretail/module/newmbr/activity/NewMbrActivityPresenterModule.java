/*
 * Holds the view handed in by the screen and provides it as the contract view when the presenter
 * is built.
 */
package com.talromex.newretail.module.newmbr.activity;

import dagger.Module;
import dagger.Provides;

@Module
public class NewMbrActivityPresenterModule {

    private final NewMbrActivityContract.View mView;

    public NewMbrActivityPresenterModule(NewMbrActivityContract.View view) {
        mView = view;
    }

    @Provides
    NewMbrActivityContract.View provideScoreMallContractView() {
        return mView;
    }
}
