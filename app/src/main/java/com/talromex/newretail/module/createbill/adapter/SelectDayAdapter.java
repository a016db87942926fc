/*
 * Shows each SelectDay as one text row whose colors mark the selected day: a white background with
 * theme-colored text when selected, and the select_time_left background with store_name_color text
 * otherwise.
 */
package com.talromex.newretail.module.createbill.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.SelectDay;
import com.talromex.newretail.utils.TextUtil;

import java.util.List;

public class SelectDayAdapter extends BaseQuickAdapter<SelectDay, BaseViewHolder> {

    private Activity activity;

    public SelectDayAdapter(Activity context, int layoutResId, List<SelectDay> data) {
        super(layoutResId,data);
        this.activity=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectDay item) {
        TextView textView= (TextView) helper.getView(R.id.day);
        // The name is written only when valid, so an invalid name leaves a recycled view's
        // previous text.
        if (TextUtil.isValid(item.getName())){
            textView.setText(item.getName());
        }
        // Both colors are set in either branch, so a recycled row never keeps the other state's
        // colors.
        if (item.isSelect()){
            textView.setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
            textView.setTextColor(ContextCompat.getColor(activity,R.color.theme_color));
        }else {
            textView.setBackgroundColor(ContextCompat.getColor(activity,R.color.select_time_left));
            textView.setTextColor(ContextCompat.getColor(activity,R.color.store_name_color));
        }
    }
}
