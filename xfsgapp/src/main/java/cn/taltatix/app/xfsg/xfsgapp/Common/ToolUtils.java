/*
 * Renders zxing bit matrices into Android bitmaps and layers one bitmap onto another.
 * generateBarcode gives a CODE_128 barcode with black bars on a transparent background.
 * generateBitmap gives a UTF-8 QR code with dark modules black on white. addLogo copies a source
 * bitmap and draws a logo shrunk by halving at its centre. The methods share no state and can be
 * called in any order.
 */
package cn.taltatix.app.xfsg.xfsgapp.Common;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

public class ToolUtils {


    public static Bitmap generateBarcode(String data) throws WriterException {

        MultiFormatWriter writer = new MultiFormatWriter();
        // The loops below use the matrix's own width and height, not the requested 1000x200.
        BitMatrix bm = writer.encode(data, BarcodeFormat.CODE_128, 1000, 200);
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Pixels where bm.get(x, y) is false keep the array default 0, which is fully transparent in
        // ARGB_8888.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bm.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        //获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Saving here lets restore() below undo the scale, so it applies to the logo only and not
        // to the copied source.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        //缩放，直到logo不超过图片宽高的1/5
        float logoScale = 1.0f;
        // Halves the logo until both sides fit within a fifth of the source, using integer fifths;
        // e.g. a 1000x200 source and a 300x300 logo give limits 200 and 40, and the divisor goes
        // 1, 2, 4, 8, where 37.5 first fits, so the scale is 1/8.
        while (logoWidth / logoScale > srcWidth / 5 || logoHeight / logoScale > srcHeight / 5) {
            logoScale *= 2;
        }
        logoScale = 1.0f / logoScale;
        // Scaling about the source centre keeps the logo centred, because it is then drawn at its
        // unscaled centred offset.
        canvas.scale(logoScale, logoScale, srcWidth / 2, srcHeight / 2);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
        canvas.restore();

        return bitmap;
    }

    public static Bitmap generateBitmap(String content, int width, int height) {
        com.google.zxing.qrcode.QRCodeWriter qrCodeWriter = new com.google.zxing.qrcode.QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        Bitmap bitmap = null;
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // RGB_565 keeps no alpha, so this value shows as black and the unset
                        // modules as white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.
                    Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Null when encoding throws.
        return bitmap;
    }
}
