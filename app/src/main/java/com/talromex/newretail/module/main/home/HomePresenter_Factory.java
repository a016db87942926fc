/*
 * Supplies HomePresenter instances to Dagger by reading a data repository and a home view from two
 * providers and handing them to the presenter's constructor. No instance is kept, so each get
 * yields a new presenter.
 */
package com.talromex.newretail.module.main.home;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the providers; values are fetched fresh on every request.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<HomeContract.View> viewProvider;

  public HomePresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomeContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static HomePresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomeContract.View> viewProvider) {
    // The repository is read before the view; a fresh presenter is returned on each call.
    return new HomePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HomeContract.View> viewProvider) {
    return new HomePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Direct construction from ready values, skipping the providers entirely.
   */
  public static HomePresenter newHomePresenter(
      DataRepository dataRepository,
      HomeContract.View view) {
    return new HomePresenter(dataRepository, view);
  }
}
