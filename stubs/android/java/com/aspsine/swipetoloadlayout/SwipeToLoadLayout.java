// Stand-in for SwipeToLoadLayout (com.github.Aspsine:SwipeToLoadLayout 1.0.x): holds a scrolling target
// (id swipe_target) and a footer (a SwipeLoadMoreFooterLayout, id swipe_load_more_footer). When the target is at
// its end, pulling up drags the footer in; released past its height it starts loading more and tells the
// OnLoadMoreListener, until setLoadingMore(false). A header (id swipe_refresh_header) is kept out of view: the app
// turns refreshing off and never listens for it. Only the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    private View mTarget;
    private View mHeader;
    private View mFooter;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadingMore;
    private boolean mDragging;
    private float mDownY;
    private int mOffset;
    private ValueAnimator mAnimator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are ignored here. The library reads settings such as the styles and which
        // parts are enabled from them.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are sorted here by the interface they implement. The library finds them by the
        // ids swipe_target, swipe_refresh_header and swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeLoadTrigger) {
                mFooter = child;
            } else if (child instanceof SwipeRefreshTrigger) {
                mHeader = child;
            } else {
                mTarget = child;
            }
        }
        if (mHeader != null) {
            // In this stub the header stays hidden and is never pulled. The library pulls it down
            // and refreshes when refreshing is enabled.
            mHeader.setVisibility(GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /** The app only turns refreshing off, and this stand-in never refreshes, so there is nothing to change. */
    public void setRefreshEnabled(boolean enable) {
    }

    /** true starts loading more as if the footer had been pulled; false ends it and slides the footer out. */
    public void setLoadingMore(boolean loadingMore) {
        if (mFooter == null || loadingMore == mLoadingMore) {
            return;
        }
        if (loadingMore) {
            trigger().onPrepare();
            trigger().onMove(-footerHeight(), false, true);
            animateTo(footerHeight());
            startLoading();
        } else {
            mLoadingMore = false;
            trigger().onComplete();
            animateTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge != null) {
                measureChild(edge, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only one arrangement is laid out here, with the footer moving up together with the
        // target. The library also offers other styles of its own.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mTarget != null) {
            mTarget.layout(left, top - mOffset, left + mTarget.getMeasuredWidth(), bottom - mOffset);
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int footerTop = bottom - mOffset;
            mFooter.layout(left, footerTop, left + mFooter.getMeasuredWidth(), footerTop + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY - ev.getY() > mTouchSlop && !mTarget.canScrollVertically(1)) {
                    mDragging = true;
                    mDownY = ev.getY();
                    trigger().onPrepare();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && canPull();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, (int) ((mDownY - ev.getY()) * DRAG_RATE)));
                trigger().onMove(-mOffset, false, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                trigger().onRelease();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= footerHeight()) {
                    animateTo(footerHeight());
                    startLoading();
                } else {
                    animateTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canPull() {
        return mLoadMoreEnabled && !mLoadingMore && mTarget != null && mFooter != null && isEnabled();
    }

    private void startLoading() {
        mLoadingMore = true;
        ((SwipeLoadTrigger) mFooter).onLoadMore();
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    private void animateTo(final int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, offset);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (offset == 0 && mOffset == 0 && !mLoadingMore) {
                    trigger().onReset();
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private int footerHeight() {
        return mFooter.getMeasuredHeight();
    }

    private SwipeTrigger trigger() {
        return (SwipeTrigger) mFooter;
    }
}
