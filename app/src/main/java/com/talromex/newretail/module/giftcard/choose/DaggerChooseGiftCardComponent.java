/*
 * Builds and holds the object graph for the gift-card choosing screen and fills an activity's
 * fields from it. A caller sets a module and a repository component on the Builder. build() checks
 * both and runs initialize(), which wires the providers once. inject() then pulls a presenter, a
 * denomination list, an adapter and a style list into the activity. Every provider except the
 * repository one is wrapped in DoubleCheck, so each value is made on first request and reused for
 * the life of this component instance.
 */
package com.talromex.newretail.module.giftcard.choose;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.GiftCardMoneyBean;
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerChooseGiftCardComponent implements ChooseGiftCardComponent {
  private Provider<List<GiftCardMoneyBean>> provideGiftCardsProvider;

  private Provider<List<QueryGiftCardStyleResponse.Record>> provideGiftCardStylesProvider;

  /**
   * Not cached: it asks the repository component anew on each get(), and its only consumer here is
   * the presenter factory.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<ChooseGiftCardPresenter> provideChooseGiftCardPresenterProvider;

  private Provider<GiftCardDenomAdapter> provideGiftCardDenomAdapterProvider;

  private DaggerChooseGiftCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because a factory captures the provider fields passed to it at creation time.
   * The repository and subscription providers must be assigned before the presenter provider, and
   * the gift-card list provider before the adapter provider; reordering would hand a null provider
   * to a factory and fail at its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            ChooseGiftCardModule_ProvideCompositeSubscriptionFactory.create(
                builder.chooseGiftCardModule));

    this.provideChooseGiftCardPresenterProvider =
        DoubleCheck.provider(
            ChooseGiftCardModule_ProvideChooseGiftCardPresenterFactory.create(
                builder.chooseGiftCardModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));

    this.provideGiftCardsProvider =
        DoubleCheck.provider(
            ChooseGiftCardModule_ProvideGiftCardsFactory.create(builder.chooseGiftCardModule));

    // The adapter factory is given the same cached list provider that also feeds the activity's
    // card-denomination field.
    this.provideGiftCardDenomAdapterProvider =
        DoubleCheck.provider(
            ChooseGiftCardModule_ProvideGiftCardDenomAdapterFactory.create(
                builder.chooseGiftCardModule, provideGiftCardsProvider));

    this.provideGiftCardStylesProvider =
        DoubleCheck.provider(
            ChooseGiftCardModule_ProvideGiftCardStylesFactory.create(
                builder.chooseGiftCardModule));
  }

  @Override
  public void inject(ChooseGiftCardActivity activity) {
    injectChooseGiftCardActivity(activity);
  }

  /**
   * The first call on each cached provider creates its value, so the first injection builds the
   * presenter along with the repository lookup and subscription behind it. A second activity
   * injected by this same component receives the very same presenter, list, adapter and style-list
   * objects.
   */
  private ChooseGiftCardActivity injectChooseGiftCardActivity(ChooseGiftCardActivity instance) {
    ChooseGiftCardActivity_MembersInjector.injectMPresenter(
        instance, provideChooseGiftCardPresenterProvider.get());
    ChooseGiftCardActivity_MembersInjector.injectMCardDenomList(
        instance, provideGiftCardsProvider.get());
    ChooseGiftCardActivity_MembersInjector.injectMAdapter(
        instance, provideGiftCardDenomAdapterProvider.get());
    ChooseGiftCardActivity_MembersInjector.injectMCardStyleList(
        instance, provideGiftCardStylesProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChooseGiftCardModule chooseGiftCardModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both dependencies are mandatory; a missing one fails here with IllegalStateException naming
     * its type, rather than later during injection.
     */
    public ChooseGiftCardComponent build() {
      if (chooseGiftCardModule == null) {
        throw new IllegalStateException(
            ChooseGiftCardModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseGiftCardComponent(this);
    }

    public Builder chooseGiftCardModule(ChooseGiftCardModule chooseGiftCardModule) {
      // A null argument throws NullPointerException at once, and calling a setter twice keeps the
      // last value.
      this.chooseGiftCardModule = Preconditions.checkNotNull(chooseGiftCardModule);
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
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
