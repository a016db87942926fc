/*
 * Supplies the contract view from the module for injection. Every path ends in
 * proxyProvideScoreMallContractView, which calls the module's provides method and throws a
 * NullPointerException with a message if it returns null. create and the constructor wrap a module
 * for repeated use through get(), while the static methods serve callers that already hold a
 * module.
 */
package com.talromex.newretail.module.newmbr.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewMbrActivityPresenterModule_ProvideScoreMallContractViewFactory implements Factory<NewMbrActivityContract.View> {
  private final NewMbrActivityPresenterModule module;

  public NewMbrActivityPresenterModule_ProvideScoreMallContractViewFactory(
      NewMbrActivityPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewMbrActivityContract.View get() {
    return provideInstance(module);
  }

  public static NewMbrActivityContract.View provideInstance(NewMbrActivityPresenterModule module) {
    return proxyProvideScoreMallContractView(module);
  }

  public static NewMbrActivityPresenterModule_ProvideScoreMallContractViewFactory create(
      NewMbrActivityPresenterModule module) {
    return new NewMbrActivityPresenterModule_ProvideScoreMallContractViewFactory(module);
  }

  public static NewMbrActivityContract.View proxyProvideScoreMallContractView(
      NewMbrActivityPresenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScoreMallContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
