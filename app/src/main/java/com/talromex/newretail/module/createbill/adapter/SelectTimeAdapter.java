/*
 * Shows each SelectTime as a time-range text with a check image, and marks the selected entry with
 * theme-colored text and a visible image.
 */
package com.talromex.newretail.module.createbill.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.SelectTime;

import java.util.List;

public class SelectTimeAdapter extends BaseQuickAdapter<SelectTime, BaseViewHolder> {

    private Activity activity;

    public SelectTimeAdapter(Activity context, int layoutResId, List<SelectTime> data) {
        super(layoutResId,data);
        this.activity=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTime item) {
        TextView timeText= (TextView) helper.getView(R.id.time_between);
        // The text is set on every bind, so a null time clears a recycled row.
        timeText.setText(item.getTime());
        ImageView selectImage=(ImageView) helper.getView(R.id.select);
        // Each branch sets both the text color and the image visibility, so recycled rows fully
        // reset.
        if (item.isSelect()){
            timeText.setTextColor(activity.getResources().getColor(R.color.theme_color));
            selectImage.setVisibility(View.VISIBLE);
        }else {
            timeText.setTextColor(activity.getResources().getColor(R.color.store_name_color));
            selectImage.setVisibility(View.GONE);
        }
    }
}
