package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.view.View;
import android.view.ViewGroup;

/** Keeps a screen's content below a translucent status bar. */
public class StatusBarUtils {
    public static void adjust(View content) {
        fitContentView(content);
    }

    public static void apply(View content) {
        fitContentView(content);
    }

    /** Makes the first child of the content view fit the system windows. */
    public static void fitContentView(View content) {
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
