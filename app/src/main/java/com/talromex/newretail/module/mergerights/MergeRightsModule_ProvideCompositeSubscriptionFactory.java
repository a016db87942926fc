/*
 * Supplies the CompositeSubscription for the merge-rights graph from
 * MergeRightsModule.provideCompositeSubscription. get and provideInstance both end in
 * proxyProvideCompositeSubscription, which calls the module method on every call without caching;
 * the DoubleCheck wrapper in the component is what keeps a single instance.
 */
package com.talromex.newretail.module.mergerights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subscriptions.CompositeSubscription;

public final class MergeRightsModule_ProvideCompositeSubscriptionFactory
    implements Factory<CompositeSubscription> {
  private final MergeRightsModule module;

  public MergeRightsModule_ProvideCompositeSubscriptionFactory(MergeRightsModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(MergeRightsModule module) {
    return proxyProvideCompositeSubscription(module);
  }

  public static MergeRightsModule_ProvideCompositeSubscriptionFactory create(
      MergeRightsModule module) {
    return new MergeRightsModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(
      MergeRightsModule instance) {
    // A null from the module throws NullPointerException with this message instead of being handed
    // on to the presenter.
    return Preconditions.checkNotNull(
        instance.provideCompositeSubscription(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
