/*
 * Builds the GiftCardDenomAdapter for Dagger. Each get first pulls the denomination list from its
 * provider and passes it to the module's provideGiftCardDenomAdapter, and a null adapter is
 * rejected with a NullPointerException.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.model.GiftCardMoneyBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ChooseGiftCardModule_ProvideGiftCardDenomAdapterFactory implements Factory<GiftCardDenomAdapter> {
  private final ChooseGiftCardModule module;

  private final Provider<List<GiftCardMoneyBean>> dataProvider;

  public ChooseGiftCardModule_ProvideGiftCardDenomAdapterFactory(ChooseGiftCardModule module,
      Provider<List<GiftCardMoneyBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GiftCardDenomAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static GiftCardDenomAdapter provideInstance(ChooseGiftCardModule module,
      Provider<List<GiftCardMoneyBean>> dataProvider) {
    // The list is resolved again on every call, so whether the adapter sees the same list that is
    // injected into the activity depends on how that list's binding is scoped.
    return proxyProvideGiftCardDenomAdapter(module, dataProvider.get());
  }

  public static ChooseGiftCardModule_ProvideGiftCardDenomAdapterFactory create(
      ChooseGiftCardModule module, Provider<List<GiftCardMoneyBean>> dataProvider) {
    return new ChooseGiftCardModule_ProvideGiftCardDenomAdapterFactory(module, dataProvider);
  }

  public static GiftCardDenomAdapter proxyProvideGiftCardDenomAdapter(ChooseGiftCardModule instance,
      List<GiftCardMoneyBean> data) {
    return Preconditions.checkNotNull(instance.provideGiftCardDenomAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
