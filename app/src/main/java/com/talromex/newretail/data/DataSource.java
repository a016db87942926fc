/*
 * Declares one contract that mixes local state accessors with server calls, so screens can read a
 * saved user, store or cart and also fetch fresh data through a single type. Accessors return
 * plain values or void and complete synchronously from the caller's side. Server calls return
 * RxJava 1 Observables that wrap WrapperResponseEntity, except uploadAttachment, which returns a
 * Retrofit Call, and the three WeChat calls, which return bare response types. Several types cross
 * between the two halves: the MemberLoginResponse from login or bindPhoneNum fits saveUser, and
 * the StoreDTO from store lookups fits each of the store savers.
 */
package com.talromex.newretail.data;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.talromex.newretail.data.remote.bean.WrapperResponseEntity;
import com.talromex.newretail.data.remote.request.SendSmsRequest;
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
import com.talromex.newretail.model.LocalSearchKeyWord;
import com.talromex.newretail.model.LocalShoppingCar;
import com.talromex.newretail.model.MapLocation;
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
import com.talromex.newretail.model.enums.RedPacketBusiness;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ActivityDTO;
import com.talromex.newretail.model.swagger.AdsenseListDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.AllStoreDTO;
import com.talromex.newretail.model.swagger.AppVersionDTO;
import com.talromex.newretail.model.swagger.AssignCouponDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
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

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;

import rx.Observable;

/**
 * Every method is abstract, so the implementing class decides which storage backs each accessor
 * and how each Observable reaches the server. Nothing here fixes null handling, threading or
 * caching. Two names are overloaded, queryStoreList and getHotProduct, and the compiler picks
 * between them by argument count and types. Changing the parameter list of one overload can make
 * existing calls bind to the other or stop compiling.
 */
public interface DataSource {
    /**
     * Takes the same MemberLoginResponse type that login and bindPhoneNum emit, so a caller can
     * unwrap either result and pass it here without conversion.
     */
    void saveUser(MemberLoginResponse user);

    /**
     * Returns an object reference, so unlike the primitive accessors it can yield null. The
     * interface promises nothing either way, so callers that dereference the result should allow
     * for null.
     */
    MemberLoginResponse getUser();

    /**
     * Returns a primitive boolean and takes no argument. An implementation must therefore settle
     * on a value even before anything has been recorded, and the answer cannot vary by any key the
     * caller supplies.
     */
    boolean isFirst();

    /**
     * A no-argument void method, so its effect is never handed back to the caller. Any change it
     * makes can only be observed through other accessors of the implementation.
     */
    void openGuide();

    /**
     * Like openGuide, it takes nothing and returns nothing. The interface fixes no order between
     * the two, so any required sequence has to be kept by the implementation and its callers.
     */
    void intoGuide();

    /**
     * The password arrives as a plain String parameter, and the signature applies no
     * transformation to it. Any encoding is left entirely to the implementing class.
     */
    void savePassWord(String password);

    /**
     * Returns a String, the same type savePassWord accepts, so a value read here can be passed
     * back to that method unchanged.
     */
    String getPassWord();

    /**
     * The version is a String rather than a number, so any comparison a caller makes is textual
     * unless the caller parses it. For example, "10" sorts before "9" as text, but 10 is greater
     * than 9 as a number.
     */
    void setDBVersion(String dbVersion);

    /**
     * Counterpart of setDBVersion and uses the same String type, so the textual-comparison caveat
     * applies to whatever this returns.
     */
    String getDBVersion();

    /**
     * Kept as its own String accessor pair, separate from the MemberLoginResponse that saveUser
     * takes.
     */
    void saveUserName(String username);

    /**
     * Returns a String reference, so a caller should allow for null before the name has ever been
     * saved.
     */
    String getUserName();

    /**
     * Returns a primitive long, so a "never saved" state has to be some number rather than null.
     * The signature states no unit, so every writer and reader must agree on one.
     */
    long getTokenExpiresIn();

    /**
     * Takes a primitive long. A boxed Long passed here is unboxed at the call site, so a null Long
     * throws NullPointerException before the implementation runs.
     */
    void saveTokenExpiresIn(long tokenExpiresIn);

    /**
     * Returns the same BannerDTO type that the list from queryBanner holds, so one element of that
     * list can be kept as the splash banner.
     */
    BannerDTO getSplashBannerDTO();

    /**
     * Accepts a single BannerDTO, not a list. A caller holding the List<BannerDTO> from
     * queryBanner must pick one element before calling this.
     */
    void saveSplashBannerDTO(BannerDTO splashBannerDTO);

    /**
     * Takes the AMap SDK's AMapLocation, but getLocation returns the app's own MapLocation. The
     * implementation therefore has to convert between the two types, and the caller cannot expect
     * to get the same object back.
     */
    void saveLocation(AMapLocation location);

    /**
     * The return type differs from the parameter of saveLocation. Callers can only use the fields
     * that MapLocation exposes, not those of AMapLocation.
     */
    MapLocation getLocation();

    /**
     * Takes no argument and returns nothing, so it cannot target a chosen message. What it clears
     * is decided entirely by the implementation.
     */
    void clearMessage();

    /**
     * Stores a Business value as the shopping tab. getShoppingTab returns the same Business type,
     * so the two methods form a matching pair.
     */
    void saveShoppingTab(Business shoppingTab);

    /**
     * Returns a Business reference, so callers should allow for null before saveShoppingTab has
     * ever been called.
     */
    Business getShoppingTab();

    /**
     * Takes an AMap PoiItem. Unlike saveLocation, the matching getter returns the same PoiItem
     * type, so the signatures imply no conversion.
     */
    void savePoiItem(PoiItem poiItem);

    /**
     * Returns a PoiItem reference, so callers should allow for null before any item has been
     * saved.
     */
    PoiItem getPoiItem();

    /**
     * The last store query time is passed as a String, not a number. Whoever writes it and whoever
     * reads it through getQueryStoreLastTime must use the same text format for any comparison or
     * arithmetic to work.
     */
    void saveQueryStoreLastTime(String queryStoreLastTime);

    /**
     * Returns text, so a caller doing time arithmetic has to parse it first and handle text that
     * does not parse.
     */
    String getQueryStoreLastTime();

    /**
     * A single-store slot. saveExpressStoreDTO and saveMartStore take the same StoreDTO type
     * through separate methods, so pick the method that matches the screen's flow rather than
     * assuming they share one value.
     */
    void saveStoreDTO(StoreDTO store);

    /**
     * Takes a List of StoreDTO. The interface promises neither that getStoreDTOList returns the
     * same list instance nor that the returned list can be modified.
     */
    void saveStoreDTOList(List<StoreDTO> storeList);

    /**
     * Returns a StoreDTO reference, which can be null when nothing has been saved.
     */
    StoreDTO getStoreDTO();

    /**
     * Returns a List. Callers should not assume it is non-null or modifiable, because the
     * signature guarantees neither.
     */
    List<StoreDTO> getStoreDTOList();

    /**
     * Returns a primitive long for a show time, so the "never shown" case is whatever default the
     * implementation picks. Checks against this value must allow for that default.
     */
    long getMemberRedPacketShowTime();

    /**
     * Uses a put prefix where most setters here use save. The parameter is a primitive long, so a
     * null Long from a caller throws on unboxing.
     */
    void putMemberRedPacketShowTime(long showTime);

    /**
     * Same primitive long shape as getMemberRedPacketShowTime, so it has no null case; it is a
     * separate accessor from that one.
     */
    long getNewMbrPopupShowTime();

    /**
     * Pairs with getNewMbrPopupShowTime and takes a primitive long, so the caller must supply a
     * concrete value on every call.
     */
    void putNewMbrPopupShowTime(long showTime);

    /**
     * Paged store search. The page values are boxed Integers, so null can be passed for them.
     * Latitude and longitude are Strings, so callers must format coordinates themselves. The
     * one-argument queryStoreList(String) overload returns AllStoreDTO instead of
     * PageResultStoreDTO, and any six-argument call binds to this method.
     */
    Observable<WrapperResponseEntity<PageResultStoreDTO>> queryStoreList(Integer pageNo, Integer pageSize,
                                                                         String keyword, String businessId, String lat, String lon);
    /**
     * 获取验证码
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest request);

    /**
     * 登录
     */
    Observable<WrapperResponseEntity<MemberLoginResponse>> login(MemberLoginRequest request);

    /**
     * 退出登录
     */
    Observable<WrapperResponseEntity<String>> logout();

    /**
     * 刷新token
     */
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest request);

    /**
     * 文件上传到oss
     */
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part file);

    /**
     * 查询当前登录用户会员信息
     * @return
     */
    Observable<WrapperResponseEntity<MbrInfoResponse>> getMbrInfo();

    /**
     * 修改会员信息
     */
    Observable<WrapperResponseEntity<String>> updateMember(UpdateMemberDTO updateMember);

    /**
     * 查询当前用户签到信息
     * @return
     */
    Observable<WrapperResponseEntity<MemberSigninDTO>> getSign();

    /**
     * 获取会员码
     * @return
     */
    Observable<WrapperResponseEntity<MemberCodeDTO>> getMbrCode();

    /**
     * 获取付款码
     * @return
     */
    Observable<WrapperResponseEntity<PayCodeDTO>> getPayCode();

    /**
     * 重置支付密码
     *
     * @param memberResetPasswordDTO
     * @return
     */
    Observable<WrapperResponseEntity<String>> resetCardPassword(MemberResetPasswordDTO memberResetPasswordDTO);

    /**
     * 获取各状态订单数
     * @return
     */
    Observable<WrapperResponseEntity<List<OrderStatusCountDTO>>> getOrderStatusCount();

    /**
     * 查询代金券列表
     *
     * @param page
     * @param pageSize
     * @param memberId
     * @param state
     * @return
     */
    Observable<WrapperResponseEntity<List<CouponDTO>>> queryExternalCoupons(Integer page, Integer pageSize, String memberId, String state);

    /**
     * 查询历史订单列表
     * @param page
     * @param pageSize
     * @param orderField
     * @param orderDirection
     * @param orderStatusList
     * @param businessEquals
     * @param type
     * @return
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryHisOrderBillList(Integer page, Integer pageSize,String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type);

    /**
     * 查询订单列表
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type);

    /**
     * 按范围查询订单列表
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryScopeOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type);

    /**
     * 搜索订单列表
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> searchQueryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals);

    /**
     * 查询订单详情
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String id);

    /**
     * 查询餐饮订单详情
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String id);

    /**
     * 查询待处理订单数
     */
    Observable<WrapperResponseEntity<Integer>> queryPendingOrderCount();

    /**
     * 查询卡支付记录列表
     * @param pageNo
     * @param pageSize
     * @param keyword
     * @return
     */
    Observable<WrapperResponseEntity<PageResultCardDesHstDTO>> queryCardPay(int pageNo, int pageSize, String keyword);

    /**
     * 充值金额列表
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<List<SelectRechargeMoneyDTO>>> queryRecharge(String storeId);

    /**
     * 创建充值订单
     * @param insertRechargeOrder
     * @return
     */
    Observable<WrapperResponseEntity<RechargeOrderDTO>> createRechargeOrder(InsertRechargeOrderDTO insertRechargeOrder);

    /**
     * 查询充值订单详情
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<RechargeOrderDTO>> getRechargeOrderById(String id);

    /**
     * 查询订单状态
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> getOrderStatusById(GetPayRoundRequest request);

    /**
     * 取消订单
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<String>> cancelOrderBill(String id);

    /**
     * 确认订单
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<String>> confirmOrderBill(String id);

    /**
     * 获取充值支付签名
     * @param payOrder
     * @return
     */
    Observable<WrapperResponseEntity<String>> getRechargePaySign(PayOrderDTO payOrder);

    /**
     * 获取支付签名
     * @param payOrder 实体信息
     * @return
     */
    Observable<WrapperResponseEntity<String>> getPaySign(PayOrderDTO payOrder);
    /**
     * 查询用户的余额接口
     * @param mobile
     * @return
     */
    Observable<WrapperResponseEntity<String>> getBalance(String mobile);
    /**
     * 转入余额
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<Object>> transferToBalance(TransferToBalanceRequest request);
    /**
     * 配菜页菜品
     * @param storeId 店铺id
     * @param business 分类id
     * @return
     */
    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business);
    /**
     * 查询商品列表
     * @param storeId 店铺id
     * @param categoryId 分类id
     * @return
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getHotProduct(Integer pageNo, Integer pageSize, String name, String storeId, Boolean onlyFavorite, String categoryId);
    /**
     * 热卖
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<List<StoreProductDTO>>> getHotProduct(String storeId);

    /**
     * 商品分类
     */
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> productCategoryQuery();

    /**
     * 预售活动
     *
     * @return
     */
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityQueryDTO>> queryAdvanceSellList(Integer page, Integer pageSize, Boolean enable, String status);

    /**
     *  商品详情
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<StoreProductDetailsDTO>> getProductDetailsById(String storeId, String productId);
    /**
     *  餐饮商品详情
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<DetailsMealDTO>> getMealProductDetails(String storeId, String productId);

    /**
     * 查询商品评价
     */
    Observable<WrapperResponseEntity<PageResultProductCommentDTO>> queryProductComments(Integer page, Integer pageSize, String productId, String memberId, String searchCount, String orderField, String orderDirection, String commentType);
    /**
     *  提交订单
     * @param insertMealOrder
     * @return
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createMealOrderBill(InsertMealOrderDTO insertMealOrder);
    /**
     *  提交订单
     * @param insertMealOrder
     * @return
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertMealOrderDTO insertMealOrder);

    /**
     * 团购秒杀
     *
     * @param teambuyingId
     * @return
     */
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId);

    /**
     * 团购秒杀详情
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<TeamBuyingDetailsDTO>> getSpellGroupProductDetail(String id, Long teamLeaderRecordId, Long storeId);

    /**
     * 商品拼团列表
     *
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>> getProductSpellingGroup(Long storeId, Long productId, Long teamBuyingId);

    /**
     * 团购秒杀店铺
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<List<TeamBuyingStoreDTO>>> getStoresByTeamId(String id);
    /**
     * 餐饮商品入购物车
     * @param insertMealShoppingItem
     * @return
     */
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartCreate(InsertMealShoppingItemDTO insertMealShoppingItem);
    /**
     * 批量新增餐饮购物车
     * @param insertMealShoppingItem
     * @return
     */
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartSync(InsertMealShoppingItemDTO insertMealShoppingItem);
    /**
     * 修改餐饮购物车商品数量
     * @param updateMealShoppingItem
     * @return
     */
    Observable<WrapperResponseEntity<String>> cateringShoppingCarUpdate(UpdateMealShoppingItemCountDTO updateMealShoppingItem);
    /**
     * 批量删除餐饮购物车
     * @param ids id集合
     * @return
     */
    Observable<WrapperResponseEntity<String>> cateringShoppingCarRemove(String ids);

    /**
     *  锁定订单
     * @param orderIds
     * @return
     */
    Observable<WrapperResponseEntity<String>> orderLock(OrderLockDTO orderIds);
    /**
     * 订单卡支付
     * @param payOrder 实体信息
     * @return
     */
    Observable<WrapperResponseEntity<String>> orderCardPay(CardPayOrderDTO payOrder);
    /**
     *  卡支付预处理
     */
    Observable<WrapperResponseEntity<String>> prepareCardPay(CardPayOrderDTO payOrder);
    /**
     * 查询版本号
     * @param type 版本类型
     * @return
     */
    Observable<WrapperResponseEntity<AppVersionDTO>> version(String type,String appCode,String pkgName);

    /**
     * 查询热搜词
     *
     * @return
     */
    Observable<WrapperResponseEntity<List<SearchKeywordDTO>>> querySearchKeyword();

    /**
     * 处理微信登录
     *
     * @param wxCode
     * @return
     */
    Observable<WrapperResponseEntity<WXLoginResponse>> loginByWX(String wxCode);

    /**
     * 查询热词
     *
     * @return
     */
    Observable<WrapperResponseEntity<List<HotWordBean>>> queryHotWords(String storeId);

    /**
     * 按商品ID删除购物车商品
     *
     * @param productIds
     * @return
     */
    Observable<WrapperResponseEntity<Object>> removeShoppingCartItemByProductIds(String productIds);


    /**
     * 获取默认地址
     *
     * @return
     */
    Observable<WrapperResponseEntity<DeliveryAddressListDTO>> getDefaultAddress();

    /**
     * 查询会员是否可参加活动
     *
     * @return
     */
    Observable<WrapperResponseEntity<CheckMemberCanJoinActivityDTO>> checkCanJoin();

    /**
     * 查询配送费
     *
     * @return
     */
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistributionFee();

    /**
     * 获取配送费
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistribution(String id, int distance);


    /**
     * 判断是否新会员
     *
     * @return
     */
    Observable<WrapperResponseEntity<Boolean>> isNewMbr();

    /**
     * 外卖保存地址
     * @param insertDeliveryAddress
     * @return
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressCreate(InsertDeliveryAddressDTO insertDeliveryAddress);

    /**
     * 获取首页功能图
     * @param locaction 位置枚举值
     * @return
     */
    Observable<WrapperResponseEntity<List<HomeFunctionImageDTO>>> getHomeFunctionImage(String locaction);

    /**
     * 获取退货订单
     *
     * @param orderId
     * @return
     */
    Observable<WrapperResponseEntity<List<RefundDTO>>> getReturnOrder(String orderId);

    /**
     * 查询退货订单列表
     */
    Observable<WrapperResponseEntity<PageResultRefundDTO>> getReturnOrderList(int page, int pageSize, String orderId);

    /**
     * 查询外卖商品分类
     * @param businessId
     * @return
     */
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> queryDeliveryLimitCategory(String businessId);

    /**
     * 根据活动ID查询外卖商品
     * @param activityId
     * @param storeCode
     * @return
     */
    Observable<WrapperResponseEntity<ArrayList<DeliveryLimitCateProductBean>>> queryDeliveryProductsByActivityId(String activityId, String storeCode);

    /**
     * 领取礼卡
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<Object>> drawGiftCard(DrawGiftCardRequest request);

    /**
     * 检查是否可配送
     *
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<DeliveryCheckResponse>> checkDelivery(DeliveryCheckRequest request);

    /**
     * 获取我的礼卡信息
     *
     * @param memberIdEquals
     * @param stateEquals
     * @return
     */
    Observable<WrapperResponseEntity<List<MyGiftCardDTO>>> queryMyGiftCard(String memberIdEquals, String stateEquals);

    /**
     * 查询我的礼卡详情
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<MyGiftCardDetailsDTO>> queryMyGiftCardDetails(String id);

    /**
     * 分页查询我的礼卡列表
     */
    Observable<WrapperResponseEntity<PageRecords<MyGiftCardListBean>>> queryMyGiftCardList(Boolean canDraw, int page, int pageSize);

    /**
     * 查询会员配送地址列表
     *
     * @return
     */
    Observable<WrapperResponseEntity<List<DeliveryAddressListDTO>>> deliveryAddressQuery();

    /**
     * 根据Id删除配送地址
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressRemoveById(String id);

    /**
     * 根据Id编辑配送地址
     *
     * @param updateDeliveryAddress
     * @return
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressUpdate(UpdateDeliveryAddressDTO updateDeliveryAddress);

    /**
     * 查询配料商品
     * @return
     */
    Observable<WrapperResponseEntity<ParkingMaterialProductDTO>> getParkingMaterialProduct();
    /**
     * 优惠券订单支付签名
     * @param payOrder 实体信息
     * @return
     */
    Observable<WrapperResponseEntity<String>> getCouponPaySign(PayOrderDTO payOrder);

    /**
     * 优惠券创建订单
     * @param externalCouponActivityId
     * @return
     */
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> createCouponOrder(String externalCouponActivityId, String couponActivityId, String storeId);
    /**
     * 优惠券获取正在使用的订单
     * @param couponId
     * @return
     */
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> getCouponOrderById(String couponId);
    /**
     * 取消优惠券订单
     */
    Observable<WrapperResponseEntity<Object>> cancelCouponOrder(String id);
    /**
     * 退款优惠券订单
     * @param couponRefund 实体信息
     */
    Observable<WrapperResponseEntity<String>> refundCouponOrder(CouponRefundDTO couponRefund);

    /**
     * 退款优惠券订单
     *
     * @param id
     */
    Observable<WrapperResponseEntity<String>> refundCouponOrderNew(String id);
    /**
     * 查询所有外卖店铺信息
     * @return
     */
    Observable<WrapperResponseEntity<AllStoreDTO>> queryStoreList(String keyword);

    /**
     * 查询常用门店
     */
    Observable<WrapperResponseEntity<StoreDTO>> queryOftenStore();

    /**
     * 获取虚拟门店
     */
    Observable<WrapperResponseEntity<StoreDTO>> getDummyStore();

    /**
     * 访问门店
     */
    Observable<WrapperResponseEntity<String>> visitStore(Long storeId);

    /**
     * 查询门店活动
     */
    Observable<WrapperResponseEntity<List<ActivityDTO>>> queryStoreActivity(String storeId);

    /**
     * 查询活动门店
     */
    Observable<WrapperResponseEntity<List<ActivityStoreDTO>>> queryActivityStore(@Body StoreActivityQueryBean query);

    /**
     * Looks up one coupon order by String id and yields a CouponOrderDetailResponse.
     * getCouponOrderById also takes a String but yields a CouponOrderResponseDTO, so callers
     * cannot use the two methods interchangeably.
     */
    Observable<WrapperResponseEntity<CouponOrderDetailResponse>> getCouponOrder(String id);

    /**
     * Takes no argument and yields the period as a String inside the wrapper. Any numeric use
     * needs parsing by the caller, who should also handle text that is not numeric.
     */
    Observable<WrapperResponseEntity<String>> getAutoCancelPeriod();

    /**
     * 查询优惠券订单结果
     * @param orderId
     * @return
     */
    Observable<WrapperResponseEntity<String>> getPromotionResult(String orderId);
    /**
     * 查询是否有待生效或即将过期的优惠券
     * @return
     */
    Observable<WrapperResponseEntity<Boolean>> getByPendingOrExpire();

    /**
     * 查询优惠券活动列表
     * @param page
     * @param pageSize
     * @param storeIdEquals
     * @return
     */
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int pageSize, String storeIdEquals);

    /**
     * 查询优惠券活动详情
     */
    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id);

    /**
     * 查询券包活动详情
     */
    Observable<WrapperResponseEntity<CouponPackageActivityDetailsDTO>> getPackageCouponActivityDetail(String id);

    /**
     * 代金券分配
     * @param assignCoupon
     * @return
     */
    Observable<WrapperResponseEntity<String>> couponAssign(AssignCouponDTO assignCoupon);

    /**
     * 代金券验证
     * @param id
     * @param activityId
     * @param productId
     * @return
     */
    Observable<WrapperResponseEntity<String>> checkQualification(String id, String activityId, String productId);

    /**
     * 红包余额查询
     * @return
     */
    Observable<WrapperResponseEntity<BigDecimal>> getRedPacketBalance();

    /**
     * 查询红包流水
     * @return
     */
    Observable<WrapperResponseEntity<PageResultRedPacketHstDTO>> queryRedPacketHst(Integer pageNo, Integer pageSize, String keyword);

    /**
     * 查询积分流水
     * @return
     */
    Observable<WrapperResponseEntity<PageResultScoreHstDTO>> queryHst(Integer pageNo, Integer pageSize, String keyword);

    /**
     * 查询礼品卡历史记录
     *
     * @return
     */
    Observable<WrapperResponseEntity<PageRecords<GiftCardHistoryBean>>> queryGiftCardHistory(String id, int pageNo);

    /**
     * 查询开红包初始化信息
     * @return
     */
    Observable<WrapperResponseEntity<CheckCanJoinRedPacketResponse>> checkCanJoinRedPacketActivity(RedPacketBusiness business);

    /**
     * 开红包
     * @return
     */
    Observable<WrapperResponseEntity<BigDecimal>> openRedPacket(String activityNo);

    /**
     * 获取我的优惠券页面数量
     */
    Observable<WrapperResponseEntity<Integer>> getMbrUnUseCouponCount();

    /**
     * 标记优惠券已查看
     */
    Observable<WrapperResponseEntity<String>> couponVisited(List<String> id);

    /**
     * 根据ID查询门店信息
     */
    Observable<WrapperResponseEntity<StoreDTO>> getStoreDetailById(String id);
    /**
     * 查询预售活动详情
     */
    Observable<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>> getAdvanceSellById(String advanceId, String productId);

    /**
     * 预售订单支付签名
     */
    Observable<WrapperResponseEntity<String>> getAdvanceSellPaySign(PayOrderDTO payOrder);


    /**
     * 新会员资格验证
     */
    Observable<WrapperResponseEntity<String>> newMbrCheckQualification(String activityId, String count, String productId, String storeId);
    /**
     * 获取礼卡支付签名
     */
    Observable<WrapperResponseEntity<String>> getGiftCardPaySign(GetGiftCardPaySignRequest request);

    /**
     * 分享红包
     */
    Observable<WrapperResponseEntity<String>> shareRedPacket(String applicationId);
    /**
     * 查询外卖订单状态
     */
    Observable<WrapperResponseEntity<QueryExpressOrderStatusResponse>> queryExpressOrderStatus(String orderId);

    /**
     * 查询是否有即将过期的未使用优惠券
     * @return
     */
    Observable<WrapperResponseEntity<Boolean>> getUnUseExpireCouponCount();

    /**
     * 获取弹窗
     *
     * @param businessId
     */
    Observable<WrapperResponseEntity<GetPopResponse>> getPop(Integer businessId);

    /**
     * 弹窗回调
     *
     * @param applicationId
     */
    Observable<WrapperResponseEntity<Object>> popCallback(String applicationId);

    /**
     * 搜索优惠券
     */
    Observable<WrapperResponseEntity<PageResultCouponDTO>> couponQuery(int page, int pageSize, String statusEquals, String memberMobileEquals, String orderField, String orderDirection, String memberIdEquals, List<String> functionEquals,boolean searchCount);

    /**
     * 团购秒杀
     */
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page, int pageSize, List<String> stateIn, String beginTime, String endTime, String storeIdEquals, String orderField, String orderDirection);

    /**
     * 查询新会员活动
     */
    Observable<WrapperResponseEntity<List<NewMbrActivityDTO>>> getNewMbrActivity(String applicationId);

    /**
     * 查询会员等级
     */
    Observable<WrapperResponseEntity<MemberGradeDTO>> getGradeById(String id);

    /**
     * 根据优惠券id获取团购明细
     */
    Observable<WrapperResponseEntity<GrabActivityStoreProductDTO>> getGrabActivityStoreProduct(String activityId, String productId, String storeId);

    /**
     * 获取拍照分享图片
     */
    Observable<WrapperResponseEntity<SharePictureDTO>> getSharePictureByModelType(String modelType);

    /**
     * 通过wxcode换取微信用户相关信息
     *
     * @param code 微信code码
     * @return
     */
    Observable<WXToken> getWXToken(String appId, String appSecret, String code);

    /**
     * 查询广告位
     */
    Observable<WrapperResponseEntity<List<AdsenseListDTO>>> queryAdsense(String applicationId);
    /**
     * 查询会员活动列表
     */
    Observable<WrapperResponseEntity<List<AwardsActivityBean>>> memberActivityList(String activityId);

    /**
     * 查询代金券
     */
    Observable<WrapperResponseEntity<ArrayList<CouponBean>>> memberRewardList(String mobile);

    /**
     * 抽奖
     */
    Observable<WrapperResponseEntity<RaffleRecordDTO>> DrawLottery(DrawLotteryBean raffleRecord);

    /**
     * 根据id查询抽奖明细
     */
    Observable<WrapperResponseEntity<RaffleActivityDTO>> queryDrawLottery(String id);

    /**
     * 添加抽奖信息
     */
    Observable<WrapperResponseEntity<String>> createDrawLottery(InsertDrawLottery currentDraw);

    /**
     * 兑奖
     */
    Observable<WrapperResponseEntity<String>> cashLottery(CashLotteryBean cashLotteryBean);

    /**
     * 查询购物车中商品数量
     */
    Observable<WrapperResponseEntity<Integer>> getShoppingCartProductsCount();

    /**
     * 查询拆券信息
     */
    Observable<WrapperResponseEntity<List<CalculateCardResponseDTO>>> calculateCard(CalculateCardRequestDTO request);

    /**
     * 领取外卖优惠券
     * 外卖优惠券是单独的接口
     *
     * @return 优惠券列表
     */
    Observable<WrapperResponseEntity<List<CouponActivityDTO>>> getDlyCouponActivities(String applicationId);

    /**
     * 计算可用优惠券
     */
    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCouponsDTO(CalcUsableCouponsDTO request);
    /**
     * 计算订单优惠
     */
    Observable<WrapperResponseEntity<CashDiscountResult>> calcDiscount(CalcOrderDiscountRequest request);

    /**
     * 计算积分抵扣
     *
     * @return
     */
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice);
    /**
     * 修改会员手机号
     */
    Observable<WrapperResponseEntity<String>> updateMemberMobile(@Body MemberLoginRequest req);

    /**
     * Holds the coupon receive date as a String, and the signature fixes no format. The writer and
     * every reader have to agree on one format.
     */
    String getReceiveCouponDate();

    /**
     * Counterpart of getReceiveCouponDate and takes the same String type, so a value read there
     * can be written back unchanged.
     */
    void setReceiveCouponDate(String receiveCounpondate);

    /**
     * Returns a List of HomeFunctionImageDTO, the same element type that getHomeFunctionImage
     * emits. A fetched list can therefore be unwrapped and handed to saveButtomMenu directly.
     */
    List<HomeFunctionImageDTO> getButtomMenu();

    /**
     * Takes the whole menu list in one call. The interface has no method for adding or removing
     * single entries.
     */
    void saveButtomMenu(List<HomeFunctionImageDTO> buttomMenu);

    /**
     * Stores the advertisement id as a plain String.
     */
    void setAdvertisementId(String advertisementId);

    /**
     * Returns the String id, which callers should allow to be null before anything has been set.
     */
    String getAdvertisementId();

    /**
     * Saves the whole LocalShoppingCar object in one call. No method here edits single items, so
     * changing one item means passing a whole LocalShoppingCar again.
     */
    void saveLocalShoppingCar(LocalShoppingCar localShoppingCar);

    /**
     * Returns a LocalShoppingCar reference, so callers should check for null before reading items
     * from it.
     */
    LocalShoppingCar getLocalShoppingCar();

    /**
     * Returns a primitive boolean, using a get prefix rather than is. It has no null state, so the
     * implementation must pick a default.
     */
    boolean getViewNotification();

    /**
     * Takes no argument, so it can only record one fixed state. No method in this interface
     * accepts a value for it, so through this contract the state cannot be turned back.
     */
    void saveViewNotification();

    /**
     * Exchanges a WeChat code for a WXAccessTokenResponse. Like getWxUserInfo and getWXToken, the
     * result is not wrapped in WrapperResponseEntity, so callers read the bare response type
     * instead of unwrapping it.
     */
    Observable<WXAccessTokenResponse> getWxAccessToken(String WXCode);

    /**
     * Takes an access token and an openid as separate Strings. In WeChat's OAuth flow both come
     * from the token exchange, so getWxAccessToken has to finish first, and its values are passed
     * here in this order.
     */
    Observable<WXUserInfoResponse> getWxUserInfo(String access_token, String openid);

    /**
     * 外卖活动
     *
     * @param businessId
     * @return
     */
    Observable<WrapperResponseEntity<QueryDeliveryActivitiesResponse>> queryDeliveryActivities(String businessId);

    /**
     * 查询外卖商品
     *
     * @param categoryId
     * @return
     */
    Observable<WrapperResponseEntity<ArrayList<DeliveryProductBean>>> queryDeliveryProducts(String categoryId, String storeCode);

    /**
     * 查询优惠券中心页面展示
     *
     * @param applicationId
     * @return
     */
    Observable<WrapperResponseEntity<QueryCouponCenterListResponse>> queryCouponCenterList(String applicationId);

    /**
     * 本地搜索记录
     *
     * @param keyWord
     */
    void saveSearchKeyWord(String keyWord);

    /**
     * 获取搜索记录
     *
     * @return
     */
    LocalSearchKeyWord getSearchKeyWord();

    /**
     * 清空本地搜索记录
     */
    void clearSearchKeyWord();

    /**
     * 按名称搜索外卖商品
     *
     * @return
     */
    Observable<WrapperResponseEntity<SearchProductResponse>> queryDeliveryGoodsByName(String storeId, String productName);

    /**
     * 查询礼卡面额
     *
     * @return
     */
    Observable<WrapperResponseEntity<ArrayList<GiftCardMoneyBean>>> queryGiftCardMoney();

    /**
     * 查询购物车商品列表
     *
     * @param locationNo
     * @return
     */
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartResponse>> queryDeliveryShoppingCart(String locationNo);

    /**
     * 查询购物车商品列表
     *
     * @param locationNo
     * @return
     */
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartV2Response>> queryDeliveryShoppingCartV2(String locationNo);

    /**
     * 购物车新增商品
     *
     * @return
     */
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request);

    /**
     * 购物车更新商品
     *
     * @return
     */
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> updateGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request);

    /**
     * 保存外卖的默认地址
     *
     * @param deliveryAddressListDto
     */
    void saveExpressAddressDTO(DeliveryAddressListDTO deliveryAddressListDto);

    /**
     * 获取外卖默认地址
     *
     * @return
     */
    DeliveryAddressListDTO getExpressAddressDTO();

    /**
     * 保存外卖默认店铺
     *
     * @param store
     */
    void saveExpressStoreDTO(StoreDTO store);

    /**
     * 获取外卖默认店铺
     *
     * @return
     */
    StoreDTO getExpressStoreDTO();

    /**
     * 礼卡详情
     *
     * @param id
     * @return
     */
    Observable<WrapperResponseEntity<QueryGiftCardDetailResponse>> queryGiftCardDetail(String id);

    /**
     * 赠送礼卡
     *
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<Object>> giveawayGiftCard(GiveawayGiftCardRequest request);

    /**
     * 查询骑手位置
     *
     * @param orderId
     * @return
     */
    Observable<WrapperResponseEntity<QueryRiderLocationResponse>> queryRiderLocation(String orderId, String storeId);

    /**
     * 保存配送费信息
     *
     * @param distributionFee
     */
    void saveDistributionFeeDTO(DistributionFeeDTO distributionFee);

    /**
     * 获取配送费信息
     *
     * @return
     */
    DistributionFeeDTO getDistributionFeeDTO();

    /**
     * 查询骑手配送位置
     *
     * @param orderId
     * @return
     */
    Observable<WrapperResponseEntity<DeliveryRideLocationiDTO>> getRideLocation(String orderId);

    /**
     * 提交工单
     * @param insertFeedback
     * @return
     */
    Observable<WrapperResponseEntity<String>> createFeedBack(InsertFeedbackDTO insertFeedback);

    /**
     * 判断是否可送达
     *
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<CheckDeliveryAbilityResponse>> checkDeliveryAbility(CheckDeliveryAbilityRequest request);

    /**
     * 获取新会员券
     *
     * @return
     */
    Observable<WrapperResponseEntity<RegisterCouponBean>> getNewRegisterCoupon();

    /**
     * 保存店铺本地
     *
     * @param store
     */
    void saveMartStore(StoreDTO store);

    /**
     * 获取店铺本地
     *
     * @return
     */
    StoreDTO getMartStore();

    /**
     * 查询可用门店
     *
     * @param request
     * @return
     */
    Observable<WrapperResponseEntity<String>> getAvailableStore(GetAvailableStoreRequest request);

    /**
     * Takes the same GetAvailableStoreRequest as getAvailableStore but yields an ArrayList of
     * Strings instead of a single String, so one request object can drive either call.
     */
    Observable<WrapperResponseEntity<ArrayList<String>>> getAvailableStoreList(GetAvailableStoreRequest request);

    /**
     * Takes a String businessId and yields an ArrayList of RechargeRecommendProductBean. Callers
     * that index into the list should check its size first.
     */
    Observable<WrapperResponseEntity<ArrayList<RechargeRecommendProductBean>>> getRechargeRecommendProduct(String businessId);

    /**
     * 查询配置项
     *
     * @return
     */
    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    /**
     * Takes the same List<OptionsDTO> that queryOptions emits, so a server result can be unwrapped
     * and passed here without conversion.
     */
    void saveOptions(List<OptionsDTO> options);

    /**
     * Returns a plain List rather than an Observable. The caller gets the value on its own thread
     * and cannot subscribe for updates.
     */
    List<OptionsDTO> getOptionsList();

    /**
     * 验证手机号修改手机号
     *
     * @return
     */
    Observable<WrapperResponseEntity<ValidateTransferOutMobileResponse>> validateTransferOutMobile(VerifyPhoneRequest request);

    /**
     * 配置首页位置数据
     */
    Observable<WrapperResponseEntity<ArrayList<HomeBottomTitleBean>>> queryTab(String storeId, int type);

    /**
     * 首页商品查询
     */
    Observable<WrapperResponseEntity<HomeQueryGoodsBean>> homeQuery(int cursor, int pageSize, String storeId, String tabId);

    /**
     * Stores a coupon name as a single String, so saving a new name leaves only that name readable
     * through getCouponName's signature.
     */
    void saveCouponName(String couponName);

    /**
     * Returns a String reference, which callers should allow to be null before any name has been
     * saved.
     */
    String getCouponName();

    /**
     * 提交活动订单
     *
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createActivityOrderBill(InsertMealOrderDTO insertMealOrder);

    /**
     *  提交外卖限购订单
     * @param insertMealOrder
     * @return
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createDeliveryLimitOrder(InsertMealOrderDTO insertMealOrder);

    /**
     * 查询外卖活动产品
     *
     * @param storeId
     * @return
     */
    Observable<WrapperResponseEntity<EnjoyProductBean>> queryIntroduceProducts(int cursor, int pageSize, String storeId);

    /**
     * 查询手机号最后修改时间
     *
     */
    Observable<WrapperResponseEntity<UpdateMobileTimeBean>> getLastUpdateMobileTime();

    /**
     * 首页banner
     *
     */
    Observable<WrapperResponseEntity<List<BannerDTO>>> queryBanner(String bannerType, String storeId);

    /**
     * 商品购物车批量新增同步接口
     *
     * @return
     */
    Observable<WrapperResponseEntity<String>> shoppingCarSync(InsertProductShoppingItemDTO productShoppingItemDTO);

    /**
     * 商品加入购物车
     */
    Observable<WrapperResponseEntity<String>> shoppingCarAdd(InsertProductShoppingItemDTO productShoppingItemDTO);

    /**
     * 按商品ID删除商品购物车
     */
    Observable<WrapperResponseEntity<String>> shoppingCarRemoveByProductIds(String productIds);

    /**餐饮购物车获取*/
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> cateringsShoppingCartGet(String businessId);

    /**商品购物车获取*/
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> shoppingCarGet(String businessId);

    /**
     * 提交退款
     *
     * @return
     */
    Observable<WrapperResponseEntity<String>> submitRefund(InsertRefundDTO insertRefund);

    /**
     * 提交商品评价
     *
     * @return
     */
    Observable<WrapperResponseEntity<String>> submitComment(List<InsertProductCommentDTO> InsertProductComment);

    /**
     * Takes no argument and yields a String, unlike getBalance, which needs a mobile number. The
     * balance arrives as text, so any arithmetic needs parsing, for example into BigDecimal, the
     * type getRedPacketBalance already returns.
     */
    Observable<WrapperResponseEntity<String>> getMbrBalance();

    /**
     * Yields WrapperResponseEntity<Object>, so the payload has no compile-time type. Callers that
     * want fields from it must cast.
     */
    Observable<WrapperResponseEntity<Object>> mergeMember(MergeMemberRequest request);

    /**
     * Sends a BindJPushRequest and yields an untyped Object payload. Callers get no typed fields
     * back from this call.
     */
    Observable<WrapperResponseEntity<Object>> bindJPush(BindJPushRequest request);

    /**
     * Yields a MemberLoginResponse, the same type login returns, so a successful result can be
     * passed straight to saveUser.
     */
    Observable<WrapperResponseEntity<MemberLoginResponse>> bindPhoneNum(BindPhoneNumRequest request);

    /**
     * Shares VerifyPhoneRequest with validateTransferOutMobile. This method yields only an Object
     * payload, where that method yields a ValidateTransferOutMobileResponse.
     */
    Observable<WrapperResponseEntity<Object>> verifyPhone(VerifyPhoneRequest request);

    /**外卖进度时间轴*/
    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderId);

    /**
     * 查询优惠券订单列表
     */
    Observable<WrapperResponseEntity<CouponOrdersResponse>> getCouponOrderList(CouponOrderListRequest request);

    /**根据订单发货id获取发货详情*/
    Observable<WrapperResponseEntity<OrderShipDetailsDTO>> getOrderShipDetails(String trackingCom, String trackingNumber);

    /**提交积分订单*/
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderScoreBill(InsertMealOrderDTO orderMowDto);
    /**提交团购订单*/
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createSpellGroupOrderBill(InsertMealOrderDTO orderMowDto);

    /**提交预售订单*/
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createAdvanceOrder(InsertMealOrderDTO orderDto);

    /**
     * Yields only a String payload. getGiftCardPaySign and getGiftCardPayRound take their own
     * request objects rather than this result.
     */
    Observable<WrapperResponseEntity<String>> createGiftCardOrder(CreateGiftCardOrderRequest request);

    /**
     * Creates a gift card refund order and yields an untyped Object payload, so callers get no
     * typed fields back.
     */
    Observable<WrapperResponseEntity<Object>> createGiftCardRefundOrder(CreateGiftCardRefundOrderRequest request);

    /**
     * Takes no argument, so the styles returned cannot be filtered by anything the caller passes.
     */
    Observable<WrapperResponseEntity<QueryGiftCardStyleResponse>> queryGiftCardStyle();

    /**
     * Takes its own GetGiftCardPayRoundRequest type, separate from GetPayRoundRequest, which
     * getOrderStatusById uses. The two request types cannot be swapped.
     */
    Observable<WrapperResponseEntity<GetGiftCardPayRoundResponse>> getGiftCardPayRound(GetGiftCardPayRoundRequest request);

    /**
     * Queries offline orders through a single request object, unlike queryOrderBillList and its
     * siblings, which take positional paging and filter parameters.
     */
    Observable<WrapperResponseEntity<QueryOfflineOrdersResponse>> queryOfflineOrders(QueryOfflineOrdersRequest request);

    /**
     * A no-argument query for the new member popup. The separate putNewMbrPopupShowTime and
     * getNewMbrPopupShowTime pair holds the show time, and this call neither takes nor returns
     * that value.
     */
    Observable<WrapperResponseEntity<QueryNewMbrPopUpResponse>> queryNewMbrPopUp();


}
