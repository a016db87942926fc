/*
 * Wires the arrive-store orders screen: a Builder collects the module and a
 * DataRepositoryComponent, build() checks both are set, and the constructor turns them into
 * providers. initialize() links the module factories into a chain in which the presenter depends
 * on the repository and subscription providers and the adapter on the order-list provider.
 * inject() then writes the presenter, adapter and list into the activity. Providers wrapped by
 * DoubleCheck cache their first value, so each component instance hands out one presenter, one
 * adapter and one list however many times inject runs.
 */
package com.talromex.newretail.module.offlineorder.list;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;
import com.talromex.newretail.module.offlineorder.list.adapter.ArriveStoreOrderListAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerArriveStoreOrdersComponent implements ArriveStoreOrdersComponent {
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<ArriveStoreOrdersPresenter> provideArriveStoreOrdersPresenterProvider;

  private Provider<List<QueryOfflineOrdersResponse.Result>> provideOrderListProvider;

  private Provider<ArriveStoreOrderListAdapter> provideAdapterProvider;

  private DaggerArriveStoreOrdersComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Providers are created before the ones that take them as arguments; reordering would pass
    // null into a factory and fail only when get() is first called.
    this.getDataRepositoryProvider = new DataRepositoryProvider(builder.dataRepositoryComponent);
    this.provideCompositeSubscriptionProvider = DoubleCheck.provider(ArriveStoreOrdersModule_ProvideCompositeSubscriptionFactory.create(builder.arriveStoreOrdersModule));

    this.provideArriveStoreOrdersPresenterProvider = DoubleCheck.provider(ArriveStoreOrdersModule_ProvideArriveStoreOrdersPresenterFactory.create(builder.arriveStoreOrdersModule, getDataRepositoryProvider, provideCompositeSubscriptionProvider));
    // Because this cached list is also passed to the adapter factory, the adapter is built from
    // the very list object later injected into mData.
    this.provideOrderListProvider = DoubleCheck.provider(ArriveStoreOrdersModule_ProvideOrderListFactory.create(builder.arriveStoreOrdersModule));
    this.provideAdapterProvider = DoubleCheck.provider(ArriveStoreOrdersModule_ProvideAdapterFactory.create(builder.arriveStoreOrdersModule, provideOrderListProvider));
  }

  @Override
  public void inject(ArriveStoreOrdersActivity arriveStoreOrdersActivity) {
    injectArriveStoreOrdersActivity(arriveStoreOrdersActivity);
  }

  /**
   * The presenter is resolved first, then the adapter, which itself resolves and caches the list,
   * so the later injectMData call reuses that cached list.
   */
  private ArriveStoreOrdersActivity injectArriveStoreOrdersActivity(ArriveStoreOrdersActivity instance) {
    ArriveStoreOrdersActivity_MembersInjector.injectMPresenter(instance, provideArriveStoreOrdersPresenterProvider.get());
    ArriveStoreOrdersActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    ArriveStoreOrdersActivity_MembersInjector.injectMData(instance, provideOrderListProvider.get());
    return instance;
  }

  public static final class Builder {
    private ArriveStoreOrdersModule arriveStoreOrdersModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    public ArriveStoreOrdersComponent build() {
      // Both dependencies are required; building without either throws IllegalStateException
      // naming the missing class.
      if (arriveStoreOrdersModule == null) {
        throw new IllegalStateException(ArriveStoreOrdersModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArriveStoreOrdersComponent(this);
    }

    public Builder arriveStoreOrdersModule(ArriveStoreOrdersModule arriveStoreOrdersModule) {
      this.arriveStoreOrdersModule = Preconditions.checkNotNull(arriveStoreOrdersModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Not cached, so each get() asks the parent component again; the presenter reaches it only once
   * per component since its own provider caches.
   */
  private static class DataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    DataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {  
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(), 
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
