/*
 * Declares the paired View and Presenter interfaces of the bill-payment screen; implementations
 * are not shown here. BaseView is parameterized with this Presenter, so each view is typed to its
 * presenter. The presenter side exchanges PaySelect lists, BigDecimal totals, order DTOs and
 * gift-card request and response types. The view side receives messages, progress changes, totals
 * and payment outcomes.
 */
package com.talromex.newretail.module.paybill;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest;
import com.talromex.newretail.model.api.response.GetGiftCardPayRoundResponse;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;

import java.math.BigDecimal;
import java.util.List;

public interface PayBillContract {
    interface View extends BaseView<Presenter> {
        /**
         * 显示网络错误信息
         * @param msg 错误信息
         */
        void showErrorMessage(String msg, int showType);

        void showMessage(String message, int showType);

        /**
         * 显示进度条
         * @param msg 消息
         */
        void showProgressDialog(int msg);

        void initPay();

        /**
         * 消失进度条
         */
        void hideProgressDialog();

        /**
         * 支付成功跳转到支付成功页面
         * @param billDetailDTO 账单详情
         */
        void paySuccess(OrderDetailsDTO billDetailDTO);

        /**
         * 刷新订单详情以及订单状态
         * @param billDetailDTO 账单详情
         */
        void getOrderDetaailSuccess(OrderDetailsDTO billDetailDTO);

        /**
         * The view gets the total as a String, while the presenter exposes it as a BigDecimal
         * through getTotalBigDecimal.
         */
        void changeTotal(String total);

        void refreshPaySelect();

        void finishThisActivity();

        void payTopUpComplete();

        void goToPay(String htmlCode);

        void cardPayTimeOut();

        void getGiftCardStatusByIdSuccess(GetGiftCardPayRoundResponse response);

        void getGiftCardStatusByIdFail(boolean isFail);

        void showMbrBalance(BigDecimal mbrBalance);

    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a Bundle, matching how PayBillActivity hands its intent extras to PayBillFragment
         * as arguments.
         */
        void praseIntent(Bundle bundle);

        String getOrderId();

        void prepareInitData();

        void updatePaySelect(BigDecimal paySelectTotal, String pCode, boolean isAdd, boolean isFinal);

        void addPaySelect(Constant.PayMethod payMethod, int position, String shop);

        Business getBusiness();

        /**
         * Both this getter and getPaySelectData return PaySelect lists, and they are declared as
         * separate lists.
         */
        List<PaySelect> getSelectData();
        
        List<PaySelect> getPaySelectData();
        
        BigDecimal getTotalBigDecimal();

        void getPaySign(PaySelect paySelect);

        void getGiftCardStatusById();

        void getFinalPaySign(PaySelect paySelect);

        void getRechargePaySign(PaySelect paySelect);

        void createGiftCardOrder(CreateGiftCardOrderRequest request, PaySelect paySelect);

        void getGiftCardPaySign(String giftPaySign, PaySelect paySelect);

        void pollingAllOrderStatus();

        MemberLoginResponse getUser();

        boolean isPayFinal();

        OrderDetailsDTO getOrderDetailsDTO();

        OrderPaymentDTO getPrepaidOrderPayment();

        boolean isPrepaidOrder();

        void prepareCardPay(String mbrId, PaySelect paySelect);

        void orderLock();

        void orderCardPay(String orderId);
    }
}
