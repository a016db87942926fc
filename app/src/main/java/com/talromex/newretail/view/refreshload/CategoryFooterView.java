/*
 * Load-more footer whose label follows the upward pull distance and then shows a loading text. The
 * threshold is the dp60 dimension, read in the three-argument constructor that the other
 * constructors chain to.
 */
package com.talromex.newretail.view.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.talromex.newretail.R;

public class CategoryFooterView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;
    private int mFooterHeight;

    public CategoryFooterView(Context context) {
        this(context, null);
    }

    public CategoryFooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CategoryFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label is found after inflation, so the footer must come from a layout that holds a
        // tvLoadMore view before onMove or onLoadMore run.
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
    }

    @Override
    public void onPrepare() {

    }


    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // y is negative when the footer is pulled up, so -y is the distance. If dp60 is 180px,
            // y of -200 gives the release label and -100 gives the pull label; moves flagged
            // complete leave the text as it is.
            if (-y >= mFooterHeight) {
                tvLoadMore.setText(getContext().getString(R.string.rest_footer_view_next));
            } else {
                tvLoadMore.setText(getContext().getString(R.string.pull_footer_view_next));
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText(getContext().getString(R.string.turn_footer_view_next));
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRelease() {

    }
}
