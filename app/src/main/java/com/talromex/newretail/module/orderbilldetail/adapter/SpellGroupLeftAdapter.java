/*
 * Shows the avatar strip of a group buy, with one small cell per participant, and fills cells only
 * at the first four adapter positions. Positions 0 to 2 show a rounded avatar when the person has
 * a valid icon URL; position 0 is framed in the accent colour and shows the config label. Every
 * other handled cell shows a fallback icon, and position 3 becomes a "more" icon when isOverCount
 * is set.
 */
package com.talromex.newretail.module.orderbilldetail.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.utils.TextUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SpellGroupLeftAdapter extends BaseQuickAdapter<LeftPerson, BaseViewHolder> {


    private Activity activity;
    /**
     * Set once at construction and read only for the cell at position 3.
     */
    private boolean isOverCount;

    public SpellGroupLeftAdapter(Activity activity, List<LeftPerson> data, boolean isOverCount) {
        super(R.layout.item_spell_group_left, data);
        this.activity = activity;
        this.isOverCount = isOverCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftPerson item) {
        int pos = helper.getAdapterPosition();
        // Rows at position 4 or later are not bound here at all, so their look comes from the
        // layout.
        if (pos < 4) {
            RoundedImageView imgLeftUrl = helper.getView(R.id.has_icon_url);
            ImageView imgNoUrl = helper.getView(R.id.no_icon_url);
            TextView txtConfigure = helper.getView(R.id.id_config);
            // The border colour is set for every handled position, not only when the avatar shows,
            // so a recycled view does not keep the first cell's accent colour.
            imgLeftUrl.setBorderColor(mContext.getResources().getColor(pos == 0 ? R.color.bind_btn_color : R.color.white));
            // The pos < 3 test means a valid URL at position 3 still gets the fallback icon. For
            // example, with isOverCount true and five people, cells 0 to 2 show avatars and cell 3
            // shows the more icon.
            if (TextUtil.isValid(item.getIconUrl()) && pos < 3) {
                imgLeftUrl.setVisibility(View.VISIBLE);
                imgNoUrl.setVisibility(View.GONE);
                if (pos == 0) {
                    txtConfigure.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) txtConfigure, View.VISIBLE);
                } else {
                    txtConfigure.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) txtConfigure, View.GONE);
                }
                Glide.with(mContext).load(item.getIconUrl()).apply(
                        new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_avatar_spell_group)
                                .error(R.mipmap.ic_avatar_spell_group)).into(imgLeftUrl);
            } else {
                imgLeftUrl.setVisibility(View.GONE);
                imgNoUrl.setVisibility(View.VISIBLE);
                txtConfigure.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) txtConfigure, View.GONE);
                if (pos == 3 && isOverCount) {
                    Glide.with(mContext).load(R.mipmap.spell_group_icon_more).apply(
                            new RequestOptions()
                                    .centerCrop()).into(imgNoUrl);
                } else {
                    Glide.with(mContext).load(R.mipmap.spell_group_icon_left).apply(
                            new RequestOptions()
                                    .centerCrop()).into(imgNoUrl);
                }
            }
        }

    }
}
