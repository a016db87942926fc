/*
 * Binds each StoreDTO to one row, putting the name and address into their text views, with null
 * shown as empty text, and the distance as formatted by LocationUtil.transferDistance.
 */
package com.talromex.newretail.view.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.utils.map.LocationUtil;

import java.util.List;

/**
 * Rows of the nearby-stores dialog: name, address and distance of each store.
 */
public class SelectNearbyStoreAdapter extends BaseQuickAdapter<StoreDTO, BaseViewHolder> {

    /**
     * BaseQuickAdapter inflates the given layout for each row and shows the passed list.
     */
    public SelectNearbyStoreAdapter(List<StoreDTO> data) {
        super(R.layout.item_select_nearby_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDTO item) {
        helper.setText(R.id.tv_store_name, item.getName() == null ? "" : item.getName())
                .setText(R.id.tv_address, item.getAddress() == null ? "" : item.getAddress())
                .setText(R.id.tv_distance, LocationUtil.transferDistance(item.getDistance()));
    }
}
