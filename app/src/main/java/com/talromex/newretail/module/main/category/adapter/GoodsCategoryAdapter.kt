/*
 * Shows product categories and highlights each item whose isChecked is true: highlight text
 * colour, white background and a visible viewColor marker. Unchecked items get the default text
 * colour and the activity background. No selection logic lives here, so callers must update
 * isChecked and refresh the adapter.
 */
package com.talromex.newretail.module.main.category.adapter

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.ProductCategoryDTO

import org.jetbrains.anko.textColor

class GoodsCategoryAdapter(data: List<ProductCategoryDTO>) :BaseQuickAdapter<ProductCategoryDTO, BaseViewHolder>(R.layout.item_goods_category,data) {
    override fun convert(helper: BaseViewHolder, item: ProductCategoryDTO) {
        helper.getView<TextView>(R.id.tv_name).let {text ->
            text.text = item.name
            text.textColor = ContextCompat.getColor(mContext, if (item.isChecked) R.color.bind_btn_color else R.color.number_text_color)
        }
        helper.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(mContext,if (item.isChecked) R.color.white else R.color.activity_bk))
                .setGone(R.id.viewColor,item.isChecked)
    }
}
