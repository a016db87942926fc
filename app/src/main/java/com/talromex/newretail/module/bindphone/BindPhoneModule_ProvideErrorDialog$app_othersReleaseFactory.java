/*
 * Supplies the ErrorDialog by calling the module's no-argument provider method, with get,
 * provideInstance and the proxy forming a straight chain to it. Each call returns whatever the
 * module returns, so single-instance behaviour comes from the wrapping provider in the component.
 */
package com.talromex.newretail.module.bindphone;

import com.talromex.newretail.view.dialog.ErrorDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ProvideErrorDialog$app_othersReleaseFactory implements Factory<ErrorDialog> {
  private final BindPhoneModule module;

  public BindPhoneModule_ProvideErrorDialog$app_othersReleaseFactory(BindPhoneModule module) {
    this.module = module;
  }

  @Override
  public ErrorDialog get() {
    return provideInstance(module);
  }

  public static ErrorDialog provideInstance(BindPhoneModule module) {
    return proxyProvideErrorDialog$app_othersRelease(module);
  }

  public static BindPhoneModule_ProvideErrorDialog$app_othersReleaseFactory create(
      BindPhoneModule module) {
    return new BindPhoneModule_ProvideErrorDialog$app_othersReleaseFactory(module);
  }

  public static ErrorDialog proxyProvideErrorDialog$app_othersRelease(
      BindPhoneModule instance) {
    // A null dialog from the module fails fast here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideErrorDialog$app_othersRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
