/*
 * Supplies a MergeRightsContract.View by calling MergeRightsModule.provideMergeRightsContractView,
 * whether through get, provideInstance or the static proxy. The factory keeps no state but the
 * module and caches nothing, so each get calls the module method again.
 */
package com.talromex.newretail.module.mergerights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeRightsModule_ProvideMergeRightsContractViewFactory
    implements Factory<MergeRightsContract.View> {
  private final MergeRightsModule module;

  public MergeRightsModule_ProvideMergeRightsContractViewFactory(MergeRightsModule module) {
    this.module = module;
  }

  @Override
  public MergeRightsContract.View get() {
    return provideInstance(module);
  }

  public static MergeRightsContract.View provideInstance(MergeRightsModule module) {
    return proxyProvideMergeRightsContractView(module);
  }

  public static MergeRightsModule_ProvideMergeRightsContractViewFactory create(
      MergeRightsModule module) {
    return new MergeRightsModule_ProvideMergeRightsContractViewFactory(module);
  }

  public static MergeRightsContract.View proxyProvideMergeRightsContractView(
      MergeRightsModule instance) {
    // A null view from the module fails here with NullPointerException rather than reaching a
    // caller.
    return Preconditions.checkNotNull(
        instance.provideMergeRightsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
