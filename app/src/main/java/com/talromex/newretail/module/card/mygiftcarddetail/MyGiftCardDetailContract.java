/*
 * Declares the two sides of the detail screen. The fragment implements View to show progress,
 * toasts and the loaded content. The presenter implements Presenter: it reads the card id from an
 * Intent, runs queryDetail, and hands the result back through getData.
 */
package com.talromex.newretail.module.card.mygiftcarddetail;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.MyGiftCardDetailsDTO;

public interface MyGiftCardDetailContract {
    interface View extends BaseView<MyGiftCardDetailContract.Presenter> {

        void showProgressDialog(int messageId);

        void hideProgressDialog();

        void showMessage(String message, int messageId);

        void showErrorMessage(String message, int messageId);
        void showContent();

    }

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);

        void queryDetail();
        /**
         * Returns null until a query has delivered non-null data, so callers must check before
         * reading it.
         */
        MyGiftCardDetailsDTO getData();
        MemberLoginResponse getUser();
        void prepareInitData();
    }
}
