/*
 * Draws an AppCompatTextView whose left compound drawable and text are shifted together so the
 * pair sits horizontally centered. onDraw measures the text, adds the drawable width and padding,
 * and translates the canvas before normal drawing.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyTextView extends android.support.v7.widget.AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context) {
        super(context);
    }

    /**
     * 有左侧Drawable时，按文字宽度加图标宽度整体居中绘制
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Element 0 of getCompoundDrawables is the left drawable; without one, drawing is
        // unchanged.
        Drawable topDrawable = getCompoundDrawables()[0];
        if (topDrawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = topDrawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Example: width 300, text 100, icon 40 and padding 10 give a body of 150 and a shift
            // of 75 pixels.
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
