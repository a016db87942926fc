/*
 * Paints a rounded rectangle filled with solidColor and outlined with borderColor, using the same
 * rect and a corner radius of 2 dp for both, before the text view draws its text on top. Both
 * colours start transparent, so the view looks like a plain text view until a setter is called;
 * each setter redraws at once.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Label TextView drawn on a rounded fill with a 1 px border, both colours settable.
 */
public class TextViewBorder extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int borderColor = Color.TRANSPARENT;
    private int solidColor = Color.TRANSPARENT;

    public TextViewBorder(Context context) {
        super(context);
    }

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 2 dp to pixels: on a density 3 screen the radius is 6 px.
        float radius = getResources().getDisplayMetrics().density * 2;
        // The half-pixel inset keeps the 1 px stroke inside the view bounds.
        rect.set(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Called last so the text is drawn over the fill and the border.
        super.onDraw(canvas);
    }
}
