/*
 * Dagger component that injects BindPhoneActivity from BindPhoneModule plus bindings the
 * repository component exposes, scoped per activity.
 */
package com.talromex.newretail.module.bindphone

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent
import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(BindPhoneModule::class))
interface BindPhoneComponent {

    fun inject(activity: BindPhoneActivity)
}
