/*
 * Shows the bill-payment dialog and, as soon as it is created, asks its presenter for the member
 * balance, which comes back through showMbrBalance as a short toast. onCreate builds the Dagger
 * component first so the injected presenter exists before initData uses it. The layout is inflated
 * later, in onCreateView.
 */
package com.talromex.newretail.module.paybill.paydialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R

import java.math.BigDecimal

import javax.inject.Inject

/**
 * 支付账单弹框
 */
class PayBillDialogFragment : DialogFragment(), PayBillDialogContract.View {

    @Inject
    lateinit var mPresenter: PayBillDialogPresenter

    companion object {
        /**
         * Stores the bundle as the fragment's arguments and selects the no-title dialog style;
         * theme 0 keeps the default theme.
         */
        fun newInstance(bundle: Bundle) = PayBillDialogFragment().apply {
            arguments = bundle
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dialog_pay_bill, container, false)
        arguments?.run {

        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before initData, because mPresenter is lateinit and is only assigned
        // by the inject call in setupComponent.
        setupComponent()
        initData()
        initView()
    }

    private fun initData() {
        mPresenter.getMbrBalance()
    }

    private fun initView() {

    }

    private fun setupComponent() {
        // The component takes the repository component held by the application and a module
        // wrapping this fragment as the view, so the presenter it provides calls back into this
        // dialog.
        DaggerPayBillDialogComponent
                .builder()
                .dataRepositoryComponent((activity?.application as MyApplication).getRepositoryComponent())
                .payBillDialogModule(PayBillDialogModule(this))
                .build()
                .inject(this)
    }

    override fun showMbrBalance(balance: BigDecimal) {
        ToastUtils.showShort(balance.toString())
    }
    
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(msg: String, type: Int) {
    }
}
