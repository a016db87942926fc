/*
 * Declares the contract between a shopping-cart store screen and the object that drives it. The
 * presenter side loads, syncs, changes and removes cart items and yields totals. The view side
 * shows messages, progress, subtotal, select-all state, discount, delivery fee and whether the
 * cart has data.
 */
package com.talromex.newretail.module.shoppingcar.tabstore;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;

import java.math.BigDecimal;
import java.util.List;

public interface ShoppingCarStoreContract {

	interface Presenter extends BasePresenter {
		void shoppingCarSyn();
		void updateShoppingCarData(boolean shoppingCarChange);
		/**
		 * Changes one cart item, which is passed together with the business it belongs to.
		 */
		void shoppingCarChange(boolean force, Business business, ProductShoppingCartItemDTO item);
		/**
		 * Takes a list, so several items can be removed in one call.
		 */
		void shoppingCarRemoveByShoppingCarItemIds(boolean showProgress, List<ProductShoppingCartItemDTO> item);
		void subTotal();

		List<ProductShoppingCartItemDTO> getShoppingCarData();
		List<ProductShoppingCartItemDTO> getSelectGoods();
		BigDecimal getDiscountTotal();

		void prepareInitData();
		void shoppingCarGet(boolean showProgress, boolean checkLoginStatus);
		/**
		 * Overload that adds a buttonClick flag to the two-flag form.
		 */
		void shoppingCarGet(boolean showProgress, boolean checkLoginStatus, boolean buttonClick);

		BigDecimal getTotalBigDecimal();
		boolean isHaveActivity();
		MemberLoginResponse getUser();
	}

	/**
	 * Each view method takes plain values (strings, flags, BigDecimal, a fee object), so the view
	 * renders what it is handed.
	 */
	interface View extends BaseView<Presenter> {
		// 提示错误信息
		void showMessage(String msg, int type);

		void showErrorMessage(String msg, int type);

		// 显示进度条
		void showProgressDialog(int type);

		// 隐藏进度条
		void hideProgressDialog();

		// 购物车小计和全选更新
		void showSubTotal(String subTotal);

		void showAllselect( boolean isAllSelect);

		/**
		 * Amounts use BigDecimal, so money values keep exact decimal digits.
		 */
		void showDiscountTotal(BigDecimal discountTotal);

		/**
		 * 判断购物车是否有数据
		 *
		 */
		void displayShoppingCar(boolean isHaveData);

		void gotoCheck();

		void refreshComplete();

		void refreshCarNumber();

		void showDistributionFee(DistributionFeeDTO feeDTO);
	}
}
