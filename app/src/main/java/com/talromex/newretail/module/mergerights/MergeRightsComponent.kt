/*
 * Fragment-scoped Dagger component that builds the merge-rights presenter from
 * DataRepositoryComponent and MergeRightsModule and injects it into MergeRightsFragment.
 */
package com.talromex.newretail.module.mergerights

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class),
    modules = arrayOf(MergeRightsModule::class))
interface MergeRightsComponent {
  fun inject(fragment: MergeRightsFragment)
}
