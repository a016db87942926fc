/*
 * Defines the view and presenter pair for the courier-tracking screen. The presenter reads the
 * launch intent, queries the courier location, and runs a timer. The view shows the progress,
 * messages, and each result through showContent.
 */
package com.talromex.newretail.module.viewhoseman;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.swagger.DeliveryRideLocationiDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

public interface ViewHorseManContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * The activity's implementation shows msg when it is not null, and otherwise shows the
         * string for resId.
         */
        void showMessage(String msg, int resId);

        void showErrorMessage(String msg, int resId);

        void showContent(DeliveryRideLocationiDTO result);
    }

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void queryRideLocation();

        void startTimer();

        void stopTimer();

        /**
         * Supplies the delivery target's coordinates and the courier's name and phone used by the
         * view.
         */
        TargetLocation getTargetLocation();

        String getStoreId();


        MemberLoginResponse getUser();
    }
}
