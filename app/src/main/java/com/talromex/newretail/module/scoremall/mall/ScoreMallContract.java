/*
 * Pairs the two roles of the score mall screen. The presenter fetches banners, the member's score
 * and pages of score products, and it answers only through the view's callbacks.
 */
package com.talromex.newretail.module.scoremall.mall;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.StoreProductDTO;

import java.util.List;

public interface ScoreMallContract {

  interface View extends BaseView<Presenter> {


    void showProgressDialog();

    void hideProgressDialog();

    void showMessage(String message, int resId);

    void showErrorMessage(String errorMessage, int resId);

    void disPlayBanner(List<BannerDTO> list);

    void showScore(String score);

    /**
     * isPage echoes whether the request was for a further page, and isFailure is true when the
     * load failed.
     */
    void showProduct(boolean isPage,boolean isFailure);
  }

  interface Presenter extends BasePresenter {
    void getBannerList(BannerType type);

    void queryScore();

    //获取已经加载得商品
    List<StoreProductDTO> getScoreMallProduct();

    /**
     * true asks for the page after the last one and false restarts from page 1; results arrive
     * through showProduct.
     */
    void queryScoreMallProduct(boolean isPage);
  }
}
