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
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mScrollCallbackListener != null) {
            mScrollCallbackListener.onScrollCallback();
        }
        return super.onTouchEvent(e);
    }
}
