/*
 * Builds a MergeRightsPresenter with its three-argument constructor, from a DataRepository, a
 * CompositeSubscription and a MergeRightsContract.View. get pulls one value from each stored
 * provider per call and makes a new presenter each time, with no caching. newMergeRightsPresenter
 * does the same from values already in hand, and create only packages the providers.
 */
package com.talromex.newretail.module.mergerights;

import com.talromex.newretail.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

public final class MergeRightsPresenter_Factory implements Factory<MergeRightsPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<MergeRightsContract.View> viewProvider;

  public MergeRightsPresenter_Factory(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MergeRightsContract.View> viewProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MergeRightsPresenter get() {
    return provideInstance(dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static MergeRightsPresenter provideInstance(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MergeRightsContract.View> viewProvider) {
    // Providers are read in argument order: repository, subscription, then view. The result needs
    // no null check because a constructor cannot return null, but null arguments reach the
    // constructor as they are.
    return new MergeRightsPresenter(
        dataRepositoryProvider.get(), compositeSubscriptionProvider.get(), viewProvider.get());
  }

  public static MergeRightsPresenter_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<MergeRightsContract.View> viewProvider) {
    return new MergeRightsPresenter_Factory(
        dataRepositoryProvider, compositeSubscriptionProvider, viewProvider);
  }

  public static MergeRightsPresenter newMergeRightsPresenter(
      DataRepository dataRepository,
      CompositeSubscription subscription,
      MergeRightsContract.View view) {
    return new MergeRightsPresenter(dataRepository, subscription, view);
  }
}
