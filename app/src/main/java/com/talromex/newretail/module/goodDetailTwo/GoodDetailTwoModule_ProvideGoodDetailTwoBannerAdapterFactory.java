/*
 * Supplies a GoodDetailTwoBannerAdapter by calling provideGoodDetailTwoBannerAdapter() on the
 * module it holds. get(), provideInstance() and the proxy form a chain that ends in that one call,
 * and checkNotNull rejects a null result.
 */
package com.talromex.newretail.module.goodDetailTwo;

import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodDetailTwoModule_ProvideGoodDetailTwoBannerAdapterFactory
    implements Factory<GoodDetailTwoBannerAdapter> {
  private final GoodDetailTwoModule module;

  public GoodDetailTwoModule_ProvideGoodDetailTwoBannerAdapterFactory(
      GoodDetailTwoModule module) {
    this.module = module;
  }

  @Override
  public GoodDetailTwoBannerAdapter get() {
    return provideInstance(module);
  }

  public static GoodDetailTwoBannerAdapter provideInstance(GoodDetailTwoModule module) {
    return proxyProvideGoodDetailTwoBannerAdapter(module);
  }

  /**
   * The component calls this once in initialize() and memoizes the factory, so the module method
   * runs only on the first request.
   */
  public static GoodDetailTwoModule_ProvideGoodDetailTwoBannerAdapterFactory create(
      GoodDetailTwoModule module) {
    return new GoodDetailTwoModule_ProvideGoodDetailTwoBannerAdapterFactory(module);
  }

  public static GoodDetailTwoBannerAdapter proxyProvideGoodDetailTwoBannerAdapter(
      GoodDetailTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGoodDetailTwoBannerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
