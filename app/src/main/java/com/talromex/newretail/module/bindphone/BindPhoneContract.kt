/*
 * Defines the MVP contract for the bind-phone screen: the presenter reads its mode from the
 * launching Intent and performs the bind, verify and get-code actions, while the View receives one
 * success callback per action.
 */
package com.talromex.newretail.module.bindphone

import android.content.Intent
import com.talromex.newretail.base.IView
import com.talromex.newretail.model.swagger.MemberLoginResponse

/**
 * 绑定手机契约类
 */

interface BindPhoneContract {

    interface View : IView {
        /**
         * 绑定手机成功
         */
        fun bindPhoneSuccess(data: MemberLoginResponse)

        /**
         * 校验手机号码成功
         */
        fun verifyPhoneSuccess()

        /**
         * 获取验证码成功
         */
        fun getVerifyCodeSuccess()
    }

    /**
     * parseIntent accepts a null Intent, so implementations must still leave isBindPhone
     * answerable.
     */
    interface Presenter {
        /**
         * 是否是绑定手机号
         */
        fun isBindPhone(): Boolean

        /**
         * 绑定手机号
         */
        fun bindPhone(phoneNum: String, verifyCode: String)

        /**
         * 校验手机号码
         */
        fun verifyPhone(phoneNum: String, verifyCode: String)

        /**
         * 获取验证码
         */
        fun getVerifyCode(phoneNum: String)

        /**
         * 解析[Intent]
         */
        fun parseIntent(intent: Intent?)
    }
}
