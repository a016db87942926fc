/*
 * Supplies CategoryPresenter instances to Dagger by reading a data repository and a category view
 * from two providers and passing both to the presenter's constructor. Nothing is cached here, so
 * each call to get builds a new presenter.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only the two providers; they are read each time a presenter is requested.
 */
public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CategoryContract.View> viewProvider;

  public CategoryPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CategoryContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CategoryPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static CategoryPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CategoryContract.View> viewProvider) {
    // Reads the repository provider before the view provider, so if both fail, the repository
    // provider's failure is the one raised.
    return new CategoryPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static CategoryPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CategoryContract.View> viewProvider) {
    return new CategoryPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Builds a presenter from values the caller already has, without going through any provider.
   */
  public static CategoryPresenter newCategoryPresenter(
      DataRepository dataRepository,
      CategoryContract.View view) {
    return new CategoryPresenter(dataRepository, view);
  }
}
