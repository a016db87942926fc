/*
 * Defines the view and presenter pair for the wait-by-self order list. The presenter reads the
 * fragment arguments, loads pages for a caller-given status list, confirms receipt and fetches
 * order details; the view shows progress, messages and the resulting records.
 */
package com.talromex.newretail.module.orderbill.waitbyself;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface WaitBySelfBillContract {

    interface View extends BaseView<Presenter> {

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int messageId);

        void showErrorMessage(String message,int messageId);

        /**
         * Replaces the shown list; in WaitBySelfBillFragment an empty list switches to the no-data
         * image.
         */
        void reflashComplete(List<OrderListDTO> list);

        /**
         * Appends a page; isEnd true means there are no more pages to request.
         */
        void loadMoreComplete(boolean isEnd, List<OrderListDTO> list);

        void buyAgain();

    }

    interface Presenter extends BasePresenter {

        void praseIntent(Bundle bundle);

        /**
         * loadMore true requests the next page and false restarts from the first; the caller
         * chooses which order statuses to filter by.
         */
        void prepareInitData(boolean loadMore, List<String> orderStatusList);

        Constant.BillType getBillType();

        void setBillType(Constant.BillType type);

        List<OrderListDTO> getData();

        MemberLoginResponse getUser();

        /**
         * Read by WaitBySelfBillFragment.buyAgain to get the order detail to buy again.
         */
        OrderDetailsDTO getDetailData();

        void receiveOrderBill(String orderBillId);

        void cancelOrderBill(String orderBillId);

        String getType();

        void setType(String type);

        void getMealOrderDetail(String orderId);

        void getNormalOrderDetail(String orderId);
    }
}
