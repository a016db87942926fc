/*
 * Builds ShoppingCarTabPresenter for dependency injection from a repository provider and a view
 * provider. get resolves both providers on every call and constructs a fresh presenter. Because
 * that constructor calls setPresenter, each call rebinds the view to the newest instance. create
 * wraps the providers in a factory, while newShoppingCarTabPresenter builds directly from ready
 * values.
 */
package com.talromex.newretail.module.main.shoppingcartab;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCarTabPresenter_Factory implements Factory<ShoppingCarTabPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShoppingCarTabContract.View> viewProvider;

  public ShoppingCarTabPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarTabContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShoppingCarTabPresenter get() {
    // Delegates to provideInstance so the instance path and the static path share one construction
    // route.
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static ShoppingCarTabPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarTabContract.View> viewProvider) {
    return new ShoppingCarTabPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ShoppingCarTabPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarTabContract.View> viewProvider) {
    return new ShoppingCarTabPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static ShoppingCarTabPresenter newShoppingCarTabPresenter(
      DataRepository dataRepository, ShoppingCarTabContract.View view) {
    return new ShoppingCarTabPresenter(dataRepository, view);
  }
}
