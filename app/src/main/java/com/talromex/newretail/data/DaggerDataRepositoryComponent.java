/*
 * Builds the app-level object graph from a DataRepositoryModule. Each binding is wrapped in
 * DoubleCheck, which caches the first object it makes. getDataRepository pulls the repository
 * provider, and that provider in turn pulls the local and remote source providers. build() refuses
 * to run without a module.
 */
package com.talromex.newretail.data;

import com.talromex.newretail.data.local.LocalDataSource;
import com.talromex.newretail.data.remote.RemoteDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All three bindings are @Singleton, so each is made once per component, on the first
 * getDataRepository() call, not when the component is built.
 */
public final class DaggerDataRepositoryComponent implements DataRepositoryComponent {
  private Provider<LocalDataSource> provideLocalDataSourceProvider;

  private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

  private Provider<DataRepository> dataRepositoryProvider;

  private DaggerDataRepositoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The two source providers must be set before dataRepositoryProvider, because it captures
    // them; in any other order it would hold nulls.
    this.provideLocalDataSourceProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideLocalDataSourceFactory.create(builder.dataRepositoryModule));
    this.provideRemoteDataSourceProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideRemoteDataSourceFactory.create(builder.dataRepositoryModule));
    this.dataRepositoryProvider =
        DoubleCheck.provider(
            DataRepository_Factory.create(
                provideLocalDataSourceProvider, provideRemoteDataSourceProvider));
  }

  @Override
  public DataRepository getDataRepository() {
    // The first call asks the module for both sources and then builds the DataRepository; later
    // calls return that same object.
    return dataRepositoryProvider.get();
  }

  public static final class Builder {
    private DataRepositoryModule dataRepositoryModule;

    private Builder() {
    }

    public DataRepositoryComponent build() {
      // The module has no default because it needs a Context, so a missing module fails here.
      if (dataRepositoryModule == null) {
        throw new IllegalStateException(
            DataRepositoryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDataRepositoryComponent(this);
    }

    public Builder dataRepositoryModule(DataRepositoryModule dataRepositoryModule) {
      // A null module throws NullPointerException here, before build() is reached.
      this.dataRepositoryModule = Preconditions.checkNotNull(dataRepositoryModule);
      return this;
    }
  }
}
