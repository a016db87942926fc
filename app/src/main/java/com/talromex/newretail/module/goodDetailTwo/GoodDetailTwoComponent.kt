/*
 * Activity-scoped Dagger component that combines DataRepositoryComponent's bindings with
 * GoodDetailTwoModule to inject GoodDetailTwoActivity.
 */
package com.talromex.newretail.module.goodDetailTwo

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(dependencies = [(DataRepositoryComponent::class)], modules = [(GoodDetailTwoModule::class)])
interface GoodDetailTwoComponent {
    fun inject(activity: GoodDetailTwoActivity)
}
