/*
 * Defines the MVP contract for the order-bill screens, where the Presenter holds the order list,
 * order detail and refund data and reports results back through View callbacks. Paging is split
 * into two callbacks, one for pull-down refresh and one for load-more, and load-more also says
 * whether more pages remain. The Presenter also stores a bill type enum and a separate type
 * string, each with its own getter and setter.
 */
package com.talromex.newretail.module.orderbill.all;

import android.os.Bundle;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.RefundDTO;

import java.util.Date;
import java.util.List;

public interface AllBillContract {

    interface View extends BaseView<Presenter> {

        void showMessage(String msg, int type);

        /**
         * 显示loading
         */
        void showProgressDialog();

        /**
         * 隐藏loading
         */
        void hideProgressDialog();

        void showRefund();

        void loadMoreComplete(boolean hasMore, List<OrderListDTO> list);    //上拉加载回调

        void reflashComplete(List<OrderListDTO> list);  //下拉刷新回调

        void buyAgain();    //订单详情 再次购买

        /**
         * Passes three dates together with the order so that the view can act on timing without
         * another call.
         */
        void goToPayFinal(OrderListDTO orderListDTO, Date shut, Date close, Date now);  //去支付回调

        void showErrorMessage(String msg, int type);    //传递后台返回msg,状态码
    }

    interface Presenter extends BasePresenter {

        List<OrderListDTO> getData();   //获取数据源

        OrderDetailsDTO getDetailData();    //获取数据源

        RefundDTO getRefundData();  //获取数据源

        void cancelOrderBill(String id);    //取消交易

        void queryHisOrderBillList(boolean isSearch);   //查询全部或搜索订单

        void getRefundOrder(String refundNo);   //获取订单退款

        void receiveOrderBill(String id);

        /**
         * Takes the whole order object, not an id string as cancelOrderBill and receiveOrderBill
         * do.
         */
        void getAdvanceSellById(final OrderListDTO orderListDTO);

        void getMealOrderDetail(String orderNo);    //商家（团餐）订单

        void getNormalOrderDetail(String orderNo);  //散客订单（正常零售或点菜订单）

        void praseIntent(Bundle savedInstanceState);

        Constant.BillType getBillType();

        /**
         * The bill type is stored apart from the string set through setType, so setting one does
         * not change the other.
         */
        void setBillType(Constant.BillType type);

        String getType();

        void setType(String type);

        void prepareInitData(boolean isSearch); //查询所有参数以及数据源

        MemberLoginResponse getUser();  //获取用户登录数据
    }
}
