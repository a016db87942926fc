/*
 * Lists product properties as name and value rows in item_description, and shows the placeholder
 * "暂无数据" for any cell whose string is null or empty.
 */
package com.talromex.newretail.module.gooddetail.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.ProductPropertyDTO;

import java.util.List;

public class PropertyDetailAdapter extends BaseQuickAdapter<ProductPropertyDTO,BaseViewHolder> {

    private Activity activity;

    public PropertyDetailAdapter(Activity activity, List<ProductPropertyDTO> data) {
        super(R.layout.item_description, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPropertyDTO item) {

        String name = item.getPropertyName();
        String value = item.getPropertyValue();

        // The calls chain because BaseViewHolder setters return the holder, and name and value
        // fall back separately, so a real name can sit beside the placeholder.
        helper.setText(R.id.title, TextUtils.isEmpty(name) ? "暂无数据" : name)
                .setText(R.id.value, TextUtils.isEmpty(value) ? "暂无数据" : value);
    }
}
