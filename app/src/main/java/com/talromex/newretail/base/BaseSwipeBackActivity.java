/*
 * Lets the user close a screen by dragging its content to the right. onCreate makes the window
 * background transparent and creates a SwipeBackLayout. onPostCreate, which runs after the
 * subclass has set its content, moves the decor's first child into that layout and sets the grab
 * edge to half the screen width. A ViewDragHelper then moves the content sideways on a drag. When
 * the drag is released, the content settles either fully off to the right or back at 0. When the
 * content reaches the full width, the activity finishes.
 */
package com.talromex.newretail.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A BaseActivity whose screen can be closed by dragging it to the right from its left half.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background, so the strip uncovered as the content slides right draws
        // no window colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the content is set: the decor's content moves into the swipe layout.
        swipeBackLayout.attachToActivity(this);
        // Only touches that go down left of this x start a drag; on a 1080 px wide screen that is
        // x ≤ 540.
        swipeBackLayout.edgeSize = getResources().getDisplayMetrics().widthPixels / 2;
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final ViewDragHelper dragHelper;
        private Activity activity;
        private View content;
        /**
         * Stays 0 until onPostCreate sets it; while it is 0, every down with x > 0 is refused.
         */
        private int edgeSize;

        SwipeBackLayout(Activity activity) {
            super(activity);
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the moved content can be grabbed, not this layout's other children.
                    return child == content;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between its start and one full width to the right, so it
                    // can't be dragged left.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    // A range above zero lets the helper treat a sideways move past touch slop as
                    // a drag.
                    return getWidth();
                }

                @Override
                public void onViewReleased(View child, float xvel, float yvel) {
                    // Past a third of the width, or flung right, the screen leaves; else it returns.
                    boolean close = child.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity();
                    // With a width of 1080, a third is 360: a release at left 400 slides the
                    // content off, while a slow release at left 200 brings it back to 0.
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    // Starts the computeScroll loop that animates the settle.
                    invalidate();
                }

                @Override
                public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                    // The clamp stops left at the width, so this fires once the content is fully
                    // off screen.
                    if (left >= getWidth()) {
                        SwipeBackLayout.this.activity.finish();
                    }
                }
            });
        }

        void attachToActivity(Activity activity) {
            this.activity = activity;
            // The content must be removed from the decor before it is added here, because a view
            // with a parent can't be added again.
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            content = decor.getChildAt(0);
            decor.removeView(content);
            addView(content);
            decor.addView(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Downs right of the edge are not intercepted, so the children keep those touches.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > edgeSize) {
                return false;
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() > edgeSize) {
                return false;
            }
            dragHelper.processTouchEvent(event);
            // Returning true keeps the move and up events of the gesture coming to this view.
            return true;
        }

        @Override
        public void computeScroll() {
            // continueSettling returns true while the settle is still moving, so a new frame is
            // requested until it stops.
            if (dragHelper.continueSettling(true)) {
                postInvalidateOnAnimation();
            }
        }
    }
}
