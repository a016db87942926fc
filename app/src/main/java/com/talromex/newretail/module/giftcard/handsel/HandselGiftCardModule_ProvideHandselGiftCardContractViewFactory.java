/*
 * Adapts HandselGiftCardModule.provideHandselGiftCardContractView() to the Factory interface. Each
 * get() calls the module method again and keeps nothing, and a null view from the module becomes a
 * NullPointerException through checkNotNull.
 */
package com.talromex.newretail.module.giftcard.handsel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandselGiftCardModule_ProvideHandselGiftCardContractViewFactory
    implements Factory<HandselGiftCardContract.View> {
  private final HandselGiftCardModule module;

  public HandselGiftCardModule_ProvideHandselGiftCardContractViewFactory(
      HandselGiftCardModule module) {
    this.module = module;
  }

  @Override
  public HandselGiftCardContract.View get() {
    return provideInstance(module);
  }

  /**
   * Static entry point so a caller holding only the module can get a checked view without building
   * a factory object first.
   */
  public static HandselGiftCardContract.View provideInstance(HandselGiftCardModule module) {
    return proxyProvideHandselGiftCardContractView(module);
  }

  public static HandselGiftCardModule_ProvideHandselGiftCardContractViewFactory create(
      HandselGiftCardModule module) {
    return new HandselGiftCardModule_ProvideHandselGiftCardContractViewFactory(module);
  }

  public static HandselGiftCardContract.View proxyProvideHandselGiftCardContractView(
      HandselGiftCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHandselGiftCardContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
