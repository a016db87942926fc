/*
 * Adapts GiftCardHistoryModule.provideGiftCardHistoryContractView() to the Factory interface. Each
 * get() calls the module method again and keeps nothing, and a null view from the module becomes a
 * NullPointerException through checkNotNull.
 */
package com.talromex.newretail.module.giftcard.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftCardHistoryModule_ProvideGiftCardHistoryContractViewFactory
    implements Factory<GiftCardHistoryContract.View> {
  private final GiftCardHistoryModule module;

  public GiftCardHistoryModule_ProvideGiftCardHistoryContractViewFactory(
      GiftCardHistoryModule module) {
    this.module = module;
  }

  @Override
  public GiftCardHistoryContract.View get() {
    return provideInstance(module);
  }

  /**
   * Static entry point so a caller holding only the module can get a checked view without creating
   * a factory instance.
   */
  public static GiftCardHistoryContract.View provideInstance(GiftCardHistoryModule module) {
    return proxyProvideGiftCardHistoryContractView(module);
  }

  public static GiftCardHistoryModule_ProvideGiftCardHistoryContractViewFactory create(
      GiftCardHistoryModule module) {
    return new GiftCardHistoryModule_ProvideGiftCardHistoryContractViewFactory(module);
  }

  public static GiftCardHistoryContract.View proxyProvideGiftCardHistoryContractView(
      GiftCardHistoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGiftCardHistoryContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
