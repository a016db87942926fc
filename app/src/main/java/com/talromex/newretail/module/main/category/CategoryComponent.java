/*
 * Dagger component, scoped per fragment, that uses DataRepositoryComponent and CategoryModule to
 * fill a CategoryFragment's injected fields.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.utils.FragmentScoped;

import dagger.Component;

@FragmentScoped
@Component(dependencies = DataRepositoryComponent.class, modules = CategoryModule.class)
public interface CategoryComponent {
    void inject(CategoryFragment fragment);
}
