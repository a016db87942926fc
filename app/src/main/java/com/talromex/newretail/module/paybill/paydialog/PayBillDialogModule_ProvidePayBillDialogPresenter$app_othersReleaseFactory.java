/*
 * Turns the module's presenter method into a Provider. get passes the stored module and repository
 * provider to provideInstance, which pulls a repository and calls the module through the proxy
 * method. The static methods let a caller build a presenter without creating a factory instance.
 */
package com.talromex.newretail.module.paybill.paydialog;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the module's presenter provider method. Every get() calls the module again unless it
 * is wrapped.
 */
public final class PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory implements Factory<PayBillDialogPresenter> {
  private final PayBillDialogModule module;

  /**
   * This provider is queried on every get, so each new presenter gets whatever repository the
   * provider returns at that time.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  public PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory(PayBillDialogModule module, Provider<DataRepository> dataRepositoryProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public PayBillDialogPresenter get() {
    return provideInstance(module, dataRepositoryProvider);
  }

  public static PayBillDialogPresenter provideInstance(PayBillDialogModule module, Provider<DataRepository> dataRepositoryProvider) {
    // The repository is fetched before the module method runs, so a failing repository provider
    // stops creation before the module is called.
    return proxyProvidePayBillDialogPresenter$app_othersRelease(module, dataRepositoryProvider.get());
  }

  /**
   * The component uses this to build the factory; it does the same as the public constructor.
   */
  public static PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory create(PayBillDialogModule module, Provider<DataRepository> dataRepositoryProvider) {
    return new PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory(module, dataRepositoryProvider);
  }

  public static PayBillDialogPresenter proxyProvidePayBillDialogPresenter$app_othersRelease(PayBillDialogModule module, DataRepository dataRepository) {
    // A null from the module method throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(module.providePayBillDialogPresenter$app_othersRelease(dataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
