/*
 * Shows an InvitationFragment inside a swipe-back activity that uses the activity_invitation
 * layout.
 */
package com.talromex.newretail.module.invitation;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;

public class InvitationActivity extends BaseSwipeBackActivity {
    private InvitationFragment invitationFragment;

    @Override
    protected void initalizeViews() {
        // The null check makes sure the fragment is created and added only once per activity
        // instance, even if initalizeViews runs again.
        if (invitationFragment == null) {
            invitationFragment = InvitationFragment.getInstance();
            replaceFragment(invitationFragment, false, "invitation_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
