/*
 * Shows the order comment screen by placing a single CommentBillFragment in its layout and passing
 * activity results on to it.
 */
package com.talromex.newretail.module.comment;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

/**
 * 评论订单
 */
public class CommentBillActivity extends BaseSwipeBackActivity {
    private CommentBillFragment commentBillFragment;

    @Override
    protected void initalizeViews() {
        // The null check keeps repeated calls from adding a second fragment.
        if (commentBillFragment == null) {
            commentBillFragment = CommentBillFragment.getInstance();
            replaceFragment(commentBillFragment, false, "comment_bill_view");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result straight to the fragment; this relies on initalizeViews having
        // already set the field.
        commentBillFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_comment_bill;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
