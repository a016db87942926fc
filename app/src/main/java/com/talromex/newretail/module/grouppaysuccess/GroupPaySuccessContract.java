/*
 * Defines the contract between the screen shown after a group-buy payment and its presenter. The
 * view exposes display callbacks for the lottery entry, group detail, recommended products,
 * countdown, dialogs and red packet results. The presenter loads order and group data, holds it
 * for the view to read back through getters, and runs a countdown.
 */
package com.talromex.newretail.module.grouppaysuccess;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

import java.util.List;

public interface GroupPaySuccessContract {

    interface View extends BaseView<Presenter> {

        void showDrawLottery(String id);

        /**
         * hasTimeOut is true when the group's end time has already passed at the server timestamp,
         * as worked out in the presenter's getDetail.
         */
        void showGroupDetail(boolean hasTimeOut);

        void showRecommandProduct();

        void updateShowTime();

        void finishActivity();

        void showErrorMessage(String msg, int resId);

        void showMessage(String msg, int resId);

        void showProgressDialog(int resId);

        void hideProgressDialog();

        void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse response);

        void shareRedPacketSuccess(String msg);
    }

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void prepareInitData();

        void getMealOrderBillDetail(String orderId);

        OrderDetailsDTO getOrderDetailsDTO();

        void queryDrawLotteryActivity();

        void getDetail();

        TeamBuyingDetailsDTO getData();

        void getGroupProduct();

        List<RecommandProduct> getRecommandProductData();

        void checkCanJoinRedPacketActivity();

        void shareRedPacket(String redPacketId);

        MemberLoginResponse getUser();

        void startTimer();

        void stopTimer();

        /**
         * The value is a count of remaining seconds, lowered by one on each timer tick.
         */
        void setTime(long time);

        long getTime();

    }
}
