/*
 * A Dagger factory that builds a new ScoreRecordPresenter from a DataRepository and a view
 * supplied by providers. get reads both providers and calls the package-private constructor. Each
 * call therefore yields a fresh presenter that immediately registers itself on the view.
 */
package com.talromex.newretail.module.scoremall.record;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreRecordPresenter_Factory implements Factory<ScoreRecordPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<ScoreRecordContract.View> viewProvider;

    public ScoreRecordPresenter_Factory(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<ScoreRecordContract.View> viewProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public ScoreRecordPresenter get() {
        return provideInstance(dataRepositoryProvider, viewProvider);
    }

    /**
     * The providers are read in order, repository first. Nothing is cached here, so any scoping
     * comes from the caller.
     */
    public static ScoreRecordPresenter provideInstance(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<ScoreRecordContract.View> viewProvider) {
        return new ScoreRecordPresenter(dataRepositoryProvider.get(), viewProvider.get());
    }

    public static ScoreRecordPresenter_Factory create(
            Provider<DataRepository> dataRepositoryProvider,
            Provider<ScoreRecordContract.View> viewProvider) {
        return new ScoreRecordPresenter_Factory(dataRepositoryProvider, viewProvider);
    }

    /**
     * Takes ready instances instead of providers, for callers that already hold both.
     */
    public static ScoreRecordPresenter newScoreRecordPresenter(
            DataRepository repo, ScoreRecordContract.View view) {
        return new ScoreRecordPresenter(repo, view);
    }
}
