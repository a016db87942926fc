/*
 * Builds a GiftCardHistoryAdapter by fetching a list of GiftCardHistoryBean from a provider and
 * passing it to the module's provideHistoryAdapter(). Whether the adapter shares the activity's
 * list depends on the provider given: the history component passes its cached list provider, so
 * both receive one object.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.model.GiftCardHistoryBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GiftCardHistoryModule_ProvideHistoryAdapterFactory
    implements Factory<GiftCardHistoryAdapter> {
  private final GiftCardHistoryModule module;

  /**
   * Read on every get(); an uncached provider here would give each new adapter a list separate
   * from the activity's.
   */
  private final Provider<List<GiftCardHistoryBean>> dataProvider;

  public GiftCardHistoryModule_ProvideHistoryAdapterFactory(
      GiftCardHistoryModule module,
      Provider<List<GiftCardHistoryBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public GiftCardHistoryAdapter get() {
    return provideInstance(module, dataProvider);
  }

  /**
   * Fetches the list, then builds the adapter through the null-checked module call; an exception
   * from the list provider means no adapter is built.
   */
  public static GiftCardHistoryAdapter provideInstance(
      GiftCardHistoryModule module, Provider<List<GiftCardHistoryBean>> dataProvider) {
    return proxyProvideHistoryAdapter(module, dataProvider.get());
  }

  public static GiftCardHistoryModule_ProvideHistoryAdapterFactory create(
      GiftCardHistoryModule module, Provider<List<GiftCardHistoryBean>> dataProvider) {
    return new GiftCardHistoryModule_ProvideHistoryAdapterFactory(module, dataProvider);
  }

  /**
   * A null adapter from the module throws NullPointerException with this message. The list
   * argument itself is not null-checked here.
   */
  public static GiftCardHistoryAdapter proxyProvideHistoryAdapter(
      GiftCardHistoryModule instance, List<GiftCardHistoryBean> data) {
    return Preconditions.checkNotNull(
        instance.provideHistoryAdapter(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
