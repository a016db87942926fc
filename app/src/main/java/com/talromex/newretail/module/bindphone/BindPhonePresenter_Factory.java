/*
 * Builds a BindPhonePresenter through its constructor from a view and a DataRepository. get reads
 * both providers on every call and constructs a new presenter each time, and newBindPhonePresenter
 * does the same from values already in hand. The component in this document obtains its presenter
 * from the module method instead.
 */
package com.talromex.newretail.module.bindphone;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final Provider<BindPhoneContract.View> rootViewProvider;

  private final Provider<DataRepository> mDataRepositoryProvider;

  public BindPhonePresenter_Factory(
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mDataRepositoryProvider = mDataRepositoryProvider;
  }

  @Override
  public BindPhonePresenter get() {
    return provideInstance(rootViewProvider, mDataRepositoryProvider);
  }

  public static BindPhonePresenter provideInstance(
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    // Neither provided value is null-checked; whatever the providers return is passed straight to
    // the constructor.
    return new BindPhonePresenter(rootViewProvider.get(), mDataRepositoryProvider.get());
  }

  public static BindPhonePresenter_Factory create(
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<DataRepository> mDataRepositoryProvider) {
    return new BindPhonePresenter_Factory(rootViewProvider, mDataRepositoryProvider);
  }

  public static BindPhonePresenter newBindPhonePresenter(
      BindPhoneContract.View rootView, DataRepository mDataRepository) {
    return new BindPhonePresenter(rootView, mDataRepository);
  }
}
