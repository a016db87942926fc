package com.talromex.newretail.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.talromex.newretail.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具. Relative folder names such as "bichooser" live under getRootFilePath().
 */
public class FileUtils {

    private static final String ROOT_DIR = "newretail";

    /**
     * The app's folder on external storage when it is mounted, else under the app's files directory;
     * it ends with a separator.
     */
    public static String getRootFilePath() {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : MyApplication.getInstance().getFilesDir();
        return base.getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * Path of fileName in the folder dirName under the root, e.g. ("bichooser", "a.png") gives
     * &lt;root&gt;/bichooser/a.png.
     */
    public static String getUrlByFileName(String dirName, String fileName) {
        return getRootFilePath() + dirName + File.separator + fileName;
    }

    /**
     * Makes the folder and its parents; true when it exists afterwards.
     */
    public static boolean createDirFile(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Creates the file and its folders if missing; null when that fails.
     */
    public static File createNewFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * true when a file or folder exists at path.
     */
    public static boolean isExit(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes the folder with all it holds, or the file at path.
     */
    public static void delFolder(String path) {
        delete(new File(path));
    }

    /**
     * Empties the folder dirName under the root and keeps the folder itself.
     */
    public static void delFloderAllFile(String dirName) {
        File[] files = new File(getRootFilePath() + dirName).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Full paths of the entries directly in the folder; empty when it does not exist.
     */
    public static List<String> getFilesAllName(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getAbsolutePath());
            }
        }
        return names;
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return toByteArray(in);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the stream to fileName in the folder dirName under the root and closes it.
     */
    public static File saveImageToDisk(InputStream inputStream, String dirName, String fileName) throws IOException {
        createDirFile(getRootFilePath() + dirName);
        File file = new File(getUrlByFileName(dirName, fileName));
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(toByteArray(inputStream));
        } finally {
            out.close();
            inputStream.close();
        }
        return file;
    }

    /**
     * PNG bytes of the bitmap, recycled afterwards when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder and tells the gallery about it; null when
     * writing fails.
     */
    public static File saveBitmapFile(Context context, Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        createDirFile(dir.getAbsolutePath());
        File file = new File(dir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    private static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
