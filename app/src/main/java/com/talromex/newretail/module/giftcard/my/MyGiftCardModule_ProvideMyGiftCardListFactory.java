/*
 * Provides the list of MyGiftCardListBean from the module's provideMyGiftCardList, and rejects
 * null with NullPointerException. This factory calls the module afresh on every get.
 * DaggerMyGiftCardComponent wraps it in DoubleCheck, and that caching is what lets the adapter and
 * the fragment share one list object.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.model.MyGiftCardListBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MyGiftCardModule_ProvideMyGiftCardListFactory implements Factory<List<MyGiftCardListBean>> {
  private final MyGiftCardModule module;

  public MyGiftCardModule_ProvideMyGiftCardListFactory(MyGiftCardModule module) {
    this.module = module;
  }

  @Override
  public List<MyGiftCardListBean> get() {
    return provideInstance(module);
  }

  public static List<MyGiftCardListBean> provideInstance(MyGiftCardModule module) {
    return proxyProvideMyGiftCardList(module);
  }

  public static MyGiftCardModule_ProvideMyGiftCardListFactory create(MyGiftCardModule module) {
    return new MyGiftCardModule_ProvideMyGiftCardListFactory(module);
  }

  public static List<MyGiftCardListBean> proxyProvideMyGiftCardList(MyGiftCardModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyGiftCardList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
