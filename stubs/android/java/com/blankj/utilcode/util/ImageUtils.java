// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): bitmap compression.
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap compressByQuality(Bitmap src, long maxByteSize) {
        return compressByQuality(src, maxByteSize, false);
    }

    /** The bitmap as the best-quality JPEG that fits in maxByteSize bytes (quality 0 if none fits). */
    public static Bitmap compressByQuality(Bitmap src, long maxByteSize, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || maxByteSize <= 0) {
            return null;
        }
        byte[] bytes = jpeg(src, 100);
        if (bytes.length > maxByteSize) {
            bytes = jpeg(src, 0);
            if (bytes.length < maxByteSize) {
                int low = 0;
                int high = 100;
                // This search keeps the highest quality whose JPEG fits in maxByteSize.
                // AndroidUtilCode's own search can instead end on a quality whose output is over
                // the limit.
                while (low < high) {
                    int mid = (low + high + 1) / 2;
                    byte[] candidate = jpeg(src, mid);
                    if (candidate.length <= maxByteSize) {
                        bytes = candidate;
                        low = mid;
                    } else {
                        high = mid - 1;
                    }
                }
            }
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static byte[] jpeg(Bitmap src, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
