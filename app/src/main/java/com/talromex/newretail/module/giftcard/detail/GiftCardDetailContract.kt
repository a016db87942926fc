/*
 * Contract between the gift card detail screen and its presenter: presenter methods start
 * requests, and the view methods report their results.
 */
package com.talromex.newretail.module.giftcard.detail

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.request.TransferToBalanceRequest
import com.talromex.newretail.model.api.response.QueryGiftCardDetailResponse

/**
 * 类    名：GiftCardDetailContract
 *
 *
 * 功    能：MVP接口
 */
interface GiftCardDetailContract {
    interface View : IView {
        /**
         * Data may be null; the activity then leaves its views unchanged.
         */
        fun queryGiftCardDetailSuccess(data : QueryGiftCardDetailResponse?)

        fun createGiftCardRefundOrderSuccess()

        fun transferToBalanceSuccess()
    }

    interface Presenter : BasePresenter {
        fun queryGiftCardDetail(orderId : String)

        /**
         * The activity passes its order id here.
         */
        fun createGiftCardRefundOrder(giftId : String)

        /**
         * The request carries the order id and the displayed redeem code.
         */
        fun transferToBalance(request: TransferToBalanceRequest)
    }
}
