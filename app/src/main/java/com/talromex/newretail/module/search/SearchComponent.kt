/*
 * Dagger component scoped to one activity that builds search dependencies from SearchModule plus
 * DataRepositoryComponent and injects them into SearchActivity.
 */
package com.talromex.newretail.module.search

import com.talromex.newretail.data.ActivityScoped
import com.talromex.newretail.data.DataRepositoryComponent

import dagger.Component

/**
 * SearchComponent 要注入的Activity
 */
@ActivityScoped
@Component(dependencies = [DataRepositoryComponent::class], modules = [SearchModule::class])
interface SearchComponent {
    fun inject(activity: SearchActivity)
}
