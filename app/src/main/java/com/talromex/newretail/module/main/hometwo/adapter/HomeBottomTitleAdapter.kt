/*
 * Renders the home page's bottom tab titles, each a title and subtitle styled by the item's
 * isChecked flag. A checked item gets a darker bold title and a white subtitle on a background
 * drawable. An unchecked item gets lighter colours, normal weight and no subtitle background.
 */
package com.talromex.newretail.module.main.hometwo.adapter

import android.graphics.Typeface
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.HomeBottomTitleBean

class HomeBottomTitleAdapter(data: MutableList<HomeBottomTitleBean>) : BaseQuickAdapter<HomeBottomTitleBean, BaseViewHolder>(R.layout.item_home_bottom_title, data) {
    override fun convert(helper: BaseViewHolder, item: HomeBottomTitleBean) {
        // Background resource 0 clears the drawable, so a recycled holder drops the checked
        // background. end_view is shown on every item except the last one in data.
        helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_title, item.title)
                .setTextColor(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_title, ContextCompat.getColor(mContext, if (item.isChecked) R.color.text_33 else R.color.text_66))
                .setTypeface(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_title, if (item.isChecked) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL))
                .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_sub_title, item.subtitle)
                .setTextColor(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_sub_title, ContextCompat.getColor(mContext, if (item.isChecked) R.color.white else R.color.text_99))
                .setBackgroundRes(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_sub_title, if (item.isChecked) R.drawable.bg_home_bottom_sub_title else 0)
                .setVisible(R.id.end_view, helper.adapterPosition != data.size - 1)
    }
}
