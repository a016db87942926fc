/*
 * Builds CategoryPresenter objects by pulling a DataRepository from its Provider and passing it to
 * provideCategoryPresenter. The repository is fetched on every get, before the module method runs,
 * so each presenter is paired with whatever that Provider returns at that moment. The result then
 * passes a non-null check.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideCategoryPresenterFactory
    implements Factory<CategoryPresenter> {
  private final CategoryModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  public CategoryModule_ProvideCategoryPresenterFactory(CategoryModule module,
      Provider<DataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public CategoryPresenter get() {
    return provideInstance(module, dataRepositoryProvider);
  }

  /**
   * dataRepositoryProvider.get() runs before the module method, so a failure in building the
   * repository surfaces here and no presenter is created.
   */
  public static CategoryPresenter provideInstance(CategoryModule module,
      Provider<DataRepository> dataRepositoryProvider) {
    return proxyProvideCategoryPresenter(module, dataRepositoryProvider.get());
  }

  public static CategoryModule_ProvideCategoryPresenterFactory create(
      CategoryModule module, Provider<DataRepository> dataRepositoryProvider) {
    return new CategoryModule_ProvideCategoryPresenterFactory(module, dataRepositoryProvider);
  }

  /**
   * Takes a ready repository, so callers can skip the Provider. A null result from the module
   * method throws NullPointerException.
   */
  public static CategoryPresenter proxyProvideCategoryPresenter(CategoryModule instance,
      DataRepository dataRepository) {
    return Preconditions.checkNotNull(
        instance.provideCategoryPresenter(dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
