/*
 * Reads display size and density from a context's resources, and the installed version code from
 * the package manager.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Screen sizes and the app's version code. */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package info cannot be read.
            return 0;
        }
    }
}
