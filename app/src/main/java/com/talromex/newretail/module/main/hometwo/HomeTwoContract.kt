/*
 * Pairs the home screen's view callbacks with the requests its presenter serves. Presenter methods
 * start queries for sign-in state, banners, tabs, goods pages, pending orders, function modules
 * and popups, and View methods receive the matching results to display. HomeTwoModule builds the
 * presenter with the view, which is how results reach it.
 */
package com.talromex.newretail.module.main.hometwo

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.HomeBottomTitleBean
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.model.api.response.GetPopResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO

interface HomeTwoContract {
    interface View : IView {

        /**
         * 首页弹窗 更新
         *
         * @param count
         */
        fun showPopcon(count: String)

        /**
         * 展示签到
         */
        fun showSign(isSign: Boolean, totalDay: String, score: String?)

        /**
         * 展示广告图
         */
        fun disPlayAdsense()

        /**
         * 展示配送/自提方式
         */
        fun disPlayStore(store: StoreDTO)

        /**
         * The data may be null, so implementations must handle an empty result.
         */
        fun homeQuerySuccess(data: HomeQueryGoodsBean?)

        fun showPendingOrderCount(count: String)

        /**
         * The type is passed with the list so the view can tell which banner query produced it.
         */
        fun disPlayBanner(banners: List<BannerDTO>, bannerType: BannerType)

        fun queryTabSuccess(data: List<HomeBottomTitleBean>)

        fun shoModule(homeFunctionImageDTOS: List<HomeFunctionImageDTO>)

        /**
         * As with homeQuerySuccess, the response may be null.
         */
        fun getPopSuccess(data: GetPopResponse?)

        /**
         * 刷新拼团对应条目
         */
        fun updateGrabView(time: Long, position: Int, updateAll: Boolean)
    }

    interface Presenter : BasePresenter {

        /**
         * 查询是否签到
         * 已经签到不显示签到条目
         */
        fun queryCouPon()

        /**
         * 签到
         */
        fun sign()

        /**
         * 广告图查询
         */
        fun queryAdsense()


        fun prepareInitData()


        fun refresh()

        /**
         *  分页查询商品列表
         */
        fun homeQuery(cursor: Int, tabId: String)

        /**
         * Query pending order count
         */
        fun queryPendingOrderCount()

        /**
         * The type passed here is what lets disPlayBanner tell which request its list came from.
         */
        fun getBannerList(bannerType: BannerType)

        fun queryTab()

        fun queryHomeFunction()

        fun getPop(popupTiming: Int)

        fun popCallback(id: String)
    }
}
