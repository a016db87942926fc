/*
 * Defines how the spell group view and its presenter talk. The presenter loads team buying items,
 * banners, the user and the store. The view shows progress, messages, the list state and float
 * banners.
 */
package com.talromex.newretail.module.spellgroup;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;

import java.util.List;

public interface SpellGroupContract {
    interface View extends BaseView<Presenter> {
        void showProgressDialog();
        void hideProgressDialog();
        void showMessage(String message, int resId);
        void showErrorMessage(String message, int resId);
        void showContent();
        void disPlayBanner(List<BannerDTO> list);
    }

    interface Presenter extends BasePresenter {
        void prepareInitData();
        /**
         * The fragment hands this list to its adapter once, so new items appear only if the
         * presenter changes that same list.
         */
        List<TeamBuyingDTO> getData();
        MemberLoginResponse getUser();
        void getBannerList(BannerType type);
        StoreDTO getStore();
    }
}
