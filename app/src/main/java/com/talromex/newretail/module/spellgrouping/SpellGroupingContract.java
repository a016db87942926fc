/*
 * Pairs the view and presenter interfaces for the group-buying list screen. The presenter reads
 * the intent, loads the team list and checks new-member eligibility, and the view shows results
 * through reflashComplete, loadMoreComplete and canJoinNewMbrGroup.
 */
package com.talromex.newretail.module.spellgrouping;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

import java.util.List;

public interface SpellGroupingContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String string, int resId);

        void showErrorMessage(String string, int resId);

        void reflashComplete(List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOS);

        void loadMoreComplete(boolean enableLoadMore, List<TeamBuyingDetailsDTO> teamBuyingDetailsDTOS);

        /**
         * Carries the ids from the click back with the eligibility result, so the view can open
         * the right group without keeping them.
         */
        void canJoinNewMbrGroup(Boolean isNewMbr, String groupId, String teamLeaderRecordId);
	}

    interface Presenter extends BasePresenter {
        void praseIntent(Intent intent);

        String getProductId();

        /**
         * isLoadMore is what the view passes: false for refresh and true for load-more.
         */
        void prepareInitData(boolean isLoadMore);

        List<TeamBuyingDetailsDTO> getData();

        MemberLoginResponse getUser();

        void canJoinNewMbrGroup(String groupId, String teamLeaderRecordId);
    }

}
