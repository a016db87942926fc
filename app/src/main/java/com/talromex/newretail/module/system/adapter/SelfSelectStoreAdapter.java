/*
 * Binds each activity store into the same row layout used for store selection, with name, address,
 * formatted distance and a contact button that shows only when a phone number exists. The go-there
 * and contact buttons are registered as child clicks. A row is highlighted with a check image when
 * its storeId matches the id of the store held by StoreDTOUtils.
 */
package com.talromex.newretail.module.system.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.ActivityStoreDTO;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.map.LocationUtil;

import java.util.List;

public class SelfSelectStoreAdapter extends BaseQuickAdapter<ActivityStoreDTO, BaseViewHolder> {
    public SelfSelectStoreAdapter(List<ActivityStoreDTO> data) {
        super(R.layout.item_select_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityStoreDTO item) {

        if (item != null) {
            // A null name or address is shown as empty text; the two button ids are passed to the
            // adapter's child-click listener.
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_store_name, item.getName() == null ? "" : item.getName())
                    .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, item.getAddress() != null ? item.getAddress() : "").addOnClickListener(R.id.iv_go_there)
                    .addOnClickListener(R.id.iv_contact_store);

            double distance = item.getDistance();


            // A null or empty phone number hides the contact button.
            if (TextUtils.isEmpty(item.getTel())) {
                helper.setVisible(R.id.iv_contact_store, false);
            } else {
                helper.setVisible(R.id.iv_contact_store, true);
            }

            // LocationUtil.transferDistance formats the raw distance for display.
            helper.setText(R.id.tv_distance, LocationUtil.transferDistance(distance));

            RelativeLayout layout = helper.getView(R.id.layout_select);

            ImageView img = helper.getView(R.id.img_selected);
            StoreDTOUtils.getInstance().getStoreDTO();

            // Matches on the item's storeId rather than an id of its own, comparing both values as
            // strings. If no current store or store id is held, no row is selected.
            if (StoreDTOUtils.getInstance().getStoreDTO() != null && StoreDTOUtils.getInstance().getStoreDTO().getId() != null &&
                    item.getStoreId().toString().equals(StoreDTOUtils.getInstance().getStoreDTO().getId().toString())) {
                layout.setBackgroundResource(R.color.select_bg);
                img.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundResource(R.color.white);
                img.setVisibility(View.GONE);
            }
        }

    }
}
