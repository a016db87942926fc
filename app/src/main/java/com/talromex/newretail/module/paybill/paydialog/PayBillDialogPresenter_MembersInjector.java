/*
 * Sets the data repository field on an existing PayBillDialogPresenter; its static method is also
 * the one the presenter factory uses after construction.
 */
package com.talromex.newretail.module.paybill.paydialog;

import com.talromex.newretail.data.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayBillDialogPresenter_MembersInjector implements MembersInjector<PayBillDialogPresenter> {
  private final Provider<DataRepository> mDataRepositoryProvider;

  public PayBillDialogPresenter_MembersInjector(Provider<DataRepository> mDataRepositoryProvider) {
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public void injectMembers(PayBillDialogPresenter instance) {
    // Calls get once per injection, so any sharing of one repository comes from the provider.
    injectMDataRepository(instance, mDataRepositoryProvider.get());
  }

  public static MembersInjector<PayBillDialogPresenter> create(
      Provider<DataRepository> mDataRepositoryProvider) {
    return new PayBillDialogPresenter_MembersInjector(mDataRepositoryProvider);
  }

  public static void injectMDataRepository(
      PayBillDialogPresenter instance, DataRepository mDataRepository) {
    // This is a plain field write, so the presenter's field must stay accessible within the
    // package.
    instance.mDataRepository = mDataRepository;
  }
}
