/*
 * Builds a GoodDetailTwoPresenter through the module's provider method, feeding it a
 * DataRepository and a CompositeSubscription drawn from two providers. get() hands the module and
 * both providers to provideInstance(), which resolves each provider once, repository first, and
 * passes the values to the proxy. The proxy calls the module and rejects a null presenter. The
 * component wraps this factory in DoubleCheck, so these providers are read only on the first
 * request.
 */
package com.talromex.newretail.module.goodDetailTwo;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class GoodDetailTwoModule_ProvideGoodDetailTwoPresenterFactory
    implements Factory<GoodDetailTwoPresenter> {
  private final GoodDetailTwoModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  /**
   * Keeps providers rather than values, so the repository and subscription are fetched at get()
   * time and not when the factory is created.
   */
  public GoodDetailTwoModule_ProvideGoodDetailTwoPresenterFactory(
      GoodDetailTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public GoodDetailTwoPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static GoodDetailTwoPresenter provideInstance(
      GoodDetailTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // Java evaluates arguments left to right, so a failing repository lookup stops the call before
    // the subscription provider is touched.
    return proxyProvideGoodDetailTwoPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static GoodDetailTwoModule_ProvideGoodDetailTwoPresenterFactory create(
      GoodDetailTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new GoodDetailTwoModule_ProvideGoodDetailTwoPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static GoodDetailTwoPresenter proxyProvideGoodDetailTwoPresenter(
      GoodDetailTwoModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideGoodDetailTwoPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
