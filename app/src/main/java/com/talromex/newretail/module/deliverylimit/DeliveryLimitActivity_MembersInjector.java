/*
 * Injects DeliveryLimitActivity. It holds six providers and, on each injectMembers call, takes one
 * value from each and assigns it to the matching activity field through the static inject methods.
 * Unlike the fragment injection, no category adapter is set here.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryProductBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemBean;
import com.talromex.newretail.model.swagger.BannerDTO;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class DeliveryLimitActivity_MembersInjector
    implements MembersInjector<DeliveryLimitActivity> {
  /**
   * Providers are stored as given, so whether values are shared depends on what is passed in; for
   * example, a DoubleCheck-wrapped provider returns one instance.
   */
  private final Provider<DeliveryLimitPresenter> mPresenterProvider;

  private final Provider<List<DeliveryProductBean>> mProductListProvider;

  private final Provider<DeliveryLimitProductAdapter> mProductAdapterProvider;

  private final Provider<ArrayList<BannerDTO>> mBannerListProvider;

  private final Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider;

  private final Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider;

  public DeliveryLimitActivity_MembersInjector(
      Provider<DeliveryLimitPresenter> mPresenterProvider,
      Provider<List<DeliveryProductBean>> mProductListProvider,
      Provider<DeliveryLimitProductAdapter> mProductAdapterProvider,
      Provider<ArrayList<BannerDTO>> mBannerListProvider,
      Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mProductListProvider = mProductListProvider;
    this.mProductAdapterProvider = mProductAdapterProvider;
    this.mBannerListProvider = mBannerListProvider;
    this.mShoppingCartItemListProvider = mShoppingCartItemListProvider;
    this.mShoppingCartAdapterProvider = mShoppingCartAdapterProvider;
  }

  /**
   * Returns a new injector typed as MembersInjector, taking the providers in the same order as the
   * constructor.
   */
  public static MembersInjector<DeliveryLimitActivity> create(
      Provider<DeliveryLimitPresenter> mPresenterProvider,
      Provider<List<DeliveryProductBean>> mProductListProvider,
      Provider<DeliveryLimitProductAdapter> mProductAdapterProvider,
      Provider<ArrayList<BannerDTO>> mBannerListProvider,
      Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider) {
    return new DeliveryLimitActivity_MembersInjector(
        mPresenterProvider,
        mProductListProvider,
        mProductAdapterProvider,
        mBannerListProvider,
        mShoppingCartItemListProvider,
        mShoppingCartAdapterProvider);
  }

  /**
   * Calls get() on every provider once per call, in field order, so an uncached provider may
   * supply fresh objects on each injection.
   */
  @Override
  public void injectMembers(DeliveryLimitActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMProductList(instance, mProductListProvider.get());
    injectMProductAdapter(instance, mProductAdapterProvider.get());
    injectMBannerList(instance, mBannerListProvider.get());
    injectMShoppingCartItemList(instance, mShoppingCartItemListProvider.get());
    injectMShoppingCartAdapter(instance, mShoppingCartAdapterProvider.get());
  }

  /**
   * A plain field write with no null check; it needs the activity field to be visible within this
   * package.
   */
  public static void injectMPresenter(
      DeliveryLimitActivity instance, DeliveryLimitPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMProductList(
      DeliveryLimitActivity instance, List<DeliveryProductBean> mProductList) {
    instance.mProductList = mProductList;
  }

  public static void injectMProductAdapter(
      DeliveryLimitActivity instance,
      DeliveryLimitProductAdapter mProductAdapter) {
    instance.mProductAdapter = mProductAdapter;
  }

  public static void injectMBannerList(
      DeliveryLimitActivity instance, ArrayList<BannerDTO> mBannerList) {
    instance.mBannerList = mBannerList;
  }

  public static void injectMShoppingCartItemList(
      DeliveryLimitActivity instance,
      List<DeliveryShoppingCartItemBean> mShoppingCartItemList) {
    instance.mShoppingCartItemList = mShoppingCartItemList;
  }

  public static void injectMShoppingCartAdapter(
      DeliveryLimitActivity instance,
      DeliveryShoppingCartAdapter mShoppingCartAdapter) {
    instance.mShoppingCartAdapter = mShoppingCartAdapter;
  }
}
