/*
 * Defines the contract between the mart shopping-cart screen and its presenter. The View side
 * receives results to display: store, delivery fee, subtotal, discount, select-all state, progress
 * and messages. The Presenter side offers cart loading, quantity changes, removal, totals and
 * selection queries. In the fragment shown, the view also reads the presenter's item list directly
 * through getShoppingCarData and flips each item's select flag itself. That list is therefore
 * state shared by both sides.
 */
package com.talromex.newretail.module.shoppingcar.tabmart;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车商城模块契约类
 */

public interface ShoppingCarMartContract {
    /**
     * Implemented by the mart cart fragment. The presenter drives it after loading or changing the
     * cart.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示门店
         */
        public void showStore(StoreDTO storeDTO);

        /**
         * 显示配送费信息
         */
        public void showDistributionFee(DistributionFeeDTO distributionFeeDTO);
        /**
         * 展示购物车
         * @param isAddGoodsChangeView 为 true 时全选所有商品
         */
        public void displayShoppingCar(boolean isAddGoodsChangeView);

        /**
         * 展示总计
         */
        public void showSubTotal(String total);

        /**
         * 展示优惠总计
         */
        public void showDiscountTotal(BigDecimal discountTotal);

        /**
         * 显示全选按钮的选中标识
         */
        public  void showAllselect(boolean isSelectAll);

        /**
         * 刷新完成
         */
        public void refreshComplete();
        /**
         * 更新购物车上面的购物车数量
         */
        public void refreshCarNumber();
        /**
         * 去结算
         */
        public void gotoCheck();

        /**
         * 显示加载框
         */
        public void showProgressDialog(int indexPosition);

        /**
         * Pairs with showProgressDialog; the fragment closes the loading dialog here whether or
         * not one was shown.
         */
        public void hideProgressDialog();

        /**
         * In the fragment, a non-null message wins; messageId is a string resource used only when
         * message is null.
         */
        public void showMessage(String message, int messageId);

        /**
         * Same precedence as showMessage: the text is used when given, otherwise the resource id,
         * shown as an error toast.
         */
        public void showErrorMessage(String message, int messageId);
    }

    /**
     * Besides commands, the presenter exposes the cart list and selection queries, which the view
     * reads synchronously.
     */
    interface Presenter extends BasePresenter {
        /**
         * 加载购物车的数据信息
         * @param isRecommend 是否需要后台推荐
         */
        public void shoppingCarGet(boolean firstEnter, boolean isNeedCheckActivity, boolean isRecommend);


        /**
         * 加载购物车的数据信息
         * @param isNeedCheckActivity  是否需要检验服务器的有效性
         */

        public void shoppingCarGet(boolean firstEnter, boolean isNeedCheckActivity);


        /**
         * 删除购物车中的商品
         */
        public void shoppingCarRemoveByShoppingCarItemIds(List<ProductShoppingCartItemDTO> shoppingCartItemIds);
        /**
         * 添加和减少商品
         */
        public void shoppingCarChange(boolean isAdd, Business businessType, ProductShoppingCartItemDTO productShoppingCartItem);

        /**
         * 获取购物车的商品数据信息
         */
        public List<ProductShoppingCartItemDTO> getShoppingCarData();


        /**
         * 小计
         */
        public void subTotal();

        /**
         * 登录之后同步购物车
         */
        public void shoppingCarSyn();


        /**
         * 准备好界面初始化的数据
         */
        public void prepareInitData();

        /**
         * 更新本地购物车数据
         */
        public void updateShoppingCarData(boolean isChanged);

        /**
         * 获取选中的商品列表
         */
        public List<ProductShoppingCartItemDTO> getSelectGoods();

        /**
         * @return 返回最终的价格
         */
        public BigDecimal getTotalBigDecimal();

        /**
         * gotoCheck passes this value, getTotalBigDecimal and getSelectGoods together to the
         * bill-creation screen.
         */
        public BigDecimal getDiscountTotal();

        /**
         * @return 是否有优惠活动
         */
        public boolean isHaveActivity();

        /**
         * 获取商城的门店
         */
        public StoreDTO getMartStore();
        /**
         * 获取登入成功后的用户信息
         */
        public MemberLoginResponse getUser();


    }
}
