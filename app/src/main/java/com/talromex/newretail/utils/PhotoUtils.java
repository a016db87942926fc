/*
 * Gathers static helpers for image work. They launch gallery and camera intents whose results
 * return under the request codes below, and they decode and downsample bitmaps from files, content
 * Uris and URLs. Other helpers shrink JPEG output by lowering quality in steps until it fits a
 * kilobyte limit, and draw text, lines and images onto canvases. getmergeBitmap builds a share
 * poster from a top image, a bottom image and ShareData, and takes every offset from the
 * text-measuring helpers near the end. The upload helpers load a resized JPEG through
 * getUploadImageNative, make a mutable copy, optionally draw a watermark and rewrite the source
 * file in place.
 */
package com.talromex.newretail.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.R;
import com.talromex.newretail.model.PictureWAndH;
import com.talromex.newretail.model.ShareData;
import com.lightbox.android.photoprocessing.PhotoProcessing;
import com.lightbox.android.photoprocessing.utils.BitmapUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class PhotoUtils {
    public static final int PIC_SMALL_SIZE = 300;
    public static final int PIC_SIZE = 500;
    /**
     * 从相册选择的Intent的请求码
     */
    public static final int INTENT_REQUEST_CODE_ALBUM = 0;
    /**
     * 拍照的Intent的请求码
     */
    public static final int INTENT_REQUEST_CODE_CAMERA = INTENT_REQUEST_CODE_ALBUM + 1;
    /**
     * 剪裁Intent的请求码
     */
    public static final int INTENT_REQUEST_CODE_CROP = INTENT_REQUEST_CODE_CAMERA + 1;
    /**
     * 滤镜Intent的请求码
     */
    public static final int INTENT_REQUEST_CODE_FLITER = INTENT_REQUEST_CODE_CROP + 1;

    /**
     * Folder name under FileUtils.getRootFilePath() that both getImagePath and deleteImageFile
     * use. getImagePath creates files in it and deleteImageFile removes the whole folder, so
     * changing it moves both.
     */
    private static final String IMAGE_PATH = "images";

    /**
     * 从相册中选择图片
     *
     * @param activity 上下文
     */
    public static void selectPhoto(Activity activity) {
        // The chooser wraps the GET_CONTENT intent so the user picks which app supplies the image.
        // The result comes back under INTENT_REQUEST_CODE_ALBUM, and dealImage can turn the
        // returned intent into a file path.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), INTENT_REQUEST_CODE_ALBUM);
    }

    public static String takePicture(Activity activity) {
        // Reserves an empty file at a fresh path and passes its file Uri to the camera app as
        // EXTRA_OUTPUT, so the photo is written there. The caller must keep the returned path,
        // because it is the only place this method reports where the photo goes. Returns null
        // without starting the camera when the folder or the file cannot be created.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 文件名保存位置
        String photoPath = getImagePath();
        if (!TextUtil.isValid(photoPath)) {
            return null;
        }
        File file = FileUtils.createNewFile(photoPath);
        if (file == null) {
            return null;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, INTENT_REQUEST_CODE_CAMERA);
        return photoPath;
    }
    /**
     * 获取图片保存路径
     */
    public static String getImagePath(){
        // Appends "images/" to the root path and makes sure that directory exists, returning null
        // if createDirFile reports failure. The random UUID name gives each call a new path such
        // as .../images/<uuid>.jpg, so repeated calls do not reuse a file name.
        String photoPath = FileUtils.getRootFilePath() + IMAGE_PATH + File.separator;
        if (!FileUtils.createDirFile(photoPath)) {
            return null;
        }
        photoPath += UUID.randomUUID().toString() + ".jpg";
        return photoPath;
    }
    /**
     * 删除所有图片数据
     */
    public static void deleteImageFile() {
        // The folder is deleted on a new background thread, so this call returns at once and the
        // caller is not told when deletion has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imagePath = FileUtils.getRootFilePath() + IMAGE_PATH + File.separator;
                File img = new File(imagePath);
                if (img.exists()) {
                    FileUtils.delFolder(imagePath);
                }
            }
        }).start();
    }

    /**
     * 根据图片文件获取位图
     *
     * @param imagePath 位图文件路径
     * @return 位图对象
     */
    public static Bitmap getBitmapFromFile(String imagePath) {
        // Decodes at full resolution with no sampling, so the whole image is held in memory.
        // BitmapFactory returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(imagePath);
    }

    /**
     * 根据Uri加载位图
     *
     * @param resolver 内容解析器
     * @param uri      内容Uri
     * @return 位图对象
     */
    public static Bitmap getBitmapFromUri(ContentResolver resolver, Uri uri) {
        // Returns null when the Uri cannot be opened or decoded. The stream is closed in finally
        // whether decoding succeeded or not, and errors from close are ignored.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            // 文件不存在时返回null
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
        return bitmap;
    }

    /**
     * 根据照片路径和照片期望的宽高(单位px),生成压缩后的bitmap
     *
     * @param photoPath 照片路径
     * @param width     期望的宽
     * @param height    期望的高
     * @return 位图对象
     */
    public static Bitmap createBitmap(String photoPath, int width, int height) {
        // Reads the image size, works out a shrink factor against the target box and decodes with
        // a matching inSampleSize. It then runs the result through compressImage, which brings the
        // JPEG size to about 32 KB. If the file cannot be decoded, compressImage is handed null
        // and throws, and the catch makes this method return null.
        Bitmap bitmap = null;
        int w = width;
        int h = height;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only options.outWidth and options.outHeight; no pixel memory
            // is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoPath, options);

            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            double factor = 0;

            // Example: a 2000x1500 photo with a 500x500 target is at least as large on both sides
            // and is wider than tall, so factor = 2000 / 500 = 4.0 and h = 1500 / 4 = 375. A
            // portrait 1500x2000 would scale by its height instead.
            if (outWidth >= w && outHeight >= h) {
                // 等比缩放
                if (outWidth > outHeight) {
                    // 以宽为基准缩放
                    factor = outWidth / (w * 1.0);
                    h = (int) (outHeight / factor);
                } else {
                    // 以高为基准缩放
                    factor = outHeight / (h * 1.0);
                    w = (int) (outWidth / factor);
                }
            } else {
                // If either side is already below the target, there is no sampling: factor 0 gives
                // inSampleSize 1 and the full size is decoded.
                factor = 0;
                w = outWidth;
                h = outHeight;
            }

            // Truncating the factor and adding one rounds the divisor up. For example, factor 4.0
            // gives inSampleSize 5 and factor 2.5 gives 3.
            options.inSampleSize = (int) factor + 1;
            options.inJustDecodeBounds = false;
            options.outHeight = h;
            options.outWidth = w;

            // 创建图片
            bitmap = BitmapFactory.decodeFile(photoPath, options);
            // The decoded bitmap is re-encoded as JPEG and decoded again, so the result keeps the
            // sampled pixel size but carries the loss from the lowered quality.
            bitmap = compressImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 压缩图片到32kb以下
     *
     * @param image 待压缩图片
     * @return Bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，先按100%质量压缩

        // Each round re-encodes the original bitmap, not the previous output, and lowers quality
        // by 10 points: 100, 90, 80 and so on.
        int options = 100;
        // The size is measured in whole kilobytes rounded down. For example, 40 000 bytes is 39
        // KB, so another round runs, while 33 700 bytes counts as 32 KB and stops the loop.
        while (baos.toByteArray().length / 1024 > 32) { // 循环判断压缩后图片是否大于32kb
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        // The final JPEG bytes are decoded into a new bitmap with the same pixel dimensions as the
        // input. The input bitmap is not recycled here.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 压缩图片
     */
    public static Bitmap compressImage(Bitmap image, int bitmapSize) {

        // Same loop as the one-argument version, but the caller sets the kilobyte limit and
        // quality drops in finer steps of 5. For example, with a limit of 100 it tries quality
        // 100, 95, 90 and so on until the encoded size, rounded down to whole kilobytes, is 100 or
        // less.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，先按100%质量压缩

        int options = 100;
        while (baos.toByteArray().length / 1024 > bitmapSize) { // 循环判断压缩后图片是否大于bitmapSize kb
            // 重置baos即清空baos
            baos.reset();

            options -= 5;// 每次都减少5

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;

    }

    /**
     * Returns the encoded JPEG bytes themselves instead of decoding them back into a bitmap. The
     * caller therefore receives bytes whose size, in whole kilobytes, is within bitmapSize. A null
     * bitmap gives null before anything is encoded.
     */
    public static byte[] compressBitmapToByteArray(Bitmap image, int bitmapSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (image == null) {
            return null;
        }
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，先按100%质量压缩

        int options = 100;
        while (baos.toByteArray().length / 1024 > bitmapSize) { // 循环判断压缩后图片是否大于bitmapSize kb
            baos.reset(); // 重置baos即清空baos
            options -= 5;// 每次都减少5
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

        }
        Log.e("图片大小", baos.toByteArray().length / 1024 + "k");
        return baos.toByteArray();
    }

    /**
     * 获取Bitmap的宽高
     */
    public static Bundle getBitmapWidthAndHeight(Bitmap bitmap) {
        // Returns null for a null bitmap. Otherwise it returns a Bundle with int keys "width" and
        // "height", which bitmapIsLarge reads back under the same names.
        Bundle bundle = null;
        if (bitmap != null) {
            bundle = new Bundle();
            bundle.putInt("width", bitmap.getWidth());
            bundle.putInt("height", bitmap.getHeight());
        }
        return bundle;
    }

    /**
     * 验证bitmap是否过大
     */
    public static boolean bitmapIsLarge(Bitmap bitmap) {
        // True only when both sides exceed 200 px. For example, 300x150 is not large, 201x201 is,
        // and a null bitmap gives false.
        final Bundle bundle = getBitmapWidthAndHeight(bitmap);
        if (bundle != null) {
            int bitmapWidth = bundle.getInt("width");
            int bitmapHeight = bundle.getInt("height");
            if ((bitmapWidth > 200) && (bitmapHeight > 200)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * @param width  目标尺寸
     * @param path   原图的位置
     * @param pixels 缩放除数
     * @return Bitmap
     */
    public static Bitmap CompressionPhoto(float width, String path, int pixels) {
        // 得到源图片
        Bitmap myBitmap = PhotoUtils.getBitmapFromFile(path);
        // The whole source file is decoded at full size before scaling. A file that cannot be
        // decoded returns null.
        if (myBitmap == null) {
            return null;
        }
        // 进行缩放
        float scaleWidht = width / (myBitmap.getWidth() * pixels);
        // Both scale factors use width as the target, so the output is a square of width / pixels
        // whatever the source aspect ratio. For example, width 600 and pixels 2 on a 1200x800
        // source give scales 0.25 and 0.375 and a 300x300 result.
        float scaleHeight = width / (myBitmap.getHeight() * pixels);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        try {
            // If createBitmap throws an Exception, the unscaled source bitmap is returned instead.
            return Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return myBitmap;
        }

    }

    /**
     * @param width  目标宽度
     * @param height 目标高度
     * @param bitmap 原图
     * @param pixels 缩放除数
     * @return Bitmap
     */
    public static Bitmap CompressionPhoto(float width, float height, Bitmap bitmap, int pixels) {
        // 进行缩放
        float scaleWidht = width / (bitmap.getWidth() * pixels);
        // The output is width / pixels by height / pixels whatever the source size, so the aspect
        // ratio follows the target, not the source. For example, 400, 300 and pixels 1 on a
        // 1600x900 bitmap give scales 0.25 and about 0.333 and a 400x300 result.
        float scaleHeight = height / (bitmap.getHeight() * pixels);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * 保存照片到SD卡中
     *
     * @param bmp 位图
     * @return 图片路径
     */
    public static String savePhotoToSDCard(Bitmap bmp) {
        // Writes the photo at the highest JPEG quality, 100.
        return savePhotoToSDCard(bmp, 100);
    }

    /**
     * 保存照片到SD卡中
     *
     * @param bmp     位图
     * @param quality 质量
     * @return 图片路径
     */
    public static String savePhotoToSDCard(Bitmap bmp, int quality) {
        return getPhotoPath(bmp, quality);
    }

    /**
     * 获取bitmap的存储路径
     */
    private static String getPhotoPath(Bitmap bmp, int quality) {
        // Writes the bitmap as well as choosing the path. It reserves a new file from
        // getImagePath, compresses bmp into it as JPEG at the given quality and returns that path.
        // It returns null when the directory, the file or the stream cannot be created.
        String saveDir = getImagePath();
        if (!TextUtil.isValid(saveDir)) {
            return null;
        }
        File dir = FileUtils.createNewFile(saveDir);
        if (dir == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveDir);
            if (null != fos) {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                return saveDir;
            }
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            // A return inside finally replaces the one in try, so if flush or close throws, the
            // method returns null even though the JPEG was already written.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * This is an instance method, so calling it needs a PhotoUtils object. On HONEYCOMB_MR1 and
     * later it uses getByteCount; earlier systems compute row bytes times height. For example, a
     * 100x50 ARGB_8888 bitmap gives 400 x 50 = 20 000 bytes either way.
     */
    public long getBitmapsize(Bitmap bitmap) {
        // 获取位图占用的字节数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * 获取文字高度
     */
    public static float getFontHeight(Paint paint) {
        // ascent is negative and descent positive, so descent - ascent spans the whole glyph band.
        // For example, ascent -28 and descent 7 give 35.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 获取文字行距
     */
    public static float getFontLeading(Paint paint) {
        // Adds the leading to the ascent height and leaves out the descent. For example, leading 2
        // and ascent -28 give 30.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.leading - fm.ascent;
    }

    /**
     * 将图片处理成圆角
     *
     * @param bitmap 原图
     * @param pixels 圆角半径
     * @return 圆角图片
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Draws an opaque rounded rectangle into a new ARGB_8888 bitmap, then draws the source
        // over it with SRC_IN, so only source pixels inside that shape remain. The grey fill acts
        // as a mask and does not show in the result. The source bitmap is not changed.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float radius = pixels;
        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent, so the area outside the rounded corners
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // 只保留与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    /**
     * 生成12dp x 4dp、圆角2dp的纯色圆角图片
     *
     * @param context 上下文
     * @param color   填充颜色
     * @return 圆角图片
     */
    public static Bitmap getRoundBitmap(Context context, int color) {
        // Each size is converted from dp to pixels and rounded. At density 3.0 the bitmap is 36x12
        // px with a 6 px corner radius; at density 1.0 it is 12x4 with radius 2.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, metrics));
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics));
        int radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        RectF rectF = new RectF(0, 0, width, height);
        float cornerRadius = radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return bitmap;
    }

    public static String dealImage(Intent data, Activity context) {
        Uri originalUri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        // data must not be null, because getData() is called on it directly. The first query asks
        // the provider for the DATA column of the returned Uri.
        Cursor myCursor = context.getContentResolver().query(originalUri, proj, null, null, null);
        String imagePath;
        if (null != myCursor) {
            if (myCursor.moveToFirst()) {
                // A non-null DATA value is a usable path and is returned at once. Only a null
                // value falls through to the Uri-path and _ID lookup below.
                imagePath = myCursor.getString(myCursor.getColumnIndex(proj[0]));
                myCursor.close();
                if (null == imagePath) {
                    imagePath = originalUri.getPath();
                } else {
                    return imagePath;
                }
                String id = imagePath.toString();

                if (id == null) {
                    return null;
                } else {
                    // Without a ':' the raw Uri path is returned. The text after the first colon is taken as the
                    // MediaStore _ID, so "/document/image:42" gives "42".
                    String[] parts = id.split(":");
                    if (parts.length < 2) {
                        return imagePath;
                    }
                    id = parts[1];
                }

                // Looks up the _ID taken from the Uri path in the external images table and asks
                // for its DATA column.
                String[] imageProjection = new String[]{MediaStore.Images.Media.DATA};
                Cursor idCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, MediaStore.Images
                        .Media._ID + "=?", new String[]{id}, null);

                // If no row matches that _ID, imagePath keeps the raw Uri path set above.
                int idx = idCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (idCursor.moveToFirst()) {
                    imagePath = idCursor.getString(idx);
                }
                idCursor.close();
            } else {
                myCursor.close();
                return null;
            }
        } else {
            imagePath = originalUri.getPath();
        }

        return imagePath;
    }

    /**
     * Reads the file's dimensions and, for a limited preset, scales them so the longer side equals
     * the preset's maximum. It then passes the raw JPEG bytes and the target pixel count to the
     * native loader and takes the decoded bitmap back. nativeDeleteBitmap runs in finally on every
     * path, including a null filePath, which returns null.
     */
    public static Bitmap getUploadImageNative(String filePath, UploadQuality quality) {
        byte[] input;
        try {
            if (filePath != null) {
                BitmapUtils.BitmapSize size = BitmapUtils.getBitmapSize(filePath);
                if (quality.requiresResizing()) {
                    // Example: a 4000x3000 photo at LOW (640) gives ratio 6.25 and a 640x480
                    // target, which is 307 200 pixels. A 320x240 photo gives ratio 0.5, so its
                    // target is also 640x480.
                    final float ratio = (float) Math.max(size.width, size.height) / quality.getMaxDimension();
                    size = new BitmapUtils.BitmapSize(Math.round(size.width / ratio), Math.round(size.height / ratio));
                }
                input = FileUtils.readFileToByteArray(new File(filePath));
                // Only the total pixel count reaches the native loader; the target width and
                // height are not passed separately.
                PhotoProcessing.nativeLoadResizedJpegBitmap(input, input.length, size.width * size.height);
                return PhotoProcessing.getBitmapFromNative(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PhotoProcessing.nativeDeleteBitmap();
        }
        return null;
    }

    /**
     * Reads only the bounds first, then picks a power-of-two inSampleSize by halving the recorded
     * sides in turn. It decodes as RGB_565, which uses 2 bytes per pixel and has no alpha channel.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeImage(String data, int width) throws FileNotFoundException {
        Bitmap bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(data, options);
        int scale = 1;
        int w = options.outWidth;
        int h = options.outHeight;

        options.inJustDecodeBounds = false;
        // inScaled false stops density scaling from changing the decoded size, so only
        // inSampleSize affects the result.
        options.inScaled = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (w > width || h > width) {
            while (true) {
                w /= 2;
                // Trace with width 1000 on a 3000x2000 image. The first round halves w to 1500,
                // which is not below 1000, so h becomes 1000 and scale becomes 2. The next round
                // halves w to 750, and h / 2 is 500, so the file is decoded with inSampleSize 2,
                // giving about 1500x1000.
                if (w < width && h / 2 < width) {
                    options.inSampleSize = scale;
                    bitmap = BitmapFactory.decodeFile(data, options);
                    break;
                }
                h /= 2;
                scale *= 2;
            }
        } else {
            // An image that fits within width on both sides is decoded at full size, still as
            // RGB_565.
            bitmap = BitmapFactory.decodeFile(data, options);
        }

        if (bitmap != null) {
            Log.d("PhotoUtils", "Resized bitmap to: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        return bitmap;
    }

    /**
     * 压缩图片宽高在1000px以内
     *
     * @param path path
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        // The file is opened twice: once for the bounds-only pass and again for the real decode,
        // because the first stream has already been read and closed.
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        Bitmap bitmap = null;
        while (true) {
            // Finds the smallest i for which both sides shifted right by i are at most 1000, then
            // samples by 2^i. For example, 4000x3000 fails at i = 1 (2000x1500) and passes at i =
            // 2 (1000x750), so inSampleSize is 4.
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                break;
            }
            i += 1;
        }
        return bitmap;
    }

    /**
     * 获取网络图片
     *
     * @param imageUrl 图片地址
     */
    public static Bitmap getBitMBitmap(String imageUrl) {
        // A blocking network read on the calling thread; on Android it must not run on the main
        // thread. Returns null on any IOException, including a malformed URL.
        Bitmap returnBitmap = null;

        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                returnBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return returnBitmap;
    }

    /**
     * @param btPath     加载到本地的某个位图文件
     * @param targerSize 基准大小,目标宽高取其33%
     * @return 位图对象
     */
    public static Bitmap getBitmapFromFile(String btPath, int targerSize) {
        // The target side is 33% of targerSize in integer math, and both sides are scaled to it,
        // so any source becomes a square. For example, 1080 gives 1080 * 33 / 100 = 356 and a
        // 356x356 bitmap. The full-size decode is not recycled here.
        int targetWidth = targerSize * 33 / 100;
        Bitmap bt = getBitmapFromFile(btPath);
        if (bt == null) {
            return null;
        }
        int width = bt.getWidth();
        int height = bt.getHeight();
        float scaleWidth = (float) targetWidth / width;
        float scaleHeight = (float) targetWidth / height;
        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);
        bt = Bitmap.createBitmap(bt, 0, 0, width, height, matrix, true);
        return bt;
    }


    public static String getmergeBitmap(Context context, Bitmap topBitmap, Bitmap bottbitmap, ShareData data) {
        // temp is a 3% margin used for padding throughout the poster, for example 30 px on a 1000
        // px wide top image.
        int temp = topBitmap.getWidth() * 3 / 100;
        String name = context.getString(R.string.toch_mi_ni_project);
        //文字高度
        int height = getTextHeight((int) ((topBitmap.getWidth() * (3.2) / 100.0)));
        int height1 = bottbitmap.getHeight();
        // The footer below the top image and the optional strip holds the bottom image, two
        // margins and two text heights.
        int newHeight = height1 + temp * 2 + height * 2;
        int shareIconHeight = 0;
        // Only group and secondKill reserve a coloured strip between the top image and the footer.
        // group uses the height of the group_detail_left_number drawable, and secondKill uses one
        // sixth of the width, for example 166 px on a 1000 px image. The other listed types use 0.
        switch (data.getShareType()) {
            case normal:
            case score:
            case invite:
            case redPackage:
            case drawlottery:
            case advancesell:
                shareIconHeight = 0;
                break;
            case group:
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.group_detail_left_number);
                shareIconHeight = bitmap.getHeight();
                break;
            case secondKill:
                //秒杀的高度为 图片宽度的六分之一
                shareIconHeight = topBitmap.getWidth() / 6;
                break;
        }

        // The canvas height is the top image plus the strip plus the footer, and it takes the top
        // image's config. It is filled white, then the top image is drawn at the origin with an
        // identity matrix.
        Bitmap newHintBitmap = Bitmap.createBitmap(topBitmap.getWidth(), topBitmap.getHeight() + shareIconHeight + newHeight, topBitmap.getConfig());
        Canvas cv1 = new Canvas(newHintBitmap);
        //合成后的背景色
        cv1.drawColor(ContextCompat.getColor(context, R.color.white));
        Matrix matrix = new Matrix();
        //合成拍摄的图片

        cv1.drawBitmap(topBitmap, matrix, null);

        switch (data.getShareType()) {
            case normal:
            case score:
            case invite:
            case drawlottery:
            case redPackage:
            case advancesell:
                break;
            case group://团购
                //填充底色为绿色
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.group_detail_left_number);
                // The strip colour is ARGB 255,0,159,85. It spans the full width from the bottom
                // edge of the top image down by shareIconHeight.
                drawColor(cv1, new int[]{255, 0, 159, 85}, topBitmap.getHeight(), topBitmap.getWidth(), shareIconHeight);
                //先画个图片左边
                drawImage(cv1, bitmap, 0, topBitmap.getHeight());
                //画组数
                int groupNumberSize = topBitmap.getWidth() * 6 / 100;
                //得到文字的起始位置
                int groupNumberStartX = getTextStartX(bitmap.getWidth(), groupNumberSize, data.getGroupNUmber());
                // The -shareIconHeight here and the +shareIconHeight in the drawText call cancel
                // out. The baseline therefore lands at topHeight + (strip - (ascent + descent)) /
                // 2, which centres the digits vertically in the strip, and getTextStartX centres
                // them over the left drawable.
                int groupNumberStartY = topBitmap.getHeight() - shareIconHeight + getTextStartY(shareIconHeight, groupNumberSize);
                drawText(cv1, data.getGroupNUmber(), groupNumberSize, groupNumberStartX, groupNumberStartY + shareIconHeight, Color.WHITE, true);
                //右边文字
                Bitmap rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_group);
                // The y value reduces to topHeight + (strip - imageHeight) / 2, which centres the
                // image vertically in the strip. For example, a 120 px strip and a 60 px image
                // give topHeight + 30. The x value keeps a 3% margin from the right edge.
                drawImage(cv1, rightBitmap,
                        topBitmap.getWidth() - rightBitmap.getWidth() - topBitmap.getWidth() * 3 / 100,
                        topBitmap.getHeight()
                                - (shareIconHeight - (shareIconHeight - rightBitmap.getHeight()) / 2)
                                +
                                shareIconHeight);
                break;
            case secondKill://秒杀
                //填充底色为绿色
                drawColor(cv1, new int[]{255, 0, 159, 85}, topBitmap.getHeight(), topBitmap.getWidth(), shareIconHeight);
                //画价格
                int price = topBitmap.getWidth() * 8 / 100;
                //得到文字的起始位置
                int priceStartX = topBitmap.getWidth() * 3 / 100;
                //得到文字的起始位置
                int priceStartY = topBitmap.getHeight() - shareIconHeight + getTextStartY(shareIconHeight, price);
                // Sale price in bold white at 8% of the width, starting 3% from the left and
                // centred vertically in the strip in the same way as the group number.
                drawText(cv1, data.getSalePrice(), price, priceStartX, priceStartY + shareIconHeight, Color.WHITE, true);
                //画秒杀标识---
                Bitmap leftBottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.second_kill_tag);
                //画原价
                int oldPrice = topBitmap.getWidth() * 3 / 100;
                // The original price starts right after the measured sale-price text, plus a 2%
                // gap.
                int originalPrice_start_x = priceStartX + getTextWidth(price, data.getSalePrice()) + topBitmap.getWidth() * 2 / 100;
                //秒杀图标的开始位置，距离屏幕顶端的长度
                int second_start_y = topBitmap.getHeight() - shareIconHeight + getTextAndBitStartY(shareIconHeight, oldPrice, leftBottomBitmap.getHeight());
                if (data.isShowOriginPrice()) {
                    drawText(cv1, data.getOriginalPrice(), oldPrice, originalPrice_start_x, second_start_y + shareIconHeight, Color.WHITE, true);
                    //画原价一条杠
                    int width = getTextWidth(oldPrice, data.getOriginalPrice());
                    //这个地方减差，是算上了价格的y坐标位置的
                    int startLineY = second_start_y - getTextHeight(oldPrice) / 2 + shareIconHeight;
                    // The line is drawn half a text height above the baseline, so it runs through
                    // the middle of the original price as a strike-through.
                    drawLine(cv1, Color.WHITE,
                            originalPrice_start_x,
                            startLineY,
                            originalPrice_start_x + width,
                            startLineY);
                }
                //秒杀图标距离是高度还需要加上原价的高度
                drawImage(cv1, leftBottomBitmap, originalPrice_start_x, second_start_y + getTextHeight(oldPrice) + shareIconHeight);
                //右边图标
                Bitmap rightBottomBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_second_kill);
                drawImage(cv1, rightBottomBitmap,
                        topBitmap.getWidth() - rightBottomBitmap.getWidth() - topBitmap.getWidth() * 3 / 100,
                        topBitmap.getHeight()
                                - (shareIconHeight - (shareIconHeight - rightBottomBitmap.getHeight()) / 2)
                                + shareIconHeight
                );

                break;
        }
        // The bottom image is right-aligned with a temp margin and placed one margin below the
        // strip.
        drawImage(cv1, bottbitmap, (topBitmap.getWidth() - bottbitmap.getWidth() - temp), topBitmap.getHeight() + shareIconHeight + temp);
        //画文字
        float adaptation_height = 0;
        // Sets the first baseline of the title block. It is 4 margins below the strip for the
        // types that also show a price line, and 6 margins for invite, drawlottery and redPackage,
        // for example 120 px and 180 px on a 1000 px image.
        switch (data.getShareType()) {
            case group:
            case secondKill:
            case normal:
            case score:
            case advancesell:
                adaptation_height = topBitmap.getHeight() + shareIconHeight + temp * 4;
                break;
            case invite:
            case drawlottery:
            case redPackage:
                adaptation_height = topBitmap.getHeight() + shareIconHeight + temp * 6;
                break;
        }
        //标题
        int lable = topBitmap.getWidth() * 6 / 100;
        // Text to the left of the bottom image may use the full width minus three margins and the
        // bottom image's width. For example, 1000 - 90 - 300 leaves 610 px.
        int maxWidth = topBitmap.getWidth() - temp * 3 - bottbitmap.getWidth();
        String textName = subString(lable, data.getTitle(), maxWidth);
        // drawText returns one line height, bottom - top from the font metrics. Adding it to this
        // baseline gives the baseline of the description line.
        float nameheight = drawText(cv1, textName, lable, temp, (int) adaptation_height, Color.BLACK, true);
        //名称
        int resultHeight = topBitmap.getWidth() * 4 / 100;
        int plumbness = (int) (adaptation_height + nameheight);
        //内容
        String taskDesc = subString(resultHeight, data.getDescription(), maxWidth);
        float contentHeight = drawText(cv1, taskDesc, resultHeight, temp, plumbness, 0xff666666, false);

        switch (data.getShareType()) {
            case group:
            case secondKill:
            case normal:
            case score:
            case advancesell:
                //价格
                int price_txt_size = topBitmap.getWidth() * 5 / 100;
                //这个地方是当前类的宽+上内容的方宽+距离上面上部分内容的距离
                int countPrice = (int) (plumbness + contentHeight + temp * 2);
                // The price baseline is the description baseline plus one description line height
                // plus two margins. It is drawn in orange-red at 5% of the width.
                drawText(cv1, data.getSalePrice(), price_txt_size, temp, countPrice, 0xfff15f50, false);
                if (data.isShowOriginPrice()) {
                    //原价
                    int originalPrice = topBitmap.getWidth() * 3 / 100;
                    int originalPrice_start_x = getTextWidth(price_txt_size, data.getSalePrice()) + temp + temp;
                    //四分之一高度再距左，加上正个高的四分之一
                    int countOriginal = countPrice - (int) (drawText(cv1, data.getOriginalPrice(), originalPrice, originalPrice_start_x, countPrice, 0xff666666, false) / 4);
                    // The inner drawText call draws the original price as a side effect. A quarter
                    // of its line height is then subtracted from the baseline to place the
                    // strike-through line.
                    drawLine(cv1, 0xff666666,
                            originalPrice_start_x,
                            countOriginal,
                            originalPrice_start_x + getTextWidth(originalPrice, data.getOriginalPrice()),
                            countOriginal);
                }
                break;
        }
        // The resource string is right-aligned with a temp margin at 4% of the width.
        int max_name = topBitmap.getWidth() * 4 / 100;
        //start_x : 总宽度-4%宽度大小文字的宽度，本类的起始第一个图剩余部分
        int start_x = topBitmap.getWidth() - getTextWidth(max_name, name) - temp;
        //起始+名字大小
        double start_y = bottbitmap.getHeight() + topBitmap.getHeight() + shareIconHeight + (temp * 2.5);
        // Its baseline is 2.5 margins below the top of the bottom image's area plus the bottom
        // image's height, so it sits just under the bottom image.
        drawText(cv1, name, max_name, start_x, (int) start_y, 0xff666666, false);
        try {
            // When FileUtils.isExit returns true for the current save path, a new .png path under
            // the "bichooser" folder is built from BussinessUtil.getId(). That path is stored back
            // into data before the poster is written.
            if (FileUtils.isExit(data.getSaveImageUrl())) {
                String getPath = FileUtils.getRootFilePath() + "bichooser" + File.separator;
                FileUtils.createDirFile(getPath);
                String pickId = BussinessUtil.getId() + ".png";
                String urlPath = getPath + pickId;
                data.setSaveImageUrl(urlPath);
                FileUtils.createNewFile(urlPath);
            }
            // The poster is written as PNG at quality 100. Write errors are only printed, and the
            // path in data is returned either way.
            FileOutputStream out = new FileOutputStream(data.getSaveImageUrl());
            newHintBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.getSaveImageUrl();
    }


    /**
     * Builds the prefix one character at a time and measures it after each step. Once it exceeds
     * width, the method returns the characters before the overflowing one followed by "...". For
     * example, if only five characters of "abcdefgh" fit, it returns "abcde...". The appended
     * "..." is not included in the measurement. Text that fits is returned unchanged.
     */
    public static String subString(int txtSize, String txtStr, int width) {
        StringBuffer prefix = new StringBuffer();
        for (int i = 0; i < txtStr.length(); i++) {
            prefix.append(txtStr.charAt(i));
            int actuallyWidth = getTextWidth(txtSize, prefix.toString());
            if (actuallyWidth > width) {
                return prefix.toString().substring(0, i) + "...";
            }
        }
        return prefix.toString();
    }

    /**
     * color holds {alpha, red, green, blue}. The band spans from x 0 to newWidth and from
     * startHintPosition down by newHeight. A corner radius of 0 makes it a plain rectangle.
     */
    public static void drawColor(Canvas cv1, int[] color, int startHintPosition, int newWidth, int newHeight) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(color[0], color[1], color[2], color[3]);
        cv1.drawRoundRect(new RectF(0, startHintPosition, newWidth, startHintPosition + newHeight), 0, 0, paint);
    }

    /**
     * The last argument is used as the top y coordinate. The bitmap is drawn at its own size with
     * (startImageX, endImageX) as its top-left corner.
     */
    public static void drawImage(Canvas cv1, Bitmap bitmap, int startImageX, int endImageX) {
        Rect rect = new Rect();
        rect.left = startImageX;
        rect.top = endImageX;
        rect.right = startImageX + bitmap.getWidth();
        rect.bottom = endImageX + bitmap.getHeight();
        cv1.drawBitmap(bitmap, null, rect, null);
    }

    /**
     * Wraps text to maxWidth with StaticLayout and adds a dark shadow. After the translate, startY
     * is the top of the layout, not a baseline. The return value is the height of one line from
     * the font metrics, not the height of the whole wrapped block.
     */
    public static float drawText(Context context, Canvas cv1, String text, int txtSize, int startX, int startY, int maxWidth, int txtColor) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        paint.setTextSize(txtSize);
        paint.setColor(txtColor);
        paint.setShadowLayer(1f, 0f, 1f, ContextCompat.getColor(context, android.R.color.background_dark));
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        StaticLayout layout = new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        cv1.save();
        cv1.translate(startX, startY);
        //draw multi-line text
        layout.draw(cv1);
        cv1.restore();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * Draws a single line with no wrapping, and startY is the text baseline. Returns bottom - top
     * of the font metrics, which getmergeBitmap adds to a baseline to place the next line.
     */
    public static float drawText(Canvas cv1, String text, int txtSize, int startX, int startY, int txtColor, boolean isBold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (isBold) {
            paint.setFakeBoldText(true);
        }

        paint.setTextSize(txtSize);
        paint.setColor(txtColor);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        cv1.drawText(text, startX, startY, paint);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * Draws with a fixed 3 px stroke, used for the strike-through lines on original prices.
     */
    public static void drawLine(Canvas canvas, int color, int startX, int startY, int stopX, int stopY) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(3);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }


    public static int getTextHeight(int fontSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        // -(descent + ascent) is the ascent height minus the descent, not the full band. For
        // example, ascent -28 and descent 7 give 21, where getFontHeight would give 35.
        return (int) -(textPaint.descent() + textPaint.ascent());
    }

    public static int getTextWidth(int fontSize, String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        return (int) textPaint.measureText(text, 0, text.length());
    }

    public static int getTextStartX(int containerWidth, int fontSize, String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        // Centres the text horizontally in the container. For example, a 120 px container and 40
        // px of text give 40. Text wider than the container gives a negative start.
        return (containerWidth - (int) textPaint.measureText(text, 0, text.length())) / 2;
    }


    public static int getTextStartY(int containerHeight, int fontSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        // Returns the baseline that centres the text vertically. The cast applies before the
        // integer division by 2. For example, container 120 with ascent -28 and descent 7 gives
        // (int)(120 + 21) / 2 = 70.
        return (int) (containerHeight - (textPaint.descent() + textPaint.ascent())) / 2;
    }

    /**
     * @param containerHeight 容器的高度
     * @param fontSize        字体的大小
     * @param bitmapHeight    比如秒杀标识图标的高度
     */
    public static int getTextAndBitStartY(int containerHeight, int fontSize, int bitmapHeight) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(fontSize);
        // Baseline for text with an icon of bitmapHeight stacked directly below it, centring both
        // together. For example, container 120, a 21 px text height and a 40 px icon give (120 +
        // 21 - 40) / 2 = 50. The icon then goes from 71 to 111.
        return (int) (containerHeight - (textPaint.descent() + textPaint.ascent()) - bitmapHeight) / 2;
    }

    /**
     * @param containerHeight       容器的高度
     * @param forOriginFontSize     基准字体大小,两行文字分别取其40%和25%
     * @param forSecondbitimpHeight 附加高度
     */
    public static int getTextStartY(int containerHeight, int forOriginFontSize, int forSecondbitimpHeight) {
        TextPaint textPaint = new TextPaint();
        // The font sizes use integer math, so a base of 50 gives 20 and 12. These heights are full
        // ascent-to-descent bands.
        textPaint.setTextSize(forOriginFontSize * 40 / 100);
        float originHeight = textPaint.descent() - textPaint.ascent();

        TextPaint secondTextPaint = new TextPaint();
        secondTextPaint.setTextSize(forOriginFontSize * 25 / 100);
        float secondBitmapHeight = secondTextPaint.descent() - secondTextPaint.ascent();

        // For example, container 200, line heights 40 and 25, and extra 15 give (200 - 40 - 25 +
        // 15) / 2 = 75.
        return (int) ((containerHeight - originHeight - secondBitmapHeight + forSecondbitimpHeight) / 2f);
    }

    /**
     * Upload presets that pair a maximum long-side size with a JPEG quality. ORIGINAL uses
     * Integer.MAX_VALUE to mean no limit, which requiresResizing checks for.
     */
    public enum UploadQuality {
        LOW(640, 75),
        MEDIUM(800, 80),
        HIGH(1080, 85),
        ORIGINAL(Integer.MAX_VALUE, 90);

        private final int mMaxDimension;
        private final int mJpegQuality;

        UploadQuality(int maxDimension, int jpegQuality) {
            mMaxDimension = maxDimension;
            mJpegQuality = jpegQuality;
        }

        public int getMaxDimension() {
            return mMaxDimension;
        }

        public int getJpegQuality() {
            return mJpegQuality;
        }

        public boolean requiresResizing() {
            return mMaxDimension < Integer.MAX_VALUE;
        }

        public static UploadQuality mapFromPreference(String value) {
            // The strings "0" to "3" select LOW, MEDIUM, HIGH and ORIGINAL in that order. null or
            // any other string falls back to MEDIUM.
            if ("0".equals(value)) {
                return LOW;
            } else if ("1".equals(value)) {
                return MEDIUM;
            } else if ("2".equals(value)) {
                return HIGH;
            } else if ("3".equals(value)) {
                return ORIGINAL;
            } else {
                return MEDIUM;
            }
        }
    }

    /**
     * 回收Bitmap
     */

    public static void recyclerBitmap(Bitmap bitmap) {
        // Accepts null and skips a bitmap that is already recycled. A recycled bitmap must not be
        // drawn again. System.gc() only asks for a collection and does not force one.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    public static void addWaterMark(String srcPath,
                                    String waterText,
                                    Context context
    ) {
        // Always uses the LOW preset, so the rewritten file has a long side of at most 640 px. If
        // the native load gives null, nothing is drawn and the file is left untouched.
        Bitmap bitmap = getUploadImageNative(srcPath, UploadQuality.LOW);
        if (bitmap == null) {
            return;
        }
        // A Canvas needs a mutable bitmap, so the decoded image is copied as mutable ARGB_8888
        // before drawing.
        Bitmap src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int src_Width = src.getWidth();
        int src_Height = src.getHeight();

        // set canvas bitmap
        Canvas canvas = new Canvas(src);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // Text size is 6 sp converted to pixels for the current screen, not scaled to the image.
        textPaint.setTextSize(DensityUtil.sp2px(context, 6));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.YELLOW);
        textPaint.setShadowLayer(3f, 1, 1, context.getResources().getColor(android.R.color.background_dark));
        // 文字居中排列方式
        StaticLayout layout = new StaticLayout(waterText, textPaint, src_Width / 2, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        // The layout is half the image wide and starts at 50% across and 80% down, so the text is
        // centred within the right half. For example, a 640x480 image gives origin (320, 384) and
        // a 320 px wide layout.
        canvas.translate((float) (src_Width * 0.5), (float) (src_Height * 0.8));
        //draw multi-line text
        layout.draw(canvas);
        canvas.restore();

        try {
            // Overwrites srcPath with the watermarked JPEG at quality 100. Write errors are only
            // printed.
            FileOutputStream fos = new FileOutputStream(srcPath);

            src.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 比例
     *
     * @param srcPath 图片路径
     * @param ratio   图片质量档位
     */
    public static void ratio(String srcPath,
                             String ratio
    ) {
        // Resizes to the preset chosen by ratio and overwrites the source file. The JPEG quality
        // is fixed at 50 here, not taken from the preset.
        Bitmap bitmap = getUploadImageNative(srcPath, UploadQuality.mapFromPreference(ratio));
        if (bitmap == null) {
            return;
        }
        Bitmap src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int src_Width = src.getWidth();
        int src_Height = src.getHeight();

        try {
            FileOutputStream fos = new FileOutputStream(srcPath);
            src.compress(Bitmap.CompressFormat.JPEG, 50, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加水印
     *
     * @param srcPath      图片路径
     * @param waterText    水印文字
     * @param context      上下文
     * @param photoquality 图片质量档位
     * @param isRed        是否使用红色文字
     */
    public static void addWaterMark1(String srcPath,
                                     String waterText,
                                     Context context,
                                     String photoquality,
                                     boolean isRed) {
        // Resizes to the preset chosen by photoquality, draws the watermark in red or yellow in
        // the bottom-left area and overwrites the source as JPEG at quality 100.
        Bitmap bitmap = getUploadImageNative(srcPath, UploadQuality.mapFromPreference(photoquality));
        if (bitmap == null) {
            return;
        }
        Bitmap src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int src_Width = src.getWidth();
        int src_Height = src.getHeight();

        // set canvas bitmap
        Canvas canvas = new Canvas(src);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        // Each of "0" to "3" sets a 20 px text size. Any other string leaves the TextPaint's
        // default size.
        if ("0".equals(photoquality)) {
            textPaint.setTextSize(20);
        } else if ("1".equals(photoquality)) {
            textPaint.setTextSize(20);
        } else if ("2".equals(photoquality)) {
            textPaint.setTextSize(20);
        } else if ("3".equals(photoquality)) {
            textPaint.setTextSize(20);
        }
        if (isRed) {
            textPaint.setColor(Color.RED);
        } else {
            textPaint.setColor(Color.YELLOW);
        }
        textPaint.setShadowLayer(1f, 0, 1f, context.getResources().getColor(android.R.color.background_dark));
        textPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        // The layout is 97% of the image width, matching the 3% left offset, so wrapped lines
        // reach the right edge.
        StaticLayout layout = new StaticLayout(waterText, textPaint, (int) (src_Width * 0.97), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        canvas.save();
        int linerNumber = getLinerNumber(textPaint, waterText, src_Width);
        // The block's top is placed one line height higher than the estimated line count needs,
        // which leaves a spare line at the bottom. For example, a height of 480, a line height of
        // 25 and 2 lines give a top at 480 - 75 = 405.
        float strHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        // 文字绘制在图片底部
        canvas.translate((float) (src_Width * 0.03), src_Height - (strHeight * (linerNumber + 1)));
        //draw multi-line text
        layout.draw(canvas);
        canvas.restore();
        try {
            FileOutputStream fos = new FileOutputStream(srcPath);

            src.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static PictureWAndH getCompressPicture(String srcPath,
                                                  String photoquality) {
        // Resizes the source to the preset and rewrites it as JPEG at quality 100. Returns the new
        // pixel size, or null if the native load fails. The size is returned even when writing the
        // file fails.
        Bitmap bitmap = getUploadImageNative(srcPath, UploadQuality.mapFromPreference(photoquality));
        if (bitmap == null) {
            return null;
        }
        Bitmap src = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int src_Width = src.getWidth();
        int src_Height = src.getHeight();
        PictureWAndH pictureWAndH = new PictureWAndH();
        pictureWAndH.setWidth(src_Width);
        pictureWAndH.setHeight(src_Height);
        try {
            FileOutputStream fos = new FileOutputStream(srcPath);

            src.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pictureWAndH;
    }

    /**
     * 以\n来切割，再就是当前图片的宽度，获得当前多少行文字
     *
     * @param textPaint 画笔
     * @param waterText 文字
     * @param w         图片宽度
     * @return 行数
     */
    private static int getLinerNumber(TextPaint textPaint, String waterText, int w) {
        // Estimates line count, for placing the watermark, from text width alone, while
        // StaticLayout breaks lines at words. Each segment split on a newline counts as
        // floor(width / (w * 0.97)) + 1 lines. For example, with w = 640 the usable width is
        // 620.8, so a 1300 px segment counts as 3 lines, and a 600 px or empty segment as 1.
        String[] split = waterText.split("\n");
        int lineNumber = 0;
        for (int i = 0; i < split.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(split[i], 0, split[i].length(), rect);
            lineNumber += (int) (rect.width() / (w * 0.97) + 1);
        }
        return lineNumber;
    }


}
