package com.talromex.newretail.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 回收图片占用的内存
 */
public class RecycleBitmap {

    /**
     * Drops the view's background and, for an ImageView, its image, recycling their bitmaps.
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        view.setBackground(null);
        recycle(background);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            imageView.setImageDrawable(null);
            recycle(drawable);
        }
    }

    /**
     * Recycles the ImageViews in the view, the view itself included when it is one.
     */
    public static void recycleImageView(View view) {
        if (view instanceof ImageView) {
            recycleView(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleImageView(group.getChildAt(i));
            }
        }
    }

    private static void recycle(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
