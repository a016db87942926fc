/*
 * Turns a string into a CODE_128 bitmap: ZXing encodes it into a bit matrix, each module becomes a
 * black or white ARGB pixel, and with displayCode the bars are drawn onto a taller white canvas
 * with the text centred below them.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * 条形码 (CODE_128) on ZXing.
 */
public class BarCodeUtils {

    /**
     * A black-on-white CODE_128 bar code of the given size; with displayCode the contents are
     * written under the bars. null when the contents are empty or can't be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        if (contents == null || contents.length() == 0 || desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A zero margin leaves no quiet zone in the matrix, so the bars span the whole width.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are row-major, with (x, y) at y * width + x, matching the stride given to
            // setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (!displayCode) {
            return bitmap;
        }
        // The text is 14sp in pixels and the strip under the bars is 1.5 times that; for example,
        // scaledDensity 2 gives 28px text and a 42px strip.
        float textSize = context.getResources().getDisplayMetrics().scaledDensity * 14;
        int textHeight = (int) (textSize * 1.5f);
        Bitmap withCode = Bitmap.createBitmap(width, height + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(withCode);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits one text size below the bars, leaving about half a text size of the
        // strip for descenders.
        canvas.drawText(contents, width / 2f, height + textSize, paint);
        // The bars are already copied onto the canvas, so the first bitmap is recycled and only
        // the combined one is returned.
        bitmap.recycle();
        return withCode;
    }
}
