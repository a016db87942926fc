/*
 * Defines what the category screen and its presenter may ask of each other. The Presenter takes
 * requests for store, category, banner, address, activity, fee and shopping-cart data, and for
 * adding, updating or removing cart items. The View receives loaded data, empty and error states,
 * progress dialogs and messages. Most presenter methods are void, so their results can reach the
 * screen only through View callbacks. A few getters return data directly.
 */
package com.talromex.newretail.module.main.category;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.request.GetAvailableStoreRequest;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;

import java.util.ArrayList;
import java.util.List;

public interface CategoryContract {

    /**
     * Callbacks the presenter uses to push data, empty or error states, dialogs and messages onto
     * the screen.
     */
    interface View extends BaseView<Presenter> {
        void showContent();

        void queryGoodsEmpty();

        void queryGoodsError();

        /**
         * Products and their category list arrive in the same call.
         */
        void queryCategoryDataSuccess(ArrayList<DeliveryLimitCateProductBean> datas, ArrayList<ProductCategoryDTO> classBeans);

        void queryCategoryDataError();

        void updateStoreInfo(StoreDTO storeApp);

        void showProgressDialog();

        void hideProgressDialog();

        void showMessage(String message, int errorCode);

        void queryBannerSuccess(List<BannerDTO> banners);

        void queryBannerFiled();

        void queryDeliveryAddressSuccess(DeliveryAddressListDTO distributionFeeDTO);

        void getAvailableStoreListSuccess(ArrayList<String> strings);

        /**
         * Written as android.view.View because the nested View interface here shadows the Android
         * class.
         */
        void addGoodsToShoppingCartSuccess(android.view.View view);

        void updateGoodsToShoppingCartSuccess();

        void getBaseDistributionFeeDTOSuccess();

        void queryDeliveryLimitActivitiesSuccess(ArrayList<DeliveryActivityBean> deliveryActivityDtos);

        void queryDeliveryShoppingCartSuccess(QueryDeliveryShoppingCartV2Response queryDeliveryShoppingCartV2Response);

        void queryDeliveryProductsByActivityIdSuccess(ArrayList<DeliveryLimitCateProductBean> products);

        void showErrorMessage(String message, int errorCode);

        void enableCreateBtn(boolean enable);
    }

    /**
     * Requests from the screen. The void methods return nothing, so any outcome must come back
     * through a View callback.
     */
    interface Presenter extends BasePresenter {
        void prepareInitData();

        void getStoreDetailById(String id);

        void queryCategory();

        void queryBanner();

        void deliveryAddressQuery();

        void getAvailableStoreList(GetAvailableStoreRequest getAvailableStoreRequest);

        /**
         * Unlike the void requests, this getter and getBaseDistributionFeeDTO, getUserInfo and
         * getFormatData hand their values straight back to the caller.
         */
        ArrayList<ProductCategoryDTO> getCategoryData();

        /**
         * Takes the Android view that triggered the add, fully qualified for the same shadowing
         * reason.
         */
        void addGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product, android.view.View view);

        DistributionFeeDTO getBaseDistributionFeeDTO();

        void queryBaseDistributionFeeDTO();

        MemberLoginResponse getUserInfo();

        void queryDeliveryLimitActivities();

        void queryDeliveryShoppingCart();

        ArrayList<ProductCategoryDTO> getFormatData();

        void updateGoodsToShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product);

        /**
         * All ids are passed as one String, not as a list.
         */
        void removeShoppingCartItemByProductIds(String productIds);

        void updateStore(String storeId);

        void queryDeliveryProductsByActivityId(String id);
    }
}
