/*
 * Hosts the partial-refund fragment inside a swipe-back activity using the activity_apply_return
 * layout, and forwards activity results to that fragment.
 */
package com.talromex.newretail.module.refund.part;

import android.content.Intent;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class ReturnPartActivity extends BaseSwipeBackActivity {

    private ReturnPartFragment applyReturnFragment;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViews() {
        // The null check means the fragment is created and added only once per activity instance.
        if (applyReturnFragment == null) {
            applyReturnFragment = ReturnPartFragment.getInstance();
            replaceFragment(applyReturnFragment, false, "apply_return_view");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the fragment without calling super; this assumes initalizeViews has
        // already set the field.
        applyReturnFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_apply_return;
    }
}
