/*
 * Dagger component that injects GiftCardDetailActivity, taking repository bindings from
 * DataRepositoryComponent and the rest from GiftCardDetailModule.
 */
package com.talromex.newretail.module.giftcard.detail

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent
import dagger.Component

@ActivityScoped
@Component(dependencies = [DataRepositoryComponent::class], modules = [GiftCardDetailModule::class])
interface GiftCardDetailComponent {
    fun inject(activity: GiftCardDetailActivity)
}
