package com.talromex.newretail.module.goodDetailTwo

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.talromex.newretail.R
import com.talromex.newretail.base.BaseSwipeBackActivity
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.data.remote.bean.response.Attachment
import com.talromex.newretail.model.Event.EventGoodUnuseful
import com.talromex.newretail.model.swagger.PictureDTO
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO
import com.talromex.newretail.module.gooddetail.adapter.CommentImageViewAdapter
import com.talromex.newretail.module.gooddetail.adapter.PropertyDetailAdapter
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils
import com.talromex.newretail.view.MyGridLayoutManager
import com.growingio.android.sdk.autoburry.VdsAgent
import de.greenrobot.event.EventBus
import java.math.BigDecimal
import javax.inject.Inject

class GoodDetailTwoActivity : BaseSwipeBackActivity(), GoodDetailTwoContract.View, View.OnClickListener, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    @Inject
    lateinit var mPresenter: GoodDetailTwoPresenter

    private var handler: android.os.Handler? = null

    private var runnable: Runnable? = null
    private var isStop: Boolean = false
    private var time: Long = 0

    private fun initTime() {
        runnable = object : Runnable {
            override fun run() {
                // Ending the run here stops the loop, because nothing is reposted once isStop is
                // set or the handler is null.
                if (isStop || handler == null) {
                    return
                }
                // Each tick takes 99 ms off the remaining time, matching the 99 ms repost delay,
                // so a start value of 5000 reaches zero or below after 51 ticks, about 5 seconds.
                time -= 99
                val str = DateUtil.formatLongToMillsStr(time)
                // The formatted string is split on ":" with trailing empty parts dropped. Parts 0,
                // 1 and 2 go to the hour, minute and second views, and any further parts are
                // ignored.
                val split = str.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in split.indices) {
                    if (i == 0) {
                        val view = findViewById(
                                R.id.group_hour) as TextView
                        view.setText(split[i] + ":")
                    }
                    if (i == 1) {
                        val view = findViewById(
                                R.id.group_minute) as TextView
                        view.setText(split[i] + ":")
                    }
                    if (i == 2) {
                        val view = findViewById(
                                R.id.group_second) as TextView
                        view.setText(split[i])
                    }
                }
                // While time is still positive the runnable reposts itself. At zero or below it
                // stops and sends message 1 to the handler instead.
                if (time > 0) {
                    handler?.postDelayed(this, 99)
                } else {
                    val message = android.os.Message.obtain()
                    message.what = 1
                    handler?.sendMessage(message)
                }
            }
        }
        // If the handler is null this posts nothing, and the countdown never starts.
        handler?.postDelayed(runnable, 99)
    }


    private fun goodTpAndProperty() {
        // This throws if the property list is null. An empty list leaves the property recycler
        // without an adapter.
        if (mPresenter.getPropertyList()!!.size == 0) {
            return
        }
        val layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.recycler_view_property) as RecyclerView).layoutManager = layoutManager
        val propertyDetailAdapter = PropertyDetailAdapter(this, mPresenter.getPropertyList())
        (findViewById(R.id.recycler_view_property) as RecyclerView).adapter = propertyDetailAdapter
    }

    private fun setBalance() {
        if (mPresenter.getData() != null) {
            // This throws if spellGroupData is null while getData() is not.
            val canBuy = mPresenter.spellGroupData!!.canBuy
            if (canBuy) {
                // Any status other than APPROVED returns here and leaves the button and the
                // spell-group section as they are.
                if (mPresenter.spellGroupData!!.statusForPc !== TeamBuyingDetailsDTO.StatusForPc.APPROVED)
                    return
                if (mPresenter.getData()!!.balance != null) {
                    // Only a balance above zero enables the button. A null or non-positive balance
                    // falls through, hiding the spell-group section and marking the goods sold
                    // out.
                    if (BigDecimal.ZERO.compareTo(mPresenter.getData()!!.balance!!) < 0) {
                        (findViewById(R.id.btn_confirm) as Button).setEnabled(true)
                        return
                    }
                }
                val viewById = findViewById(R.id.good_detail_spell_group) as LinearLayout
                viewById.setVisibility(View.GONE)
                // Each visibility change is also reported to VdsAgent with the same value.
                VdsAgent.onSetViewVisibility(viewById as View, android.view.View.GONE)
                (findViewById(R.id.btn_confirm) as Button).setEnabled(false)
                (findViewById(R.id.btn_confirm) as Button).setText(getString(R.string.goods_sell_out))
            }
        }
    }

    private fun activityIsOutOrUnstart() {
        // Setting isStop ends the countdown at its next tick, so the "--" placeholders are not
        // overwritten.
        isStop = true
        val view = findViewById(R.id.group_hour) as TextView
        view.setText("--")
        val view1 = findViewById(R.id.group_minute) as TextView
        view1.setText("--")
        val view2 = findViewById(R.id.group_second) as TextView
        view2.setText("--")


    }

    override fun showComment() {
        if (mPresenter.getCommentList()!!.size == 0) {
            val layout_comment = findViewById(R.id.layout_comment)
            layout_comment.setVisibility(View.GONE)
            VdsAgent.onSetViewVisibility(layout_comment, android.view.View.GONE)
            return
        } else {
            val layout_comment = findViewById(R.id.layout_comment)
            layout_comment.setVisibility(View.VISIBLE)
            VdsAgent.onSetViewVisibility(layout_comment, android.view.View.VISIBLE)
            val view = findViewById(R.id.tv_view_more_comment) as TextView
            view.setText("全部" + mPresenter.getCommentCounts() + "条评价")
            // Only the first comment in the list is shown, beside the total comment count.
            val commentDTO = mPresenter.getCommentList()!![0]
            if (!TextUtils.isEmpty(commentDTO.mobile)) {
                val mobile = getPhone(commentDTO.mobile)
                (findViewById(R.id.tv_name) as TextView).setText(mobile)
            }
            (findViewById(R.id.rating_bar) as RatingBar).numStars = 5
            (findViewById(R.id.rating_bar) as RatingBar).stepSize = 1f
            if (commentDTO.star != null) {
                (findViewById(R.id.rating_bar) as RatingBar).rating = commentDTO.star!!.toFloat()
            } else {
                (findViewById(R.id.rating_bar) as RatingBar).rating = 0f
            }
            (findViewById(R.id.rating_bar) as RatingBar).setIsIndicator(true)
            if (!TextUtils.isEmpty(commentDTO.content)) {
                (findViewById(R.id.tv_comment) as TextView).setText(commentDTO.content)
            } else {
                (findViewById(R.id.tv_comment) as TextView).setText("暂无数据")
            }
            // A comment without pictures returns before the image grid gets a layout manager or
            // adapter.
            if (commentDTO.pictures == null || commentDTO.pictures!!.size == 0) {
                return
            }
            val pictureDTOS = ArrayList<PictureDTO>()
            if (commentDTO.pictures != null) {
                pictureDTOS.addAll(commentDTO.pictures!!)
            }
            val commentImageViewAdapter = CommentImageViewAdapter(this,
                    R.layout.comment_image_item, pictureDTOS)
            val myGridLayoutManager = MyGridLayoutManager(this, 4)
            (findViewById(R.id.rv_goods) as RecyclerView).layoutManager = myGridLayoutManager
            (findViewById(R.id.rv_goods) as RecyclerView).adapter = commentImageViewAdapter
            // The attachments are built in the same order as pictureDTOS, so a clicked grid
            // position opens the matching image in the viewer.
            val imgs = ArrayList<Attachment>()
            for (pictureDTO in pictureDTOS) {
                val imgsBeen = Attachment()
                imgsBeen.url = pictureDTO.url
                imgs.add(imgsBeen)
            }
            commentImageViewAdapter.setOnItemClickListener { adapter, view, position -> IntentStart.IntentStart().startImageViewerActivity(this@GoodDetailTwoActivity, imgs, position) }

        }
    }


    override fun showNoData() {

        val initLayout = findViewById(R.id.init_layout) as RelativeLayout
        initLayout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(initLayout as View, android.view.View.GONE)
        val layoutNoData = findViewById(R.id.layout_no_data) as RelativeLayout
        layoutNoData.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layoutNoData as View, android.view.View.VISIBLE)
        val layoutFail = findViewById(R.id.layout_fail) as RelativeLayout
        layoutFail.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layoutFail as View, android.view.View.GONE)
        runOnUiThread { }
        // Before closing, this posts EventGoodUnuseful with outUse set to true.
        val event = EventGoodUnuseful()
        event.setOutUse(true)
        EventBus.getDefault().post(event)
        finish()

    }

    override fun showContentFail() {
        val initLayout = findViewById(R.id.init_layout) as RelativeLayout
        initLayout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(initLayout as View, android.view.View.GONE)
        val layoutNoData = findViewById(R.id.layout_no_data) as RelativeLayout
        layoutNoData.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layoutNoData as View, android.view.View.GONE)
        val layoutFail = findViewById(R.id.layout_fail) as RelativeLayout
        layoutFail.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layoutFail as View, android.view.View.VISIBLE)
        val view = findViewById(R.id.try_again) as TextView
        // The retry link calls query() again without first restoring the init layout.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                query()
            }
        })
    }


}
