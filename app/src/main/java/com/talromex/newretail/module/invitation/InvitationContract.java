/*
 * Declares the view and presenter pair for the invitation screen: the presenter loads initial
 * data, requests a share picture by type and exposes the logged-in user, while the view shows
 * progress, messages and a share URL with its status.
 */
package com.talromex.newretail.module.invitation;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

public interface InvitationContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog(int retId);

        void hideProgressDialog();

        void showErrorMessage(String msg, int duration);

        void showMessage(String msg, int duration);

        void showShare(String url, int status);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();

        void getSharePicture(int type);

        MemberLoginResponse getUser();
    }

}
