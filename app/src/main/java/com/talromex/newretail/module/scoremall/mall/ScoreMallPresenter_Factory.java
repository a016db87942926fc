/*
 * Builds ScoreMallPresenter instances from a repository Provider and a view Provider. Each get
 * call goes through provideInstance, which asks both providers and then calls the constructor, so
 * every call creates a new presenter. That constructor also registers the presenter with the view
 * through setPresenter.
 */
package com.talromex.newretail.module.scoremall.mall;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreMallPresenter_Factory implements Factory<ScoreMallPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ScoreMallContract.View> viewProvider;

  public ScoreMallPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ScoreMallContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ScoreMallPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static ScoreMallPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ScoreMallContract.View> viewProvider) {
    // The repository is resolved before the view, in the same order as the constructor's
    // parameters.
    return new ScoreMallPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ScoreMallPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ScoreMallContract.View> viewProvider) {
    return new ScoreMallPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /** Proxies {@link ScoreMallPresenter#ScoreMallPresenter(DataRepository, ScoreMallContract.View)}. */
  public static ScoreMallPresenter newScoreMallPresenter(
      DataRepository dataRepository, ScoreMallContract.View holderView) {
    // Takes ready instances instead of providers, for callers that already hold the repository and
    // the view.
    return new ScoreMallPresenter(dataRepository, holderView);
  }
}
