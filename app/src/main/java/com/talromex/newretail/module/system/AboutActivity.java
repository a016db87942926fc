/*
 * A static about screen that gives the activity_about layout to its swipe-back base class and has
 * no dependency setup or view logic; imageView is filled in by its view binder.
 */
package com.talromex.newretail.module.system;

import android.widget.ImageView;

import butterknife.BindView;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class AboutActivity extends BaseSwipeBackActivity {
    @BindView(R.id.img_bg)
    ImageView imageView;


    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initalizeViews() {
    }
}
