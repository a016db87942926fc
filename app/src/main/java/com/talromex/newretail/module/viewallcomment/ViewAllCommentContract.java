/*
 * Pairs the comment list view with its presenter. The presenter reads its query from the intent,
 * loads pages and reports back through reflashComplete, which replaces the list. It also uses
 * loadMoreComplete, which appends a page, and loadAll there means no page is left. Each message
 * call carries text plus a string id for when the text is null.
 */
package com.talromex.newretail.module.viewallcomment;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductCommentDTO;

import java.util.List;

public interface ViewAllCommentContract {
    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int id);

        void showErrorMessage(String message ,int id);

        void reflashComplete(List<ProductCommentDTO> productCommentDTOList);

        void loadMoreComplete(List<ProductCommentDTO> productCommentDTOList, boolean loadAll);

    }

    interface Presenter extends BasePresenter {
        void praseIntent(Intent intent);

        QueryComment getQueryComment();

        void prepareInitData(boolean isLoadMore);

        List<ProductCommentDTO> getCommentList();

        MemberLoginResponse getUser();
    }
}
