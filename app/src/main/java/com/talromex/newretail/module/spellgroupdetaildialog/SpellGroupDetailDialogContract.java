/*
 * Defines the view and presenter roles for the group-buying detail dialog. The presenter owns the
 * loaded data and the isShare and hasSpellGroupProduct flags, and the view renders them.
 */
package com.talromex.newretail.module.spellgroupdetaildialog;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

public interface SpellGroupDetailDialogContract {
    interface View extends BaseView<SpellGroupDetailDialogContract.Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message,int msgId);

        void showErrorMessage(String error,int errorId);

        /**
         * finish is true when the group's joining window has already ended by server time.
         */
        void showContent(boolean finish);

        void getDetailSuccess(TeamBuyingDetailsDTO data);
    }

    interface Presenter extends BasePresenter {
        /**
         * Must run before the two load methods, which return early without the ids it reads.
         */
        void praseIntent(Intent intent);

        void getSpellGroupProduct();

        void getDetail(boolean showDialog);

        TeamBuyingDetailsDTO getData();

        boolean isShare();

        MemberLoginResponse getUser();

        boolean hasSpellGroupProduct();
    }
}
