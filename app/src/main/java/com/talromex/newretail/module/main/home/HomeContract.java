/*
 * Declares both sides of the home screen: a View that shows banners, modules, stores, search
 * keywords, sign-in state and several dialogs, and a Presenter with refresh, query, timer, cart,
 * sign-in, pop-up and location methods. Only signatures are declared here, so the contract itself
 * fixes no call order or shared state.
 */
package com.talromex.newretail.module.main.home;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.Advertisement;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryNewMbrPopUpResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ActivityDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.SearchKeywordDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;

import java.util.List;

/**
 * Pairs the home screen's View with its Presenter.
 */
public interface HomeContract {

    /**
     * Sets BaseView's type argument to this contract's Presenter.
     */
    interface View extends BaseView<Presenter> {

        void disPlayBanner(List<BannerDTO> list);

        void shoModule(List<HomeFunctionImageDTO> list);

        void disPlayStore(StoreDTO store);

        void showMessage(String message, int code);

        void showErrorMessage(String errorMsg, int msgCode);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Takes an AMapLocation, the result type of the AMap location SDK.
         */
        void showLocation(AMapLocation aMapLocation);

        void disPlayAdsense();

        void showSearchKeyWord(List<SearchKeywordDTO> keywordDTOS);

        /**
         * Time arrives as a long minute count and an int second count, along with a boolean flag.
         */
        void updateGrabView(long min, int second, boolean flag);//秒杀

        void updateTeamBuyingView(int count);//拼团信息

        void showHotProduct();

        /**
         * The signed state is a boolean, while the day total and score are strings.
         */
        void showSign(boolean signed, String totalDay, String score);

        void showReceiveCouponDialog(Advertisement advertisement);

        void showAdvertisementDialog(Advertisement advertisement);

        void getPopSuccess(GetPopResponse getPopResponse);

        void popCallbackSuccess();

        void queryNewMbrPopupSuccess(QueryNewMbrPopUpResponse response);

        /**
         * Inside this contract the name View means HomeContract.View, so the platform view type
         * has to be written out in full.
         */
        void checkQualificationView(android.view.View v, GrabActivityProductDTO grabActivityProductDTO);

        void showNearbyStoresDialog(List<StoreDTO> storeDTOList);
    }

    /**
     * Most methods return void, but a few return data directly, such as getHotProduct,
     * getAdsenseData and getMartStore.
     */
    interface Presenter extends BasePresenter {

        void refresh();

        List<StoreProductDTO> getHotProduct();

        void getBannerList(BannerType bannerType);

        void sign();

        void queryAdsense();

        List<ActivityDTO> getAdsenseData();

        void addProductToCar(StoreProductDTO productDTO, GrabActivityProductDTO grabActivityProduct);

        void startTimer();

        void prepareInitData();

        void stopTimer();

        /**
         * Returns the same MemberLoginResponse type as getUser.
         */
        MemberLoginResponse getLoginInfo();

        void queryHomeFunction();

        MemberLoginResponse getUser();

        /**
         * Paired by type with getLatLng: one stores a LatLng from the AMap 2D map library and the
         * other returns one.
         */
        void setLatLng(LatLng latLng);

        LatLng getLatLng();

        StoreDTO getMartStore();

        void queryNewMbrPopup();

        /**
         * Read side of a long value whose write side is putNewMbrPopupShowTime.
         */
        long getNewMbrPopupShowTime();

        void putNewMbrPopupShowTime(long time);

        /**
         * Pops are requested by an int location tag, while popCallback names a pop by its String
         * id.
         */
        void getPop(int locationTag);

        void popCallback(String popId);

        /**
         * Same two arguments as View.checkQualificationView.
         */
        void checkQualification(android.view.View v, GrabActivityProductDTO grabActivityProductDTO);
    }

}
