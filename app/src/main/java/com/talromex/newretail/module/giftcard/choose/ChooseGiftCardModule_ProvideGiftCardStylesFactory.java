/*
 * Supplies the list of gift card style records, obtained from the module's provideGiftCardStyles
 * on every get with no inputs. A null list is refused with a NullPointerException, so the module
 * must return at least an empty list.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ChooseGiftCardModule_ProvideGiftCardStylesFactory implements Factory<List<QueryGiftCardStyleResponse.Record>> {
  private final ChooseGiftCardModule module;

  public ChooseGiftCardModule_ProvideGiftCardStylesFactory(ChooseGiftCardModule module) {
    this.module = module;
  }

  @Override
  public List<QueryGiftCardStyleResponse.Record> get() {
    return provideInstance(module);
  }

  public static List<QueryGiftCardStyleResponse.Record> provideInstance(
      ChooseGiftCardModule module) {
    return proxyProvideGiftCardStyles(module);
  }

  public static ChooseGiftCardModule_ProvideGiftCardStylesFactory create(
      ChooseGiftCardModule module) {
    return new ChooseGiftCardModule_ProvideGiftCardStylesFactory(module);
  }

  public static List<QueryGiftCardStyleResponse.Record> proxyProvideGiftCardStyles(
      ChooseGiftCardModule instance) {
    return Preconditions.checkNotNull(instance.provideGiftCardStyles(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
