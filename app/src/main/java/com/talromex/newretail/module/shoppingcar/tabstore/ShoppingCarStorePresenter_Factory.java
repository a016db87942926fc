/*
 * Dagger factory that builds ShoppingCarStorePresenter from a repository provider and a view
 * provider, calling get on each provider every time it constructs one. Its static methods let
 * components create either the factory or the presenter directly.
 */
package com.talromex.newretail.module.shoppingcar.tabstore;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCarStorePresenter_Factory implements Factory<ShoppingCarStorePresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShoppingCarStoreContract.View> viewProvider;

  public ShoppingCarStorePresenter_Factory(
          Provider<DataRepository> dataRepositoryProvider,
          Provider<ShoppingCarStoreContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShoppingCarStorePresenter get() {
    // Each call builds a new presenter; nothing is cached here.
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static ShoppingCarStorePresenter provideInstance(
          Provider<DataRepository> dataRepositoryProvider,
          Provider<ShoppingCarStoreContract.View> viewProvider) {
    // The constructor registers the presenter with the view, so getting one here has that side
    // effect.
    return new ShoppingCarStorePresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ShoppingCarStorePresenter_Factory create(
          Provider<DataRepository> dataRepositoryProvider,
          Provider<ShoppingCarStoreContract.View> viewProvider) {
    return new ShoppingCarStorePresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static ShoppingCarStorePresenter newShoppingCarStorePresenter(
          DataRepository dataRepository, ShoppingCarStoreContract.View shoppingCarView) {
    return new ShoppingCarStorePresenter(dataRepository, shoppingCarView);
  }
}
