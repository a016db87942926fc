/*
 * Defines both sides of the score-mall exchange record screen. The presenter loads pages of
 * orders, and the view shows progress, the refreshed first page, appended pages and messages.
 */
package com.talromex.newretail.module.scoremall.record;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.OrderListDTO;

import java.util.List;

/**
 * 积分商城兑换记录 ScoreRecordContract
 */

public interface ScoreRecordContract {

    interface View extends BaseView<Presenter>{
        void showProgressDialog();
        void hideProgressDialog();
        void refreshComplete(List<OrderListDTO> orderListBeans);
        /**
         * isToLast tells the view whether the page it receives is the last one the server reports.
         */
        void loadMoreComplete(boolean isToLast, List<OrderListDTO> orderListBeans);
        void showMessage(String msg,int status);
        void showErrorMessage(String msg, int errorCode);//显示错误提示
    }

    interface Presenter extends BasePresenter{
        /**
         * 准备初始化数据
         */
        void prepareInitData();

        /**
         * 加载订单列表数据
         */
        void queryRecord(boolean moreData);

        /**
         * 获取数据列表
         */
        List<OrderListDTO> getDataList();

    }

}
