/*
 * Supplies the denomination list of GiftCardMoneyBean entries, taken from the module's
 * provideGiftCards on each get. An empty list is accepted, but null raises a NullPointerException.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.model.GiftCardMoneyBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ChooseGiftCardModule_ProvideGiftCardsFactory implements Factory<List<GiftCardMoneyBean>> {
  private final ChooseGiftCardModule module;

  public ChooseGiftCardModule_ProvideGiftCardsFactory(ChooseGiftCardModule module) {
    this.module = module;
  }

  @Override
  public List<GiftCardMoneyBean> get() {
    return provideInstance(module);
  }

  public static List<GiftCardMoneyBean> provideInstance(ChooseGiftCardModule module) {
    return proxyProvideGiftCards(module);
  }

  public static ChooseGiftCardModule_ProvideGiftCardsFactory create(ChooseGiftCardModule module) {
    return new ChooseGiftCardModule_ProvideGiftCardsFactory(module);
  }

  public static List<GiftCardMoneyBean> proxyProvideGiftCards(ChooseGiftCardModule instance) {
    return Preconditions.checkNotNull(instance.provideGiftCards(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
