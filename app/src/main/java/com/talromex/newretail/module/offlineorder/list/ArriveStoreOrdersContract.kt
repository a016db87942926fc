/*
 * Links the order list presenter and view. The activity passes true to queryOfflineOrders on
 * refresh and false when loading more. Results and loading toggles come back through the view
 * methods.
 */
package com.talromex.newretail.module.offlineorder.list

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse

interface ArriveStoreOrdersContract{
    interface View : IView {
        fun queryOfflineOrdersSuccess(data : QueryOfflineOrdersResponse)

        fun showRefreshLoading()

        fun hideRefreshLoading()

        fun showLoadMoreLoading()

        fun hideLoadMoreLoading()
    }

    interface Presenter : BasePresenter {
        fun queryOfflineOrders(isRefresh: Boolean)

    }
}
