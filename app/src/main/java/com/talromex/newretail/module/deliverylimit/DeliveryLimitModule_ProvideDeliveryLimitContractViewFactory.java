/*
 * Supplies the DeliveryLimitContract.View by calling
 * DeliveryLimitModule.provideDeliveryLimitContractView. A null view is rejected with a
 * NullPointerException, so the presenter built from it never receives null through this path.
 */
package com.talromex.newretail.module.deliverylimit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryLimitModule_ProvideDeliveryLimitContractViewFactory implements Factory<DeliveryLimitContract.View> {
  private final DeliveryLimitModule module;

  public DeliveryLimitModule_ProvideDeliveryLimitContractViewFactory(DeliveryLimitModule module) {
    this.module = module;
  }

  @Override
  public DeliveryLimitContract.View get() {
    // Each get calls the module again. Which view object comes back, and whether it changes
    // between calls, is up to the module.
    return provideInstance(module);
  }

  public static DeliveryLimitContract.View provideInstance(DeliveryLimitModule module) {
    return proxyProvideDeliveryLimitContractView(module);
  }

  public static DeliveryLimitModule_ProvideDeliveryLimitContractViewFactory create(DeliveryLimitModule module) {
    return new DeliveryLimitModule_ProvideDeliveryLimitContractViewFactory(module);
  }

  public static DeliveryLimitContract.View proxyProvideDeliveryLimitContractView(DeliveryLimitModule module) {
    return Preconditions.checkNotNull(
        module.provideDeliveryLimitContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
