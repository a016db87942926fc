/*
 * Screen that hosts the all-comments fragment. The null check adds the fragment only once per
 * activity instance, under the tag "view_all_comment_view", and no dependency injection is done
 * here.
 */
package com.talromex.newretail.module.viewallcomment;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class ViewAllCommentActivity extends BaseSwipeBackActivity {

    private ViewAllCommentFragment viewAllCommentFragment;

    @Override
    protected void initalizeViews() {
        if (viewAllCommentFragment == null){
            viewAllCommentFragment = ViewAllCommentFragment.getInstance();
            replaceFragment(viewAllCommentFragment, false, "view_all_comment_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_view_all_comment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
