/*
 * Builds the GiftCardStyleAdapter through the module's provideGiftCardStyleAdapter, using the
 * style record list taken from its provider on each get. A null adapter causes a
 * NullPointerException.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ChooseGiftCardModule_ProvideGiftCardStyleAdapterFactory implements Factory<GiftCardStyleAdapter> {
  private final ChooseGiftCardModule module;

  /**
   * Has the same element type as the list that ChooseGiftCardModule_ProvideGiftCardStylesFactory
   * supplies.
   */
  private final Provider<List<QueryGiftCardStyleResponse.Record>> dataProvider;

  public ChooseGiftCardModule_ProvideGiftCardStyleAdapterFactory(ChooseGiftCardModule module,
      Provider<List<QueryGiftCardStyleResponse.Record>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GiftCardStyleAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static GiftCardStyleAdapter provideInstance(ChooseGiftCardModule module,
      Provider<List<QueryGiftCardStyleResponse.Record>> dataProvider) {
    // Because the provider is looked up on each get, every adapter built here receives whatever
    // list the provider returns at that moment.
    return proxyProvideGiftCardStyleAdapter(module, dataProvider.get());
  }

  public static ChooseGiftCardModule_ProvideGiftCardStyleAdapterFactory create(
      ChooseGiftCardModule module,
      Provider<List<QueryGiftCardStyleResponse.Record>> dataProvider) {
    return new ChooseGiftCardModule_ProvideGiftCardStyleAdapterFactory(module, dataProvider);
  }

  public static GiftCardStyleAdapter proxyProvideGiftCardStyleAdapter(
      ChooseGiftCardModule instance, List<QueryGiftCardStyleResponse.Record> data) {
    return Preconditions.checkNotNull(instance.provideGiftCardStyleAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
