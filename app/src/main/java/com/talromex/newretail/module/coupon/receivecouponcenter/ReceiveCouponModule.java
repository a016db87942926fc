/*
 * Dagger module that holds one View passed in by the caller and provides it, and a presenter built
 * on it, at activity scope.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.data.ActivityScoped;
import com.talromex.newretail.data.DataRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ReceiveCouponModule {
    private final ReceiveCouponContract.View mView;

    public ReceiveCouponModule(ReceiveCouponContract.View mView) {
        this.mView = mView;
    }

    @ActivityScoped
    @Provides
    ReceiveCouponContract.View provideReceiveCouponContractView() {
        return mView;
    }

    @ActivityScoped
    @Provides
    ReceiveCouponPresenter provideReceiveCouponPresenter(DataRepository dataRepository) {
        return new ReceiveCouponPresenter(dataRepository,mView);
    }
}
