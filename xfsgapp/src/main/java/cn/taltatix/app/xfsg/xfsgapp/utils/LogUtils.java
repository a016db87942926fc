/*
 * Writes messages to the Android log under the tag xfsg, at debug level through log and info level
 * through print.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.util.Log;

/** Debug log under one tag. */
public class LogUtils {
    private static final String TAG = "xfsg";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message) {
        Log.i(TAG, message);
    }
}
