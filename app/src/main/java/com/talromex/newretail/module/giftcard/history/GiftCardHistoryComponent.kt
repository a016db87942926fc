/*
 * Dagger component for the history screen, scoped per activity; it takes DataRepository from
 * DataRepositoryComponent and injects the activity's fields.
 */
package com.talromex.newretail.module.giftcard.history

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(GiftCardHistoryModule::class))
interface GiftCardHistoryComponent {

    fun inject(activity: GiftCardHistoryActivity)
}
