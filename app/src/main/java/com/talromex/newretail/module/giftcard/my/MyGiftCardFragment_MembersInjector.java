/*
 * Fills a MyGiftCardFragment's presenter, adapter and gift-card list fields from three providers.
 * injectMembers pulls each value once and hands it to a matching static setter.
 * DaggerMyGiftCardComponent calls these setters directly with values it already holds. The fields
 * are assigned without checks, so whatever a provider returns is stored.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.model.MyGiftCardListBean;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MyGiftCardFragment_MembersInjector
    implements MembersInjector<MyGiftCardFragment> {
  private final Provider<MyGiftCardPresenter> mPresenterProvider;

  private final Provider<MyGiftCardListAdapter> mAdapterProvider;

  private final Provider<List<MyGiftCardListBean>> mGiftCardListProvider;

  public MyGiftCardFragment_MembersInjector(
      Provider<MyGiftCardPresenter> mPresenterProvider,
      Provider<MyGiftCardListAdapter> mAdapterProvider,
      Provider<List<MyGiftCardListBean>> mGiftCardListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mGiftCardListProvider = mGiftCardListProvider;
  }

  public static MembersInjector<MyGiftCardFragment> create(
      Provider<MyGiftCardPresenter> mPresenterProvider,
      Provider<MyGiftCardListAdapter> mAdapterProvider,
      Provider<List<MyGiftCardListBean>> mGiftCardListProvider) {
    return new MyGiftCardFragment_MembersInjector(
        mPresenterProvider, mAdapterProvider, mGiftCardListProvider);
  }

  @Override
  public void injectMembers(MyGiftCardFragment instance) {
    // The three providers are independent here. The fragment's list and the adapter's list are the
    // same object only when the list provider returns a cached instance, as it does in
    // DaggerMyGiftCardComponent.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMGiftCardList(instance, mGiftCardListProvider.get());
  }

  public static void injectMPresenter(MyGiftCardFragment instance, MyGiftCardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMAdapter(MyGiftCardFragment instance, MyGiftCardListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMGiftCardList(
      MyGiftCardFragment instance, List<MyGiftCardListBean> mGiftCardList) {
    instance.mGiftCardList = mGiftCardList;
  }
}
