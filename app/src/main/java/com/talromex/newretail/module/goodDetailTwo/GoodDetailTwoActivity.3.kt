package com.talromex.newretail.module.goodDetailTwo

import android.Manifest
import android.content.Intent
import android.os.Build
import android.support.design.widget.BottomSheetBehavior
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.taltatix.app.xfsg.xfsgapp.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.QueryComment
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter
import com.talromex.newretail.module.system.PermissionsActivity
import com.talromex.newretail.utils.PermissionsChecker
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.ToastShowUtils
import com.talromex.newretail.utils.helper.showPopup
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.utils.wechart.WXUtils
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView
import com.lxj.xpopup.XPopup
import java.math.BigDecimal
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    /**
     * Chooses what happens on return from another screen: a store query when true, the store list
     * when false.
     */
    var toBuy = false

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private var activityName: String? = null

    private var activityPrice: String? = null

    var isCheckAllSpellGroup: Boolean = false

    /**
     * 左侧浮窗
     */
    private var mFloatImagePopupWindowLeft: FloatImagePopupWindow? = null
    /**
     * 右侧浮窗
     */
    private var mFloatImagePopupWindow: FloatImagePopupWindow? = null
    /**
     * 左侧浮窗图片
     */
    private lateinit var mLeftBannerDTO: BannerDTO
    /**
     * 右侧侧浮窗图片
     */
    private lateinit var mRightBannerDTO: BannerDTO

    private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
    /**
     * 请求码
     */
    private val REQUEST_CODE = 0

    /**
     * 权限检查类
     */
    private var mPermissionsChecker: PermissionsChecker? = null
    /**
     * 微信api
     */
    private lateinit var mWXUtils: WXUtils
    /**
     * 分享视图
     */
    private lateinit var mSharePopupView: ShareBottomPopupView

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_more->{
                // Set the flag before joinGroup so that call sees the view-all request.
                isCheckAllSpellGroup = true
                joinGroup(null,null)
            }
            com.talromex.newretail.R.id.top_back -> finish()
            R.id.back -> finish()
            R.id.share -> {//分享
                // Sharing goes through WeChat, so without it only a message is shown.
                if (!mWXUtils.wxIsInstalled(this)) {
                    showMessage(getString(com.talromex.newretail.R.string.not_installed_wx), 0)
                    return
                }
                XPopup.Builder(this).asCustom(mSharePopupView).show()
            }
            /**
             * 更多门店, 跳转门店列表
             */
            com.talromex.newretail.R.id.tv_more_store -> {
                // Runtime location and phone-state permissions apply only from API 23; below that
                // they are granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // mPermissionsChecker must be set before this tap, or the !! throws.
                    if (mPermissionsChecker!!.lacksPermissions(*PERMISSIONS)) {
                        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, *PERMISSIONS)
                    } else {
                        skipStoreList()
                    }
                } else {
                    skipStoreList()
                }
            }
            R.id.btn_confirm -> confirmClick()

            R.id.fl_content -> {
                // Tapping the content only collapses an expanded sheet; rl_gift below toggles it
                // both ways.
                if (mBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.tv_view_more_comment -> {
                var comment = QueryComment()
                comment.queryType = QueryComment.QueryType.procductId
                comment.value = mPresenter.data.id
                IntentStart.IntentStart().startViewAllCommentActivity(this, comment)
            }
            R.id.iv_delete -> {
                var deleteIds = StringBuffer()
                mDeliveryShoppingAdapter.data.forEach { item ->
                    if (!item.isHeader && item.t!=null && item.t.selected) {
                        deleteIds.append(item.t.id)
                        deleteIds.append(",")
                    }
                }
                // Drop the trailing comma, so "3,7," becomes "3,7". With nothing selected the
                // presenter gets an empty string.
                if (deleteIds.isNotEmpty()) {
                    deleteIds = deleteIds.deleteCharAt(deleteIds.length - 1)
                }
                mPresenter.removeShoppingCartItemByProductIds(deleteIds.toString())
            }
            R.id.rl_go_create_order -> {
                // Creating an order needs a logged-in member; without one the login screen opens
                // and nothing else runs.
                if (mPresenter.user == null || mPresenter.user?.member == null) {
                    IntentStart.IntentStart().startLoginActivity()
                    return
                }
                var tvTotalPrice = findViewById<TextView>(com.talromex.newretail.R.id.tv_total_price).text.toString()
                // The total-price text must be a plain decimal such as "12.50"; BigDecimal throws
                // NumberFormatException on an empty string or on a currency sign.
                var totalPrice = BigDecimal(tvTotalPrice)
                if (mDeliveryShoppingAdapter.data == null || mDeliveryShoppingAdapter.data.size == 0) {//购物车为空
                    ToastShowUtils.getInstance().showToastMsg("购物车商品为空，无法创建订单")
                    return
                }
                IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(this, totalPrice, mDeliveryShoppingAdapter.data as ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>, StoreDTOUtils.getInstance().expressStoreDTO.id!!.toString(),activityName,activityPrice)
            }
            com.talromex.newretail.R.id.rl_gift -> {
                if (mBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.iv_goods_add -> {
                // Taps are ignored until the add-to-cart animation has finished. The flag starts
                // false, so something must set it before the first add works.
                if (!isAddToCarAnimationFinish)
                    return
                if (mPresenter.deliveryProduct == null)
                    return
                val deliveryProduct = mPresenter.deliveryProduct
                val productId = deliveryProduct?.productId
                val activityId = deliveryProduct?.distributionActivityId
                // Each tap adds a quantity of 1.
                val product = AddGoodsToDeliveryShoppingCartRequest.Product(1, productId, activityId, true, deliveryProduct?.id)
                mPresenter.addToDeliveryShoppingCart(product)
            }

            R.id.iv_float_left -> {
                // The float window and its banner must both be set before this view is tapped; the
                // !! or lateinit access throws otherwise.
                showPopup(this@GoodDetailTwoActivity, mFloatImagePopupWindowLeft!!, mLeftBannerDTO)
            }
            R.id.iv_float -> {
                showPopup(this@GoodDetailTwoActivity, mFloatImagePopupWindow!!, mRightBannerDTO)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the permission screen closes this page. Any other result, including
        // one for a different request, continues to the store query or the store list.
        if (requestCode == REQUEST_CODE && resultCode == 1) {//权限申请页面
            finish()
        } else {
            // toBuy is cleared on first use, so only one return re-queries the store list; later
            // returns open the store list.
            if (toBuy) {
                toBuy = false
                mPresenter.queryStoreList()
            } else {
                skipStoreList()
            }
        }
    }

    private lateinit var mBehavior: BottomSheetBehavior<RelativeLayout>
    private lateinit var mDeliveryShoppingAdapter: DeliveryShoppingCartV2Adapter

    private var isAddToCarAnimationFinish = false

}
