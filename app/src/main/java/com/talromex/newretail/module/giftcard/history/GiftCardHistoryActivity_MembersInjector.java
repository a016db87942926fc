/*
 * Fills the presenter, history list and adapter fields of a GiftCardHistoryActivity.
 * injectMembers() pulls each value from its stored provider in the order presenter, list, adapter.
 * The static injectors accept values that are already resolved; the history component calls them
 * directly and never builds this class.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.model.GiftCardHistoryBean;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class GiftCardHistoryActivity_MembersInjector
    implements MembersInjector<GiftCardHistoryActivity> {
  private final Provider<GiftCardHistoryPresenter> mPresenterProvider;

  private final Provider<List<GiftCardHistoryBean>> mHistoryListProvider;

  private final Provider<GiftCardHistoryAdapter> mHistoryAdapterProvider;

  public GiftCardHistoryActivity_MembersInjector(
      Provider<GiftCardHistoryPresenter> mPresenterProvider,
      Provider<List<GiftCardHistoryBean>> mHistoryListProvider,
      Provider<GiftCardHistoryAdapter> mHistoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mHistoryListProvider = mHistoryListProvider;
    this.mHistoryAdapterProvider = mHistoryAdapterProvider;
  }

  public static MembersInjector<GiftCardHistoryActivity> create(
      Provider<GiftCardHistoryPresenter> mPresenterProvider,
      Provider<List<GiftCardHistoryBean>> mHistoryListProvider,
      Provider<GiftCardHistoryAdapter> mHistoryAdapterProvider) {
    return new GiftCardHistoryActivity_MembersInjector(
        mPresenterProvider, mHistoryListProvider, mHistoryAdapterProvider);
  }

  /**
   * Each provider is asked once per call, so whether the list given here matches the adapter's
   * list depends on the providers passed in being cached.
   */
  @Override
  public void injectMembers(GiftCardHistoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMHistoryList(instance, mHistoryListProvider.get());
    injectMHistoryAdapter(instance, mHistoryAdapterProvider.get());
  }

  /**
   * The three static setters assign fields directly, so mPresenter, mHistoryList and
   * mHistoryAdapter must stay visible to this package and must not become private.
   */
  public static void injectMPresenter(
      GiftCardHistoryActivity instance,
      GiftCardHistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Sets the list reference only; any later change to that list is visible wherever the same
   * object is held.
   */
  public static void injectMHistoryList(
      GiftCardHistoryActivity instance,
      List<GiftCardHistoryBean> mHistoryList) {
    instance.mHistoryList = mHistoryList;
  }

  public static void injectMHistoryAdapter(
      GiftCardHistoryActivity instance,
      GiftCardHistoryAdapter mHistoryAdapter) {
    instance.mHistoryAdapter = mHistoryAdapter;
  }
}
