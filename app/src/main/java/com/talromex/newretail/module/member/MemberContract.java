/*
 * Declares the two sides of the member screen's view–presenter pair. The presenter handles data
 * work: coupons, score, pay code, balance, and red-packet checks, opening and sharing. It reports
 * results back through the view's matching show and success methods.
 */
package com.talromex.newretail.module.member;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.swagger.MemberCodeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.math.BigDecimal;

/**
 * <p>
 * This specifies the contract between the view and the presenter.
 **/
public interface MemberContract {

    /**
     * Callbacks the presenter invokes with results. Message and error callbacks carry a numeric
     * code alongside the text.
     */
    interface View extends BaseView<Presenter> {


        void showProgressDialog(int message);

        void hideProgressDialog();

        void showMessage(String message, int code);

        void showErrorMessage(String message, int code);

        void showRedPackage(String activityId);

        void showPopcon(String count);

        void showScore(String score);

        void showPayCode(MemberCodeDTO memberCodeDTO);

        void showResultRedPackage(BigDecimal amount);

        void showMbrBalance(String balance);

        void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse canJoin);

        void shareRedPacketSuccess(String redPackageId);

        void showShare(String url,int shareType);

    }

    /**
     * Besides its data requests, the presenter reads and stores the red-packet show time as a long
     * millisecond value and exposes the user's login response. getMemberCode takes a flag marking
     * automatic refreshes, and stopTimer is separate.
     */
    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void prepareInitData();

        void checkCanJoin();

        void openRedPackage(String redPacketId);

        void queryCouPon();

        void queryScore();

        MemberLoginResponse getUser();

        void getMemberCode(boolean isAutoRefresh);

        void getMbrBalance();

        long getMemberRedPacketShowTime();

        void putMemberRedPacketShowTime(long millis);

        void stopTimer();

        void getSharePicture(int flag);

        MemberLoginResponse getLoginInfo();

        void checkCanJoinRedPacketActivity();

        void shareRedPacket(String redPacketId);

    }
}
