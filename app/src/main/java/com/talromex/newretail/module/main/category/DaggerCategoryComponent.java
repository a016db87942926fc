/*
 * Wires the category screen's objects for Dagger and injects them into a CategoryFragment. The
 * Builder must receive both a CategoryModule and a DataRepositoryComponent before build succeeds.
 * Then initialize turns module factories into providers, and injectCategoryFragment reads each
 * provider and assigns the result to a fragment field. Most bindings are memoized per component
 * instance, so every fragment injected by one component gets the same presenter, lists and
 * adapters.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.main.category.adapter.CateBannerAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryActAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryLimitCateProductsAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerCategoryComponent implements CategoryComponent {
  /**
   * Not memoized, so each read asks the parent component for its repository again.
   */
  private com_talromex_newretail_data_DataRepositoryComponent_getDataRepository getDataRepositoryProvider;

  private Provider<CategoryPresenter> provideCategoryPresenterProvider;

  private Provider<ArrayList<ProductCategoryDTO>> provideGoodsCategoryDataProvider;

  private Provider<GoodsCategoryAdapter> provideGoodsCategoryAdapterProvider;

  private Provider<ArrayList<DeliveryLimitCateProductBean>> provideGoodsDataProvider;

  private Provider<DeliveryLimitCateProductsAdapter> provideGoodsAdapterProvider;

  private Provider<CateBannerAdapter> provideCateBannerAdapterProvider;

  /**
   * The shopping cart list provider also feeds the cart adapter's factory, so both draw from the
   * same memoized value.
   */
  private Provider<ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>> provideShoppingCartMultipleItemProvider;

  private Provider<DeliveryShoppingCartV2Adapter> provideDeliveryShoppingCartV2AdapterProvider;

  private Provider<ArrayList<DeliveryActivityBean>> provideDeliveryActsProvider;

  private Provider<DeliveryActAdapter> provideDeliveryActAdapterProvider;

  private DaggerCategoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter factory below depends on this provider, so it must be assigned first.
    this.getDataRepositoryProvider = new com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(builder.dataRepositoryComponent);

    // DoubleCheck memoizes the first result, so the presenter is created at most once per
    // component even across several inject calls.
    this.provideCategoryPresenterProvider = DoubleCheck.provider(CategoryModule_ProvideCategoryPresenterFactory.create(builder.categoryModule, getDataRepositoryProvider));

    this.provideGoodsCategoryDataProvider = DoubleCheck.provider(CategoryModule_ProvideGoodsCategoryDataFactory.create(builder.categoryModule));

    // Takes the memoized category list provider, so the adapter is built from the same list later
    // injected into the fragment's category data field.
    this.provideGoodsCategoryAdapterProvider = DoubleCheck.provider(CategoryModule_ProvideGoodsCategoryAdapterFactory.create(builder.categoryModule, provideGoodsCategoryDataProvider));

    this.provideGoodsDataProvider = DoubleCheck.provider(CategoryModule_ProvideGoodsDataFactory.create(builder.categoryModule));

    // Same pairing as above: the goods adapter and the goods data field share one memoized list.
    this.provideGoodsAdapterProvider = DoubleCheck.provider(CategoryModule_ProvideGoodsAdapterFactory.create(builder.categoryModule, provideGoodsDataProvider));

    this.provideCateBannerAdapterProvider = DoubleCheck.provider(CategoryModule_ProvideCateBannerAdapterFactory.create(builder.categoryModule));

    this.provideShoppingCartMultipleItemProvider = DoubleCheck.provider(CategoryModule_ProvideShoppingCartMultipleItemFactory.create(builder.categoryModule));

    // The cart adapter is built from the memoized cart list that is also injected as the
    // fragment's cart item list.
    this.provideDeliveryShoppingCartV2AdapterProvider = DoubleCheck.provider(CategoryModule_ProvideDeliveryShoppingCartV2AdapterFactory.create(builder.categoryModule, provideShoppingCartMultipleItemProvider));

    this.provideDeliveryActsProvider = DoubleCheck.provider(CategoryModule_ProvideDeliveryActsFactory.create(builder.categoryModule));

    // The activity adapter reuses the memoized activity list, matching the fragment's activity
    // data field.
    this.provideDeliveryActAdapterProvider = DoubleCheck.provider(CategoryModule_ProvideDeliveryActAdapterFactory.create(builder.categoryModule, provideDeliveryActsProvider));
  }

  @Override
  public void inject(CategoryFragment fragment) {
    injectCategoryFragment(fragment);
  }

  /**
   * Reading an adapter provider first creates and caches its list, so the later list injection
   * gets that cached list rather than a new one. For example, at 132 the category adapter's get
   * builds the category list, and at 133 the same list is returned. Returns the fragment it was
   * given.
   */
  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragment_MembersInjector.injectMPresenter(instance, provideCategoryPresenterProvider.get());
    CategoryFragment_MembersInjector.injectMCategoryAdapter(instance, provideGoodsCategoryAdapterProvider.get());
    CategoryFragment_MembersInjector.injectMCategoryData(instance, provideGoodsCategoryDataProvider.get());
    CategoryFragment_MembersInjector.injectMGoodsData(instance, provideGoodsDataProvider.get());
    CategoryFragment_MembersInjector.injectMGoodsAdapter(instance, provideGoodsAdapterProvider.get());
    CategoryFragment_MembersInjector.injectMBannerAdapter(instance, provideCateBannerAdapterProvider.get());
    CategoryFragment_MembersInjector.injectMShoppingCartItemList(instance, provideShoppingCartMultipleItemProvider.get());
    CategoryFragment_MembersInjector.injectMShoppingCartAdapter(instance, provideDeliveryShoppingCartV2AdapterProvider.get());
    CategoryFragment_MembersInjector.injectMDeliveryActData(instance, provideDeliveryActsProvider.get());
    CategoryFragment_MembersInjector.injectMDeliveryActAdapter(instance, provideDeliveryActAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CategoryModule categoryModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException naming whichever required dependency is still null,
     * checking the module first.
     */
    public CategoryComponent build() {
      if (categoryModule == null) {
        throw new IllegalStateException(CategoryModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }

    /**
     * Rejects null at once, so build only fails for dependencies that were never set.
     */
    public Builder categoryModule(CategoryModule categoryModule) {
      this.categoryModule = Preconditions.<CategoryModule>checkNotNull(categoryModule);
      return this;
    }

    /**
     * Same null check as the module setter; the component is stored and read lazily when the
     * repository is first needed.
     */
    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.<DataRepositoryComponent>checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's repository getter into a Provider so factories can take it like
   * any other dependency.
   */
  private static class com_talromex_newretail_data_DataRepositoryComponent_getDataRepository implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // A null repository from the parent component causes a NullPointerException with this
      // message instead of being passed on to the presenter.
      return Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
