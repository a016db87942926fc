/*
 * Adapts a list of SettingItem to a list widget, one row per item built from
 * R.layout.setting_item, whose icon, title and value views are filled from the item's getIcon,
 * getTitle and getValue.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.SettingItem;

/** Rows of a settings list: icon, title and value. */
public class SettingAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held as passed in, not copied, so changes made by the caller show only after
     * notifyDataSetChanged.
     */
    private final List<SettingItem> items;

    public SettingAdapter(Context context, List<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is given, and every reused row has all three
        // views overwritten, so no value carries over from an earlier item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
        SettingItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.setting_item_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(R.id.setting_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.setting_item_value)).setText(item.getValue());
        return view;
    }
}
