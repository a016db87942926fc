/*
 * Watches the raw touch stream before passing every event on to RecyclerView. The first
 * ACTION_MOVE of a gesture calls onScrollCallback once, and ACTION_UP or ACTION_CANCEL re-arms it
 * for the next gesture. The callback fires on the first move event, not after the scroll threshold
 * is passed.
 */
package com.talromex.newretail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that tells its ScrollCallbackListener when the user starts dragging it.
 */
public class TouchCallbackRecyclerView extends RecyclerView {

    public interface ScrollCallbackListener {
        void onScrollCallback();
    }

    private ScrollCallbackListener mScrollCallbackListener;

    /**
     * True from the first move of a gesture until the gesture ends, so the listener is told once
     * per gesture rather than on every move.
     */
    private boolean mDragCallbackSent;

    public TouchCallbackRecyclerView(Context context) {
        super(context);
    }

    public TouchCallbackRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollCallbackListener(ScrollCallbackListener listener) {
        mScrollCallbackListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Without a listener the flag is never set, so a listener added mid-gesture is still told
        // on the next move.
        if (action == MotionEvent.ACTION_MOVE && !mDragCallbackSent && mScrollCallbackListener != null) {
            mDragCallbackSent = true;
            mScrollCallbackListener.onScrollCallback();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragCallbackSent = false;
        }
        return super.onTouchEvent(e);
    }
}
