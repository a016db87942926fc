/*
 * Swipe-back base activity that clears the window background, creates a SwipeBackLayout in
 * onCreate and attaches it in onPostCreate, passing half the screen width as the edge size.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import cn.taltatix.app.xfsg.xfsgapp.view.SwipeBackLayout;

public abstract class BaseSwipeBackActivity extends BaseActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass onCreate has set its content view, so the layout is
        // attached to an already built view tree.
        swipeBackLayout.attachToActivity(this, 1);
        // On a screen 1080 pixels wide, this passes 540.
        swipeBackLayout.setEdgeSize(getResources().getDisplayMetrics().widthPixels / 2);
    }

}
