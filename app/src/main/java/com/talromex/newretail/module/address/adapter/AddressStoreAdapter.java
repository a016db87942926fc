/*
 * Binds each StoreDTO to a row of a store list: name, address, a distance text, a selected or
 * normal background and two tappable icons. Each visible part is set on every bind, so a recycled
 * row never keeps an earlier store's look.
 */
package com.talromex.newretail.module.address.adapter;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.utils.map.LocationUtil;

import java.util.List;

public class AddressStoreAdapter extends BaseQuickAdapter<StoreDTO, BaseViewHolder> {

    public AddressStoreAdapter(List<StoreDTO> storeDTOList) {
        super(R.layout.item_category_select_store, storeDTOList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDTO item) {
        if (item != null) {
            // A null name or address shows as empty text. Registering both icons lets an owner's
            // item-child listener receive their taps by view id.
            helper.setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_store_name, item.getName() == null ? "" : item.getName())
                    .setText(cn.taltatix.app.xfsg.xfsgapp.R.id.tv_address, item.getAddress() != null ? item.getAddress() : "")
                    .addOnClickListener(R.id.iv_go_there)
                    .addOnClickListener(R.id.iv_contact_store);
            double distance = item.getDistance();
            // The contact icon is hidden, keeping its space, when the phone is null or empty.
            if (TextUtils.isEmpty(item.getTel())) {
                helper.setVisible(R.id.iv_contact_store, false);
            } else {
                helper.setVisible(R.id.iv_contact_store, true);
            }
            helper.setText(R.id.tv_distance, LocationUtil.transferDistance(distance));
            RelativeLayout layout = helper.getView(R.id.layout_select);
            if (item.isCheck) {
                layout.setBackgroundResource(R.drawable.bg_select_store_selected);
            } else {
                layout.setBackgroundResource(R.drawable.bg_select_store_normal);
            }
            // setGone(id, true) shows the tip and false removes it from layout, so only stores
            // whose shipment types include EXPRESS show it.
            if (item.getShipmentTypes().contains("EXPRESS")) {
                helper.setGone(R.id.iv_store_tip, true);
            } else {
                helper.setGone(R.id.iv_store_tip, false);
            }
        }
    }
}
