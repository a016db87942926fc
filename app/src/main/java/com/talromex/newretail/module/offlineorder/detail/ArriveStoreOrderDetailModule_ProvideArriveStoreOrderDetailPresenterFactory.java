/*
 * Creates an ArriveStoreOrderDetailPresenter by passing a DataRepository and a
 * CompositeSubscription, each from its own provider, to the module's
 * provideArriveStoreOrderDetailPresenter. The providers are only stored at construction and are
 * read when get() runs, so the dependencies are resolved once per get call. A null presenter from
 * the module is turned into a NullPointerException. Reuse of a single presenter comes from the
 * DoubleCheck wrapper the component puts around this factory.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailPresenterFactory
    implements Factory<ArriveStoreOrderDetailPresenter> {
  private final ArriveStoreOrderDetailModule module;

  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * In the component this is the DoubleCheck-wrapped subscription provider, so the presenter built
   * there receives that component's one cached CompositeSubscription.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  public ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailPresenterFactory(
      ArriveStoreOrderDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    this.module = module;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }

  @Override
  public ArriveStoreOrderDetailPresenter get() {
    return provideInstance(module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Java evaluates arguments left to right, so the repository is fetched before the subscription.
   * With the component, that means the outer DataRepositoryComponent is asked first.
   */
  public static ArriveStoreOrderDetailPresenter provideInstance(
      ArriveStoreOrderDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return proxyProvideArriveStoreOrderDetailPresenter(
        module, dataRepositoryProvider.get(), compositeSubscriptionProvider.get());
  }

  public static ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailPresenterFactory create(
      ArriveStoreOrderDetailModule module,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return new ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailPresenterFactory(
        module, dataRepositoryProvider, compositeSubscriptionProvider);
  }

  /**
   * Static, for callers that already hold both dependencies. The module method's null result is
   * rejected here rather than in get().
   */
  public static ArriveStoreOrderDetailPresenter proxyProvideArriveStoreOrderDetailPresenter(
      ArriveStoreOrderDetailModule instance,
      DataRepository dataRepository,
      CompositeSubscription compositeSubscription) {
    return Preconditions.checkNotNull(
        instance.provideArriveStoreOrderDetailPresenter(dataRepository, compositeSubscription),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
