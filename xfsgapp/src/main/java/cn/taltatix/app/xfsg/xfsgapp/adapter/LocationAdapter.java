/*
 * Adapts a list of LocationBean to a list widget, one row per entry, with getTitle in the first
 * line and getSnippet in the second, and the row position used as the item id.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.LocationBean;

/** Places found on the map: name over address. */
public class LocationAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's list itself, not a copy, so after changing it the caller must call
     * notifyDataSetChanged.
     */
    private final List<LocationBean> locations;

    public LocationAdapter(Context context, List<LocationBean> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public LocationBean getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one, and the platform two-line layout is
        // inflated only otherwise, unattached so that the list can add it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        LocationBean location = locations.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(location.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(location.getSnippet());
        return view;
    }
}
