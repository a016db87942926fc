/*
 * Hosts the score history screen: it styles the title bar, closes on the back button and adds
 * MyScoreFragment, which does the list work.
 */
package com.talromex.newretail.module.myscore;

import android.graphics.Typeface;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyScoreActivity extends BaseSwipeBackActivity {

    /**
     * Not private, so the generated binder in this package can assign it.
     */
    CommonTitleBar titleBar;

    private MyScoreFragment myScoreFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_score;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        titleBar.getLeftImageButton().setOnClickListener(view -> finish());
        titleBar.getRightTextView().setOnClickListener(view -> {

        });
        // Makes the centre title bold in code.
        titleBar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The null check keeps a second fragment from being added if this method runs again on the
        // same instance.
        if (myScoreFragment == null) {
            myScoreFragment = MyScoreFragment.getInstance();
            replaceFragment(myScoreFragment, false, "my_score_view");
        }
    }

}
