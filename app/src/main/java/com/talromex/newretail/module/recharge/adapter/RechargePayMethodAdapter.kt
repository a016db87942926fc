/*
 * Binds each payment method row from its PayMethodBean, with isChecked driving both the checkbox
 * and the row background.
 */
package com.talromex.newretail.module.recharge.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.PayMethodBean

/**
 * 充值支付方式
 */
class RechargePayMethodAdapter(
        data: MutableList<PayMethodBean>): BaseQuickAdapter<PayMethodBean, BaseViewHolder>(R.layout.item_pay_method, data) {

    override fun convert(helper: BaseViewHolder, item: PayMethodBean) {
        with(helper) {
            setText(R.id.tv_pay_name, item.name)
            setText(R.id.tv_pay_desc, item.desc)
            setChecked(R.id.checkbox, item.isChecked)
            // A checked row gets the selected-method drawable and any other row a plain white
            // background, so toggling isChecked and refreshing the row switches both.
            setBackgroundRes(cn.taltatix.app.xfsg.xfsgapp.R.id.rl_content, if (item.isChecked) R.drawable.bg_pay_method_selected else R.color.white)
            setImageResource(R.id.iv_icon, item.iconRes)
        }
    }
}
