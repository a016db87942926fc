/*
 * Supplies the choose-gift-card view for Dagger by calling the module's
 * provideChooseGiftCardContractView on every get. The call passes from get to provideInstance to
 * the proxy method, which throws a NullPointerException with the given message if the module
 * returns null.
 */
package com.talromex.newretail.module.giftcard.choose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseGiftCardModule_ProvideChooseGiftCardContractViewFactory implements Factory<ChooseGiftCardContract.View> {
  private final ChooseGiftCardModule module;

  public ChooseGiftCardModule_ProvideChooseGiftCardContractViewFactory(ChooseGiftCardModule module) {
    this.module = module;
  }

  @Override
  public ChooseGiftCardContract.View get() {
    return provideInstance(module);
  }

  public static ChooseGiftCardContract.View provideInstance(ChooseGiftCardModule module) {
    return proxyProvideChooseGiftCardContractView(module);
  }

  public static ChooseGiftCardModule_ProvideChooseGiftCardContractViewFactory create(
      ChooseGiftCardModule module) {
    return new ChooseGiftCardModule_ProvideChooseGiftCardContractViewFactory(module);
  }

  public static ChooseGiftCardContract.View proxyProvideChooseGiftCardContractView(
      ChooseGiftCardModule instance) {
    return Preconditions.checkNotNull(instance.provideChooseGiftCardContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
