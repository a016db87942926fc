/*
 * Builds and caches the object graph for the gift-card history screen and fills three activity
 * fields: presenter, history list and adapter. The builder needs a GiftCardHistoryModule and a
 * DataRepositoryComponent before build(). initialize() wires five providers, four of them
 * DoubleCheck-cached, so the list that goes into the activity and the list passed to
 * provideHistoryAdapter() are the same object. Each inject() call on one component reuses the
 * cached presenter, list and adapter.
 */
package com.talromex.newretail.module.giftcard.history;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.GiftCardHistoryBean;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerGiftCardHistoryComponent implements GiftCardHistoryComponent {
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<GiftCardHistoryPresenter> provideGiftCardHistoryPresenterProvider;

  /**
   * Cached so that the activity field and the adapter factory both receive the single list built
   * by provideHistoryList().
   */
  private Provider<List<GiftCardHistoryBean>> provideHistoryListProvider;

  private Provider<GiftCardHistoryAdapter> provideHistoryAdapterProvider;

  private DaggerGiftCardHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Assignment order matters: each factory captures the provider fields as they stand when it is
    // created, so the repository and subscription providers come before the presenter, and the
    // list provider comes before the adapter.
    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            GiftCardHistoryModule_ProvideCompositeSubscriptionFactory.create(
                builder.giftCardHistoryModule));

    this.provideGiftCardHistoryPresenterProvider =
        DoubleCheck.provider(
            GiftCardHistoryModule_ProvideGiftCardHistoryPresenterFactory.create(
                builder.giftCardHistoryModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));

    this.provideHistoryListProvider =
        DoubleCheck.provider(
            GiftCardHistoryModule_ProvideHistoryListFactory.create(
                builder.giftCardHistoryModule));

    // The adapter factory is given the cached list provider. On the first get() the module builds
    // the adapter around that same cached list.
    this.provideHistoryAdapterProvider =
        DoubleCheck.provider(
            GiftCardHistoryModule_ProvideHistoryAdapterFactory.create(
                builder.giftCardHistoryModule,
                provideHistoryListProvider));
  }

  @Override
  public void inject(GiftCardHistoryActivity activity) {
    injectGiftCardHistoryActivity(activity);
  }

  /**
   * Injects in order: presenter, list, adapter. Fetching the adapter calls the list provider
   * again, which returns the instance cached one step earlier, so no second list is created.
   */
  private GiftCardHistoryActivity injectGiftCardHistoryActivity(
      GiftCardHistoryActivity instance) {
    GiftCardHistoryActivity_MembersInjector.injectMPresenter(
        instance, provideGiftCardHistoryPresenterProvider.get());
    GiftCardHistoryActivity_MembersInjector.injectMHistoryList(
        instance, provideHistoryListProvider.get());
    GiftCardHistoryActivity_MembersInjector.injectMHistoryAdapter(
        instance, provideHistoryAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private GiftCardHistoryModule giftCardHistoryModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input was not set; the module is
     * checked first.
     */
    public GiftCardHistoryComponent build() {
      if (giftCardHistoryModule == null) {
        throw new IllegalStateException(
            GiftCardHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGiftCardHistoryComponent(this);
    }

    public Builder giftCardHistoryModule(GiftCardHistoryModule giftCardHistoryModule) {
      this.giftCardHistoryModule = Preconditions.checkNotNull(giftCardHistoryModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getDataRepository() to Provider. It is uncached, and a null
   * result throws NullPointerException with the message below.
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
