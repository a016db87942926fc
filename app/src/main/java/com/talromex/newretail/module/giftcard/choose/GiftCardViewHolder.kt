/*
 * Builds and binds one page of the gift card style banner. createView inflates the item layout and
 * caches its views, and it must run before onBind or updateView because both read lateinit fields.
 * onBind only loads the record's image. updateView sets the selection frames by walking the
 * sibling views under the current parent, not by reading record data.
 */
package com.talromex.newretail.module.giftcard.choose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talromex.newretail.R
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse
import com.growingio.android.sdk.autoburry.VdsAgent
import com.ms.banner.holder.BannerViewHolder

class GiftCardViewHolder : BannerViewHolder<QueryGiftCardStyleResponse.Record> {

    private lateinit var mView: View

    private lateinit var mCardStyle: ImageView

    private lateinit var mFlSelected: FrameLayout

    private lateinit var mContent: RelativeLayout

    /**
     * position is unused here, and the selection frame is left as it is.
     */
    override fun onBind(context: Context, position: Int, data: QueryGiftCardStyleResponse.Record) {

        Glide.with(context)
                .load(data.imageUrl)
                .apply(RequestOptions()
                        .placeholder(R.mipmap.placeholder_rectangle)
                        .error(R.mipmap.placeholder_rectangle)
                        .override(SizeUtils.dp2px(240.toFloat()), SizeUtils.dp2px(160.toFloat())))
                .into(mCardStyle)
    }

    /** Shows the selection marker only on the banner page at [position]. */
    fun updateView(position: Int) {

        // A view not yet attached has no parent, so nothing changes.
        if (mView.parent != null) {
            // position is matched against each child's index in the parent, so the result depends
            // on the parent's child order.
            for (i in 0 until (mView.parent as ViewGroup).childCount) {
                val childView = (mView.parent as ViewGroup).getChildAt(i)

                val layout = childView.findViewById<FrameLayout>(R.id.fl_selected)
                // Children without a selection frame are skipped.
                if (null != layout) {
                    val visibility = if (i == position) FrameLayout.VISIBLE else FrameLayout.GONE
                    layout.visibility = visibility
                    VdsAgent.onSetViewVisibility(layout, visibility)
                }
            }
        }

    }

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift_card_style_banner, null)

        mCardStyle = view.findViewById(R.id.iv_card_style)
        mFlSelected = view.findViewById(R.id.fl_selected)
        mContent = view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.rl_content)

        // Kept so updateView can reach the parent later.
        mView = view
        return view
    }
}
