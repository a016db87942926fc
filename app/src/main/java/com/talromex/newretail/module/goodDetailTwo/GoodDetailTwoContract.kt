/*
 * Defines the MVP pair for the GoodDetailTwo screen. Presenter exposes loaders and getters for
 * goods, banners, stores, member info, the cart, group buying, comments and the delivery fee. View
 * receives results through typed callbacks. The loaders return Unit and report back through View.
 * A few members, such as getCommentCounts, spellGroupData and baseDistributionFeeDTO, return their
 * values directly. Presenter extends BasePresenter and View extends IView, so both also carry
 * whatever those bases declare.
 */
package com.talromex.newretail.module.goodDetailTwo

import android.content.Intent
import android.widget.ImageView

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.MbrInfoResponse
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.DistributionFeeDTO
import com.talromex.newretail.model.swagger.SourceEnum
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO

interface GoodDetailTwoContract {
    interface Presenter : BasePresenter {

        fun praseIntent(intent: Intent)

        /**
         * The return type is nullable, so callers must handle a missing map; entries pair a String
         * key with an ImageView.
         */
        fun getViewsMap(): Map<String, ImageView>?

        fun getGoodById()

        /**
         * 获取轮播图
         */
        fun getBannerList(bannerType: BannerType)

        /**
         * 获取门店列表
         */
        fun queryStoreList()

        /**
         * 获取用户信息
         */
        fun getMbrInfo()

        /**
         * 检查资格
         */
        fun checkQualification(scourceEnum: SourceEnum)

        /**
         * 加入购物车
         */
        fun addToDeliveryShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product)

        /**
         * 查询购物车
         */
        fun queryDeliveryShoppingCart()

        /**
         * 删除购物车
         */
        fun removeShoppingCartItemByProductIds(ids: String)

        /**
         *修改购物车
         */
        fun updateToDeliveryShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product)

        /**
         * 加入外卖购物车
         */
        fun addToShoppingCar()

        /**
         * 拼团数据
         */
        fun getSpellGroupingData(): List<TeamBuyingDetailsDTO>

        /**
         * 查询红包活动详情
         */
        fun queryGrabActivityDetail()

        /**
         * 获取拼团信息
         */
        fun querySpellGrouping(isCloseDialog: Boolean)

        /**
         * 查询商品评论
         */
        fun queryComment(id: String)

        /**
         * 获取评论数量
         */
        fun getCommentCounts(): Int

        /**
         * 获取拼团明细
         */
        fun getSpellGroupDetailById()

        /**
         * 获取拼团明细
         */
        val spellGroupData: TeamBuyingDetailsDTO?

        /**
         * 尝试参加一个新团
         */
        fun canJoinNewMbrGroup(groupId: String, teamLeaderRecordId: String)

        /**
         * 查询基本的配送费
         */
        fun queryBaseDistributionFeeDTO()

        /**
         * 获取基本配送费用设置
         */
        val baseDistributionFeeDTO: DistributionFeeDTO

        /**
         * 获取购物车条目数量
         */
        fun queryShoppingCarNum()
    }

    /**
     * Callbacks the presenter drives; success data comes in as API response or DTO types, while
     * failures arrive through showNoData, showContentFail or showGrabFail.
     */
    interface View : IView {

        fun updatembrInfo(mbrInfoResponse: MbrInfoResponse)

        fun checkQualificationView(scourceEnum: SourceEnum)

        fun disPlayBanner(banners: List<BannerDTO>)

        /**
         * Receives a Long currentTime along with the signal to show content.
         */
        fun showContent(currentTime: Long)

        fun showNoData()

        fun selectStore(storeList: List<StoreDTO>)

        fun addToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse)

        fun queryDeliveryShoppingCartSuccess(data: QueryDeliveryShoppingCartV2Response)

        fun updateToDeliveryShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse)

        /**
         * Takes no argument, unlike the add and update success callbacks, which receive an
         * UpdateGoodsToDeliveryShoppingCartResponse.
         */
        fun removeShoppingCartItemByProductIdsSuccess()

        fun showComment()

        /**
         * canJoin is a nullable Boolean, so implementations must handle null as well as true and
         * false; groupId and teamLeaderRecordId are the same pair that the Presenter call of this
         * name takes.
         */
        fun canJoinNewMbrGroup(canJoin: Boolean?, groupId: String, teamLeaderRecordId: String)

        fun showSpellGrouping()

        /**
         * Unlike the other failure callbacks, this one receives the ApiException itself, so the
         * View can inspect the error.
         */
        fun showGrabFail(ex: ApiException)

        fun showContentFail()

    }
}
