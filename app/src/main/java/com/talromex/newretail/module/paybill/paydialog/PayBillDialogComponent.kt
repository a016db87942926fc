/*
 * Dagger component at fragment scope that pulls in the repository component and
 * PayBillDialogModule, and injects PayBillDialogFragment.
 */
package com.talromex.newretail.module.paybill.paydialog

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(dependencies = [DataRepositoryComponent::class], modules = [PayBillDialogModule::class])
interface PayBillDialogComponent {

    fun inject(fragment: PayBillDialogFragment)
}
