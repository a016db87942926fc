/*
 * Activity-scoped Dagger component joining DataRepositoryComponent with ArriveStoreOrdersModule to
 * inject the order list activity.
 */
package com.talromex.newretail.module.offlineorder.list

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(ArriveStoreOrdersModule::class))
interface ArriveStoreOrdersComponent{
    fun inject(activity : ArriveStoreOrdersActivity)
}
