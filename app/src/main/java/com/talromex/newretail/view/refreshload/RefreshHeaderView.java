package com.talromex.newretail.view.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.talromex.newretail.R;

/**
 * Pull header whose label is chosen by comparing the offset with mHeadrHeight.
 */
public class RefreshHeaderView extends RelativeLayout implements SwipeTrigger, SwipeRefreshTrigger {
    private TextView refresh;
    private int mHeadrHeight;

    public RefreshHeaderView(Context context) {
        super(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadrHeight = getResources().getDimensionPixelOffset(R.dimen.dp60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // refresh is set only here, so the layout must contain R.id.refresh.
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
            // The pull label appears while offset is below mHeadrHeight. For example, with a
            // height of 180px, 100 gives the pull label, and 200 gives the release label.
            if (offset < mHeadrHeight) {
                refresh.setText(getContext().getString(R.string.pull_to_refresh_header_pull_label));
            } else {
                refresh.setText(getContext().getString(R.string.pull_to_refresh_header_release_label));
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
        // This label stays until the next onMove with isComplete false replaces it.
        refresh.setText(getContext().getString(R.string.pull_to_refresh_header_loading));
    }
}
