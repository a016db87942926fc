package com.talromex.newretail.module.goodDetailTwo

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean
import com.talromex.newretail.model.DeliveryShoppingCartItemV2Bean
import com.talromex.newretail.model.ShoppingCartMultipleItem
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import java.math.BigDecimal
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    private var activityName: String? = null
    private var activityPrice: String? = null
    private lateinit var mDeliveryShoppingAdapter: DeliveryShoppingCartV2Adapter
    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    private var mDeliveryShoppingCartList = ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>()
    private var mTotalPrice: BigDecimal = BigDecimal.ZERO

    // Fills the delivery cart list, the discount hints, the totals and the delivery fee views.
    override fun queryDeliveryShoppingCartSuccess(response: QueryDeliveryShoppingCartV2Response) {

        mTotalPrice = response.allPrice ?: BigDecimal.ZERO
        // The list is cleared first so repeated responses don't stack duplicate rows.
        mDeliveryShoppingCartList.clear()

        var buyNum = 0
        var usedNum = 0
        if (response.items != null && !response.items.isEmpty()) {

            // The first group without an activity decides whether the reduction hints are shown
            for (shopCart in response.items.indices) {
                // The cast throws ClassCastException if an entry is not a
                // DeliveryShoppingCartItemV2Bean.
                val deliveryShoppingCartItemV2Bean = response.items[shopCart] as DeliveryShoppingCartItemV2Bean
                if (deliveryShoppingCartItemV2Bean.activityId != null) {
                    // Hints are hidden here only when every group has an activityId, because the
                    // loop reaches the last index only without hitting either break.
                    if (shopCart == response.items.size - 1) {
                        findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
                        mDeliveryShoppingAdapter.setHasReduction(false)
                    }
                } else if (deliveryShoppingCartItemV2Bean.activityList != null&&deliveryShoppingCartItemV2Bean.activityList!!.size>0) {
                    findViewById<TextView>(R.id.tv_detail_tips).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_detail_tip).visibility = View.VISIBLE
                    mDeliveryShoppingAdapter.setHasReduction(true)
                    break
                } else {
                    findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
                    mDeliveryShoppingAdapter.setHasReduction(false)
                    break
                }
            }

            for (deliveryShoppingCart in response.items) {
                // A header row goes in before each group's goods so the adapter can show the goods
                // under their activity.
                mDeliveryShoppingCartList.add(ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>(true, deliveryShoppingCart.activityType, deliveryShoppingCart.activityName))
                if (deliveryShoppingCart.items != null && !deliveryShoppingCart.items!!.isEmpty()) {
                    for (child in deliveryShoppingCart.items!!) {
                        mDeliveryShoppingCartList.add(ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>(child))
                        // The badge count includes unselected goods; usedNum counts only selected
                        // ones.
                        buyNum +=child.productNum
                        if (child.selected) {
                            usedNum +=child.productNum
                        }
                    }
                }
                // Every group that qualifies rewrites the same two hint views and
                // activityName/activityPrice, so the last qualifying group in the list decides
                // what is shown.
                if (deliveryShoppingCart.activityId == null&& deliveryShoppingCart.activityList!=null&&deliveryShoppingCart.activityList!!.size>0) {
                    if (deliveryShoppingCart.nextDiscountDTO == null && deliveryShoppingCart.discountDTO!=null) {
                        // stripTrailingZeros plus toPlainString turns a discount of 5.00 into "5",
                        // giving "已减5元".
                        var hint = "已减"+deliveryShoppingCart.discountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).text =hint
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.nextDiscountDTO != null&&deliveryShoppingCart.discountDTO == null) {
                        // For example, description 50, discount 10.00 and disparity 12.50 give
                        // "满50减10,还差12.5元".
                        var hint ="满"+deliveryShoppingCart.nextDiscountDTO!!.description?.stripTrailingZeros()?.toPlainString()+"减"+deliveryShoppingCart.nextDiscountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+",还差"+deliveryShoppingCart.nextDiscountDTO!!.disparity?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).setText(hint)
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.nextDiscountDTO != null && deliveryShoppingCart.discountDTO != null){
                        var hint =  "已减"+deliveryShoppingCart.discountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元，再买"+deliveryShoppingCart.nextDiscountDTO!!.disparity?.stripTrailingZeros()?.toPlainString()+"元减"+deliveryShoppingCart.nextDiscountDTO!!.discount?.stripTrailingZeros()?.toPlainString()+"元"
                        findViewById<TextView>(R.id.tv_detail_tips).setText(hint)
                        findViewById<TextView>(R.id.tv_detail_tip).text=hint
                    }

                    if (deliveryShoppingCart.discountDTO != null){
                        activityName ="满"+deliveryShoppingCart.discountDTO!!.description+"-"+deliveryShoppingCart.discountDTO!!.discount
                        activityPrice ="${deliveryShoppingCart.discountDTO!!.discount}"
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_detail_tips).visibility = View.GONE
            findViewById<TextView>(R.id.tv_detail_tip).visibility = View.GONE
        }
        mDeliveryShoppingAdapter.notifyDataSetChanged()

        if (buyNum < 1) {
            findViewById<TextView>(R.id.tv_shopping_cart_count).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_shopping_cart_count).visibility = View.VISIBLE
            var number: Int = buyNum
            // The badge is capped, so 150 items show as "99".
            if (number >= 99) {
                number = 99
            }
            findViewById<TextView>(R.id.tv_shopping_cart_count).text ="${number}" + ""
        }

        findViewById<TextView>(R.id.tv_detail_total_choose).text ="当前已勾选${usedNum}件商品"

        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // ZERO.
        if (mTotalPrice.compareTo(BigDecimal.ZERO)==0){
            findViewById<TextView>(R.id.tv_total_price).text = "0"
        }else{
            findViewById<TextView>(R.id.tv_total_price).text =  "${BigDecimalUtils.forMate(mTotalPrice)}"
        }

        if (mPresenter.baseDistributionFeeDTO != null) {

            val baseDistributionFeeDTO = mPresenter.baseDistributionFeeDTO
            val freeFare = baseDistributionFeeDTO.freeFare

            var takeoutFare = if (baseDistributionFeeDTO.takeoutFare == null) {
                BigDecimal.ZERO
            } else {
                baseDistributionFeeDTO.takeoutFare
            }

            findViewById<TextView>(R.id.tv_delivery_fee).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_delivery_fee_des).visibility = View.VISIBLE
            // setScale(0) with no rounding mode needs a whole-number fee; a fractional one throws
            // ArithmeticException.
            findViewById<TextView>(R.id.tv_delivery_fee).text = "(另需" + "${BigDecimalUtils.forMate(baseDistributionFeeDTO.baseFare ?: BigDecimal.ZERO)!!.setScale(0).toString()}" + "元配送费)"

            // takeoutFare acts as the minimum order. Below it, checkout is disabled and dimmed and
            // shows the shortfall, e.g. 20 − 15.5 = 4.5.
            if (takeoutFare!!.compareTo(mTotalPrice) > 0) {
                findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = false
                findViewById<RelativeLayout>(R.id.rl_go_create_order).alpha=0.5f
                findViewById<TextView>(R.id.tv_go_check).text = getString(R.string.delivery_condition_with_money, "${BigDecimalUtils.forMate(takeoutFare.subtract(mTotalPrice)).stripTrailingZeros().toPlainString()}")
            }else{
                findViewById<RelativeLayout>(R.id.rl_go_create_order).alpha=1f
                findViewById<TextView>(R.id.tv_go_check).text = getString(R.string.go_to_check)
                findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = true
            }

            if (freeFare!=null){
                findViewById<TextView>(R.id.tv_delivery_fee_des).text ="满"+freeFare.stripTrailingZeros().toPlainString()+"元免配送费"
                // Once the total reaches freeFare (equal counts), the fee text is cleared and the
                // free-delivery note replaces it.
                if (freeFare!!.compareTo(mTotalPrice) <= 0) {
                    findViewById<TextView>(R.id.tv_delivery_fee).text = ""
                    findViewById<TextView>(R.id.tv_delivery_fee_des).text = "已满减运费"
                }
            }else{
                findViewById<TextView>(R.id.tv_delivery_fee_des).visibility=View.GONE
            }

        } else {
            // With no fee settings loaded, no minimum is enforced and checkout stays enabled.
            findViewById<TextView>(R.id.tv_delivery_fee).text = "" + ""
            findViewById<TextView>(R.id.tv_delivery_fee_des).text = "已满减运费" + ""

            findViewById<RelativeLayout>(R.id.rl_go_create_order).isEnabled = true
        }

    }

}
