/*
 * Confirm-click handler for GroupConfirmPopupView that only dismisses the popup it receives.
 */
package com.talromex.newretail.module.goodDetailTwo

import com.talromex.newretail.view.popupwindow.GroupConfirmPopupView

class GroupConfirmListener() : GroupConfirmPopupView.SingleConfirmPopupViewListener {
    override fun onSingleConfirmClick(popupView: GroupConfirmPopupView) {
        popupView.dismiss()
    }
}
