/*
 * Presenter that runs the phone-binding flow for a WeChat user: requesting an SMS code, verifying
 * the phone and code, and binding the phone to the WeChat open id. parseIntent has to run before
 * bindPhone, or openId stays null when the request is sent. All three requests use the same Rx
 * chain. The call runs on the IO scheduler, ServerResponseFunc unwraps the server reply, and
 * HttpResponseFunc turns stream errors into a resumed error path. Results are then delivered on
 * the main thread, and the loading dialog is closed on either completion or error. A successful
 * bind stores the user, registers the push alias and records the token expiry time.
 */
package com.talromex.newretail.module.bindphone

import android.content.Intent

import com.talromex.newretail.MyApplication
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.NewBasePresenter
import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.request.SendSmsRequest
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.api.request.BindPhoneNumRequest
import com.talromex.newretail.model.api.request.VerifyPhoneRequest
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.utils.JPushUtils
import com.talromex.newretail.utils.MyDialogUtils

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定手机号的Presenter

 */
class BindPhonePresenter @Inject
constructor(rootView: BindPhoneContract.View, var mDataRepository: DataRepository) : NewBasePresenter<BindPhoneContract.View>(rootView, mDataRepository),  BindPhoneContract.Presenter {
    var openId: String? = null//微信唯一id
    // Defaults to true, and isBindPhone returns it as is.
    private var isBindPhoneValue = true

    override fun parseIntent(intent: Intent?) {
        if (intent != null) {
            openId = intent.getStringExtra("wxOpenId")
            // When the intent has no "isBindPhone" extra, the value falls back to true, the same
            // as when parseIntent gets a null intent.
            isBindPhoneValue = intent.getBooleanExtra("isBindPhone", true)
        }
    }

    override fun bindPhone(phoneNum: String, verifyCode: String) {
        // The member is attached to a store only when the store is known, has an id, and lies
        // within MEMBER_ASCRIPTION_STORE_DISTANCE. Because the check uses <=, a distance exactly
        // equal to the constant still qualifies. In every other case a null registerStoreId is
        // sent.
        val storeId = if (mDataRepository!!.storeDTO != null
                && mDataRepository!!.storeDTO.id != null
                && mDataRepository!!.storeDTO.distance <= Constant.MEMBER_ASCRIPTION_STORE_DISTANCE) {
            mDataRepository!!.storeDTO.id.toString()
        } else {
            null
        }
        val bindPhoneNumRequest = BindPhoneNumRequest(verifyCode, phoneNum, openId, registerStoreId = storeId)
        mDataRepository!!.bindPhoneNum(bindPhoneNumRequest)
                .subscribeOn(Schedulers.io())
                .map(ServerResponseFunc<MemberLoginResponse>())
                .onErrorResumeNext(HttpResponseFunc<MemberLoginResponse>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { MyDialogUtils.closeLoadingDialog() }
                .subscribe(object : RxSubscriber<MemberLoginResponse>() {

                    // A null response is dropped without notice, so the view never gets
                    // bindPhoneSuccess in that case.
                    override fun onNext(response: MemberLoginResponse?) {
                        if (response != null) {
                            mDataRepository!!.saveUser(response)
                            if (response.member != null) {
                                val loginMember = response.member
                                JPushUtils.getInstance(MyApplication.getInstance())
                                        .setJPushAliasAndTags(loginMember.id, null)
                            }
                            // expiresIn is read as seconds and turned into an absolute time in
                            // milliseconds. For example, expiresIn 7200 gives now + 7,200,000 ms.
                            // A value of 0 skips the save, so any earlier stored expiry stays in
                            // place.
                            if (response.expiresIn != 0L) {
                                val tokenExpiresTime = (System.currentTimeMillis()
                                        + response.expiresIn * 1000)
                                mDataRepository!!.saveTokenExpiresIn(tokenExpiresTime)
                            }
                            mRootView!!.bindPhoneSuccess(response)
                        }
                    }

                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        // Token-invalid errors are left to the base subscriber and are not shown
                        // as a message. All other errors are shown with type 3.
                        if (ex != null && ex.code != RxSubscriber.TOKEN_INVALID) {
                            mRootView?.showMessage(ex.getMsg(), 3)
                        }
                    }
                })
    }

    /**
     * 到服务器校验手机号码与验证码

     */
    override fun verifyPhone(phoneNum: String, verifyCode: String) {
        val verifyPhoneRequest = VerifyPhoneRequest(phoneNum, verifyCode)
        mDataRepository!!.verifyPhone(verifyPhoneRequest)
                .subscribeOn(Schedulers.io())
                .map(ServerResponseFunc<Any>())
                .onErrorResumeNext(HttpResponseFunc<Any>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { MyDialogUtils.closeLoadingDialog() }
                .subscribe(object : RxSubscriber<Any>() {

                    override fun onNext(response: Any?) {
                        // The body of the response is ignored, so any successful emission counts
                        // as verified.
                        mRootView!!.verifyPhoneSuccess()
                    }

                    override fun onError(ex: ApiException) {
                        super.onError(ex)
                        // Unlike bindPhone, this shows every error, token-invalid included, with
                        // type 1.
                        mRootView!!.showMessage(ex.getMsg(), 1)
                    }
                })
    }

    /**
     * 通过手机号码到服务器获取验证码

     */
    override fun getVerifyCode(phoneNum: String) {
        val sendSmsRequest = SendSmsRequest(phoneNum)
        mDataRepository!!.sendSms(sendSmsRequest)
                .subscribeOn(Schedulers.io())
                .map(ServerResponseFunc<String>())
                .onErrorResumeNext(HttpResponseFunc<String>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { MyDialogUtils.closeLoadingDialog() }
                .subscribe(object : RxSubscriber<String>() {

                    // There is no onError override here, so failures only get RxSubscriber's
                    // default handling and the view is not told about them.
                    override fun onNext(str: String?) {
                        if (mRootView != null) {
                            mRootView!!.getVerifyCodeSuccess()
                        }
                    }
                })
    }

    override fun isBindPhone(): Boolean {
        return isBindPhoneValue
    }

}
