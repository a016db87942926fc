/*
 * Binds each search-history string into its row's text view and registers that view for child
 * clicks, so the base adapter passes taps on it to its item-child click listener.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.taltatix.app.xfsg.xfsgapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Recent search terms, one string per row. Each row shows its term as is.
 */
public class HistorySearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HistorySearchAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.history_search_item_text);
        // The term goes in unchanged, so an empty string shows a blank row.
        helper.setText(R.id.history_search_item_text,item);
    }
}
