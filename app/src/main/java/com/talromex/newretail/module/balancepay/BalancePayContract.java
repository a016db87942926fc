/*
 * Pairs the pay-code screen's callbacks with the presenter operations that drive them. The
 * presenter fetches the code and balance and reports through the show and hide methods, and
 * stopTimer cancels the periodic refresh.
 */
package com.talromex.newretail.module.balancepay;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.PayCodeDTO;

public interface BalancePayContract {
    interface View extends BaseView<BalancePayContract.Presenter> {
        void showProgressDialog();
        void hideProgressDialog();

        void showErrorMessage(String message, int messageId);
        void showMessage(String message, int messageId);

        void showPayCode(PayCodeDTO dto);
        void showMbrBalance(String balance);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData(boolean isAutoRefresh);
        void getPayCode(boolean isAutoRefresh);
        void getMbrBalance();
        void stopTimer();
    }
}
