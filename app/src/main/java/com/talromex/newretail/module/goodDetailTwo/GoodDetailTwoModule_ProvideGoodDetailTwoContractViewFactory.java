/*
 * Supplies the GoodDetailTwoContract.View from GoodDetailTwoModule through the same chain of
 * get(), provideInstance() and the proxy, calling the module's view method on each request.
 */
package com.talromex.newretail.module.goodDetailTwo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodDetailTwoModule_ProvideGoodDetailTwoContractViewFactory
    implements Factory<GoodDetailTwoContract.View> {
  private final GoodDetailTwoModule module;

  public GoodDetailTwoModule_ProvideGoodDetailTwoContractViewFactory(GoodDetailTwoModule module) {
    this.module = module;
  }

  @Override
  public GoodDetailTwoContract.View get() {
    return provideInstance(module);
  }

  public static GoodDetailTwoContract.View provideInstance(GoodDetailTwoModule module) {
    return proxyProvideGoodDetailTwoContractView(module);
  }

  public static GoodDetailTwoModule_ProvideGoodDetailTwoContractViewFactory create(
      GoodDetailTwoModule module) {
    return new GoodDetailTwoModule_ProvideGoodDetailTwoContractViewFactory(module);
  }

  public static GoodDetailTwoContract.View proxyProvideGoodDetailTwoContractView(
      GoodDetailTwoModule instance) {
    // A null view from the module fails here with a NullPointerException carrying this message.
    // Nothing is cached, so each get() calls the module anew.
    return Preconditions.checkNotNull(
        instance.provideGoodDetailTwoContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
