/*
 * Binds home-page activity entries into one row layout. Each row shows either a horizontal list of
 * grab products with a countdown, or one or two banner images, depending on the activity type and
 * the first image's show type. A caller drives the countdown through updateTime, which stores the
 * remaining time and a flag and then asks for a partial rebind of one position with the time as
 * payload. onBindViewHolder then either runs a full convert or only rewrites the hour, minute and
 * second views through viewTime. The time field is shared by every row, so any later bind shows
 * the last value passed to updateTime.
 */
package com.talromex.newretail.module.main.hometwo.adapter

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.gomorelibrary.utils.DensityUtil
import com.talromex.newretail.R
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.swagger.ActivityDTO
import com.talromex.newretail.model.swagger.ActivityImagesDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.module.main.home.adapter.GrabActivityAdapter
import com.talromex.newretail.utils.DateUtil
import com.talromex.newretail.utils.helper.imageJump
import com.talromex.newretail.view.MyLinearLayoutManager
import com.talromex.newretail.view.glide.GlideRoundTransform
import com.talromex.newretail.view.glide.RoundedCornersTransform

class HomeActivityAdapter(private var activity: FragmentActivity, data: List<ActivityDTO>) : BaseQuickAdapter<ActivityDTO, BaseViewHolder>(R.layout.item_home_activity, data) {
    /**
     * Remaining countdown value shared by all rows; viewTime shows dashes while it is zero or
     * negative.
     */
    private var time: Long = 0
    /**
     * While true, payload binds fall through to a full convert instead of the countdown-only path;
     * it starts true, so early binds are complete.
     */
    private var mUpdateAll = true
    /**
     * Each branch hides the sections it does not use because holders are recycled; without that, a
     * row bound earlier as another type would keep its old views visible.
     */
    override fun convert(helper: BaseViewHolder, item: ActivityDTO) {
        val grabTitle = helper.getView<LinearLayout>(R.id.llGrabTitle)
        val llyOne = helper.getView<LinearLayout>(R.id.lly_one)
        val llyTwo = helper.getView<LinearLayout>(R.id.lly_two)
        val hour = helper.getView<TextView>(R.id.hour)
        val minute = helper.getView<TextView>(R.id.minute)
        val second = helper.getView<TextView>(R.id.second)
        val viewMore = helper.getView<TextView>(cn.taltatix.app.xfsg.xfsgapp.R.id.view_more)
        when (item.activityTypeEnum) {
            ActivityDTO.ActivityTypeEnum.GRAB -> {
                llyOne.visibility = View.GONE
                llyTwo.visibility = View.GONE
                // A null or empty product list hides the grab header and list, and no countdown
                // text is written.
                if (item.grabActivityProductDTOS != null && item.grabActivityProductDTOS.size > 0) {
                    grabTitle.visibility = View.VISIBLE
                    val rvGrabGoods = helper.getView<RecyclerView>(R.id.rv_grab_goods)
                    rvGrabGoods.visibility = View.VISIBLE
                    // A new nested adapter and layout manager are built on every convert of this
                    // row, replacing any set on the recycled view.
                    val grabActivityAdapter = GrabActivityAdapter(activity, item.grabActivityProductDTOS)
                    rvGrabGoods.setLayoutManager(MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                    rvGrabGoods.setAdapter(grabActivityAdapter)
                    grabActivityAdapter.setOnItemClickListener { adapter, _, position ->
                        val dto = adapter.data[position] as GrabActivityProductDTO
                        // Taps on products with unknown stock or stock below 1 are ignored; for
                        // example, availableStockAmount 0 opens nothing.
                        if (dto.availableStockAmount == null || dto.availableStockAmount.toInt() < 1) {
                            return@setOnItemClickListener
                        }
                        // Copies the activity's window onto the product, both as date values and
                        // as "yyyy-MM-dd HH:mm:ss" strings, before handing it to the detail
                        // screen.
                        dto.activityStartDate = item.startTime
                        dto.activityEndDate = item.endTime
                        dto.startTime = DateUtil.dateToString(item.startTime, "yyyy-MM-dd HH:mm:ss")
                        dto.endTime = DateUtil.dateToString(item.endTime, "yyyy-MM-dd HH:mm:ss")
                        IntentStart.IntentStart().startGrabActivityGoodDetailActivity(activity, dto, Business.GRAB, null)
                    }
                    // Uses whatever time is stored at this moment, so until updateTime sets a
                    // positive value the clock shows dashes.
                    viewTime(hour, minute, second)
                    viewMore.setOnClickListener { IntentStart.IntentStart().startSecondKillActivity(activity) }
                } else {
                    grabTitle.visibility = View.GONE
                    helper.getView<RecyclerView>(R.id.rv_grab_goods).visibility = View.GONE
                }
            }
            ActivityDTO.ActivityTypeEnum.NORMAL -> {
                // Rows without images, or whose first image has no show type, fall back to SINGLE.
                val showType = getShowType(item)
                var url = ""
                // Query suffix added to non-gif URLs to ask the image host for a 300 px tall image
                // at quality 95; gif URLs are loaded unchanged.
                var imageSuffix = "?x-oss-process=image/resize,h_300/quality,Q_95"
                when (showType) {
                    ActivityImagesDTO.ShowTypeEnum.SINGLE -> {
                        grabTitle.visibility = View.GONE
                        llyTwo.visibility = View.GONE
                        llyOne.visibility = View.GONE
                        // With no images the row stays fully hidden. If the first image has no
                        // URL, url stays empty and no suffix is added.
                        if (item.imageItems != null && item.imageItems.size > 0) {
                            llyOne.visibility = View.VISIBLE
                            val ivOne = helper.getView<ImageView>(R.id.iv_one)
                            llyOne.visibility = View.VISIBLE
                            val activityImagesDTO = item.imageItems[0]
                            if (activityImagesDTO.imageUrl != null) {
                                // Example: "a.jpg" becomes "a.jpg" followed by the suffix, while
                                // "b.gif" stays "b.gif".
                                url = activityImagesDTO.imageUrl + if (activityImagesDTO.imageUrl.endsWith(".gif")) "" else imageSuffix
                            }
                            val width = DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 20)
                            val imageHeight = ivOne.height
                            Glide.with(activity).load(url).apply(RequestOptions().error(R.mipmap.placeholder_rectangle).placeholder(R.mipmap.placeholder_rectangle)
                                    .transform(GlideRoundTransform(activity, 5)).fitCenter()).into(ivOne)
                            ivOne.setOnClickListener { imageJump(activity, activityImagesDTO) }
                        }
                    }
                    ActivityImagesDTO.ShowTypeEnum.TWO -> {
                        grabTitle.visibility = View.GONE
                        llyOne.visibility = View.GONE
                        llyTwo.visibility = View.GONE
                        // Needs at least two images: a TWO row with a single image leaves every
                        // section hidden, and images past the second are ignored.
                        if (item.imageItems != null && item.imageItems.size >= 2) {
                            llyTwo.visibility = View.VISIBLE
                            val ivTwoFirst = helper.getView<ImageView>(R.id.iv_two_first)
                            val ivTwoEnd = helper.getView<ImageView>(R.id.iv_two_end)
                            llyTwo.visibility = View.VISIBLE
                            val twoStartActivityData = item.imageItems[0]
                            val twoEndActivityData = item.imageItems[1]
                            val width = DensityUtil.getScreenW(activity) - DensityUtil.dpToPx(activity, 20)
                            val imgWidth = width / 2
                            val imgHeight = DensityUtil.dpToPx(activity, 120)
                            val transform = RoundedCornersTransform(mContext, SizeUtils.dp2px(5f).toFloat())
                            // The left and right tiles get complementary corner flag patterns,
                            // here and for transformTwo below.
                            transform.setNeedCorner(true, false, true, false)
                            // An empty URL still gets the suffix; a non-empty URL gets it unless
                            // it ends in ".gif".
                            Glide.with(activity).load(twoStartActivityData.imageUrl + if (TextUtils.isEmpty(twoStartActivityData.imageUrl)) imageSuffix else if (twoStartActivityData.imageUrl.endsWith(".gif")) "" else imageSuffix)
                                    .apply(RequestOptions().error(R.mipmap.three_points_figure_left).placeholder(R.mipmap.three_points_figure_left)
                                            .transform(transform).fitCenter())
                                    .into(ivTwoFirst)
                            val transformTwo = RoundedCornersTransform(mContext, SizeUtils.dp2px(5f).toFloat())
                            transformTwo.setNeedCorner(false, true, false, true)
                            Glide.with(activity).load(twoEndActivityData.imageUrl + if (TextUtils.isEmpty(twoEndActivityData.imageUrl)) imageSuffix else if (twoEndActivityData.imageUrl.endsWith(".gif")) "" else imageSuffix)
                                    .apply(RequestOptions().error(R.mipmap.three_points_figure_left).placeholder(R.mipmap.three_points_figure_left)
                                            .transform(transformTwo).fitCenter()).into(ivTwoEnd)
                            // Each tile opens the target of its own image entry, not the activity
                            // as a whole.
                            ivTwoFirst.setOnClickListener { imageJump(activity, twoStartActivityData) }
                            ivTwoEnd.setOnClickListener { imageJump(activity, twoEndActivityData) }
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The payload path is the only bind that skips convert, and it touches just the three
     * countdown views.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        when {
            // An empty payload list means a full rebind, such as the first bind or a plain
            // notifyItemChanged.
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            mUpdateAll -> super.onBindViewHolder(holder, position, payloads)
            else -> {
                // Reads only the first payload, which must be a Long like the one updateTime
                // passes, and stores it as the shared time.
                time = payloads[0] as Long
                val hour = holder.getView<TextView>(R.id.hour)
                val minute = holder.getView<TextView>(R.id.minute)
                val second = holder.getView<TextView>(R.id.second)
                viewTime(hour, minute, second)
            }
        }
    }

    private fun viewTime(hour: TextView, minute: TextView, second: TextView) {
        if (time <= 0) {
            hour.text = "--"
            minute.text = "--"
            second.text = "--"
            return
        }
        // Splits the formatted time on colons and fills hour, minute and second in that order.
        // Trailing empty pieces are dropped, parts past the third are ignored, and a view with no
        // matching part keeps its old text.
        val split = DateUtil.formatLongToTimeStr(time)
                .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in split.indices) {
            if (i == 0) hour.text = split[i]
            if (i == 1) minute.text = split[i]
            if (i == 2) second.text = split[i]
        }
    }

    /**
     * The position must be the row that holds the countdown. With updateAll true the payload is
     * ignored and that row is fully reconverted.
     */
    fun updateTime(time: Long, position: Int, updateAll: Boolean) {
        this.time = time
        mUpdateAll = updateAll
        notifyItemChanged(position, time)
    }

    // Only the first image decides the layout type.
    private fun getShowType(data: ActivityDTO): ActivityImagesDTO.ShowTypeEnum {
        var showTypeEnum = ActivityImagesDTO.ShowTypeEnum.SINGLE
        // A null list returns SINGLE at once. An empty list, or a first image with a null
        // showType, also leaves SINGLE.
        val imageItems = data.imageItems ?: return showTypeEnum
        val iterator = imageItems.iterator()
        if (iterator.hasNext()) {
            val dto = iterator.next()
            if (null != dto.showType) {
                showTypeEnum = dto.showType
            }
        }
        return showTypeEnum
    }

}
