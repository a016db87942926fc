/*
 * Dagger component that injects ChooseGiftCardActivity in activity scope, building its graph from
 * ChooseGiftCardModule plus the bindings DataRepositoryComponent exposes.
 */
package com.talromex.newretail.module.giftcard.choose

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent
import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(DataRepositoryComponent::class), modules = arrayOf(ChooseGiftCardModule::class))
interface ChooseGiftCardComponent {
    fun inject(chooseGiftCardActivity: ChooseGiftCardActivity)
}
