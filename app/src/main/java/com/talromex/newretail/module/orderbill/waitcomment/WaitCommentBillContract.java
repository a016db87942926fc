/*
 * Declares the presenter and view pair for the awaiting-comment order list. The presenter loads
 * pages, confirms receipt and fetches order details, and the view shows progress, messages, list
 * results and the re-buy step.
 */
package com.talromex.newretail.module.orderbill.waitcomment;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.List;

/**
 * 待评价
 */
public interface WaitCommentBillContract {

    interface Presenter extends BasePresenter {
        void praseIntent(Bundle intent);

        /**
         * The fragment passes false on pull-to-refresh, on the paid first load and on bus events,
         * and true when the adapter asks for more rows.
         */
        void prepareInitData(boolean isLoadMore);

        List<OrderListDTO> getData();

        Constant.BillType getBillType();

        void setBillType(Constant.BillType billType);

        MemberLoginResponse getUser();

        void receiveOrderBill(String orderBillId);

        void cancelOrderBill(String orderBillId);

        void getNormalOrderDetail(String orderBillId);

        void getMealOrderDetail(String orderBillId);

        OrderDetailsDTO getDetailData();

        String getType();

        void setType(String type);

    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int resId);

        void showErrorMessage(String errorMessage, int resId);

        void reflashComplete(List<OrderListDTO> list);

        void loadMoreComplete(boolean isEnd, List<OrderListDTO> list);

        /**
         * The fragment's implementation reads the fetched order through getDetailData() and does
         * nothing when it has no products.
         */
        void buyAgain();
    }
}
