/*
 * Builds square QR code bitmaps with ZXing: it encodes the content into a bit matrix, paints each
 * module pixel by pixel, and can optionally fill dark modules from an image or draw a centred
 * logo. The short overloads all call the full method with UTF-8, error level "H" and margin "4"
 * unless the caller gives its own margin or colors. Empty content, a size of 0 or less, or an
 * encoding failure returns null.
 */
package com.talromex.newretail.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Description: 二维码
 */

public class QRCodeUtils {
    public static Bitmap createQRCodeBitmap(String content, int size) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, null, 0);
    }

    public static Bitmap createQRCodeBitmap(String content, int size, String margin_size) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", margin_size,
                Color.BLACK, Color.WHITE, null, null, 0);
    }

    /**
     * Colors are ARGB ints: color fills dark modules and bgColor fills light ones.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, int color, int bgColor) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                color, bgColor, null, null, 0);
    }

    /**
     * The bitmap is drawn as a centred logo, not as a fill for dark modules.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap bitmap, int color, int bgColor, float logoPersent) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                color, bgColor, null, bitmap, logoPersent);
    }

    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap bitmap, float logoPersent) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, null, bitmap, logoPersent);
    }

    /**
     * Unlike the two overloads above, this bitmap is used as the fill for dark modules and no logo
     * is drawn.
     */
    public static Bitmap createQRCodeBitmap(String content, int size, Bitmap bitmap) {
        return createQRCodeBitmap(content, size, "UTF-8", "H", "4",
                Color.BLACK, Color.WHITE, bitmap, null, 0);
    }

    /**
     * 生成二维码 Bitmap
     *
     * @param content      内容
     * @param size         图片宽度
     * @param character    字符编码
     * @param error_level  容错率 L M Q H
     * @param margin_size  空白边距
     * @param color_black  黑色色块
     * @param color_white  白色色块
     * @param bm           黑色块部分是否需要替换其它图片
     * @param logo         是否需要带logo
     * @param logoPersent  logo占二维码的比例
     */
    public static Bitmap createQRCodeBitmap(String content, int size, String character, String error_level, String margin_size,
                                            int color_black, int color_white, Bitmap bm, Bitmap logo, float logoPersent) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>0
        if (size <= 0) {
            return null;
        }
        try {
            // Only hints with non-empty values are added, so passing an empty character set, error
            // level or margin leaves ZXing's own default for that hint.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // 字符编码
            if (!TextUtils.isEmpty(character)) {
                hints.put(EncodeHintType.CHARACTER_SET, character);
            }
            // 容错率
            if (!TextUtils.isEmpty(error_level)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_level);
            }
            // 空白边距
            if (!TextUtils.isEmpty(margin_size)) {
                hints.put(EncodeHintType.MARGIN, margin_size);
            }
            // The matrix is size by size pixels, so each x,y below maps one-to-one to an output
            // pixel.
            BitMatrix matrix = new QRCodeWriter().
                    encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // 黑色色块重新绘制
            if (bm != null) {
                // Scaled to exactly size by size so that getPixel(x, y) stays in range for every
                // dark module.
                bm = Bitmap.createScaledBitmap(bm, size, size, false);
            }

            // Row-major layout: pixel (x, y) sits at index y * size + x. For example, with size
            // 300 the pixel at (5, 2) is at index 605.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        if (bm != null) {
                            pixels[y * size + x] = bm.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = color_black;
                        }
                    } else {
                        pixels[y * size + x] = color_white;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            if (logo != null) {
                // The logo is drawn on top of the finished code. A high error level such as the
                // overloads' "H" helps keep the covered modules readable.
                return addLogo(bitmap, logo, logoPersent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float logoPersent) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        // Out-of-range fractions fall back to 0.2. A value of 0 is kept, which scales the logo to
        // nothing.
        if (logoPersent < 0 || logoPersent > 1) {
            logoPersent = 0.2f;
        }
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // The scale pivots on the centre, and the logo is then drawn centred at its own size, so
        // it ends up covering logoPersent of each side. For example, with a 400 px code, a 100 px
        // logo and 0.2, the scale is 0.8 and the logo spans 160 to 240 (80 px).
        canvas.scale(srcWidth * logoPersent / logoWidth, srcHeight * logoPersent / logoHeight, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, srcWidth / 2 - logoWidth / 2, srcHeight / 2 - logoHeight / 2, null);
        return bitmap;
    }
}
