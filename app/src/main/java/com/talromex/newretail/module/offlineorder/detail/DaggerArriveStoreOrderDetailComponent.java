/*
 * Assembles the ArriveStoreOrderDetail object graph and injects it into an
 * ArriveStoreOrderDetailActivity. The Builder requires both an ArriveStoreOrderDetailModule and a
 * DataRepositoryComponent, and build() hands them to initialize. initialize wires the module
 * factories into providers, four of the five wrapped in DoubleCheck so that each yields one
 * instance per component. The DataRepository is fetched from the outer component through
 * DataRepositoryProvider on each request. inject() pulls the presenter, product list and adapter
 * from those providers and writes them into the activity's fields.
 */
package com.talromex.newretail.module.offlineorder.detail;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerArriveStoreOrderDetailComponent implements ArriveStoreOrderDetailComponent {
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<ArriveStoreOrderDetailPresenter> provideArriveStoreOrderDetailPresenterProvider;

  /**
   * The only provider without DoubleCheck. Any sharing of the repository is decided by the outer
   * component.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<List<QueryOfflineOrdersResponse.Result.Product>> provideProductListProvider;

  private Provider<ArriveStoreOrderDetailAdapter> provideAdapterProvider;

  /**
   * Private, so instances come only from Builder.build(), after both dependencies have been
   * checked.
   */
  private DaggerArriveStoreOrderDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters, because each provider must exist before it is passed to a factory that
   * depends on it. For example, the subscription provider must come before the presenter provider,
   * and the product list provider before the adapter provider. Swapping them would pass a null
   * provider into the factory.
   */
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    // DoubleCheck caches the first result, so the presenter built below receives the one
    // CompositeSubscription of this component.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            ArriveStoreOrderDetailModule_ProvideCompositeSubscriptionFactory.create(
                builder.arriveStoreOrderDetailModule));

    // The presenter comes from the module's provide method, not from
    // ArriveStoreOrderDetailPresenter_Factory, so no view provider is wired here.
    this.provideArriveStoreOrderDetailPresenterProvider =
        DoubleCheck.provider(
            ArriveStoreOrderDetailModule_ProvideArriveStoreOrderDetailPresenterFactory.create(
                builder.arriveStoreOrderDetailModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));

    // Cached, so the very list object handed to provideAdapter below is also the one injected into
    // the activity.
    this.provideProductListProvider =
        DoubleCheck.provider(
            ArriveStoreOrderDetailModule_ProvideProductListFactory.create(
                builder.arriveStoreOrderDetailModule));

    // The adapter factory reads the list through the cached provider, which guarantees that list
    // sharing.
    this.provideAdapterProvider =
        DoubleCheck.provider(
            ArriveStoreOrderDetailModule_ProvideAdapterFactory.create(
                builder.arriveStoreOrderDetailModule, provideProductListProvider));
  }

  /**
   * Can be called more than once. Every call writes the same cached presenter, list and adapter
   * into the given activity.
   */
  @Override
  public void inject(ArriveStoreOrderDetailActivity activity) {
    injectArriveStoreOrderDetailActivity(activity);
  }

  /**
   * With DoubleCheck providers, injecting a second activity from the same component hands it the
   * very same presenter, list and adapter objects as the first.
   */
  private ArriveStoreOrderDetailActivity injectArriveStoreOrderDetailActivity(
      ArriveStoreOrderDetailActivity instance) {
    ArriveStoreOrderDetailActivity_MembersInjector.injectMPresenter(
        instance, provideArriveStoreOrderDetailPresenterProvider.get());
    ArriveStoreOrderDetailActivity_MembersInjector.injectMProductList(
        instance, provideProductListProvider.get());
    ArriveStoreOrderDetailActivity_MembersInjector.injectMAdapter(
        instance, provideAdapterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(). Calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ArriveStoreOrderDetailModule arriveStoreOrderDetailModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    public Builder arriveStoreOrderDetailModule(
        ArriveStoreOrderDetailModule arriveStoreOrderDetailModule) {
      // checkNotNull rejects a null module here, so build() can fail only for a setter that was
      // never called.
      this.arriveStoreOrderDetailModule = Preconditions.checkNotNull(arriveStoreOrderDetailModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, with the module checked
     * before the repository component.
     */
    public ArriveStoreOrderDetailComponent build() {
      if (arriveStoreOrderDetailModule == null) {
        throw new IllegalStateException(
            ArriveStoreOrderDetailModule.class.getCanonicalName()
                + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName()
                + " must be set");
      }
      return new DaggerArriveStoreOrderDetailComponent(this);
    }
  }

  /**
   * Adapts the outer component's getDataRepository method to a Provider. It stores only the
   * component reference and resolves the repository on each get().
   */
  private static class DataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    DataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // A null repository from the outer component becomes a NullPointerException with this
      // message rather than reaching the presenter.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
