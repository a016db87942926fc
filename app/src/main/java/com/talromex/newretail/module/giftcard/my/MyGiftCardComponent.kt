/*
 * Dagger component in fragment scope. It combines DataRepositoryComponent dependencies with
 * MyGiftCardModule bindings to inject MyGiftCardFragment.
 */
package com.talromex.newretail.module.giftcard.my

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

/**
 * 我的礼品卡
 */
@FragmentScoped
@Component(dependencies = [DataRepositoryComponent::class], modules = [MyGiftCardModule::class])
interface MyGiftCardComponent {

    fun inject(activity: MyGiftCardFragment)

}
