// Stand-in for the lightbox photo-processing library's PhotoProcessing: its native JPEG loader is replaced by plain
// Android BitmapFactory decoding. The loaded picture is held here until it is taken or deleted, as the native side
// held it. Only the members the app calls.
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class PhotoProcessing {
    private static Bitmap sBitmap;

    /** Decodes the first size bytes of a JPEG and scales it to about maxPixels pixels (width times height). */
    public static synchronized void nativeLoadResizedJpegBitmap(byte[] jpegData, int size, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpegData, 0, size, options);
        long pixels = (long) options.outWidth * options.outHeight;
        if (pixels <= 0 || maxPixels <= 0) {
            sBitmap = null;
            return;
        }
        // Decode at the largest power-of-two reduction that still has at least maxPixels, then scale exactly.
        int sample = 1;
        while (pixels / ((long) sample * sample * 4) >= maxPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeByteArray(jpegData, 0, size, options);
        if (decoded == null) {
            sBitmap = null;
            return;
        }
        double scale = Math.sqrt((double) maxPixels / ((long) decoded.getWidth() * decoded.getHeight()));
        int width = Math.max(1, (int) Math.round(decoded.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(decoded.getHeight() * scale));
        sBitmap = Bitmap.createScaledBitmap(decoded, width, height, true);
        if (sBitmap != decoded) {
            decoded.recycle();
        }
    }

    /** The loaded picture, drawn into the given bitmap when one is given, or else as it is; null if none loaded. */
    public static synchronized Bitmap getBitmapFromNative(Bitmap bitmap) {
        if (sBitmap == null || bitmap == null) {
            return sBitmap;
        }
        new Canvas(bitmap).drawBitmap(sBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        return bitmap;
    }

    /** Lets go of the loaded picture; a bitmap already handed out stays usable. */
    public static synchronized void nativeDeleteBitmap() {
        sBitmap = null;
    }
}
