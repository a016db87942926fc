/*
 * Sets or clears the compound drawables around a TextView.
 */
package com.talromex.newretail.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView 的 compound drawable
 */
public class DrawUtil {

    /**
     * 去掉所有图标
     */
    public static void drawNull(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 右边显示图标, at its own size.
     */
    public static void drawRight(TextView textView, Drawable drawable) {
        // setCompoundDrawables draws with the drawable's current bounds, which start empty, so
        // they are set to its minimum size first or nothing would show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
