/*
 * Supplies the goods list by calling HomeTwoModule.provideHomeGoodsBeanList on every get(). The
 * static provideInstance and proxy methods let callers obtain the same value without creating a
 * factory.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.model.HomeQueryGoodsBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class HomeTwoModule_ProvideHomeGoodsBeanListFactory
    implements Factory<ArrayList<HomeQueryGoodsBean.HomeGoodsBean>> {
  private final HomeTwoModule module;

  public HomeTwoModule_ProvideHomeGoodsBeanListFactory(HomeTwoModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<HomeQueryGoodsBean.HomeGoodsBean> get() {
    return provideInstance(module);
  }

  public static ArrayList<HomeQueryGoodsBean.HomeGoodsBean> provideInstance(HomeTwoModule module) {
    return proxyProvideHomeGoodsBeanList(module);
  }

  public static HomeTwoModule_ProvideHomeGoodsBeanListFactory create(HomeTwoModule module) {
    return new HomeTwoModule_ProvideHomeGoodsBeanListFactory(module);
  }

  /**
   * A null from the module fails here with NullPointerException; the returned list is passed on by
   * reference, so whoever caches it shares one mutable ArrayList.
   */
  public static ArrayList<HomeQueryGoodsBean.HomeGoodsBean> proxyProvideHomeGoodsBeanList(HomeTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeGoodsBeanList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
