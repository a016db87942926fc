/*
 * Pairs the search screen's View callbacks with Presenter requests. Every Presenter request takes
 * a store id, and each one has a View success callback carrying the matching result type. Adding
 * to the cart also passes the tapped android View through, so its success callback receives that
 * same view back.
 */
package com.talromex.newretail.module.search

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.EnjoyProductBean
import com.talromex.newretail.model.HotWordBean
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.model.api.response.SearchProductResponse

/**
 * SearchActivity 契约类 Activity 具体要实现什么功能
 */
interface SearchContract {
    interface View : IView {
        fun queryHotWordsSuccess(data: List<HotWordBean>)
        /**
         * The response is nullable, so implementations must cope with a search that returns no
         * body.
         */
        fun querySearchProductSuccess(response: SearchProductResponse?)
        fun queryIntroduceProductsSuccess(data: EnjoyProductBean)

        //添加购物车成功
        fun addGoodsToShoppingCartSuccess(view: android.view.View)

        //购物车信息
        fun queryShoppingCartSuccess(response: QueryDeliveryShoppingCartV2Response)
    }

    interface Presenter : BasePresenter {
        fun queryHotWords(storeId: String)
        /**
         * nameLike is nullable, so callers may query without a keyword.
         */
        fun querySearchProduct(storeId: String,nameLike: String?)
        fun queryIntroduceProducts(storeId: String)

        //获取购物车信息
        fun queryDeliveryShoppingCart(storeId: String)

        //添加到购物车
        fun addGoodsToShoppingCart(storeId: String, request: AddGoodsToDeliveryShoppingCartRequest.Product, view: android.view.View)
    }
}
