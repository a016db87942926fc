/*
 * Wires RechargeActivity's dependencies. The Builder needs both a RechargePresenterModule and a
 * DataRepositoryComponent. initialize wraps the module's list, pay-method, adapter and
 * recommended-product factories in Dagger's DoubleCheck, so each object is made once per component
 * and then reused. inject fills the activity's five fields. The presenter is not cached: each
 * inject builds a new RechargePresenter from the repository and the module's view.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.PayMethodBean;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.module.recharge.adapter.RechargePayMethodAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
  /**
   * Built with the pay-method list provider, so any list the adapter takes from it is the same
   * cached instance injected as mPayMethodList.
   */
  private Provider<RechargePayMethodAdapter> provideAdapterProvider;

  private DataRepositoryComponent dataRepositoryComponent;

  private Provider<ArrayList<PayMethodBean>> providePayMethodListProvider;

  private Provider<List<SelectRechargeMoneyDTO>> provideRechargeListProvider;

  private RechargePresenterModule rechargePresenterModule;

  private Provider<ArrayList<RechargeRecommendProductBean>>
      provideRecommendProductListProvider;

  private DaggerRechargeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Made fresh on every call. A null repository from the dependency component fails at once with a
   * NullPointerException carrying this message.
   */
  private RechargePresenter getRechargePresenter() {
    return new RechargePresenter(
        Preconditions.checkNotNull(
            dataRepositoryComponent.getDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        RechargePresenterModule_ProvideTopUpContractViewFactory
            .proxyProvideTopUpContractView(rechargePresenterModule));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.dataRepositoryComponent = builder.dataRepositoryComponent;
    this.rechargePresenterModule = builder.rechargePresenterModule;
    this.provideRechargeListProvider =
        DoubleCheck.provider(
            RechargePresenterModule_ProvideRechargeListFactory.create(
                builder.rechargePresenterModule));
    this.providePayMethodListProvider =
        DoubleCheck.provider(
            RechargePresenterModule_ProvidePayMethodListFactory.create(
                builder.rechargePresenterModule));
    this.provideAdapterProvider =
        DoubleCheck.provider(
            RechargePresenterModule_ProvideAdapterFactory.create(
                builder.rechargePresenterModule, providePayMethodListProvider));
    this.provideRecommendProductListProvider =
        DoubleCheck.provider(
            RechargePresenterModule_ProvideRecommendProductListFactory.create(
                builder.rechargePresenterModule));
  }

  @Override
  public void inject(RechargeActivity activity) {
    injectRechargeActivity(activity);
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    // The presenter is set first, then the cached lists and adapter; the same component hands the
    // same list and adapter objects to every activity it injects.
    RechargeActivity_MembersInjector.injectMPresenter(instance, getRechargePresenter());
    RechargeActivity_MembersInjector.injectMList(instance, provideRechargeListProvider.get());
    RechargeActivity_MembersInjector.injectMPayMethodList(
        instance, providePayMethodListProvider.get());
    RechargeActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    RechargeActivity_MembersInjector.injectMRecommendProductList(
        instance, provideRecommendProductListProvider.get());
    return instance;
  }

  public static final class Builder {
    private DataRepositoryComponent dataRepositoryComponent;

    private RechargePresenterModule rechargePresenterModule;

    private Builder() {}

    public RechargeComponent build() {
      // Both parts are required; the setters below also reject null as soon as they are called.
      if (rechargePresenterModule == null) {
        throw new IllegalStateException(
            RechargePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRechargeComponent(this);
    }

    public Builder rechargePresenterModule(RechargePresenterModule rechargePresenterModule) {
      this.rechargePresenterModule = Preconditions.checkNotNull(rechargePresenterModule);
      return this;
    }

    public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
      this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
      return this;
    }
  }
}
