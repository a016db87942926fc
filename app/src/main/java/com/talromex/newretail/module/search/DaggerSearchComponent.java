/*
 * A Dagger component for the search screen. A builder collects a SearchModule and a
 * DataRepositoryComponent, initialize wires the providers, and inject puts a presenter into a
 * SearchActivity. The repository is fetched from the outer component on every request. The
 * CompositeSubscription and the SearchPresenter are each wrapped in DoubleCheck, so one component
 * hands the same instances to every activity it injects.
 */
package com.talromex.newretail.module.search;

import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.DataRepositoryComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class DaggerSearchComponent implements SearchComponent {
    private Provider<SearchPresenter> provideSearchPresenterProvider;

    private Provider<CompositeSubscription> provideCompositeSubscriptionProvider;

    private DataRepositoryComponent_getDataRepository getDataRepositoryProvider;

    private DaggerSearchComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before the factory that takes it, so the
     * repository and subscription providers come before the presenter factory. No value is created
     * yet; values are made on the first get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getDataRepositoryProvider =
                new DataRepositoryComponent_getDataRepository(builder.dataRepositoryComponent);

        // DoubleCheck memoizes the value: the first get calls the module, and later calls return
        // that same CompositeSubscription.
        this.provideCompositeSubscriptionProvider =
                DoubleCheck.provider(
                        SearchModule_ProvideCompositeSubscriptionFactory.create(builder.searchModule));

        this.provideSearchPresenterProvider =
                DoubleCheck.provider(
                        SearchModule_ProvideSearchPresenterFactory.create(
                                builder.searchModule,
                                getDataRepositoryProvider,
                                provideCompositeSubscriptionProvider));
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
    }

    /**
     * Sets the activity's mPresenter field. Repeated injections from one component receive the
     * same presenter.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectMPresenter(
                instance, provideSearchPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private SearchModule searchModule;

        private DataRepositoryComponent dataRepositoryComponent;

        private Builder() {
        }

        /**
         * Both inputs are required. A missing one fails at build time with an
         * IllegalStateException that names its class. The setters reject null arguments earlier
         * with a NullPointerException.
         */
        public SearchComponent build() {
            if (searchModule == null) {
                throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
            }
            if (dataRepositoryComponent == null) {
                throw new IllegalStateException(
                        DataRepositoryComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSearchComponent(this);
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder dataRepositoryComponent(DataRepositoryComponent dataRepositoryComponent) {
            this.dataRepositoryComponent = Preconditions.checkNotNull(dataRepositoryComponent);
            return this;
        }
    }

    /**
     * Adapts the outer component to a Provider. It asks the component for the repository on each
     * get and rejects a null result.
     */
    private static class DataRepositoryComponent_getDataRepository implements Provider<DataRepository> {
        private final DataRepositoryComponent dataRepositoryComponent;

        DataRepositoryComponent_getDataRepository(DataRepositoryComponent dataRepositoryComponent) {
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
