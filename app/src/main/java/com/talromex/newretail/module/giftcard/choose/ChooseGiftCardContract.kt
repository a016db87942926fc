/*
 * Pairs the gift-card choosing screen's view and presenter. The presenter offers three requests
 * (denominations, card styles and order creation), and each success arrives at the matching view
 * method with the loaded list or the new order id.
 */
package com.talromex.newretail.module.giftcard.choose

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.GiftCardMoneyBean
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse

interface ChooseGiftCardContract {
    interface View : IView {
        public fun queryGiftCardMoneySuccess(data : MutableList<GiftCardMoneyBean>)
        public fun queryGiftCardStylesSuccess(data : MutableList<QueryGiftCardStyleResponse.Record>)
        public fun createGiftCardOrderSuccess(orderId : String?)
    }

    interface Presenter : BasePresenter {
        public fun queryGiftCardMoney()
        public fun queryGiftCardStyles()
        public fun createGiftCardOrder(request : CreateGiftCardOrderRequest)
    }
}
