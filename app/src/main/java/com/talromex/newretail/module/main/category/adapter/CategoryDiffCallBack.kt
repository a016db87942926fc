/*
 * Tells the BaseQuickAdapter diff which product categories are the same item and which need
 * rebinding.
 */
package com.talromex.newretail.module.main.category.adapter

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.talromex.newretail.model.swagger.ProductCategoryDTO

import java.util.ArrayList

class CategoryDiffCallBack(data: ArrayList<ProductCategoryDTO>) : BaseQuickDiffCallback<ProductCategoryDTO>(data) {

    override fun areItemsTheSame(oldItem: ProductCategoryDTO, newItem: ProductCategoryDTO): Boolean {
        return (oldItem.id == newItem.id)
    }

    /**
     * Only isChecked is compared. A row with the same id and selection but a changed name or other
     * field counts as unchanged and is not redrawn.
     */
    override fun areContentsTheSame(oldItem: ProductCategoryDTO, newItem: ProductCategoryDTO): Boolean {
        return (oldItem.isChecked == newItem.isChecked)
    }
}
