/*
 * Dagger component, scoped per fragment, that takes DataRepository bindings from
 * DataRepositoryComponent and the module's providers and injects them into DeliveryLimitFragment.
 */
package com.talromex.newretail.module.deliverylimit

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class),
            modules = arrayOf(DeliveryLimitModule::class))
interface DeliveryLimitComponent {
    fun inject(activity: DeliveryLimitFragment)
}
