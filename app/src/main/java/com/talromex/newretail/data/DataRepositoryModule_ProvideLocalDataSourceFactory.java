/*
 * A LocalDataSource provider that calls the module's provideLocalDataSource on every get(). It
 * caches nothing itself; the DoubleCheck wrapper in the component keeps the first result.
 */
package com.talromex.newretail.data;

import com.talromex.newretail.data.local.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryModule_ProvideLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final DataRepositoryModule module;

  public DataRepositoryModule_ProvideLocalDataSourceFactory(DataRepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocalDataSource get() {
    return provideInstance(module);
  }

  public static LocalDataSource provideInstance(DataRepositoryModule module) {
    return proxyProvideLocalDataSource(module);
  }

  public static DataRepositoryModule_ProvideLocalDataSourceFactory create(DataRepositoryModule module) {
    return new DataRepositoryModule_ProvideLocalDataSourceFactory(module);
  }

  public static LocalDataSource proxyProvideLocalDataSource(DataRepositoryModule instance) {
    // A null from the module throws NullPointerException with this message, because the method is
    // not @Nullable.
    return Preconditions.checkNotNull(
        instance.provideLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
