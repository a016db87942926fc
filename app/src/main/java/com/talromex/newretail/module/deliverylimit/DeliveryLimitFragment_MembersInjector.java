/*
 * Fills the seven dependency fields of a DeliveryLimitFragment from Dagger providers: the
 * presenter, the category adapter, the product list and adapter, the banner list, and the
 * shopping-cart item list and adapter. The constructor or the static create method stores one
 * provider per field. injectMembers then calls get on each provider in a fixed order and passes
 * the value to a matching static setter that writes the field directly. The injector keeps no
 * reference to any fragment, so one injector can fill any number of instances. The static setters
 * can also be called alone to set a single field without going through a provider.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.DeliveryProductBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemBean;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class DeliveryLimitFragment_MembersInjector implements MembersInjector<DeliveryLimitFragment> {
  /**
   * Providers are kept unresolved here; get is called only inside injectMembers, so values are
   * looked up at injection time, not when the injector is built.
   */
  private final Provider<DeliveryLimitPresenter> mPresenterProvider;

  private final Provider<GoodsCategoryAdapter> mCategoryAdapterProvider;

  private final Provider<List<DeliveryProductBean>> mProductListProvider;

  private final Provider<DeliveryLimitProductAdapter> mProductAdapterProvider;

  private final Provider<ArrayList<BannerDTO>> mBannerListProvider;

  private final Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider;

  private final Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider;

  public DeliveryLimitFragment_MembersInjector(
      Provider<DeliveryLimitPresenter> mPresenterProvider,
      Provider<GoodsCategoryAdapter> mCategoryAdapterProvider,
      Provider<List<DeliveryProductBean>> mProductListProvider,
      Provider<DeliveryLimitProductAdapter> mProductAdapterProvider,
      Provider<ArrayList<BannerDTO>> mBannerListProvider,
      Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCategoryAdapterProvider = mCategoryAdapterProvider;
    this.mProductListProvider = mProductListProvider;
    this.mProductAdapterProvider = mProductAdapterProvider;
    this.mBannerListProvider = mBannerListProvider;
    this.mShoppingCartItemListProvider = mShoppingCartItemListProvider;
    this.mShoppingCartAdapterProvider = mShoppingCartAdapterProvider;
  }

  /**
   * Does the same as the constructor but returns the result typed as MembersInjector, so callers
   * see only injectMembers.
   */
  public static MembersInjector<DeliveryLimitFragment> create(
      Provider<DeliveryLimitPresenter> mPresenterProvider,
      Provider<GoodsCategoryAdapter> mCategoryAdapterProvider,
      Provider<List<DeliveryProductBean>> mProductListProvider,
      Provider<DeliveryLimitProductAdapter> mProductAdapterProvider,
      Provider<ArrayList<BannerDTO>> mBannerListProvider,
      Provider<List<DeliveryShoppingCartItemBean>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartAdapter> mShoppingCartAdapterProvider) {
    return new DeliveryLimitFragment_MembersInjector(
        mPresenterProvider,
        mCategoryAdapterProvider,
        mProductListProvider,
        mProductAdapterProvider,
        mBannerListProvider,
        mShoppingCartItemListProvider,
        mShoppingCartAdapterProvider);
  }

  @Override
  public void injectMembers(DeliveryLimitFragment instance) {
    // Fields are set in the order listed. If a provider's get throws, the fields before it stay
    // set and the fields after it keep their old values.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMCategoryAdapter(instance, mCategoryAdapterProvider.get());
    injectMProductList(instance, mProductListProvider.get());
    injectMProductAdapter(instance, mProductAdapterProvider.get());
    injectMBannerList(instance, mBannerListProvider.get());
    injectMShoppingCartItemList(instance, mShoppingCartItemListProvider.get());
    injectMShoppingCartAdapter(instance, mShoppingCartAdapterProvider.get());
  }

  public static void injectMPresenter(
      DeliveryLimitFragment instance, DeliveryLimitPresenter mPresenter) {
    // Assigns the field directly, so the field cannot be private. Null is stored as given, with no
    // check here.
    instance.mPresenter = mPresenter;
  }

  public static void injectMCategoryAdapter(
      DeliveryLimitFragment instance, GoodsCategoryAdapter mCategoryAdapter) {
    instance.mCategoryAdapter = mCategoryAdapter;
  }

  public static void injectMProductList(
      DeliveryLimitFragment instance, List<DeliveryProductBean> mProductList) {
    instance.mProductList = mProductList;
  }

  public static void injectMProductAdapter(
      DeliveryLimitFragment instance, DeliveryLimitProductAdapter mProductAdapter) {
    instance.mProductAdapter = mProductAdapter;
  }

  public static void injectMBannerList(
      DeliveryLimitFragment instance, ArrayList<BannerDTO> mBannerList) {
    // The field is typed as ArrayList, not List, so the value from the provider must be that
    // concrete type.
    instance.mBannerList = mBannerList;
  }

  public static void injectMShoppingCartItemList(
      DeliveryLimitFragment instance, List<DeliveryShoppingCartItemBean> mShoppingCartItemList) {
    instance.mShoppingCartItemList = mShoppingCartItemList;
  }

  public static void injectMShoppingCartAdapter(
      DeliveryLimitFragment instance, DeliveryShoppingCartAdapter mShoppingCartAdapter) {
    instance.mShoppingCartAdapter = mShoppingCartAdapter;
  }
}
