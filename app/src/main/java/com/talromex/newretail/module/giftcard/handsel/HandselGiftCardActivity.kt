/*
 * Screen for giving a bought gift card to someone through WeChat. The card detail comes from the
 * launch intent and fills the views, and the loaded card image is also kept in compressed form as
 * the share thumbnail. Tapping the gift button sends the share id and the trimmed message to the
 * presenter. When the presenter calls back giveawayGiftCardSuccess, a mini-program share is sent
 * to WeChat. The share result comes back later as an EventBus event, which closes the screen only
 * on success. The EventBus registration and the shared bitmap are released in onDestroy.
 */
package com.talromex.newretail.module.giftcard.handsel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talromex.newretail.MyApplication
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseActivity
import com.talromex.newretail.data.annotation.SingleClick
import com.talromex.newretail.model.Event.EventShareGiftCardSuccess
import com.talromex.newretail.model.HandselGiftCardDetail
import com.talromex.newretail.model.api.request.GiveawayGiftCardRequest
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.MyDialogUtils
import com.talromex.newretail.utils.configClickListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.activity_handsel_gift_card.*
import java.math.BigDecimal
import javax.inject.Inject

@SuppressLint("SetTextI18n")
class HandselGiftCardActivity : BaseActivity(), HandselGiftCardContract.View, View.OnClickListener, TextWatcher {

    /**
     * Holds the parcelable read from the intent. It stays null when the extra is missing, and
     * every read below copes with that.
     */
    private var mCardDetail: HandselGiftCardDetail? = null
    @Inject
    lateinit var mPresenter: HandselGiftCardPresenter

    /**
     * Compressed copy of the loaded card image, used as the share thumbnail. It stays null until
     * Glide delivers the image.
     */
    private var mShareImage :Bitmap?=null

    override fun getLayoutView(): Int = R.layout.activity_handsel_gift_card

    override fun initalizeViewData() {
        // Registering here is paired with the unregister in onDestroy. Without it,
        // onEventMainThread would never receive the share result.
        EventBus.getDefault().register(this)
        mCardDetail = intent.getParcelableExtra(INTENT_KEY_CARD_DETAIL)
        // A missing extra shows an error and finishes the screen. The views can still be set up
        // after this, so updateUI hides the gift button when there is no card detail.
        if (mCardDetail == null) {
            showMessage(getString(R.string.data_is_abnormal_please_try_again_later))
            finish()
        }
    }


    override fun initalizeViews() {
        configClickListener(tv_gift_now, titlebar.leftImageButton)
        updateUI()
        et_card_msg.addTextChangedListener(this)
    }

    private fun updateUI() {
        // With no card there is no share id to send, so the gift action is hidden.
        tv_gift_now.visibility = if (mCardDetail == null) View.GONE else View.VISIBLE
        mCardDetail?.let {
            tv_card_name.text = it.cardName
            tv_purchased_date.text = "购买时间：" + it.createTime
            // A null cashTotal is shown as zero rather than failing.
            tv_card_amount.text = "¥" + BigDecimalUtils.forMate(it.cashTotal ?: BigDecimal.ZERO)
            Glide.with(this)
                    .asBitmap()
                    .load(it.imageUrl + "?x-oss-process=image/resize,h_250/quality,Q_95")
                    .apply(RequestOptions().placeholder(R.mipmap.placeholder_rectangle).error(R.mipmap.placeholder_rectangle))
                    .into(object: SimpleTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>) {
                            iv_card.setImageBitmap(resource)
                            // The thumbnail is compressed to at most 1024 * 120 = 122880 bytes.
                            mShareImage = ImageUtils.compressByQuality(resource,1024 * 120L)
                        }
                    })

        }
    }

    override fun giveawayGiftCardSuccess() {

        // Without WeChat installed, the share cannot be sent, so the user only gets a message.
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.webpageUrl = "http://www.shop.example"
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_USER_NAME"
            miniProgramObj.miniprogramType = 0
            // If cardShareId is null, string interpolation puts the text "null" into the path.
            miniProgramObj.path = "pages/mallModule/giftCard/receive/index?id=${mCardDetail?.cardShareId}"
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = getString(R.string.gift_card_handsel_msg)
            msg.description = "示例商城"
            val placeholder = BitmapFactory.decodeResource(resources, R.mipmap.placeholder_rectangle)
            val thumb = Bitmap.createScaledBitmap(placeholder,200,200,true)
            // The placeholder is scaled to 200x200 and compressed under the same 122880-byte cap.
            // The true flag lets the compressor recycle the scaled source.
            val thumbBmp = ImageUtils.compressByQuality(thumb,1024 * 120L,true)
            // If the card image has not finished loading, the placeholder thumbnail is used
            // instead.
            if (mShareImage == null){
                msg.thumbData = ConvertUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG)
            }else {
                msg.thumbData = ConvertUtils.bitmap2Bytes(mShareImage, Bitmap.CompressFormat.JPEG)
            }
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID")
            val req = SendMessageToWX.Req()
            req.transaction = "shareGiftToMiniProgram"
            req.scene = SendMessageToWX.Req.WXSceneSession
            req.message = msg
            // Recycling is safe at this point because thumbData already holds the encoded bytes.
            thumbBmp.recycle()
            api.sendReq(req)
        } else {
            showMessage(getString(R.string.go_weixin_failed))
        }
    }

    /**
     * greenrobot EventBus delivers this method on the main thread because of its name. Only a
     * successful share closes the screen, so after a failure the user can try again.
     */
    fun onEventMainThread(event: EventShareGiftCardSuccess?) {
        event?.let {
            showMessage(getString(if (it.success) R.string.handsel_success else R.string.handsel_fail))
            if (event.success)finish()
        }

    }

    override fun initializeDependencyInjector() {
        DaggerHandselGiftCardComponent.builder()
                .dataRepositoryComponent((application as MyApplication).repositoryComponent)
                .handselGiftCardModule(HandselGiftCardModule(this))
                .build()
                .inject(this)
    }

    override fun showLoading() = MyDialogUtils.showLoadingDialog(this, getString(R.string.loading))


    override fun hideLoading() {
        MyDialogUtils.closeLoadingDialog()
    }

    /**
     * Empty messages are dropped, and the type argument is ignored.
     */
    override fun showMessage(msg: String, type: Int) {
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg)
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            titlebar.leftImageButton.id -> finish()
            cn.taltatix.app.xfsg.xfsgapp.R.id.tv_gift_now -> {
                val request = GiveawayGiftCardRequest(
                        mCardDetail?.cardShareId, et_card_msg.text.toString().trim())
                mPresenter.giveawayGiftCard(request)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The counter shows the current length. For example, typing "hello" shows 5/200, and a
        // null Editable would show null/200.
        tv_input_count.text = "${s?.length}/200"
    }

    override fun onDestroy() {
        // The bitmap is recycled and cleared so that a later read cannot touch a recycled bitmap.
        mShareImage?.let {
            mShareImage?.recycle()
            mShareImage = null
        }
        et_card_msg?.removeTextChangedListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val INTENT_KEY_CARD_DETAIL = "cardDetail"
    }
}
