/*
 * A RemoteDataSource provider that calls the module's provideRemoteDataSource on every get() and
 * caches nothing. Only the DoubleCheck wrapper in the component makes the result a single object.
 */
package com.talromex.newretail.data;

import com.talromex.newretail.data.remote.RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final DataRepositoryModule module;

  public DataRepositoryModule_ProvideRemoteDataSourceFactory(DataRepositoryModule module) {
    this.module = module;
  }

  @Override
  public RemoteDataSource get() {
    return provideInstance(module);
  }

  public static RemoteDataSource provideInstance(DataRepositoryModule module) {
    return proxyProvideRemoteDataSource(module);
  }

  public static DataRepositoryModule_ProvideRemoteDataSourceFactory create(DataRepositoryModule module) {
    return new DataRepositoryModule_ProvideRemoteDataSourceFactory(module);
  }

  public static RemoteDataSource proxyProvideRemoteDataSource(DataRepositoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
