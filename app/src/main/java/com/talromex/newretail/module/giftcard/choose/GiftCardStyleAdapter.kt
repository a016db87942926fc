/*
 * Keeps its own copy of the style records and shows each one as a banner card. The card's image is
 * loaded with Glide, and a selection frame is shown only when the record's isSelected flag is set.
 * CardAdapterHelper gets each item view twice: once when the view is created and again on every
 * bind, along with the position and total count.
 */
package com.talromex.newretail.module.giftcard.choose

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talromex.newretail.R
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse
import com.talromex.newretail.view.recyclerview.CardAdapterHelper
import com.growingio.android.sdk.autoburry.VdsAgent

class GiftCardStyleAdapter(data: List<QueryGiftCardStyleResponse.Record>) : RecyclerView.Adapter<GiftCardStyleAdapter.ViewHolder>() {

    private val mCardAdapterHelper = CardAdapterHelper()
    lateinit var mList: MutableList<QueryGiftCardStyleResponse.Record>


    init {
        // addAll copies the given elements into a new ArrayList, so later changes to the caller's
        // list do not reach the adapter.
        mList = ArrayList()
        mList.addAll(data)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mCardStyle: ImageView = itemView.findViewById<View>(R.id.iv_card_style) as ImageView
        var mFlSelected: FrameLayout = itemView.findViewById<View>(R.id.fl_selected) as FrameLayout

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_card_style_banner, parent, false)
        mCardAdapterHelper.onCreateViewHolder(parent, itemView)

        var viewHolder = ViewHolder(itemView)


        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = mList.get(position)

        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, itemCount)

        Glide.with(holder.itemView).load(record.imageUrl).into(holder.mCardStyle)

        // GONE rather than INVISIBLE, so an unselected card takes no layout space for the frame;
        // VdsAgent is then told the same value.
        val visibility = if (record.isSelected) View.VISIBLE else View.GONE
        holder.mFlSelected.visibility = visibility
        VdsAgent.onSetViewVisibility(holder.mFlSelected, visibility)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the contents in place without calling any notify method, so the caller must notify
     * the adapter afterwards or the RecyclerView keeps showing the old items.
     */
    fun setData(data : List<QueryGiftCardStyleResponse.Record>){
        mList.clear()
        mList.addAll(data)
    }

}
