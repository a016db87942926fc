/*
 * Defines how the second-kill screen's view and presenter talk: the presenter fetches banners and
 * sessions and pushes the results back through the view's callbacks, and the view reads the
 * session list through getData.
 */
package com.talromex.newretail.module.secondkill;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.GrabActivityDTO;

import java.util.List;

public interface SecondKillContract {
    interface View extends BaseView<Presenter> {

        void showNoContent();

        void showProgressDialog();

        void hideProgressDialog();

        void disPlayBanner(List<BannerDTO> banner, BannerType mBannerType);

        void showErrorMessage(String errorMsg, int type);

        void showMessage(String errorMsg, int type);

        /**
         * positions is the index in the session list that the view should move to; isRefresh is
         * passed through unchanged from the banner request that started the load.
         */
        void updateView(int positions,boolean isRefresh);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取秒杀轮播图
         */
        void getBannerList(BannerType bannerType, boolean isRefresh);

        List<GrabActivityDTO> getData();
    }
}
