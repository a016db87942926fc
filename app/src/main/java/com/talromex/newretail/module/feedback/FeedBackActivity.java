/*
 * Hosts the feedback screen, which does all its work in FeedBackFragment. initalizeViews creates
 * the fragment once and installs it under the tag "feed_back_view". Activity results are then
 * handed to that fragment, because the permission screen and the image picker report back to this
 * activity.
 */
package com.talromex.newretail.module.feedback;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class FeedBackActivity extends BaseSwipeBackActivity {

    private FeedBackFragment feedBackFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        if (null == feedBackFragment) {
            feedBackFragment = FeedBackFragment.getInstance();
            replaceFragment(feedBackFragment, false, "feed_back_view");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded without filtering. This assumes initalizeViews has already
        // created the fragment; otherwise the field is still null.
        feedBackFragment.onActivityResult(requestCode, resultCode, data);

    }
}
