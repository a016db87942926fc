/*
 * Declares the app's remote HTTP endpoints as a Retrofit interface. Each method pairs an HTTP verb
 * and a relative path with arguments that Retrofit turns into query parameters, path segments, a
 * multipart part or a request body, and the reply is parsed into a typed payload inside
 * WrapperResponseEntity. Every method except uploadAttachment returns an RxJava Observable, so its
 * request is only sent once something subscribes. uploadAttachment returns a Call, which the
 * caller must execute or enqueue itself. Paths have no leading slash, so they resolve under the
 * base URL's path; a few add a static Domain-Name header and use gateway, delivery or
 * thirdparty-platform prefixes instead of newretail.
 */
package com.talromex.newretail.data.remote.api;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime with a proxy. Each call builds a new request from
 * the method's annotations and arguments, so the interface keeps no state between calls.
 */
public interface HttpApi {

    /**
     * The bind request is serialized whole into the body by the configured converter. The reply
     * uses the same MemberLoginResponse type as login, so both can be handled the same way.
     */
    @POST("newretail/api/mbr/member/binding")
    Observable<WrapperResponseEntity<MemberLoginResponse>> bindPhoneNum(@Body BindPhoneNumRequest bindPhoneNum);

    /**
     * POST with no body parameter, so Retrofit sends an empty request body. The caller passes
     * nothing, and the reply carries a MemberSigninDTO.
     */
    @POST("newretail/api/mbr/signin")
    Observable<WrapperResponseEntity<MemberSigninDTO>> getSign();

    //退款/售后
    @POST("newretail/api/mall/refund/create")
    Observable<WrapperResponseEntity<String>> submitRefund(@Body InsertRefundDTO insertRefundDTO);

    /**
     * Returns a List of RefundDTO for one order id rather than a paged result, so a single order
     * can come back with several refund entries.
     */
    @GET("newretail/api/mall/refund/getByOrder")
    Observable<WrapperResponseEntity<List<RefundDTO>>> getReturnOrder(@Query("orderId") String orderId);

    /**
     * The primitive int page and pageSize are always written to the URL. A null orderId leaves its
     * parameter out, because Retrofit skips null query values.
     */
    @GET("newretail/api/mall/refund/query")
    Observable<WrapperResponseEntity<PageResultRefundDTO>> getReturnOrderList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("orderId") String orderId);

    // 微信授权登录
    @GET("newretail/api/mbr/member/weChatLogin")
    Observable<WrapperResponseEntity<WXLoginResponse>> loginByWX(@Query("code") String code);

    /**
     * PUT that carries only the order id as a query parameter and sends an empty body. The payload
     * is typed Object, so its shape is not fixed at this layer.
     */
    @PUT("newretail/api/mbr/couponActivity/cancelCouponOrder")
    Observable<WrapperResponseEntity<Object>> cancelCouponOrder(@Query("orderId") String orderId);

    /**
     * Cancels a mall order with a query-only PUT. It takes the same orderId parameter as
     * confirmOrderBill, but that method hits the confirm path.
     */
    @PUT("newretail/api/mall/order/cancel")
    Observable<WrapperResponseEntity<String>> cancelOrderBill(@Query("orderId") String orderId);

    /**
     * Uses the catering order path. Its InsertMealOrderDTO body type is shared with the mall,
     * advance-sell, delivery-limit, grab, score-exchange and team-buying create calls. Only the
     * path picks which flow the server runs.
     */
    @POST("newretail/api/catering/order/create")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createMealOrderBill(@Body InsertMealOrderDTO mealOrderDTO);

    //提交订单
    @POST("newretail/api/mall/order/create")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(@Body InsertMealOrderDTO orderDTO);

    /**
     * Creates an advance-sell order from the shared InsertMealOrderDTO body. The same
     * OrderDetailsDTO result type comes back here as from the other create calls.
     */
    @POST("newretail/api/mall/advanceSell/createOrder")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createAdvanceOrder(@Body InsertMealOrderDTO orderDTO);

    /**
     * Posts the shared order body to the distribution createV2 path. This is the order counterpart
     * of the distribution shopping-cart methods further down.
     */
    @POST("newretail/api/mall/distribution/order/createV2")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createDeliveryLimitOrder(@Body InsertMealOrderDTO orderDTO);

    //提交营销活动订单
    @POST("newretail/api/mall/order/grab/create")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createActivityOrderBill(@Body InsertMealOrderDTO orderDTO);

    /**
     * PUT with three query values and no body. Any null argument is dropped from the URL rather
     * than sent as an empty value.
     */
    @PUT("newretail/api/mbr/couponActivity/createCouponOrder")
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> createCouponOrder(@Query("externalCouponActivityId") String externalCouponActivityId, @Query("couponActivityId") String couponActivityId, @Query("storeId") String storeId);

    /**
     * A lookup that is sent as POST, so its filter object travels in the request body rather than
     * in the query string.
     */
    @POST("newretail/api/mall/store/queryActivityStore")
    Observable<WrapperResponseEntity<List<ActivityStoreDTO>>> queryActivityStore(@Body StoreActivityQueryBean storeActivityQueryBean);

    /**
     * Sends the assignment as a body. Success data is returned as a String.
     */
    @POST("newretail/api/mbr/coupon/assign")
    Observable<WrapperResponseEntity<String>> couponAssign(@Body AssignCouponDTO assignCouponDTO);

    /**
     * functionEquals is a List, so Retrofit repeats the parameter once per element. For example,
     * ["A","B"] becomes functionEquals=A&functionEquals=B, and a null or empty list adds nothing.
     * The boolean searchCount is always sent as true or false. This endpoint uses the flat names
     * orderField and orderDirection, not the order.field form used elsewhere.
     */
    @GET("newretail/api/mbr/coupon/query")
    Observable<WrapperResponseEntity<PageResultCouponDTO>> couponQuery(@Query("page") int page, @Query("pageSize") int pageSize, @Query("statusEquals") String statusEquals, @Query("memberMobileEquals") String memberMobileEquals, @Query("orderField") String orderField, @Query("orderDirection") String orderDirection, @Query("memberIdEquals") String memberIdEquals, @Query("functionEquals") List<String> functionEquals, @Query("searchCount") boolean searchCount);

    /**
     * The body is a bare List of strings, so the converter writes it as an array and not as an
     * object.
     */
    @PUT("newretail/api/mbr/coupon/visited")
    Observable<WrapperResponseEntity<String>> couponVisited(@Body List<String> visitedInput);

    /**
     * The body type is CalculateCardRequestDTO, whatever the parameter is named. The reply is a
     * list with one CalculateCardResponseDTO per returned entry.
     */
    @POST("newretail/api/mall/order/calculateCard")
    Observable<WrapperResponseEntity<List<CalculateCardResponseDTO>>> calculateCard(@Body CalculateCardRequestDTO calculateCardResponseDTO);

    /**
     * Lives under the promotion prefix rather than mall. It returns a single CashDiscountResult
     * for the submitted order request.
     */
    @POST("newretail/api/promotion/calcDiscount")
    Observable<WrapperResponseEntity<CashDiscountResult>> calcDiscount(@Body CalcOrderDiscountRequest calcOrderDiscountRequest);

    /**
     * DELETE that sends no body, so all items to remove travel in the one shoppingItems query
     * String. Any joining of several items is done by the caller before the value is URL-encoded.
     */
    @DELETE("newretail/api/catering/shoppingCart/remove")
    Observable<WrapperResponseEntity<String>> cateringShoppingCarRemove(@Query("shoppingItems") String shoppingItems);

    /**
     * PUT with a body that carries the new item count for the catering cart.
     */
    @PUT("newretail/api/catering/shoppingCart/update")
    Observable<WrapperResponseEntity<String>> cateringShoppingCarUpdate(@Body UpdateMealShoppingItemCountDTO updateMealShoppingItemCountDTO);

    /**
     * Adds an item to the catering cart. It takes the same body type as cateringsShoppingCartSync
     * but posts to the create path.
     */
    @POST("newretail/api/catering/shoppingCart/create")
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartCreate(@Body InsertMealShoppingItemDTO insertMealShoppingItemDTO);

    /**
     * Fetches the catering cart for one store. The result type, ProductShoppingCartDTO, is the
     * same one shoppingCarGet returns for the mall cart.
     */
    @GET("newretail/api/catering/shoppingCart/get")
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> cateringsShoppingCartGet(@Query("storeId") String storeId);

    /**
     * Same InsertMealShoppingItemDTO body as cateringsShoppingCartCreate, sent to the sync path
     * instead.
     */
    @POST("newretail/api/catering/shoppingCart/sync")
    Observable<WrapperResponseEntity<String>> cateringsShoppingCartSync(@Body InsertMealShoppingItemDTO insertMealShoppingItemDTO);

    /**
     * Creates a gift card order. The payload comes back as a plain String.
     */
    @POST("newretail/api/mbr/giftCard/order/create")
    Observable<WrapperResponseEntity<String>> createGiftCardOrder(@Body CreateGiftCardOrderRequest request);

    /**
     * Posts a gift card refund request to a path under mall/refund rather than mbr/giftCard. The
     * payload is typed Object.
     */
    @POST("newretail/api/mall/refund/createGiftCardRefundOrder")
    Observable<WrapperResponseEntity<Object>> createGiftCardRefundOrder(@Body CreateGiftCardRefundOrderRequest request);

    /**
     * Shares its path with queryMyGiftCardList. This method sends memberIdEquals and stateEquals
     * and parses a List of MyGiftCardDTO, while the other sends paging values and parses
     * PageRecords.
     */
    @GET("newretail/api/mbr/giftCard/queryMyGiftCard")
    Observable<WrapperResponseEntity<List<MyGiftCardDTO>>> queryMyGiftCard(@Query("memberIdEquals") String memberIdEquals, @Query("stateEquals") String stateEquals);

    /**
     * The GiftCardStatus enum is turned into text for the URL by the configured converter.
     * Retrofit's default is toString(), which for an enum without an override is the constant
     * name. A null status is omitted.
     */
    @GET("newretail/api/mbr/giftCardMoney/queryGiftCardMoney")
    Observable<WrapperResponseEntity<ArrayList<GiftCardMoneyBean>>> queryGiftCardMoney(@Query("status") GiftCardStatus status);

    /**
     * Takes the same enum status parameter as queryGiftCardMoney, but parses the reply into a
     * single QueryGiftCardStyleResponse.
     */
    @GET("newretail/api/mbr/giftCardType/queryGiftCardType")
    Observable<WrapperResponseEntity<QueryGiftCardStyleResponse>> queryGiftCardStyle(@Query("status") GiftCardStatus status);

    /**
     * Keyed by the member's mobile number as a query value. The balance comes back as a String
     * rather than a numeric type.
     */
    @GET("newretail/api/mbr/score/getBalance")
    Observable<WrapperResponseEntity<String>> getBalance(@Query("memberMobile") String memberMobile);

    /**
     * Returns a list, so one order can map to several tracking entries.
     */
    @GET("newretail/api/mall/order/getOrderTrackingNumAndCom")
    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(@Query("orderId") String orderId);

    /**
     * Looks up a member grade by its id and returns one MemberGradeDTO.
     */
    @GET("newretail/api/mbr/member/grade/getById")
    Observable<WrapperResponseEntity<MemberGradeDTO>> getGradeById(@Query("gradeId") String gradeId);

    /**
     * The Long parameters are boxed, so passing null for teamLeaderRecordId or storeId removes
     * that parameter from the request instead of sending zero.
     */
    @GET("newretail/api/mall/teamBuyingActivity/getDetails")
    Observable<WrapperResponseEntity<TeamBuyingDetailsDTO>> getSpellGroupProductDetail(@Query("id") String id,
                                                                                       @Query("teamLeaderRecordId") Long teamLeaderRecordId,
                                                                                       @Query("storeId") Long storeId);

    /**
     * POST with no arguments and an empty body. Success data is typed String.
     */
    @POST("newretail/api/mbr/member/logout")
    Observable<WrapperResponseEntity<String>> logout();

    /**
     * Sends the member update as a PUT body.
     */
    @PUT("newretail/api/mbr/member/update")
    Observable<WrapperResponseEntity<String>> updateMember(@Body UpdateMemberDTO updateMemberDTO);

    /**
     * Adds to the mall product cart. The catering and distribution carts use separate paths and
     * body types.
     */
    @POST("newretail/api/mall/product/shoppingcart/add")
    Observable<WrapperResponseEntity<String>> shoppingCarAdd(@Body InsertProductShoppingItemDTO insertProductShoppingItemDTO);

    /**
     * Same result type as cateringsShoppingCartGet, served from the mall product cart path.
     */
    @GET("newretail/api/mall/product/shoppingcart/get")
    Observable<WrapperResponseEntity<ProductShoppingCartDTO>> shoppingCarGet(@Query("storeId") String storeId);

    /**
     * All product ids share one productIds String, which Retrofit URL-encodes. A DELETE here
     * carries no body.
     */
    @DELETE("newretail/api/mall/product/shoppingcart/removeByProductIds")
    Observable<WrapperResponseEntity<String>> shoppingCarRemoveByProductIds(@Query("productIds") String productIds);

    /**
     * Same body type as shoppingCarAdd, posted to the sync path.
     */
    @POST("newretail/api/mall/product/shoppingcart/sync")
    Observable<WrapperResponseEntity<String>> shoppingCarSync(@Body InsertProductShoppingItemDTO insertProductShoppingItemDTO);

    /**
     * Queried by order id. The result is an unstructured String.
     */
    @GET("newretail/api/mall/order/getPromotionResult")
    Observable<WrapperResponseEntity<String>> getPromotionResult(@Query("orderId") String orderId);

    /**
     * Catering counterpart of getProductDetailsById. It needs both storeId and productId and
     * returns DetailsMealDTO.
     */
    @GET("newretail/api/catering/meal/getDetailsById")
    Observable<WrapperResponseEntity<DetailsMealDTO>> getMealProductDetails(@Query("storeId") String storeId, @Query("productId") String productId);

    /**
     * One-argument overload of getHotProduct that takes only the store id and returns a plain
     * list.
     */
    @GET("newretail/api/mall/product/store/getStoreHotProduct")
    Observable<WrapperResponseEntity<List<StoreProductDTO>>> getHotProduct(@Query("storeId") String storeId);

    /**
     * Paged overload of getHotProduct against a different path. Every parameter is boxed, so a
     * null hot, nameLikes or business leaves that filter out of the URL altogether.
     */
    @GET("newretail/api/mall/product/store/query")
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getHotProduct(@Query("page") Integer page,
                                                                               @Query("pageSize") Integer pageSize,
                                                                               @Query("storeIdEquals") String storeIdEquals,
                                                                               @Query("nameLikes") String nameLikes,
                                                                               @Query("hot") Boolean hot,
                                                                               @Query("business") String business);

    /**
     * Filtered only by type. The reply is a list of HomeFunctionImageDTO.
     */
    @GET("newretail/api/mall/homeFunctionImage/query")
    Observable<WrapperResponseEntity<List<HomeFunctionImageDTO>>> getHomeFunctionImage(@Query("type") String type);

    /**
     * DELETE keyed by a single address id in the query string.
     */
    @DELETE("newretail/api/mall/deliveryAddress/removeById")
    Observable<WrapperResponseEntity<String>> deliveryAddressRemoveById(@Query("id") String id);

    /**
     * Takes no arguments, so the request carries only the path. It returns every address in the
     * list.
     */
    @GET("newretail/api/mall/deliveryAddress/query")
    Observable<WrapperResponseEntity<List<DeliveryAddressListDTO>>> deliveryAddressQuery();

    /**
     * Returns a single DeliveryAddressListDTO, the same element type that deliveryAddressQuery
     * returns in a list.
     */
    @GET("newretail/api/mall/deliveryAddress/getDefaultAddress")
    Observable<WrapperResponseEntity<DeliveryAddressListDTO>> getDefaultAddress();

    /**
     * Creates an address from an InsertDeliveryAddressDTO body. The update call uses a separate
     * DTO type.
     */
    @POST("newretail/api/mall/deliveryAddress/create")
    Observable<WrapperResponseEntity<String>> deliveryAddressCreate(@Body InsertDeliveryAddressDTO insertDeliveryAddressDTO);

    /**
     * PUT counterpart of deliveryAddressCreate, taking an UpdateDeliveryAddressDTO.
     */
    @PUT("newretail/api/mall/deliveryAddress/update")
    Observable<WrapperResponseEntity<String>> deliveryAddressUpdate(@Body UpdateDeliveryAddressDTO updateDeliveryAddressDTO);

    /**
     * Paged overload of queryStoreList. The query keys order.field and order.direction are sent
     * literally, dot included, and any null argument is omitted.
     */
    @GET("newretail/api/mall/store/query")
    Observable<WrapperResponseEntity<PageResultStoreDTO>> queryStoreList(@Query("page") Integer page,
                                                                         @Query("pageSize") Integer pageSize,
                                                                         @Query("order.field") String orderField,
                                                                         @Query("order.direction") String orderDirection,
                                                                         @Query("nameLike") String nameLike,
                                                                         @Query("status") String status);

    /**
     * Takes no arguments. It shares the DistributionFeeDTO result with getDistribution, which
     * instead asks per id and distance.
     */
    @GET("newretail/api/mall/distributionFee/get")
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistributionFee();

    /**
     * distance is a primitive int, so it is always sent, even when it is 0.
     */
    @GET("newretail/api/mall/distributionFee/getDistributionFee")
    Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistribution(@Query("id") String id, @Query("distance") int distance);

    /**
     * Rider location under the mall/delivery path, keyed by orderId as a query value.
     * queryRiderLocation instead puts both ids in the path under thirdparty-platform.
     */
    @GET("newretail/api/mall/delivery/getRideLocation")
    Observable<WrapperResponseEntity<DeliveryRideLocationiDTO>> getRideLocation(@Query("orderId") String orderId);


    /**
     * Returns all mall product categories as an ArrayList, the same element type
     * queryDeliveryLimitCategory returns per store code.
     */
    @GET("newretail/api/mall/product/category/getAllCategory")
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> productCategoryQuery();

    /**
     * productName is percent-encoded as UTF-8, so non-ASCII search text is safe in the URL.
     */
    @GET("newretail/api/mall/product/query/queryByName")
    Observable<WrapperResponseEntity<SearchProductResponse>> queryDeliveryGoodsByName(@Query("storeId") String storeId,
                                                                                      @Query("productName") String productName);

    /**
     * Returns the logged-in member's info. No argument is passed, so the member is not named in
     * the URL.
     */
    @GET("newretail/api/mbr/member/getMbrInfo")
    Observable<WrapperResponseEntity<MbrInfoResponse>> getMbrInfo();

    /**
     * The unused-coupon count arrives as a boxed Integer inside the wrapper.
     */
    @GET("newretail/api/mbr/coupon/getMbrUnUseCouponCount")
    Observable<WrapperResponseEntity<Integer>> getMbrUnUseCouponCount();

    /**
     * Member balance as a String. Unlike getBalance, it takes no mobile number.
     */
    @GET("newretail/api/mbr/member/getMbrBalance")
    Observable<WrapperResponseEntity<String>> getMbrBalance();

    /**
     * Mall order detail by id. queryMealOrderBillDetail returns the same OrderDetailsDTO from the
     * catering path.
     */
    @GET("newretail/api/mall/order/getDetailsById")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(@Query("orderId") String orderId);

    /**
     * Catering counterpart of queryOrderBillDetail, so callers pick the path by order type.
     */
    @GET("newretail/api/catering/order/getDetailsById")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(@Query("orderId") String orderId);

    /**
     * Hits getDistributionStore and returns the greendao StoreDTO type, which queryOftenStore and
     * getStoreDetailById also return.
     */
    @GET("newretail/api/mall/store/getDistributionStore")
    Observable<WrapperResponseEntity<StoreDTO>> getDummyStore();

    /**
     * Returns a MemberCodeDTO and takes no arguments. getPayCode returns a different type from its
     * own path.
     */
    @GET("newretail/api/mbr/member/getMbrCode")
    Observable<WrapperResponseEntity<MemberCodeDTO>> getMbrCode();

    /**
     * The pending order count arrives as a boxed Integer.
     */
    @GET("newretail/api/mall/order/queryPendingOrderCount")
    Observable<WrapperResponseEntity<Integer>> queryPendingOrderCount();

    /**
     * orderStatusList expands to one orderStatusList parameter per element, and an empty list
     * sends none. The order.field and order.direction keys keep their dots.
     */
    @GET("newretail/api/mall/order/query")
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(@Query("page") Integer page,
                                                                                 @Query("pageSize") Integer pageSize,
                                                                                 @Query("order.field") String orderField,
                                                                                 @Query("order.direction") String orderDirection,
                                                                                 @Query("orderStatusList") List<String> orderStatusList,
                                                                                 @Query("businessEquals") String businessEquals,
                                                                                 @Query("type") String type);


    /**
     * Uses the newretail-search prefix rather than newretail. It has no type parameter, but
     * otherwise mirrors queryOrderBillList and returns the same page type.
     */
    @GET("newretail-search/api/search/order/query")
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> searchQueryOrderBillList(@Query("page") Integer page,
                                                                                       @Query("pageSize") Integer pageSize,
                                                                                       @Query("order.field") String orderField,
                                                                                       @Query("order.direction") String orderDirection,
                                                                                       @Query("orderStatusList") List<String> orderStatusList,
                                                                                       @Query("businessEquals") String businessEquals);

    /**
     * Same parameters and result type as queryOrderBillList, sent to the queryForHis path.
     */
    @GET("newretail/api/mall/order/queryForHis")
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryHisOrderBillList(@Query("page") Integer page,
                                                                                    @Query("pageSize") Integer pageSize,
                                                                                    @Query("order.field") String orderField,
                                                                                    @Query("order.direction") String orderDirection,
                                                                                    @Query("orderStatusList") List<String> orderStatusList,
                                                                                    @Query("businessEquals") String businessEquals,
                                                                                    @Query("type") String type);

    /**
     * Posts to the erp-proxy prefix, with the query carried as a request body.
     */
    @POST("erp-proxy/erp/offline/order")
    Observable<WrapperResponseEntity<QueryOfflineOrdersResponse>> queryOfflineOrders(@Body QueryOfflineOrdersRequest request);

    /**
     * Keyed by trackingCom and trackingNumber rather than by order id. Both are plain query
     * strings.
     */
    @GET("newretail/api/mall/order/getOrderShipDetails")
    Observable<WrapperResponseEntity<OrderShipDetailsDTO>> getOrderShipDetails(@Query("trackingCom") String trackingCom,
                                                                               @Query("trackingNumber") String trackingNumber);

    /**
     * Query-only PUT with an empty body, mirroring cancelOrderBill on the confirm path.
     */
    @PUT("newretail/api/mall/order/confirm")
    Observable<WrapperResponseEntity<String>> confirmOrderBill(@Query("orderId") String orderId);

    /**
     * In-store reward activities for one store, returned as a list.
     */
    @GET("newretail/api/mall/inStoreRewardActivity/memberActivityList")
    Observable<WrapperResponseEntity<List<AwardsActivityBean>>> memberActivityList(@Query("storeId") String storeId);

    /**
     * Rewards for one activity id, returned as an ArrayList of CouponBean.
     */
    @GET("newretail/api/mall/inStoreRewardActivity/memberRewardList")
    Observable<WrapperResponseEntity<ArrayList<CouponBean>>> memberRewardList(@Query("activityId") String activityId);

    /**
     * All three values are Strings, so a null one is left out of the URL rather than sent empty.
     */
    @GET("newretail/api/sys/app/version/getLastest")
    Observable<WrapperResponseEntity<AppVersionDTO>> version(@Query("type") String type, @Query("version") String version, @Query("osVersion") String osVersion);

    @Multipart
    @POST("newretail/api/dfs/upload")
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(@Part MultipartBody.Part pic);

    /**
     * The Long storeId is boxed, and a null value drops the parameter. The PUT sends an empty
     * body.
     */
    @PUT("newretail/api/mbr/member/visitStore")
    Observable<WrapperResponseEntity<String>> visitStore(@Query("storeId") Long storeId);

    /**
     * Sends the merge request as a body. The payload is typed Object.
     */
    @POST("newretail/api/mbr/member/mergeMember")
    Observable<WrapperResponseEntity<Object>> mergeMember(@Body MergeMemberRequest mergeMemberRequest);

    /**
     * Posts to validateNoRemove with a VerifyPhoneRequest body, the same type verifyPhone sends to
     * checkCode, but parses a ValidateTransferOutMobileResponse.
     */
    @POST("newretail/api/mbr/member/validateNoRemove")
    Observable<WrapperResponseEntity<ValidateTransferOutMobileResponse>> validateTransferOutMobile(@Body VerifyPhoneRequest mergeMemberRequest);

    /**
     * Same body type as validateTransferOutMobile. The reply payload is typed Object.
     */
    @POST("newretail/api/mbr/member/checkCode")
    Observable<WrapperResponseEntity<Object>> verifyPhone(@Body VerifyPhoneRequest verifyPhoneRequest);

    /**
     * Posts the push binding as a body. The payload is typed Object.
     */
    @POST("newretail/api/mbr/member/bindJPush")
    Observable<WrapperResponseEntity<Object>> bindJPush(@Body BindJPushRequest bindJPushRequest);

    /**
     * Takes no arguments and returns a single ParkingMaterialProductDTO.
     */
    @GET("newretail/api/mall/product/getParkingMaterialProduct")
    Observable<WrapperResponseEntity<ParkingMaterialProductDTO>> getParkingMaterialProduct();

    /**
     * business is a query String. A null value omits it, leaving only storeId.
     */
    @GET("newretail/api/mall/product/store/getMenuProduct")
    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(@Query("storeId") String storeId, @Query("business") String business);

    /**
     * Both storeId and productId are sent as query strings.
     */
    @GET("newretail/api/mall/product/store/getDetails")
    Observable<WrapperResponseEntity<StoreProductDetailsDTO>> getProductDetailsById(@Query("storeId") String storeId, @Query("productId") String productId);

    /**
     * Looks up one advance-sell activity by advanceId together with productId.
     */
    @GET("newretail/api/mall/advanceSell/getByIds")
    Observable<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>> getAdvanceSellById(@Query("advanceId") String advanceId, @Query("productId") String productId);

    /**
     * The query key is spelled teambuyingId in lower camel here, while getProductSpellingGroup
     * sends teamBuyingId. Query names are case-sensitive, so each must stay as its endpoint
     * expects.
     */
    @GET("newretail/api/mall/teamBuyingActivity/getStartedTeamBuyingByStoreId")
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(@Query("storeId") Long storeId, @Query("teambuyingId") Long teambuyingId);

    /**
     * Returns the stores of one team-buying activity id.
     */
    @GET("newretail/api/mall/teamBuyingActivity/getStoresById")
    Observable<WrapperResponseEntity<List<TeamBuyingStoreDTO>>> getStoresByTeamId(@Query("id") String id);

    /**
     * Distribution cart removal on the V2 path. Like the other removals, its ids share one query
     * String.
     */
    @DELETE("newretail/api/mall/distribution/shoppingcart/removeByProductIdsV2")
    Observable<WrapperResponseEntity<Object>> removeShoppingCartItemByProductIds(@Query("productIds") String productIds);

    /**
     * Shares both its request and response types with updateGoodsToDeliveryShoppingCart; only the
     * add and update paths differ.
     */
    @POST("newretail/api/mall/distribution/shoppingcart/add")
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> addGoodsToDeliveryShoppingCart(@Body AddGoodsToDeliveryShoppingCartRequest request);

    /**
     * Same body and result types as addGoodsToDeliveryShoppingCart, posted to the update path.
     */
    @POST("newretail/api/mall/distribution/shoppingcart/update")
    Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> updateGoodsToDeliveryShoppingCart(@Body AddGoodsToDeliveryShoppingCartRequest request);

    /**
     * Keyed by storeCode rather than storeId, as the other distribution list queries are.
     */
    @GET("newretail/api/mall/distribution/list")
    Observable<WrapperResponseEntity<ArrayList<DeliveryProductBean>>> queryDeliveryProducts(@Query("categoryId") String categoryId, @Query("storeCode") String storeCode);

    /**
     * Sends a DeliveryCheckRequest body to the deliveryAddress path and parses a
     * DeliveryCheckResponse.
     */
    @POST("newretail/api/mall/deliveryAddress/checkDelivery")
    Observable<WrapperResponseEntity<DeliveryCheckResponse>> checkDelivery(@Body DeliveryCheckRequest deliveryCheckRequest);

    /**
     * Count for the mall product cart as a boxed Integer. It takes no store argument.
     */
    @GET("newretail/api/mall/product/shoppingcart/getProductsCount")
    Observable<WrapperResponseEntity<Integer>> getShoppingCartProductsCount();

    /**
     * Takes no arguments and returns a single greendao StoreDTO.
     */
    @GET("newretail/api/mall/store/getMemberVisitStore")
    Observable<WrapperResponseEntity<StoreDTO>> queryOftenStore();

    /**
     * Original distribution cart query. queryDeliveryShoppingCartV2 takes the same storeId but
     * parses a different response type.
     */
    @GET("newretail/api/mall/distribution/get")
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartResponse>> queryDeliveryShoppingCart(@Query("storeId") String storeId);

    /**
     * V2 of the distribution cart query. Its response type is separate from the original's, so the
     * two are not interchangeable.
     */
    @GET("newretail/api/mall/distribution/getV2")
    Observable<WrapperResponseEntity<QueryDeliveryShoppingCartV2Response>> queryDeliveryShoppingCartV2(@Query("storeId") String storeId);

    /**
     * Distribution activities keyed by storeCode.
     */
    @GET("newretail/api/mall/distribution/activity/list")
    Observable<WrapperResponseEntity<QueryDeliveryActivitiesResponse>> queryDeliveryActivities(@Query("storeCode") String storeCode);

    /**
     * Needs both activityId and storeCode. Null values are dropped from the URL.
     */
    @GET("newretail/api/mall/distribution/activity/products")
    Observable<WrapperResponseEntity<ArrayList<DeliveryLimitCateProductBean>>> queryDeliveryProductsByActivityId(@Query("activityId") String activityId, @Query("storeCode") String storeCode);

    /**
     * The Java argument is named id but is sent under the key storeId.
     */
    @GET("newretail/api/mall/activity/query")
    Observable<WrapperResponseEntity<List<ActivityDTO>>> queryStoreActivity(@Query("storeId") String id);

    /**
     * Single-argument overload of queryStoreList: newVersionCode is sent as version and the reply
     * is AllStoreDTO rather than a page.
     */
    @GET("newretail/api/mall/store/queryForApp")
    Observable<WrapperResponseEntity<AllStoreDTO>> queryStoreList(@Query("version") String newVersionCode);


    /**
     * Takes no arguments and returns every option as a list.
     */
    @GET("newretail/api/sys/options/query")
    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    /**
     * Recharge amount choices for one store.
     */
    @GET("newretail/api/mbr/recharge/query")
    Observable<WrapperResponseEntity<List<SelectRechargeMoneyDTO>>> queryRecharge(@Query("storeId") String storeId);

    //查询是否有营销活动数据
    @GET("newretail/api/mall/raffleActivity/getByType")
    Observable<WrapperResponseEntity<RaffleActivityDTO>> queryDrawLottery(@Query("type") String type);

    //创建营销活动数据
    @POST("newretail/api/mall/raffle/create")
    Observable<WrapperResponseEntity<String>> createDrawLottery(@Body InsertDrawLottery insertDrawLottery);

    /**
     * Posts a DrawLotteryBean body and parses one RaffleRecordDTO.
     */
    @POST("newretail/api/mall/raffle/draw")
    Observable<WrapperResponseEntity<RaffleRecordDTO>> DrawLottery(@Body DrawLotteryBean drawLotteryBean);

    /**
     * Posts a CashLotteryBean body. Success data is a String.
     */
    @POST("newretail/api/mall/raffle/cash")
    Observable<WrapperResponseEntity<String>> cashLottery(@Body CashLotteryBean cashLotteryBean);

    /**
     * Takes no arguments and returns an UpdateMobileTimeBean.
     */
    @GET("newretail/api/mbr/member/getLastUpdateMobileTime")
    Observable<WrapperResponseEntity<UpdateMobileTimeBean>> getLastUpdateMobileTime();

    /**
     * Reuses the MemberLoginRequest body type that login sends.
     */
    @POST(value = "newretail/api/mbr/member/updateMemberMobile")
    Observable<WrapperResponseEntity<String>> updateMemberMobile(@Body MemberLoginRequest memberLoginRequest);

    /**
     * Recharge order by id. It has the same RechargeOrderDTO result as createRechargeOrder.
     */
    @GET("newretail/api/mbr/recharge/getOrderById")
    Observable<WrapperResponseEntity<RechargeOrderDTO>> getRechargeOrderById(@Query("orderId") String orderId);

    /**
     * Adds a Domain-Name header with value gateway to every call and uses the gateway prefix. The
     * pay sign returns as a String.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mbr/recharge/getPaySign")
    Observable<WrapperResponseEntity<String>> getRechargePaySign(@Body PayOrderDTO orderDTO);

    /**
     * Card payment through the newretail prefix. prepareCardPay takes the same CardPayOrderDTO but
     * goes to gateway.
     */
    @POST("newretail/api/mall/order/cardPay")
    Observable<WrapperResponseEntity<String>> orderCardPay(@Body CardPayOrderDTO cardPayOrderDTO);

    /**
     * Same body type as orderCardPay, sent with the gateway header and path.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mall/order/prepareCardPay")
    Observable<WrapperResponseEntity<String>> prepareCardPay(@Body CardPayOrderDTO cardPayOrderDTO);

    /**
     * Order pay sign through the gateway header and path. The PayOrderDTO body is shared with the
     * recharge, coupon and advance-sell pay sign calls.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mall/order/getPaySign")
    Observable<WrapperResponseEntity<String>> getPaySign(@Body PayOrderDTO orderDTO);

    /**
     * Package coupon activity by id. getCouponActivityDetail uses another path and result type.
     */
    @GET("newretail/api/mbr/couponActivity/getPackageById")
    Observable<WrapperResponseEntity<CouponPackageActivityDetailsDTO>> getPackageCouponActivityDetail(@Query("id") String id);

    /**
     * Single coupon activity by id, returning CouponActivityDTO.
     */
    @GET("newretail/api/mbr/couponActivity/getById")
    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(@Query("id") String id);

    /**
     * Takes no arguments and returns one RegisterCouponBean.
     */
    @GET("newretail/api/mbr/promotion/getNewRegisteredCouponList")
    Observable<WrapperResponseEntity<RegisterCouponBean>> getNewRegisterCoupon();

    /**
     * Coupon pay sign, using the gateway header and prefix like the other gateway pay sign calls.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mbr/couponActivity/getCouponPaySign")
    Observable<WrapperResponseEntity<String>> getCouponPaySign(@Body PayOrderDTO orderDTO);

    /**
     * Despite the name, posts to gateway getPayRound with a GetPayRoundRequest body and parses an
     * OrderDetailsDTO.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mall/order/getPayRound")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> getOrderStatusById(@Body GetPayRoundRequest request);

    /**
     * Takes no arguments and returns a list of OrderStatusCountDTO.
     */
    @GET("newretail/api/mall/order/getStatusCount")
    Observable<WrapperResponseEntity<List<OrderStatusCountDTO>>> getOrderStatusCount();

    /**
     * Gift card pay round through the gateway, with its own request and response types.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mbr/giftCard/order/getPayRound")
    Observable<WrapperResponseEntity<GetGiftCardPayRoundResponse>> getGiftCardPayRound(@Body GetGiftCardPayRoundRequest request);

    /**
     * Gift card pay sign through the gateway. The sign comes back as a String.
     */
    @Headers("Domain-Name: gateway")
    @POST(value = "gateway/api/mbr/giftCard/order/getPaySign")
    Observable<WrapperResponseEntity<String>> getGiftCardPaySign(@Body GetGiftCardPaySignRequest request);

    /**
     * Hot words for a store id. querySearchKeyword takes no store.
     */
    @GET("newretail/api/mall/hotWords/queryTop")
    Observable<WrapperResponseEntity<List<HotWordBean>>> queryHotWords(@Query("storeId") String storeId);

    /**
     * Grab-activity check on three query strings. The verdict comes back as a String.
     */
    @GET("newretail/api/mall/grabActivity/checkQualification")
    Observable<WrapperResponseEntity<String>> checkQualification(@Query("id") String id,
                                                                 @Query("activityId") String activityId,
                                                                 @Query("productId") String productId);

    /**
     * count is a String, so it is sent exactly as the caller formats it.
     */
    @GET("newretail/api/mall/newmbrActivity/checkQualification")
    Observable<WrapperResponseEntity<String>> newMbrCheckQualification(@Query("activityId") String activityId,
                                                                 @Query("count") String count,
                                                                 @Query("productId") String productId,
                                                                 @Query("storeId") String storeId);
    /**
     * Posts the reset as a MemberResetPasswordDTO body. The result is a String.
     */
    @POST("newretail/api/mbr/member/resetCardPassword")
    Observable<WrapperResponseEntity<String>> resetCardPassword(@Body MemberResetPasswordDTO resetDTO);

    /**
     * Posts the feedback body. The result is a String.
     */
    @POST("newretail/api/mbr/feedback/create")
    Observable<WrapperResponseEntity<String>> createFeedBack(@Body InsertFeedbackDTO insertFeedbackDTO);

    /**
     * searchCount is a String here, unlike the boolean in couponQuery, so its text is sent
     * verbatim. Null values for any boxed or String argument are left out.
     */
    @GET("newretail/api/mall/product/comment/query")
    Observable<WrapperResponseEntity<PageResultProductCommentDTO>> queryProductComments(@Query("page") Integer page,
                                                                                           @Query("pageSize") Integer pageSize,
                                                                                           @Query("productId") String productId,
                                                                                           @Query("memberId") String memberId,
                                                                                           @Query("searchCount") String searchCount,
                                                                                           @Query("order.field") String orderField,
                                                                                           @Query("order.direction") String orderDirection,
                                                                                           @Query("commentType") String commentType);

    /**
     * The body is a List, so several comments go in one request as an array.
     */
    @POST("newretail/api/mall/product/comment/create")
    Observable<WrapperResponseEntity<String>> submitComment(@Body List<InsertProductCommentDTO> insertProductCommentDTOs);

    /**
     * Returns a RechargeOrderDTO, the same type that getRechargeOrderById later returns for the
     * order.
     */
    @POST("newretail/api/mbr/recharge/createOrder")
    Observable<WrapperResponseEntity<RechargeOrderDTO>> createRechargeOrder(@Body InsertRechargeOrderDTO insertRechargeOrderDTO);

    /**
     * Sends a SendSmsRequest body. The result is a String.
     */
    @POST("newretail/api/sms/sendSms")
    Observable<WrapperResponseEntity<String>> sendSms(@Body SendSmsRequest sendSmsRequest);

    /**
     * Takes no arguments. The answer is a boxed Boolean inside the wrapper.
     */
    @GET("newretail/api/mbr/member/isNewMbr")
    Observable<WrapperResponseEntity<Boolean>> isNewMbr();

    /**
     * Takes no arguments and returns one QueryNewMbrPopUpResponse.
     */
    @GET("newretail/api/mbr/member/newMbrPopUp")
    Observable<WrapperResponseEntity<QueryNewMbrPopUpResponse>> queryNewMbrPopUp();

    /**
     * The period arrives as a String, so any parsing into a time unit happens in the caller.
     */
    @GET("newretail/api/mall/order/getAutoCancelPeriod")
    Observable<WrapperResponseEntity<String>> getAutoCancelPeriod();

/**
 * Cursor-based paging. cursor and pageSize are primitive ints, so both are always sent, including
 * a first-page cursor of 0.
 */
@GET("newretail/api/mall/product/query/queryForEnjoy")
Observable<WrapperResponseEntity<EnjoyProductBean>> queryIntroduceProducts(
        @Query("cursor") int cursor,
        @Query("pageSize") int pageSize,
        @Query("storeId") String storeId);


    /**
     * Keyed by cardNo, whereas queryGiftCardDetail is keyed by giftCardId.
     */
    @GET("newretail/api/mbr/giftCard/queryMyGiftCardDetails")
    Observable<WrapperResponseEntity<MyGiftCardDetailsDTO>> queryMyGiftCardDetails(@Query("cardNo") String cardNo);

    /**
     * History lookup sent as a POST body. The reply is a PageRecords of GiftCardHistoryBean.
     */
    @POST("newretail/api/mbr/giftCard/getHsts")
    Observable<WrapperResponseEntity<PageRecords<GiftCardHistoryBean>>> queryGiftCardHistory(@Body QueryGiftCardHistoryRepuest request);

    /**
     * The boxed canDraw is omitted when null, while the int page and pageSize are always sent. It
     * shares its path with queryMyGiftCard.
     */
    @GET("newretail/api/mbr/giftCard/queryMyGiftCard")
    Observable<WrapperResponseEntity<PageRecords<MyGiftCardListBean>>> queryMyGiftCardList(@Query("canDraw") Boolean canDraw,
                                                                                           @Query("page") int page,
                                                                                           @Query("pageSize") int pageSize);

    /**
     * Posts a DrawGiftCardRequest body. The payload is typed Object.
     */
    @POST("newretail/api/mbr/giftCard/draw")
    Observable<WrapperResponseEntity<Object>> drawGiftCard(@Body DrawGiftCardRequest request);

    /**
     * Detail keyed by giftCardId, returning QueryGiftCardDetailResponse.
     */
    @GET("newretail/api/mbr/giftCard/getGiftCardInfoDetails")
    Observable<WrapperResponseEntity<QueryGiftCardDetailResponse>> queryGiftCardDetail(@Query("giftCardId") String giftCardId);

    /**
     * Posts a GiveawayGiftCardRequest body. The payload is typed Object.
     */
    @POST("newretail/api/mbr/giftCard/giveaway")
    Observable<WrapperResponseEntity<Object>> giveawayGiftCard(@Body GiveawayGiftCardRequest request);

    /**
     * The path segment TransferBalance starts with a capital T. URL paths are case-sensitive, so
     * it is sent exactly as written.
     */
    @POST("newretail/api/mbr/giftCard/TransferBalance")
    Observable<WrapperResponseEntity<Object>> transferToBalance(@Body TransferToBalanceRequest request);

    /**
     * Coupon order refund as a query-only PUT with an empty body. refundCouponOrder reaches a
     * separate path with a CouponRefundDTO body.
     */
    @PUT("newretail/api/mall/refund/createCouponOrderNew")
    Observable<WrapperResponseEntity<String>> refundCouponOrderNew(@Query("orderId") String orderId);


    /**
     * POST with a CouponRefundDTO body, next to the query-only refundCouponOrderNew.
     */
    @POST("newretail/api/mall/refund/createCouponOrder")
    Observable<WrapperResponseEntity<String>> refundCouponOrder(@Body CouponRefundDTO couponRefundDTO);

    /**
     * Although the path says Count, the payload type is Boolean.
     */
    @GET("newretail/api/mbr/coupon/getUnUseExpireCouponCount")
    Observable<WrapperResponseEntity<Boolean>> getUnUseExpireCouponCount();

    /**
     * Takes paging parameters but returns a plain List of CouponDTO, not a page wrapper, so no
     * total comes back at this layer.
     */
    @GET("newretail/api/mbr/coupon/queryExternalCoupons")
    Observable<WrapperResponseEntity<List<CouponDTO>>> queryExternalCoupons(@Query("page") Integer page,
                                                                          @Query("pageSize") Integer pageSize,
                                                                          @Query("memberId") String memberId,
                                                                          @Query("state") String state);

    /**
     * Paged coupon activities filtered by store. The int page and pageSize are always sent.
     */
    @GET("newretail/api/mbr/couponActivity/getCouponActivitiesByFilter")
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(@Query("page") int page,
                                                                                                @Query("pageSize") int pageSize,
                                                                                                @Query("storeIdEquals") String storeIdEquals);

    /**
     * Balance under the mbr/old prefix, returned as a BigDecimal.
     */
    @GET("newretail/api/mbr/old/redPacket/getBalance")
    Observable<WrapperResponseEntity<BigDecimal>> getRedPacketBalance();

    /**
     * GET keyed by id that returns the opened amount as a BigDecimal.
     */
    @GET("newretail/api/mbr/old/redPacket/openRedPacket")
    Observable<WrapperResponseEntity<BigDecimal>> openRedPacket(@Query("id") String id);

    /**
     * Under mbr/redPacket, not mbr/old. It returns a String.
     */
    @GET("newretail/api/mbr/redPacket/share")
    Observable<WrapperResponseEntity<String>> shareRedPacket(@Query("id") String id);
    /**
     * Shares its path with getCouponOrder. This one parses the reply into CouponOrderResponseDTO,
     * the same type createCouponOrder returns.
     */
    @GET("newretail/api/mbr/couponActivity/getCouponOrderById")
    Observable<WrapperResponseEntity<CouponOrderResponseDTO>> getCouponOrderById(@Query("orderId") String orderId);

    /**
     * Hits getExternalCouponActivities for a store. It returns a list of CouponActivityDTO.
     */
    @GET("newretail/api/mbr/couponActivity/getExternalCouponActivities")
    Observable<WrapperResponseEntity<List<CouponActivityDTO>>> getDlyCouponActivities(@Query("storeId") String storeId);

    /**
     * Same path and parameter as getCouponOrderById, but the reply is parsed into
     * CouponOrderDetailResponse.
     */
    @GET("newretail/api/mbr/couponActivity/getCouponOrderById")
    Observable<WrapperResponseEntity<CouponOrderDetailResponse>> getCouponOrder(@Query("orderId") String orderId);

    /**
     * The coupon order list filter travels as a POST body.
     */
    @POST("newretail/api/mbr/couponActivity/getCouponOrderList")
    Observable<WrapperResponseEntity<CouponOrdersResponse>> getCouponOrderList(@Body CouponOrderListRequest request);

    /**
     * Score history pages. Every argument is boxed or a String, so nulls drop out of the URL.
     */
    @GET("newretail/api/mbr/score/queryHst")
    Observable<WrapperResponseEntity<PageResultScoreHstDTO>> queryHst(@Query("page") Integer page,
                                                                       @Query("pageSize") Integer pageSize,
                                                                       @Query("memberMobileEquals") String memberMobileEquals,
                                                                       @Query("orderField") String orderField,
                                                                       @Query("orderDirection") String orderDirection);

    /**
     * BigDecimal query values are written with toString(). new BigDecimal("1000.00") goes out as
     * 1000.00, while the same value after stripTrailingZeros() goes out as 1E+3.
     */
    @GET("newretail/api/mbr/score/getScoreDeutible")
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(@Query("memberScore") BigDecimal memberScore,
                                                           @Query("orderScore") BigDecimal orderScore,
                                                           @Query("orderPrice") BigDecimal orderPrice);

    /**
     * Takes no arguments. It returns a list of SearchKeywordDTO.
     */
    @GET("newretail/api/mall/searchKeyword/query")
    Observable<WrapperResponseEntity<List<SearchKeywordDTO>>> querySearchKeyword();

    /**
     * The Java argument memberMobile is sent under the key memberMobileEquals. The int page and
     * pageSize are always present.
     */
    @GET("newretail/api/mbr/cardPay/query")
    Observable<WrapperResponseEntity<PageResultCardDesHstDTO>> queryCardPay(@Query("page") int page,
                                                                            @Query("pageSize") int pageSize,
                                                                            @Query("memberMobileEquals") String memberMobile,
                                                                            @Query("orderField") String orderField,
                                                                            @Query("orderDirection") String orderDirection);

    /**
     * Store detail by id, returning the greendao StoreDTO type.
     */
    @GET("newretail/api/mall/store/getById")
    Observable<WrapperResponseEntity<StoreDTO>> getStoreDetailById(@Query("id") String id);

    /**
     * Uses the mbr/old prefix and takes no arguments. checkCanJoinRedPacketActivity is the
     * business-specific variant.
     */
    @GET("newretail/api/mbr/old/redPacketActivity/checkCanJoin")
    Observable<WrapperResponseEntity<CheckMemberCanJoinActivityDTO>> checkCanJoin();

    /**
     * The RedPacketBusiness enum is written as text by the configured converter, by default its
     * toString(). A null value omits it.
     */
    @GET("newretail/api/mbr/redPacketActivity/checkNewCanJoin")
    Observable<WrapperResponseEntity<CheckCanJoinRedPacketResponse>> checkCanJoinRedPacketActivity(@Query("business") RedPacketBusiness business);

    /**
     * Ads for one store id, returned as a list.
     */
    @GET("newretail/api/mall/adsense/getAdsenseList")
    Observable<WrapperResponseEntity<List<AdsenseListDTO>>> queryAdsense(@Query("storeId") String storeId);

    /**
     * Both bannerType and storeId are optional in the URL: a null one is left out.
     */
    @GET("newretail/api/mall/banner/getBannerList")
    Observable<WrapperResponseEntity<List<BannerDTO>>> queryBanner(@Query("bannerType") String bannerType,
                                                                   @Query("storeId") String storeId);

    /**
     * Posts a CalcUsableCouponsDTO body under the promotion prefix and returns a list of
     * UsableCouponDTO.
     */
    @POST("newretail/api/promotion/calcUsableCoupons")
    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCouponsDTO(@Body CalcUsableCouponsDTO calcUsableCouponsDTO);

    /**
     * The int type is always sent. storeId is dropped when null.
     */
    @GET("newretail/api/mall/adsListTab/queryTab")
    Observable<WrapperResponseEntity<ArrayList<HomeBottomTitleBean>>> queryTab(@Query("storeId") String storeId,
                                                                               @Query("type") int type);

    /**
     * Cursor paging like queryIntroduceProducts. tabId selects the tab's content, and a null tabId
     * is omitted.
     */
    @GET("newretail/api/mall/adsListContent/homeQuery")
    Observable<WrapperResponseEntity<HomeQueryGoodsBean>> homeQuery(
            @Query("cursor") int cursor,
            @Query("pageSize") int pageSize,
            @Query("storeId") String storeId,
            @Query("tabId") String tabId);

    @POST(value = "gateway/api/mall/order/orderLock")
    @Headers("Domain-Name: gateway")
    Observable<WrapperResponseEntity<String>> orderLock(@Body OrderLockDTO orderLock);

    @GET("thirdparty-platform/delivery/getFmOrderStatus/{orderId}")
    Observable<WrapperResponseEntity<QueryExpressOrderStatusResponse>> queryExpressOrderStatus(@Path("orderId") String orderId);

    /**
     * Retrofit fills {orderId} and {storeId} by name. Callers must still pass the arguments in the
     * Java order shown, order id first.
     */
    @GET("thirdparty-platform/delivery/getRiderLocation/{orderId}/{storeId}")
    Observable<WrapperResponseEntity<QueryRiderLocationResponse>> queryRiderLocation(@Path("orderId") String orderId, @Path("storeId") String storeId);

    /**
     * POST with no arguments and an empty body, returning a boxed Boolean.
     */
    @POST("newretail/api/mall/order/getByPendingOrExpire")
    Observable<WrapperResponseEntity<Boolean>> getByPendingOrExpire();

    /**
     * popupTiming is boxed, so a null value requests the pop without that filter.
     */
    @GET("newretail/api/mall/popup/app/getPop")
    Observable<WrapperResponseEntity<GetPopResponse>> getPop(@Query("popupTiming") Integer popupTiming);

    /**
     * GET carrying the pop id. The payload is typed Object.
     */
    @GET("newretail/api/mall/popup/app/callback")
    Observable<WrapperResponseEntity<Object>> popCallback(@Query("id") String id);

    /**
     * stateIn is repeated once per list element. beginTime and endTime are Strings, so their
     * format is whatever the caller passes.
     */
    @GET("newretail/api/mall/grabActivity/query")
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(@Query("page") int page,
                                                                                   @Query("pageSize") int pageSize,
                                                                                   @Query("stateIn") List<String> stateIn,
                                                                                   @Query("beginTime") String beginTime,
                                                                                   @Query("endTime") String endTime,
                                                                                   @Query("storeIdEquals") String storeIdEquals,
                                                                                   @Query("orderField") String orderField,
                                                                                   @Query("orderDirection") String orderDirection);

    /**
     * Needs activityId, productId and storeId. The reply is one GrabActivityStoreProductDTO.
     */
    @GET("newretail/api/mall/grabActivity/getActivityStoreProduct")
    Observable<WrapperResponseEntity<GrabActivityStoreProductDTO>> getGrabActivityStoreProduct(@Query("activityId") String activityId,
                                                                                           @Query("productId") String productId,
                                                                                           @Query("storeId") String storeId);
    /**
     * Returns the same MemberLoginResponse type that bindPhoneNum returns.
     */
    @POST("newretail/api/mbr/member/login")
    Observable<WrapperResponseEntity<MemberLoginResponse>> login(@Body MemberLoginRequest memberLoginRequest);

    /**
     * Score exchange order, using the shared InsertMealOrderDTO body and the OrderDetailsDTO
     * result.
     */
    @POST("newretail/api/mall/scoresExchange/exchange-goods")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderScoreBill(@Body InsertMealOrderDTO orderDTO);

    /**
     * Recharge recommendations for a store, returned as an ArrayList.
     */
    @GET("newretail/api/mall/product/store/getRechargeIntroductionProduct")
    Observable<WrapperResponseEntity<ArrayList<RechargeRecommendProductBean>>> getRechargeRecommendProduct(@Query("storeId") String storeId);

    /**
     * Same parameter list and page type as queryOrderBillList, served from the
     * score-exchange-record path.
     */
    @GET("newretail/api/mall/scoresExchange/score-exchange-record")
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryScopeOrderBillList(@Query("page") Integer page,
                                                                          @Query("pageSize") Integer pageSize,
                                                                          @Query("order.field") String orderField,
                                                                          @Query("order.direction") String orderDirection,
                                                                          @Query("orderStatusList") List<String> orderStatusList,
                                                                          @Query("businessEquals") String businessEquals,
                                                                          @Query("type") String type);

    /**
     * Sends teamBuyingId with a capital B, unlike getSpellGroupProduct. All three Long values are
     * omitted when null.
     */
    @GET("newretail/api/mall/teamBuyingActivity/getOpenTeamBuyings")
    Observable<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>> getProductSpellingGroup(@Query("storeId") Long storeId,
                                                                                @Query("productId") Long productId,
                                                                                @Query("teamBuyingId") Long teamBuyingId);

    /**
     * Team-buying order creation with the shared order body and result type.
     */
    @POST("newretail/api/mall/teamBuyingActivity/createOrder")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createSpellGroupOrderBill(@Body InsertMealOrderDTO orderDTO);

    /**
     * enable and status are optional: nulls are left out of the URL.
     */
    @GET("newretail/api/mall/advanceSell/query")
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityQueryDTO>> queryAdvanceSellList(@Query("page") Integer page,
                                                                                                  @Query("pageSize") Integer pageSize,
                                                                                                  @Query("enable") Boolean enable,
                                                                                                  @Query("status") String status);

    /**
     * Advance-sell pay sign on the newretail prefix without the gateway header used by the other
     * pay sign calls.
     */
    @POST("newretail/api/mall/advanceSell/getBalancePaySign")
    Observable<WrapperResponseEntity<String>> getAdvanceSellPaySign(@Body PayOrderDTO orderDTO);

    /**
     * Posts a RefreshTokenRequest body and parses a RefreshTokenResponse.
     */
    @POST("newretail/api/mbr/member/refreshToken")
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);

    /**
     * Share picture keyed by modelType.
     */
    @GET("newretail/api/mall/sharePictures/getByModelType")
    Observable<WrapperResponseEntity<SharePictureDTO>> getSharePictureByModelType(@Query("modelType") String modelType);

    /**
     * Takes no arguments and returns a PayCodeDTO.
     */
    @GET("newretail/api/mbr/member/getPayCode")
    Observable<WrapperResponseEntity<PayCodeDTO>> getPayCode();

    /**
     * Distribution categories keyed by storeCode. The element type is the same ProductCategoryDTO
     * as productCategoryQuery.
     */
    @GET("newretail/api/mall/distribution/getAllCategory")
    Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> queryDeliveryLimitCategory(@Query("storeCode") String storeCode);

    /**
     * New-member activities for a store, returned as a list.
     */
    @GET("newretail/api/mall/newmbrActivity/getAll")
    Observable<WrapperResponseEntity<List<NewMbrActivityDTO>>> getNewMbrActivity(@Query("storeId") String storeId);

    /**
     * Red packet history under mbr/old. Its parameters mirror queryHst.
     */
    @GET("newretail/api/mbr/old/redPacket/queryRedPacketHst")
    Observable<WrapperResponseEntity<PageResultRedPacketHstDTO>> queryRedPacketHst(@Query("page") Integer page,
                                                                                    @Query("pageSize") Integer pageSize,
                                                                                    @Query("memberMobileEquals") String memberMobileEquals,
                                                                                    @Query("orderField") String orderField,
                                                                                    @Query("orderDirection") String orderDirection);

    /**
     * Takes the same three paging and store parameters as getCouponActivitiesByFilter, but hits a
     * combined path and parses a QueryCouponCenterListResponse.
     */
    @GET("newretail/api/mbr/couponActivity/getCouponAndExternalActivitiesByFilter")
    Observable<WrapperResponseEntity<QueryCouponCenterListResponse>> queryCouponCenterList(@Query("page") int page,
                                                                                         @Query("pageSize") int pageSize,
                                                                                         @Query("storeIdEquals") String storeIdEquals);

    /**
     * Adds the header Domain-Name: delivery and posts under thirdparty-platform. The reply is a
     * single String.
     */
    @Headers("Domain-Name: delivery")
    @POST("thirdparty-platform/delivery/getAvailableStore")
    Observable<WrapperResponseEntity<String>> getAvailableStore(@Body GetAvailableStoreRequest request);

    /**
     * Same body type and header as getAvailableStore, but the reply is an ArrayList of Strings.
     */
    @Headers("Domain-Name: delivery")
    @POST("thirdparty-platform/delivery/getAvailableStoreList")
    Observable<WrapperResponseEntity<ArrayList<String>>> getAvailableStoreList(@Body GetAvailableStoreRequest request);

    /**
     * Delivery-header call that posts a CheckDeliveryAbilityRequest and parses a
     * CheckDeliveryAbilityResponse.
     */
    @Headers("Domain-Name: delivery")
    @POST("thirdparty-platform/delivery/checkAbility")
    Observable<WrapperResponseEntity<CheckDeliveryAbilityResponse>> checkDeliveryAbility(@Body CheckDeliveryAbilityRequest request);
}
