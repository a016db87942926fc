/*
 * Dagger module that holds the view given at construction and provides it wherever the contract's
 * View is needed, such as the presenter constructor.
 */
package com.talromex.newretail.module.balancepay;

import dagger.Module;
import dagger.Provides;

@Module
public class BalancePayPresenterModule {
    private final BalancePayContract.View mView;
    public BalancePayPresenterModule(BalancePayContract.View view){
        mView=view;
    }
    @Provides BalancePayContract.View provideBalancePayContractView(){
        return mView;
    }
}
