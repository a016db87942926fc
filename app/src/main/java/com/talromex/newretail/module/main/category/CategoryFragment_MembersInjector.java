/*
 * Fills ten dependency fields of a CategoryFragment from ten Providers: one presenter, five
 * adapters and four ArrayLists. The Providers are captured once, either by the constructor or
 * through create, and each injectMembers call asks every Provider for a value and writes it into
 * the matching field through a static inject method. The fields are assigned from this class, so
 * they must stay visible to this package and cannot be private or final. Nothing is cached here:
 * whether two fragments share an object, or a list and the adapter built on it, depends entirely
 * on what each Provider returns.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.main.category.adapter.CateBannerAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryActAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryLimitCateProductsAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Holds only Provider references and no per-fragment state, so one injector can serve many
 * fragments, and every call reads fresh values from the Providers.
 */
public final class CategoryFragment_MembersInjector
    implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryPresenter> mPresenterProvider;

  private final Provider<GoodsCategoryAdapter> mCategoryAdapterProvider;

  /**
   * The fragment's category list and mCategoryAdapter show the same data only if this Provider
   * returns the same ArrayList that was passed into that adapter's constructor. A Provider that
   * builds a new list on each get breaks that link.
   */
  private final Provider<ArrayList<ProductCategoryDTO>> mCategoryDataProvider;

  private final Provider<ArrayList<DeliveryLimitCateProductBean>> mGoodsDataProvider;

  private final Provider<DeliveryLimitCateProductsAdapter> mGoodsAdapterProvider;

  private final Provider<CateBannerAdapter> mBannerAdapterProvider;

  private final Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> mShoppingCartItemListProvider;

  private final Provider<DeliveryShoppingCartV2Adapter> mShoppingCartAdapterProvider;

  private final Provider<ArrayList<DeliveryActivityBean>> mDeliveryActDataProvider;

  private final Provider<DeliveryActAdapter> mDeliveryActAdapterProvider;

  /**
   * Stores the Providers without calling them, so nothing is built until injectMembers runs. A
   * null Provider is accepted here and fails only then, with a NullPointerException.
   */
  public CategoryFragment_MembersInjector(
      Provider<CategoryPresenter> mPresenterProvider,
      Provider<GoodsCategoryAdapter> mCategoryAdapterProvider,
      Provider<ArrayList<ProductCategoryDTO>> mCategoryDataProvider,
      Provider<ArrayList<DeliveryLimitCateProductBean>> mGoodsDataProvider,
      Provider<DeliveryLimitCateProductsAdapter> mGoodsAdapterProvider,
      Provider<CateBannerAdapter> mBannerAdapterProvider,
      Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartV2Adapter> mShoppingCartAdapterProvider,
      Provider<ArrayList<DeliveryActivityBean>> mDeliveryActDataProvider,
      Provider<DeliveryActAdapter> mDeliveryActAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCategoryAdapterProvider = mCategoryAdapterProvider;
    this.mCategoryDataProvider = mCategoryDataProvider;
    this.mGoodsDataProvider = mGoodsDataProvider;
    this.mGoodsAdapterProvider = mGoodsAdapterProvider;
    this.mBannerAdapterProvider = mBannerAdapterProvider;
    this.mShoppingCartItemListProvider = mShoppingCartItemListProvider;
    this.mShoppingCartAdapterProvider = mShoppingCartAdapterProvider;
    this.mDeliveryActDataProvider = mDeliveryActDataProvider;
    this.mDeliveryActAdapterProvider = mDeliveryActAdapterProvider;
  }

  /**
   * Static factory that passes its ten Providers unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryPresenter> mPresenterProvider,
      Provider<GoodsCategoryAdapter> mCategoryAdapterProvider,
      Provider<ArrayList<ProductCategoryDTO>> mCategoryDataProvider,
      Provider<ArrayList<DeliveryLimitCateProductBean>> mGoodsDataProvider,
      Provider<DeliveryLimitCateProductsAdapter> mGoodsAdapterProvider,
      Provider<CateBannerAdapter> mBannerAdapterProvider,
      Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> mShoppingCartItemListProvider,
      Provider<DeliveryShoppingCartV2Adapter> mShoppingCartAdapterProvider,
      Provider<ArrayList<DeliveryActivityBean>> mDeliveryActDataProvider,
      Provider<DeliveryActAdapter> mDeliveryActAdapterProvider) {
    return new CategoryFragment_MembersInjector(mPresenterProvider, mCategoryAdapterProvider, mCategoryDataProvider, mGoodsDataProvider, mGoodsAdapterProvider, mBannerAdapterProvider, mShoppingCartItemListProvider, mShoppingCartAdapterProvider, mDeliveryActDataProvider, mDeliveryActAdapterProvider);
  }

  /**
   * Calls each Provider once per fragment, in field order with the presenter first. If the fifth
   * Provider, the goods adapter, throws, the first four fields keep their new values and the last
   * six stay unassigned.
   */
  @Override
  public void injectMembers(CategoryFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMCategoryAdapter(instance, mCategoryAdapterProvider.get());
    injectMCategoryData(instance, mCategoryDataProvider.get());
    injectMGoodsData(instance, mGoodsDataProvider.get());
    injectMGoodsAdapter(instance, mGoodsAdapterProvider.get());
    injectMBannerAdapter(instance, mBannerAdapterProvider.get());
    injectMShoppingCartItemList(instance, mShoppingCartItemListProvider.get());
    injectMShoppingCartAdapter(instance, mShoppingCartAdapterProvider.get());
    injectMDeliveryActData(instance, mDeliveryActDataProvider.get());
    injectMDeliveryActAdapter(instance, mDeliveryActAdapterProvider.get());
  }

  /**
   * Each static inject method assigns one field without a null check, so a single dependency can
   * be set without building the other nine.
   */
  public static void injectMPresenter(CategoryFragment instance, CategoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMCategoryAdapter(CategoryFragment instance, GoodsCategoryAdapter mCategoryAdapter) {
    instance.mCategoryAdapter = mCategoryAdapter;
  }

  /**
   * Replaces the fragment's list reference instead of copying elements into it, so later changes
   * made through either reference are seen through both.
   */
  public static void injectMCategoryData(CategoryFragment instance, ArrayList<ProductCategoryDTO> mCategoryData) {
    instance.mCategoryData = mCategoryData;
  }

  public static void injectMGoodsData(CategoryFragment instance,
      ArrayList<DeliveryLimitCateProductBean> mGoodsData) {
    instance.mGoodsData = mGoodsData;
  }

  public static void injectMGoodsAdapter(CategoryFragment instance,
      DeliveryLimitCateProductsAdapter mGoodsAdapter) {
    instance.mGoodsAdapter = mGoodsAdapter;
  }

  public static void injectMBannerAdapter(CategoryFragment instance,
      CateBannerAdapter mBannerAdapter) {
    instance.mBannerAdapter = mBannerAdapter;
  }

  /**
   * The cart list is held by reference like the others. It backs mShoppingCartAdapter only if the
   * same instance was used to build that adapter.
   */
  public static void injectMShoppingCartItemList(CategoryFragment instance,
      ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> mShoppingCartItemList) {
    instance.mShoppingCartItemList = mShoppingCartItemList;
  }

  public static void injectMShoppingCartAdapter(CategoryFragment instance,
      DeliveryShoppingCartV2Adapter mShoppingCartAdapter) {
    instance.mShoppingCartAdapter = mShoppingCartAdapter;
  }

  public static void injectMDeliveryActData(CategoryFragment instance,
      ArrayList<DeliveryActivityBean> mDeliveryActData) {
    instance.mDeliveryActData = mDeliveryActData;
  }

  public static void injectMDeliveryActAdapter(CategoryFragment instance,
      DeliveryActAdapter mDeliveryActAdapter) {
    instance.mDeliveryActAdapter = mDeliveryActAdapter;
  }
}
