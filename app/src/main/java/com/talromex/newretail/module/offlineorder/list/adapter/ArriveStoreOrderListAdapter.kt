/*
 * Binds one offline order to a list row: store name, creation time and the paid total formatted
 * with a yuan sign. It also builds a short list of product rows, inflated anew on every bind into
 * a container that is first emptied. At most three products are shown, followed by an ellipsis row
 * when a fourth exists.
 */
package com.talromex.newretail.module.offlineorder.list.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse
import com.talromex.newretail.utils.BigDecimalUtils

class ArriveStoreOrderListAdapter(data: List<QueryOfflineOrdersResponse.Result>) : BaseQuickAdapter<QueryOfflineOrdersResponse.Result, BaseViewHolder>(R.layout.item_arrive_order_list, data) {
    override fun convert(helper: BaseViewHolder, item: QueryOfflineOrdersResponse.Result) {
        helper.setText(R.id.tv_store_name, item.storeName)
                .setText(R.id.tv_date, item.createTime)
                .setText(R.id.tv_total_price, "¥${BigDecimalUtils.forMate(item.actualPaymentAmount)}")
        val goodsListView = helper.getView<LinearLayout>(R.id.ll_goods_list)
        // Rows are recycled, so product views from the previously bound order must be removed
        // before new ones are added.
        goodsListView.removeAllViews()
        // Example: with six products, indexes 0 to 2 show name and price, index 3 shows "..." and
        // indexes 4 and 5 add nothing.
        item.products.forEachIndexed { index, product ->
            if (index <= 3) {
                val goodsItemView = LayoutInflater.from(mContext).inflate(R.layout.item_arrive_order_list_goods_list, null) as LinearLayout
                val goodsPriceView = goodsItemView.findViewById<TextView>(R.id.tv_goods_price)
                val goodsNameView = goodsItemView.findViewById<TextView>(R.id.tv_goods_name)
               if (index <= 2) {
                    goodsNameView.text = product.productName
                    goodsPriceView.text = "¥${BigDecimalUtils.forMate(product.actualPaymentAmount)}"
                   goodsListView.addView(goodsItemView, index)
                } else if (index == 3) {
                   goodsNameView.text = "..."
                   goodsPriceView.text = ""
                   goodsListView.addView(goodsItemView, index)
                }
            }
        }

    }
}
