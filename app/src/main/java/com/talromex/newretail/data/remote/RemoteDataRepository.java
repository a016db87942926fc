/*
 * Adapts two remote service clients to the RemoteDataSource interface, so callers get Observables,
 * plus one Retrofit Call, for member, store, product, cart, order, coupon, payment, gift card, red
 * packet, lottery and delivery operations. The two service objects are the only state. Both are
 * built by field initialisers when an instance is created, and every method reads one of them
 * afterwards. Each method makes one call on one service object, passing the arguments in the order
 * received, and hands the resulting stream straight back to the caller. No method calls another
 * method of this class, and none needs another to have run first.
 */
package com.talromex.newretail.data.remote;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.remote.api.HttpApi;
import com.talromex.newretail.data.remote.api.WXApi;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.request.SendSmsRequest;
import com.talromex.newretail.data.remote.retrofit.RetrofitManager;
import com.talromex.newretail.data.remote.retrofit.WXRetrofitManager;
import com.talromex.newretail.model.ActivityStoreDTO;
import com.talromex.newretail.model.AwardsActivityBean;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryProductBean;
import com.talromex.newretail.model.EnjoyProductBean;
import com.talromex.newretail.model.GiftCardHistoryBean;
import com.talromex.newretail.model.GiftCardMoneyBean;
import com.talromex.newretail.model.HomeBottomTitleBean;
import com.talromex.newretail.model.HomeQueryGoodsBean;
import com.talromex.newretail.model.HotWordBean;
import com.talromex.newretail.model.MyGiftCardListBean;
import com.talromex.newretail.model.PageRecords;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.RegisterCouponBean;
import com.talromex.newretail.model.StoreActivityQueryBean;
import com.talromex.newretail.model.UpdateMobileTimeBean;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.request.BindJPushRequest;
import com.talromex.newretail.model.api.request.BindPhoneNumRequest;
import com.talromex.newretail.model.api.request.CheckDeliveryAbilityRequest;
import com.talromex.newretail.model.api.request.CouponOrderListRequest;
import com.talromex.newretail.model.api.request.CreateGiftCardOrderRequest;
import com.talromex.newretail.model.api.request.CreateGiftCardRefundOrderRequest;
import com.talromex.newretail.model.api.request.DrawGiftCardRequest;
import com.talromex.newretail.model.api.request.GetAvailableStoreRequest;
import com.talromex.newretail.model.api.request.GetGiftCardPayRoundRequest;
import com.talromex.newretail.model.api.request.GetGiftCardPaySignRequest;
import com.talromex.newretail.model.api.request.GetPayRoundRequest;
import com.talromex.newretail.model.api.request.GiveawayGiftCardRequest;
import com.talromex.newretail.model.api.request.MergeMemberRequest;
import com.talromex.newretail.model.api.request.QueryGiftCardHistoryRepuest;
import com.talromex.newretail.model.api.request.QueryOfflineOrdersRequest;
import com.talromex.newretail.model.api.request.TransferToBalanceRequest;
import com.talromex.newretail.model.api.request.VerifyPhoneRequest;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.api.response.CheckDeliveryAbilityResponse;
import com.talromex.newretail.model.api.response.CouponOrderDetailResponse;
import com.talromex.newretail.model.api.response.CouponOrdersResponse;
import com.talromex.newretail.model.api.response.GetGiftCardPayRoundResponse;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.api.response.QueryCouponCenterListResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryActivitiesResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.api.response.QueryExpressOrderStatusResponse;
import com.talromex.newretail.model.api.response.QueryGiftCardDetailResponse;
import com.talromex.newretail.model.api.response.QueryGiftCardStyleResponse;
import com.talromex.newretail.model.api.response.QueryNewMbrPopUpResponse;
import com.talromex.newretail.model.api.response.QueryOfflineOrdersResponse;
import com.talromex.newretail.model.api.response.QueryRiderLocationResponse;
import com.talromex.newretail.model.api.response.SearchProductResponse;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.api.response.ValidateTransferOutMobileResponse;
import com.talromex.newretail.model.api.response.WXLoginResponse;
import com.talromex.newretail.model.enums.GiftCardStatus;
import com.talromex.newretail.model.enums.RedPacketBusiness;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ActivityDTO;
import com.talromex.newretail.model.swagger.AdsenseListDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.AllStoreDTO;
import com.talromex.newretail.model.swagger.AppVersionDTO;
import com.talromex.newretail.model.swagger.AssignCouponDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.CalcOrderDiscountRequest;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CalculateCardRequestDTO;
import com.talromex.newretail.model.swagger.CalculateCardResponseDTO;
import com.talromex.newretail.model.swagger.CardPayOrderDTO;
import com.talromex.newretail.model.swagger.CashDiscountResult;
import com.talromex.newretail.model.swagger.CashLotteryBean;
import com.talromex.newretail.model.swagger.CheckMemberCanJoinActivityDTO;
import com.talromex.newretail.model.swagger.CouponActivityDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.CouponOrderResponseDTO;
import com.talromex.newretail.model.swagger.CouponPackageActivityDetailsDTO;
import com.talromex.newretail.model.swagger.CouponRefundDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DeliveryCheckRequest;
import com.talromex.newretail.model.swagger.DeliveryCheckResponse;
import com.talromex.newretail.model.swagger.DeliveryRideLocationiDTO;
import com.talromex.newretail.model.swagger.DetailsMealDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.DrawLotteryBean;
import com.talromex.newretail.model.swagger.GrabActivityStoreProductDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.InsertDeliveryAddressDTO;
import com.talromex.newretail.model.swagger.InsertDrawLottery;
import com.talromex.newretail.model.swagger.InsertFeedbackDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.InsertMealShoppingItemDTO;
import com.talromex.newretail.model.swagger.InsertProductCommentDTO;
import com.talromex.newretail.model.swagger.InsertProductShoppingItemDTO;
import com.talromex.newretail.model.swagger.InsertRechargeOrderDTO;
import com.talromex.newretail.model.swagger.InsertRefundDTO;
import com.talromex.newretail.model.swagger.MemberCodeDTO;
import com.talromex.newretail.model.swagger.MemberGradeDTO;
import com.talromex.newretail.model.swagger.MemberLoginRequest;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.MemberResetPasswordDTO;
import com.talromex.newretail.model.swagger.MemberSigninDTO;
import com.talromex.newretail.model.swagger.MenuProductDTO;
import com.talromex.newretail.model.swagger.MyGiftCardDTO;
import com.talromex.newretail.model.swagger.MyGiftCardDetailsDTO;
import com.talromex.newretail.model.swagger.NewMbrActivityDTO;
import com.talromex.newretail.model.swagger.OptionsDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderLockDTO;
import com.talromex.newretail.model.swagger.OrderShipDetailsDTO;
import com.talromex.newretail.model.swagger.OrderStatusCountDTO;
import com.talromex.newretail.model.swagger.OrderTrackingDTO;
import com.talromex.newretail.model.swagger.OssDTO;
import com.talromex.newretail.model.swagger.PageResultAdvanceSellActivityQueryDTO;
import com.talromex.newretail.model.swagger.PageResultCardDesHstDTO;
import com.talromex.newretail.model.swagger.PageResultCouponActivityDTO;
import com.talromex.newretail.model.swagger.PageResultCouponDTO;
import com.talromex.newretail.model.swagger.PageResultGrabActivityDTO;
import com.talromex.newretail.model.swagger.PageResultOrderListDTO;
import com.talromex.newretail.model.swagger.PageResultProductCommentDTO;
import com.talromex.newretail.model.swagger.PageResultRedPacketHstDTO;
import com.talromex.newretail.model.swagger.PageResultRefundDTO;
import com.talromex.newretail.model.swagger.PageResultScoreHstDTO;
import com.talromex.newretail.model.swagger.PageResultStoreDTO;
import com.talromex.newretail.model.swagger.PageResultStoreProductDTO;
import com.talromex.newretail.model.swagger.ParkingMaterialProductDTO;
import com.talromex.newretail.model.swagger.PayCodeDTO;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartDTO;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;
import com.talromex.newretail.model.swagger.RaffleRecordDTO;
import com.talromex.newretail.model.swagger.RechargeOrderDTO;
import com.talromex.newretail.model.swagger.RefreshTokenRequest;
import com.talromex.newretail.model.swagger.RefreshTokenResponse;
import com.talromex.newretail.model.swagger.RefundDTO;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.model.swagger.SearchKeywordDTO;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.model.swagger.SharePictureDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingStoreDTO;
import com.talromex.newretail.model.swagger.UpdateDeliveryAddressDTO;
import com.talromex.newretail.model.swagger.UpdateMealShoppingItemCountDTO;
import com.talromex.newretail.model.swagger.UpdateMemberDTO;
import com.talromex.newretail.model.swagger.UsableCouponDTO;
import com.talromex.newretail.model.wx.WXAccessTokenResponse;
import com.talromex.newretail.model.wx.WXToken;
import com.talromex.newretail.model.wx.WXUserInfoResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;

import rx.Observable;

/**
 * Network-backed RemoteDataSource. Every method forwards its arguments to apiClient or wxApiClient
 * and returns that service's result unchanged. Nothing here caches, retries, maps results, applies
 * a scheduler or catches errors, so threading and failure handling are left to whoever subscribes.
 * Only queryHst, queryCardPay, queryRedPacketHst, queryGiftCardStyle, queryGiftCardMoney,
 * queryGiftCardHistory and queryCouponCenterList add arguments of their own that callers cannot
 * override. Everything else is a plain pass-through, null arguments included.
 */
@Singleton
public class RemoteDataRepository implements RemoteDataSource {

    private HttpApi apiClient = RetrofitManager.getInstance().createService();
    /**
     * wxApiClient serves only getWXToken, getWxAccessToken and getWxUserInfo. Every other method
     * goes through apiClient.
     */
    private WXApi wxApiClient = WXRetrofitManager.getInstance().createService();

    @Override
    public Observable<WrapperResponseEntity<String>> sendSms(@Body SendSmsRequest sendSmsRequest) {
        return apiClient.sendSms(sendSmsRequest);
    }

    /**
     * The MemberLoginResponse comes back inside WrapperResponseEntity and is not stored here, so
     * the subscriber must keep anything from the response that later calls need.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberLoginResponse>> login(@Body MemberLoginRequest request) {
        return apiClient.login(request);
    }

    /**
     * This goes through apiClient, not wxApiClient, and its result keeps the WrapperResponseEntity
     * wrapper, unlike the three WX calls further down that return bare types.
     */
    @Override
    public Observable<WrapperResponseEntity<WXLoginResponse>> loginByWX(@Body String wxCode) {
        // The WX code is the whole request body, a bare String, not wrapped in a request object.
        return apiClient.loginByWX(wxCode);
    }

    /**
     * Returns the same MemberLoginResponse type as login, so a subscriber can handle a
     * phone-binding result and a login result with the same code.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberLoginResponse>> bindPhoneNum(@Body BindPhoneNumRequest bindPhoneNumRequest) {
        return apiClient.bindPhoneNum(bindPhoneNumRequest);
    }

    /**
     * This class keeps no token. Whatever RefreshTokenResponse carries must be stored by the
     * subscriber, and each call goes to apiClient.refreshToken again with no reuse of an earlier
     * result.
     */
    @Override
    public Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(@Body RefreshTokenRequest refreshTokenRequest) {
        return apiClient.refreshToken(refreshTokenRequest);
    }

    /**
     * Takes no arguments. The List of OptionsDTO is returned exactly as apiClient gives it, so an
     * empty list reaches the subscriber unchanged.
     */
    @Override
    public Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions() {
        return apiClient.queryOptions();
    }

    /**
     * os and appOs are separate arguments and are forwarded in the order os, appId, appOs.
     */
    @Override
    public Observable<WrapperResponseEntity<AppVersionDTO>> version(String os, String appId, String appOs) {
        // A null in any of the three Strings is forwarded as null. Nothing here supplies a default
        // OS or app id.
        return apiClient.version(os, appId, appOs);
    }

    /**
     * Nothing local is cleared here. Any session data held elsewhere must be dropped by the caller
     * once the Observable reports.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> logout() {
        return apiClient.logout();
    }

    /**
     * bannerType comes before storeId. Both are Strings, so swapping them still compiles and
     * reaches apiClient in the wrong slots.
     */
    @Override
    public Observable<WrapperResponseEntity<List<BannerDTO>>> queryBanner(String bannerType, String storeId) {
        return apiClient.queryBanner(bannerType, storeId);
    }

    /**
     * The paging arguments come size first, then number, which is the reverse of getHotProduct.
     * Both are Integer, so a swapped pair still compiles. activityReduction, sort, key_word and
     * location are passed as given.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreDTO>> queryStoreList(Integer page_size, Integer page_num, String activityReduction,String sort,
                                                                                String key_word, String location) {
        // activityReduction and sort sit between the paging pair and key_word, and all four
        // trailing arguments are Strings. A value shifted by one position would still compile.
        return apiClient.queryStoreList(page_size, page_num, activityReduction,sort, key_word, location);
    }

    /**
     * The StoreActivityQueryBean body is sent as given. The result is a plain List of
     * ActivityStoreDTO, not a paged result like the queryStoreList page form.
     */
    @Override
    public Observable<WrapperResponseEntity<List<ActivityStoreDTO>>> queryActivityStore(@Body StoreActivityQueryBean storeActivityQueryBean) {
        return apiClient.queryActivityStore(storeActivityQueryBean);
    }

    /**
     * This overload has a different result type: an AllStoreDTO for one storeId, not a page of
     * stores. Overload resolution picks it only for a single String argument.
     */
    @Override
    public Observable<WrapperResponseEntity<AllStoreDTO>> queryStoreList(String storeId) {
        return apiClient.queryStoreList(storeId);
    }

    /**
     * positionId is the only input, and a null one is forwarded without a check.
     */
    @Override
    public Observable<WrapperResponseEntity<List<AdsenseListDTO>>> queryAdsense(String positionId) {
        return apiClient.queryAdsense(positionId);
    }

    /**
     * storeId comes before business. The menu comes back as a List of MenuProductDTO, unpaged.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business) {
        return apiClient.getMenuProduct(storeId, business);
    }

    /**
     * Here the page number comes before the size, unlike queryStoreList. Both are Integer, so a
     * swapped pair compiles without warning.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getHotProduct(Integer pageNum, Integer pageSize,
                                                                                              String storeId, String keyWord, Boolean hasStock, String categoryId) {
        // hasStock is a boxed Boolean, so null is forwarded as well as true or false. categoryId
        // is the last argument.
        return apiClient.getHotProduct(pageNum, pageSize, storeId, keyWord, hasStock, categoryId);
    }

    /**
     * This overload is keyed on productId and returns a List of StoreProductDTO rather than a
     * page.
     */
    @Override
    public Observable<WrapperResponseEntity<List<StoreProductDTO>>> getHotProduct(String productId) {
        return apiClient.getHotProduct(productId);
    }

    /**
     * Takes no store or distance. getDistribution below returns the same DistributionFeeDTO type
     * for a given id and distance.
     */
    @Override
    public Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistributionFee() {
        return apiClient.getDistributionFee();
    }

    /**
     * distance is a primitive int, so it can never be null here, unlike the boxed paging arguments
     * elsewhere.
     */
    @Override
    public Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistribution(String id, int distance) {
        // id comes before distance, and id is a String, not a Long like the ids in the team-buying
        // methods.
        return apiClient.getDistribution(id, distance);
    }

    /**
     * storeId comes before productId, the same order getMealProductDetails uses for the same pair
     * of Strings.
     */
    @Override
    public Observable<WrapperResponseEntity<StoreProductDetailsDTO>> getProductDetailsById(String storeId, String productId) {
        return apiClient.getProductDetailsById(storeId, productId);
    }

    /**
     * shoppingCarSync and shoppingCarAdd take the same DTO type and return the same type. Only the
     * HttpApi method differs, so the compiler will not catch a call to the wrong one.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarSync(@Body InsertProductShoppingItemDTO insertProductShoppingCartDTO) {
        return apiClient.shoppingCarSync(insertProductShoppingCartDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarAdd(@Body InsertProductShoppingItemDTO insertProductShoppingCartDTO) {
        return apiClient.shoppingCarAdd(insertProductShoppingCartDTO);
    }

    /**
     * Returns ProductShoppingCartDTO, the same type cateringsShoppingCartGet returns, so the
     * result type alone does not show which cart was read.
     */
    @Override
    public Observable<WrapperResponseEntity<ProductShoppingCartDTO>> shoppingCarGet(String storeId) {
        return apiClient.shoppingCarGet(storeId);
    }

    /**
     * Product ids arrive as a single String. How several ids are joined is settled by the caller,
     * since this method forwards the string untouched.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarRemoveByProductIds(String insertProductShoppingCartDTO) {
        return apiClient.shoppingCarRemoveByProductIds(insertProductShoppingCartDTO);
    }

    /**
     * Returns a List of OrderStatusCountDTO. Nothing here totals, filters or sorts the counts.
     */
    @Override
    public Observable<WrapperResponseEntity<List<OrderStatusCountDTO>>> getOrderStatusCount() {
        return apiClient.getOrderStatusCount();
    }

    /**
     * The count is a boxed Integer inside the wrapper, so a subscriber that unboxes it has to
     * allow for null.
     */
    @Override
    public Observable<WrapperResponseEntity<Integer>> queryPendingOrderCount() {
        return apiClient.queryPendingOrderCount();
    }

    /**
     * queryOrderBillList, queryScopeOrderBillList and queryHisOrderBillList share one parameter
     * list and differ only in the HttpApi method called. Page precedes size, and orderStatusList
     * is forwarded as given.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return apiClient.queryOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryScopeOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return apiClient.queryScopeOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }

    /**
     * Same forwarding as queryOrderBillList. A null orderStatusList is sent as null, not replaced
     * with an empty list.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryHisOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return apiClient.queryHisOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }


    /**
     * Returns OrderDetailsDTO for one orderBillId. getOrderStatusById and queryMealOrderBillDetail
     * return the same type by other routes, so subscribers can share handling code.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderBillId) {
        return apiClient.queryOrderBillDetail(orderBillId);
    }

    /**
     * The input is a whole GetPayRoundRequest body rather than a bare id, yet the result is the
     * same OrderDetailsDTO as the detail queries.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> getOrderStatusById(@Body GetPayRoundRequest getPayRoundRequest) {
        return apiClient.getOrderStatusById(getPayRoundRequest);
    }

    /**
     * This takes orderId where queryOrderBillDetail takes orderBillId. Both are Strings, so only
     * the method chosen decides which apiClient route is used.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderId) {
        return apiClient.queryMealOrderBillDetail(orderId);
    }

    /**
     * Eight arguments go out in their declared order: paging, then productId, memberId,
     * searchCount, orderField, orderDirection and commentType. searchCount is a String, and all
     * six trailing arguments share that type, so only position tells them apart.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultProductCommentDTO>> queryProductComments(Integer page, Integer pageSize, String productId, String memberId, String searchCount, String orderField, String orderDirection, String commentType) {
        return apiClient.queryProductComments(page, pageSize, productId, memberId, searchCount, orderField, orderDirection, commentType);
    }

    /**
     * Only a String result comes back, not the stored address, so a caller that needs the updated
     * list calls deliveryAddressQuery afterwards.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressCreate(@Body InsertDeliveryAddressDTO dto) {
        return apiClient.deliveryAddressCreate(dto);
    }

    /**
     * Returns a single DeliveryAddressListDTO, the same element type deliveryAddressQuery returns
     * in a List.
     */
    @Override
    public Observable<WrapperResponseEntity<DeliveryAddressListDTO>> getDefaultAddress() {
        return apiClient.getDefaultAddress();
    }

    /**
     * Takes no arguments and returns every address as a List. No filtering or ordering is applied
     * here.
     */
    @Override
    public Observable<WrapperResponseEntity<List<DeliveryAddressListDTO>>> deliveryAddressQuery() {
        return apiClient.deliveryAddressQuery();
    }

    /**
     * The address is named only by its id String. Nothing here checks that the id came from
     * deliveryAddressQuery.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressRemoveById(String deliveryAddressId) {
        return apiClient.deliveryAddressRemoveById(deliveryAddressId);
    }

    /**
     * UpdateDeliveryAddressDTO is a separate type from InsertDeliveryAddressDTO, so create and
     * update cannot be swapped without a compile error, unlike the shopping cart pairs.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressUpdate(@Body UpdateDeliveryAddressDTO dto) {
        return apiClient.deliveryAddressUpdate(dto);
    }

    /**
     * This is the only method here that returns a Retrofit Call instead of an Observable. Nothing
     * is sent until the caller executes or enqueues it. A Retrofit Call runs at most once, so a
     * retry needs clone() on the returned Call.
     */
    @Override
    public Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part uploadedFile) {
        return apiClient.uploadAttachment(uploadedFile);
    }

    /**
     * createOrderBill, createOrderScoreBill, createActivityOrderBill, createMealOrderBill,
     * createSpellGroupOrderBill, createAdvanceOrder and createDeliveryLimitOrder all take
     * InsertMealOrderDTO and return OrderDetailsDTO. The order kind is chosen only by which method
     * is called.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(@Body InsertMealOrderDTO insertMealOrderDTO){
        return apiClient.createOrderBill(insertMealOrderDTO);
    }

    /**
     * Same body and result types as createOrderBill. The only difference is that the DTO goes to
     * apiClient.createOrderScoreBill.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderScoreBill(@Body InsertMealOrderDTO insertMealOrderDTO){
        return apiClient.createOrderScoreBill(insertMealOrderDTO);
    }

    /**
     * Again the same InsertMealOrderDTO, routed to apiClient.createActivityOrderBill. Any field
     * the activity order needs must already be set by the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createActivityOrderBill(@Body InsertMealOrderDTO insertMealOrderDTO){
        return apiClient.createActivityOrderBill(insertMealOrderDTO);
    }

    /**
     * The meal order uses the same DTO as the other create methods. Only the apiClient method
     * chosen marks it as a meal order.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createMealOrderBill(@Body InsertMealOrderDTO insertMealOrderDTO){
        return apiClient.createMealOrderBill(insertMealOrderDTO);
    }

    /**
     * getPaySign, getCouponPaySign, getRechargePaySign and getAdvanceSellPaySign all take a
     * PayOrderDTO, so the compiler cannot tell a sign request for one order kind from another.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getPaySign(@Body PayOrderDTO dto) {
        return apiClient.getPaySign(dto);
    }

    /**
     * Returns DetailsMealDTO rather than StoreProductDetailsDTO, though its two String arguments
     * match getProductDetailsById in type and order.
     */
    @Override
    public Observable<WrapperResponseEntity<DetailsMealDTO>> getMealProductDetails(String storeId, String productId) {
        return apiClient.getMealProductDetails(storeId, productId);
    }

    /**
     * cateringsShoppingCartSync and cateringsShoppingCartCreate share one DTO type and one result
     * type. Which endpoint is hit depends only on the method called.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringsShoppingCartSync(@Body InsertMealShoppingItemDTO dto){
        return apiClient.cateringsShoppingCartSync(dto);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> cateringsShoppingCartCreate(@Body InsertMealShoppingItemDTO dto){
        return apiClient.cateringsShoppingCartCreate(dto);
    }

    /**
     * Same result type as shoppingCarGet. The cart read is chosen by calling this method rather
     * than by anything in the result.
     */
    @Override
    public Observable<WrapperResponseEntity<ProductShoppingCartDTO>> cateringsShoppingCartGet(String storeId){
        return apiClient.cateringsShoppingCartGet(storeId);
    }

    /**
     * The items to remove arrive as one String, forwarded untouched, as in
     * shoppingCarRemoveByProductIds.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringShoppingCarRemove(String list){
        return apiClient.cateringShoppingCarRemove(list);
    }

    /**
     * An item count change uses its own UpdateMealShoppingItemCountDTO, so it cannot be confused
     * with Sync or Create at compile time.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringShoppingCarUpdate(@Body UpdateMealShoppingItemCountDTO dto){
        return apiClient.cateringShoppingCarUpdate(dto);
    }

    /**
     * cancelOrderBill and confirmOrderBill both take one String id and return a String, so only
     * the method name decides whether the order is cancelled or confirmed.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cancelOrderBill(String orderReplyBillId){
        return apiClient.cancelOrderBill(orderReplyBillId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> confirmOrderBill(String orderReplyBillId){
        return apiClient.confirmOrderBill(orderReplyBillId);
    }

    /**
     * The whole List of InsertProductCommentDTO goes out as one body, so several comments travel
     * in a single call. An empty list is forwarded too.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> submitComment(@Body List<InsertProductCommentDTO> dto){
        return apiClient.submitComment(dto);
    }

    /**
     * Only a String comes back. getReturnOrder and getReturnOrderList are the separate calls that
     * read refunds as RefundDTO.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> submitRefund(@Body InsertRefundDTO dto){
        return apiClient.submitRefund(dto);
    }

    /**
     * Takes a typed CouponRefundDTO. refundCouponOrderNew below goes to a different apiClient
     * method and takes text instead.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> refundCouponOrder(@Body CouponRefundDTO dto){
        return apiClient.refundCouponOrder(dto);
    }

    /**
     * The request body arrives as an already-built string rather than a DTO, unlike
     * refundCouponOrder. Building that content falls to the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> refundCouponOrderNew(@Body String json){
        return apiClient.refundCouponOrderNew(json);
    }

    /**
     * Takes a storeId, while getMbrBalance takes none. Both return a String rather than a number,
     * so any arithmetic needs parsing by the subscriber.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getBalance(String storeId){
        return apiClient.getBalance(storeId);
    }

    /**
     * pageNum and pageSize are boxed Integers here, so null paging is forwarded as null.
     * queryCardPay takes ints for the same pair.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultScoreHstDTO>> queryHst(Integer pageNum, Integer pageSize, String storeId) {
        // The caller cannot choose the order. The sort field and direction come from
        // Constant.OrderField.tranTime and Constant.OrderDirection.desc and are sent as their
        // toString() values, so the history is sorted by tranTime, descending.
        return apiClient.queryHst(pageNum, pageSize, storeId, Constant.OrderField.tranTime.toString(), Constant.OrderDirection.desc.toString());
    }

    /**
     * Returns a List of UsableCouponDTO worked out by the service from the given body. This method
     * neither filters nor sorts the list.
     */
    @Override
    public Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCouponsDTO(@Body CalcUsableCouponsDTO calcUsableCouponsDTO){
        return apiClient.calcUsableCouponsDTO(calcUsableCouponsDTO);
    }

    /**
     * pageNum, pageSize and available are primitives, so none of them can be null. The List of
     * type values is forwarded as given.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCouponDTO>> couponQuery(int pageNum, int pageSize, String merchantId, String couponActivityId, String name, String endTime, String status, List<String> type, boolean available) {
        return apiClient.couponQuery(pageNum,pageSize,merchantId,couponActivityId,name,endTime,null,type,available);
    }

    /**
     * Unlike queryHst, the sort field and direction come from the caller here, as the last two
     * arguments after the time range and store filter.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page, int pageSize, List<String> stateIn, String beginTime, String endTime, String storeIdEquals, String orderField, String orderDirection) {
        return apiClient.grabActivityQuery(page,pageSize,stateIn,beginTime,endTime,storeIdEquals,orderField,orderDirection);
    }

    /**
     * activityId, productId and storeId are all Strings, so their meaning rests only on position
     * in the call.
     */
    @Override
    public Observable<WrapperResponseEntity<GrabActivityStoreProductDTO>> getGrabActivityStoreProduct(String activityId, String productId, String storeId) {
        return apiClient.getGrabActivityStoreProduct(activityId,productId,storeId);
    }

    /**
     * The first argument, id, is separate from activityId. All three are forwarded in the order
     * id, activityId, productId, and the outcome comes back as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> checkQualification(String id, String activityId, String productId) {
        return apiClient.checkQualification(id,activityId,productId);
    }

    /**
     * Takes no arguments, so nothing here names the member. The MemberSigninDTO is returned as the
     * service gives it.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberSigninDTO>> getSign() {
        return apiClient.getSign();
    }

    /**
     * Three BigDecimal values are forwarded in the order memberScore, orderScore, orderPrice. They share
     * one type, so only their position tells them apart.
     */
    @Override
    public Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice) {
        return apiClient.getScoreDeutible(memberScore,orderScore,orderPrice);
    }

    /**
     * Returns the same StoreDTO type as getStoreDetailById and queryOftenStore, so store handling
     * code can be shared across the three.
     */
    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getDummyStore() {
        return apiClient.getDummyStore();
    }

    /**
     * trackingCom comes before trackingNumber, both Strings. getOrderTrackingNumAndCom is the
     * related lookup keyed by order bill id.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderShipDetailsDTO>> getOrderShipDetails(String trackingCom, String trackingNumber) {
            return apiClient.getOrderShipDetails(trackingCom,trackingNumber);
    }

    /**
     * page and pageSize are ints, with the number first. storeIdEquals is the only filter passed.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int pageSize, String storeIdEquals) {
        return apiClient.getCouponActivitiesByFilter(page,pageSize,storeIdEquals);
    }

    /**
     * Returns only a String. The assigned coupons are not returned here, so a follow-up query is
     * needed to show them.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> couponAssign(@Body AssignCouponDTO dto) {
        return apiClient.couponAssign(dto);
    }

    /**
     * getCouponActivityDetail and getPackageCouponActivityDetail take the same id String but
     * return different DTO types, so the caller must know which kind of activity the id names.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String couponActivityId) {
        return apiClient.getCouponActivityDetail(couponActivityId);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponPackageActivityDetailsDTO>> getPackageCouponActivityDetail(String couponActivityId) {
        return apiClient.getPackageCouponActivityDetail(couponActivityId);
    }

    /**
     * The whole list is forwarded in one request, including an empty list.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> couponVisited(List<String> list) {
        return apiClient.couponVisited(list);
    }

    /**
     * Returns a plain List of CouponActivityDTO for one store, unlike the paged
     * getCouponActivitiesByFilter.
     */
    @Override
    public Observable<WrapperResponseEntity<List<CouponActivityDTO>>> getDlyCouponActivities(String storeId) {
        return apiClient.getDlyCouponActivities(storeId);
    }

    /**
     * Three id Strings go out in the order externalCouponActivityId, couponActivityId, storeId.
     * Swapping the two activity ids compiles without warning.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponOrderResponseDTO>> createCouponOrder(String externalCouponActivityId, String couponActivityId, String storeId) {
        return apiClient.createCouponOrder(externalCouponActivityId,couponActivityId,storeId);
    }

    /**
     * Sign request for a coupon order. It shares PayOrderDTO with the other sign methods, so the
     * DTO alone does not mark it as a coupon payment.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getCouponPaySign(@Body PayOrderDTO dto) {
        return apiClient.getCouponPaySign(dto);
    }

    /**
     * The period comes back as a String. Parsing it into a number or a duration is left to the
     * subscriber.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getAutoCancelPeriod() {
        return apiClient.getAutoCancelPeriod();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMbrBalance() {
        return apiClient.getMbrBalance();
    }

    /**
     * Lists the selectable amounts as SelectRechargeMoneyDTO for one store. Nothing here keeps the
     * list for createRechargeOrder.
     */
    @Override
    public Observable<WrapperResponseEntity<List<SelectRechargeMoneyDTO>>> queryRecharge(String storeId) {
        return apiClient.queryRecharge(storeId);
    }

    /**
     * Returns RechargeOrderDTO, the same type getRechargeOrderById returns, so a created order and
     * a later lookup can be handled alike.
     */
    @Override
    public Observable<WrapperResponseEntity<RechargeOrderDTO>> createRechargeOrder(@Body InsertRechargeOrderDTO dto) {
        return apiClient.createRechargeOrder(dto);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getRechargePaySign(@Body PayOrderDTO dto) {
        return apiClient.getRechargePaySign(dto);
    }

    @Override
    public Observable<WrapperResponseEntity<RechargeOrderDTO>> getRechargeOrderById(String orderId) {
        return apiClient.getRechargeOrderById(orderId);
    }

    /**
     * The MemberResetPasswordDTO is forwarded without any field being read, checked or masked
     * here.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> resetCardPassword(@Body MemberResetPasswordDTO dto) {
        return apiClient.resetCardPassword(dto);
    }

    /**
     * mbrId is a String, while the team-buying methods below use Long ids.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberGradeDTO>> getGradeById(String mbrId) {
        return apiClient.getGradeById(mbrId);
    }

    /**
     * Both ids here are Long, as are the three of getProductSpellingGroup.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId) {
        return apiClient.getSpellGroupProduct(storeId, teambuyingId);
    }

    /**
     * id is a String while teamLeaderRecordId and storeId are Long, so the ids are not interchangeable
     * between these arguments.
     */
    @Override
    public Observable<WrapperResponseEntity<TeamBuyingDetailsDTO>> getSpellGroupProductDetail(String id, Long teamLeaderRecordId, Long storeId) {
        return apiClient.getSpellGroupProductDetail(id,teamLeaderRecordId,storeId);
    }

    /**
     * The order is storeId, productId, teamBuyingId. With three Longs, a swap compiles and sends
     * the ids to the wrong slots.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>> getProductSpellingGroup(Long storeId, Long productId, Long teamBuyingId) {
        return apiClient.getProductSpellingGroup(storeId, productId, teamBuyingId);
    }

    @Override
    public Observable<WrapperResponseEntity<DeliveryCheckResponse>> checkDelivery(DeliveryCheckRequest request) {
        return apiClient.checkDelivery(request);
    }

    /**
     * Team-buying orders reuse InsertMealOrderDTO. Any group or leader fields must be set by the
     * caller before this call.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createSpellGroupOrderBill(@Body InsertMealOrderDTO insertMealOrderDTO) {
        return apiClient.createSpellGroupOrderBill(insertMealOrderDTO);
    }

    /**
     * The discount is computed by the service from the request. This method does no arithmetic and
     * returns CashDiscountResult as delivered.
     */
    @Override
    public Observable<WrapperResponseEntity<CashDiscountResult>> calcDiscount(CalcOrderDiscountRequest requst) {
        return apiClient.calcDiscount(requst);
    }

    /**
     * Returns a List of CalculateCardResponseDTO, one body in and the whole list out, with no
     * filtering here.
     */
    @Override
    public Observable<WrapperResponseEntity<List<CalculateCardResponseDTO>>> calculateCard(@Body CalculateCardRequestDTO dto) {
        return apiClient.calculateCard(dto);
    }

    /**
     * Only a String comes back, so a caller showing updated member data must fetch it again, for
     * example with getMbrInfo.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> updateMember(@Body UpdateMemberDTO dto) {
        return apiClient.updateMember(dto);
    }

    /**
     * pageNum and pageSize are primitive ints here, so null paging cannot reach apiClient, unlike
     * queryHst.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCardDesHstDTO>> queryCardPay(int pageNum, int pageSize, String storeId) {
        // The order is fixed by the literals "tranTime" and "desc", the same pair
        // queryRedPacketHst sends. queryHst takes its pair from Constant instead, so a change to
        // the sort key has to be made in both forms.
        return apiClient.queryCardPay(pageNum,pageSize,storeId,"tranTime","desc");
    }

    /**
     * storeId is a Long here, while most store ids in this class are Strings. A String id must be
     * converted by the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> visitStore(Long storeId) {
        return apiClient.visitStore(storeId);
    }

    /**
     * Returns a List, so one order bill can yield several OrderTrackingDTO entries. None is
     * selected here.
     */
    @Override
    public Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderBillId) {
        return apiClient.getOrderTrackingNumAndCom(orderBillId);
    }

    /**
     * Size comes before number here, as in queryStoreList.
     */
    @Override
    public Observable<WrapperResponseEntity<List<CouponDTO>>> queryExternalCoupons(Integer page, Integer pageSize, String memberId, String state) {
        // The forwarded order is page, then pageSize, then memberId and state. A List of CouponDTO
        // comes back, not a page result.
        return apiClient.queryExternalCoupons(page, pageSize, memberId, state);
    }

    /**
     * getCouponOrder further down also takes an order id String but returns
     * CouponOrderDetailResponse instead of CouponOrderResponseDTO.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponOrderResponseDTO>> getCouponOrderById(String couponOrderId) {
        return apiClient.getCouponOrderById(couponOrderId);
    }

    /**
     * advanceId comes before productId, both Strings, so their order is kept only by position.
     */
    @Override
    public Observable<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>> getAdvanceSellById(String advanceId, String productId) {
        return apiClient.getAdvanceSellById(advanceId,productId);
    }

    /**
     * Advance-sell orders have their own create method and their own sign method,
     * getAdvanceSellPaySign. Nothing here links the two calls.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createAdvanceOrder(@Body InsertMealOrderDTO dto) {
        return apiClient.createAdvanceOrder(dto);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getAdvanceSellPaySign(@Body PayOrderDTO dto) {
        return apiClient.getAdvanceSellPaySign(dto);
    }

    /**
     * enable is a boxed Boolean forwarded as given.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultAdvanceSellActivityQueryDTO>> queryAdvanceSellList(Integer page, Integer pageSize, Boolean enable, String status) {
        // page and pageSize are boxed Integers and status a String, all forwarded as given, null
        // included.
        return apiClient.queryAdvanceSellList(page, pageSize, enable, status);
    }

    /**
     * The count is a boxed Integer. Nothing here caches it between calls.
     */
    @Override
    public Observable<WrapperResponseEntity<Integer>> getShoppingCartProductsCount() {
        return apiClient.getShoppingCartProductsCount();
    }

    /**
     * Returns a concrete ArrayList rather than a List, as queryDeliveryLimitCategory does for the
     * same element type.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> productCategoryQuery() {
        return apiClient.productCategoryQuery();
    }

    /**
     * Returns a List of ActivityDTO for one store, with no paging.
     */
    @Override
    public Observable<WrapperResponseEntity<List<ActivityDTO>>> queryStoreActivity(String storeId) {
        return apiClient.queryStoreActivity(storeId);
    }

    /**
     * Takes no store, unlike queryHotWords, which takes a store id and returns HotWordBean items
     * instead.
     */
    @Override
    public Observable<WrapperResponseEntity<List<SearchKeywordDTO>>> querySearchKeyword() {
        return apiClient.querySearchKeyword();
    }

    /**
     * orderCardPay and prepareCardPay take the same CardPayOrderDTO. Nothing here enforces which
     * is called first.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> orderCardPay(@Body CardPayOrderDTO json) {
        return apiClient.orderCardPay(json);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> prepareCardPay(@Body CardPayOrderDTO json) {
        return apiClient.prepareCardPay(json);
    }

    /**
     * Returns every RefundDTO for one order as a List. getReturnOrderList below is the paged form
     * with the same order id.
     */
    @Override
    public Observable<WrapperResponseEntity<List<RefundDTO>>> getReturnOrder(String orderId) {
        return apiClient.getReturnOrder(orderId);
    }

    /**
     * Paging is int, number first, with orderId last.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultRefundDTO>> getReturnOrderList(int page, int pageSize, String orderId) {
        return apiClient.getReturnOrderList(page,pageSize,orderId);
    }

    /**
     * Takes no arguments and returns one ParkingMaterialProductDTO as delivered.
     */
    @Override
    public Observable<WrapperResponseEntity<ParkingMaterialProductDTO>> getParkingMaterialProduct() {
        return apiClient.getParkingMaterialProduct();
    }

    /**
     * Each call goes to apiClient again. This class keeps no earlier PayCodeDTO to reuse.
     */
    @Override
    public Observable<WrapperResponseEntity<PayCodeDTO>> getPayCode() {
        return apiClient.getPayCode();
    }

    /**
     * The lock request goes out as the OrderLockDTO body, and only a String comes back.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> orderLock(@Body OrderLockDTO dto) {
        return apiClient.orderLock(dto);
    }

    /**
     * Both filters are Strings passed as memberIdEquals, then stateEquals. queryMyGiftCardList
     * below is the paged variant with a different bean type.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MyGiftCardDTO>>> queryMyGiftCard(String memberIdEquals , String stateEquals) {
        return apiClient.queryMyGiftCard(memberIdEquals,stateEquals);
    }

    /**
     * queryGiftCardDetail further down also takes a cardId String but returns
     * QueryGiftCardDetailResponse, so the two are not interchangeable.
     */
    @Override
    public Observable<WrapperResponseEntity<MyGiftCardDetailsDTO>> queryMyGiftCardDetails(String cardId) {
        return apiClient.queryMyGiftCardDetails(cardId);
    }

    /**
     * Takes no arguments, unlike checkCanJoinRedPacketActivity, which names the business through a
     * RedPacketBusiness value.
     */
    @Override
    public Observable<WrapperResponseEntity<CheckMemberCanJoinActivityDTO>> checkCanJoin() {
        return apiClient.checkCanJoin();
    }

    /**
     * The amount comes back as BigDecimal, so no floating-point rounding is added here.
     * getRedPacketBalance uses the same type.
     */
    @Override
    public Observable<WrapperResponseEntity<BigDecimal>> openRedPacket(String redPacketId) {
        return apiClient.openRedPacket(redPacketId);
    }

    @Override
    public Observable<WrapperResponseEntity<BigDecimal>> getRedPacketBalance() {
        return apiClient.getRedPacketBalance();
    }

    /**
     * The paging arguments are boxed here, as in queryHst, so nulls are forwarded.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultRedPacketHstDTO>> queryRedPacketHst(Integer pageNum, Integer pageSize, String storeId) {
        // This uses the same fixed sort as queryCardPay. "tranTime" and then "desc" are appended
        // after the caller's paging and store arguments.
        return apiClient.queryRedPacketHst(pageNum,pageSize,storeId,"tranTime","desc");
    }

    @Override
    public Observable<WrapperResponseEntity<MemberCodeDTO>> getMbrCode() {
        return apiClient.getMbrCode();
    }

    @Override
    public Observable<WrapperResponseEntity<List<NewMbrActivityDTO>>> getNewMbrActivity(String storeId) {
        return apiClient.getNewMbrActivity(storeId);
    }

    /**
     * count is a String, not a number. All four Strings go out in the order activityId, count,
     * productId, storeId.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> newMbrCheckQualification(String activityId, String count, String productId ,String storeId) {
        return apiClient.newMbrCheckQualification(activityId,count,productId,storeId);
    }

    /**
     * The three WX calls return the WX types bare, not inside WrapperResponseEntity, so code that
     * reads the wrapper's fields does not apply to their results. APPID, SECRET and code are
     * passed in the order received and must line up with WXApi's parameters.
     */
    @Override
    public Observable<WXToken> getWXToken(String APPID, String SECRET, String code) {
        return wxApiClient.getWXToken(APPID, SECRET, code);
    }

    /**
     * grant_type is supplied by the caller; nothing here fills it in.
     */
    @Override
    public Observable<WXAccessTokenResponse> getWxAccessToken(String APPID, String SECRET, String CODE, String grant_type) {
        return wxApiClient.getWxAccessToken(APPID, SECRET, CODE, grant_type);
    }

    /**
     * accessToken and openid are forwarded unchanged; obtaining them is the caller's job.
     */
    @Override
    public Observable<WXUserInfoResponse> getWxUserInfo(String accessToken, String openid) {
        return wxApiClient.getWxUserInfo(accessToken, openid);
    }

    /**
     * The count is a boxed Integer. getUnUseExpireCouponCount, by contrast, returns a Boolean.
     */
    @Override
    public Observable<WrapperResponseEntity<Integer>> getMbrUnUseCouponCount() {
        return apiClient.getMbrUnUseCouponCount();
    }

    /**
     * This takes the same arguments as queryOrderBillList, without the trailing type.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> searchQueryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals) {
        return apiClient.searchQueryOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals);
    }

    /**
     * Takes only orderBillId and returns DeliveryRideLocationiDTO. queryRiderLocation below takes
     * orderId and storeId and returns QueryRiderLocationResponse.
     */
    @Override
    public Observable<WrapperResponseEntity<DeliveryRideLocationiDTO>> getRideLocation(String orderBillId) {
        return apiClient.getRideLocation(orderBillId);
    }

    /**
     * Reads one RaffleActivityDTO by activityId. createDrawLottery, DrawLottery and cashLottery
     * are separate calls, each with its own body type.
     */
    @Override
    public Observable<WrapperResponseEntity<RaffleActivityDTO>> queryDrawLottery(String activityId) {
        return apiClient.queryDrawLottery(activityId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> createDrawLottery(@Body InsertDrawLottery insertDrawLottery) {
        return apiClient.createDrawLottery(insertDrawLottery);
    }

    /**
     * The capitalised name matches the HttpApi method it forwards to.
     */
    @Override
    public Observable<WrapperResponseEntity<RaffleRecordDTO>> DrawLottery(@Body DrawLotteryBean drawLotteryBean) {
        return apiClient.DrawLottery(drawLotteryBean);
    }

    /**
     * The redeem request goes out as CashLotteryBean, and only a String comes back.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cashLottery(@Body CashLotteryBean cashLotteryBean) {
        return apiClient.cashLottery(cashLotteryBean);
    }

    /**
     * Returns a List of HomeFunctionImageDTO for the given store, unpaged.
     */
    @Override
    public Observable<WrapperResponseEntity<List<HomeFunctionImageDTO>>> getHomeFunctionImage(String storeId) {
        return apiClient.getHomeFunctionImage(storeId);
    }

    /**
     * teamId is a String here, while getSpellGroupProduct takes the team-buying id as a Long.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingStoreDTO>>> getStoresByTeamId(String teamId) {
        return apiClient.getStoresByTeamId(teamId);
    }

    /**
     * modelType is forwarded as a plain String. No set of allowed values is checked here.
     */
    @Override
    public Observable<WrapperResponseEntity<SharePictureDTO>> getSharePictureByModelType(String modelType) {
        return apiClient.getSharePictureByModelType(modelType);
    }

    /**
     * The feedback body is sent as given, and the result is only a String.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> createFeedBack(@Body InsertFeedbackDTO insertFeedbackDTO) {
        return apiClient.createFeedBack(insertFeedbackDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> queryOftenStore() {
        return apiClient.queryOftenStore();
    }

    /**
     * The result type is WrapperResponseEntity<Object>, so any payload must be cast by the
     * subscriber.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> verifyPhone(VerifyPhoneRequest request) {
        return apiClient.verifyPhone(request);
    }

    /**
     * Paging here is by cursor, not page number. cursor and pageSize are ints, so neither can be
     * null, and homeQuery pages the same way.
     */
    @Override
    public Observable<WrapperResponseEntity<EnjoyProductBean>> queryIntroduceProducts(int cursor, int pageSize, String storeId) {
        return apiClient.queryIntroduceProducts(cursor, pageSize, storeId);
    }

    /**
     * Returns WrapperResponseEntity<Object>. Nothing here records that the binding was made.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> bindJPush(BindJPushRequest bindJPushRequest) {
        return apiClient.bindJPush(bindJPushRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryNewMbrPopUpResponse>> queryNewMbrPopUp() {
        return apiClient.queryNewMbrPopUp();
    }

    /**
     * A boxed Boolean, so a subscriber that unboxes it has to allow for null.
     */
    @Override
    public Observable<WrapperResponseEntity<Boolean>> isNewMbr() {
        return apiClient.isNewMbr();
    }

    /**
     * The whole QueryOfflineOrdersRequest is forwarded, so paging and filters live inside that
     * object, not in separate arguments.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryOfflineOrdersResponse>> queryOfflineOrders(QueryOfflineOrdersRequest queryOfflineOrdersRequest) {
        return apiClient.queryOfflineOrders(queryOfflineOrdersRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryGiftCardStyleResponse>> queryGiftCardStyle() {
        // The status sent is always GiftCardStatus.COMMIT. This method offers no way to ask for
        // styles in any other status.
        return apiClient.queryGiftCardStyle(GiftCardStatus.COMMIT);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<GiftCardMoneyBean>>> queryGiftCardMoney() {
        // This shares the fixed GiftCardStatus.COMMIT argument with queryGiftCardStyle, so both
        // queries are always made with the same status.
        return apiClient.queryGiftCardMoney(GiftCardStatus.COMMIT);
    }

    /**
     * Only a String comes back. The sign and pay-round requests below are built by the caller, and
     * nothing here carries this result into them.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> createGiftCardOrder(CreateGiftCardOrderRequest createGiftCardOrderRequest) {
        return apiClient.createGiftCardOrder(createGiftCardOrderRequest);
    }

    /**
     * Gift card signing takes its own GetGiftCardPaySignRequest rather than the PayOrderDTO used
     * by the other sign methods.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getGiftCardPaySign(GetGiftCardPaySignRequest getGiftCardPaySignRequest) {
        return apiClient.getGiftCardPaySign(getGiftCardPaySignRequest);
    }

    /**
     * canDraw is a boxed Boolean, so null is forwarded as is. page and pageSize are ints.
     */
    @Override
    public Observable<WrapperResponseEntity<PageRecords<MyGiftCardListBean>>> queryMyGiftCardList(Boolean canDraw, int page, int pageSize) {
        return apiClient.queryMyGiftCardList(canDraw, page, pageSize);
    }

    /**
     * The request is forwarded unchanged and the response returned as delivered. No polling or
     * repetition happens here.
     */
    @Override
    public Observable<WrapperResponseEntity<GetGiftCardPayRoundResponse>> getGiftCardPayRound(GetGiftCardPayRoundRequest queryGiftCardDetailRequest) {
        return apiClient.getGiftCardPayRound(queryGiftCardDetailRequest);
    }

    /**
     * Takes the same cardId String as queryMyGiftCardDetails but calls a different apiClient
     * method and returns a different type.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryGiftCardDetailResponse>> queryGiftCardDetail(String cardId) {
        return apiClient.queryGiftCardDetail(cardId);
    }

    /**
     * transferToBalance, giveawayGiftCard, drawGiftCard and createGiftCardRefundOrder each take
     * their own request type and return WrapperResponseEntity<Object>.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> transferToBalance(TransferToBalanceRequest transferToBalanceRequest) {
        return apiClient.transferToBalance(transferToBalanceRequest);
    }

    /**
     * The giveaway request is passed as given. Any payload in the Object result must be cast by
     * the subscriber.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> giveawayGiftCard(GiveawayGiftCardRequest giveawayGiftCardRequest) {
        return apiClient.giveawayGiftCard(giveawayGiftCardRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> drawGiftCard(DrawGiftCardRequest drawGiftCardRequest) {
        return apiClient.drawGiftCard(drawGiftCardRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> createGiftCardRefundOrder(CreateGiftCardRefundOrderRequest createGiftCardRefundOrderRequest) {
        return apiClient.createGiftCardRefundOrder(createGiftCardRefundOrderRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<PageRecords<GiftCardHistoryBean>>> queryGiftCardHistory(String cardId, int page) {
        // Callers choose only the card and the page. The third argument to
        // QueryGiftCardHistoryRepuest is always 20, so page 1 and page 5 of the same card both
        // carry 20. A caller that needs any other value cannot pass it through this method.
        return apiClient.queryGiftCardHistory(new QueryGiftCardHistoryRepuest(cardId, page, 20));
    }

    /**
     * orderId comes before storeId, both Strings.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryRiderLocationResponse>> queryRiderLocation(String orderId, String storeId) {
        return apiClient.queryRiderLocation(orderId, storeId);
    }

    /**
     * Takes a typed CheckDeliveryAbilityRequest, separate from the DeliveryCheckRequest that
     * checkDelivery sends.
     */
    @Override
    public Observable<WrapperResponseEntity<CheckDeliveryAbilityResponse>> checkDeliveryAbility(CheckDeliveryAbilityRequest checkDeliveryAbilityRequest) {
        return apiClient.checkDeliveryAbility(checkDeliveryAbilityRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getAvailableStore(GetAvailableStoreRequest getAvailableStoreRequest) {
        return apiClient.getAvailableStore(getAvailableStoreRequest);
    }

    /**
     * Same GetAvailableStoreRequest as getAvailableStore, but the result is an ArrayList of
     * Strings instead of a single String.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<String>>> getAvailableStoreList(GetAvailableStoreRequest getAvailableStoreRequest) {
        return apiClient.getAvailableStoreList(getAvailableStoreRequest);
    }

    /**
     * One orderId String in, one QueryExpressOrderStatusResponse out, with no polling here.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryExpressOrderStatusResponse>> queryExpressOrderStatus(String orderId) {
        return apiClient.queryExpressOrderStatus(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getPromotionResult(String activityId) {
        return apiClient.getPromotionResult(activityId);
    }

    /**
     * categoryId comes before storeCode. storeCode is a separate String from the storeId used
     * elsewhere, and queryDeliveryProductsByActivityId puts it in the same last position.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<DeliveryProductBean>>> queryDeliveryProducts(String categoryId, String storeCode) {
        return apiClient.queryDeliveryProducts(categoryId, storeCode);
    }

    /**
     * This returns the older QueryDeliveryShoppingCartResponse for a store.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryShoppingCartResponse>> queryDeliveryShoppingCart(String storeId) {
        return apiClient.queryDeliveryShoppingCart(storeId);
    }

    /**
     * addGoodsToDeliveryShoppingCart and updateGoodsToDeliveryShoppingCart take the same request
     * type and return the same response type. Only the HttpApi method differs, so mixing them up
     * is not caught at compile time.
     */
    @Override
    public Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest addGoodsToDeliveryShoppingCartRequest) {
        return apiClient.addGoodsToDeliveryShoppingCart(addGoodsToDeliveryShoppingCartRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> updateGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest addGoodsToDeliveryShoppingCartRequest) {
        return apiClient.updateGoodsToDeliveryShoppingCart(addGoodsToDeliveryShoppingCartRequest);
    }

    /**
     * Product ids again arrive as one String and are forwarded untouched.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> removeShoppingCartItemByProductIds(String productIds) {
        return apiClient.removeShoppingCartItemByProductIds(productIds);
    }

    /**
     * Delivery-limit orders reuse InsertMealOrderDTO too, and only the apiClient method chosen
     * sets the order kind.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createDeliveryLimitOrder(@Body InsertMealOrderDTO insertMealOrderDTO) {
        return apiClient.createDeliveryLimitOrder(insertMealOrderDTO);
    }

    /**
     * Returns StoreDTO, the same type getDummyStore and queryOftenStore return.
     */
    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getStoreDetailById(String storeId) {
        return apiClient.getStoreDetailById(storeId);
    }

    /**
     * Returns a concrete ArrayList of RechargeRecommendProductBean for one store.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<RechargeRecommendProductBean>>> getRechargeRecommendProduct(String storeId) {
        return apiClient.getRechargeRecommendProduct(storeId);
    }

    /**
     * The RedPacketBusiness constant is forwarded as is; no mapping to a string happens here.
     */
    @Override
    public Observable<WrapperResponseEntity<CheckCanJoinRedPacketResponse>> checkCanJoinRedPacketActivity(RedPacketBusiness redPacketBusiness) {
        return apiClient.checkCanJoinRedPacketActivity(redPacketBusiness);
    }

    /**
     * redPacketId is forwarded unchanged, and only a String comes back.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> shareRedPacket(String redPacketId) {
        return apiClient.shareRedPacket(redPacketId);
    }

    /**
     * This takes the same VerifyPhoneRequest as verifyPhone but returns a
     * ValidateTransferOutMobileResponse instead of a bare Object.
     */
    @Override
    public Observable<WrapperResponseEntity<ValidateTransferOutMobileResponse>> validateTransferOutMobile(VerifyPhoneRequest verifyPhoneRequest) {
        // The same VerifyPhoneRequest object can be passed to both this method and verifyPhone.
        // Which check runs depends only on the method called.
        return apiClient.validateTransferOutMobile(verifyPhoneRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> mergeMember(MergeMemberRequest mergeMemberRequest) {
        // Returns WrapperResponseEntity<Object>. Nothing local is updated after the merge.
        return apiClient.mergeMember(mergeMemberRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> queryDeliveryLimitCategory(String storeId) {
        // Returns an ArrayList of ProductCategoryDTO, the same shape as productCategoryQuery but
        // for one store.
        return apiClient.queryDeliveryLimitCategory(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryActivitiesResponse>> queryDeliveryActivities(String storeId) {
        return apiClient.queryDeliveryActivities(storeId);
    }

    /**
     * activityId comes before storeCode. The result items are DeliveryLimitCateProductBean, not
     * the DeliveryProductBean of queryDeliveryProducts.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<DeliveryLimitCateProductBean>>> queryDeliveryProductsByActivityId(String activityId, String storeCode) {
        return apiClient.queryDeliveryProductsByActivityId(activityId, storeCode);
    }

    /**
     * This returns QueryDeliveryShoppingCartV2Response, while queryDeliveryShoppingCart still
     * returns the older response. Callers pick the response shape by which method they call.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryShoppingCartV2Response>> queryDeliveryShoppingCartV2(String storeId) {
        return apiClient.queryDeliveryShoppingCartV2(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryCouponCenterListResponse>> queryCouponCenterList(String storeId) {
        // Only storeId comes from the caller. The two leading arguments are always 1 and 0, for
        // every call. This method exposes only storeId, so changing what those two arguments carry
        // means editing the literals here, not the callers.
        return apiClient.queryCouponCenterList(1, 0, storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<SearchProductResponse>> queryDeliveryGoodsByName(String storeId, String productName) {
        // storeId comes before productName. A null or empty name is forwarded without any check.
        return apiClient.queryDeliveryGoodsByName(storeId, productName);
    }

    @Override
    public Observable<WrapperResponseEntity<Boolean>> getByPendingOrExpire() {
        // A boxed Boolean, so null is possible by type, as with isNewMbr.
        return apiClient.getByPendingOrExpire();
    }

    @Override
    public Observable<WrapperResponseEntity<Boolean>> getUnUseExpireCouponCount() {
        // Returns a Boolean, not a count, so a subscriber cannot read a number from it.
        return apiClient.getUnUseExpireCouponCount();
    }

    /**
     * position is a boxed Integer, so null is forwarded unchanged.
     */
    @Override
    public Observable<WrapperResponseEntity<GetPopResponse>> getPop(Integer position) {
        return apiClient.getPop(position);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> popCallback(String rewardPopUpId) {
        // getPop and popCallback are linked only by the rewardPopUpId the caller passes. No state
        // here ties them together.
        return apiClient.popCallback(rewardPopUpId);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponOrderDetailResponse>> getCouponOrder(String orderId) {
        return apiClient.getCouponOrder(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponOrdersResponse>> getCouponOrderList(CouponOrderListRequest request) {
        // The whole CouponOrderListRequest is forwarded, so paging and filters live in that
        // object.
        return apiClient.getCouponOrderList(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> cancelCouponOrder(String orderId) {
        // cancelCouponOrder takes a bare orderId, while cancelOrderBill takes orderReplyBillId.
        // Both are Strings, so they are told apart only by the method called.
        return apiClient.cancelCouponOrder(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<MbrInfoResponse>> getMbrInfo() {
        // Takes no arguments and returns MbrInfoResponse as delivered.
        return apiClient.getMbrInfo();
    }

    @Override
    public Observable<WrapperResponseEntity<HomeQueryGoodsBean>> homeQuery(int cursor, int pageSize, String storeId, String tabId) {
        // cursor and pageSize are ints, then storeId and tabId. tabId is a String, while queryTab
        // takes its type as an int.
        return apiClient.homeQuery(cursor, pageSize, storeId, tabId);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<HomeBottomTitleBean>>> queryTab(String storeId, int type) {
        // type is an int, not a Boolean. The values the service accepts are not checked
        // here.
        return apiClient.queryTab(storeId, type);
    }

    @Override
    public Observable<WrapperResponseEntity<List<HotWordBean>>> queryHotWords(String storId) {
        // storId is the store id for the hot words, forwarded without a check.
        return apiClient.queryHotWords(storId);
    }

    @Override
    public Observable<WrapperResponseEntity<UpdateMobileTimeBean>> getLastUpdateMobileTime() {
        // Takes no arguments. The UpdateMobileTimeBean is not kept here for updateMemberMobile.
        return apiClient.getLastUpdateMobileTime();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateMemberMobile(@Body MemberLoginRequest bean) {
        // Reuses MemberLoginRequest as the body, the same type login takes, so one request object
        // fits both calls.
        return apiClient.updateMemberMobile(bean);
    }

    @Override
    public Observable<WrapperResponseEntity<List<AwardsActivityBean>>> memberActivityList(String storeId) {
        // Returns a List of AwardsActivityBean for one store, unpaged.
        return apiClient.memberActivityList(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<CouponBean>>> memberRewardList(String redPacketId) {
        // redPacketId picks the rewards, returned as an ArrayList of CouponBean.
        return apiClient.memberRewardList(redPacketId);
    }

    @Override
    public Observable<WrapperResponseEntity<RegisterCouponBean>> getNewRegisterCoupon() {
        // Takes no arguments and returns one RegisterCouponBean as delivered.
        return apiClient.getNewRegisterCoupon();
    }

}
