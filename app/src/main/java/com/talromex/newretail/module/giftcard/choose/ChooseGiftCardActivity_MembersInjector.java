/*
 * Fills ChooseGiftCardActivity's injected fields for Dagger: it holds one provider per field, and
 * injectMembers takes a value from each provider and assigns it straight to the activity's field.
 * The static inject methods let the same assignments be made one field at a time.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.model.GiftCardMoneyBean;
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ChooseGiftCardActivity_MembersInjector implements MembersInjector<ChooseGiftCardActivity> {
  private final Provider<ChooseGiftCardPresenter> mPresenterProvider;

  private final Provider<List<GiftCardMoneyBean>> mCardDenomListProvider;

  private final Provider<GiftCardDenomAdapter> mAdapterProvider;

  private final Provider<List<QueryGiftCardStyleResponse.Record>> mCardStyleListProvider;

  public ChooseGiftCardActivity_MembersInjector(
      Provider<ChooseGiftCardPresenter> mPresenterProvider,
      Provider<List<GiftCardMoneyBean>> mCardDenomListProvider,
      Provider<GiftCardDenomAdapter> mAdapterProvider,
      Provider<List<QueryGiftCardStyleResponse.Record>> mCardStyleListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCardDenomListProvider = mCardDenomListProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mCardStyleListProvider = mCardStyleListProvider;
  }

  public static MembersInjector<ChooseGiftCardActivity> create(
      Provider<ChooseGiftCardPresenter> mPresenterProvider,
      Provider<List<GiftCardMoneyBean>> mCardDenomListProvider,
      Provider<GiftCardDenomAdapter> mAdapterProvider,
      Provider<List<QueryGiftCardStyleResponse.Record>> mCardStyleListProvider) {
    return new ChooseGiftCardActivity_MembersInjector(mPresenterProvider, mCardDenomListProvider, mAdapterProvider, mCardStyleListProvider);
  }

  @Override
  public void injectMembers(ChooseGiftCardActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMCardDenomList(instance, mCardDenomListProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMCardStyleList(instance, mCardStyleListProvider.get());
  }

  public static void injectMPresenter(ChooseGiftCardActivity instance,
      ChooseGiftCardPresenter mPresenter) {
    // Assigning the field directly from this class requires the activity's fields to be visible
    // within the package, so they cannot be private.
    instance.mPresenter = mPresenter;
  }

  public static void injectMCardDenomList(ChooseGiftCardActivity instance,
      List<GiftCardMoneyBean> mCardDenomList) {
    instance.mCardDenomList = mCardDenomList;
  }

  public static void injectMAdapter(ChooseGiftCardActivity instance,
      GiftCardDenomAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectMCardStyleList(ChooseGiftCardActivity instance,
      List<QueryGiftCardStyleResponse.Record> mCardStyleList) {
    instance.mCardStyleList = mCardStyleList;
  }
}
