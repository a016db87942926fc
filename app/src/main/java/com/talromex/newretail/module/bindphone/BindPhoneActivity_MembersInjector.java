/*
 * Copies three dependencies into a BindPhoneActivity's fields: an error dialog, a presenter and a
 * subscription container. The instance form pulls one value from each stored provider per call.
 * The static inject methods take ready values, so the component can assign from its own cached
 * providers without building this object. The fields are written directly, so the activity must
 * keep them non-private within this package.
 */
package com.talromex.newretail.module.bindphone;

import com.talromex.newretail.view.dialog.ErrorDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<ErrorDialog> mErrorDialogProvider;

  private final Provider<BindPhonePresenter> mPresenterProvider;

  private final Provider<CompositeSubscription> mSubscriptionsProvider;

  public BindPhoneActivity_MembersInjector(
      Provider<ErrorDialog> mErrorDialogProvider,
      Provider<BindPhonePresenter> mPresenterProvider,
      Provider<CompositeSubscription> mSubscriptionsProvider) {
    this.mErrorDialogProvider = mErrorDialogProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSubscriptionsProvider = mSubscriptionsProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<ErrorDialog> mErrorDialogProvider,
      Provider<BindPhonePresenter> mPresenterProvider,
      Provider<CompositeSubscription> mSubscriptionsProvider) {
    return new BindPhoneActivity_MembersInjector(
        mErrorDialogProvider, mPresenterProvider, mSubscriptionsProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // Each call asks every provider afresh and overwrites the activity's previous values; whether
    // the same objects come back depends on the providers passed in.
    injectMErrorDialog(instance, mErrorDialogProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSubscriptions(instance, mSubscriptionsProvider.get());
  }

  public static void injectMErrorDialog(
      BindPhoneActivity instance, ErrorDialog mErrorDialog) {
    instance.mErrorDialog = mErrorDialog;
  }

  public static void injectMPresenter(
      BindPhoneActivity instance, BindPhonePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMSubscriptions(
      BindPhoneActivity instance, CompositeSubscription mSubscriptions) {
    instance.mSubscriptions = mSubscriptions;
  }
}
