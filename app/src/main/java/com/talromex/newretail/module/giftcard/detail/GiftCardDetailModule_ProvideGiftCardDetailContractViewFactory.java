/*
 * Exposes the detail module's view method as a Dagger Factory. get(), provideInstance() and the
 * proxy method form one chain that ends in a module call with a null check.
 */
package com.talromex.newretail.module.giftcard.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftCardDetailModule_ProvideGiftCardDetailContractViewFactory
    implements Factory<GiftCardDetailContract.View> {
  private final GiftCardDetailModule module;

  public GiftCardDetailModule_ProvideGiftCardDetailContractViewFactory(
      GiftCardDetailModule module) {
    this.module = module;
  }

  @Override
  public GiftCardDetailContract.View get() {
    // Each call reaches the module again; this class keeps no result.
    return provideInstance(module);
  }

  public static GiftCardDetailContract.View provideInstance(GiftCardDetailModule module) {
    return proxyProvideGiftCardDetailContractView(module);
  }

  public static GiftCardDetailModule_ProvideGiftCardDetailContractViewFactory create(
      GiftCardDetailModule module) {
    return new GiftCardDetailModule_ProvideGiftCardDetailContractViewFactory(module);
  }

  public static GiftCardDetailContract.View proxyProvideGiftCardDetailContractView(
      GiftCardDetailModule instance) {
    // Throws NullPointerException with this message if the module returns null for the view.
    return Preconditions.checkNotNull(
        instance.provideGiftCardDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
