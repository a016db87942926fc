/*
 * Dagger fragment-scoped component that takes bindings from DataRepositoryComponent and
 * HomeTwoModule to inject HomeTwoFragment.
 */
package com.talromex.newretail.module.main.hometwo

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(dependencies = [DataRepositoryComponent::class], modules = [HomeTwoModule::class])
interface HomeTwoComponent {

    fun inject(activity: HomeTwoFragment)

}
