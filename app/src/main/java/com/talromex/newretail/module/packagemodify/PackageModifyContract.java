/*
 * Pairs the package-modify screen with its logic. The presenter reads the launching intent,
 * exposes the meal-group list and the store, and creates the cart entry. The view shows the title,
 * progress and messages, and closes itself once creation succeeds.
 */
package com.talromex.newretail.module.packagemodify;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.DetailsMealGroupDTO;

import java.util.List;

public interface PackageModifyContract {

    interface View extends BaseView<Presenter> {
        void updateView(String title);
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int messageResId);

        void showErrorMessage(String message, int messageResId);

        void createSuccess();

        void finishActivity();
    }

    interface Presenter extends BasePresenter {
        void praseIntent(Intent intent);
        List<DetailsMealGroupDTO> getData();

        StoreDTO getMartStore();

        void cateringsShoppingCartCreate();
    }
}
