/*
 * MVP contract between the gift screen and its presenter. The presenter takes a giveaway request,
 * and the view is called back once the giveaway succeeds so it can start the share.
 */
package com.talromex.newretail.module.giftcard.handsel

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.request.GiveawayGiftCardRequest

interface HandselGiftCardContract {
    interface View : IView {
        fun giveawayGiftCardSuccess()
    }

    interface Presenter : BasePresenter {
        fun giveawayGiftCard(request: GiveawayGiftCardRequest)
    }
}
