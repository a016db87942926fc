/*
 * Sets the presenter field on a PayBillDialogFragment from a provider.
 */
package com.talromex.newretail.module.paybill.paydialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayBillDialogFragment_MembersInjector implements MembersInjector<PayBillDialogFragment> {
  private final Provider<PayBillDialogPresenter> mPresenterProvider;

  public PayBillDialogFragment_MembersInjector(Provider<PayBillDialogPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayBillDialogFragment> create(
      Provider<PayBillDialogPresenter> mPresenterProvider) {
    return new PayBillDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayBillDialogFragment instance) {
    // Calls get once per injection, so whether fragments share one presenter depends on the
    // provider's own caching.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PayBillDialogFragment instance, PayBillDialogPresenter mPresenter) {
    // The field is written directly, so mPresenter must stay visible within the package.
    instance.mPresenter = mPresenter;
  }
}
