/*
 * Refresh header that sets its label from the pull offset: a pull text up to dp60, a release text
 * beyond it, and a refreshing text once refresh starts. It receives the SwipeTrigger and
 * SwipeRefreshTrigger callbacks, and only the move and refresh callbacks change anything.
 */
package com.talromex.newretail.view.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.talromex.newretail.R;

public class CategoryRefreshHeaderView extends RelativeLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private TextView refresh;
    private int mHeadrHeight;

    public CategoryRefreshHeaderView(Context context) {
        super(context);
    }

    public CategoryRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp60, converted to pixels, sets the boundary between the pull and release labels.
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    public CategoryRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onMove and onRefresh write to this view, so the layout must hold a TextView with this
        // id.
        refresh = (TextView) findViewById(R.id.refresh);
    }

    /**
     * Called when the UI is reset
     */
    @Override
    public void onReset() {

    }

    /**
     * Called when the UI is prepare.
     */
    @Override
    public void onPrepare() {

    }

    /**
     * Called when the UI has been pulled.
     * This will be call in onPointerMove
     */
    @Override
    public void onMove(int offset, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // An offset equal to the height still counts as pulling. With a height of 180px,
            // offset 180 keeps the pull label and 181 switches to the release label. Moves flagged
            // complete leave the text unchanged.
            if (offset <= mHeadrHeight) {
                refresh.setText(getContext().getString(R.string.pull_header_view_before));
            } else {
                refresh.setText(getContext().getString(R.string.rest_header_view_before));
            }
        }
    }

    /**
     * Called when the UI is in touching.
     */
    @Override
    public void onRelease() {

    }

    /**
     * Called when refresh complete
     */
    @Override
    public void onComplete() {

    }

    /**
     * When refreshing.
     */
    @Override
    public void onRefresh() {
        // The refreshing label replaces whichever pull or release label the last move set.
        refresh.setText(getContext().getString(R.string.turn_header_view_before));
    }
}
