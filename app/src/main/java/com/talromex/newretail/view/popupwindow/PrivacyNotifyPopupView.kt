/*
 * Shows a centered privacy-consent dialog with two tappable agreement links in its body text. Its
 * agree and disagree buttons both report to one caller-supplied listener. onCreate wires the
 * buttons and then builds the styled text. The popup never dismisses itself: the listener receives
 * the popup instance and must close it.
 */
package com.talromex.newretail.view.popupwindow

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.talromex.newretail.R
import com.talromex.newretail.module.webview.WebViewActivity
import org.jetbrains.anko.startActivity

/**
 * 描述：隐私声明提示弹窗
 */
class PrivacyNotifyPopupView(val mContext: Context) : FixedCenterPopupView(mContext) {
    /**
     * Null until the setter is called, and each button tap does nothing while it is null.
     */
    private var mListener: OnPrivacyNotifyPopupViewClickListener? = null

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            mListener?.onDisagreeClick(this)
        }

        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mListener?.onAgreeClick(this)
        }

        initSpan()
    }

    private fun initSpan() {
        val color = ContextCompat.getColor(mContext, R.color.theme_color)

        // Opens the in-app web page for the user agreement, passing its address and title as the
        // "webUrl" and "webTitle" extras.
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mContext.startActivity<WebViewActivity>(
                    "webUrl" to "https://shop.example/admin/#/agreement",
                    "webTitle" to "用户与隐私协议"
                )
            }

            // Skipping super drops ClickableSpan's default link color and underline, so the color
            // comes from setForegroundColor below instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mContext.startActivity<WebViewActivity>(
                    "webUrl" to "https://shop.example/admin/privacy-policy.html",
                    "webTitle" to "隐私政策"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Each setForegroundColor, setBold and setClickSpan call styles only the text from the
        // append just before it. As a result only the two bracketed titles are colored, bold and
        // tappable.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .append("亲爱的用户，感谢您信任并使用晨光优选!我们依据相关法律法规制定了")
            .append("《晨光优选用户服务条款》")
            .setForegroundColor(color).setBold()
            .setClickSpan(agreementSpan)
            .append("和")
            .append("《隐私政策》")
            .setForegroundColor(color).setBold()
            .setClickSpan(privacySpan)
            .append("，请您在同意之前仔细阅读并充分理解相关条款，特别需要注意其中的重点条款。我们将通过《隐私政策》向您说明： \n" +
                "1、向您提供更个性化、更便捷的服务，我们会根据您的授权，记录和使用对应的必要信息（例如您的联系电话、位置信息、配送地址等）。 \n" +
                "2、您可以对以上信息进行访问、修改、删除以及注销账户，我们也将提供专门的个人信息保护方式。 \n" +
                "3、未经您的授权同意，我们不会将以上信息共享给第三方或您未授权的其他用途。")
            .create()
    }

    fun setOnPrivacyNotifyPopupViewClickListener(_listener: OnPrivacyNotifyPopupViewClickListener) {
        mListener = _listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_privacy_notify;
    }

    interface OnPrivacyNotifyPopupViewClickListener {
        fun onAgreeClick(view: PrivacyNotifyPopupView)
        fun onDisagreeClick(view: PrivacyNotifyPopupView)
    }
}
