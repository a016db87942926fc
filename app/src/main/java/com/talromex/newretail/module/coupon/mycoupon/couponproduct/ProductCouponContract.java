/*
 * Defines the two sides of a coupon list screen. The view receives progress, messages, page
 * results and refund outcomes. The presenter owns the coupon list and runs the internal and
 * external coupon queries and refunds.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponproduct;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

public interface ProductCouponContract {
    interface View extends BaseView<ProductCouponContract.Presenter> {
        void showProgressDialog(int desid);

        void hideProgressDialog();

        void showMessage(String message, int desid);

        void showErrorMessage(String message, int desid);

        void refreshInternalComplete(List<CouponDTO> list);

        /**
         * isAll is true when the page just loaded was the last one, so the view can stop asking
         * for more.
         */
        void loadMoreComplete(boolean isAll,List<CouponDTO> list);


        void queryExternalCouponSuccess(List<CouponDTO> list);

        void refreshOutComplete(List<CouponDTO> list);

        void refundCouponSuccess();

    }

    interface Presenter extends BasePresenter {
        List<CouponDTO> getData();

        void couponQuery(boolean loadmore);

        void externalCouponQuery(boolean loadmore);

        MemberLoginResponse getUser();

        void refundCouponOrder(String externalCardNum);

        void prepareInitData();
    }
}
