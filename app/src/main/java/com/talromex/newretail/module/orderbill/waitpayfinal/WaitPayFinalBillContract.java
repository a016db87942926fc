/*
 * Defines the view and presenter pair for the list of orders awaiting final payment. The presenter
 * loads pages, cancels orders and fetches pre-sale details. The view receives pages, messages,
 * progress-dialog toggles and the hand-off to final payment.
 */
package com.talromex.newretail.module.orderbill.waitpayfinal;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.Date;
import java.util.List;

public interface WaitPayFinalBillContract {

    interface View extends BaseView<WaitPayFinalBillContract.Presenter>{
        void hideProgressDialog();

        void reflashComplete(List<OrderListDTO> orderBillList);

        /**
         * isLastPage is true when the page came back shorter than the page size, so no further
         * load-more is expected.
         */
        void loadMoreComplete(boolean isLastPage,List<OrderListDTO> orderBillList);


        void showErrorMessage(String message, int showType);

        void showMessage(String message, int showType);

        void showProgressDialog();

        /**
         * balanceStartTime and balanceEndTime bound the final-payment window. In the presenter,
         * currentTime comes from the server response timestamp so it can be compared against them.
         */
        void goToPayFinal(OrderListDTO orderListDTO, Date currentTime, Date balanceStartTime, Date balanceEndTime);

    }



    interface Presenter extends BasePresenter{

        void praseIntent(Bundle bundle);

        void prepareInitData(boolean isLoadMore,List<String> status);

        Constant.BillType getBillType();

        void setBillType(Constant.BillType billType);

        String getType();

        void setType(String type);

        List<OrderListDTO> getData();

        void cancelOrderBill(String orderBillId);

        void receiveOrderBill(String orderBillId);

        void getAdvanceSellById(OrderListDTO orderListDTO);

        MemberLoginResponse getUser();
    }
}
