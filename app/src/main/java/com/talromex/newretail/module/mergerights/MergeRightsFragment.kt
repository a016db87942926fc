/*
 * Runs one page of a two-step account merge. In transfer-out mode the user proves ownership of the
 * source number with an SMS code. In transfer-in mode the user enters the destination number and
 * confirms the merge. Clicks are checked by checkParams and then passed to the injected presenter,
 * which answers through the MergeRightsContract.View callbacks. A verified out-account is handed
 * to the last fragment of the host activity by setData with a Message. The countdown subscription
 * lives in mSubs, which initalizeData creates and which endTimer and onDestroyView clear.
 */
package com.talromex.newretail.module.mergerights

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseFragmentV4
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.api.request.MergeMemberRequest
import com.talromex.newretail.model.api.request.VerifyPhoneRequest
import com.talromex.newretail.model.api.response.ValidateTransferOutMobileResponse
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.configClickListener
import com.talromex.newretail.view.popupwindow.RoundConfirmPopupView
import com.talromex.newretail.view.popupwindow.SingleConfirmPopupView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_merge_rights.*
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription

/**
 * The isOut argument decides which of the two roles an instance plays. Most of the view setup and
 * all of the popups depend on it.
 */
class MergeRightsFragment : BaseFragmentV4(), MergeRightsContract.View {
    @Inject
    lateinit var mPresenter: MergeRightsPresenter

    companion object {
        /**
         * newInstance writes this with putSerializable and initalizeData reads it with getBoolean.
         * A boxed Boolean in the Bundle satisfies both calls.
         */
        const val BUNDLE_KEY_IS_OUT = "isOut"

        const val BUNDLE_KEY_OUT_ACCOUNT_ASSETS = "outAccountAssets"
        const val BUNDLE_KEY_OUT_ACCOUNT_DATA = "outAccountData"

        /**
         * These are the Message.what codes that setData understands: 10 clears the form and stops
         * the countdown, and 20 carries the out-account data.
         */
        const val MESSAGE_CODE_NEED_RESET_STATUS = 10
        const val MESSAGE_CODE_OUT_ACCOUNT_DATA = 20

        fun newInstance(isOut: Boolean): MergeRightsFragment {
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_IS_OUT, isOut)

            val mergeRightsFragment = MergeRightsFragment()
            mergeRightsFragment.arguments = args
            return mergeRightsFragment
        }
    }

    /**
     * This stays true when the fragment has no arguments, so the default page is transfer-out.
     */
    private var isTransferOut: Boolean = true

    /**
     * These are set only through setData. In transfer-in mode, checkParams refuses to continue
     * until both are non-null.
     */
    private var mOutAccountData: VerifyPhoneRequest? = null
    private var mOutAccountAssets: ValidateTransferOutMobileResponse? = null

    /**
     * Both popups are built only in transfer-in mode. On a transfer-out page they stay null, and
     * the let blocks that show them do nothing.
     */
    private var mConfirmPopupView: RoundConfirmPopupView? = null
    private var mSuccessPopupView: SingleConfirmPopupView? = null

    override fun getLayoutView(): Int {
        return R.layout.fragment_merge_rights
    }

    /**
     * This is the countdown length in seconds before another code can be requested.
     */
    private val COUNT_TIME = 60

    /**
     * This is lateinit, so it must not be used before initalizeData has run. Otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mSubs: CompositeSubscription

    override fun initalizeData() {
        // Injection comes first because every click handler and callback relies on mPresenter.
        initInjector()

        arguments?.apply {
            isTransferOut = getBoolean(BUNDLE_KEY_IS_OUT, true)
        }

        mSubs = CompositeSubscription()
    }

    override fun initalizeViews() {
        configClickListener(tv_confirm, tv_get_verify_code)

        tv_title.text = getString(if (isTransferOut) {
            R.string.transfer_out_verify
        } else {
            R.string.transfer_in_account
        })

        tv_confirm.text = getString(if (isTransferOut) {
            R.string.continues
        } else {
            R.string.confirm_transfer_in
        })

        ll_tips.visibility = if (isTransferOut) {
            View.VISIBLE
        } else {
            View.GONE
        }

        et_mobile.hint = getString(if (isTransferOut) {
            R.string.please_input_transfer_out_mobile
        } else {
            R.string.please_input_transfer_in_mobile
        })

        val mobileObservable = RxTextView.textChanges(et_mobile)

        val verifyCodeObservable = RxTextView.textChanges(et_verify_code)

        // The confirm button is only enabled once both fields contain text.
        Observable.combineLatest(mobileObservable, verifyCodeObservable, Func2 { t1: CharSequence?, t2: CharSequence? ->
            !TextUtils.isEmpty(t1) && !TextUtils.isEmpty(t2)
        }).subscribe {
            RxView.enabled(tv_confirm).call(it)
        }

        // Only the transfer-in page merges accounts, so only it needs the confirmation and success
        // dialogs.
        if (!isTransferOut) {
            mConfirmPopupView = RoundConfirmPopupView(context!!).apply {
                setOnConfirmClickListener(object : RoundConfirmPopupView.OnConfirmClickListener {
                    override fun onConfirmClick(popupView: RoundConfirmPopupView) {
                        // The request is built after the dismiss animation ends. It pairs the
                        // stored out-account mobile and captcha with the in-account number and
                        // code read from the fields at that moment.
                        popupView.dismissWith(Runnable {
                            mOutAccountData?.let {
                                mPresenter.mergeMember(MergeMemberRequest(it.captcha, it.mobile, et_verify_code.text.toString(), et_mobile.text.toString()))
                            }
                        })
                    }

                    override fun onCancelClick(popupView: RoundConfirmPopupView) {
                        popupView.dismiss()
                    }
                })
            }

            mSuccessPopupView = SingleConfirmPopupView(context!!).apply {
                setOnSingleConfirmPopupViewListener(object : SingleConfirmPopupView.SingleConfirmPopupViewListener {
                    override fun onSingleConfirmClick(popupView: SingleConfirmPopupView) {
                        // The success dialog cannot be dismissed by touching outside it or
                        // automatically, so this button is the only way out, and it closes the
                        // host activity.
                        popupView.dismissWith(Runnable {
                            if (mListener != null) {
                                mListener?.killActivity()
                            }
                        })
                    }
                })
            }
        }
    }

    private var mListener: OnMergeRightsFragmentListener? = null

    fun setOnMergeRightsFragmentListener(listener: OnMergeRightsFragmentListener) {
        mListener = listener
    }

    interface OnMergeRightsFragmentListener {
        fun onMergeSuccess()

        fun killActivity()
    }

    /**
     * The listener is told first, even when the fragment is no longer attached. The dialog is then
     * shown only while the fragment is still added.
     */
    override fun mergeMemberSuccess() {
        mListener?.onMergeSuccess()

        if (isAdded) {
            mSuccessPopupView?.let {
                XPopup.Builder(activity).autoDismiss(false).dismissOnTouchOutside(false).setPopupCallback(object : SimpleCallback() {
                    override fun beforeShow() {
                        mSuccessPopupView?.setButtonText(StringUtils.getString(R.string.i_know))
                                ?.setDescText(StringUtils.getString(R.string.transfer_success_desc))
                                ?.setTitleText(StringUtils.getString(R.string.transfer_success))
                    }
                }).asCustom(it).show()
            }
        }
    }

    /**
     * When data is null, the user sees an invalid-data message and stays on this page. The cast
     * assumes the host is MergeRightsActivity.
     */
    override fun queryOutAccountAssetsSuccess(data: ValidateTransferOutMobileResponse?, request: VerifyPhoneRequest) {
        if (!isAdded) return

        if (data != null) {
            if (isAdded) {
                // Hand the verified out-account over to the last page and switch to it.
                (activity as MergeRightsActivity).mFragments.run {
                    val mergeRightsFragment = last() as MergeRightsFragment

                    val message = Message()

                    mergeRightsFragment.setData(message.apply {
                        this.data = Bundle().apply {
                            putParcelable(BUNDLE_KEY_OUT_ACCOUNT_DATA, request)
                            putParcelable(BUNDLE_KEY_OUT_ACCOUNT_ASSETS, data)
                        }

                        what = MESSAGE_CODE_OUT_ACCOUNT_DATA
                    })

                    // This shows the fragment at index 1 of the activity's list and hides the
                    // rest, moving the user to the transfer-in step.
                    FragmentUtils.showHide(1, (activity as MergeRightsActivity).mFragments)
                }
            }
        } else {
            showMessage(StringUtils.getString(R.string.invalid_data))
        }
    }

    /**
     * After a code is sent, the countdown locks the button and focus moves from the number to the
     * empty code field.
     */
    override fun getVerifyCodeSuccess() {
        if (isAdded) {
            startTimer()

            et_mobile.clearFocus()
            et_verify_code.requestFocus()
            et_verify_code.setSelection(0)
            // This opens the keyboard for the code field, whether or not it is already showing.
            KeyboardUtils.showSoftInput(et_verify_code)
        }
    }

    override fun showLoading() {
        if (isAdded) {
            MyDialogUtils.showLoadingDialog(activity)
        }
    }

    override fun hideLoading() {
        if (isAdded) {
            MyDialogUtils.closeLoadingDialog()
        }
    }

    /**
     * The message goes to the host activity with a fixed type of 1.
     */
    override fun showMessage(msg: String, type: Int) {
        if (isAdded) {
            (activity as MergeRightsActivity).showMessage(msg, 1)
        }
    }

    /**
     * The checks run in order: mobile format, then code length, then stored out-account data.
     * Passing true stops after the mobile check, because requesting a code needs only the number.
     * A five-digit code such as 12345 fails the exact-length-6 check.
     */
    private fun checkParams(isGetVerify: Boolean): Boolean {
        if (!RegexUtils.isMobileSimple(et_mobile.text.toString())) {
            showMessage(StringUtils.getString(R.string.input_phone_format))
            return false
        }

        if (isGetVerify) {
            return true
        }

        if (et_verify_code.text.toString().length != 6) {
            showMessage(StringUtils.getString(R.string.please_input_correct_format_verify_code))
            return false
        }

        if (!isTransferOut) {
            if (mOutAccountData == null || mOutAccountAssets == null) {
                showMessage(StringUtils.getString(R.string.invalid_data))
                return false
            }
        }

        return true
    }

    private fun startTimer() {
        // interval starts at once and ticks every second. take(60) keeps the values 0 to 59, and
        // map turns them into 60 down to 1, so the label reads 60 immediately and 1 after 59
        // seconds. Then onCompleted restores it. The button is disabled on subscribe, so a second
        // request cannot start while counting.
        mSubs.add(Observable.interval(0, 1, TimeUnit.SECONDS).take(COUNT_TIME).map {
            COUNT_TIME - it
        }.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            tv_get_verify_code.isEnabled = false
        }.subscribe(object : Observer<Long> {
            override fun onError(e: Throwable?) {
                endTimer()
            }

            override fun onCompleted() {
                endTimer()
            }

            override fun onNext(t: Long?) {
                tv_get_verify_code.text = "$t"
            }
        }))
    }

    /**
     * Any object that is not a Message, or any unknown what code, is ignored. Only the out-account
     * key is null-checked before both values are cast.
     */
    fun setData(message: Any) {
        if (message is Message) {
            when (message.what) {
                MESSAGE_CODE_OUT_ACCOUNT_DATA -> {
                    if (message.data != null && message.data?.get(BUNDLE_KEY_OUT_ACCOUNT_DATA) != null) {
                        mOutAccountData = message.data.getParcelable<Parcelable>(BUNDLE_KEY_OUT_ACCOUNT_DATA) as VerifyPhoneRequest
                        mOutAccountAssets = message.data.getParcelable<Parcelable>(BUNDLE_KEY_OUT_ACCOUNT_ASSETS) as ValidateTransferOutMobileResponse

                        // The values are stored even when the view is detached, but the subtitle
                        // is only written while the fragment is added.
                        if (isAdded) {
                            tv_sub_title.text = Html.fromHtml(StringUtils.getString(R.string.you_will_transfer_for_this_account, mOutAccountData!!.mobile))
                        }
                    }
                }

                // This returns the page to its starting state: the timer is stopped, the button is
                // re-enabled and both fields are emptied.
                MESSAGE_CODE_NEED_RESET_STATUS -> {
                    endTimer()

                    et_mobile.setText("")
                    et_verify_code.setText("")
                }
            }
        }
    }

    /**
     * Views are touched only while the fragment is added. clear unsubscribes the countdown, so a
     * later tick cannot overwrite the restored label. Calling this with no countdown running only
     * resets the button.
     */
    private fun endTimer() {
        if (isAdded) {
            tv_get_verify_code.text = getString(R.string.get_verification_code)
            tv_get_verify_code.isEnabled = true
        }

        if (mSubs.hasSubscriptions()) {
            mSubs.clear()
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            // Confirm validates the full form before hiding the keyboard. Then transfer-out
            // queries the source account, while transfer-in asks for confirmation first.
            R.id.tv_confirm -> {
                if (checkParams(false)) {
                    KeyboardUtils.hideSoftInput(activity)

                    if (isTransferOut) {
                        mPresenter.queryOutAccountAssets(VerifyPhoneRequest(et_mobile.text.toString(), et_verify_code.text.toString()))
                    } else {
                        if (isAdded) {
                            mConfirmPopupView?.let {
                                // The dialog text is filled just before showing. A null balance
                                // shows as ¥0.00. The balance is rounded HALF_DOWN to two places,
                                // so 12.345 becomes 12.34 and 12.346 becomes 12.35. A null score
                                // shows as 0.
                                XPopup.Builder(activity).setPopupCallback(object : SimpleCallback() {
                                    override fun beforeShow() {
                                        mConfirmPopupView!!.setTitleText(StringUtils.getString(R.string.transfer_confirmation))
                                                .setConfirmText(StringUtils.getString(R.string.confirm))
                                                .setContentText(Html.fromHtml(getString(R.string.transfer_confirmation_with_user_data,
                                                        "¥${(mOutAccountAssets?.balance
                                                                ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_DOWN)}",
                                                        "${mOutAccountAssets?.score ?: 0}积分",
                                                        et_mobile.text.toString())))
                                    }
                                }).asCustom(it).show()
                            }
                        }
                    }
                }
            }

            // Only the mobile format is checked before a code is requested for that number.
            R.id.tv_get_verify_code -> {
                if (checkParams(true)) {
                    mPresenter.getVerifyCode(et_mobile.text.toString())
                }
            }
        }
    }

    /**
     * When the host is MergeRightsActivity, it becomes the listener that receives merge success
     * and close requests.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        if (activity is MergeRightsActivity) {
            setOnMergeRightsFragmentListener(activity)
        }
    }

    /**
     * Clearing here also covers the case where the view goes away before the countdown finishes.
     */
    override fun onDestroyView() {
        // Stops any running countdown so it no longer writes to the views being destroyed.
        mSubs.clear()
        super.onDestroyView()
    }

    /**
     * The component is built from the application's repository component and a module holding this
     * view. The host application must therefore be MyApplication.
     */
    private fun initInjector() {
        DaggerMergeRightsComponent.builder().dataRepositoryComponent((activity?.application as MyApplication).repositoryComponent).mergeRightsModule(MergeRightsModule(this)).build().inject(this)
    }
}
