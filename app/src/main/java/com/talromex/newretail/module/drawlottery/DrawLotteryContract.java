/*
 * Pairs the lottery screen with its presenter. The view exposes progress, message, share and
 * reel-scroll callbacks plus the final success and fail screens. The presenter exposes per-reel
 * timers, intent parsing, the create-then-draw requests, prize cashing and share-picture loading.
 */
package com.talromex.newretail.module.drawlottery;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.RaffleRecordDTO;

public interface DrawLotteryContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showErrorMessage(String message,int type);

        void showMessage(String message,int type);

        void showShare(String url,int type);

        //1左边 2中间 3右边
        void scrollView(int type, int value);

        /**
         * DrawLotteryPresenter calls this or showFailDrawView once the right reel stops.
         */
        void showSuccessDrawView();

        void showFailDrawView();

    }

    interface Presenter extends BasePresenter {

        //1左边 2中间 3右边
        void startTimer(int type);

        //1左边 2中间 3右边
        void stopTimer(int type);

        void praseIntent(Intent intent);

        void createDrawLottery();

        void drawLottery();

        String getLotteryId();

        MemberLoginResponse getUser();

        RaffleRecordDTO getData();

        /**
         * The implementation reports the outcome by setting the cash state on the passed record,
         * not through the view.
         */
        void cashLottery(RaffleRecordDTO raffleRecordDTO);

        void getSharePicture(int type);
    }
}
