/*
 * Pairs the dialog's view, which displays a member balance, with a presenter that fetches that
 * balance.
 */
package com.talromex.newretail.module.paybill.paydialog

import com.talromex.newretail.base.IView

import java.math.BigDecimal

/**
 * Presenter & View
 */
interface PayBillDialogContract {

    interface View : IView {
        fun showMbrBalance(balance: BigDecimal)
    }

    interface Presenter {
        fun getMbrBalance()
    }
}
