/*
 * Constructs presenters from providers of the repository and the view. get() and provideInstance
 * read both providers at call time and build a new presenter on every call, so no instance is
 * shared. newNewMbrActivityPresenter does the same from values already in hand. Each construction
 * also registers the presenter with its view through the constructor.
 * DaggerNewMbrActivityComponent calls the presenter constructor directly rather than going through
 * this class.
 */
package com.talromex.newretail.module.newmbr.activity;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewMbrActivityPresenter_Factory implements Factory<NewMbrActivityPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<NewMbrActivityContract.View> viewProvider;

  public NewMbrActivityPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<NewMbrActivityContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override 
  public NewMbrActivityPresenter get() {
    return provideInstance(dataRepositoryProvider, viewProvider);
  }

  public static NewMbrActivityPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<NewMbrActivityContract.View> viewProvider) {
    return new NewMbrActivityPresenter(dataRepositoryProvider.get(), viewProvider.get());
  }

  public static NewMbrActivityPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<NewMbrActivityContract.View> viewProvider) {
    return new NewMbrActivityPresenter_Factory(dataRepositoryProvider, viewProvider);
  }

  public static NewMbrActivityPresenter newNewMbrActivityPresenter(DataRepository dataRepository,
      NewMbrActivityContract.View view) {
    return new NewMbrActivityPresenter(dataRepository, view);
  }
}
