/*
 * Converts a Bitmap to JPEG bytes after cropping it to a square taken from its top-left corner,
 * with sides equal to the shorter dimension.
 */
package com.talromex.newretail.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class Utils {
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width = 0;
        int height = 0;
        // For example, a 300×500 source gives a 300×300 square and a 500×300 source also gives
        // 300×300.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        // RGB_565 has no alpha channel, and the JPEG is written at quality 100.
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
        // The source is recycled only on request, after it has already been drawn into the copy.
        if (needRecycle) {
            bmp.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, 100, output);
        target.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        return result;
    }
}
