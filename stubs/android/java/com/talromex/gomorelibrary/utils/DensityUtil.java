// Stand-in for the maker's library com.talromex.gomorelibrary (not served): dp/sp to pixel
// conversion and screen size, from the display metrics of the given context.
package com.talromex.gomorelibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int getScreenW(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenH(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
