/*
 * Defines how the waiting-for-payment order list screen and its presenter talk: the view asks for
 * pages with a status list it chooses, and the presenter answers through refresh, load-more,
 * progress and message callbacks.
 */
package com.talromex.newretail.module.orderbill.waitpay;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.List;

public interface WaitPayBillContract {

    interface Presenter extends BasePresenter{
        /**
         * isLoadMore selects a reload or the next page; the caller supplies the order statuses to
         * query on every call.
         */
        void prepareInitData(boolean isLoadMore, List<String> statusList);

        List<OrderListDTO> getData();

        //取消订单
        void cancelOrderBill(String id);

        void receiveOrderBill(String id);

        void praseIntent(Bundle bundle);

        Constant.BillType getBillType();

        void setBillType(Constant.BillType billType);

        String getType();

        void setType(String type);

        MemberLoginResponse getUser();

    }

    interface View extends BaseView<Presenter>{
        void showProgressDialog();
        void hideProgressDialog();

        void showMessage(String message, int res);
        void showErrorMessage(String message, int res);

        void reflashComplete(List<OrderListDTO> list);
        /**
         * isEnd true means no further pages should be requested.
         */
        void loadMoreComplete(boolean isEnd, List<OrderListDTO> list);


    }
}
