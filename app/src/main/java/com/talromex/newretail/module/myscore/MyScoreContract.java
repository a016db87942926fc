/*
 * Defines how the score history screen and its presenter talk: the view shows the dialog, messages
 * and the results of refresh or load-more, while the presenter loads pages, exposes the backing
 * list and the user, and clears its subscriptions.
 */
package com.talromex.newretail.module.myscore;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ScoreHstDTO;

import java.util.List;

/**
 * 我的积分协议
 */
public interface MyScoreContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog(int resId);

        void hideProgressDialog();

        void showMessage(String message, int resId);

        void showErrorMessage(String message, int resId);

        /**
         * isEnd tells the view there are no further pages; note the argument order differs from
         * loadMoreComplete.
         */
        void reflashComplete(List<ScoreHstDTO> scoreHstDTOList, boolean isEnd);

        void loadMoreComplete(boolean isEnd, List<ScoreHstDTO> scoreHstDTOList);

        void showPullToRefreshLoading();

        void hidePullToRefreshLoading();
    }

    interface Presenter extends BasePresenter {

        /**
         * MyScoreFragment calls this with false for the first load and pull-to-refresh, and true
         * when the list asks for more.
         */
        void prepareInitData(boolean isLoadMore);

        List<ScoreHstDTO> getScoreHstDTO();


        MemberLoginResponse getUser();//获得当前用户

        /**
         * 清空订阅关系
         */
        void clearSubscription();

        void praseIntent(Intent data);


    }

}
