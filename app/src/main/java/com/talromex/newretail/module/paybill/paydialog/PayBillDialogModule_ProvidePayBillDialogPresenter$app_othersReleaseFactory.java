/*
 * Adapts the module's presenter-providing method to Dagger's Factory interface, calling that
 * method anew on each get.
 */
package com.talromex.newretail.module.paybill.paydialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory implements Factory<PayBillDialogPresenter> {
  private final PayBillDialogModule module;

  public PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory(PayBillDialogModule module) {
    this.module = module;
  }

  @Override
  public PayBillDialogPresenter get() {
    // Nothing is cached here; a single shared instance comes only from wrapping this factory, as
    // the component does with DoubleCheck.
    return provideInstance(module);
  }

  public static PayBillDialogPresenter provideInstance(PayBillDialogModule module) {
    return proxyProvidePayBillDialogPresenter$app_othersRelease(module);
  }

  public static PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory create(PayBillDialogModule module) {
    return new PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory(module);
  }

  public static PayBillDialogPresenter proxyProvidePayBillDialogPresenter$app_othersRelease(PayBillDialogModule module) {
    // A null from the module throws NullPointerException with this message instead of letting null
    // reach the fragment.
    return Preconditions.checkNotNull(module.providePayBillDialogPresenter$app_othersRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
