/*
 * Supplies the delivery-limit banner list by calling DeliveryLimitModule.provideBannerList. A null
 * result is never passed on; it is turned into a NullPointerException carrying the message shown.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.model.swagger.BannerDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class DeliveryLimitModule_ProvideBannerListFactory implements Factory<ArrayList<BannerDTO>> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideBannerListFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<BannerDTO> get() {
    // Asks the module again on each get and caches nothing, so whether callers share one list
    // depends on how this factory is wrapped.
    return provideInstance(module);
  }

  public static ArrayList<BannerDTO> provideInstance(DeliveryLimitModule module) {
    return proxyProvideBannerList(module);
  }

  public static DeliveryLimitModule_ProvideBannerListFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideBannerListFactory(module);
  }

  public static ArrayList<BannerDTO> proxyProvideBannerList(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideBannerList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
