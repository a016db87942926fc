/*
 * Declares the recharge screen's view/presenter pair. The presenter loads recharge tiers, the
 * member balance and recommended products; it creates recharge orders, fetches pay signs and
 * transfers to balance. It reports back through view callbacks such as showTopUpList,
 * createBillSuccess and goToPay. Both interfaces are package-private, so only code in this package
 * can implement them.
 */
package com.talromex.newretail.module.recharge;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.api.request.TransferToBalanceRequest;
import com.talromex.newretail.model.enums.PreferenceType;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.RechargeOrderDTO;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;

import java.util.ArrayList;
import java.util.List;

public class RechargeContract {

    interface View extends BaseView<Presenter> {

        void showTopUpList(List<SelectRechargeMoneyDTO> list);


        //支付
        void payComplete();

        void showMbrBalance(String balance);

        /**
         * Gets the order produced by createRechargeOrder.
         */
        void createBillSuccess(RechargeOrderDTO topUpOrderDTO);

        void addProductToCarSuccess();

        void hideProgressDialog();

        void showMessage(String message, int buttonLabelResId);

        void showErrorMessage(String defaultMessage, int buttonLabelResId);

        /**
         * payMessage is the pay sign result to start the payment with, and payMethod carries the
         * chosen payment method.
         */
        void goToPay(String payMessage, PayOrderDTO.PayMethodEnum payMethod);

        void showProgressDialog();

        void queryRechargeRecommendProductsSuccess(ArrayList<RechargeRecommendProductBean> products);

        void transferToBalanceSuccess();
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取充值档位
         */
        void queryRecharge();

        //拉起支付渠道
        void getRechargePaySign(PayOrderDTO payOrderDTO);

        void getMbrBalance();

        /**
         * The amount is passed as a String, not a number.
         */
        void createRechargeOrder(String money, PreferenceType preferenceType,String orderId);

        SelectRechargeMoneyDTO getSelectRechargeMoney();

        void addProductToCar(RechargeRecommendProductBean productBean);

        /**
         * The result is reported through transferToBalanceSuccess on the view.
         */
        void transferToBalance(TransferToBalanceRequest body);

        void queryRechargeRecommendProducts();

        void orderLock(String orderNo);

        void prepareInitData();
    }

}
