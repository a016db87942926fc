/*
 * Defines the two sides of the payment-success screen. View lists the callbacks the activity
 * implements to draw results, and Presenter lists the requests and data accessors the activity
 * calls. As used by the activity, praseIntent comes first, then getOderDetailData and the request
 * methods, with results returning through View callbacks such as
 * checkCanJoinRedPacketActivitySuccess and getPopSuccess.
 */
package com.talromex.newretail.module.paysuccess;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.RecommandProduct;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;

import java.util.List;

public interface PaySuccessContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog(int messageId);

        void hideProgressDialog();

        void showMessage(String message, int messageId);

        void showErrorMessage(String errorMessage, int messageId);

        void finishActivity();

        void showContent();

        //显示抽奖活动
        void showDrawLottery(RaffleActivityDTO dto);

        void showRecommandProduct();

        void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse response);

        /**
         * The activity treats this argument as the red-packet activity id it puts into the share
         * path.
         */
        void shareRedPacketSuccess(String extValue);

        void getPopSuccess(GetPopResponse response);

        void popCallbackSuccess();
    }

    interface Presenter extends BasePresenter {

        //预处理Intent传入的数据
        void praseIntent(Intent intent);

        //初始化数据
        void prepareInitData();

        //查询开奖活动
        void queryDrawLotteryActivity();

        //推荐商品
        void getGroupProduct();

        List<RecommandProduct> getRecommandProductData();

        MemberLoginResponse getUser();

        /**
         * The activity closes itself when this returns null or an order without a valid id.
         */
        OrderDetailsDTO getOderDetailData();

        void checkCanJoinRedPacketActivity();

        void shareRedPacket(String activityId);

        void getMealOrderBillDetail(String id);

        /**
         * When true, the activity's buttons post EventRefreshPayFinal, and check_bill skips
         * opening the bill screen.
         */
        boolean isPayFinal();

        /**
         * The activity calls this with 2 when no lottery exists and joining the red-packet
         * activity is not possible.
         */
        void getPop(int popupType);

        void popCallback(String popId);
    }
}
