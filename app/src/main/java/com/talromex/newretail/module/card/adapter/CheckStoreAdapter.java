/*
 * Shows a list of UniversalIdNameDTO entries in the item_check_store row layout, writing only each
 * entry's name into the store_name text view.
 */
package com.talromex.newretail.module.card.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.UniversalIdNameDTO;

import java.util.List;

public class CheckStoreAdapter extends BaseQuickAdapter<UniversalIdNameDTO, BaseViewHolder> {
    private Activity activity;


    public CheckStoreAdapter(Activity activity,   List<UniversalIdNameDTO> data) {
        super(R.layout.item_check_store, data);
        this.activity=activity;


    }

    @Override
    protected void convert(BaseViewHolder helper, UniversalIdNameDTO item) {
        TextView store_name = helper.getView(cn.taltatix.app.xfsg.xfsgapp.R.id.store_name);
        // A null name shows as an empty string, so a recycled row does not keep the previous
        // store's text.
        store_name.setText(item.getName() == null ? "" : item.getName());

    }

}
