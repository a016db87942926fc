/*
 * Pairs the shopping-cart tab view with its presenter. The presenter reports which cart tab to
 * show. The view exposes a loading dialog and toast hooks that take either a message or a string
 * resource id.
 */
package com.talromex.newretail.module.main.shoppingcartab;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.Business;

/**
 * 首页购物车Tab
 */
public interface ShoppingCarTabContract {

    interface Presenter extends BasePresenter {
        void prepareInitData();

        Business getShoppingTab();
    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int tipId);

        void showErrorMessage(String message, int tipId);
    }
}
