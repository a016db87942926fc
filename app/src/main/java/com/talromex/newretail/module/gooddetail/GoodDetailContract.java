/*
 * Declares the product detail screen's contract as two nested interfaces with no code of their
 * own. The screen asks for work through the Presenter's void methods, such as queryComment or
 * addToDeliveryShoppingCart, and results come back through View callbacks. Several callbacks carry
 * no data, so the view reads the loaded state back through the Presenter's getters.
 */
package com.talromex.newretail.module.gooddetail;

import android.content.Intent;
import android.widget.ImageView;

import com.talromex.newretail.base.BasePresenter;
import com.talromex.newretail.base.BaseView;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductCommentDTO;
import com.talromex.newretail.model.swagger.ProductLabelDTO;
import com.talromex.newretail.model.swagger.ProductPropertyDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Pairs the product detail screen's view callbacks with the presenter that loads its data and
 * handles cart and membership actions.
 */
public interface GoodDetailContract {

    /**
     * View is typed through BaseView's parameter, so each implementation is bound to this
     * contract's Presenter.
     */
    interface View extends BaseView<Presenter> {

        void showContent(long count);

        void showContentFail();

        void showNoData();

        /**
         * Both message callbacks carry an int requestCode next to the text, so one method can
         * report on several requests.
         */
        void showErrorMessage(String msg, int requestCode);

        void showMessage(String msg, int requestCode);

        /**
         * Takes no data; the comments are read back through Presenter.getCommentList and
         * getCommentCount.
         */
        void showComment();

        void showShoppingCarPoint(int count);

        /**
         * Takes the same messageType and messageArgs pair as Presenter.getMbrInfo, so the caller's
         * context can be handed back with the result.
         */
        void updatembrInfo(MbrInfoResponse response, String messageType, String messageArgs);

        /**
         * Shares its name with Presenter.canJoinNewMbrGroup but puts a boxed Boolean before the
         * messageType and messageArgs pair; unboxing a null value here would throw
         * NullPointerException, so it needs a null check first.
         */
        void canJoinNewMbrGroup(Boolean canJoin, String messageType, String messageArgs);

        /**
         * Adding and updating both report an UpdateGoodsToDeliveryShoppingCartResponse, so one
         * handler can serve both.
         */
        void addToDeliveryShoppingCartSuccess(UpdateGoodsToDeliveryShoppingCartResponse response);

        void updateToDeliveryShoppingCartSuccess(UpdateGoodsToDeliveryShoppingCartResponse response);

        void removeShoppingCartItemByProductIdsSuccess();

        void queryDeliveryShoppingCartSuccess(QueryDeliveryShoppingCartV2Response response);

        void checkQualificationView(SourceEnum mbrType);

        /**
         * Despite the get prefix this is a callback with no argument; the fee itself is read from
         * Presenter.getBaseDistributionFeeDTO.
         */
        void getBaseDistributionFeeDTOSuccess();

        void enableCreateBtn(boolean enable);

        void showSpellGrouping();

        void disPlayBanner(List<BannerDTO> bannerList);

        void showProgressDialog();

        void hideProgressDialog();

    }


    /**
     * Mixes getters for state the presenter holds with void request methods whose results reach
     * the View asynchronously through its callbacks.
     */
    interface Presenter extends BasePresenter {

        void clearDataReference();

        /**
         * This overload returns a list of strings; getBannerList(BannerType) returns nothing, and
         * disPlayBanner is the View method that takes banner data.
         */
        List<String> getBannerList();

        List<DetailsProductPictureDTO> getImageDetailList();

        int getCommentCount();

        List<ProductCommentDTO> getCommentList();

        MemberLoginResponse getUser();

        Business getBusiness();

        StoreProductDetailsDTO getData();

        /**
         * Returns a single TeamBuyingDetailsDTO, while getSpellGroupingData returns a list of the
         * same type.
         */
        TeamBuyingDetailsDTO getSpellGroupData();

        List<TeamBuyingDetailsDTO> getSpellGroupingData();

        List<ProductLabelDTO> getLabelList();

        List<ProductPropertyDTO> getPropertyList();

        DeliveryLimitCateProductBean getDeliveryProduct();

        String getScoreExchangeId();

        BigDecimal getMyScore();

        /**
         * These boolean flags pick the product's sale mode, which each has its own data getter:
         * scores, spell group, new member, grab activity or advance sell.
         */
        boolean isExchangeScores();

        boolean isSpellGroup();

        boolean isNewMbr();

        boolean isSecondKill();

        boolean isAdvanceSell();

        DistributionFeeDTO getBaseDistributionFeeDTO();

        StoreDTO getMartStore();

        GrabActivityProductDTO getGrabActivityProductDTO();

        void queryDeliveryShoppingCart();

        void addToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product);

        /**
         * Takes the same AddGoodsToDeliveryShoppingCartRequest.Product type as
         * addToDeliveryShoppingCart; updateToDeliveryShoppingCartSuccess is the matching View
         * callback.
         */
        void updateToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest.Product product);

        void queryShoppingCarNum();

        void getMbrInfo(String messageType, String messageArgs);

        void canJoinNewMbrGroup(String messageType,String messageArgs);

        void queryComment();

        void addToShoppingCar();

        /**
         * Product ids arrive as one String rather than a list, and the matching success callback
         * carries no data.
         */
        void removeShoppingCartItemByProductIds(String productIds);

        void queryBaseDistributionFeeDTO();

        /**
         * Takes the SourceEnum type that View.checkQualificationView also receives.
         */
        void checkQualification(SourceEnum type);

        void queryGrabActivityDetail();

        void prepareInitData();

        /**
         * getGoodById, getSpellGroupDetailById and getAdvanceSellDetailById take no id argument,
         * so they rely on ids the presenter already holds, which getGoodId and getAadvanceId read
         * back.
         */
        void praseIntent(Intent intent);

        void getGoodById();

        void getSpellGroupDetailById();

        /**
         * Same key and value types as the map PictureDetailAdapter fills with picture URL to
         * ImageView entries.
         */
        Map<String, ImageView> getViewsMap();

        String getSourcePage();

        String getGoodId();

        /**
         * The refresh flag is the only input; the resulting list is read back through the getters
         * rather than passed to a callback.
         */
        void querySpellGrouping(boolean refresh);

        /**
         * Distinct from getSpellGroupingData although both return List<TeamBuyingDetailsDTO>;
         * check which one the implementation fills before swapping them.
         */
        List<TeamBuyingDetailsDTO> getMSpellGroupingData();

        void getBannerList(BannerType bannerType);

        void getAdvanceSellDetailById();

        /**
         * Pairs with getAdvanceSellDetailById the way getSpellGroupData pairs with
         * getSpellGroupDetailById: one method loads the data and the getter returns it.
         */
        AdvanceSellActivityDetailsDTO getAdvanceSellData();

        String getAadvanceId();
    }
}
