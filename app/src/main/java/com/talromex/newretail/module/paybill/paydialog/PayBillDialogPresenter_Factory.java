/*
 * Creates PayBillDialogPresenter instances. Each get builds a new one from the view provider and
 * then sets its data repository field. The static methods let callers build from explicit
 * providers, or from a view alone.
 */
package com.talromex.newretail.module.paybill.paydialog;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayBillDialogPresenter_Factory implements Factory<PayBillDialogPresenter> {
  private final Provider<PayBillDialogContract.View> rootViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public PayBillDialogPresenter_Factory(
      Provider<PayBillDialogContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public PayBillDialogPresenter get() {
    return provideInstance(rootViewProvider, mDataRepositoryProvider);
  }

  public static PayBillDialogPresenter provideInstance(
      Provider<PayBillDialogContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    PayBillDialogPresenter instance =
        new PayBillDialogPresenter(rootViewProvider.get());
    PayBillDialogPresenter_MembersInjector.injectMDataRepository(instance, mDataRepositoryProvider.get());
    return instance;
  }

  public static PayBillDialogPresenter_Factory create(
      Provider<PayBillDialogContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new PayBillDialogPresenter_Factory(rootViewProvider, mDataRepositoryProvider);
  }

  /** Proxies {@link PayBillDialogPresenter#PayBillDialogPresenter} */
  public static PayBillDialogPresenter newPayBillDialogPresenter(
      PayBillDialogContract.View rootView) {
    // Builds without the repository, which stays unset until
    // PayBillDialogPresenter_MembersInjector or another caller assigns it.
    return new PayBillDialogPresenter(rootView);
  }
}
