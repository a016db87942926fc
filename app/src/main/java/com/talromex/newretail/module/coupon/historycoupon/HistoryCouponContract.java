/*
 * Defines the view and presenter pair for the coupon history list. The Presenter loads pages of
 * internal and external coupons and requests refunds. It reports back through the View's progress,
 * message, refresh, load-more and refund callbacks. The two refresh callbacks separate the first
 * page of internal coupons from the external coupons.
 */
package com.talromex.newretail.module.coupon.historycoupon;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

public interface HistoryCouponContract {
    interface View extends BaseView<Presenter> {
        /**
         * res is a string resource id that implementations may use or ignore.
         */
        void showProgressDialog(int res);

        void hideProgressDialog();

        /**
         * message takes priority and res is the fallback when message is null.
         */
        void showMessage(String message, int res);

        void showErrorMessage(String message, int res);

        void refreshInternalComplete(List<CouponDTO> couponDTOS);
        void refreshOutComplete(List<CouponDTO> couponDTOS);

        /**
         * isOver true tells the view that no further page remains. couponDTOS holds only the newly
         * loaded page.
         */
        void loadMoreComplete(boolean isOver,List<CouponDTO> couponDTOS);
        void refundCouponSuccess();
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();
        /**
         * Returns the presenter's own list, which the view hands to its adapter.
         */
        List<CouponDTO> getData();
        void couponQuery(boolean isMore);
        void externalCouponQuery(boolean isMore);
        MemberLoginResponse getUser();
        void refundCouponOrder(String externalCardNum);
    }

}
