/*
 * Defines the contract for the order tracking screen. The presenter reads an order id from an
 * intent, loads that order's tracking entries and fetches shipment details for one entry. The view
 * shows progress, messages and refreshed content.
 */
package com.talromex.newretail.module.transport;

import android.content.Intent;
import android.support.annotation.StringRes;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.OrderTrackingDTO;

import java.util.List;

public interface TransportContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * resId is marked as a string resource id; the presenter passes 0 with a text message.
         */
        void showMessage(String message, @StringRes int resId);

        void showErrorMessage(String message, @StringRes int resId);

        void notifyDataChange();

        void showContent();
    }

    interface Presenter extends BasePresenter {
        void praseIntent(Intent intent);

        void prepareInitData();

        void getOrderTrackingNumAndCom(String orderId);

        /**
         * Returns the list the presenter fills, which the view can render directly.
         */
        List<OrderTrackingDTO> getNumAndComData();

        void getOrderShipDetails(OrderTrackingDTO orderTrackingDTO);

    }
}
