/*
 * Assigns RechargeActivity's five injected fields from Providers. injectMembers calls get() once
 * on each provider in a fixed order: presenter, recharge list, pay-method list, adapter,
 * recommended products. The static inject methods each write one field directly;
 * DaggerRechargeComponent calls them without building this class. Because the fields are assigned
 * directly, they must be visible within this package.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.model.PayMethodBean;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.module.recharge.adapter.RechargePayMethodAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector
    implements MembersInjector<RechargeActivity> {
  /**
   * Whether each get() returns a new or a cached object depends on the provider passed in, not on
   * this class.
   */
  private final Provider<RechargePresenter> mPresenterProvider;

  private final Provider<List<SelectRechargeMoneyDTO>> mListProvider;

  private final Provider<ArrayList<PayMethodBean>> mPayMethodListProvider;

  private final Provider<RechargePayMethodAdapter> mAdapterProvider;

  private final Provider<ArrayList<RechargeRecommendProductBean>>
      mRecommendProductListProvider;

  public RechargeActivity_MembersInjector(
      Provider<RechargePresenter> mPresenterProvider,
      Provider<List<SelectRechargeMoneyDTO>> mListProvider,
      Provider<ArrayList<PayMethodBean>> mPayMethodListProvider,
      Provider<RechargePayMethodAdapter> mAdapterProvider,
      Provider<ArrayList<RechargeRecommendProductBean>> mRecommendProductListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mListProvider = mListProvider;
    this.mPayMethodListProvider = mPayMethodListProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mRecommendProductListProvider = mRecommendProductListProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<RechargePresenter> mPresenterProvider,
      Provider<List<SelectRechargeMoneyDTO>> mListProvider,
      Provider<ArrayList<PayMethodBean>> mPayMethodListProvider,
      Provider<RechargePayMethodAdapter> mAdapterProvider,
      Provider<ArrayList<RechargeRecommendProductBean>> mRecommendProductListProvider) {
    return new RechargeActivity_MembersInjector(
        mPresenterProvider,
        mListProvider,
        mPayMethodListProvider,
        mAdapterProvider,
        mRecommendProductListProvider);
  }

  /**
   * A second call on the same activity fetches from the providers again and overwrites all five
   * fields.
   */
  @Override
  public void injectMembers(RechargeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMList(instance, mListProvider.get());
    injectMPayMethodList(instance, mPayMethodListProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMRecommendProductList(instance, mRecommendProductListProvider.get());
  }

  /**
   * Plain field assignment: a private field would make this line fail to compile.
   */
  public static void injectMPresenter(RechargeActivity instance, RechargePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMList(
      RechargeActivity instance, List<SelectRechargeMoneyDTO> mList) {
    instance.mList = mList;
  }

  public static void injectMPayMethodList(
      RechargeActivity instance, ArrayList<PayMethodBean> mPayMethodList) {
    instance.mPayMethodList = mPayMethodList;
  }

  public static void injectMAdapter(
      RechargeActivity instance, RechargePayMethodAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMRecommendProductList(
      RechargeActivity instance,
      ArrayList<RechargeRecommendProductBean> mRecommendProductList) {
    instance.mRecommendProductList = mRecommendProductList;
  }
}
