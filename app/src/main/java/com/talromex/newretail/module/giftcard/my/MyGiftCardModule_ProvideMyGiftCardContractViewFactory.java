/*
 * Provides MyGiftCardContract.View by calling the module's provideMyGiftCardContractView on every
 * get, and rejects a null result with NullPointerException. create wraps a module so that a
 * component can hold this binding as a provider. provideInstance and
 * proxyProvideMyGiftCardContractView let callers resolve the view without a factory object.
 */
package com.talromex.newretail.module.giftcard.my;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyGiftCardModule_ProvideMyGiftCardContractViewFactory implements Factory<MyGiftCardContract.View> {
  private final MyGiftCardModule module;

  public MyGiftCardModule_ProvideMyGiftCardContractViewFactory(MyGiftCardModule module) {
    this.module = module;
  }

  @Override
  public MyGiftCardContract.View get() {
    return provideInstance(module);
  }

  public static MyGiftCardContract.View provideInstance(MyGiftCardModule module) {
    return proxyProvideMyGiftCardContractView(module);
  }

  public static MyGiftCardModule_ProvideMyGiftCardContractViewFactory create(MyGiftCardModule module) {
    return new MyGiftCardModule_ProvideMyGiftCardContractViewFactory(module);
  }

  public static MyGiftCardContract.View proxyProvideMyGiftCardContractView(MyGiftCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyGiftCardContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
