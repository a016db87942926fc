/*
 * Pairs the red packet screen's View, which shows the balance, history pages, messages and a
 * notification, with the Presenter calls it uses for data, the user and the notification flag.
 * MyRedPackageActivity implements View and calls prepareInitData when it needs another page.
 */
package com.talromex.newretail.module.myredpackage;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.RedPacketHstDTO;

import java.util.List;

public interface MyRedPackageContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg,int msgRid);

        void showErrorMessage(String msg, int msgRid);


        void showRedPacketBalance(String total);

        /**
         * In MyRedPackageActivity, an isMore of true ends load-more after the data is shown, and
         * an empty list shows the no-data layout.
         */
        void reflashComplete(List<RedPacketHstDTO> data, boolean isMore);

        void loadMoreComplete(boolean result,List<RedPacketHstDTO> data);

        void showNotification();
    }

    interface Presenter extends BasePresenter {
        void prepareInitData(boolean mCurrentCounter,boolean isMore);

        void getRedPacketBalance();

        MemberLoginResponse getUser();

        List<RedPacketHstDTO> getRedPacketHstDTO();

        void saveViewNotification();

        boolean getViewNotification();
    }
}
