/*
 * Handles a share-sheet tap. WX_FRIEND and WX_CIRCLE close the popup and, once dismissal finishes,
 * call the activity's miNiShare with 0 or 1 respectively. WEIBO only closes the popup.
 */
package com.talromex.newretail.module.goodDetailTwo

import com.talromex.newretail.model.enums.ShareAppType
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView

class ShareListener(private val activity : GoodDetailTwoActivity) : ShareBottomPopupView.OnShareListener {
    override fun onShareClick(type: ShareAppType, popupView: ShareBottomPopupView) {
        when (type) {
            ShareAppType.WX_FRIEND -> {
                popupView.dismissWith {
                    activity.miNiShare(0)
                }
            }
            ShareAppType.WX_CIRCLE -> {
                popupView.dismissWith {
                    activity.miNiShare(1)
                }
            }
            ShareAppType.WEIBO -> popupView.dismiss()
        }
    }

}
