/*
 * Models one cursor-paged page of home-screen goods, with its current and last cursor, page size
 * and records. Each record is a MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so
 * a multi-type list adapter can choose a layout for each record.
 */
package com.talromex.newretail.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.swagger.AppReturnTypeEnum

import java.math.BigDecimal
import java.util.ArrayList

data class HomeQueryGoodsBean(
    val currentCursor: Int,

    val lastCursor: Int,

    val pageSize: Int,

    val records: ArrayList<HomeGoodsBean>
) {
    data class HomeGoodsBean(
        var activityId: String,
        var cursor: Int,
        var description: String,
        var id: String,
        var imageName: String,
        var imageUrl: String,
        var link: String,
        var linkType: Constant.PictureGoToType,
        var appReturnType: AppReturnTypeEnum,
        var orderNumber: Int,
        var originalPrice: BigDecimal,
        var price: BigDecimal,
        var productId: String,
        var productImageUrl: String,
        var productName: String,
        var sharePicture: String,
        var thumbnailPicture: String,


        var type: Int,
        var height: Int,
        var width: Int
    ) : MultiItemEntity {
        /**
         * The adapter uses this value as the view type, so every `type` in the data must match a
         * layout registered on the adapter.
         */
        override fun getItemType(): Int {
            return type
        }
    }
}
