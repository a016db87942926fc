// Stand-in for the lightbox photo-processing library's BitmapUtils: reads a picture file's size without decoding it.
package com.lightbox.android.photoprocessing.utils;

import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static BitmapSize getBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new BitmapSize(options.outWidth, options.outHeight);
    }

    public static class BitmapSize {
        public int width;
        public int height;

        public BitmapSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
