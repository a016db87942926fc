/*
 * Pairs the advance-sell screen with its presenter. The view exposes progress, toast and content
 * callbacks, and the presenter exposes the list query, the backing list the view renders, and the
 * current user and store.
 */
package com.talromex.newretail.module.advancesell;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityQueryDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

public interface AdvanceSellContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int resId);

        void showErrorMessage(String message, int resId);

        /**
         * Called after a successful query; implementations read the presenter's getData() to
         * decide what to show.
         */
        void showContent();
    }

    interface Presenter extends BasePresenter {

        /**
         * Results are not returned; they arrive through the view's showContent, hideProgressDialog
         * and showErrorMessage.
         */
        void queryAdvanceSell();

        List<AdvanceSellActivityQueryDTO> getData();

        MemberLoginResponse getUser();
        StoreDTO getStore();

        void prepareInitData();
    }
}
