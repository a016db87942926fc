/*
 * Wires the order-detail screen. A Builder collects a CouponOrderDetailModule and a
 * DataRepositoryComponent, build checks both, and the constructor creates the provider graph once.
 * inject then sets the activity's presenter from that graph. The presenter comes from the module
 * factory wrapped in DoubleCheck, so every inject on one component receives the same presenter,
 * built with one shared CompositeSubscription.
 */
package com.talromex.newretail.module.coupon.couponorder.detail;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerCouponOrderDetailComponent implements CouponOrderDetailComponent {
    /**
     * Memoised by DoubleCheck, so each component holds one subscription.
     */
    private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

    /**
     * Reads the repository from the parent component on each get; nothing is memoised here.
     */
    private DataRepositoryProvider getDataRepositoryProvider;

    /**
     * Memoised presenter; the first get builds it from the module and the two providers above.
     */
    private Provider<CouponOrderDetailPresenter> couponOrderDetailPresenterProvider;

    private DaggerCouponOrderDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.getDataRepositoryProvider = new DataRepositoryProvider(builder.dataRepositoryComponent);
        // The subscription and repository providers must exist before the presenter provider is
        // created, because it captures both.
        this.provideCompositeSubscriptionProvider = DoubleCheck.provider(CouponOrderDetailModule_ProvideCompositeSubscriptionFactory.create(builder.couponOrderDetailModule));

        this.couponOrderDetailPresenterProvider = DoubleCheck.provider(CouponOrderDetailModule_CouponOrderDetailPresenterFactory.create(builder.couponOrderDetailModule, getDataRepositoryProvider, provideCompositeSubscriptionProvider));
    }

    @Override
    public void inject(CouponOrderDetailActivity couponOrderDetailActivity) {
        injectCouponOrderDetailActivity(couponOrderDetailActivity);
    }

    private CouponOrderDetailActivity injectCouponOrderDetailActivity(CouponOrderDetailActivity instance) {
        // get is called on every inject, but DoubleCheck returns the same presenter after the
        // first call. For example, two activities injected by one component share one presenter.
        CouponOrderDetailActivity_MembersInjector.injectMPresenter(instance, couponOrderDetailPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CouponOrderDetailModule couponOrderDetailModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        /**
         * Both inputs are required; a missing one fails here with IllegalStateException instead of
         * as a null later during injection.
         */
        public CouponOrderDetailComponent build() {
            if (couponOrderDetailModule == null) {
                throw new IllegalStateException(CouponOrderDetailModule.class.getCanonicalName() + " must be set");
            }
            if (dataRepositoryComponent == null) {
                throw new IllegalStateException(DataRepositoryComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCouponOrderDetailComponent(this);
        }

        public Builder couponOrderDetailModule(CouponOrderDetailModule couponOrderDetailModule) {
            // A null module is rejected at once by checkNotNull, before build.
            this.couponOrderDetailModule = Preconditions.checkNotNull(couponOrderDetailModule);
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
            // A null repository from the parent component throws NullPointerException with this
            // message.
            return Preconditions.checkNotNull(dataRepositoryComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
