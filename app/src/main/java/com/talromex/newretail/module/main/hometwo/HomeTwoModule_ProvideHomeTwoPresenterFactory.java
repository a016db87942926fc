/*
 * Builds a HomeTwoPresenter through HomeTwoModule.provideHomeTwoPresenter, feeding it a
 * DataRepository and a CompositeSubscription drawn from two providers. get resolves both providers
 * at call time, repository first, then delegates to the proxy, which rejects a null presenter.
 * DaggerHomeTwoComponent wraps this factory in DoubleCheck, so these providers are resolved only
 * when the first presenter is requested.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class HomeTwoModule_ProvideHomeTwoPresenterFactory
    implements Factory<HomeTwoPresenter> {
  private final HomeTwoModule module;

  /**
   * Resolved lazily in provideInstance rather than in the constructor, so the outer component is
   * not asked for the repository until a presenter is needed.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public HomeTwoModule_ProvideHomeTwoPresenterFactory(
      HomeTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public HomeTwoPresenter get() {
    return provideInstance(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  public static HomeTwoPresenter provideInstance(
      HomeTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    // The repository is fetched before the subscription; an exception from either provider
    // propagates, and no presenter is built.
    return proxyProvideHomeTwoPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static HomeTwoModule_ProvideHomeTwoPresenterFactory create(
      HomeTwoModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new HomeTwoModule_ProvideHomeTwoPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Takes already resolved values for callers that hold a repository and subscription directly; a
   * null presenter from the module throws NullPointerException.
   */
  public static HomeTwoPresenter proxyProvideHomeTwoPresenter(
      HomeTwoModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideHomeTwoPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
