/*
 * Declares the two sides of the coupon-center screen: the Presenter fetches, claims and buys
 * coupons and loads balance, score and pop-up data, and the View receives the results through its
 * callbacks. Presenter calls start work, and outcomes arrive later as View calls such as
 * updateView, assignSuccess or showErrorMessage.
 */
package com.talromex.newretail.module.coupon.receivecouponcenter;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

public interface ReceiveCouponContract {
    interface Presenter extends BasePresenter {
        void prepareInitData();

        void queryCouponList(boolean isRefresh);

        /**
         * Returns the list the presenter refills, not a copy of it.
         */
        List<CouponActivityDTO> getData();

        void couponAssign(String id);

        void createCouponOrder(boolean isDlyCoupon, CouponActivityDTO couponActivityDTO);

        void couponVisited(String activityId);

        String getCouponName();

        MemberLoginResponse getUserInfo();

        void queryMbrBalance();

        void queryScore();

        void queryCouponCenterList();

        void getPop(int popType);

        void popCallback(String id);
    }

    interface View extends BaseView<Presenter> {
        void updateView(boolean isRefresh);

        void showErrorMessage(String mStr, int resId);

        void showMessage(String mStr, int resId);

        void hideProgressDialog();

        void assignSuccess();

        /**
         * The presenter fills couponId with the activity's name and totalPrice with a formatted
         * price string.
         */
        void startPayCouponActivity(String couponOrderId, String couponId, String totalPrice);

        void queryMbrBalanceSuccess(String balance);

        void queryScoreSuccess(String score);

        void queryCouponCenterListSuccess(List<CouponActivityDTO> records);

        void getPopSuccess(GetPopResponse response);

        void popCallbackSuccess();

        void showProgressDialog();

    }
}
