/*
 * Pairs view and presenter for the gift card list. The presenter's queryMyGiftCardList takes the
 * refresh flag and canDraw and loads a page. The view gets the result through
 * queryMyGiftCardListSuccess with the same refresh flag, between the refresh-loading show and hide
 * calls.
 */
package com.talromex.newretail.module.giftcard.my

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.MyGiftCardListBean
import com.talromex.newretail.model.PageRecords

/**
 * 我的礼品卡
 */
interface MyGiftCardContract {

    interface View : IView {
        //开始下拉加载
        fun showRefreshLoading()
        //停止下拉加载
        fun hideRefreshLoading()
        //我的礼品卡列表
        fun queryMyGiftCardListSuccess(isRefresh: Boolean, list: PageRecords<MyGiftCardListBean>?)
    }

    interface Presenter : BasePresenter {
        //我的礼品卡列表
        fun queryMyGiftCardList(isRefresh: Boolean, canDraw: Boolean)
    }

}
