/*
 * Wires the bind-phone screen: a Builder collects a BindPhoneModule and a DataRepositoryComponent,
 * initialize turns them into providers, and inject fills a BindPhoneActivity from those providers.
 * The dialog, presenter and subscription container are each wrapped in DoubleCheck, so each is
 * created on first request and then reused for the life of this component object. Injecting a
 * second activity through the same component therefore hands it the same three objects.
 */
package com.talromex.newretail.module.bindphone;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.view.dialog.ErrorDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerBindPhoneComponent implements BindPhoneComponent {
  private Provider<ErrorDialog> provideErrorDialog$app_othersReleaseProvider;

  private GetDataRepositoryProvider getDataRepositoryProvider;

  private Provider<BindPhonePresenter> provideBindPhonePresenter$app_othersReleaseProvider;

  private Provider<CompositeSubscription> provideCompositeSubscription$app_othersReleaseProvider;

  private DaggerBindPhoneComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Adapts the parent component's getDataRepository to a Provider. It caches nothing, so each get
   * calls the parent again and throws NullPointerException if the parent returns null.
   */
  private static class GetDataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    GetDataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity(bindPhoneActivity);
  }

  private void initialize(final Builder builder) {
    this.provideErrorDialog$app_othersReleaseProvider =
        DoubleCheck.provider(
            BindPhoneModule_ProvideErrorDialog$app_othersReleaseFactory.create(
                builder.bindPhoneModule));
    // This provider must exist before the presenter factory below is created, because that factory
    // captures the reference. Swapping the order would hand it a null provider and fail only when
    // the presenter is first requested.
    this.getDataRepositoryProvider =
        new GetDataRepositoryProvider(builder.dataRepositoryComponent);
    this.provideBindPhonePresenter$app_othersReleaseProvider =
        DoubleCheck.provider(
            BindPhoneModule_ProvideBindPhonePresenter$app_othersReleaseFactory.create(
                builder.bindPhoneModule, getDataRepositoryProvider));
    this.provideCompositeSubscription$app_othersReleaseProvider =
        DoubleCheck.provider(
            BindPhoneModule_ProvideCompositeSubscription$app_othersReleaseFactory.create(
                builder.bindPhoneModule));
  }

  /**
   * Assigns through the injector's static methods in the order dialog, presenter, subscriptions.
   * The presenter's first get here is what pulls the repository from the parent component.
   */
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    BindPhoneActivity_MembersInjector.injectMErrorDialog(
        instance, provideErrorDialog$app_othersReleaseProvider.get());
    BindPhoneActivity_MembersInjector.injectMPresenter(
        instance, provideBindPhonePresenter$app_othersReleaseProvider.get());
    BindPhoneActivity_MembersInjector.injectMSubscriptions(
        instance, provideCompositeSubscription$app_othersReleaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private BindPhoneModule bindPhoneModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory: a missing one throws IllegalStateException naming its class, so
     * both setters must be called before build.
     */
    public BindPhoneComponent build() {
      if (bindPhoneModule == null) {
        throw new IllegalStateException(BindPhoneModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindPhoneComponent(this);
    }

    public Builder bindPhoneModule(BindPhoneModule bindPhoneModule) {
      // Passing null fails here with NullPointerException rather than later at build.
      this.bindPhoneModule = Preconditions.checkNotNull(bindPhoneModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
