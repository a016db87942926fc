/*
 * Creates the MergeRightsPresenter through MergeRightsModule.provideMergeRightsPresenter, passing
 * it a DataRepository and a CompositeSubscription. The instance path through get resolves both
 * from providers held since construction. The static proxy takes values that are already resolved,
 * so callers that hold instances can skip the providers. Nothing is cached here;
 * DaggerMergeRightsComponent wraps this factory in DoubleCheck.
 */
package com.talromex.newretail.module.mergerights;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class MergeRightsModule_ProvideMergeRightsPresenterFactory
    implements Factory<MergeRightsPresenter> {
  private final MergeRightsModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public MergeRightsModule_ProvideMergeRightsPresenterFactory(
      MergeRightsModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public MergeRightsPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static MergeRightsPresenter provideInstance(
      MergeRightsModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // subscription provider. Each get may build its dependency; for example, it builds the first
    // subscription when the component's DoubleCheck is still empty.
    return proxyProvideMergeRightsPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static MergeRightsModule_ProvideMergeRightsPresenterFactory create(
      MergeRightsModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new MergeRightsModule_ProvideMergeRightsPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static MergeRightsPresenter proxyProvideMergeRightsPresenter(
      MergeRightsModule instance,
      DataRepository dataRepository,
      CompositeSubscription subscription) {
    // The module method must return non-null; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideMergeRightsPresenter(dataRepository, subscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
