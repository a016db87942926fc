/*
 * Hosts the screen for returning a whole order. On first view setup it creates one
 * ReturnAllFragment and puts it in place with the tag "apply_return_view", then passes every
 * activity result on to it, so picture-chooser and permission results reach the fragment.
 */
package com.talromex.newretail.module.refund.all;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class ReturnAllActivity extends BaseSwipeBackActivity{

    private ReturnAllFragment applyReturnFragment;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        if (applyReturnFragment == null) {

            applyReturnFragment = ReturnAllFragment.getInstance();
            replaceFragment(applyReturnFragment, false, "apply_return_view");

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed on without a check, so initalizeViews must already have set the fragment field.
        applyReturnFragment.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected int getLayoutView() {
        return R.layout.activity_apply_return;
    }
}
