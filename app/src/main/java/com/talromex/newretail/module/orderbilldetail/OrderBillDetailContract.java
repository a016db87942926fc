/*
 * Declares the contract between the order bill detail screen and its presenter. The View side
 * takes results, errors, dialogs and countdown values pushed to it. The Presenter side takes the
 * launching Intent, starts queries, timers and order actions, and exposes the loaded order state
 * through getters. Only signatures are set here, so call order and threading are left to the
 * implementations.
 */
package com.talromex.newretail.module.orderbilldetail;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IView;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.TransStoreDTO;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryExpressOrderStatusResponse;
import com.talromex.newretail.model.api.response.QueryRiderLocationResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

import java.util.Date;
import java.util.List;

public interface OrderBillDetailContract {

    /**
     * Screen side. Several methods end in Success and take the response type of the Presenter
     * query with the matching name, such as QueryRiderLocationResponse for queryRiderLocation.
     */
    interface View extends IView {

        void finishActivity();

        void showCancelTimePeriod(long millisUntilFinished);

        void showPhoneDialogView(String phone);


        void showContent(Date startTime, boolean isCardPay);

        /**
         * The two flags match those taken by Presenter.getMealOrderBillDetail, so a caller can
         * pass them through unchanged.
         */
        void queryOrderDetailSuccess(OrderDetailsDTO orderDetailsDTO, boolean isShowProgress, boolean isDisplayMeal);

        void updateShowTime();

        void showSpellGroupOrderHeader();

        void showShare(String expireTime, int popType);

        void showProgressDialog();

        void hideProgressDialog();

        void popCallbackSuccess();

        void getPopSuccess(GetPopResponse getPopResponse);

        /**
         * Takes the error both as a string and as an int code.
         */
        void showErrorMessage(String errno, int errorCode);

        void queryRiderLocationSuccess(QueryRiderLocationResponse queryRiderLocationResponse);

        void queryExpressOrderStatusSuccess(QueryExpressOrderStatusResponse queryExpressOrderStatusResponse);

        void showWriteOffPopupView(String writeOffNo);

        void goToPayFinal(Date startTime, Date orderPayNetTime, Date now);

        void showDrawLottery();
    }

    /**
     * Presenter side. Besides commands, it offers getters through which the View can read order,
     * user, store, location and timing data.
     */
    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void prepareInitData();

        void queryOrderDetail(boolean isShowProgress, boolean needClearData);

        /**
         * Timers come in three start/stop pairs: plain, ForExpress and ForPending. Each stop
         * method names the timer that its start method began.
         */
        void startTimer();

        void stopTimer();

        void startTimerForExpress();

        void stopTimerForExpress();

        void startTimerForPending();

        /**
         * This is the only stop method that takes a flag, setActualPayTime.
         */
        void stopTimerForPending(boolean setActualPayTime);

        void contractStore();

        void getPop(int popType);

        void popCallback(String popId);

        void queryRiderLocation();

        void queryExpressOrderStatus();

        void getSharePicture(int popType);

        void queryDrawLotteryActivity();

        void createDrawLottery(String activityId);



        long getWaitPayLeftTime();

        boolean getNeedOpenPayDialog();

        void setTime(long startTime);

        long getTime();

        boolean waitPayIsOutTime();

        TeamBuyingDetailsDTO getTeamBuyingDetailsDTO();

        MemberLoginResponse getUser();

        OrderDetailsDTO getData();

        String getSelfTime();

        long getSelfStartTime();

        String getGroupBuySelfTime();

        StoreDTO getMartStore();

        List<TransProduct> getCommentTransProduct();

        boolean isCardPay();

        String getOederBillId();

        long getCancelTimePeriod();

        /**
         * cancelOrderBill and receiveOrderBill act on the order, unlike the getters around them.
         */
        void cancelOrderBill();

        void receiveOrderBill();

        OrderListDTO getOrderListDTO();

        void getSpellGroupDetail(OrderDetailsDTO.StatusEnum status, String orderId, String teamId);

        Business getBusinessEnum();

        TargetLocation getTargetLocation();

        Constant.BillType getBillType();

        void getAutoCancelPeriod();

        void getPromotionResult();

        String getLotteryId();

        void getAdvanceSellById();

        TransStoreDTO getTransStoreDTO();

        void getMealOrderBillDetail(String orderId, boolean isShowProgress, boolean isDisplayMeal);
    }
}
