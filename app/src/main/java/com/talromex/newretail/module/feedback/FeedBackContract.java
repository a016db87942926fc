/*
 * Defines the two sides of the feedback screen's view–presenter pair. The View, implemented by
 * FeedBackFragment, exposes loading dialogs, toasts, an attachment-grid refresh and closing the
 * screen. The Presenter owns the attachment list that the grid displays and handles uploading
 * attachments and submitting the text.
 */
package com.talromex.newretail.module.feedback;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.swagger.MemberLoginResponse;

import java.util.List;

import okhttp3.MultipartBody;

public interface FeedBackContract {

    interface View extends BaseView<FeedBackContract.Presenter> {

        void showProgressDialog(int messageId);

        void hideProgressDialog();

        void showMessage(String message, int messageId);

        void showErrorMessage(String message, int messageId);

        void reflashAndDisplayAttachment();


        void finishActivity();

    }

    interface Presenter extends BasePresenter {

        void uploadAttachments(MultipartBody.Part multipart, Attachment attachment);

        /**
         * The fragment calls this from the confirm button, passing the trimmed, non-empty feedback
         * text.
         */
        void startUploadAttachments(String remark);

        void submitFeedBack(String concent);

        void prepareInitData();

        /**
         * FeedBackFragment hands this exact list to its grid adapter and removes items from it
         * directly, so it must stay the same list instance.
         */
        List<Attachment> getAttachmentList();

        /**
         * In FeedBackFragment, true is passed only for the "add picture" placeholder tile and
         * false for each picked image.
         */
        void addAttachment(Attachment attachment, boolean add);

        MemberLoginResponse getUser();

        boolean uploadFinished();


    }
}
