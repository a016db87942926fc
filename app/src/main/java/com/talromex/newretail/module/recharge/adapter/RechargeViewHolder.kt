/*
 * Supplies the banner pages for recharge amounts. createView inflates a page and caches its views,
 * then onBind fills in the amount and background for each item, so createView must run first on
 * the same holder.
 */
package com.talromex.newretail.module.recharge.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talromex.newretail.R
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO
import com.ms.banner.holder.BannerViewHolder

import java.math.RoundingMode

/**
 * 充值
 */
class RechargeViewHolder : BannerViewHolder<SelectRechargeMoneyDTO> {

    private lateinit var mTvValue: TextView
    private lateinit var mRlContent: RelativeLayout
    private lateinit var llValue: LinearLayout

    override fun onBind(context: Context, position: Int, data: SelectRechargeMoneyDTO) {
        // Rounds to two decimal places with HALF_DOWN, so 50 shows 50.00, 10.125 shows 10.12 and
        // 10.126 shows 10.13.
        mTvValue.text = data.amount.setScale(2, RoundingMode.HALF_DOWN).toString()
        mRlContent.setBackgroundResource(R.mipmap.ic_recharge_bg)
    }

    override fun createView(context: Context): View {
        // Inflated with no parent, so the layout parameters of the layout's root are not applied.
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_recharge_banner, null)
        mTvValue = rootView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_value)
        mRlContent = rootView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.rl_content)
        llValue = rootView.findViewById(R.id.ll_value)
        return rootView
    }
}
