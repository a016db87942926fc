/*
 * Builds the object graph for a GoodDetailTwoActivity and injects it into that activity. The
 * Builder requires both a GoodDetailTwoModule and a DataRepositoryComponent, and build() passes
 * them to initialize(), which wires the factories into providers once per component instance. The
 * presenter provider pulls the repository from the parent component and the subscription from the
 * module's provider, so the order of steps in initialize() matters. Injection then asks the cached
 * providers for a presenter and a banner adapter and writes them onto the activity's fields.
 */
package com.talromex.newretail.module.goodDetailTwo;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.module.goodDetailTwo.adapter.GoodDetailTwoBannerAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

@SuppressWarnings("unchecked")
public final class DaggerGoodDetailTwoComponent implements GoodDetailTwoComponent {
  private com_talromex_newretail_data_DataRepositoryComponent_getDataRepository
      getDataRepositoryProvider;

  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<GoodDetailTwoPresenter> provideGoodDetailTwoPresenterProvider;

  private Provider<GoodDetailTwoBannerAdapter> provideGoodDetailTwoBannerAdapterProvider;

  private DaggerGoodDetailTwoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not wrapped in DoubleCheck, so each get() asks the parent component for its repository again
    // rather than holding on to one.
    this.getDataRepositoryProvider =
        new com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(
            builder.dataRepositoryComponent);

    // DoubleCheck keeps the first result, so this component hands the same CompositeSubscription
    // to every presenter it builds. It must be assigned before the presenter provider below, which
    // reads it.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            GoodDetailTwoModule_ProvideCompositeSubscriptionFactory.create(
                builder.goodDetailTwoModule));

    // Also memoized, so repeated inject() calls on one component give every activity the same
    // presenter instance.
    this.provideGoodDetailTwoPresenterProvider =
        DoubleCheck.provider(
            GoodDetailTwoModule_ProvideGoodDetailTwoPresenterFactory.create(
                builder.goodDetailTwoModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));

    this.provideGoodDetailTwoBannerAdapterProvider =
        DoubleCheck.provider(
            GoodDetailTwoModule_ProvideGoodDetailTwoBannerAdapterFactory.create(
                builder.goodDetailTwoModule));
  }

  @Override
  public void inject(GoodDetailTwoActivity activity) {
    injectGoodDetailTwoActivity(activity);
  }

  /**
   * The presenter is set before the banner adapter, and after the first call each get() returns
   * the cached instance.
   */
  private GoodDetailTwoActivity injectGoodDetailTwoActivity(GoodDetailTwoActivity instance) {
    GoodDetailTwoActivity_MembersInjector.injectMPresenter(
        instance, provideGoodDetailTwoPresenterProvider.get());
    GoodDetailTwoActivity_MembersInjector.injectMGoodDetailTwoBannerAdapter(
        instance, provideGoodDetailTwoBannerAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GoodDetailTwoModule goodDetailTwoModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when either setter was never called, so initialize()
     * never sees a null module or a null parent component.
     */
    public GoodDetailTwoComponent build() {
      if (goodDetailTwoModule == null) {
        throw new IllegalStateException(
            GoodDetailTwoModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodDetailTwoComponent(this);
    }

    public Builder goodDetailTwoModule(GoodDetailTwoModule goodDetailTwoModule) {
      // checkNotNull throws NullPointerException here on a null argument, rather than leaving
      // build() to report the value as unset.
      this.goodDetailTwoModule = Preconditions.checkNotNull(goodDetailTwoModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  private static class com_talromex_newretail_data_DataRepositoryComponent_getDataRepository
      implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    com_talromex_newretail_data_DataRepositoryComponent_getDataRepository(
        DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    /**
     * Turns a null repository from the parent component into a NullPointerException carrying this
     * message.
     */
    @Override
    public DataRepository get() {
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
