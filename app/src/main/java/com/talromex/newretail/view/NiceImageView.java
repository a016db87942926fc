/*
 * Clips the image drawing to a rounded rectangle the size of the view whenever cornerRadius is
 * positive, rebuilding the path on each draw so it follows size changes. Otherwise the view draws
 * as a plain image view.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners, clipped to the corner radius in pixels (0 = square).
 */
public class NiceImageView extends AppCompatImageView {

    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes an int but stores it as a float; invalidate makes the new radius show at once.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // Save and restore bracket the clip, so it does not stay on the canvas for anything
            // drawn after this view's content.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
