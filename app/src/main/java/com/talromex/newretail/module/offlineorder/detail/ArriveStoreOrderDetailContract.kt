/*
 * Detail-screen view and presenter types, adding nothing to IView or BasePresenter.
 */
package com.talromex.newretail.module.offlineorder.detail

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView

interface ArriveStoreOrderDetailContract{
    interface View : IView

    interface Presenter : BasePresenter

}
