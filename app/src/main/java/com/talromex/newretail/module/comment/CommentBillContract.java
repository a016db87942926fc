/*
 * Declares the view and presenter for commenting on an order. The presenter reads its data from an
 * Intent, exposes a product list and a comment list, uploads attachments as multipart parts, and
 * submits the comments. The view shows progress and messages, redraws attachments, and can close
 * its activity.
 */
package com.talromex.newretail.module.comment;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Comment;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

import okhttp3.MultipartBody;

public interface CommentBillContract {
    interface View extends BaseView<CommentBillContract.Presenter> {

        void showProgressDialog(int message);

        void hideProgressDialog();
        /**
         * 展示提示信息
         */
        void showMessage(String resMsg,int type);

        /**
         * 显示错误信息
         * error: 错误信息
         * resMsg: 资源字符串 id
         */
        void showErrorMessage(String error,int resMsg);

        void finishActivity();

        void reflashAndDisplayAttachment();
    }

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);//初始化数据

        void prepareInitData();

        List<TransProduct> getTransProductList();

        List<Comment> getCommentList();

        MemberLoginResponse getUser();

        void submitComment();

        void uploadAttachments(MultipartBody.Part part, Attachment attachment);
    }
}
