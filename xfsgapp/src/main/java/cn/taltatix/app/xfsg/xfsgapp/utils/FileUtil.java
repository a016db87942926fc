/*
 * Wraps a path string in a File without touching the file system.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import java.io.File;

/** Files from paths. */
public class FileUtil {
    public static File fromPath(String path) {
        return new File(path);
    }
}
