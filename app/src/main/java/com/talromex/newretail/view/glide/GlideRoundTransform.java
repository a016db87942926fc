/*
 * Chains two bitmap steps for Glide: a centre crop to the requested output size, then
 * roundCorner's own transform applied to the cropped bitmap. Equality, hash and disk cache key
 * combine this class's name with roundCorner's, so Glide's caches treat two instances as the same
 * exactly when their roundCorner values are equal.
 */
package com.talromex.newretail.view.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the picture to the target's shape, then rounds all four corners by radius dp through
 * RoundCorner.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final RoundCorner roundCorner;

    public GlideRoundTransform(Context context, int radius) {
        roundCorner = new RoundCorner((float) radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first hands roundCorner a bitmap already at outWidth by outHeight, so the
        // corners fall on the edges of the displayed image.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorner.transform(pool, cropped, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && roundCorner.equals(((GlideRoundTransform) o).roundCorner);
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.getName().hashCode() + roundCorner.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name keeps this key apart from a bare roundCorner with the same settings.
        messageDigest.update(GlideRoundTransform.class.getName().getBytes(CHARSET));
        roundCorner.updateDiskCacheKey(messageDigest);
    }
}
