/*
 * Keeps at most one live instance of each of six dialog kinds in static fields shared by the whole
 * app: loading, sign-in, advertisement, coupon, nearby stores and phone. Each show method throws
 * away a held dialog that is no longer showing or whose context is released, builds a fresh one
 * with the given content, and shows it if it is not already visible. Each close method dismisses
 * only a visible dialog and clears its field, so the next show builds it again. Because the fields
 * outlive any one screen, a show call should be paired with its close.
 */
package com.talromex.newretail.utils;

import android.app.Activity;

import com.talromex.newretail.R;
import com.talromex.newretail.model.Advertisement;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.view.dialog.AdvertisementDialog;
import com.talromex.newretail.view.dialog.LoadingDialog;
import com.talromex.newretail.view.dialog.NearbyStoresDialog;
import com.talromex.newretail.view.dialog.PhoneDialog;
import com.talromex.newretail.view.dialog.SignDialog;

import java.util.List;

public class MyDialogUtils {

    /**
     * Holds the dialog, and so the Activity it was built with, until closeLoadingDialog clears it
     * or a later show replaces it.
     */
    private static LoadingDialog mLoadingDialog;

    private static SignDialog mSignDialog;

    private static AdvertisementDialog mAdvertisementDialog;

    private static AdvertisementDialog mReceiveCouponDialog;

    private static NearbyStoresDialog mNearbyStoresDialog;

    private static PhoneDialog mPhoneDialog;


    /**
     * While a loading dialog is visible it is kept as is, so a new loadingText is ignored until it
     * closes. A hidden or released one is rebuilt with the new text.
     */
    public static void showLoadingDialog(Activity mActivity, String loadingText) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog = null;
        if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(mActivity, R.layout.dialog_loading, loadingText, null, false);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Same reuse rules as the text version, but a newly built dialog has its message hidden.
     */
    public static void showLoadingDialog(Activity mActivity) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog = null;
        if (mLoadingDialog == null || mLoadingDialog.isContextRelease()) {
            mLoadingDialog = new LoadingDialog(mActivity, R.layout.dialog_loading, null, null, false);
            mLoadingDialog.setHideMessage();
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Does nothing if nothing is visible; a hidden leftover is discarded by the next show call
     * instead.
     */
    public static void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * When isSign is true, the score line shows do_not_sign_again instead of score and the button
     * reads confirm. Otherwise the score is shown and the button reads check_in_success. These
     * values apply only when a new dialog is built.
     */
    public static void showSignDialog(Activity mActivity, String totalDay, String score, boolean isSign) {
        if (mSignDialog != null && !mSignDialog.isShowing())
            mSignDialog = null;
        if (mSignDialog == null || mSignDialog.isContextRelease()) {
            mSignDialog = new SignDialog(mActivity, R.layout.dialog_sign_everyday, null);
            mSignDialog.setTotalDayMessage(totalDay);
            mSignDialog.setScoreMessage(isSign ? mActivity.getString(R.string.do_not_sign_again) : score);
            mSignDialog.changeUI(isSign);
            mSignDialog.setConfirmButtonText(mActivity.getString(isSign ? R.string.confirm : R.string.check_in_success));
        }

        if (!mSignDialog.isShowing()) {
            mSignDialog.show();
        }
    }

    public static void closeSignDialog() {
        if (mSignDialog != null && mSignDialog.isShowing()) {
            mSignDialog.dismiss();
            mSignDialog = null;
        }
    }

    public static void showAdvertisementDialog(Activity mActivity, Advertisement advertisement) {
        if (mAdvertisementDialog != null && !mAdvertisementDialog.isShowing())
            mAdvertisementDialog = null;
        if (mAdvertisementDialog == null || mAdvertisementDialog.isContextRelease()) {
            mAdvertisementDialog = new AdvertisementDialog(mActivity, R.layout.dialog_advertisement, null);
            mAdvertisementDialog.setBg(advertisement);
        }

        if (!mAdvertisementDialog.isShowing()) {
            mAdvertisementDialog.show();
        }
    }

    public static void closeAdvertisementDialog() {
        if (mAdvertisementDialog != null && mAdvertisementDialog.isShowing()) {
            mAdvertisementDialog.dismiss();
            mAdvertisementDialog = null;
        }
    }

    /**
     * Uses the same dialog class and layout as the advertisement dialog but its own field. The two
     * can be open at once, and each close method affects only its own dialog.
     */
    public static void showReceiveCouponDialog(Activity mActivity, Advertisement advertisement) {
        if (mReceiveCouponDialog != null && !mReceiveCouponDialog.isShowing())
            mReceiveCouponDialog = null;
        if (mReceiveCouponDialog == null || mReceiveCouponDialog.isContextRelease()) {
            mReceiveCouponDialog = new AdvertisementDialog(mActivity, R.layout.dialog_advertisement, null);
            mReceiveCouponDialog.setBg(advertisement);
        }

        if (!mReceiveCouponDialog.isShowing()) {
            mReceiveCouponDialog.show();
        }
    }

    public static void closeReceiveCouponDialog() {
        if (mReceiveCouponDialog != null && mReceiveCouponDialog.isShowing()) {
            mReceiveCouponDialog.dismiss();
            mReceiveCouponDialog = null;
        }
    }

    /**
     * A null list shows nothing, while an empty list still shows the dialog. Only a newly built
     * dialog gets the list, capped at three, so five stores give the first three and two stores
     * give both. The capped list is a subList view backed by the caller's list.
     */
    public static void showNearbyStoresDialog(Activity mActivity, List<StoreDTO> list) {
        if (list == null) {
            return;
        }

        if (mNearbyStoresDialog != null && !mNearbyStoresDialog.isShowing())
            mNearbyStoresDialog = null;
        if (mNearbyStoresDialog == null || mNearbyStoresDialog.isContextRelease()) {
            mNearbyStoresDialog = new NearbyStoresDialog(mActivity, R.layout.dialog_nearby_stores, null);
            if (list.size() < 3) {
                mNearbyStoresDialog.setStoreList(list);
            } else {
                mNearbyStoresDialog.setStoreList(list.subList(0, 3));
            }
        }

        if (!mNearbyStoresDialog.isShowing()) {
            mNearbyStoresDialog.show();
        }
    }

    public static void closeNearbyStoresDialog() {
        if (mNearbyStoresDialog != null && mNearbyStoresDialog.isShowing()) {
            mNearbyStoresDialog.dismiss();
            mNearbyStoresDialog = null;
        }
    }

    /**
     * The phone number is set only when a new dialog is built; a dialog already showing keeps its
     * earlier number.
     */
    public static void showPhoneDailog(Activity mActivity, String phone) {
        if (mPhoneDialog != null && !mPhoneDialog.isShowing())
            mPhoneDialog = null;
        if (mPhoneDialog == null || mPhoneDialog.isContextRelease()) {
            mPhoneDialog = new PhoneDialog(mActivity, R.layout.phone_dialog, null);
            mPhoneDialog.setPhone(phone);
        }

        if (!mPhoneDialog.isShowing()) {
            mPhoneDialog.show();
        }
    }

    public static void closePhoneDialog() {
        if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
            mPhoneDialog.dismiss();
            mPhoneDialog = null;
        }
    }
}
