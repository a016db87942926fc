/*
 * Centre-crops the incoming bitmap to the requested size, then redraws it into a pooled ARGB
 * bitmap through a BitmapShader and a rounded-rect path, using radius or 0 at each corner
 * according to the four flags. The id string, built from the class name, the radius and the flags,
 * drives equals, hashCode and the disk cache key, so Glide keeps different corner settings apart
 * in its caches. setNeedCorner therefore has to be called before the transform is handed to Glide,
 * since the key reflects the flags at the time it is read.
 */
package com.talromex.newretail.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the picture to the target's shape and rounds the chosen corners by radius px; all four
 * until setNeedCorner says otherwise.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final float radius;
    /**
     * All four corners are rounded unless setNeedCorner changes them.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        // Taken from Glide's bitmap pool at the cropped size; ARGB_8888 and setHasAlpha let the
        // cut-off corners stay transparent.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped bitmap's pixels wherever the path is filled, one to one,
        // because result and source share a size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0;
        float rt = rightTop ? radius : 0;
        float rb = rightBottom ? radius : 0;
        float lb = leftBottom ? radius : 0;
        Path path = new Path();
        // Radii go in clockwise pairs starting at the top left: top left, top right, bottom right,
        // bottom left, each as x then y. Example: setNeedCorner(true, true, false, false) with
        // radius 10 gives {10,10,10,10,0,0,0,0}, rounding only the top.
        path.addRoundRect(new RectF(0, 0, w, h), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private String id() {
        // Example: radius 8 with only the top corners on gives the class name followed by
        // 8.0truetruefalsefalse.
        return RoundedCornersTransform.class.getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && id().equals(((RoundedCornersTransform) o).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(CHARSET));
    }
}
