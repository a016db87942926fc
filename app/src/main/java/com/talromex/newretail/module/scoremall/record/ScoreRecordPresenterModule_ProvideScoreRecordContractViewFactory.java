/*
 * A Dagger factory that gets ScoreRecordContract.View from a ScoreRecordPresenterModule. get,
 * provideInstance and the proxy method all lead to the module's provider method. The result is
 * checked for null, so a module built with a null view fails here with a NullPointerException.
 */
package com.talromex.newretail.module.scoremall.record;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScoreRecordPresenterModule_ProvideScoreRecordContractViewFactory
        implements Factory<ScoreRecordContract.View> {
    private final ScoreRecordPresenterModule module;

    public ScoreRecordPresenterModule_ProvideScoreRecordContractViewFactory(
            ScoreRecordPresenterModule module) {
        this.module = module;
    }

    @Override
    public ScoreRecordContract.View get() {
        return provideInstance(module);
    }

    public static ScoreRecordContract.View provideInstance(ScoreRecordPresenterModule module) {
        return proxyProvideScoreRecordContractView(module);
    }

    /**
     * create only wraps the module; the view is read again on each get.
     */
    public static ScoreRecordPresenterModule_ProvideScoreRecordContractViewFactory create(
            ScoreRecordPresenterModule module) {
        return new ScoreRecordPresenterModule_ProvideScoreRecordContractViewFactory(module);
    }

    public static ScoreRecordContract.View proxyProvideScoreRecordContractView(
            ScoreRecordPresenterModule instance) {
        return Preconditions.checkNotNull(
                instance.provideScoreRecordContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
