/*
 * Writes four dependencies straight into a HomeTwoFragment's fields: the presenter, the banner
 * adapter and two ArrayLists. injectMembers asks each provider for a value in a fixed order and
 * hands it to a static setter. The static setters can also be called directly with values obtained
 * elsewhere, as DaggerHomeTwoComponent does.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.model.HomeQueryGoodsBean;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class HomeTwoFragment_MembersInjector implements MembersInjector<HomeTwoFragment> {
  private final Provider<HomeTwoPresenter> mPresenterProvider;

  private final Provider<HomeBannerAdapter> mHomeBannerAdapterProvider;

  private final Provider<ArrayList<GrabActivityProductDTO>> grabActivityProductListProvider;

  private final Provider<ArrayList<HomeQueryGoodsBean.HomeGoodsBean>> homeGoodsBeanListProvider;

  public HomeTwoFragment_MembersInjector(
      Provider<HomeTwoPresenter> mPresenterProvider,
      Provider<HomeBannerAdapter> mHomeBannerAdapterProvider,
      Provider<ArrayList<GrabActivityProductDTO>> grabActivityProductListProvider,
      Provider<ArrayList<HomeQueryGoodsBean.HomeGoodsBean>> homeGoodsBeanListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mHomeBannerAdapterProvider = mHomeBannerAdapterProvider;
    this.grabActivityProductListProvider = grabActivityProductListProvider;
    this.homeGoodsBeanListProvider = homeGoodsBeanListProvider;
  }

  public static MembersInjector<HomeTwoFragment> create(
      Provider<HomeTwoPresenter> mPresenterProvider,
      Provider<HomeBannerAdapter> mHomeBannerAdapterProvider,
      Provider<ArrayList<GrabActivityProductDTO>> grabActivityProductListProvider,
      Provider<ArrayList<HomeQueryGoodsBean.HomeGoodsBean>> homeGoodsBeanListProvider) {
    return new HomeTwoFragment_MembersInjector(
        mPresenterProvider, mHomeBannerAdapterProvider, grabActivityProductListProvider, homeGoodsBeanListProvider);
  }

  @Override
  public void injectMembers(HomeTwoFragment instance) {
    // Calls get() on every provider each time, so whether fragments share objects depends on
    // whether these providers cache; unscoped providers would give each fragment fresh instances.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMHomeBannerAdapter(instance, mHomeBannerAdapterProvider.get());
    injectGrabActivityProductList(instance, grabActivityProductListProvider.get());
    injectHomeGoodsBeanList(instance, homeGoodsBeanListProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment field must be visible from this package; the value
   * is stored as given, with no null check.
   */
  public static void injectMPresenter(
      HomeTwoFragment instance, HomeTwoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMHomeBannerAdapter(
      HomeTwoFragment instance, HomeBannerAdapter mHomeBannerAdapter) {
    instance.mHomeBannerAdapter = mHomeBannerAdapter;
  }

  /**
   * Stores the very list reference it is given, so the fragment and any other holder of the same
   * cached list see each other's additions and removals.
   */
  public static void injectGrabActivityProductList(
      HomeTwoFragment instance,
      ArrayList<GrabActivityProductDTO> grabActivityProductList) {
    instance.grabActivityProductList = grabActivityProductList;
  }

  /**
   * Same direct assignment as the other setters; the call order in injectMembers does not matter
   * because the four fields are independent.
   */
  public static void injectHomeGoodsBeanList(
      HomeTwoFragment instance,
      ArrayList<HomeQueryGoodsBean.HomeGoodsBean> homeGoodsBeanList) {
    instance.homeGoodsBeanList = homeGoodsBeanList;
  }
}
