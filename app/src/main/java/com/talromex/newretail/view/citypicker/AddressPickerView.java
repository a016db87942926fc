/*
 * Builds three tabs and a list in code, then walks the tree read from region.json one level at a
 * time. show(level) takes that level's list from the choice one level up, clears deeper choices,
 * and refreshes the tab captions and the list. pick stores the tapped region at the current level
 * and either moves to the next level or, when there is none, reports the result. The level, the
 * chosen array and the shown list are shared by these methods and must stay in step.
 */
package com.talromex.newretail.view.citypicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talromex.newretail.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: the chosen province, city and district on top, the choices of the next level
 * below. Picking a district reports the three names and their joined text. The regions come from
 * res/raw/region.json.
 */
public class AddressPickerView extends LinearLayout {

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String district);
    }

    /**
     * The shape of each JSON node; Gson fills the fields by name, and children is null or empty at
     * the leaves.
     */
    static class Region {
        String name;
        List<Region> children;
    }

    private final List<Region> provinces;
    /**
     * Indexes 0 to 2 are the province, city and district levels; levelViews and chosen are both
     * indexed by level.
     */
    private final TextView[] levelViews = new TextView[3];
    private final Region[] chosen = new Region[3];
    /**
     * The adapter's backing list; show refills it in place, so the adapter keeps the same list
     * instance.
     */
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * The regions whose names are in names, in the same order, so a list position maps straight to
     * a region.
     */
    private List<Region> shown;
    /**
     * The current level, from 0 to 2.
     */
    private int level;
    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        provinces = readRegions(context);
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < levelViews.length; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> {
                // Tabs below the current level have nothing chosen above them yet, so taps on them
                // are ignored; earlier tabs reopen their level.
                if (tabLevel <= level) {
                    show(tabLevel);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            levelViews[i] = tab;
        }
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        // Looks up the region by its position in shown, which lines up with names.
        listView.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics())));
        // Opens on the province list, with every tab empty except the first.
        show(0);
    }

    private static List<Region> readRegions(Context context) {
        try {
            InputStream in = context.getResources().openRawResource(R.raw.region);
            try {
                List<Region> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), new TypeToken<List<Region>>() {
                }.getType());
                // Gson returns null for an empty document; an empty list is used then, as after
                // any read or parse error, so the picker shows no entries.
                return list == null ? new ArrayList<>() : list;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void setOnAddressPicker(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    private void pick(Region region) {
        chosen[level] = region;
        // Goes deeper only from the first two levels and only when the region has children. A city
        // with no districts ends the pick at level 1 with an empty district.
        if (level < 2 && region.children != null && !region.children.isEmpty()) {
            show(level + 1);
            return;
        }
        // Clears the choices below the picked level before they are reported.
        for (int i = level + 1; i < chosen.length; i++) {
            chosen[i] = null;
        }
        // Redraws the current level so its tab shows the picked name; the level does not change,
        // so picking again replaces that choice.
        show(level);
        if (mListener != null) {
            String province = chosen[0] == null ? "" : chosen[0].name;
            String city = chosen[1] == null ? "" : chosen[1].name;
            String district = chosen[2] == null ? "" : chosen[2].name;
            // The address joins the three names with no separator: names A, B and C give ABC, and
            // a missing district adds nothing.
            mListener.onSureClick(province + city + district, province, city, district);
        }
    }

    /**
     * Shows the choices of the given level; the choices below it are cleared.
     */
    private void show(int newLevel) {
        level = newLevel;
        // Below level 0, the list comes from the choice one level up; if that choice is missing or
        // has no children, the list is empty.
        shown = newLevel == 0 ? provinces : (chosen[newLevel - 1] == null || chosen[newLevel - 1].children == null
                ? new ArrayList<>() : chosen[newLevel - 1].children);
        for (int i = newLevel + 1; i < chosen.length; i++) {
            chosen[i] = null;
        }
        for (int i = 0; i < levelViews.length; i++) {
            TextView tab = levelViews[i];
            // A tab shows its chosen name, the placeholder string when it is the current empty
            // level, and nothing otherwise.
            tab.setText(chosen[i] != null ? chosen[i].name : (i == newLevel ? "请选择" : ""));
            // The current level's tab gets the highlight colour and the others get the plain one.
            tab.setTextColor(i == newLevel ? Color.parseColor("#60B630") : Color.parseColor("#333333"));
        }
        names.clear();
        for (Region region : shown) {
            names.add(region.name);
        }
        adapter.notifyDataSetChanged();
    }
}
