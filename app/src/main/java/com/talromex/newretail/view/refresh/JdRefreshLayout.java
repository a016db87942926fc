/*
 * Pull-to-refresh frame that installs its own header and reports finger movement to an optional
 * listener. dispatchTouchEvent reports each vertical move as a delta from the previous event plus
 * the absolute Y, before it routes the event. A child that calls
 * requestDisallowInterceptTouchEvent sets the disallow flag, which sends events through
 * dispatchTouchEventSupper instead of the frame's pull handling. Lifting the finger clears the
 * flag for the next gesture.
 */
package com.talromex.newretail.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *支持京东形式的刷新，同时支持ScrollView，RecyclerView的滚动操作
 */
public class JdRefreshLayout extends PtrFrameLayout{

    private JdRefreshHeader mHeaderView;

    private OnDistanceChangeListener mListener = null;

    private float mLastY;

    /**
     * RecyclerView，ScrollView当前的滚动状态
     */
    private boolean disallowInterceptTouchEvent = false;

    public JdRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public JdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JdRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The header is both the header view and a UI handler, so it draws the header and also
        // receives the refresh stage callbacks.
        mHeaderView = new JdRefreshHeader(context);
        setHeaderView(mHeaderView);
        addPtrUIHandler(mHeaderView);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The request is recorded before it is passed on, so dispatchTouchEvent reads the latest
        // request from a scrolling child.
        disallowInterceptTouchEvent = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // mLastY is reset on ACTION_DOWN, so the first move of a gesture is measured from
            // where that gesture started. For example, 300 then 320 reports a delta of 20.
            float y = event.getY() - mLastY;
            // Both callbacks run on every move only when a listener is set; with no listener,
            // mLastY is still updated.
            if (null != mListener){
                mListener.onDistanceChange(y);
                mListener.onDistanceChangeNow(event.getY());
            }
            mLastY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // This runs before the routing check, so the up event itself already goes through
            // super.dispatchTouchEvent.
            requestDisallowInterceptTouchEvent(false);
        }
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * 自定义设置HeaderView的背景颜色
     * @param color
     */
    public void setHeaderBackGround(int color){
        mHeaderView.setHeaderViewBackGround(color);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Logs every scroll offset change of this layout at info level.
        LogUtils.i(" l-> " + l + " t-> " + t + " oldl-> " + oldl + " oldt-> " + oldt);
    }

    public interface OnDistanceChangeListener {
        void onDistanceChange(float y);
        void onDistanceChangeNow(float nowY);
    }

    public void setOnDistanceChangeListener(OnDistanceChangeListener listener){
        this.mListener = listener;
    }
}
