/*
 * Defines the two sides of the delivery order-bill screen. The view shows progress, toasts and
 * list results. The presenter loads current or historical bills, handles cancel and receive
 * actions, and keeps the bill type, the type string and the loaded data.
 */
package com.talromex.newretail.module.orderbill.deliver;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.List;

public interface DeliverBillContract {
    interface Presenter extends BasePresenter {
        void queryHisOrderBillList(boolean isLoadMore);

        MemberLoginResponse getUser();

        void cancelOrderBill(String orderId);

        void receiveOrderBill(String orderId);

        void setBillType(Constant.BillType billType);

        Constant.BillType getBillType();

        void prepareInitData(boolean isLoadMore);

        List<OrderListDTO> getData();

        void setType(String type);

        String getType();

        void praseIntent(Bundle bundle);
    }

    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String msg, int msgId);

        void showErrorMessage(String msg, int msgId);

        void reflashComplete(List<OrderListDTO> list);

        /**
         * The fragment's implementation treats the first flag as the end of the list: true stops
         * paging, and false lets more pages load.
         */
        void loadMoreComplete(boolean hasMore,List<OrderListDTO> billLists);
    }
}
