/*
 * Holds one popup advertisement as sent by the server: its image and name, how often and when it
 * shows, and where a tap leads through the link, link type and activity or product ids.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.swagger.AppReturnTypeEnum
import com.talromex.newretail.model.swagger.Business

/**
 * Only id is declared non-null; check every other field for null before use.
 */
data class GetPopResponse(
		val business: Business?,
		val appReturnType: AppReturnTypeEnum?,
		val grabActivityId: String?, //抢购活动id
		val id: String, //广告id
		val link: String?, //跳转链接
		val linkType: Constant.PictureGoToType?, //跳转类型
		val popupImg: String?, //图片路径
		val popupName: String?, //弹窗名称
		val popupShow: Int?, //显示次数
		val popupTiming: Int?, //展示时机
		val productId: String?, //产品ID
		val teamActivityId: String? //拼团活动id
)
