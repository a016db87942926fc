/*
 * Wires a pay-bill dialog fragment to its presenter. The Builder collects a presenter module and a
 * data-repository component, and build checks both before calling the constructor. initialize then
 * chains a repository provider into the presenter factory, wrapped in DoubleCheck. inject sets the
 * fragment's presenter from that chain. The outer component is asked for the repository only when
 * the presenter is first created, not at build time.
 */
package com.talromex.newretail.module.paybill.paydialog;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that injects the pay-bill dialog. DoubleCheck makes the presenter a single instance
 * for each component.
 */
public final class DaggerPayBillDialogComponent implements PayBillDialogComponent {
  /**
   * Adapts the outer component's repository accessor into a Provider, so the presenter factory can
   * ask for a repository when it needs one.
   */
  private GetDataRepositoryProvider getDataRepositoryProvider;

  private Provider<PayBillDialogPresenter>
      providePayBillDialogPresenter$app_othersReleaseProvider;

  private DaggerPayBillDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getDataRepositoryProvider =
        new GetDataRepositoryProvider(builder.dataRepositoryComponent);
    // This must run after the repository provider is assigned, because create captures the
    // provider reference at this moment; in the other order the factory would hold null and fail
    // on its first get.
    this.providePayBillDialogPresenter$app_othersReleaseProvider =
        DoubleCheck.provider(
            PayBillDialogModule_ProvidePayBillDialogPresenter$app_othersReleaseFactory.create(
                builder.payBillDialogModule, getDataRepositoryProvider));
  }

  @Override
  public void inject(PayBillDialogFragment payBillDialogFragment) {
    injectPayBillDialogFragment(payBillDialogFragment);
  }

  /**
   * Each inject gets the same cached presenter from the DoubleCheck provider.
   */
  private PayBillDialogFragment injectPayBillDialogFragment(PayBillDialogFragment instance) {
    PayBillDialogFragment_MembersInjector.injectMPresenter(instance, providePayBillDialogPresenter$app_othersReleaseProvider.get());
    return instance;
  }

  private static class GetDataRepositoryProvider implements Provider<DataRepository> {
    private final DataRepositoryComponent dataRepositoryComponent;

    GetDataRepositoryProvider(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = dataRepositoryComponent;
    }

    @Override
    public DataRepository get() {
      // If the outer component returns a null repository, this throws NullPointerException here
      // rather than passing null into the presenter module.
      return Preconditions.checkNotNull(
          dataRepositoryComponent.getDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private PayBillDialogModule payBillDialogModule;

    private DataRepositoryComponent dataRepositoryComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}

    /**
     * Both dependencies are required; build throws IllegalStateException if either is missing.
     */
    public PayBillDialogComponent build() {
      if (payBillDialogModule == null) {
        throw new IllegalStateException(PayBillDialogModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayBillDialogComponent(this);
    }

    public Builder payBillDialogModule(PayBillDialogModule payBillDialogModule) {
      // Null is rejected here instead of failing later in build.
      this.payBillDialogModule = Preconditions.checkNotNull(payBillDialogModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      // If a setter is called more than once, the last non-null value wins.
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
