/*
 * Describes one coupon order as a mutable record: coupon identity and terms, member and store
 * references, payment flow and timing, and an order status. Most fields are nullable, so readers
 * must handle absent values; only couponCode, couponService, id and price are non-null. Amounts
 * use two types: faceValue and rate are BigDecimal, while price is a plain Double.
 */
package com.talromex.newretail.model.api.response

import com.talromex.newretail.model.enums.CouponOrderStatus
import com.talromex.newretail.model.swagger.FunctionEnum
import java.math.BigDecimal

/**
 * Every property is a var, so the generated equals, hashCode and copy use current values, which
 * change whenever a field is reassigned. Times such as payTime, createTime and payTimeDeadline are
 * kept as unparsed strings.
 */
data class CouponOrderDetailResponse(var acquireFailedReason: String?,
                                     var couponActivityId: String?,
                                     var couponCode: String,
                                     var couponFlow: String?,
                                     var name: String?,
                                     var couponTypeName: String?,
                                     var description: String?,
                                     var faceValue: BigDecimal?,
                                     var function: FunctionEnum?,

                                     var rate: BigDecimal?,
                                     var useRule: String?,

                                     var couponService: String,

                                     var externalStoreCode: String?,
                                     var id: String,
                                     var memberId: String?,
                                     var memberMobile: String?,
                                     var payFailedReason: String?,
                                     var payFlow: String?,
                                     var payTime: String?,
                                     var createTime: String?,
                                     var payTimeDeadline: String?,
                                     var payType: String?,
                                     var price: Double,
                                     var status: CouponOrderStatus?,

                                     var storeId: String?,
                                     var storeName: String?,
                                     var scores: String?)
