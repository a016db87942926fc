/*
 * Supplies the HomeTwoContract.View held by HomeTwoModule: each get() calls
 * provideHomeTwoContractView through provideInstance and the proxy method. A null view fails with
 * NullPointerException at the proxy instead of reaching the caller.
 */
package com.talromex.newretail.module.main.hometwo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeTwoModule_ProvideHomeTwoContractViewFactory
    implements Factory<HomeTwoContract.View> {
  private final HomeTwoModule module;

  public HomeTwoModule_ProvideHomeTwoContractViewFactory(HomeTwoModule module) {
    this.module = module;
  }

  @Override
  public HomeTwoContract.View get() {
    return provideInstance(module);
  }

  public static HomeTwoContract.View provideInstance(HomeTwoModule module) {
    return proxyProvideHomeTwoContractView(module);
  }

  /**
   * Only stores the module; the module method is not called until get().
   */
  public static HomeTwoModule_ProvideHomeTwoContractViewFactory create(HomeTwoModule module) {
    return new HomeTwoModule_ProvideHomeTwoContractViewFactory(module);
  }

  public static HomeTwoContract.View proxyProvideHomeTwoContractView(HomeTwoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHomeTwoContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
