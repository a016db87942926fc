/*
 * Shows one screen in two modes chosen by the presenter's isBindPhone: binding a new phone number,
 * or checking the stored number before a password reset. Dagger fills the presenter, subscription
 * set and error dialog; parseIntent in initalizeViewData sets the mode, so it is expected to run
 * before initalizeViews reads it. Two Rx pipelines, the confirm-button enabler and the code
 * countdown, go into one CompositeSubscription that onDestroy cancels. Clicks are validated by
 * isParamsValid before any presenter call, and the presenter's success callbacks decide where the
 * user goes next.
 */
package com.talromex.newretail.module.bindphone

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.Event.EventLogin
import com.talromex.newretail.model.Event.LoginSuccessEvent
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.module.login.LoginActivity
import com.talromex.newretail.view.dialog.ErrorDialog
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.tencent.bugly.crashreport.CrashReport
import de.greenrobot.event.EventBus
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * 绑定手机号界面
 */

class BindPhoneActivity : BaseActivity(), BindPhoneContract.View, View.OnClickListener {

    /**
     * Decides the mode and performs the bind, verify and get-code actions, for which this activity
     * is the View.
     */
    @Inject lateinit var mPresenter: BindPhonePresenter
    /**
     * Holds every Rx subscription this screen starts so onDestroy can cancel them all at once.
     */
    @Inject lateinit var mSubscriptions: CompositeSubscription
    /**
     * Used only by showMessage with type 3.
     */
    @Inject lateinit var mErrorDialog: ErrorDialog

    override fun getLayoutView(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initalizeViewData() {
        super.initalizeViewData()
        mPresenter.parseIntent(intent)
    }

    override fun initalizeViews() {
        val ivIcon = findViewById(R.id.ivIcon) as ImageView
        // The icon, description and sub-description each pick the bind-phone variant or the
        // reset-password variant from the same mode check.
        ivIcon.setImageResource(if (mPresenter.isBindPhone()) R.mipmap.ic_phone else R.mipmap.ic_shield)

        val tvDesc = findViewById(R.id.tvDesc) as TextView
        tvDesc.text = getString(if (mPresenter.isBindPhone()) R.string.bind_phone_desc else R.string.reset_password_verify_desc)

        val tvSubDesc = findViewById(R.id.tvSubDesc) as TextView
        tvSubDesc.text = getString(if (mPresenter.isBindPhone()) R.string.bind_phone_sub_desc else R.string.reset_password_verify_sub_desc)

        (findViewById(R.id.etPhoneNum) as EditText).setText(if (mPresenter.isBindPhone()) "" else if (mPresenter.mDataRepository.user != null) mPresenter.mDataRepository.user.member.mobile else "")
        (findViewById(R.id.etPhoneNum) as EditText).isEnabled = mPresenter.isBindPhone()

        // Both buttons share this activity as listener, so onClick tells them apart by view id.
        initClickListener(findViewById(R.id.tvConfirm) as TextView, findViewById(R.id.tvGetVerifyCode) as TextView)

        val phoneNumChangeObservable = RxTextView.textChanges(findViewById(R.id.etPhoneNum) as EditText)
        val codeChangeObservable = RxTextView.textChanges(findViewById(R.id.etVerifyCode) as EditText)

        // RxTextView emits each field's current text on subscribe, so combineLatest yields at
        // once; the result is true only when both are non-empty, e.g. phone filled and code empty
        // gives false and disables confirm.
        val subscription = Observable.combineLatest(phoneNumChangeObservable, codeChangeObservable,
                { newPhoneNum, newCode -> !TextUtils.isEmpty(newPhoneNum) && !TextUtils.isEmpty(newCode) })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onNext(isVisible: Boolean) {
                        RxView.enabled(findViewById(R.id.tvConfirm)).call(isVisible)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        // After an error the stream ends, so the confirm button keeps its last
                        // enabled state.
                        e.printStackTrace()
                    }

                })
        mSubscriptions.add(subscription)
    }

    private fun initClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun initializeDependencyInjector() {
        DaggerBindPhoneComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .bindPhoneModule(BindPhoneModule(this))
                .build().inject(this)
    }

    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        when (v?.id) {
            R.id.tvConfirm -> {
                // Validation runs first; on failure a message has already been shown and nothing
                // is sent.
                if (!isParamsValid(findViewById(R.id.tvConfirm) as TextView)) return
                if (mPresenter.isBindPhone()) {
                    mPresenter.bindPhone((findViewById(R.id.etPhoneNum) as EditText).text.toString().trim(),
                            (findViewById(R.id.etVerifyCode) as EditText).text.toString().trim())
                } else {
                    mPresenter.verifyPhone((findViewById(R.id.etPhoneNum) as EditText).text.toString().trim(),
                            (findViewById(R.id.etVerifyCode) as EditText).text.toString().trim())
                }
            }

            R.id.tvGetVerifyCode -> {
                // For this button isParamsValid checks only the phone number, because the code
                // checks apply only to tvConfirm.
                if (!isParamsValid(findViewById(R.id.tvGetVerifyCode) as TextView)) return

                // interval emits 0,1,2,… from time zero, take keeps 61 values and map turns them
                // into 60 down to 0, so the label counts down over about 60 seconds.
                val subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(TIME_COUNT + 1)
                        .map { TIME_COUNT - it }
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // This sits below subscribeOn, so it runs on the clicking main thread
                            // at subscribe time and disables the button before the first tick,
                            // blocking repeat requests.
                            findViewById<View>(R.id.tvGetVerifyCode).isEnabled = false
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<Long> {
                            // t is the seconds left, from TIME_COUNT down to 0.
                            override fun onNext(t: Long) {
                                (findViewById(R.id.tvGetVerifyCode) as TextView).text = getString(R.string.re_get_verify_code_with_second, t)
                            }

                            override fun onCompleted() {
                                // Runs after the 0 tick, restoring the button for a new request.
                                findViewById<View>(R.id.tvGetVerifyCode).isEnabled = true
                                (findViewById(R.id.tvGetVerifyCode) as TextView).text = getString(R.string.re_get_verify_code)
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                CrashReport.postCatchedException(e)
                            }

                        })
                // Added so leaving the screen stops the countdown and its view updates.
                mSubscriptions.add(subscription)

                // The code request is sent right after the countdown starts; the countdown does
                // not wait for or depend on the request's result.
                mPresenter.getVerifyCode((findViewById(R.id.etPhoneNum) as EditText).text.toString().trim())
            }
        }
    }

    /**
     * Returns false at the first failing check, in this order: empty phone, phone format, then
     * only for confirm an empty code and a code whose length differs from verify_code_max_length.
     */
    private fun isParamsValid(v: View): Boolean {
        if (TextUtils.isEmpty((findViewById(R.id.etPhoneNum) as EditText).text.toString().trim())) {
            showMessage(getString(R.string.phone_num_cant_be_empty))
            return false
        }
        if (!RegexUtils.isMobileSimple((findViewById(R.id.etPhoneNum) as EditText).text.toString().trim())) {
            showMessage(getString(R.string.input_phone_format))
            return false
        }
        if (v.id == R.id.tvConfirm) {
            if (TextUtils.isEmpty((findViewById(R.id.etVerifyCode) as EditText).text.toString().trim())) {
                // Type 1 is not 3, so this message appears as a toast.
                showMessage(getString(R.string.verify_code_cant_be_empty), 1)
                return false
            }
            if ((findViewById(R.id.etVerifyCode) as EditText).text.toString().trim().length != resources.getInteger(R.integer.verify_code_max_length)) {
                showMessage(getString(R.string.please_input_correct_format_verify_code))
                return false
            }
        }
        return true
    }

    override fun showMessage(msg: String, type: Int) {
        // type 3 shows the error dialog, any other type a toast
        when (type) {
            // The dialog is skipped once the activity is destroyed, since showing a dialog over a
            // destroyed activity's window fails.
            3 -> if (!isDestroyed) {
                mErrorDialog.setErrorMsg(msg)
                mErrorDialog.show()
                VdsAgent.showDialog(mErrorDialog)
            }
            else -> ToastUtils.showShort(msg)
        }
    }

    /**
     * No loading indicator on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Posts EventLogin, closes any open LoginActivity and this screen, then posts
     * LoginSuccessEvent, in that order.
     */
    override fun bindPhoneSuccess(data: MemberLoginResponse) {
        showMessage(getString(R.string.bind_phone_num_success))
        val event = EventLogin()
        event.setLoginSuccess(true)
        EventBus.getDefault().post(event)
        ActivityUtils.finishActivity(LoginActivity::class.java)
        finish()
        EventBus.getDefault().post(LoginSuccessEvent(true))
    }

    override fun verifyPhoneSuccess() {
        showMessage(getString(R.string.verify_phone_num_success))
        // The forgot-password screen follows a successful check, and finishing here keeps back
        // navigation from returning to it.
        IntentStart.IntentStart().startForgotPasswordActivity(this)
        finish()
    }

    override fun getVerifyCodeSuccess() {
        showMessage(getString(R.string.get_verify_code_success))
    }

    /**
     * Cancels the confirm enabler and any running countdown before destruction, and dismisses the
     * dialog so it does not outlive the window.
     */
    override fun onDestroy() {
        if (!mSubscriptions.isUnsubscribed) {
            mSubscriptions.unsubscribe()
        }
        mErrorDialog.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * Countdown length in seconds before the code can be requested again.
         */
        const val TIME_COUNT = 60
    }
}
