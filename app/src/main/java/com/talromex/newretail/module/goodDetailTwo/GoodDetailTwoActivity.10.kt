package com.talromex.newretail.module.goodDetailTwo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.Constant
import com.talromex.newretail.model.ShareData
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.utils.FileUtils
import com.talromex.newretail.utils.PhotoUtils
import com.talromex.newretail.utils.ResourceUrlutil
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils
import java.net.URL
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    private var business: Business? = null

    private lateinit var fileName: String

    private lateinit var mWXUtils: WXUtils

    private var storeDTO: StoreDTO? = null

    /**
     * Runs the download and merge on a new thread, because URL.openStream blocks on the network
     * and decoding can be slow.
     */
    override fun success(imageUrl: String) {
        val path = FileUtils.getUrlByFileName("bichooser", fileName)
        val task =
            Thread(Runnable {
                var bitmap: Bitmap? = null

                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            val url = URL(imageUrl)
                            val inputStream = url.openStream()
                            bitmap = BitmapFactory.decodeStream(inputStream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The bitmap is still null when the URL is invalid, the resource check fails,
                // decoding fails or any exception is thrown. Each case reports a share failure and
                // stops.
                if (bitmap == null) {
                    showMessage(getString(R.string.share_fail), 0)
                    hideLoading()
                    return@Runnable
                }

                val screenW = DensityUtil.getScreenW(this)
                // Scales to the screen width and keeps the aspect ratio. For example, an 800x600
                // picture on a 1080-wide screen becomes 1080x810 (600*1080/800). Multiplying
                // before dividing keeps the integer result exact.
                bitmap = Bitmap.createScaledBitmap(bitmap, screenW, bitmap.height * screenW / bitmap.width, true)
                // The code picture is read from the saved file at the same path and sized to the
                // scaled product width.
                var bitmap_code = PhotoUtils.getBitmapFromFile(path, bitmap!!.width)

                try {
                    val compressSizeBitmap = bitmap

                    val shareData = ShareData()
                    shareData.shareType = getShareType()
                    shareData.title = getTitles()
                    shareData.description = getDescription()
                    shareData.salePrice = getSellPrice()
                    shareData.originalPrice = getOriginalPrice()
                    shareData.saveImageUrl = path
                    shareData.groupNUmber = getGroupNumber()
                    // merges the product picture with the code picture and returns the saved file path
                    val sharePath = PhotoUtils.getmergeBitmap(this, compressSizeBitmap, bitmap_code!!, shareData)
                    // Both bitmaps are recycled once the merge has written its file, so neither
                    // may be used after this point.
                    PhotoUtils.recyclerBitmap(compressSizeBitmap)
                    PhotoUtils.recyclerBitmap(bitmap_code)
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), sharePath, 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showMessage(getString(R.string.share_fail), 0)
                }

                // Reached after both a successful share and a caught exception, so loading is
                // always hidden on these paths.
                hideLoading()
            })
        task.start()
    }


    /**
     * Called when the code picture could not be downloaded. It ends the loading state just as the
     * failure path in success does.
     */
    override fun fail() {
        showMessage(getString(R.string.share_fail), 0)
        hideLoading()
    }

    /**
     * 普通分享
     */
    private fun normalShare(flag: Int) {
        //门店id
        val storeId =
            if (mPresenter.data.activityProduct != null)
                mPresenter.data.activityProduct.storeId
            else {
                // Uses the activity product's store if there is one, otherwise the current store,
                // otherwise an empty id.
                if (StoreDTOUtils.getInstance().storeDTO != null) StoreDTOUtils.getInstance().storeDTO.id!!.toString() else ""
            }
        // Without a store id the share URL cannot be built, so nothing is shared and no message is
        // shown.
        if (TextUtils.isEmpty(storeId)) {
            return
        }
        val app_name = getString(R.string.app_name)
        //详情地址
        if (business == Business.TEAM) {
            // Any missing field needed for the URL ends the share silently.
            if (mPresenter.spellGroupData == null) {
                return
            }
            if (mPresenter.spellGroupData.productId == null) {
                return
            }
            if (mPresenter.spellGroupData.productDetails == null) {
                return
            }
            if (mPresenter.spellGroupData.productDetails.business == null) {
                return
            }
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/goodsDetails?storeid=%s&productid=%s&collageid=%s&detailType=%s&projectname=%s&business=%s", storeId,
                mPresenter.spellGroupData.productId, mPresenter.goodId, Constant.GoodDetailType.collage.toString(), "XF".toLowerCase(), mPresenter.spellGroupData.productDetails.business.toString())
            // The share title is the price shown on screen, then "元-", then the product name.
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_activity_price).text.toString() + "元-" + mPresenter.spellGroupData.name), String.format(shareFormart, app_name), mPresenter.spellGroupData.picture)
        } else if (business == Business.GRAB) {
            //抢购
            if (mPresenter.data.activityProduct == null) {
                return
            }
            if (mPresenter.data.activityProduct.startTime == null) {
                return
            }
            if (mPresenter.data.activityProduct.endTime == null) {
                return
            }
            if (mPresenter.data == null) {
                return
            }
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/shareGrab?storeid=%s&starttime=%s&endtime=%s&projectname=%s", storeId,
                mPresenter.data.activityProduct.startTime, mPresenter.data.activityProduct.endTime, "XF".toLowerCase())
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_activity_price).text.toString() + "元-" + mPresenter.data.name), String.format(shareFormart, app_name), mPresenter.data.imageUrl)
        } else if (business == Business.EXPRESS) {
            //普通
            if (mPresenter.data == null) {
                return
            }
            if (mPresenter.data.business == null) {
                return
            }
            val shareFormart = getString(R.string.good_goods)
            val url = String.format("http://shop.retail.example/newretail-admin/#/goodsDetails?storeid=%s&productid=%s&detailType=%s&projectname=%s&business=%s", storeId,
                mPresenter.goodId, Constant.GoodDetailType.normal.toString(), "XF".toLowerCase(), mPresenter.data.business.toString())
            // Uses the express price view, not the activity price view.
            mWXUtils.shareUrl(flag, url, (findViewById<TextView>(R.id.tv_express_price).text.toString() + "元-" + mPresenter.data.name), String.format(shareFormart, app_name), mPresenter.data.imageUrl)
        }
    }
}
