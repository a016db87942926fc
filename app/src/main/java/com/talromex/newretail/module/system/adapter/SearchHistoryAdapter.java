/*
 * Binds each search-history string into the name text of an item row through the quick adapter's
 * convert callback.
 */
package com.talromex.newretail.module.system.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.utils.TextUtil;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.name);
        // Strings rejected by TextUtil.isValid get empty text, so a recycled row never keeps the
        // previous entry's text.
        if (TextUtil.isValid(item)) {
            textView.setText(item);
        } else {
            textView.setText("");
        }
    }
}
