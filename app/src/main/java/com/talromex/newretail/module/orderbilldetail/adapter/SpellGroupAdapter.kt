/*
 * Binds group member avatars and only styles adapter positions 0 to 3. Position 0 is the leader,
 * with a highlighted border and the leader tag. Positions 1 and 2 show the member's icon. Position
 * 3 shows a fixed "more" icon with a different border.
 */
package com.talromex.newretail.module.orderbilldetail.adapter

import android.support.v4.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talromex.newretail.R
import com.talromex.newretail.model.LeftPerson
import com.makeramen.roundedimageview.RoundedImageView

class SpellGroupAdapter(data: List<LeftPerson>) : BaseQuickAdapter<LeftPerson, BaseViewHolder>(R.layout.item_spell_group_member, data) {


    override fun convert(helper: BaseViewHolder, item: LeftPerson) {
        // Positions greater than 3 are not bound at all.
        if(helper.adapterPosition > 3) return
        val avatar = helper.getView<RoundedImageView>(R.id.iv_avatar)
        val colorRes =  when(helper.adapterPosition){
            0 -> R.color.bind_btn_color
            3 -> R.color.color_f5
            else -> R.color.white
        }
        avatar.borderColor = ContextCompat.getColor(mContext, colorRes)

        // The leader tag is visible only at position 0.
        helper.setGone(R.id.tv_team_leader, helper.adapterPosition == 0)
        if(helper.adapterPosition < 3){
            // A null iconUrl loads a local drawable instead. Failed loads show
            // ic_avatar_spell_group.
            Glide.with(mContext).load(item.iconUrl?:ContextCompat.getDrawable(mContext,R.mipmap.spell_group_icon_left))
                .apply(RequestOptions().placeholder(R.mipmap.ic_avatar_spell_group)
                    .error(R.mipmap.ic_avatar_spell_group)
                    .centerCrop())
                    .into(avatar)
        }else{
            Glide.with(mContext).load(ContextCompat.getDrawable(mContext, R.mipmap.spell_group_icon_more))
                    .apply(RequestOptions().centerCrop())
                    .into(avatar)
        }
    }
}
