/*
 * Wires the coupon order screen. The Builder checks that a CouponOrderModule and a
 * DataRepositoryComponent are set. The constructor then runs initialize to create four providers
 * wrapped in DoubleCheck, and inject pulls from them to fill the activity's presenter, adapter and
 * data fields. Because every provider is cached, each component hands out one presenter, one
 * adapter and one list, however many times inject runs.
 */
package com.talromex.newretail.module.coupon.couponorder.list;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.model.api.response.CouponOrdersResponse;
import com.talromex.newretail.module.coupon.couponorder.adapter.CouponOrderListAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerCouponOrderComponent implements CouponOrderComponent {
  /**
   * All four providers are assigned once in initialize and only read afterwards.
   */
  private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

  private Provider<CouponOrderPresenter> CouponOrderPresenterProvider;

  private Provider<List<CouponOrdersResponse.Result>> provideOrderListProvider;

  private Provider<CouponOrderListAdapter> provideAdapterProvider;

  private DaggerCouponOrderComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The subscription provider has to exist before the presenter factory below, which takes it as
    // an argument; swapping the order would pass null.
    this.provideCompositeSubscriptionProvider =
        DoubleCheck.provider(
            CouponOrderModule_ProvideCompositeSubscriptionFactory.create(
                builder.couponOrderModule));

    // The repository is read through DataRepositoryProvider on the first presenter request, and
    // DoubleCheck then keeps that presenter.
    this.CouponOrderPresenterProvider =
        DoubleCheck.provider(
            CouponOrderModule_CouponOrderPresenterFactory.create(
                builder.couponOrderModule,
                new DataRepositoryProvider(builder.dataRepositoryComponent),
                provideCompositeSubscriptionProvider));

    this.provideOrderListProvider =
        DoubleCheck.provider(
            CouponOrderModule_ProvideOrderListFactory.create(builder.couponOrderModule));

    // Depends on provideOrderListProvider, so the list provider must be set first. Both the
    // adapter and the activity then receive the same list object.
    this.provideAdapterProvider =
        DoubleCheck.provider(
            CouponOrderModule_ProvideAdapterFactory.create(
                builder.couponOrderModule, provideOrderListProvider));
  }

  @Override
  public void inject(CouponOrderActivity mActivity) {
    injectCouponOrderActivity(mActivity);
  }

  private CouponOrderActivity injectCouponOrderActivity(CouponOrderActivity instance) {
    CouponOrderActivity_MembersInjector.injectMPresenter(
        instance, CouponOrderPresenterProvider.get());
    CouponOrderActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    // The list comes from the same cached provider the adapter used, so mData and the adapter's
    // input are one object.
    CouponOrderActivity_MembersInjector.injectMData(instance, provideOrderListProvider.get());
    return instance;
  }

  public static final class Builder {
    private CouponOrderModule couponOrderModule;

    private DataRepositoryComponent dataRepositoryComponent;

    private Builder() {}

    /**
     * A missing dependency fails here with an IllegalStateException rather than later at
     * injection.
     */
    public CouponOrderComponent build() {
      if (couponOrderModule == null) {
        throw new IllegalStateException(CouponOrderModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryComponent == null) {
        throw new IllegalStateException(
            DataRepositoryComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponOrderComponent(this);
    }

    public Builder couponOrderModule(CouponOrderModule couponOrderModule) {
      // A null module is rejected immediately with a NullPointerException.
      this.couponOrderModule = Preconditions.checkNotNull(couponOrderModule);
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
