/*
 * Defines the two sides of the whole-order return screen. The View side covers loading dialogs,
 * toasts, re-enabling confirm, refreshing the picture list and leaving the screen. The Presenter
 * side holds the order, its payments, the reason marks and the attachment list, and it uploads
 * pictures and submits the request.
 */
package com.talromex.newretail.module.refund.all;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public interface ReturnAllContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog(int resId);

        void hideProgressDialog();

        void setViewEnable();

        void showMessage(String str, int resid);

        void showErrorMessage(String str, int resid);

        void reflashAndDisplayAttachment();

        void finishActivity();
    }

    interface Presenter extends BasePresenter {

        ArrayList<OrderPaymentDTO> getPayments();

        OrderListDTO getOrderListDTO();

        void prepareInitData();

        List<String> getMarkString();

        List<AddMark> getAddMark();

        List<Attachment> getAttachments();

        /**
         * Each call sends one picture; afterwards the fragment judges success only by the
         * attachment's isUpload flag.
         */
        void uploadAttachments(MultipartBody.Part part, Attachment att);

        MemberLoginResponse getUser();

        void submit(String contents);

        /**
         * The fragment calls this with the launching intent right after creating the presenter,
         * before it reads getOrderListDTO.
         */
        void praseIntent(Intent data);

        boolean isScoreOrder();

    }

}
