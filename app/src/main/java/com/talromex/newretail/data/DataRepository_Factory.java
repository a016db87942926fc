/*
 * Builds a DataRepository from a local and a remote source provider. Each get() pulls both
 * providers and constructs a new repository, so the app holds a single repository only through the
 * component's DoubleCheck. newDataRepository builds one from sources that are already made.
 */
package com.talromex.newretail.data;

import com.talromex.newretail.data.local.LocalDataSource;
import com.talromex.newretail.data.remote.RemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  public DataRepository_Factory(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DataRepository get() {
    return provideInstance(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static DataRepository provideInstance(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    // The arguments are evaluated left to right, so the local source is fetched before the remote
    // one; their order must match the DataRepository constructor.
    return new DataRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static DataRepository_Factory create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider) {
    return new DataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Skips the providers and takes ready-made sources.
   */
  public static DataRepository newDataRepository(
      LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
    return new DataRepository(localDataSource, remoteDataSource);
  }
}
