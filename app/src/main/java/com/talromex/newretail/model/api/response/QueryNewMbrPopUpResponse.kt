package com.talromex.newretail.model.api.response

/**
 * couponImageUrl may be null, but enumCouponRemind is always DRAW or EXPIRE.
 */
data class QueryNewMbrPopUpResponse(
  /**
   * home的券弹窗
   */
  val couponImageUrl: String?,

  /**

   DRAW:提示领取成功
   EXPIRE 过期
   * */
  val enumCouponRemind: RemindTypeEnum
) {
  // 弹窗提示类型 1.DRAW:提示领取成功 2.EXPIRE 过期
  enum class RemindTypeEnum {
    DRAW,
    EXPIRE
  }

}
