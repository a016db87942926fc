// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): string resources without a context at hand.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String getString(int id, Object... formatArgs) {
        if (formatArgs == null || formatArgs.length == 0) {
            return Utils.getApp().getString(id);
        }
        return Utils.getApp().getString(id, formatArgs);
    }
}
