/*
 * Declares the two sides of the order-creation screen. View lists what the screen can display:
 * progress, address, distance, fees, coupons, score deduction, messages and the created order.
 * Presenter lists the loading, lookup and submission requests, plus getters for the order data it
 * holds. View extends BaseView typed on this Presenter and Presenter extends BasePresenter, which
 * ties the two types together.
 */
package com.talromex.newretail.module.createbill;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.SelectDay;
import com.talromex.newretail.model.SelectTime;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.ParkingMaterialProductDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.model.swagger.SourceEnum;

import java.math.BigDecimal;
import java.util.List;

/**
 * @FileName: com.talromex.newretail.module.createbill.CreateBillContract.java
 * @Description: 创建订单契约类
 */

public interface CreateBillContract {
    /**
     * Its BaseView type argument binds every implementation to this contract's Presenter rather
     * than any other presenter.
     */
    interface View extends BaseView<Presenter> {
        void showProgressDialog(int flag);

        void hideProgressDialog();

        void showAddress();

        /**
         * The distance comes as a double here, while Presenter.getDistributionFee takes an int, so
         * the fraction is lost between them.
         */
        void showDistance(double serviceDistance);

        void showParkingMaterialProduct();

        /**
         * showMessage and showErrorMessage take the same text and int code, so only the method
         * chosen tells success from error.
         */
        void showMessage(String message, int code);

        void showErrorMessage(String message, int code);

        void showNoTeamBuying(boolean isShow);

        void createBillSuccess(OrderDetailsDTO orderDetailsDTO, boolean isFreeMealsCoupon);

        /**
         * Uses the same DistributionFeeDTO type that Presenter.getBaseDistributionFeeDTO returns.
         */
        void showDistributionFee(DistributionFeeDTO distributionFeeDTO);

        /**
         * Passes the chosen coupon together with the counts of non-combinable, free-shipping and
         * combinable usable coupons.
         */
        void showCouponsDTO(CouponDTO couponDTO, int couponCount, int shippingCouponCount, int compositionCouponCount);

        /**
         * Takes the same ScoreRuleDTO type that Presenter.getScoreRuleDTO returns.
         */
        void showScoreDeduction(ScoreRuleDTO scoreRuleDTO);

        void setIsOutTransport(boolean isOutTransport);


    }

    /**
     * The void requests return nothing to their caller, while the getters answer at once from held
     * state. setSelectDayList is declared to throw Exception, so every caller must catch or
     * rethrow it. getGoodTime returns a boxed Long that may be null, so unboxing it unchecked can
     * throw NullPointerException. Amounts are BigDecimal, so compare them with compareTo, since
     * equals also compares scale.
     */
    interface Presenter extends BasePresenter {

        void prepareInitData();

        void getStoresByTeamId();

        void praseIntent(Intent intent);

        void getDisTance();

        void getDefaultAddress();

        /**
         * distance is an int, so callers cut a fractional distance to an int before passing
         * it.
         */
        void getDistributionFee(String storeId, int distance);

        /**
         * Takes a fully built InsertMealOrderDTO, so the caller must assemble every order field
         * before calling.
         */
        void createOrderBill(InsertMealOrderDTO insertMealOrderDTO);

        /**
         * Takes the address and an id as arguments and returns nothing, whereas storeIsTransport
         * takes no argument and answers with a boolean.
         */
        void isOutTransport(DeliveryAddressListDTO deliveryAddressListDTO, String id);

        boolean storeIsTransport();

        /**
         * 后得选择的日子
         */

        List<SelectDay> getSelectDayList();

        /**
         * 后去时间
         */

        List<SelectTime> getSelectTimeList();


        /**
         * 设置选择的自提时间
         */

        void setSelectDayList(boolean isToday, int selectDayIndex, float time) throws Exception;

        void setStoreId(String id);

        /**
         * 获取抢购商品的门店id
         */

        String getGrabProductStoreId();

        /**
         * 商品总金额
         */


        BigDecimal getTotalBigDecimal();

        /**
         * 商品折扣金额
         */


        BigDecimal getDiscountTotal();

        /**
         * 当前用户信息
         */


        MemberLoginResponse getUser();

        /**
         * 当前选择的配送地址
         */


        DeliveryAddressListDTO getDefaultAddressData();

        /**
         * 参与活动的商品金额
         */


        BigDecimal getActivityTotal();

        /**
         * 用于计算用户可用优惠券
         */

        void calcUsableCouponsDTO(CalcUsableCouponsDTO calcUsableCouponsDTO);

        /**
         * 返回可修改配送时间的商品集合。只展示可配送的商品信息
         */


        List<DeliveryLimitShoppingCartGoodsBean> getDeliveryShoppingCartData();

        /**
         * 获取开团id
         */


        String getGroupId();

        /**
         * 获取商场商品
         */


        ParkingMaterialProductDTO getParkingMaterialProduct();

        /**
         * 获取需要活动购的商品信息
         */


        List<ShoppingCartMultipleItem<ProductShoppingCartItemDTO>> getShoppingCarData();

        /**
         * 是否有补贴商品集合
         */


        boolean isHaveActivityGood();

        /**
         * 是否有可积分商品
         */

        boolean isScoresGood();

        /**
         * 起送点位置
         */


        TargetLocation getStartLocation();

        /**
         * 是否是拼团
         */


        boolean isSpellGroup();

        /**
         * 是否是预售
         */


        boolean isAdvanceSell();

        /**
         * 外卖起送费用
         */


        DistributionFeeDTO getBaseDistributionFeeDTO();

        /**
         * 是否为商场商品
         */


        boolean isMartGood();

        /**
         * 获取商场的商店
         */


        StoreDTO getMartStore();

        /**
         * 获取单店信息
         */


        StoreDTO getStore();

        /**
         * 获取以积分形式抵扣的金额
         */


        void getScoreDeutible();

        /**
         * 积分
         */


        int getScore();

        /**
         * 积分抵扣规则
         */


        ScoreRuleDTO getScoreRuleDTO();

        /**
         * 是否为配送限时订单
         */


        boolean isDeliveryLimitOrder();

        /**
         * 后得时间
         */


        HopeSelfTime getHopeSelfTime();

        /**
         * 获取开单来源
         */


        SourceEnum getScourceEnum();

        /**
         * 获取订单的发送类型
         */


        List<Constant.ShipmentType> getShipmentTypes();

        /**
         * 根据选择的时间 获取这个时间的出餐时间
         */

        Long getGoodTime(boolean isToday);

        /**
         * The type is a plain int and the two other arguments are strings, so nothing here limits
         * which codes are passed.
         */
        void checkDelivery(int type, String id, String extra);
    }

}
