/*
 * Gates every touch and nested-scroll entry point of the bottom sheet behaviour on one flag. When
 * mSwipeEnabled is false, touch interception and handling return false, and nested pre-scroll,
 * stop and pre-fling are skipped or refused, so neither the user nor a scrolling child can drag
 * the sheet. All the overrides read the same flag, and setSwipeEnabled can flip it at any time;
 * states set in code still reach the superclass untouched.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * BottomSheetBehavior whose dragging can be switched off with setSwipeEnabled(false).
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /**
     * Starts true, so the behaviour acts like a plain BottomSheetBehavior until it is disabled.
     */
    private boolean mSwipeEnabled = true;

    public LockableBottomSheetBehavior() {
        super();
    }

    /**
     * CoordinatorLayout uses this two-argument constructor when a layout names the behaviour in
     * its layout_behavior attribute.
     */
    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Short-circuits while disabled, so the superclass never sees the event and cannot start
        // tracking a drag.
        return mSwipeEnabled && super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return mSwipeEnabled && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Refusing the start means CoordinatorLayout does not route the later nested pre-scroll
        // and fling calls of that gesture here. The checks in those methods also cover a gesture
        // that began before the flag was cleared.
        return mSwipeEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        if (mSwipeEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        // Skipped too while disabled, so the superclass does not settle the sheet at the end of a
        // scroll it did not follow.
        if (mSwipeEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return mSwipeEnabled && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
