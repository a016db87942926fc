/*
 * Adapts HomeTwoModule.provideGrabActivityProductList to the provider interface: get delegates
 * through provideInstance to the proxy method, which calls the module and rejects null. The
 * factory keeps no state beyond the module, so every get() asks the module for a list again.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.model.swagger.GrabActivityProductDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class HomeTwoModule_ProvideGrabActivityProductListFactory
    implements Factory<ArrayList<GrabActivityProductDTO>> {
  private final HomeTwoModule module;

  public HomeTwoModule_ProvideGrabActivityProductListFactory(HomeTwoModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<GrabActivityProductDTO> get() {
    return provideInstance(module);
  }

  public static ArrayList<GrabActivityProductDTO> provideInstance(HomeTwoModule module) {
    return proxyProvideGrabActivityProductList(module);
  }

  public static HomeTwoModule_ProvideGrabActivityProductListFactory create(HomeTwoModule module) {
    return new HomeTwoModule_ProvideGrabActivityProductListFactory(module);
  }

  /**
   * A null list from the module becomes a NullPointerException here; an empty list passes through
   * unchanged.
   */
  public static ArrayList<GrabActivityProductDTO> proxyProvideGrabActivityProductList(
      HomeTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGrabActivityProductList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
