/*
 * Pairs the history screen's view and presenter. The presenter's queryGiftCardHistory(isRefresh)
 * loads a page, while the view's method of the same name takes a nullable page with a refresh flag
 * and controls the pull-to-refresh indicator.
 */
package com.talromex.newretail.module.giftcard.history

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.GiftCardHistoryBean
import com.talromex.newretail.model.PageRecords

interface GiftCardHistoryContract {

    interface View : IView {
        fun queryGiftCardHistory(isRefresh: Boolean, pageInfo: PageRecords<GiftCardHistoryBean>?)
        fun showPullToRefreshLoading()
        fun hidePullToRefreshLoading()
    }

    interface Presenter : BasePresenter {
        fun queryGiftCardHistory(isRefresh: Boolean)
    }
}
