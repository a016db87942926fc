/*
 * Hosts the activity's content view and lets a ViewDragHelper move it horizontally. A touch that
 * goes down within edgeSize of the left edge sets fromEdge, and only then may the helper capture
 * the content. On release the helper settles the content at 0 or at the full width, and
 * computeScroll drives that animation. Reaching the full width finishes the activity.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.app.Activity;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content so that dragging it to the right from the left edge closes the activity: past a third
 * of the width it slides out and the activity finishes, else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final Activity activity;
    private final ViewDragHelper dragHelper;
    private View content;
    /**
     * Defaults to 0, so until setEdgeSize is called only a touch at x of 0 or less can start a
     * swipe.
     */
    private int edgeSize;
    private boolean fromEdge;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the wrapped content can be captured, and only for gestures that began at
                // the edge.
                return child == content && fromEdge;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamped to 0..width, so the content moves only to the right and never past the
                // layout.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper take the drag even over clickable children.
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // The threshold is a third of the width, e.g. 360 px on a 1080 px layout; release
                // speed plays no part.
                boolean out = child.getLeft() > getWidth() / 3;
                dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The isFinishing check keeps finish from running again on later position updates.
                if (left >= getWidth() && !SwipeBackLayout.this.activity.isFinishing()) {
                    SwipeBackLayout.this.activity.finish();
                }
            }
        });
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity, int layer) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content; this is meant to run once per activity.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture, at the first touch.
            fromEdge = ev.getX() <= edgeSize;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Continues the settle animation frame by frame until the helper reports it done.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
