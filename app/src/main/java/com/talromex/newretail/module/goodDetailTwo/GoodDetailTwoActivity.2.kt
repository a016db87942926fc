package com.talromex.newretail.module.goodDetailTwo

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.module.gooddetail.adapter.PictureDetailAdapter
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView
import com.talromex.newretail.view.popupwindow.GroupConfirmPopupView
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView
import java.util.ArrayList

import javax.inject.Inject

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

class GoodDetailTwoActivity : BaseSwipeBackActivity()
    , GoodDetailTwoContract.View
    , View.OnClickListener
    , WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private lateinit var mDeliveryShoppingAdapter: DeliveryShoppingCartV2Adapter
    private var business: Business? = null

    private lateinit var pictureDetailAdapter: PictureDetailAdapter
    private lateinit var mSharePopupView: ShareBottomPopupView
    private lateinit var mConfirmPopupView: CommonConfirmPopupView
    private lateinit var mLocatConfirmPopupView: CommonConfirmPopupView
    private lateinit var mGroupConfirmPopupView: GroupConfirmPopupView


    private var mDeliveryShoppingCartList: ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>
            = ArrayList()
    private lateinit var mBehavior: BottomSheetBehavior<RelativeLayout>


    override fun initalizeViews() {
        mGroupConfirmPopupView = GroupConfirmPopupView(this)
        mGroupConfirmPopupView.setOnSingleConfirmPopupViewListener(GroupConfirmListener())

        mSharePopupView = ShareBottomPopupView(this)
        mSharePopupView.setOnShareListener(ShareListener(this))

        mConfirmPopupView = CommonConfirmPopupView(this)
        mConfirmPopupView.setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener {
            override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                // Confirming here clicks btn_confirm, so this popup runs that button's own click
                // handling instead of duplicating it.
                findViewById<Button>(R.id.btn_confirm).performClick()
            }
        })

        mLocatConfirmPopupView = CommonConfirmPopupView(this)
        mLocatConfirmPopupView.setOnConfirmClickListener(object : CommonConfirmPopupView.OnConfirmClickListener {
            override fun onConfirmClick(popupView: CommonConfirmPopupView) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Request code 0. The result of the location settings screen comes back to this
                // activity.
                startActivityForResult(intent, 0) //此为设置完成后返回到获取界面
                popupView.dismiss()
            }
        })

        // When business is null no branch runs, and only the EXPRESS branch assigns
        // mDeliveryShoppingAdapter and mBehavior. For any other value, reading them throws because
        // they are lateinit.
        business?.let { it ->
            when (it) {
                Business.EXPRESS -> {

                    // Delivery goods: show the delivery info and the cart button group
                    findViewById<LinearLayout>(R.id.ll_express_info).also { view ->
                        view.visibility = View.VISIBLE
                    }

                    findViewById<CoordinatorLayout>(R.id.coordinatorLayout).also { view ->
                        view.visibility = View.VISIBLE
                    }
                    findViewById<View>(R.id.rl_delivery_bottom_button_group).also { view ->
                        view.visibility = View.VISIBLE
                    }
                    // The delivery button group replaces the generic bottom group, so only one of
                    // the two is ever visible.
                    findViewById<View>(R.id.ll_bottom_btn_group).also { view ->
                        view.visibility = View.GONE
                    }

                    // Delivery shopping cart list
                    mDeliveryShoppingAdapter = DeliveryShoppingCartV2Adapter(mDeliveryShoppingCartList)
                    mDeliveryShoppingAdapter.setOnShoppingCartAdapterListener(object : DeliveryShoppingCartV2Adapter.OnShoppingCartAdapterListener {
                        // Left empty because count changes arrive through the plus and minus child
                        // clicks below.
                        override fun onItemCountChange(count: Int, position: Int, item: DeliveryLimitShoppingCartGoodsBean) {
                        }

                        override fun onCheckboxChange(buttonView: CompoundButton, data: DeliveryLimitShoppingCartGoodsBean, isChecked: Boolean) {
                            val storeDTO = StoreDTOUtils.getInstance().storeDTO
                            // Without a store the checkbox change is not sent, so the cart on the
                            // server keeps its old selection.
                            if (storeDTO != null) {
                                // The count stays at the current productNum, so only the selected
                                // flag changes.
                                val product = AddGoodsToDeliveryShoppingCartRequest.Product(data.productNum,
                                        data.productId,
                                        data.distributionActivityId,
                                        isChecked,
                                        data.shopProductId)
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                        }
                    })
                    // Plus / minus change the count, any other child opens the goods detail
                    mDeliveryShoppingAdapter.setOnItemChildClickListener { adapter, view, position ->
                        val multipleItem = adapter.getItem(position) as ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>?
                        val goodsBean = multipleItem!!.t as DeliveryLimitShoppingCartGoodsBean

                        // Built on every child click but used only when opening the detail screen.
                        val bean = DeliveryLimitCateProductBean(null)
                        bean.description = ""
                        bean.distributionActivityId = goodsBean.distributionActivityId
                        bean.id = goodsBean.shopProductId//shop_product_Id
                        bean.productId = goodsBean.productId
                        bean.endTime = goodsBean.endTime
                        bean.startTime = goodsBean.startTime
                        bean.productName = goodsBean.name
                        bean.originalPrice = goodsBean.originalPrice
                        bean.distributionPrice = goodsBean.distributionPrice
                        bean.distributionPrice = goodsBean.distributionPrice

                        // Starts with the current count and selection. The plus and minus branches
                        // overwrite only the count.
                        val product = AddGoodsToDeliveryShoppingCartRequest.Product(goodsBean.productNum,
                                goodsBean.productId,
                                goodsBean.distributionActivityId,
                                goodsBean.selected,
                                goodsBean.shopProductId)
                        when (view.id) {
                            R.id.iv_minus -> {
                                // No lower bound is checked here, so from a count of 1 this sends
                                // 0.
                                product.count = goodsBean.productNum - 1
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                            R.id.iv_add -> {
                                product.count = goodsBean.productNum + 1
                                mPresenter.updateToDeliveryShoppingCart(product)
                            }
                            else -> {
                                // Opens the detail screen again for the tapped cart item, always
                                // in EXPRESS mode.
                                IntentStart.IntentStart().startGoodDetailActivity(this, bean, goodsBean.productId, Business.EXPRESS)
                            }
                        }
                    }
                    findViewById<RecyclerView>(R.id.rv_shopping_cart).layoutManager = LinearLayoutManager(this)
                    findViewById<RecyclerView>(R.id.rv_shopping_cart).adapter = mDeliveryShoppingAdapter
                    // setEmptyView must run before emptyView is read on the next line, or
                    // emptyView is null there.
                    mDeliveryShoppingAdapter.setEmptyView(R.layout.empty_view, findViewById(R.id.rv_shopping_cart))
                    mDeliveryShoppingAdapter.emptyView.findViewById<ImageView>(R.id.order_bill_no_data).setBackgroundResource(R.mipmap.shopping_car_no_data)

                    // Cart bottom sheet, collapsed with no peek height
                    mBehavior = BottomSheetBehavior.from<RelativeLayout>(findViewById(R.id.rl_shopping_cart))
                    // With a peek height of 0 the collapsed sheet is fully off screen and shows
                    // only when expanded.
                    mBehavior.peekHeight = 0
                    mBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                    // Dim the content behind the sheet while it is open
                    mBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        // Every state other than collapsed, including dragging and settling, hides
                        // share and shows the dimming layer.
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    findViewById<TextView>(R.id.share).visibility = View.VISIBLE
                                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.GONE
                                }
                                else -> {
                                    findViewById<TextView>(R.id.share).visibility = View.GONE
                                    findViewById<FrameLayout>(R.id.fl_content).visibility = View.VISIBLE
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // The alpha grows with slideOffset up to 40% black. At an offset of
                            // 1.0 it is 255 × 0.4 = 102, and at 0.5 it is 51.
                            findViewById<FrameLayout>(R.id.fl_content)
                                    .setBackgroundColor(Color.argb((slideOffset * 255.0 * 0.4).toInt(), 0, 0, 0))
                        }
                    })

                    // Screen height minus 80dp. For example, on a 1920 px screen at density 3 that
                    // is 1920 − 240 = 1680 px. The sheet area then gets 80% of it, 1344 px.
                    val height: Double = ((ScreenUtils.getScreenHeight() - SizeUtils.dp2px(80f)).toDouble())
                    val layoutParams = findViewById<CoordinatorLayout>(R.id.coordinatorLayout).layoutParams
                    layoutParams.height = (height*0.8).toInt()
                }
                // GRAB shows the activity info with the default theme. Only TEAM recolours it.
                Business.GRAB -> {
                    // Activity goods info
                    findViewById<LinearLayout>(R.id.lly_activity_goods_info).also { view ->
                        view.visibility = View.VISIBLE
                    }
                }
                Business.TEAM -> {
                    // Activity goods info
                    findViewById<LinearLayout>(R.id.lly_activity_goods_info).also { view ->
                        view.visibility = View.VISIBLE
                    }

                    // Group buying uses the green theme
                    findViewById<LinearLayout>(R.id.lly_info).also { view ->
                        view.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_5_color_green)
                    }

                    // tv_activity_sell_count is recoloured here and given a left drawable further
                    // down.
                    findViewById<TextView>(R.id.tv_activity_sell_count).also { view ->
                        view.textColor = Color.parseColor("#1DA862")
                    }
                    findViewById<TextView>(R.id.tv_time_count_title).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.tv_time_over).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }

                    findViewById<TextView>(R.id.group_hour).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.group_minute).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }
                    findViewById<TextView>(R.id.group_second).also { view ->
                        view.textColor = Color.parseColor("#008341")
                    }

                    findViewById<TextView>(R.id.tv_good_desc).also { view ->
                        view.textColor = Color.parseColor("#00C562")
                    }
                    findViewById<TextView>(R.id.tv_activity_sell_count).also { view ->
                        drawLeft(view, ContextCompat.getDrawable(this, R.mipmap.ic_team_count)!!)
                    }
                }
                else -> {
                }
            }
        }

        // Runs for every business type, including null. It reads the presenter's lists, so
        // mPresenter must be injected before initalizeViews.
        pictureDetailAdapter = PictureDetailAdapter(this, mPresenter.imageDetailList, mPresenter.viewsMap)
        val myLinearLayoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = myLinearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = pictureDetailAdapter
    }

}
