/*
 * Builds the object graph for HomeTwoFragment. A Builder collects a HomeTwoModule and a
 * DataRepositoryComponent, then initialize wraps each module factory in a caching provider, and
 * inject pulls the presenter, banner adapter and two lists from those providers and writes them
 * into the fragment. The presenter depends on the data repository, which comes from the outer
 * component, and on the cached CompositeSubscription, so both providers feed the presenter
 * factory. Every provider except the repository one is cached, so every fragment injected by one
 * component instance shares the same objects.
 */
package com.talromex.newretail.module.main.hometwo;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.HomeQueryGoodsBean;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerHomeTwoComponent implements HomeTwoComponent {
  /**
   * Not cached, so each get() asks the outer component again; only the presenter factory reads it,
   * and that runs only when the presenter is first built.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<HomeTwoPresenter> provideHomeTwoPresenterProvider;

  private Provider<HomeBannerAdapter> provideHomeBannerAdapterProvider;

  private Provider<ArrayList<GrabActivityProductDTO>> provideGrabActivityProductListProvider;

  private Provider<ArrayList<HomeQueryGoodsBean.HomeGoodsBean>> provideHomeGoodsBeanListProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerHomeTwoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Must be assigned before the presenter provider below, which captures this field's current
    // value; reordering would hand the presenter factory a null provider.
    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    // DoubleCheck caches the first CompositeSubscription, so the presenter gets one shared
    // instance per component.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            HomeTwoModule_ProvideCompositeSubscriptionFactory.create(builder.homeTwoModule));

    // Built from the two providers assigned above; the presenter itself is created lazily on the
    // first inject call, not here.
    this.provideHomeTwoPresenterProvider =
        DoubleCheck.provider(
            HomeTwoModule_ProvideHomeTwoPresenterFactory.create(
                builder.homeTwoModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));

    this.provideHomeBannerAdapterProvider =
        DoubleCheck.provider(
            HomeTwoModule_ProvideHomeBannerAdapterFactory.create(builder.homeTwoModule));

    this.provideGrabActivityProductListProvider =
        DoubleCheck.provider(
            HomeTwoModule_ProvideGrabActivityProductListFactory.create(builder.homeTwoModule));

    this.provideHomeGoodsBeanListProvider =
        DoubleCheck.provider(
            HomeTwoModule_ProvideHomeGoodsBeanListFactory.create(builder.homeTwoModule));
  }

  @Override
  public void inject(HomeTwoFragment homeTwoFragment) {
    injectHomeTwoFragment(homeTwoFragment);
  }

  private HomeTwoFragment injectHomeTwoFragment(HomeTwoFragment instance) {
    // After the first call each get() returns the cached instance, so a second fragment injected
    // by this component receives the same presenter, adapter and list objects.
    HomeTwoFragment_MembersInjector.injectMPresenter(instance, provideHomeTwoPresenterProvider.get());
    HomeTwoFragment_MembersInjector.injectMHomeBannerAdapter(instance, provideHomeBannerAdapterProvider.get());
    HomeTwoFragment_MembersInjector.injectGrabActivityProductList(instance, provideGrabActivityProductListProvider.get());
    HomeTwoFragment_MembersInjector.injectHomeGoodsBeanList(instance, provideHomeGoodsBeanListProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeTwoModule homeTwoModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both dependencies are required; a missing one fails here with IllegalStateException rather
     * than later during injection.
     */
    public HomeTwoComponent build() {
      if (homeTwoModule == null) {
        throw new IllegalStateException(HomeTwoModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeTwoComponent(this);
    }

    public Builder homeTwoModule(HomeTwoModule homeTwoModule) {
      // Rejects null at once with NullPointerException, so build only has to catch a setter that
      // was never called.
      this.homeTwoModule = Preconditions.checkNotNull(homeTwoModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  private static class DataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    DataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // Turns a null repository from the outer component into a NullPointerException with this
      // message instead of passing null into the presenter.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
