/*
 * Renders each delivery activity as a tab showing its name. The text and background colors depend
 * on whether the item is checked.
 */
package com.talromex.newretail.module.main.category.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.DeliveryActivityBean

import java.util.ArrayList

class DeliveryActAdapter(data: ArrayList<DeliveryActivityBean>) : BaseQuickAdapter<DeliveryActivityBean, BaseViewHolder>(R.layout.item_delivery_goods_type_tab, data) {
    override fun convert(helper: BaseViewHolder, item: DeliveryActivityBean) {
        // Checked tabs use bind_btn_color text on #ECFFE2, and unchecked ones use text_66 on
        // #1A999999. That eight-digit ARGB value has a small leading alpha byte, so the gray
        // background is mostly transparent.
        helper.setText(R.id.tv_type, item.activityName)
                .setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, if (item.isChecked) R.color.bind_btn_color else R.color.text_66))
                .setBackgroundColor(R.id.tv_type, Color.parseColor(if (item.isChecked) "#ECFFE2" else "#1A999999"))
    }
}
