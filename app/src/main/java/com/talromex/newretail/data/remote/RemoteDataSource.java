/*
 * Declares how the app reaches its server, with one method per remote operation. The operations
 * cover store and product lookup, member sign-in and profile, addresses, carts, orders, refunds,
 * payment signatures, coupons, red packets, gift cards, delivery tracking and WeChat sign-in.
 * Every method except getWXToken, getWxAccessToken, getWxUserInfo and uploadAttachment returns an
 * RxJava 1 Observable of WrapperResponseEntity around its payload type, so callers subscribe and
 * unwrap in one uniform way. Those three WeChat calls emit their response types bare.
 * uploadAttachment returns a retrofit2 Call that the caller runs itself. The interface has no
 * fields and imposes no call order.
 */
package com.talromex.newretail.data.remote;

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
 * Implementations must supply every method. Two names are overloaded and told apart only by their
 * number of arguments. getHotProduct takes either a lone storeId and returns a List, or six paging
 * and filter arguments and returns a PageResultStoreProductDTO. queryStoreList takes either a lone
 * filter and returns an AllStoreDTO, or six arguments and returns a PageResultStoreDTO. Most
 * parameters are plain Strings, so argument order is the only guard against mix-ups. For example,
 * getWXToken expects grantType first while getWxAccessToken expects it last, and both compile with
 * Strings in any order.
 */
public interface RemoteDataSource {

    //START---API---START

    //行业
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> productCategoryQuery();

    //产品查询
    Observable<WrapperResponseEntity<HomeQueryGoodsBean>> homeQuery(int pageNum,      //当前页
                                                                    int pageSize,    //每页大小
                                                                    String productCategoryId,   //行业
                                                                    String filter);   //筛选值

    /**
     * Takes the store id as a String and yields the same greendao StoreDTO type that
     * queryOftenStore and getDummyStore return, so one piece of code can handle all three results.
     * Other calls type store ids differently: visitStore wants a Long, getPop an Integer, and the
     * team-buying calls Long values. An id kept as a String here has to be converted before those
     * calls, e.g. "42" becomes 42L through Long.valueOf.
     */
    Observable<WrapperResponseEntity<StoreDTO>> getStoreDetailById(String storeId);   //门店id

    /**
     * Takes no member or store argument, so nothing the caller passes here decides whose addresses
     * come back. Its elements share the DeliveryAddressListDTO type with getDefaultAddress, so one
     * item type serves both the full list and the single default. The payload is declared as
     * java.util.List rather than the ArrayList some other queries here use, so callers get only
     * List operations unless they cast.
     */
    Observable<WrapperResponseEntity<List<DeliveryAddressListDTO>>> deliveryAddressQuery();

    //默认收货地址
    Observable<WrapperResponseEntity<DeliveryAddressListDTO>> getDefaultAddress();

    /**
     * Edits an existing address from an UpdateDeliveryAddressDTO, a type distinct from the create
     * DTO below, so the compiler keeps the two kinds of request apart. The payload is only a
     * String and no DeliveryAddressListDTO comes back. A screen that shows the list has to call
     * deliveryAddressQuery or getDefaultAddress again to reflect the edit.
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressUpdate(UpdateDeliveryAddressDTO updateDeliveryAddress);

    /**
     * Creates an address from an InsertDeliveryAddressDTO. As with the update, the result is typed
     * String rather than DeliveryAddressListDTO. A full view of the new address, in the same shape
     * as the existing ones, comes only from a later deliveryAddressQuery.
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressCreate(InsertDeliveryAddressDTO insertDeliveryAddress);

    /**
     * Deletes by one String id with no DTO, so the caller needs an id taken from an earlier
     * address query. The String payload is all that returns. The remaining list has to be fetched
     * again if it is on screen.
     */
    Observable<WrapperResponseEntity<String>> deliveryAddressRemoveById(String id);

    /**
     * Uses its own RefreshTokenRequest and RefreshTokenResponse types, separate from login,
     * bindPhoneNum and loginByWX. No MemberLoginRequest is involved, so the credentials that login
     * takes do not pass through this call. Only the refresh request object decides what is
     * renewed.
     */
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest request);

    /**
     * Sends a MemberLoginRequest and yields a MemberLoginResponse. The same request type also
     * feeds updateMemberMobile, and the same response type also comes back from bindPhoneNum, so
     * code that stores a login result can treat login and bindPhoneNum alike. loginByWX instead
     * yields a WXLoginResponse and needs handling of its own.
     */
    Observable<WrapperResponseEntity<MemberLoginResponse>> login(MemberLoginRequest memberLoginRequest);

    /**
     * Reuses MemberLoginRequest, the login input type, but returns only a String rather than a
     * MemberLoginResponse, so no fresh login result comes back from it. The phone checks
     * verifyPhone and validateTransferOutMobile take a VerifyPhoneRequest instead. A request built
     * for them cannot be passed here.
     */
    Observable<WrapperResponseEntity<String>> updateMemberMobile(MemberLoginRequest memberLoginRequest);

    /**
     * Takes a BindPhoneNumRequest yet answers with a MemberLoginResponse, the type login returns.
     * Binding a phone number therefore hands back the same shape of result as signing in, and the
     * same handling can consume it.
     */
    Observable<WrapperResponseEntity<MemberLoginResponse>> bindPhoneNum(BindPhoneNumRequest request);

    /**
     * Takes no argument and no token, so nothing passed here chooses which session ends. The
     * String payload is all that comes back. This declaration holds no local state, so any login
     * data the app keeps elsewhere is outside its reach.
     */
    Observable<WrapperResponseEntity<String>> logout();

    //修改会员信息
    Observable<WrapperResponseEntity<String>> updateMember(UpdateMemberDTO updateMemberDTO);

    //会员等级
    Observable<WrapperResponseEntity<MemberGradeDTO>> getGradeById(String id);

    //签到
    Observable<WrapperResponseEntity<MemberSigninDTO>> getSign();

    //手机号验证
    Observable<WrapperResponseEntity<Object>> verifyPhone(VerifyPhoneRequest request);

    //校验转出手机号
    Observable<WrapperResponseEntity<ValidateTransferOutMobileResponse>> validateTransferOutMobile(VerifyPhoneRequest request);

    //合并会员
    Observable<WrapperResponseEntity<Object>> mergeMember(MergeMemberRequest request);

    //团购自提下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertMealOrderDTO insertMealOrder);

    //餐饮下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createMealOrderBill(InsertMealOrderDTO insertMealOrder);

    //秒杀活动下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createActivityOrderBill(InsertMealOrderDTO insertMealOrder);

    //预售下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createAdvanceOrder(InsertMealOrderDTO insertMealOrder);

    //优惠券购买下单
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> createCouponOrder(String externalCouponActivityId,
                                                                        String couponActivityId,
                                                                        String storeId);

    //团购快递配送下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createSpellGroupOrderBill(InsertMealOrderDTO insertMealOrder);

    //积分商品兑换
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderScoreBill(InsertMealOrderDTO insertMealOrder);

    //余额充值下单
    Observable<WrapperResponseEntity<RechargeOrderDTO>> createRechargeOrder(InsertRechargeOrderDTO insertRechargeOrder);

    //充值订单详情
    Observable<WrapperResponseEntity<RechargeOrderDTO>> getRechargeOrderById(String id);

    //外送活动下单
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createDeliveryLimitOrder(InsertMealOrderDTO insertMealOrder);

    //锁定订单
    Observable<WrapperResponseEntity<String>> orderLock(OrderLockDTO orderLockDTO);

    /**
     * Returns a list of OrderStatusCountDTO from one request. queryPendingOrderCount, by contrast,
     * yields a single Integer. Neither takes a filter, so the caller cannot narrow which business
     * types are counted through these signatures.
     */
    Observable<WrapperResponseEntity<List<OrderStatusCountDTO>>> getOrderStatusCount();

    //待支付的订单数量
    Observable<WrapperResponseEntity<Integer>> queryPendingOrderCount();

    //团购订单列表
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page,
                                                                                 Integer pageSize,
                                                                                 String orderField,
                                                                                 String orderDirection,
                                                                                 List<String> orderStatusList,
                                                                                 String businessEquals,
                                                                                 String type);

    //团购历史订单列表
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryHisOrderBillList(Integer page,
                                                                                 Integer pageSize,
                                                                                 String orderField,
                                                                                 String orderDirection,
                                                                                 List<String> orderStatusList,
                                                                                 String businessEquals,
                                                                                 String type);
    //团购范围订单列表
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryScopeOrderBillList(Integer page,
                                                                               Integer pageSize,
                                                                               String orderField,
                                                                               String orderDirection,
                                                                               List<String> orderStatusList,
                                                                               String businessEquals,
                                                                               String type);

    //优惠券订单列表
    Observable<WrapperResponseEntity<CouponOrdersResponse>> getCouponOrderList(CouponOrderListRequest request);

    //团购订单列表搜索
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> searchQueryOrderBillList(Integer page,
                                                                                 Integer pageSize,
                                                                                 String orderField,
                                                                                 String orderDirection,
                                                                                 List<String> orderStatusList,
                                                                                 String businessEquals);

    //团购订单详情
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String id);

    //餐饮订单详情
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String id);

    /**
     * Confirms an order by its String id, the same id type that queryOrderBillDetail,
     * queryMealOrderBillDetail and cancelOrderBill take. Only a String comes back, not an
     * OrderDetailsDTO, so the order's new state is seen only by querying its detail again.
     */
    Observable<WrapperResponseEntity<String>> confirmOrderBill(String id);

    /**
     * Cancels an order by String id and returns a String. Coupon orders go through separate
     * methods such as cancelCouponOrder and refundCouponOrderNew, which also take a bare String
     * id. Picking the wrong one of these methods for an id still compiles. The updated order is
     * not returned, so it must be re-read through a detail query.
     */
    Observable<WrapperResponseEntity<String>> cancelOrderBill(String id);

    //余额充值记录
    Observable<WrapperResponseEntity<PageResultScoreHstDTO>> queryHst(Integer pageNum,
                                                                      Integer pageSize,
                                                                      String filter);

    //红包记录
    Observable<WrapperResponseEntity<PageResultRedPacketHstDTO>> queryRedPacketHst(Integer pageNum,
                                                                                   Integer pageSize,
                                                                                   String filter);

    // 商品评论相关Api
    Observable<WrapperResponseEntity<String>> submitComment(List<InsertProductCommentDTO> insertProductComments);

    /**
     * Every filter, commentType included, is a String, and the paging values are boxed. Any of them
     * can therefore be passed as null, unlike the int pages of getReturnOrderList.
     */
    Observable<WrapperResponseEntity<PageResultProductCommentDTO>> queryProductComments(Integer page,
                                                                         Integer pageSize,
                                                                         String productId,
                                                                         String memberId,
                                                                         String searchCount,
                                                                         String orderField,
                                                                         String orderDirection,
                                                                         String commentType);

    //餐饮商品菜单
    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business);

    //餐饮商品详情
    Observable<WrapperResponseEntity<DetailsMealDTO>> getMealProductDetails(String storeId, String productId);

    //******************购物车类 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******************

    //查询购物车商品数量
    Observable<WrapperResponseEntity<Integer>> getShoppingCartProductsCount();

    //原有购物车相关api
    //查询购物车
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> cateringsShoppingCartGet(String storeId);

    //添加到购物车
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartCreate(InsertMealShoppingItemDTO insertMealShoppingItemDTO);

    //同步购物车
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartSync(InsertMealShoppingItemDTO insertMealShoppingItemDTO);

    //修改购物车数量
    Observable<WrapperResponseEntity<String>> cateringShoppingCarUpdate(UpdateMealShoppingItemCountDTO updateMealShoppingItemCountDTO);

    //删除购物车单个商品
    Observable<WrapperResponseEntity<String>> cateringShoppingCarRemove(String id);

    //新的购物车相关api
    //查询购物车
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> shoppingCarGet(String storeId);

    //添加到购物车
    Observable<WrapperResponseEntity<String>> shoppingCarAdd(InsertProductShoppingItemDTO insertProductShoppingItemDTO);

    //同步购物车
    Observable<WrapperResponseEntity<String>> shoppingCarSync(InsertProductShoppingItemDTO insertProductShoppingItemDTO);

    //删除购物车单个商品  多个商品以逗号分隔
    Observable<WrapperResponseEntity<String>> shoppingCarRemoveByProductIds(String productIds);

    //按商品id删除购物车商品
    Observable<WrapperResponseEntity<Object>> removeShoppingCartItemByProductIds(String productIds);

    //******************购物车类 ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑******************

    //团购商品优惠券
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int pageNum,      //当前页
                                                                                                            int pageSize,    //每页大小
                                                                                                            String filter);   //筛选值


    //团购优惠券详情
    Observable<WrapperResponseEntity<CouponPackageActivityDetailsDTO>> getPackageCouponActivityDetail(String couponActivityId);   //套餐优惠券的id

    /**
     * Shares its String parameter type with getPackageCouponActivityDetail but returns
     * CouponActivityDTO instead of CouponPackageActivityDetailsDTO. The type the subscriber
     * expects therefore decides which of the two is meant. CouponActivityDTO is also the element
     * type of getDlyCouponActivities, so one item type covers both a single detail and a list.
     */
    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String couponActivityId);   //团购优惠券的id

    //领券中心
    Observable<WrapperResponseEntity<QueryCouponCenterListResponse>> queryCouponCenterList(String storeId);

    /**
     * Types the store id as a boxed Long, unlike the String store ids used almost everywhere else
     * here. A String id must be parsed first: Long.valueOf("1024") gives 1024L, while a
     * non-numeric id throws NumberFormatException in the caller before anything is sent. Because
     * the parameter is boxed, a null argument also compiles. A String payload is the only reply.
     */
    Observable<WrapperResponseEntity<String>> visitStore(Long storeId);

    //********************广告位相关api********************
    //广告位查询
    Observable<WrapperResponseEntity<List<AdsenseListDTO>>> queryAdsense(String adsenseType);



    //********************抽奖相关********************

    Observable<WrapperResponseEntity<RaffleActivityDTO>> queryDrawLottery(String shoppingActivityId);
    //抽奖
    Observable<WrapperResponseEntity<RaffleRecordDTO>> DrawLottery(DrawLotteryBean drawLotteryBean);
    //领取奖品
    Observable<WrapperResponseEntity<String>> cashLottery(CashLotteryBean cashLotteryBean);
    //创建抽奖
    Observable<WrapperResponseEntity<String>> createDrawLottery(InsertDrawLottery insertDrawLottery);



    //********************新会员相关********************
    //新会员报名状态判断
    Observable<WrapperResponseEntity<String>> newMbrCheckQualification(String activityId,
                                                                       String count,
                                                                       String productId,
                                                                       String storeId);
    //优惠券领取
    Observable<WrapperResponseEntity<RegisterCouponBean>> getNewRegisterCoupon();

    //新会员弹窗
    Observable<WrapperResponseEntity<QueryNewMbrPopUpResponse>> queryNewMbrPopUp();

    //军人验证
    Observable<WrapperResponseEntity<String>> checkQualification(String id,
                                                                       String activityId,
                                                                       String productId);
    //******************更新 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******************
    Observable<WrapperResponseEntity<AppVersionDTO>> version(String currentAppVersion,
                                                             String environment,
                                                             String productType);
    //******************余额充值 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******************

    //卡片预支付
    Observable<WrapperResponseEntity<String>> prepareCardPay(CardPayOrderDTO cardPayDTO);

    //银行卡支付
    Observable<WrapperResponseEntity<String>> orderCardPay(CardPayOrderDTO cardPayDTO);

    //卡片支付订单查询
    Observable<WrapperResponseEntity<PageResultCardDesHstDTO>> queryCardPay(int pageNo,
                                                                         int pageSize,
                                                                         String filter);

    //修改支付密码
    Observable<WrapperResponseEntity<String>> resetCardPassword(MemberResetPasswordDTO memberResetPasswordDTO);

    //付款码
    Observable<WrapperResponseEntity<PayCodeDTO>> getPayCode();

    //******************查询支付记录 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓******************
    //充值推荐商品
    Observable<WrapperResponseEntity<ArrayList<RechargeRecommendProductBean>>> getRechargeRecommendProduct(String storeId);


    //推荐充值金额
    Observable<WrapperResponseEntity<List<SelectRechargeMoneyDTO>>> queryRecharge(String storeId);

    //查询订单支付状态
    Observable<WrapperResponseEntity<OrderDetailsDTO>> getOrderStatusById(GetPayRoundRequest getPayRoundRequest);

    //获取订单支付签名
    Observable<WrapperResponseEntity<String>> getPaySign(PayOrderDTO payOrderDTO);

    //卡充值支付签名
    Observable<WrapperResponseEntity<String>> getRechargePaySign(PayOrderDTO payOrderDTO);

    //优惠券订单支付签名
    Observable<WrapperResponseEntity<String>> getCouponPaySign(PayOrderDTO payOrderDTO);

    //预售订单支付签名
    Observable<WrapperResponseEntity<String>> getAdvanceSellPaySign(PayOrderDTO payOrderDTO);

    //条件计算(优惠券+积分)
    Observable<WrapperResponseEntity<CashDiscountResult>> calcDiscount(CalcOrderDiscountRequest payOrderDTO);

    //积分抵扣规则
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore,
                                                                     BigDecimal orderScore,
                                                                     BigDecimal orderPrice);

    //计算可用优惠券
    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCouponsDTO(CalcUsableCouponsDTO payOrderDTO);

    //轮播图
    Observable<WrapperResponseEntity<List<BannerDTO>>> queryBanner(String bannerType,
                                                                   String storeId);

    //热卖商品
    Observable<WrapperResponseEntity<List<StoreProductDTO>>> getHotProduct(String storeId);

    //分页热卖商品
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getHotProduct(Integer pageNum,
                                                                               Integer pageSize,
                                                                               String filter,
                                                                               String goodsName,
                                                                               Boolean hotFlag,
                                                                               String storeId);
    //入驻商品
    Observable<WrapperResponseEntity<EnjoyProductBean>> queryIntroduceProducts(int cursor,
                                                                               int pageSize,
                                                                               String storeId);

    //查所有关键字
    Observable<WrapperResponseEntity<List<SearchKeywordDTO>>> querySearchKeyword();

    //发现店铺相关活动
    Observable<WrapperResponseEntity<List<ActivityDTO>>> queryStoreActivity(String storeId);

    //抢购活动查询
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page,
                                                                                   int pageSize,
                                                                                   List<String> stateIn,
                                                                                   String beginTime,
                                                                                   String endTime,
                                                                                   String storeIdEquals,
                                                                                   String orderField,
                                                                                   String orderDirection);

    //预售活动列表
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityQueryDTO>> queryAdvanceSellList(Integer page,
                                                                                                  Integer pageSize,
                                                                                                  Boolean enable,
                                                                                                  String status);

    //预售活动详情
    Observable<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>> getAdvanceSellById(String advanceId, String productId);

    //停车场物料商品
    Observable<WrapperResponseEntity<ParkingMaterialProductDTO>> getParkingMaterialProduct();

    //意见反馈
    Observable<WrapperResponseEntity<String>> createFeedBack(InsertFeedbackDTO insertFeedback);

    //活动店铺查询
    Observable<WrapperResponseEntity<List<ActivityStoreDTO>>> queryActivityStore(@Body StoreActivityQueryBean storeActivityQueryBean);

    //退款单插入
    Observable<WrapperResponseEntity<String>> submitRefund(InsertRefundDTO refund);

    //退款单分页查询
    Observable<WrapperResponseEntity<PageResultRefundDTO>> getReturnOrderList(int page,
                                                                              int pageSize,
                                                                              String orderId);

    //优惠券订单退款
    Observable<WrapperResponseEntity<Object>> cancelCouponOrder(String id);

    //优惠券详情
    Observable<WrapperResponseEntity<CouponOrderDetailResponse>> getCouponOrder(String id);

    /**
     * Returns CouponOrderResponseDTO, the same type createCouponOrder yields, so a freshly created
     * coupon order and one fetched later share a shape. getCouponOrder, given the same kind of
     * String id, returns CouponOrderDetailResponse instead. The result type a caller needs decides
     * which lookup it uses.
     */
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> getCouponOrderById(String id);

    //优惠券退款
    Observable<WrapperResponseEntity<String>> refundCouponOrder(CouponRefundDTO couponRefundDTO);

    //优惠券退款
    Observable<WrapperResponseEntity<String>> refundCouponOrderNew(String id);


    //查询退款详情
    Observable<WrapperResponseEntity<List<RefundDTO>>> getReturnOrder(String orderId);


    //查询一个月前是否有待支付的单
    Observable<WrapperResponseEntity<Boolean>> getByPendingOrExpire();

    //查询订单追踪里的快递单号和快递公司名称
    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String id);

    //快递订单状态
    Observable<WrapperResponseEntity<QueryExpressOrderStatusResponse>> queryExpressOrderStatus(String orderId);

    //查询会员码
    Observable<WrapperResponseEntity<MemberCodeDTO>> getMbrCode();

    //获取余额
    Observable<WrapperResponseEntity<String>> getBalance(String mbrId);


        //查询优惠券列表
    Observable<WrapperResponseEntity<PageResultCouponDTO>> couponQuery(int page,
                                                                   int pageSize,
                                                                   String statusEquals,
                                                                   String memberMobileEquals,
                                                                   String orderField,
                                                                   String orderDirection,
                                                                   String memberIdEquals,
                                                                   List<String> functionEquals,
                                                                   boolean searchCount);


    //领取优惠券
        Observable<WrapperResponseEntity<String>> couponAssign(AssignCouponDTO assignCouponDTO);


    //查询优惠券数量
    Observable<WrapperResponseEntity<Integer>> getMbrUnUseCouponCount();

    //标记优惠券已查看
    Observable<WrapperResponseEntity<String>> couponVisited(List<String> ids);

    //未使用的已过期的优惠券数量
    Observable<WrapperResponseEntity<Boolean>> getUnUseExpireCouponCount();

    //外送优惠券活动
    Observable<WrapperResponseEntity<List<CouponActivityDTO>>> getDlyCouponActivities(String storeId);


     //查询门店列表
     Observable<WrapperResponseEntity<PageResultStoreDTO>> queryStoreList(Integer pageNum,
                                                                           Integer pageSize,
                                                                           String filter,
                                                                           String storeGroupId,
                                                                           String inCurrentGroup,
                                                                           String name);
    //常用门店
    Observable<WrapperResponseEntity<StoreDTO>> queryOftenStore();

    //可用门店
    Observable<WrapperResponseEntity<String>> getAvailableStore(GetAvailableStoreRequest request);

    //可用门店列表
    Observable<WrapperResponseEntity<ArrayList<String>>> getAvailableStoreList(GetAvailableStoreRequest request);


    //红包

    /**是否新会员*/
    Observable<WrapperResponseEntity<Boolean>> isNewMbr();

    /**余额*/
    Observable<WrapperResponseEntity<String>> getMbrBalance();

    /*** 新会员活动列表*/
    Observable<WrapperResponseEntity<List<NewMbrActivityDTO>>> getNewMbrActivity(String storeId);

    /**查询会员红包*/
    Observable<WrapperResponseEntity<ArrayList<CouponBean>>> memberRewardList(String mbrId);

    /**会员参与的活动信息*/
    Observable<WrapperResponseEntity<List<AwardsActivityBean>>> memberActivityList(String mbrId);



    //开红包 生成优惠券
    Observable<WrapperResponseEntity<BigDecimal>> openRedPacket(String mbrId);

    //红包活动结果
    Observable<WrapperResponseEntity<String>> getPromotionResult(String mbrId);

    //红包是否可以领
    Observable<WrapperResponseEntity<CheckCanJoinRedPacketResponse>> checkCanJoinRedPacketActivity(RedPacketBusiness redPacketBusiness);


    //分享朋友圈
    Observable<WrapperResponseEntity<String>> shareRedPacket(String mbrId);

    //发现页面红包金额
    Observable<WrapperResponseEntity<BigDecimal>> getRedPacketBalance();


    //分享图片
    Observable<WrapperResponseEntity<SharePictureDTO>> getSharePictureByModelType(String modelType);

    //所有门店列表
    Observable<WrapperResponseEntity<AllStoreDTO>> queryStoreList(String filter);

    //上次修改手机号时间
    Observable<WrapperResponseEntity<UpdateMobileTimeBean>> getLastUpdateMobileTime();

    //按门店分组获取支持外送的新会员活动
    Observable<WrapperResponseEntity<QueryDeliveryActivitiesResponse>> queryDeliveryActivities(String storeId);

    //外送限时活动接口
    //查询外卖限时活动类目
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> queryDeliveryLimitCategory(String storeId);

    //外卖商品列表
    Observable<WrapperResponseEntity<ArrayList<DeliveryProductBean>>> queryDeliveryProducts(String categoryId, String storeCode);

    //根据限时活动id查询外卖商品列表
    Observable<WrapperResponseEntity<ArrayList<DeliveryLimitCateProductBean>>> queryDeliveryProductsByActivityId(String activityId, String storeCode);

    /*新版外送购物车接口 全部*/
    //查询外送购物车
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartResponse>> queryDeliveryShoppingCart(String storeId);

    //查询外送购物车V2
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartV2Response>> queryDeliveryShoppingCartV2(String storeId);

    //添加商品至配送购物车
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request);

    //更新商品至配送购物车
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> updateGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request);

    /**
     * This searches by name within one store. storeId and productName are both Strings, in that
     * order, so swapping them still compiles.
     */
    Observable<WrapperResponseEntity<SearchProductResponse>> queryDeliveryGoodsByName(String storeId,
                                                                                      String productName);

    //卡金额计算
    Observable<WrapperResponseEntity<List<CalculateCardResponseDTO>>> calculateCard(CalculateCardRequestDTO calculateCardRequestDTO);

    //外卖骑手定位接口
    Observable<WrapperResponseEntity<DeliveryRideLocationiDTO>> getRideLocation(String ppOrderId);

    //自动取消时长
    Observable<WrapperResponseEntity<String>> getAutoCancelPeriod();

    //查询配送费
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistribution(String id, int distance);

    //配送费
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistributionFee();

    //配送能力校验
    Observable<WrapperResponseEntity<CheckDeliveryAbilityResponse>> checkDeliveryAbility(CheckDeliveryAbilityRequest request);

    //查询虚拟门店
    Observable<WrapperResponseEntity<StoreDTO>> getDummyStore();

    /*外送团购相关接口*/
    Observable<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>> getProductSpellingGroup(Long storeId,
                                                                                          Long productId,
                                                                                          Long teamBuyingId);

    //取团购商品
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId,
                                                                                 Long teambuyingId);

    //获取团购商品优惠券数据
    Observable<WrapperResponseEntity<TeamBuyingDetailsDTO>> getSpellGroupProductDetail(String id,
                                                                                        Long teamLeaderRecordId,
                                                                                        Long storeId);

    /**
     * Takes the team id as a String, while getProductSpellingGroup and getSpellGroupProduct take
     * Long ids. A Long held from those calls converts with String.valueOf, e.g. 77L becomes "77".
     * The result is a list of TeamBuyingStoreDTO rather than the greendao StoreDTO that the other
     * store lookups return.
     */
    Observable<WrapperResponseEntity<List<TeamBuyingStoreDTO>>> getStoresByTeamId(String teamId);

    //配送骑手信息查询
    Observable<WrapperResponseEntity<QueryRiderLocationResponse>> queryRiderLocation(String orderId,
                                                                                     String storeId);

    //送达物流轨迹
    Observable<WrapperResponseEntity<OrderShipDetailsDTO>> getOrderShipDetails(String trackingCom, String trackingNumber);

    /**
     * Sends a DeliveryCheckRequest and receives a DeliveryCheckResponse, both from the swagger
     * model package. checkDeliveryAbility instead uses CheckDeliveryAbilityRequest and
     * CheckDeliveryAbilityResponse from the api package. Each call needs its own request object
     * built in its own type, and its result read through its own fields.
     */
    Observable<WrapperResponseEntity<DeliveryCheckResponse>> checkDelivery(DeliveryCheckRequest request);

    //热门标签
    Observable<WrapperResponseEntity<List<HotWordBean>>> queryHotWords(String storeId);

    //首页页签
    Observable<WrapperResponseEntity<ArrayList<HomeBottomTitleBean>>> queryTab(String storeId,
                                                                                int type);

    //配置项
    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    //推荐窗
    Observable<WrapperResponseEntity<GetPopResponse>> getPop(Integer storeId);

    //推荐窗回调
    Observable<WrapperResponseEntity<Object>> popCallback(String id);

    /**
     * Sends a BindJPushRequest and gets back a payload typed only as Object, so there is no typed
     * field to read. The caller learns little beyond what WrapperResponseEntity itself carries and
     * whether the Observable completes or errors. The same Object payload appears on popCallback,
     * verifyPhone, mergeMember and four gift-card calls.
     */
    Observable<WrapperResponseEntity<Object>> bindJPush(BindJPushRequest  request);

    //START---PoenWeChat---START

    //取Token
    Observable<WXToken> getWXToken(String grantType,
                                   String appId,
                                   String secret);

    //取AccessToken
    Observable<WXAccessTokenResponse> getWxAccessToken(String appId,
                                                       String secret,
                                                       String code,
                                                       String grantType);

    //取微信用户信息
    Observable<WXUserInfoResponse> getWxUserInfo(String accessToken,
                                                 String openId);


    /**
     * Sends only an openId String and yields a WXLoginResponse wrapped in WrapperResponseEntity,
     * unlike the three WeChat calls above, whose results arrive bare. Its parameter shares the
     * name openId with getWxUserInfo. The result type differs from the MemberLoginResponse of
     * login and bindPhoneNum, so it needs handling of its own.
     */
    Observable<WrapperResponseEntity<WXLoginResponse>> loginByWX(String openId);

    //******************支付↓↓↓↓↓↓↓******************
    //礼品卡支付签名
    Observable<WrapperResponseEntity<String>> getGiftCardPaySign(GetGiftCardPaySignRequest request);

    //查询支付轮次
    Observable<WrapperResponseEntity<GetGiftCardPayRoundResponse>> getGiftCardPayRound(GetGiftCardPayRoundRequest request);

    //******************礼品卡↓↓↓↓↓↓↓******************
    //查询礼品卡金额
    Observable<WrapperResponseEntity<ArrayList<GiftCardMoneyBean>>> queryGiftCardMoney();

    //查询礼品卡样式
    Observable<WrapperResponseEntity<QueryGiftCardStyleResponse>> queryGiftCardStyle();

    //创建礼品卡订单
    Observable<WrapperResponseEntity<String>> createGiftCardOrder(CreateGiftCardOrderRequest request);

    //创建礼品卡退款单
    Observable<WrapperResponseEntity<Object>> createGiftCardRefundOrder(CreateGiftCardRefundOrderRequest request);

    //查询已购礼品卡
    Observable<WrapperResponseEntity<List<MyGiftCardDTO>>> queryMyGiftCard(String memberIdEquals,
                                                                           String stateEquals);

    //我的礼品卡列表
    Observable<WrapperResponseEntity<PageRecords<MyGiftCardListBean>>> queryMyGiftCardList(Boolean canDraw,
                                                                                          int page,
                                                                                          int pageSize);

    //查询我的礼品卡详情
    Observable<WrapperResponseEntity<MyGiftCardDetailsDTO>> queryMyGiftCardDetails(String cardNo);

    //礼品卡详情
    Observable<WrapperResponseEntity<QueryGiftCardDetailResponse>> queryGiftCardDetail(String cardNo);

    //礼品卡使用记录
    Observable<WrapperResponseEntity<PageRecords<GiftCardHistoryBean>>> queryGiftCardHistory(String cardNo,
                                                                                            int pageNum);

    //赠送礼品卡
    Observable<WrapperResponseEntity<Object>> giveawayGiftCard(GiveawayGiftCardRequest request);

    //转入余额
    Observable<WrapperResponseEntity<Object>> transferToBalance(TransferToBalanceRequest request);

    //查询线下单
    Observable<WrapperResponseEntity<QueryOfflineOrdersResponse>> queryOfflineOrders(QueryOfflineOrdersRequest request);

    //领取礼品卡
    Observable<WrapperResponseEntity<Object>> drawGiftCard(DrawGiftCardRequest request);

    /**
     * Takes no argument, so the caller names no activity to check. checkCanJoinRedPacketActivity,
     * by contrast, narrows its check with a RedPacketBusiness enum value. The result is a
     * CheckMemberCanJoinActivityDTO, a type no other method here returns.
     */
    Observable<WrapperResponseEntity<CheckMemberCanJoinActivityDTO>> checkCanJoin();


    //******************天天送↓↓↓↓↓↓↓******************
    //天天送取所有天天送信息
    Observable<WrapperResponseEntity<List<HomeFunctionImageDTO>>> getHomeFunctionImage(String keyword);
    //******************天天送↑↑↑↑↑↑↑******************

    //上传图片
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part file);

    /**
     * Takes three Strings in the order activityId, productId, storeId. getProductDetailsById puts
     * storeId first, and getAdvanceSellById takes advanceId then productId. Because all of these
     * are plain Strings, passing ids in another method's order compiles and sends the wrong
     * values.
     */
    Observable<WrapperResponseEntity<GrabActivityStoreProductDTO>> getGrabActivityStoreProduct(String activityId,
                                                             String productId,
                                                             String storeId);

    /**
     * Both storeId and productId are Strings, in that order. Swapping them still compiles.
     */
    Observable<WrapperResponseEntity<StoreProductDetailsDTO>> getProductDetailsById(String storeId,
                                                                                    String productId);

    /**
     * Takes no id and returns an MbrInfoResponse, while other member reads are split differently:
     * getGradeById needs an id, getBalance needs a mbrId, and getMbrBalance takes nothing. Both
     * balance calls deliver the amount as a String, whereas getRedPacketBalance and openRedPacket
     * use BigDecimal. A balance therefore has to be parsed, e.g. new BigDecimal("12.50"), before
     * it can be added to those.
     */
    Observable<WrapperResponseEntity<MbrInfoResponse>> getMbrInfo();

    /**
     * Sends a SendSmsRequest, which comes from the data.remote.request package rather than the
     * model.api.request package that most other request types here use. Only a String comes back,
     * so no typed result describes the message that was sent.
     */
    Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest request);

    //******************外送优惠券↓↓↓↓↓↓↓↓******************

    Observable<WrapperResponseEntity<List<CouponDTO>>> queryExternalCoupons(Integer page,
                                                                               Integer pageSize,
                                                                               String memberId,
                                                                               String state);

    //******************外送优惠券↑↑↑↑↑↑↑↑******************


}
