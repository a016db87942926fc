/*
 * Binds each product of an offline order to one row of item_arrive_store_goods_info. The row shows
 * the name, the payment total prefixed with ¥, the unit price, the quantity followed by its
 * standard, and the discount.
 */
package com.talromex.newretail.module.offlineorder.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.utils.BigDecimalUtils

class ArriveStoreOrderDetailAdapter(data: List<QueryOfflineOrdersResponse.Result.Product>) :
        BaseQuickAdapter<QueryOfflineOrdersResponse.Result.Product,BaseViewHolder>(R.layout.item_arrive_store_goods_info, data){
    /**
     * BaseQuickAdapter calls this for each row. The three amounts go through
     * BigDecimalUtils.forMate before they are placed after their Chinese labels.
     */
    override fun convert(helper: BaseViewHolder, item: QueryOfflineOrdersResponse.Result.Product) {
        helper.setText(R.id.tv_goods_name,item.productName)
                .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_total_price,"¥${BigDecimalUtils.forMate(item.actualPaymentAmount)}")
                .setText(R.id.tv_price,"单价：${BigDecimalUtils.forMate(item.priceUnit)}")
                .setText(R.id.tv_count,"数量：${item.num}${item.standard}")
                .setText(R.id.tv_discount,"优惠：${BigDecimalUtils.forMate(item.discountAmount)}")
    }
}
