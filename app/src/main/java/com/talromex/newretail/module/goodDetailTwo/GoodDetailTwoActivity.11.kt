package com.talromex.newretail.module.goodDetailTwo

import android.view.View
import android.widget.TextView
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.BussinessUtil
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener,
        WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    private lateinit var mWXUtils: WXUtils
    private lateinit var fileName: String
    private var business: Business? = null


    /**
     * Index 0 shares a mini-program card at once; any other index starts an asynchronous
     * code-picture download that reports back through PictureDownLoadSuccessful.
     */
    internal fun miNiShare(index: Int) {
        val page: String = this.getPage(index)
        val url: String = this.getImageUrl()
        if (index == 0) {
            val titles: String = this.getTitles()
            val description: String = this.getDescription()
            this.mWXUtils.shareMiniProgramObject(page, url, 0, titles, description)
        } else {
            this.showLoading()
            val scene: String = this.getScene()
            // Kept in a field so the file name is still known when the download callback arrives.
            this.fileName = BussinessUtil.getId() + ".png"
            // The listener is registered before getToken so the download callback reaches this
            // activity.
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this)
            WXMiNiProjectCodeShareUtils.getInstance().getToken(page, scene, url, this.fileName)
        }
    }

    private fun getPage(index: Int): String {
        return if (index == 0) {
            if (this.business === Business.GRAB) {
                String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?activityId=%1\$s&productId=%2\$s&type=%3\$s", mPresenter.data.activityProduct.activityId, mPresenter.data.activityProduct.productId, "secondkill")
            } else if (this.business === Business.TEAM) {
                String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1\$s&type=%2\$s", mPresenter.goodId, "group")
            } else {
                if (mPresenter.deliveryProduct != null) {
                    val deliveryProduct: DeliveryLimitCateProductBean? = mPresenter.deliveryProduct
                    // act is 1 when the delivery product has a valid distribution activity id,
                    // otherwise 0.
                    String.format("pages/mallModule/goods/deliveryGoodsDetail/index?id=%1\$s&act=%2\$s", deliveryProduct?.id, if (TextUtil.isValid(deliveryProduct?.distributionActivityId)) 1 else 0)
                } else {
                    String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1\$s&type=%2\$s", mPresenter.goodId, "normal")
                }
            }
        } else {
            if (this.business === Business.GRAB) {
                "pages/mallModule/activity/seckill/seckill"
            } else {
                "pages/mallModule/goods/goodsDetail/goodsDetail"
            }
        }
    }

    /**
     * Example: goodId 123 in a team purchase gives "123,group"; seckill always sends "noId".
     */
    private fun getScene(): String {
        return if (this.business === Business.GRAB) {
            "noId"
        } else if (this.business === Business.TEAM) {
            "${mPresenter.goodId},group"
        } else {
            "${mPresenter.goodId},normal"
        }
    }

    /**
     * Precedence: the first product picture, then the team or seckill share picture (returned at
     * once when valid), then the delivery product's share picture, which overrides without a
     * validity check. "demo" remains only when none applies.
     */
    private fun getImageUrl(): String {
        var url = "demo"
        if (mPresenter.data.productPictures != null && mPresenter.data.productPictures.size > 0) {
            val data: DetailsProductPictureDTO = mPresenter.data.productPictures[0] as DetailsProductPictureDTO
            if (TextUtil.isValid(data.url)) {
                url = data.url
            }
        }
        if (this.business === Business.TEAM && mPresenter.spellGroupData != null) {
            if (TextUtil.isValid(mPresenter.spellGroupData.sharePicture)) {
                url = mPresenter.spellGroupData.sharePicture
                return url
            }
        }
        if (this.business === Business.GRAB && mPresenter.data.activityProduct != null) {
            if (TextUtil.isValid(mPresenter.data.activityProduct.sharePicture)) {
                url = mPresenter.data.activityProduct.sharePicture
                return url
            }
        }
        if (mPresenter.deliveryProduct != null) {
            url = mPresenter.deliveryProduct!!.sharePicture
        }
        return url
    }

    private fun getTitles(): String {
        var titles: String = this.getString(R.string.app_name)
        if (this.business === Business.TEAM) {
            if (mPresenter.spellGroupData != null && mPresenter.spellGroupData.productName != null) {
                var num = 0
                num = if (mPresenter.spellGroupData.joinMemberCount != null) {
                    mPresenter.spellGroupData.joinMemberCount
                } else {
                    0
                }

                // A null join count counts as 0. Example: 5 members needed, 3 joined, gives
                // "仅剩2人…".
                val teamMemberCount: Int = mPresenter.spellGroupData.teamMemberCount.toInt() - num
                titles = "仅剩$teamMemberCount" + "人，我" + BigDecimalUtils.forMate(mPresenter.spellGroupData.teamMemberPrice) + "元拼了" + mPresenter.spellGroupData.productName
            }
        } else if (this.business === Business.GRAB) {
            if (mPresenter.data.activityProduct != null && mPresenter.data.activityProduct.productName != null) {
                // The price is read from the shown TextView, so this must run after the view is
                // filled.
                titles = findViewById<TextView>(R.id.tv_activity_price).getText().toString() + "元-" + mPresenter.data.activityProduct.productName
            }
        } else if (mPresenter.data != null && mPresenter.data.name != null) {
            titles = findViewById<TextView>(R.id.tv_express_price).getText().toString() + "元-" + mPresenter.data.name
        }
        return titles
    }


    private fun getDescription(): String {
        var des: String = this.getString(R.string.good_goods)
        // The fallback text is the good_goods template with the app name filled in.
        des = String.format(des, this.getString(R.string.app_name))
        if (this.business === Business.TEAM) {
            if (mPresenter.spellGroupData != null && mPresenter.spellGroupData.description != null) {
                des = mPresenter.spellGroupData.description
            }
        } else if (mPresenter.data != null && mPresenter.data.description != null) {
            des = mPresenter.data.description
        }
        return des
    }

    /**
     * 分享类型
     */
    private fun getShareType(): Constant.ShareType {
        // A null business falls through to normal.
        return if (this.business === Business.GRAB) {
            Constant.ShareType.secondKill
        } else {
            if (this.business === Business.TEAM) Constant.ShareType.group else Constant.ShareType.normal
        }
    }


}
