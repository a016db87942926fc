/*
 * The header is a single grey, centred TextView whose text is rewritten by the PtrUIHandler
 * callbacks as the frame reports reset, prepare, begin, complete and position changes. mRefreshing
 * is true only from onUIRefreshBegin until the next complete, reset or prepare. While it is true
 * it blocks the position-driven text, so a drag during a refresh cannot overwrite 正在刷新.
 */
package com.talromex.newretail.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-down header of JdRefreshLayout: a hint that follows the pull, "下拉刷新" until the
 * release point, "松开刷新" past it, then "正在刷新" and "刷新完成".
 */
public class JdRefreshHeader extends FrameLayout implements PtrUIHandler {

    private final TextView mRemindTv;
    private boolean mRefreshing;

    public JdRefreshHeader(Context context) {
        this(context, null);
    }

    public JdRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp is converted to pixels for this display and used as top and bottom padding around
        // the 12 sp text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        mRemindTv = new TextView(context);
        mRemindTv.setGravity(Gravity.CENTER);
        mRemindTv.setTextColor(Color.parseColor("#999999"));
        mRemindTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mRemindTv.setPadding(0, padding, 0, padding);
        addView(mRemindTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置背景颜色
     */
    public void setHeaderViewBackGround(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRefreshing = false;
        mRemindTv.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Prepare shows the same text as reset, so every new pull starts from the pull hint.
        mRefreshing = false;
        mRemindTv.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mRefreshing = true;
        mRemindTv.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRefreshing = false;
        mRemindTv.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only a finger-driven pull in the prepare state changes the hint. Release animations and
        // later states leave the current text, such as 刷新完成, in place.
        if (mRefreshing || !isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // The hint flips once the pulled distance reaches the frame's refresh offset. For example,
        // with an offset of 120 px, 119 shows 下拉刷新 and 120 shows 松开刷新.
        if (ptrIndicator.getCurrentPosY() < frame.getOffsetToRefresh()) {
            mRemindTv.setText("下拉刷新");
        } else {
            mRemindTv.setText("松开刷新");
        }
    }
}
