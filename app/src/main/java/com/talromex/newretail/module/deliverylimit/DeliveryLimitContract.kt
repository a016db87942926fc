/*
 * Defines the contract between a delivery screen's view and its presenter. Every Presenter request
 * returns nothing, except the user-info getter and the fee property. For every request except
 * updateStore, View declares a success callback of matching name to carry the result. List results
 * arrive as ArrayList, except banners, which arrive as List.
 */
package com.talromex.newretail.module.deliverylimit

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.DeliveryActivityBean
import com.talromex.newretail.model.DeliveryProductBean
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartResponse
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.DistributionFeeDTO
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.model.swagger.ProductCategoryDTO

import java.util.ArrayList

interface DeliveryLimitContract {

    /**
     * Only success callbacks and the loading pair are declared here, so no method in this
     * interface reports a failed request.
     */
    interface View: IView {

        fun queryDeliveryProductsSuccess(products: ArrayList<DeliveryProductBean>?)

        /**
         * Responses are nullable, so implementations must handle a null payload.
         */
        fun addGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?)

        fun queryDeliveryShoppingCartSuccess(data: QueryDeliveryShoppingCartResponse?)

        /**
         * Carries no data; the presenter exposes the fee through baseDistributionFeeDTO
         * instead.
         */
        fun queryBaseDistributionFeeSuccess()

        fun getStoreDetailByIdSuccess(data: StoreDTO?)

        /**
         * Carries no data, so the view learns nothing here about which items were removed.
         */
        fun removeShoppingCartItemByProductIdsSuccess()

        /**
         * Shares its response type with addGoodsToShoppingCartSuccess, so one handler can serve
         * both replies.
         */
        fun updateGoodsToShoppingCartSuccess(data: UpdateGoodsToDeliveryShoppingCartResponse?)

        /**
         * Declared as a pair with hideRefreshLoading, and neither method carries data.
         */
        fun showRefreshLoading()

        fun hideRefreshLoading()

        fun queryCategorySuccess(data: ArrayList<ProductCategoryDTO>?)

        fun queryDeliveryGoodsByActivityIdSuccess(data: ArrayList<DeliveryProductBean>?)

        fun queryDeliveryActivitiesSuccess(data: ArrayList<DeliveryActivityBean>?)

        fun queryBannerSuccess(data: List<BannerDTO>?)
    }

    interface Presenter: BasePresenter {

        fun queryDeliveryProducts()

        /**
         * Takes the same Product request type as updateGoodsToShoppingCart.
         */
        fun addGoodsToShoppingCart(request: AddGoodsToDeliveryShoppingCartRequest.Product)

        fun queryDeliveryShoppingCart()

        /**
         * Synchronous getter. Null means no user is available.
         */
        fun queryUserInfo(): MemberLoginResponse?

        fun queryBaseDistributionFee()

        /**
         * Null until a fee is available; callers must check before using it.
         */
        val baseDistributionFeeDTO: DistributionFeeDTO?

        fun removeShoppingCartItemByProductIds(ids: String)

        fun updateGoodsToShoppingCart(request: AddGoodsToDeliveryShoppingCartRequest.Product)

        fun queryCategory()

        fun queryDeliveryGoodsByActivityId(activityId: String)

        /**
         * Takes no argument and has no matching callback in View.
         */
        fun updateStore()

        fun getStoreDetailById(storeId: String)

        fun queryDeliveryActivities()

        fun queryBanner()

    }

}
