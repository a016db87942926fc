/*
 * Wires the dependencies of DeliveryLimitFragment. The Builder collects a DeliveryLimitModule and
 * a DataRepositoryComponent, initialize turns the module's factories into providers, and inject
 * copies one value from each provider into the fragment's seven fields. Every module-backed
 * provider is wrapped in DoubleCheck, so each yields a single instance per component. The data
 * repository, by contrast, is fetched from the parent component on every request.
 */
package com.talromex.newretail.module.deliverylimit;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.DeliveryProductBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemBean;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerDeliveryLimitComponent implements DeliveryLimitComponent {
  /**
   * Each provider field is set once in initialize and cached. A fragment injected twice from one
   * component therefore receives the same presenter, lists and adapters.
   */
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<DeliveryLimitPresenter> provideDeliveryLimitPresenterProvider;

  private Provider<GoodsCategoryAdapter> provideGoodsCategoryAdapterProvider;

  private Provider<List<DeliveryProductBean>> provideDeliveryProductListProvider;

  private Provider<DeliveryLimitProductAdapter> provideDeliveryProductAdapterProvider;

  private Provider<ArrayList<BannerDTO>> provideBannerListProvider;

  private Provider<List<DeliveryShoppingCartItemBean>> provideShoppingCartItemListProvider;

  private Provider<DeliveryShoppingCartAdapter> provideShoppingCartAdapterProvider;

  /**
   * Not cached; each get() asks the parent component again.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private DaggerDeliveryLimitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the repository and subscription providers come first because the presenter
   * factory takes both. The product list and cart item list providers likewise precede the
   * adapters built from them.
   */
  private void initialize(final Builder builder) {
    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideCompositeSubscriptionFactory.create(
                builder.deliveryLimitModule));
    this.provideDeliveryLimitPresenterProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideDeliveryLimitPresenterFactory.create(
                builder.deliveryLimitModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));
    this.provideGoodsCategoryAdapterProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideGoodsCategoryAdapterFactory.create(
                builder.deliveryLimitModule));
    this.provideDeliveryProductListProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideDeliveryProductListFactory.create(
                builder.deliveryLimitModule));
    this.provideDeliveryProductAdapterProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideDeliveryProductAdapterFactory.create(
                builder.deliveryLimitModule, provideDeliveryProductListProvider));
    this.provideBannerListProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideBannerListFactory.create(builder.deliveryLimitModule));
    this.provideShoppingCartItemListProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideShoppingCartItemListFactory.create(
                builder.deliveryLimitModule));
    this.provideShoppingCartAdapterProvider =
        DoubleCheck.provider(
            DeliveryLimitModule_ProvideShoppingCartAdapterFactory.create(
                builder.deliveryLimitModule, provideShoppingCartItemListProvider));
  }

  @Override
  public void inject(DeliveryLimitFragment deliveryLimitFragment) {
    injectDeliveryLimitFragment(deliveryLimitFragment);
  }

  private DeliveryLimitFragment injectDeliveryLimitFragment(
      DeliveryLimitFragment instance) {
    // The first get() on each cached provider creates its instance, and later injections from this
    // component reuse it.
    DeliveryLimitFragment_MembersInjector.injectMPresenter(
        instance, provideDeliveryLimitPresenterProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMCategoryAdapter(
        instance, provideGoodsCategoryAdapterProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMProductList(
        instance, provideDeliveryProductListProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMProductAdapter(
        instance, provideDeliveryProductAdapterProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMBannerList(
        instance, provideBannerListProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMShoppingCartItemList(
        instance, provideShoppingCartItemListProvider.get());
    DeliveryLimitFragment_MembersInjector.injectMShoppingCartAdapter(
        instance, provideShoppingCartAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeliveryLimitModule deliveryLimitModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing one fails with an IllegalStateException naming its
     * class, before any provider is created.
     */
    public DeliveryLimitComponent build() {
      if (deliveryLimitModule == null) {
        throw new IllegalStateException(
            DeliveryLimitModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeliveryLimitComponent(this);
    }

    public Builder deliveryLimitModule(DeliveryLimitModule deliveryLimitModule) {
      // checkNotNull rejects null here at once with a NullPointerException, instead of failing
      // later in build.
      this.deliveryLimitModule = Preconditions.checkNotNull(deliveryLimitModule);
      return this;
    }

    public Builder dataRepositoryComponent(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getDataRepository into a Provider. A null result throws a
   * NullPointerException instead of injecting null.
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
