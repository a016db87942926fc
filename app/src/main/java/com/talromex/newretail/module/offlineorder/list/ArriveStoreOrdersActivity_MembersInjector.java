/*
 * Assigns an ArriveStoreOrdersActivity's presenter, list adapter and order list fields from three
 * providers held since construction. injectMembers pulls one value from each provider, presenter
 * first, then adapter, then data, and hands it to a static setter that writes the field directly.
 * The static setters also let a component fill the fields without an injector instance. Whether
 * the adapter and mData share one list depends on the providers passed in.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({"unchecked",
    "rawtypes"})
public final class ArriveStoreOrdersActivity_MembersInjector implements MembersInjector<ArriveStoreOrdersActivity> {
  private final Provider<ArriveStoreOrdersPresenter> mPresenterProvider;

  private final Provider<ArriveStoreOrderListAdapter> mAdapterProvider;

  private final Provider<List<QueryOfflineOrdersResponse.Result>> mDataProvider;

  public ArriveStoreOrdersActivity_MembersInjector(Provider<ArriveStoreOrdersPresenter> mPresenterProvider,
      Provider<ArriveStoreOrderListAdapter> mAdapterProvider,
      Provider<List<QueryOfflineOrdersResponse.Result>> mDataProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mDataProvider = mDataProvider;
  }

  public static MembersInjector<ArriveStoreOrdersActivity> create(
      Provider<ArriveStoreOrdersPresenter> mPresenterProvider,
      Provider<ArriveStoreOrderListAdapter> mAdapterProvider,
      Provider<List<QueryOfflineOrdersResponse.Result>> mDataProvider) {
    return new ArriveStoreOrdersActivity_MembersInjector(mPresenterProvider, mAdapterProvider, mDataProvider);
  }

  @Override
  public void injectMembers(ArriveStoreOrdersActivity instance) {
    // Each get() is made at injection time, so a provider that does not cache yields fresh objects
    // for every activity injected.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMData(instance, mDataProvider.get());
  }

  public static void injectMPresenter(ArriveStoreOrdersActivity instance,
      ArriveStoreOrdersPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAdapter(ArriveStoreOrdersActivity instance,
      ArriveStoreOrderListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMData(ArriveStoreOrdersActivity instance,
      List<QueryOfflineOrdersResponse.Result> mData) {
    instance.mData = mData;
  }
}
