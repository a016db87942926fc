/*
 * Wires a coupon-receiving screen by building its presenter from a data repository supplied by
 * another component and handing that presenter to the activity. A Builder must receive both the
 * coupon module and the repository component before build succeeds. Construction then chains a
 * repository provider into a memoized presenter provider, and each inject call places that
 * presenter into the activity.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReceiveCouponComponent implements ReceiveCouponComponent {
    private DataRepositoryProvider getDataRepositoryProvider;

    /**
     * DoubleCheck creates the presenter lazily on the first get and returns that same instance
     * afterwards, so every activity injected through one component instance shares one presenter.
     */
    private Provider<ReceiveCouponPresenter> provideReceiveCouponPresenterProvider;

    private DaggerReceiveCouponComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The repository provider is created first because the presenter factory on the next
        // statement takes it as an argument.
        this.getDataRepositoryProvider = new DataRepositoryProvider(builder.dataRepositoryComponent);
        this.provideReceiveCouponPresenterProvider =
                DoubleCheck.provider(
                        ReceiveCouponModule_ProvideReceiveCouponPresenterFactory.create(
                                builder.receiveCouponModule, getDataRepositoryProvider));
    }

    @Override
    public void inject(ReceiveCouponActivity receiveCouponActivity) {
        injectReceiveCouponActivity(receiveCouponActivity);
    }

    private ReceiveCouponActivity injectReceiveCouponActivity(ReceiveCouponActivity instance) {
        // Each call assigns mPresenter; injecting twice through the same component yields the same
        // presenter, not a new one.
        ReceiveCouponActivity_MembersInjector.injectMPresenter(
                instance, provideReceiveCouponPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ReceiveCouponModule receiveCouponModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {}

        public ReceiveCouponComponent build() {
            // Missing dependencies fail here with IllegalStateException naming the unset class,
            // rather than later during injection.
            if (receiveCouponModule == null) {
                throw new IllegalStateException(
                        ReceiveCouponModule.class.getCanonicalName() + " must be set");
            }
            if (dataRepositoryComponent == null) {
                throw new IllegalStateException(
                        DataRepositoryComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerReceiveCouponComponent(this);
        }

        public Builder receiveCouponModule(ReceiveCouponModule receiveCouponModule) {
            // A null argument is rejected immediately by checkNotNull instead of being stored.
            this.receiveCouponModule = Preconditions.checkNotNull(receiveCouponModule);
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
            // The upstream component is asked on every get with no caching here, and a null
            // repository is turned into an exception carrying this message.
            return Preconditions.checkNotNull(
                    dataRepositoryComponent.getDataRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
