/*
 * Defines the login screen's two sides: the presenter clears the stored user, logs in and requests
 * codes, and the view shows progress and messages and handles login completion.
 */
package com.talromex.newretail.module.login;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;

public interface LoginContract {

    interface Presenter extends BasePresenter{
        void clearUser();
        void login(String phone, String password);
        void getVerificationCode(String phone);
    }

    interface View extends BaseView<Presenter>{
        void showProgressDialog();
        void hideProgressDialog();
        /**
         * The string takes priority when it is non-null; otherwise the resource id is used.
         */
        void showMessage(String message, int messageId);
        void showErrorMessage(String message, int messageId);
        void completeLogin();
    }
}
