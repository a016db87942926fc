/*
 * Replaces the logged-in member's mobile number. The screen shows the current number, requests an
 * SMS code for a new number and submits the number and code after a confirmation popup. Two
 * text-change streams gate the buttons: get-code is enabled only for an 11-character number, and
 * confirm only while both fields are non-empty. A get-code tap sends the SMS request and starts
 * timeCount. A confirm tap validates through checkOnClick before showing the popup, and the
 * popup's confirm callback calls change. A successful change leads to logout, which clears the
 * saved user and opens login whether the logout call succeeds or fails.
 */
package com.talromex.newretail.module.system

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.talromex.gomorelibrary.utils.StringUtils
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.data.remote.request.SendSmsRequest
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.Event.EventLogout
import com.talromex.newretail.model.UpdateMobileTimeBean
import com.talromex.newretail.model.swagger.MemberLoginRequest
import com.talromex.newretail.utils.RegexUtils
import com.talromex.newretail.utils.TimeCount
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.lxj.xpopup.XPopup

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_change_phone.*

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangePhoneActivity : BaseSwipeBackActivity() {
    lateinit var mDataRepository: DataRepository
    /**
     * Set once timeCount has been started, so onDestroy and completeChange only cancel a countdown
     * that actually ran.
     */
    private var isTimeCount: Boolean = false
    /**
     * Assigned in initalizeViews before any click can reach onClick.
     */
    private lateinit var timeCount: TimeCount
    private lateinit var mConfirmPopupView: CommonConfirmPopupView

    override fun getLayoutView(): Int {
        return R.layout.activity_change_phone
    }

    override fun initializeDependencyInjector() {
    }

    override fun initalizeViews() {
        // Must be assigned before getLastUpdateMobileTime below, which reads it.
        mDataRepository = MyApplication.getInstance().repositoryComponent.dataRepository
        mConfirmPopupView = CommonConfirmPopupView(this)
        getLastUpdateMobileTime()
        // Bound to the get-code view and started only from onClick.
        timeCount = TimeCount(60000, 1000, tv_get_code)
        tv_old_phone.text = PreferencesManager.getInstance(this).user.member.mobile
        var phoneChanges = RxTextView.textChanges(edt_change_phone)
        var codeChanges = RxTextView.textChanges(edt_code)
        // combineLatest emits only after both fields have emitted, and textChanges emits the
        // current text on subscribe, so the confirm state is set at once. For example, phone
        // "12345678901" with an empty code gives false, which disables confirm at alpha 0.5.
        Observable.combineLatest(phoneChanges, codeChanges) { phone, code ->
            !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
        }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Boolean> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(enabled: Boolean?) {
                    RxView.enabled(tv_confirm).call(enabled)
                    tv_confirm.alpha = if (enabled!!) 1f else 0.5f
                }

                override fun onCompleted() {
                }
            })
        // Only the length is checked here, so "1234567890a" still enables get-code. The number's
        // format is checked later, in checkOnClick.
        phoneChanges.map {
            !TextUtils.isEmpty(it) && it.length == 11
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(enabled: Boolean?) {
                    RxView.enabled(tv_get_code).call(enabled)
                    tv_get_code.alpha = if (enabled!!) 1f else 0.5f
                }

                override fun onCompleted() {
                }
            })

        // The popup is configured once here and the same instance is shown on every confirm tap
        // that passes validation.
        mConfirmPopupView.setTitleText("温馨提示").setContentText("确定修改手机号吗")
            .setConfirmText("确认").setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener { override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                popupView.dismissWith {
                    // Runs inside the dismiss callback. Saved search keywords are cleared before
                    // the change request is sent, even if that request then fails.
                    mDataRepository.clearSearchKeyWord()
                    // The fields are read again here and trimmed the same way checkOnClick
                    // trimmed them for validation.
                    change(edt_change_phone.text.toString().trim { it <= ' ' }, edt_code.text.toString().trim { it <= ' ' })
                }
            } })
    }

    private fun getLastUpdateMobileTime() {
        mDataRepository.lastUpdateMobileTime.map(ServerResponseFunc()).onErrorResumeNext(
            HttpResponseFunc()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<UpdateMobileTimeBean>() {
                override fun onNext(updateMobileTimeBean: UpdateMobileTimeBean) {
                    super.onNext(updateMobileTimeBean)
                    // A blank time hides the notice. Otherwise only the text before the first
                    // space goes into the bracketed message, so for a value made of a date and a
                    // time, only the date is shown.
                    if (TextUtils.isEmpty(updateMobileTimeBean.updateMobileTime)) {
                        tv_update_time.visibility = View.GONE
                    } else {
                        var updateTime = "("+updateMobileTimeBean.updateMobileTime.split(" ")[0]+"后才能修改手机号)"
                        tv_update_time.text = updateTime
                        tv_update_time.visibility = View.VISIBLE
                    }
                }

                override fun onError(ex: ApiException) {
                    super.onError(ex)
                }
            })
    }

    /**
     * get-code needs only a valid new number, while confirm also needs a six-character code.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            // These ids come from the cn.taltatix.app.xfsg.xfsgapp R, the same one the view binder
            // uses to attach this handler.
            cn.taltatix.app.xfsg.xfsgapp.R.id.tv_get_code -> if (checkOnClick(false)) {
                // Moves focus to the code field with the cursor at its end and forces the keyboard
                // open, so the code can be typed right after the request.
                edt_change_phone.clearFocus()
                edt_code.requestFocus()
                edt_code.setSelection(edt_code.text.toString().length)
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    edt_code, InputMethodManager.SHOW_FORCED
                )
                getVerificationCode(edt_change_phone.text.toString())
                timeCount.start()
                // Recording the start lets onDestroy and completeChange cancel only a running
                // timer.
                isTimeCount = true
            }
            cn.taltatix.app.xfsg.xfsgapp.R.id.tv_confirm -> {
                // The keyboard is hidden before validation, whether or not validation passes.
                closeInputWindow()
                if (checkOnClick(true))
                    XPopup.Builder(this).asCustom(mConfirmPopupView).show()
            }
        }
    }

    /**
     * On success the user is logged out through logout. On failure the server's message is shown
     * and the screen stays as it is.
     */
    fun change(phone: String, code: String) {
        var request = MemberLoginRequest()
        request.mobile = phone
        request.captcha = code
        mDataRepository.updateMemberMobile(request).map(
            ServerResponseFunc()
        )
            .onErrorResumeNext(HttpResponseFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<String>() {
                override fun onNext(string: String?) {
                    super.onNext(string)
                    logout()
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    showMessage(e.msg, R.string.empty)
                }
            })
    }

    /**
     * Success shows nothing. A failure other than TOKEN_INVALID shows its message as a toast,
     * while TOKEN_INVALID gets only what RxSubscriber.onError does.
     */
    private fun getVerificationCode(phone: String) {
        mDataRepository.sendSms(SendSmsRequest(phone)).map(ServerResponseFunc()).onErrorResumeNext(
            HttpResponseFunc()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<String>() {
                override fun onNext(string: String) {
                    super.onNext(string)
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    if (e.code != RxSubscriber.TOKEN_INVALID) {
                        showMessage(e.msg, R.string.empty)
                    }
                }
            })

    }

    /**
     * Both branches run the same cleanup, so a failed logout call still clears the saved user,
     * calls onlyMainActivity, opens login and posts EventLogout(true).
     */
    private fun logout() {
        mDataRepository.logout().map(ServerResponseFunc()).onErrorResumeNext(
            HttpResponseFunc()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxSubscriber<String>() {
                override fun onNext(string: String?) {
                    super.onNext(string)
                    mDataRepository.saveUser(null)
                    MyApplication.getInstance().onlyMainActivity()
                    IntentStart.IntentStart().startLoginActivity()
                    EventBus.getDefault().post(EventLogout(true))
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    mDataRepository.saveUser(null)
                    MyApplication.getInstance().onlyMainActivity()
                    IntentStart.IntentStart().startLoginActivity()
                    EventBus.getDefault().post(EventLogout(true))
                }
            })
    }

    override fun onDestroy() {
        // isTimeCount guards cancel so it runs only after start was called.
        if (isTimeCount) {
            timeCount.cancel()
        }
        super.onDestroy()
    }

    /**
     * With checkPassword false, only the phone is checked: it must be non-empty after trimming and
     * then pass RegexUtils.isMobileSimple. With true, the trimmed code must also be non-empty and
     * exactly six characters, so "12345" fails with the length message. The first failing check
     * shows its toast and returns false.
     */
    private fun checkOnClick(checkPassword: Boolean): Boolean {
        var phone = edt_change_phone.text.toString().trim { it <= ' ' }
        var verificationCode = edt_code.text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(phone)) {
            showMessage(null, R.string.input_new_phone)
            return false
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage(null, R.string.input_phone_format)
            return false
        }
        if (checkPassword) {
            if (StringUtils.isEmpty(verificationCode)) {
                showMessage(null, R.string.input_verification_code)
                return false
            }
            if (verificationCode.length != 6) {
                showMessage(null, R.string.verify_code_length_invaild)
                return false
            }
        }
        return true
    }

    private fun closeInputWindow() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            window.decorView.windowToken, 0
        )
    }

    /**
     * A non-null msg is shown as is. Otherwise the string resource res is shown, as in
     * showMessage(null, R.string.input_new_phone).
     */
    fun showMessage(msg: String?, res: Int) {
        msg?.let { ToastShowUtils.getInstance().showToastMsg(it) } ?: getString(res)?.let {
            ToastShowUtils.getInstance().showToastMsg(getString(res))
        }
    }

    /**
     * Stops a started countdown, then calls onFinish itself so the countdown's finishing step runs
     * at once.
     */
    fun completeChange() {
        if (timeCount != null && isTimeCount) {
            timeCount.cancel()
            timeCount.onFinish()
        }
    }
}
