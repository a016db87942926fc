/*
 * Shows each string of the list as the text of R.id.title in rows inflated from the layout the
 * caller passes in, so that layout must contain a TextView with that id.
 */
package com.talromex.newretail.module.gooddetail.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;

import java.util.List;

public class TitleDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Activity activity;

    public TitleDetailAdapter(Activity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView title = helper.getView(R.id.title);

        title.setText(item);
    }
}
