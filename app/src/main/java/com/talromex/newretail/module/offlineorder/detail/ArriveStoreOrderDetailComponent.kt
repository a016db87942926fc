/*
 * Activity-scoped Dagger component that combines DataRepositoryComponent with
 * ArriveStoreOrderDetailModule to inject the detail activity.
 */
package com.talromex.newretail.module.offlineorder.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(ArriveStoreOrderDetailModule::class))
interface ArriveStoreOrderDetailComponent{
    fun inject(activity:ArriveStoreOrderDetailActivity)
}
