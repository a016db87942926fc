package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航: one TabItemView per page. A tap on another tab goes to the OnTabItemSelectListener,
 * a tap on the tab already shown to the OnSecondSelectListener. The shown tab follows the pager
 * through updatePosition.
 */
public class BottomTabView extends LinearLayout {

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    public interface OnSecondSelectListener {
        void onSecondSelect(int position);
    }

    /**
     * Gives the number of tabs the pager drives.
     */
    public interface OnSetItemView {
        int cartNumber(Integer position);
    }

    private final List<TabItemView> tabItemViews = new ArrayList<>();
    private OnTabItemSelectListener onTabItemSelectListener;
    private OnSecondSelectListener onSecondSelectListener;
    private OnSetItemView onSetItemView;
    private ViewPager viewPager;
    private int currentPosition = 0;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener listener) {
        onTabItemSelectListener = listener;
    }

    public void setOnSecondSelectListener(OnSecondSelectListener listener) {
        onSecondSelectListener = listener;
    }

    public void setUpWithViewPager(ViewPager viewPager, OnSetItemView onSetItemView) {
        this.viewPager = viewPager;
        this.onSetItemView = onSetItemView;
    }

    public void setTabItemViews(List<TabItemView> items) {
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(items);
        for (int i = 0; i < tabItemViews.size(); i++) {
            final int position = i;
            TabItemView item = tabItemViews.get(i);
            if (item.getParent() != null) {
                ((LinearLayout) item.getParent()).removeView(item);
            }
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            item.setOnClickListener(v -> {
                if (position == currentPosition) {
                    if (onSecondSelectListener != null) {
                        onSecondSelectListener.onSecondSelect(position);
                    }
                } else if (onTabItemSelectListener != null) {
                    onTabItemSelectListener.onTabItemSelect(position);
                }
            });
        }
        updatePosition(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /**
     * Marks the tab at position as shown; positions past the tabs are ignored.
     */
    public void updatePosition(int position) {
        int count = onSetItemView == null ? tabItemViews.size() : Math.min(tabItemViews.size(), onSetItemView.cartNumber(position));
        if (position < 0 || position >= count) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < tabItemViews.size(); i++) {
            tabItemViews.get(i).setStatus(i == position);
        }
    }

    /**
     * One tab: an icon over a title. Built from local icons, or from a server menu entry whose
     * image is loaded from its url.
     */
    public static class TabItemView extends LinearLayout {

        public HomeFunctionImageDTO.LinkModel linkModel;
        private final ImageView iconView;
        private final TextView titleView;
        private int iconResNormal;
        private int iconResSelected;
        private final int colorNormal = Color.parseColor("#999999");
        private final int colorSelected;

        public TabItemView(Context context, HomeFunctionImageDTO.LinkModel linkModel, String title, int iconResNormal, int iconResSelected) {
            super(context);
            this.linkModel = linkModel;
            this.iconResNormal = iconResNormal;
            this.iconResSelected = iconResSelected;
            colorSelected = ContextCompat.getColor(context, R.color.theme_color);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            iconView = new ImageView(context);
            addView(iconView, new LayoutParams(size, size));
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setStatus(false);
        }

        public TabItemView(Context context, HomeFunctionImageDTO dto) {
            this(context, dto.getLinkModel(), dto.getModelName(), 0, 0);
            Glide.with(context).load(dto.getImageUrl()).into(iconView);
        }

        void setStatus(boolean selected) {
            titleView.setTextColor(selected ? colorSelected : colorNormal);
            int res = selected ? iconResSelected : iconResNormal;
            if (res != 0) {
                iconView.setImageResource(res);
            }
            setSelected(selected);
        }
    }
}
