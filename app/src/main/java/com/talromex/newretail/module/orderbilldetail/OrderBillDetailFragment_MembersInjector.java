/*
 * Fills OrderBillDetailFragment's injectable fields. Each of the five Providers given at
 * construction supplies one value per injectMembers call. These values are assigned directly to
 * the fragment's presenter, goods list, goods adapter, group member list and spell group adapter
 * fields. The static inject methods each set a single field, so one field can be set on its own;
 * they require those fields to be reachable from this package.
 */
package com.talromex.newretail.module.orderbilldetail;

import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.module.orderbilldetail.adapter.OrderDetailGoodsInfoAdapter;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Holds no state apart from the providers, so one instance can inject many fragments. Whether
 * those fragments share values depends on how each provider is scoped.
 */
public final class OrderBillDetailFragment_MembersInjector implements MembersInjector<OrderBillDetailFragment> {
  private final Provider<OrderBillDetailPresenter> mPresenterProvider;

  private final Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> mGoodsListProvider;

  private final Provider<OrderDetailGoodsInfoAdapter> mGoodsAdapterProvider;

  private final Provider<ArrayList<LeftPerson>> mGroupMemberListProvider;

  private final Provider<SpellGroupAdapter> mSpellGroupAdapterProvider;

  /**
   * Providers are stored, not called, so nothing is created until injectMembers runs.
   */
  public OrderBillDetailFragment_MembersInjector(
      Provider<OrderBillDetailPresenter> mPresenterProvider,
      Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> mGoodsListProvider,
      Provider<OrderDetailGoodsInfoAdapter> mGoodsAdapterProvider,
      Provider<ArrayList<LeftPerson>> mGroupMemberListProvider,
      Provider<SpellGroupAdapter> mSpellGroupAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGoodsListProvider = mGoodsListProvider;
    this.mGoodsAdapterProvider = mGoodsAdapterProvider;
    this.mGroupMemberListProvider = mGroupMemberListProvider;
    this.mSpellGroupAdapterProvider = mSpellGroupAdapterProvider;
  }

  /**
   * Static factory with the same argument order as the constructor. Swapping the two ArrayList
   * providers would not compile, because their element types differ.
   */
  public static MembersInjector<OrderBillDetailFragment> create(
      Provider<OrderBillDetailPresenter> mPresenterProvider,
      Provider<ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>> mGoodsListProvider,
      Provider<OrderDetailGoodsInfoAdapter> mGoodsAdapterProvider,
      Provider<ArrayList<LeftPerson>> mGroupMemberListProvider,
      Provider<SpellGroupAdapter> mSpellGroupAdapterProvider) {
    return new OrderBillDetailFragment_MembersInjector(
        mPresenterProvider, mGoodsListProvider, mGoodsAdapterProvider, mGroupMemberListProvider, mSpellGroupAdapterProvider);
  }

  /**
   * Calls get() on every provider each time, in a fixed order starting with the presenter. A
   * provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(OrderBillDetailFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMGoodsList(instance, mGoodsListProvider.get());
    injectMGoodsAdapter(instance, mGoodsAdapterProvider.get());
    injectMGroupMemberList(instance, mGroupMemberListProvider.get());
    injectMSpellGroupAdapter(instance, mSpellGroupAdapterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null value is stored as is.
   */
  public static void injectMPresenter(OrderBillDetailFragment instance,
      OrderBillDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMGoodsList(OrderBillDetailFragment instance,
      ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> mGoodsList) {
    instance.mGoodsList = mGoodsList;
  }

  public static void injectMGoodsAdapter(OrderBillDetailFragment instance,
      OrderDetailGoodsInfoAdapter mGoodsAdapter) {
    instance.mGoodsAdapter = mGoodsAdapter;
  }

  public static void injectMGroupMemberList(OrderBillDetailFragment instance,
      ArrayList<LeftPerson> mGroupMemberList) {
    instance.mGroupMemberList = mGroupMemberList;
  }

  public static void injectMSpellGroupAdapter(OrderBillDetailFragment instance,
      SpellGroupAdapter mSpellGroupAdapter) {
    instance.mSpellGroupAdapter = mSpellGroupAdapter;
  }
}
