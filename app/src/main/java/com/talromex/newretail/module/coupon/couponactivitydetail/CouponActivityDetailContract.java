/*
 * Defines the two sides of the coupon detail screen. The Presenter reads the intent, loads single
 * or package coupon details, and places orders or assignments. It also hands back the list the
 * View renders. The View receives the loaded DTOs, results and popups, and shows dialogs and
 * messages.
 */
package com.talromex.newretail.module.coupon.couponactivitydetail;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.CouponPackageActivityDetailsDTO;

import java.util.List;

public interface CouponActivityDetailContract {
    /**
     * Implemented by the detail activity, which receives its presenter through setPresenter from
     * BaseView.
     */
    interface View extends BaseView<Presenter> {

        void updateCouponActivityView(CouponActivityDTO couponActivityDTO);

        void updatePackageCouponActivityView(CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO);

        void refreshList();

        void assignSuccess();

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msgText, int msgResource);

        void showErrorMessage(String msgText, int msgResource);

        void finishActivity();

        void startPayCouponActivity(String couponId, String couponName, String couponPrice);

        void popCallbackSuccess();

        void getPopSuccess(GetPopResponse getPopResponse);
    }

    interface Presenter extends BasePresenter {

        void parseIntent(Intent intent);

        void prepareInitData();

        void getCouponActivityDetail();

        void getPackaheCouponActivityDetail();

        void couponAssign(String couponActivityId);

        void couponVisited(String couponActivityId);

        /**
         * Returns the live list that the adapter renders; the View clears and refills it directly.
         */
        List<CouponActivityDTO> getCouponListData();

        CouponActivityDTO getCouponData();

        CouponPackageActivityDetailsDTO getPackageCouponData();

        /**
         * The activity passes true for HD coupons and false for paid coupons of any other service.
         */
        void createCouponOrder(boolean isOut, CouponActivityDTO couponActivityDTO);

        void createPackageCouponOrder(boolean isOut, CouponPackageActivityDetailsDTO couponPackageActivityDetailsDTO);

        /**
         * Read by the activity to decide whether an HD order is refused with the one-coupon
         * message.
         */
        String getCouponName();

        void popCallback(String popupId);

        void getPop(int coordinateType);
    }
}
