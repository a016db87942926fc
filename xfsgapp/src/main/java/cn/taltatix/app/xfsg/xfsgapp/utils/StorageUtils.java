/*
 * Gives the absolute path of the external storage root.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.os.Environment;

/** Where downloads are kept. */
public class StorageUtils {
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
