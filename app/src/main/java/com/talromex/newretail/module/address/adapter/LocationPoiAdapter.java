/*
 * Binds PoiItem search results to rows with a title and a distance in metres, greying out places
 * farther than 100 m. The caller picks the row layout and supplies the Context used to look up
 * colours.
 */
package com.talromex.newretail.module.address.adapter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;

import java.util.List;

public class LocationPoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    Context mContext;

    public LocationPoiAdapter(Context context, int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, PoiItem item) {
        TextView txt_title = holder.getView(R.id.txt_title);
        TextView txt_distance = holder.getView(R.id.txt_distance);
        txt_title.setText(item.getTitle() == null ? "" : item.getTitle());
        txt_distance.setText(item.getDistance() + "m");
        // The limit is strict: a distance of 100 shows as "100m" in black and 101 shows as "101m"
        // in gray. Both views are recoloured on each bind so recycled rows reset.
        if (item.getDistance() > 100) {
            txt_title.setTextColor(mContext.getResources().getColor(R.color.gray));
            txt_distance.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else {
            txt_title.setTextColor(mContext.getResources().getColor(R.color.black));
            txt_distance.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
