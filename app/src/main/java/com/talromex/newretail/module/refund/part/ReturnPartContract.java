/*
 * Declares the two sides of the partial-refund screen. The presenter reads order details from the
 * intent, supplies reason labels and attachments, uploads images, reports the total product count
 * and submits a reason. The view shows progress, messages, base order information and attachments,
 * and finishes itself.
 */
package com.talromex.newretail.module.refund.part;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Specifies the contract between the view and the presenter.
 */
public interface ReturnPartContract {
    interface Presenter extends BasePresenter {

        /**
         * Expected to run before the getters and submit, which read the order it extracts.
         */
        void praseIntent(Intent intent);

        void prepareInitData();

        OrderDetailsDTO getOrderDetailsDTO();

        List<Attachment> getAttachments();

        /**
         * Takes the multipart body and the attachment record it belongs to, so the implementation
         * can mark that record as uploaded.
         */
        void uploadAttachments(MultipartBody.Part part, Attachment attachment);

        MemberLoginResponse getUser();

        List<AddMark> getAddMark();

        List<String> getMarkString();

        /**
         * Returned as a String, ready for display.
         */
        String getReturnAllProductNum();

        void submit(String reason);
    }

    interface View extends BaseView<Presenter> {
        void showErrorMessage(String msg, int type);

        void showProgressDialog(int resId);

        void hideProgressDialog();

        void showBaseInformation();

        void reflashAndDisplayAttachment();

        void finishActivity();

        /**
         * delayMillis sets how long the view waits in connection with showing the message.
         */
        void showMessage(String message, int delayMillis);
    }
}
