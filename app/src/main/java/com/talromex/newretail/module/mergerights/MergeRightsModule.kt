/*
 * Supplies the view, a presenter and a CompositeSubscription to the fragment-scoped component.
 * Each provider is scoped, so within one component the presenter and its subscriptions stay single
 * instances.
 */
package com.talromex.newretail.module.mergerights

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.utils.FragmentScoped

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

@Module
class MergeRightsModule(private val view: MergeRightsContract.View) {


  @FragmentScoped
  @Provides
  fun provideMergeRightsContractView(): MergeRightsContract.View {
    return view
  }

  @FragmentScoped
  @Provides
  fun provideMergeRightsPresenter(dataRepository: DataRepository,
      compositeSubscription: CompositeSubscription): MergeRightsPresenter {
    // Passes the module's own view field directly rather than the injected provider.
    return MergeRightsPresenter(dataRepository, compositeSubscription, view)
  }

  @FragmentScoped
  @Provides
  fun provideCompositeSubscription(): CompositeSubscription {
    // A new container per component instance, so unsubscribing it cancels only this screen's
    // requests.
    return CompositeSubscription()
  }

}
