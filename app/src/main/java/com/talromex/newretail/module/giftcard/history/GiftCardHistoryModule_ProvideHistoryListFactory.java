/*
 * Supplies the gift-card history list by calling the module's provideHistoryList and rejecting a
 * null result. get, provideInstance and proxyProvideHistoryList form one chain of calls. create
 * wraps a module so that a component can hold this binding as a provider.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.model.GiftCardHistoryBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class GiftCardHistoryModule_ProvideHistoryListFactory implements Factory<List<GiftCardHistoryBean>> {
  private final GiftCardHistoryModule module;

  public GiftCardHistoryModule_ProvideHistoryListFactory(GiftCardHistoryModule module) {
    this.module = module;
  }

  @Override
  public List<GiftCardHistoryBean> get() {
    return provideInstance(module);
  }

  public static List<GiftCardHistoryBean> provideInstance(GiftCardHistoryModule module) {
    return proxyProvideHistoryList(module);
  }

  public static GiftCardHistoryModule_ProvideHistoryListFactory create(GiftCardHistoryModule module) {
    return new GiftCardHistoryModule_ProvideHistoryListFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with this message. Nothing is cached here,
   * so each get calls the module again.
   */
  public static List<GiftCardHistoryBean> proxyProvideHistoryList(GiftCardHistoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHistoryList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
