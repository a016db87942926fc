/*
 * Defines the two-way merge-rights contract. The presenter starts three requests, and the view
 * gets one success callback for each, alongside the loading and message hooks inherited from
 * IView.
 */
package com.talromex.newretail.module.mergerights

import com.talromex.newretail.base.BasePresenter
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.api.request.MergeMemberRequest
import com.talromex.newretail.model.api.request.VerifyPhoneRequest
import com.talromex.newretail.model.api.response.ValidateTransferOutMobileResponse

interface MergeRightsContract {
    interface View : IView {
        /**
         * Hands back the original request with the response, so the view knows which account was
         * checked.
         */
        fun queryOutAccountAssetsSuccess(data: ValidateTransferOutMobileResponse?, request: VerifyPhoneRequest)
        fun getVerifyCodeSuccess()
        fun mergeMemberSuccess()
    }

    interface Presenter : BasePresenter {
        fun queryOutAccountAssets(request: VerifyPhoneRequest)
        fun getVerifyCode(phone: String)
        fun mergeMember(request: MergeMemberRequest)
    }
}
