/*
 * Pull header for a PtrFrameLayout that shows a prompt for returning to the goods detail content.
 * The frame calls the PtrUIHandler callbacks, and each callback records a stage in mState. The
 * reset, prepare and complete callbacks also show or hide the inflated container.
 * onUIPositionChange then picks the prompt text from the stored stage and, in the prepare stage,
 * from how far the pull has gone, so the text follows the last stage callback received.
 */
package com.talromex.newretail.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class GoodDetailHeader extends FrameLayout implements PtrUIHandler {

    public static final int MARGIN_RIGHT = 100;

    /**
     * Container of the prompt; it is visible from the prepare callback until the next complete or
     * reset callback.
     */
    private LinearLayout jdRefreshRly;
    private TextView mRemindTv;


    /**
     * 复位状态
     */
    public static final int STATE_RESET = -1;

    /**
     * 准备状态
     */
    public static final int STATE_PREPARE = 0;

    /**
     * 拖动状态
     */
    public static final int STATE_BEGIN = 1;

    /**
     * 结束状态
     */
    public static final int STATE_FINISH = 2;

    /**
     * 保存状态
     */
    private int mState;


    public GoodDetailHeader(Context context) {
        super(context);
        initView(context);
    }

    public GoodDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so view is the layout's own
        // root and the lookups below search within it.
        View view = LayoutInflater.from(context).inflate(R.layout.good_detail_refresh_header, this, false);
        jdRefreshRly = (LinearLayout) view.findViewById(R.id.rly_jd_refresh);
        mRemindTv = (TextView) view.findViewById(R.id.refresh);
        addView(view);
    }

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mState = STATE_RESET;
        // Each visibility change is also passed to VdsAgent with the same value, so its record
        // matches what is on screen.
        if (null != jdRefreshRly) {
            jdRefreshRly.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(jdRefreshRly,View.GONE);
        }
    }

    /**
     * prepare for loading
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mState = STATE_PREPARE;
        if (null != jdRefreshRly) {
            jdRefreshRly.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(jdRefreshRly,View.VISIBLE);
        }
    }

    /**
     * perform refreshing UI
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Only the stage changes here; the container keeps the visibility set by the prepare
        // callback.
        mState = STATE_BEGIN;
    }

    /**
     * perform UI after refresh
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // The container is hidden while mState becomes STATE_FINISH, so position changes that
        // arrive after the refresh still set the completion text.
        mState = STATE_FINISH;
        if (null != jdRefreshRly) {
            jdRefreshRly.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(jdRefreshRly,GONE);

        }
    }

    /**
     * the positon of content view is in changing, so the UI should be updated along with the move of positon.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The reset stage leaves the text unchanged, since the container is hidden at that point.
        switch (mState) {
            case STATE_RESET:
                break;
            case STATE_FINISH:
                mRemindTv.setText("加载完成...");
                break;
            case STATE_BEGIN:
                mRemindTv.setText("回到商品详情中...");
                break;
            case STATE_PREPARE:
                // The indicator's current percent decides the prompt: below 1.2 it asks the user
                // to keep pulling, and from 1.2 up it asks the user to release. For example, 1.0
                // gives the pull prompt and 1.5 gives the release prompt.
                if (ptrIndicator.getCurrentPercent() < 1.2) {
                    mRemindTv.setText("下拉,回到商品详情");
                } else {
                    mRemindTv.setText("释放,回到商品详情");
                }
                break;
        }
    }
}
