package com.talromex.newretail.module.goodDetailTwo

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.utils.BigDecimalUtils
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.ShowOriginPriceUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.helper.getNumber
import com.talromex.newretail.utils.helper.getPrice
import com.talromex.newretail.utils.map.LocationUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_good_detail_two.*
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

/**
 * Detail page for express, grab and team-buying goods. Which views are filled depends on business.
 */
class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener,
        WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * 类型
     */
    private var business: Business? = null

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private var handler: Handler? = null

    /**
     * Milliseconds until the activity ends, as computed in initData.
     */
    private var time = 0L

    /**
     * Assigned only in the TEAM branch; reading either value before that throws.
     */
    private lateinit var memberPrice: String
    private lateinit var leaderPrice: String

    /**
     * Fills the page for the current business type. currentTime is in milliseconds and is compared
     * with the activity dates. If business is null, only the store line and the strike-through
     * styling are applied.
     */
    private fun initData(currentTime: Long) {
        tv_store.text = StoreDTOUtils.getInstance().storeDTO.name + " " + LocationUtil.transferDistance(StoreDTOUtils.getInstance().storeDTO.distance)
        // 设置中划线
        tv_activity_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_activity_original_price.paint.isAntiAlias = true// 抗锯齿

        // Same order as above: the flag assignment clears anti-aliasing, and the next line
        // restores it.
        tv_express_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_express_original_price.paint.isAntiAlias = true// 抗锯齿
        when (business) {
            Business.EXPRESS -> {
                tv_express_goods_name.text = mPresenter.data?.name
                tv_express_goods_desc.text = mPresenter.data?.description
                tv_express_goods_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.description)) View.GONE else View.VISIBLE
                // data and soldCount must be non-null here; the !! throws otherwise. The same
                // holds for the other sell-count lines.
                tv_express_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                // A missing price counts as zero.
                val distributionPrice = if (mPresenter.deliveryProduct?.distributionPrice == null) BigDecimal.ZERO else mPresenter.deliveryProduct?.distributionPrice
                val originalPrice = if (mPresenter.deliveryProduct?.originalPrice == null) BigDecimal.ZERO else mPresenter.deliveryProduct?.originalPrice
                // 设置公价样式
                tv_express_price.text = BigDecimalUtils.forMate(distributionPrice).toString().getPrice(18f)

                // 判断市场价是否显示
                if (distributionPrice!! >= originalPrice!!) {
                    // The original price is shown only when it is strictly above the distribution
                    // price, e.g. 12.00 against 9.90. When both are missing, both are zero and it
                    // stays hidden.
                    tv_express_original_price.visibility = View.GONE
                } else {
                    tv_express_original_price.visibility = View.VISIBLE
                    tv_express_original_price.text = BigDecimalUtils.forMate(originalPrice).toString()
                }
            }
            Business.GRAB -> {
                tv_activity_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                tv_good_name.text = mPresenter.data?.activityProduct?.productName
                tv_good_desc.text = mPresenter.data?.activityProduct!!.grabDescribe
                tv_good_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.activityProduct!!.grabDescribe)) View.GONE else View.VISIBLE
                tv_good_type.text = "限时抢购"

                // 设置公价样式
                tv_activity_price.text = BigDecimalUtils.forMate(mPresenter.data.activityProduct.price).toString().getPrice(18f)
                tv_activity_original_price.text = BigDecimalUtils.forMate(mPresenter.data.activityProduct.originalPrice).toString()
                ShowOriginPriceUtils.getInstance().isShowOriginPrice(tv_activity_price, tv_activity_original_price)

                btn_confirm.text = getString(R.string.buy_now)
                btn_confirm.isEnabled = true

                tv_self_time.text = "${DateUtil.dateToString(mPresenter.data.activityProduct.selfStartTime, "yyyy年MM月dd日")}~${DateUtil.dateToString(mPresenter.data.activityProduct.selfEndTime, "yyyy年MM月dd日")}"

                // The checks run in this order: sold out, not started, ended. The first match
                // returns, so the sold-out label wins, and the handler and initTime below are
                // skipped.
                if (mPresenter.data.activityProduct.availableStockAmount != null) {
                    if (mPresenter.data.activityProduct.availableStockAmount.toInt() < 1) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.goods_sell_out)
                        return
                    }
                }
                if (mPresenter.data.activityProduct.activityStartDate != null) {
                    if (mPresenter.data.activityProduct.activityStartDate.time > currentTime) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.activity_unstart_tips)
                        return
                    }
                }
                // With no activityEndDate, time stays at 1 rather than 0.
                time = 1L
                if (mPresenter.data.activityProduct.activityEndDate != null) {
                    if (mPresenter.data.activityProduct.activityEndDate.time < currentTime) {
                        activityIsOutOrUnstart()
                        btn_confirm.isEnabled = false
                        btn_confirm.text = getString(R.string.activity_finished_grab)
                        ll_time_count.visibility = View.GONE
                        tv_time_over.visibility = View.VISIBLE
                        return
                    }
                    // Milliseconds left. For example, an end of 10_000 with currentTime 4_000
                    // gives 6_000.
                    time = mPresenter.data.activityProduct.activityEndDate.time - currentTime
                }

                // Only a message with what == 1 switches the page to the ended state; any other
                // message is ignored.
                handler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 1) {
                            activityIsOutOrUnstart()
                            btn_confirm.isEnabled = false
                            btn_confirm.text = getString(R.string.activity_finished_grab)
                            ll_time_count.visibility = View.GONE
                            tv_time_over.visibility = View.VISIBLE
                        }
                    }
                }
                // Store participation is applied after the countdown handler is built, so a store
                // that cannot buy still reaches initTime.
                if (!mPresenter.grabActivityProduct!!.canBuy) {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_red)
                    tv_activities.textColor = Color.parseColor("#FF6858")
                    tv_activities.text = "未参与活动"
                    btn_confirm.isEnabled = false
                    btn_confirm.text = "当前门店未参与活动"
                    ll_self_time.visibility = View.GONE
                } else {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                    tv_activities.textColor = Color.parseColor("#60B630")
                    tv_activities.text = "已参与活动"
                    ll_self_time.visibility = View.VISIBLE
                }
                initTime()
            }
            Business.TEAM -> {
                // 团购的
                val joinGradeName = mPresenter.spellGroupData.joinGradeName
                if (joinGradeName != null && joinGradeName.isNotEmpty()) {
                    tv_group_limit.visibility = View.VISIBLE

                    var names = ""
                    // Every name except the last has "会员" replaced by "、", so ["黄金会员", "白金会员"]
                    // becomes "黄金、白金会员".
                    joinGradeName.forEachIndexed { index, value ->
                        if (index < joinGradeName.lastIndex) {
                            names += value.replace("会员", "、")
                        } else {
                            names += value
                        }
                    }
                    tv_group_limit.text = "可参与拼团会员等级：$names"
                }

                tv_activity_sell_count.text = "累计销量：${mPresenter.data?.soldCount!!.toInt()}件"
                tv_good_name.text = mPresenter.spellGroupData?.name
                tv_self_time.text = "${DateUtil.dateToString(mPresenter.spellGroupData?.selfStartTime, "yyyy年MM月dd日")}~${DateUtil.dateToString(mPresenter.spellGroupData?.selfEndTime, "yyyy年MM月dd日")}"
                tv_good_desc.text = mPresenter.data?.description
                tv_good_desc.visibility = if (TextUtils.isEmpty(mPresenter.data?.description)) View.GONE else View.VISIBLE

                // 设置公价样式
                // 团长价，团员价
                memberPrice = BigDecimalUtils.forMate(mPresenter.spellGroupData.teamMemberPrice).toString()
                leaderPrice = BigDecimalUtils.forMate(mPresenter.spellGroupData.teamLeaderPrice).toString()
                // With no teamBuyingType, the leader price is shown without the getPrice styling
                // used by the branches below.
                if (mPresenter.spellGroupData?.teamBuyingType == null) {
                    tv_activity_price.text = leaderPrice
                    btn_confirm.text = String.format(getString(R.string.join_group_now), if (leaderPrice != null) leaderPrice else memberPrice)
                } else {
                    when (mPresenter.spellGroupData?.teamBuyingType) {
                        // Thousand-person groups show the member price; every other type shows the
                        // leader price.
                        TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND -> {
                            // 千人团显示团员价格
                            tv_activity_price.text = memberPrice.getPrice(18f)
                            btn_confirm.text = String.format(getString(R.string.join_group_now), if (memberPrice != null) memberPrice else leaderPrice)
                        }
                        else -> {
                            tv_activity_price.text = leaderPrice.getPrice(18f)
                            btn_confirm.text = String.format(getString(R.string.join_group_now), if (leaderPrice != null) leaderPrice else memberPrice)
                        }
                    }
                }
                btn_confirm.isEnabled = true
                // 原价
                val bigDecimal = BigDecimal(mPresenter.spellGroupData.originalPrice)
                tv_activity_original_price.text = BigDecimalUtils.forMate(bigDecimal).toString()
                ShowOriginPriceUtils.getInstance().isShowOriginPrice(tv_activity_price, tv_activity_original_price)

                if (mPresenter.spellGroupData?.teamMemberCount != null) {
                    // Thresholds are tested from the largest down. So 15_000 gives "万人拼团", 1_000
                    // gives "千人拼团", and 50 falls through to the numbered label.
                    val type = when {
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 10000 -> "万人拼团"
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 1000 -> "千人拼团"
                        mPresenter.spellGroupData?.teamMemberCount!!.toInt() >= 100 -> "百人拼团"
                        else -> "${getNumber(mPresenter.spellGroupData?.teamMemberCount!!.toInt())}人拼团"
                    }
                    tv_good_type.text = type
                }
                time = 0L
                if (mPresenter.spellGroupData?.endTime != null) {
                    // A negative result means the group has ended. For example, endTime 5_000 with
                    // currentTime 8_000 gives -3_000. Without an endTime, time stays 0 and does
                    // not count as ended below.
                    time = mPresenter.spellGroupData?.endTime!!.time - currentTime
                }
                // The "more" entry is hidden only for thousand-person groups.
                view_more.visibility = if (mPresenter.spellGroupData?.teamBuyingType == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND) View.GONE else View.VISIBLE
                if (time < 0) {
                    ll_time_count.visibility = View.GONE
                    tv_time_over.visibility = View.VISIBLE
                }

                // Same as the grab handler, but it also hides the spell-group section.
                handler = object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        if (msg.what == 1) {
                            activityIsOutOrUnstart()
                            btn_confirm.isEnabled = false
                            btn_confirm.text = getString(R.string.activity_finished_team)
                            ll_time_count.visibility = View.GONE
                            tv_time_over.visibility = View.VISIBLE
                            good_detail_spell_group.visibility = View.GONE
                        }
                    }
                }
                // canBuy is unwrapped with !!, so spellGroupData and its canBuy must be non-null.
                if (!mPresenter.spellGroupData?.canBuy!!) {
                    tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_red)
                    tv_activities.textColor = Color.parseColor("#FF6858")
                    tv_activities.text = "未参与活动"
                    btn_confirm.isEnabled = false
                    btn_confirm.text = "当前门店未参与活动"
                    ll_self_time.visibility = View.GONE
                    good_detail_spell_group.visibility = View.GONE
                } else {
                    // A DELETED group still shows "已参与活动", but the button is disabled and marked
                    // as ended.
                    if (mPresenter.spellGroupData.statusForPc == TeamBuyingDetailsDTO.StatusForPc.DELETED) {
                        tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                        tv_activities.textColor = Color.parseColor("#60B630")
                        tv_activities.text = "已参与活动"
                        btn_confirm.isEnabled = false
                        btn_confirm.text = "活动已结束"
                        ll_self_time.visibility = View.GONE
                        good_detail_spell_group.visibility = View.GONE
                    } else {
                        tv_activities.backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg_radius_1_color_green)
                        tv_activities.textColor = Color.parseColor("#60B630")
                        good_detail_spell_group.visibility = View.VISIBLE
                        tv_activities.text = "已参与活动"
                        ll_self_time.visibility = View.VISIBLE
                    }
                }
                initTime()
            }
        }
    }
}
