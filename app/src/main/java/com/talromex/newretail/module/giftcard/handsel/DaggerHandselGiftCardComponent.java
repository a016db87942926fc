/*
 * Builds and caches the object graph for the gift-card handsel screen and fills the activity's
 * presenter field. The builder takes a HandselGiftCardModule and a DataRepositoryComponent, and
 * both must be set before build(). initialize() then chains providers so that the presenter
 * factory reads from the repository provider and from the cached subscription provider. Each call
 * to inject() hands out the presenter through a DoubleCheck provider, so one component instance
 * always gives every activity it injects the same presenter.
 */
package com.talromex.newretail.module.giftcard.handsel;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerHandselGiftCardComponent implements HandselGiftCardComponent {
  /**
   * Wrapped in DoubleCheck, so the module's provideCompositeSubscription() runs at most once per
   * component, and every later get() returns that cached instance.
   */
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  /**
   * Not wrapped in DoubleCheck: each get() asks the parent component for the repository again,
   * with no caching at this level.
   */
  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<HandselGiftCardPresenter> provideHandselGiftCardPresenterProvider;

  private DaggerHandselGiftCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter factory captures the repository and subscription provider
   * fields when it is created, so both must be assigned first or it would hold null and fail on
   * its first get().
   */
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider =
        new DataRepositoryProvider(builder.dataRepositoryComponent);

    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            HandselGiftCardModule_ProvideCompositeSubscriptionFactory.create(
                builder.handselGiftCardModule));

    // Caching the presenter also means the repository and subscription are resolved only once, on
    // the first get(), and later inject() calls reuse that presenter and never call the module
    // again.
    this.provideHandselGiftCardPresenterProvider =
        DoubleCheck.provider(
            HandselGiftCardModule_ProvideHandselGiftCardPresenterFactory.create(
                builder.handselGiftCardModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));
  }

  @Override
  public void inject(HandselGiftCardActivity activity) {
    injectHandselGiftCardActivity(activity);
  }

  /**
   * Writes the cached presenter straight into the activity field and returns the same instance it
   * was given.
   */
  private HandselGiftCardActivity injectHandselGiftCardActivity(
      HandselGiftCardActivity instance) {
    HandselGiftCardActivity_MembersInjector.injectMPresenter(
        instance, provideHandselGiftCardPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HandselGiftCardModule handselGiftCardModule;
    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing piece, so a component can never
     * exist with a null module or parent component.
     */
    public HandselGiftCardComponent build() {
      if (handselGiftCardModule == null) {
        throw new IllegalStateException(
            HandselGiftCardModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHandselGiftCardComponent(this);
    }

    public Builder handselGiftCardModule(HandselGiftCardModule handselGiftCardModule) {
      // checkNotNull throws NullPointerException at once, so a null argument is rejected here and
      // not later in build().
      this.handselGiftCardModule = Preconditions.checkNotNull(handselGiftCardModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's getDataRepository() method to the Provider interface that the
   * module factories expect.
   */
  private static class DataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    DataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // A null from the parent component throws NullPointerException with this message, so no
      // presenter is ever built from a null repository.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
