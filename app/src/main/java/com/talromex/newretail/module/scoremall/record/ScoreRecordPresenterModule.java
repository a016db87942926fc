/*
 * A Dagger module that holds the view passed in at construction and supplies it wherever
 * ScoreRecordContract.View is injected, such as the presenter.
 */
package com.talromex.newretail.module.scoremall.record;

import dagger.Module;
import dagger.Provides;

/**
 * 积分商城兑换记录
 */
@Module
public class ScoreRecordPresenterModule {

    private final ScoreRecordContract.View mView;

    public ScoreRecordPresenterModule(ScoreRecordContract.View view) {
        mView = view;
    }

    /**
     * 提供View的实例
     */
    @Provides
    ScoreRecordContract.View provideScoreRecordContractView() {
        return mView;
    }
}
