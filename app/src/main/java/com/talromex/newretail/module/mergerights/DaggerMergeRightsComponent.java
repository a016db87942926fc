/*
 * Builds the object graph that gives a MergeRightsFragment its presenter. Builder collects a
 * MergeRightsModule and a DataRepositoryComponent, and build() rejects either one if it is
 * missing. initialize turns them into providers: the repository is read through the outer
 * component, while the subscription and presenter come from module factories wrapped in
 * DoubleCheck. inject writes the cached presenter into the fragment, so every fragment injected by
 * one component instance shares one presenter and one subscription.
 */
package com.talromex.newretail.module.mergerights;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerMergeRightsComponent implements MergeRightsComponent {
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private DataRepositoryProvider getDataRepositoryProvider;

  private Provider<MergeRightsPresenter> provideMergeRightsPresenterProvider;

  private DaggerMergeRightsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter factory captures the repository and subscription providers
   * as objects, so both must be assigned before it is created, or it would hold null providers.
   */
  private void initialize(final Builder builder) {

    this.getDataRepositoryProvider = new DataRepositoryProvider(builder.dataRepositoryComponent);

    // DoubleCheck keeps the first result, so the module's provide method runs at most once per
    // component.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            MergeRightsModule_ProvideCompositeSubscriptionFactory.create(
                builder.mergeRightsModule));

    this.provideMergeRightsPresenterProvider =
        DoubleCheck.provider(
            MergeRightsModule_ProvideMergeRightsPresenterFactory.create(
                builder.mergeRightsModule,
                getDataRepositoryProvider,
                provideCompositeSubscriptionProvider));
  }

  @Override
  public void inject(MergeRightsFragment mergeRightsFragment) {
    injectMergeRightsFragment(mergeRightsFragment);
  }

  /**
   * The presenter is created on the first injection and returned again on later ones.
   */
  private MergeRightsFragment injectMergeRightsFragment(MergeRightsFragment instance) {
    MergeRightsFragment_MembersInjector.injectMPresenter(
        instance, provideMergeRightsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MergeRightsModule mergeRightsModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing one fails here with IllegalStateException
     * naming its class.
     */
    public MergeRightsComponent build() {
      if (mergeRightsModule == null) {
        throw new IllegalStateException(
            MergeRightsModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMergeRightsComponent(this);
    }

    public Builder mergeRightsModule(MergeRightsModule mergeRightsModule) {
      this.mergeRightsModule = Preconditions.checkNotNull(mergeRightsModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }

  /**
   * Asks the outer component on every get without caching; a null repository throws
   * NullPointerException with the message below.
   */
  private static class DataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    DataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      return Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
