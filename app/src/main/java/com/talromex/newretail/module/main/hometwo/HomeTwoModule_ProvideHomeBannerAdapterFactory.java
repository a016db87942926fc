/*
 * Supplies a HomeBannerAdapter by calling HomeTwoModule.provideHomeBannerAdapter on each get(),
 * through provideInstance and the proxy method, and fails with NullPointerException if the module
 * returns null.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeTwoModule_ProvideHomeBannerAdapterFactory
    implements Factory<HomeBannerAdapter> {
  private final HomeTwoModule module;

  public HomeTwoModule_ProvideHomeBannerAdapterFactory(HomeTwoModule module) {
    this.module = module;
  }

  @Override
  public HomeBannerAdapter get() {
    return provideInstance(module);
  }

  public static HomeBannerAdapter provideInstance(HomeTwoModule module) {
    return proxyProvideHomeBannerAdapter(module);
  }

  /**
   * The component wraps this factory in DoubleCheck, so through the component the module method
   * runs once per component.
   */
  public static HomeTwoModule_ProvideHomeBannerAdapterFactory create(HomeTwoModule module) {
    return new HomeTwoModule_ProvideHomeBannerAdapterFactory(module);
  }

  public static HomeBannerAdapter proxyProvideHomeBannerAdapter(HomeTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeBannerAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
