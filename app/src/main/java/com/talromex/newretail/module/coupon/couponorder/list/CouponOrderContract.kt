/*
 * Defines the coupon order list screen's presenter requests and view callbacks. These include
 * pull-to-refresh show and hide calls next to the load, cancel and refund results.
 */
package com.talromex.newretail.module.coupon.couponorder.list

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.response.CouponOrdersResponse

interface CouponOrderContract {
    interface View : IView {
        fun getCouponOrderListSuccess(data: CouponOrdersResponse)
        fun cancelCouponOrderSuccess()
        fun refundOrderSuccess()
        fun showPullToRefreshLoading()
        fun hidePullToRefreshLoading()
    }

    interface Presenter : BasePresenter {
        /**
         * True restarts paging at the first page; false asks for the page after the last one
         * loaded.
         */
        fun getCouponOrderList(isRefresh: Boolean)
        fun cancelCouponOrder(id: String)
        fun refundCouponOrder(id: String, couponService: String)
    }
}
