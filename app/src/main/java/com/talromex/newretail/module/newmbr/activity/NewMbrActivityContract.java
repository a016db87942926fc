/*
 * Pairs the screen's view and presenter interfaces. The presenter loads banners and promotion
 * products and adds items to the cart, while the view shows progress, messages, banners and
 * products. showProduct receives no products; the view reads them back through
 * getNewMbrActivityProduct.
 */
package com.talromex.newretail.module.newmbr.activity;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;

import java.util.List;

public interface NewMbrActivityContract  {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String message, int resourceId);
        void showErrorMessage(String message, int resourceId);
        void disPlayBanner(List<BannerDTO> data);
        void showProduct(boolean isRefresh);
    }

    interface Presenter extends BasePresenter {
        void getBannerList(BannerType bannerType);

        void queryNewMbrActivity(boolean isRefresh);

        List<NewMbrActivityProductDTO> getNewMbrActivityProduct();

        void addToShoppingCar(NewMbrActivityProductDTO newMbrActivityProductDTO);
    }
}
