/*
 * Load-more footer that shows a release text once the upward pull reaches dp45, a blank text
 * before that, and a loading text while loading. It also forwards prepare and reset signals to an
 * optional OnFootViewChangeListener. These signals come both from the matching library callbacks
 * and, on each move, from how far the footer has moved.
 */
package com.talromex.newretail.view.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.talromex.newretail.R;

public class FooterView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;
    private int mFooterHeight;
    private OnFootViewChangeListener listener;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.dp45);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
    }

    @Override
    public void onPrepare() {
        if (listener != null) {
            listener.onPrepare();
        }

    }


    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // y is negative for an upward pull. With dp45 at 135px, y of -150 shows the release
            // label and -100 clears the text.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText(getContext().getString(R.string.pull_to_refresh_footer_release_label));
            } else {
                tvLoadMore.setText("");
            }
            if (listener!= null) {
                // This runs on every move, so the listener can receive onPrepare or onReset many
                // times in a row. For example, y of -30 calls onPrepare, y of -10 calls onReset,
                // and automatic moves always call onPrepare.
                if (y < -20 || automatic) {
                    listener.onPrepare();
                }else {
                    listener.onReset();
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText(getContext().getString(R.string.pull_to_refresh_footer_loading));
    }

    @Override
    public void onReset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRelease() {

    }



    public interface OnFootViewChangeListener{
        void onPrepare();
        void onReset();
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnFootViewChangeListener(OnFootViewChangeListener listener){
        this.listener = listener;
    }
}
