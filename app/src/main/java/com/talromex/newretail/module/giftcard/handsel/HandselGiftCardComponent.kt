/*
 * Dagger component for the gift screen. It takes the repository from DataRepositoryComponent and
 * the view and presenter from HandselGiftCardModule, and the activity builds it to inject itself.
 */
package com.talromex.newretail.module.giftcard.handsel

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent
import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(HandselGiftCardModule::class))
interface HandselGiftCardComponent {

    fun inject(activity: HandselGiftCardActivity)
}
