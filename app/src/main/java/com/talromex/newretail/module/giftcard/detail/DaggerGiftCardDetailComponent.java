/*
 * Builds and holds the object graph for the gift-card detail screen and sets the activity's
 * presenter. The Builder requires a module and a repository component, and build() checks both
 * before initialize() wires a repository lookup, a cached subscription and a cached presenter
 * built from those two. inject() then places that single presenter into the activity, so repeated
 * injections through one component share it.
 */
package com.talromex.newretail.module.giftcard.detail;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerGiftCardDetailComponent implements GiftCardDetailComponent {
  /**
   * Delegates to the repository component on every get(); since only the cached presenter provider
   * uses it, the lookup happens at most once per component.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<GiftCardDetailPresenter> provideGiftCardDetailPresenterProvider;

  private DaggerGiftCardDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    // The subscription provider must exist before the presenter factory below captures it, and
    // DoubleCheck makes the first subscription created the one that is reused.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            GiftCardDetailModule_ProvideCompositeSubscriptionFactory.create(
                builder.giftCardDetailModule));

    this.provideGiftCardDetailPresenterProvider =
        DoubleCheck.provider(
            GiftCardDetailModule_ProvideGiftCardDetailPresenterFactory.create(
                builder.giftCardDetailModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));
  }

  @Override
  public void inject(GiftCardDetailActivity activity) {
    injectGiftCardDetailActivity(activity);
  }

  private GiftCardDetailActivity injectGiftCardDetailActivity(GiftCardDetailActivity instance) {
    GiftCardDetailActivity_MembersInjector.injectMPresenter(
        instance, provideGiftCardDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GiftCardDetailModule giftCardDetailModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the unset type, so a missing dependency is caught at
     * build time rather than when the presenter is first requested.
     */
    public GiftCardDetailComponent build() {
      if (giftCardDetailModule == null) {
        throw new IllegalStateException(
            GiftCardDetailModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGiftCardDetailComponent(this);
    }

    public Builder giftCardDetailModule(GiftCardDetailModule giftCardDetailModule) {
      // Rejects null immediately with NullPointerException; the last value set wins.
      this.giftCardDetailModule = Preconditions.checkNotNull(giftCardDetailModule);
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
      // A null repository from the component becomes a NullPointerException carrying this message
      // instead of reaching the presenter.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
