/*
 * Sets three fields of an ArriveStoreOrderDetailActivity (presenter, product list and adapter)
 * from providers stored at construction. On each call, injectMembers takes one value from each
 * provider in that order and passes it to a static setter that writes the field directly, so those
 * fields must stay visible to this package. DaggerArriveStoreOrderDetailComponent calls the same
 * static setters with its own cached providers.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ArriveStoreOrderDetailActivity_MembersInjector
    implements MembersInjector<ArriveStoreOrderDetailActivity> {
  private final Provider<ArriveStoreOrderDetailPresenter> mPresenterProvider;

  /**
   * The list and the adapter come from separate providers here. It is up to the caller to make
   * them agree, and the component does so by feeding one cached list to both.
   */
  private final Provider<List<QueryOfflineOrdersResponse.Result.Product>> mProductListProvider;

  private final Provider<ArriveStoreOrderDetailAdapter> mAdapterProvider;

  public ArriveStoreOrderDetailActivity_MembersInjector(
      Provider<ArriveStoreOrderDetailPresenter> mPresenterProvider,
      Provider<List<QueryOfflineOrdersResponse.Result.Product>> mProductListProvider,
      Provider<ArriveStoreOrderDetailAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mProductListProvider = mProductListProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<ArriveStoreOrderDetailActivity> create(
      Provider<ArriveStoreOrderDetailPresenter> mPresenterProvider,
      Provider<List<QueryOfflineOrdersResponse.Result.Product>> mProductListProvider,
      Provider<ArriveStoreOrderDetailAdapter> mAdapterProvider) {
    return new ArriveStoreOrderDetailActivity_MembersInjector(
        mPresenterProvider, mProductListProvider, mAdapterProvider);
  }

  /**
   * The values are fetched in field order, so the presenter provider runs first. A provider that
   * throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ArriveStoreOrderDetailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMProductList(instance, mProductListProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * This setter and the two below are static plain assignments, so any code in the package holding
   * the values can inject without a provider.
   */
  public static void injectMPresenter(
      ArriveStoreOrderDetailActivity instance, ArriveStoreOrderDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMProductList(
      ArriveStoreOrderDetailActivity instance,
      List<QueryOfflineOrdersResponse.Result.Product> mProductList) {
    instance.mProductList = mProductList;
  }

  public static void injectMAdapter(
      ArriveStoreOrderDetailActivity instance, ArriveStoreOrderDetailAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
