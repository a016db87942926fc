/*
 * Dagger factory for ShoppingCarMartPresenter. get takes a repository and a view from its two
 * providers and passes them to the constructor, so each get call constructs a new presenter.
 */
package com.talromex.newretail.module.shoppingcar.tabmart;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingCarMartPresenter_Factory implements Factory<ShoppingCarMartPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<ShoppingCarMartContract.View> viewProvider;

  public ShoppingCarMartPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarMartContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShoppingCarMartPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  /**
   * Calls each provider once for every presenter it builds.
   */
  public static ShoppingCarMartPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarMartContract.View> viewProvider) {
    return new ShoppingCarMartPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static ShoppingCarMartPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ShoppingCarMartContract.View> viewProvider) {
    return new ShoppingCarMartPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  /**
   * Builds a presenter straight from the given instances, without going through providers.
   */
  public static ShoppingCarMartPresenter newShoppingCarMartPresenter(
      DataRepository dataRepository, ShoppingCarMartContract.View orderView) {
    return new ShoppingCarMartPresenter(dataRepository, orderView);
  }
}
