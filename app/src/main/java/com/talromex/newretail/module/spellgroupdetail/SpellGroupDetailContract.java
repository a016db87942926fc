/*
 * Ties the group-detail screen to its presenter. The view shows messages, progress and content,
 * and the presenter parses the starting Intent, runs the two loads and exposes their results.
 */
package com.talromex.newretail.module.spellgroupdetail;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

public interface SpellGroupDetailContract {
    interface View extends BaseView<Presenter> {
        /**
         * msg is shown when not null; otherwise resId is read as a string resource id.
         */
        void showMessage(String msg, int resId);

        void showErrorMessage(String msg, int resId);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * isExpired is true when the presenter found the team's countdown already passed; the
         * details themselves are read back through getData.
         */
        void showContent(boolean isExpired);
    }

    interface Presenter extends BasePresenter {
        TeamBuyingDetailsDTO getData();

        void praseIntent(Intent intent);

        void getSpellGroupProduct();

        void getDetail(boolean isProgress);

        boolean isShare();

        MemberLoginResponse getUser();

        /**
         * Whether the current store offers the group product. It starts as true for non-shared
         * entries and is set by getSpellGroupProduct otherwise.
         */
        boolean hasSpellGroupProduct();
    }
}
