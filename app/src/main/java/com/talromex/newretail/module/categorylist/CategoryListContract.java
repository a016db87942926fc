/*
 * Declares the view and presenter interfaces for a product list screen built around one selected
 * category. The presenter reads the selected category and the full category list from an Intent
 * and hands both to the view for its selection buttons. It keeps a cart count that the view reads
 * back for its badge, and it adds products to the cart.
 */
package com.talromex.newretail.module.categorylist;

import android.content.Intent;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list contract
 */
public interface CategoryListContract {
    /**
     * Implemented by the screen; CategoryListPresenter calls setPresenter on it from its
     * constructor.
     */
    interface View extends BaseView<Presenter> {
        void showProgressDialog();

        void hideProgressDialog();
        /**
         * 展示提示信息
         */
        void showMessage(String resMsg,int type);

        /**
         * 显示错误信息
         * error: 错误信息
         * resMsg: 资源字符串 id
         */
        void showErrorMessage(String error,int resMsg);

        void showShoppingCarPoint();//展示购物车数量小红点

        void showRadioButton(ProductCategoryDTO productCategoryDTO,ArrayList<ProductCategoryDTO> productCategoryDTOs);//设置RadioButton，以及选中某一项
    }

    interface Presenter extends BasePresenter {

        void praseIntent(Intent intent);//初始化数据

        void queryShoppingCarNumber();//获取购物车数量

        List<StoreProductDTO> getData();//获取商品数据

        ArrayList<ProductCategoryDTO> getProductCategoryData();//获取分类数据

        MemberLoginResponse getUser();//获取用户信息

        void addGoodsToShoppingCar(StoreProductDTO dto);//添加商品到购物车

        //获取超市门店
        StoreDTO getMartStore();
        //记录购物车数量
        int getTotalNumber();
        /**
         * Despite the setter name, CategoryListPresenter adds the argument to the stored count
         * instead of replacing it.
         */
        void setTotalNumber(int number);
    }


}
