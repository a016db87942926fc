/*
 * Hosts the transport fragment in a swipe-back activity. It creates the fragment once from
 * TransportFragment.getInstance and places it under the "transport_view" tag.
 */
package com.talromex.newretail.module.transport;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class TransportActivity extends BaseSwipeBackActivity {
    private TransportFragment transportFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_transport;
    }

    @Override
    protected void initalizeViews() {
        // The null check keeps repeated initialization within this instance from placing the
        // fragment a second time.
        if (transportFragment == null) {
            transportFragment = TransportFragment.getInstance();
            replaceFragment(transportFragment, false, "transport_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
