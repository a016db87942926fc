package com.talromex.newretail.module.goodDetailTwo

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.local.PreferencesManager
import com.talromex.newretail.model.api.response.MbrInfoResponse
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.module.spellgrouping.adapter.SpellGroupingAdapter
import com.talromex.newretail.utils.JoinGroupUtils
import com.talromex.newretail.utils.TextUtil
import com.talromex.newretail.utils.helper.setImage
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter
    private lateinit var spellGroupingAdapter: SpellGroupingAdapter
    private var isCheckAllSpellGroup: Boolean = false //是否查看全部
    private var isJoinGroup: Boolean = false  //是否加入列表中已有的团
    private var business: Business? = null
    private var mFloatImagePopupWindow: FloatImagePopupWindow? = null
    private var mFloatImagePopupWindowLeft: FloatImagePopupWindow? = null
    private var mRightBannerDTO: BannerDTO? = null
    private var mLeftBannerDTO: BannerDTO? = null

    override fun showSpellGrouping() {
        val linearLayoutManager = MyLinearLayoutManager(this@GoodDetailTwoActivity)
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).layoutManager = linearLayoutManager
        spellGroupingAdapter = SpellGroupingAdapter(this@GoodDetailTwoActivity, mPresenter.spellGroupingData)
        findViewById<RecyclerView>(R.id.spell_group_recycler_view).adapter = spellGroupingAdapter
        // The countdown timer runs only while at least one group is listed. An empty list stops it
        // and shows the no-groups text instead.
        if (spellGroupingAdapter.data.size == 0) {
            findViewById<LinearLayout>(R.id.ll_spell_group_recycler_view).visibility = View.GONE
            findViewById<TextView>(R.id.tv_no_grouping).visibility = View.VISIBLE
            stopTimer()
        } else {
            findViewById<LinearLayout>(R.id.ll_spell_group_recycler_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_no_grouping).visibility = View.GONE
            startTimer()
        }

        spellGroupingAdapter.setJoinGroupClickListener(object : SpellGroupingAdapter.JoinGroupClickListener {
            override fun JoinGroupClick(view: View?, groupID: String?, teamLeaderRecordId: String?, mTeamBuyingDetails: TeamBuyingDetailsDTO?) {
                // Set before calling joinGroup so it takes the join-an-existing-group branch
                // rather than starting a new group.
                isJoinGroup = true
                joinGroup(groupID, teamLeaderRecordId)
            }
        })
    }

    override fun updatembrInfo(mbrInfoResponse: MbrInfoResponse) {
        var gradeName: String? = mbrInfoResponse.gradeName
        var user = PreferencesManager.getInstance(this@GoodDetailTwoActivity).user
        // Requires a stored user. The !! throws when none is saved. The new grade is written back
        // so later reads of the stored user see it.
        user!!.member.gradeName = mbrInfoResponse.gradeName
        PreferencesManager.getInstance(this@GoodDetailTwoActivity).saveUser(user)
        // The button is disabled only for an approved, buyable item whose grade list is non-empty
        // and lacks the member's grade. A null or empty list means any grade may join.
        if (mPresenter.spellGroupData.joinGradeName != null && mPresenter.spellGroupData.joinGradeName.size > 0 && mPresenter.spellGroupData.canBuy && mPresenter.spellGroupData.statusForPc == TeamBuyingDetailsDTO.StatusForPc.APPROVED) {
            if (!mPresenter.spellGroupData.joinGradeName.contains(gradeName)) {
                findViewById<Button>(R.id.btn_confirm).text = "会员等级不符合"
                findViewById<Button>(R.id.btn_confirm).setTextColor(Color.parseColor("#7FFFFFFF"))
                findViewById<Button>(R.id.btn_confirm).isEnabled = false
            }
        }
    }


    /**
     * 前台展示悬浮的广告图片
     */
    override fun disPlayBanner(banners: List<BannerDTO>) {
        if (banners.size > 0) {
            //如果有悬浮广告图片
            findViewById<ImageView>(R.id.iv_float_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_float).visibility = View.GONE
            for (dto in banners) {
                // Position 1 fills the left slot and position 9 the right one. Other positions are
                // ignored.
                if (dto.position == 1) {
                    findViewById<ImageView>(R.id.iv_float_left).visibility = View.VISIBLE
                    setImage(this@GoodDetailTwoActivity, dto, findViewById<ImageView>(R.id.iv_float_left))
                    // Each popup is created once and reused on later banner updates.
                    if (mFloatImagePopupWindowLeft == null) {
                        mFloatImagePopupWindowLeft = FloatImagePopupWindow(this@GoodDetailTwoActivity)
                    }
                    mLeftBannerDTO = dto
                } else if (dto.position == 9) {
                    findViewById<ImageView>(R.id.iv_float).visibility = View.VISIBLE
                    setImage(this@GoodDetailTwoActivity, dto, findViewById<ImageView>(R.id.iv_float))
                    if (mFloatImagePopupWindow == null) {
                        mFloatImagePopupWindow = FloatImagePopupWindow(this@GoodDetailTwoActivity)
                    }
                    mRightBannerDTO = dto
                }
            }
        } else {
            findViewById<ImageView>(R.id.iv_float_left).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_float).visibility = View.GONE
        }
    }

    fun joinGroup(groupId: String?, teamLeaderRecordId: String?) {
        if (isCheckAllSpellGroup) {
            // This is a one-shot flag: it is cleared before navigating so the next call goes
            // through the join logic.
            isCheckAllSpellGroup = false
            if (mPresenter.spellGroupData != null && TextUtil.isValid(mPresenter.spellGroupData.productId)) {
                val productId = mPresenter.spellGroupData.productId
                IntentStart.IntentStart().startSpellGroupingActivity(this@GoodDetailTwoActivity, productId, mPresenter.goodId)
            }
        } else {
            if (isJoinGroup) {
                // For this team type, membership eligibility is checked first. The result comes
                // back through canJoinNewMbrGroup. Both ids must be non-null here.
                if (business == Business.TEAM && mPresenter.spellGroupData?.teamBuyingType == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW) {
                    //老带新团，先校验能否加入
                    mPresenter.canJoinNewMbrGroup(groupId!!, teamLeaderRecordId!!)
                } else {
                    IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, groupId, teamLeaderRecordId,
                            false)
                }
            } else {
                if (mPresenter.spellGroupData.teamBuyingType == null) {
                    JoinGroupUtils.getInstance().joinGroup(mPresenter.spellGroupData, 1, this@GoodDetailTwoActivity, true)
                    return
                }
                when (mPresenter.spellGroupData.teamBuyingType) {
                    // This type joins the first listed group directly. With no groups, only a
                    // toast is shown.
                    TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND -> if (mPresenter.spellGroupingData.size == 0) {
                        showMessage(getString(R.string.no_group_can_enjoy), Toast.LENGTH_SHORT)
                    } else {
                        val dto = mPresenter.spellGroupingData[0]
                        IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, dto.id, dto.teamLeaderRecordId, false)
                    }
                    else -> JoinGroupUtils.getInstance().joinGroup(mPresenter.spellGroupData, 1, this@GoodDetailTwoActivity, true)
                }
            }
        }
    }

    override fun canJoinNewMbrGroup(canJoin: Boolean?, groupId: String, teamLeaderRecordId: String) {
        // A null result throws. False shows the not-a-new-member dialog instead of opening the
        // group.
        if (canJoin!!) {
            IntentStart.IntentStart().startSpellGroupDetailDialogActivity(this@GoodDetailTwoActivity, groupId, teamLeaderRecordId, false)
        } else {
            showIsNotNewMemberDialog()
        }
    }

}
