/*
 * Defines the two sides of the freight-coupon presenter/view pair: the presenter owns the coupon
 * list and runs paged queries, and the view shows progress, messages and the results of a refresh
 * or of a further page.
 */
package com.talromex.newretail.module.coupon.mycoupon.couponfreight;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

public interface FreightCouponContract {

    interface Presenter extends BasePresenter {

        void prepareInitData();

        MemberLoginResponse getUser();

        List<CouponDTO> getData();

        /**
         * false restarts from the first page and true requests the next one.
         */
        void couponQuery(boolean isMore);

    }

    interface View extends BaseView<Presenter> {

        void showProgressDialog(int type);

        void hideProgressDialog();

        void showMessage(String msg, int type);

        void showErrorMessage(String msg, int type);

        void getDataComplete();

        void refreshComplete(List<CouponDTO> data);

        /**
         * isComplete true tells the view that no further pages remain.
         */
        void loadMoreComplete(boolean isComplete, List<CouponDTO> data);
    }
}
