/*
 * Shows the return-success screen and closes it when the back_order_detail view is tapped, a click
 * routed here through its view binder.
 */
package com.talromex.newretail.module.refund;

import android.view.View;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.model.Event.EventRefreshOrderDetail;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

public class ReturnSuccessActivity extends BaseSwipeBackActivity {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_apply_return_success;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {

    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back_order_detail:
                ReturnSuccessActivity.this.finish();
                break;
        }
    }

    /**
     * EventRefreshOrderDetail is posted on every stop, not only after finish, so it is also sent
     * when the screen is merely covered or sent to the background.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().post(new EventRefreshOrderDetail());
        super.onStop();
    }
}
