/*
 * Defines the two sides of the coupon order detail screen: the presenter requests it can make
 * (load, cancel, refund, fetch a popup, acknowledge a popup) and the success callbacks a view
 * receives. View also carries IView's shared behaviour.
 */
package com.talromex.newretail.module.coupon.couponorder.detail

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.response.CouponOrderDetailResponse
import com.talromex.newretail.model.api.response.GetPopResponse

interface CouponOrderDetailContract {
    interface View : IView {
        fun getCouponOrderDetailSuccess(data: CouponOrderDetailResponse)
        fun cancelCouponOrderSuccess()
        fun refundOrderSuccess()
        /**
         * Unlike the other callbacks, this one may receive null, so implementations must cope with
         * no popup data.
         */
        fun getPopSuccess(data: GetPopResponse?)
        fun popCallbackSuccess()
    }

    interface Presenter : BasePresenter {
        fun getCouponOrder(id: String)
        fun cancelCouponOrder(id: String)
        fun refundCouponOrder(id: String, couponService: String)
        fun getPop(popupTiming: Int)
        fun popCallback(id: String)
    }
}
