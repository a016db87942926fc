/*
 * Declares the model-view-presenter pair for the "mine" screen. The View takes display updates:
 * member info, score, balances, coupon and red-point flags, banners, activity and reward lists,
 * progress dialogs and messages. The Presenter exposes the requests that load this data. Every
 * Presenter method returns void except getOrderStatusCountData and getLoginInfo, which hand data
 * back directly.
 */
package com.talromex.newretail.module.main.mine;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.AwardsActivityBean;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderStatusCountDTO;

import java.util.ArrayList;
import java.util.List;

public interface MineContract {

    interface View extends BaseView<Presenter> {

        void updateView(MbrInfoResponse mbrInfoResponse);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Error and plain messages both carry a resultCode next to the text, so the view can act
         * on the code as well as show the text.
         */
        void showErrorMessage(String text, int resultCode);

        void showMessage(String text, int resultCode);

        void showRedPoint();

        void showScore(String result);

        void showUnUseExpireCouponPoint(boolean needShow);

        void showPopcon(String result);

        void showRedPacketBalance(String result);

        void finishReflash();

        void showMbrBalance(String result);

        /**
         * The banner type travels with the list, matching the type passed to getBannerList.
         */
        void disPlayBanner(List<BannerDTO> bannerDTO, BannerType bannerType);

        void memberActivityList(List<AwardsActivityBean> awardsActivityBeans);

        /**
         * Takes a concrete ArrayList rather than List, so callers must supply that type.
         */
        void memberRewardList(ArrayList<CouponBean> oldCoUponList);
    }

    interface Presenter extends BasePresenter {

        void getMbrInfo();

        void queryOrderStatusCount();

        void queryCouPon();

        void queryScore();

        /**
         * Returns order status counts directly instead of pushing them through the View.
         */
        List<OrderStatusCountDTO> getOrderStatusCountData();

        void getMbrBalance();

        void getRedPacketBalance();

        void getUnUseExpireCouponCount();

        void memberActivityList();

        /**
         * Unlike memberActivityList, reward lookup needs a store id.
         */
        void memberRewardList(String storeId);

        void getBannerList(BannerType bannerType);

        MemberLoginResponse getLoginInfo();

        void prepareInitData();
    }
}
