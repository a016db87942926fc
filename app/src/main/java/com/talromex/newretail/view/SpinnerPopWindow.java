/*
 * Builds a popup around a single ListView whose ArrayAdapter shows each item's toString text and
 * forwards item clicks to the given listener. The popup sizes itself to its content, takes focus
 * and can be dismissed by outside touches; positioning and showing it are left to the caller.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list under a view. The list is shown through mAdapter, so callers that change the
 * list call mAdapter.notifyDataSetChanged().
 */
public class SpinnerPopWindow<T> extends PopupWindow {

    public ArrayAdapter<T> mAdapter;

    public SpinnerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        ListView listView = new ListView(context);
        // Uses the platform one-line list item layout with its single text view.
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that outside touches and the back key can dismiss the popup on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
