/*
 * Produces MyGiftCardListAdapter by handing the module's provideMyGiftCardsAdapter the list read
 * from dataProvider when get runs. The factory stores the provider, not its value, so the adapter
 * receives whatever list that provider returns at build time. In DaggerMyGiftCardComponent, that
 * is the same cached list that is later set on the fragment.
 */
package com.talromex.newretail.module.giftcard.my;

import com.talromex.newretail.model.MyGiftCardListBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MyGiftCardModule_ProvideMyGiftCardsAdapterFactory implements Factory<MyGiftCardListAdapter> {
  private final MyGiftCardModule module;
  private final Provider<List<MyGiftCardListBean>> dataProvider;

  public MyGiftCardModule_ProvideMyGiftCardsAdapterFactory(MyGiftCardModule module,
      Provider<List<MyGiftCardListBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public MyGiftCardListAdapter get() {
    return provideInstance(module, dataProvider);
  }

  public static MyGiftCardListAdapter provideInstance(MyGiftCardModule module,
      Provider<List<MyGiftCardListBean>> dataProvider) {
    return proxyProvideMyGiftCardsAdapter(module, dataProvider.get());
  }

  public static MyGiftCardModule_ProvideMyGiftCardsAdapterFactory create(MyGiftCardModule module,
      Provider<List<MyGiftCardListBean>> dataProvider) {
    return new MyGiftCardModule_ProvideMyGiftCardsAdapterFactory(module, dataProvider);
  }

  public static MyGiftCardListAdapter proxyProvideMyGiftCardsAdapter(MyGiftCardModule instance,
      List<MyGiftCardListBean> data) {
    // If the module returns a null adapter, this throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideMyGiftCardsAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
  }
}
