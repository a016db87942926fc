/*
 * A fragment-scoped Dagger component that builds the order bill detail graph from
 * OrderBillDetailModule and from DataRepositoryComponent's exposed bindings, then injects
 * OrderBillDetailFragment.
 */
package com.talromex.newretail.module.orderbilldetail

import com.talromex.newretail.data.DataRepositoryComponent
import com.talromex.newretail.utils.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(modules = arrayOf(OrderBillDetailModule::class), dependencies = arrayOf(DataRepositoryComponent::class))
interface OrderBillDetailComponent {
    fun inject(fragment: OrderBillDetailFragment)
}
