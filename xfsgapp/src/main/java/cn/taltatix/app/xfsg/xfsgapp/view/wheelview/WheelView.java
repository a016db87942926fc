package cn.taltatix.app.xfsg.xfsgapp.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.adapter.WheelViewAdapter;

/**
 * A picker showing five items of its adapter with the current one in the middle, between two lines. Dragging up or
 * down moves the current item by one per item height; listeners hear the scroll and each change.
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE = 5;
    private WheelViewAdapter adapter;
    private int current;
    private boolean cyclic;
    private int lineColor;
    private float lineHeight;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != current) {
            int old = current;
            current = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, current);
            }
        }
        rebuild();
    }

    public void setLine(int color, float height) {
        lineColor = color;
        lineHeight = height;
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{start, middle, end}));
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void rebuild() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int i = 0; i < VISIBLE; i++) {
            int index = current - VISIBLE / 2 + i;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            }
            View old = i < getChildCount() ? getChildAt(i) : null;
            View item = index >= 0 && index < count ? adapter.getItem(index, old, this) : adapter.getEmptyItem(old, this);
            if (item != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(item, i, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineHeight > 0) {
            linePaint.setColor(lineColor);
            float item = getHeight() / (float) VISIBLE;
            canvas.drawRect(0, item * 2, getWidth(), item * 2 + lineHeight, linePaint);
            canvas.drawRect(0, item * 3 - lineHeight, getWidth(), item * 3, linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float item = getHeight() / (float) VISIBLE;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (item > 0 && Math.abs(dy) >= item) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener l : scrollingListeners) {
                            l.onScrollingStarted(this);
                        }
                    }
                    int steps = (int) (dy / item);
                    lastY += steps * item;
                    setCurrentItem(current - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
