/*
 * Binds map POI results to two-line rows: a title, with its distance appended when positive, and
 * the snippet below it.
 */
package com.talromex.newretail.module.address.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;

import java.util.List;

public class MapPoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    public MapPoiAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        if (item != null) {
            if (item.getDistance() > 0) {
                // A title "Park" at distance 35 reads "Park (35 m)". A null title gives empty text
                // whatever the distance.
                helper.setText(R.id.txt_title, item.getTitle() == null ? "" : item.getTitle() + " (" + item.getDistance() + " " + "m)");
            } else {
                helper.setText(R.id.txt_title, item.getTitle() == null ? "" : item.getTitle());
            }
            helper.setText(R.id.txt_content, item.getSnippet() != null ? item.getSnippet() : "");
        }
    }
}
