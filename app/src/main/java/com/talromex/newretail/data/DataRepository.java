/*
 * Acts as the app's single data entry point by implementing DataSource and forwarding every call
 * to one of two injected sources; apart from one configuration lookup for the WeChat access token,
 * it adds no logic of its own. Device-side values go to the local source and come back
 * synchronously. These include settings, session details, the local cart, search keywords, chosen
 * stores, cached server data and location. Server operations go to the remote source and come back
 * as RxJava 1 Observables of WrapperResponseEntity, or as a Retrofit Call for the attachment
 * upload. The repository never subscribes, retries, caches or picks threads, so callers own
 * scheduling, error handling and any saving of fetched results.
 */
package com.talromex.newretail.data;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.talromex.newretail.base.wxconfig.ConfigFactory;
import com.talromex.newretail.data.local.LocalDataSource;
import com.talromex.newretail.data.remote.RemoteDataSource;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;

import rx.Observable;

/**
 * Scoped as a singleton by the injector, so every consumer resolved from the same component
 * reaches the same two source instances, and any state those sources keep is shared across screens
 * rather than per caller.
 */
@Singleton
public class DataRepository implements DataSource {
    /**
     * Receives every server call. Results are returned untouched, so the wrapper's status and
     * payload are never inspected at this layer and any failure reaches the subscriber exactly as
     * the remote source emits it.
     */
    private final RemoteDataSource mRemoteDataSoucre;
    /**
     * Receives every device-side read and write. Getters add no defaulting of their own, so
     * whatever the local source yields for a value that was never saved reaches the caller
     * unchanged.
     */
    private final LocalDataSource mLocalDataSource;

    @Inject
    DataRepository(@Local LocalDataSource localDataSource, @Remote RemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSoucre = remoteDataSource;
    }

    /**
     * Stores the version string as given; nothing here compares it with a previous value or
     * triggers any migration, so any version check belongs to the caller that reads it back
     * through getDBVersion.
     */
    @Override
    public void setDBVersion(String dbVersion) {
        mLocalDataSource.setDBVersion(dbVersion);
    }

    @Override
    public String getDBVersion() {
        return mLocalDataSource.getDBVersion();
    }

    /**
     * A plain store-and-read pair on the local source; the repository keeps no copy, so a read
     * after a write reflects exactly what the local source persisted.
     */
    @Override
    public void setAdvertisementId(String advertisementId) {
        mLocalDataSource.setAdvertisementId(advertisementId);
    }

    @Override
    public String getAdvertisementId() {
        return mLocalDataSource.getAdvertisementId();
    }

    /**
     * The date travels as a String with no parsing, so writers and readers must agree on its
     * format themselves; any "already received today" comparison is done by the caller on the
     * string read back.
     */
    @Override
    public void setReceiveCouponDate(String date) {
        mLocalDataSource.setReceiveCouponDate(date);
    }

    @Override
    public String getReceiveCouponDate() {
        return mLocalDataSource.getReceiveCouponDate();
    }

    /**
     * Takes no argument and returns nothing, so the whole effect lives in the local source;
     * isFirst later reads a boolean from that same source.
     */
    @Override
    public void intoGuide() {
        mLocalDataSource.intoGuide();
    }

    @Override
    public void openGuide() {
        mLocalDataSource.openGuide();
    }

    /**
     * Returns the local source's boolean directly, without caching, so each call reflects the
     * current stored state.
     */
    @Override
    public boolean isFirst() {
        return mLocalDataSource.isFirst();
    }

    /**
     * The time is stored as a String with no clock comparison here, so deciding whether a stored
     * query time is old enough to query again is the caller's job.
     */
    @Override
    public void saveQueryStoreLastTime(String time) {

        mLocalDataSource.saveQueryStoreLastTime(time);
    }

    @Override
    public String getQueryStoreLastTime() {
        return mLocalDataSource.getQueryStoreLastTime();
    }

    /**
     * Stored as a long with no unit conversion, so the reader gets back exactly the number the
     * writer passed; callers must agree on whether it is a duration or a moment and in which unit.
     */
    @Override
    public void saveTokenExpiresIn(long expiresIn) {
        mLocalDataSource.saveTokenExpiresIn(expiresIn);
    }

    @Override
    public long getTokenExpiresIn() {
        return mLocalDataSource.getTokenExpiresIn();
    }

    /**
     * The user name is handed to the local source as given; no trimming, encoding or validation
     * happens at this layer.
     */
    @Override
    public void saveUserName(String userName) {
        mLocalDataSource.saveUserName(userName);
    }

    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    /**
     * The password string is passed through unchanged; any transformation before storage would
     * have to happen in the local source or the caller.
     */
    @Override
    public void savePassWord(String passWord) {
        mLocalDataSource.savePassWord(passWord);
    }

    @Override
    public String getPassWord() {
        return mLocalDataSource.getPassWord();
    }

    /**
     * Clearing is delegated entirely; which stored entries are dropped is decided by the local
     * source, not by the repository.
     */
    @Override
    public void clearMessage() {
        mLocalDataSource.clearMessage();
    }

    /**
     * The login response object serves as the stored session record. Nothing in login or
     * bindPhoneNum calls this, so a caller must save the result itself for it to be read back
     * later.
     */
    @Override
    public void saveUser(MemberLoginResponse user) {
        mLocalDataSource.saveUser(user);
    }

    /**
     * Returns whatever the local source holds, with no check that saveUser was ever called.
     */
    @Override
    public MemberLoginResponse getUser() {
        return mLocalDataSource.getUser();
    }

    /**
     * Both popup show times are long timestamps stored and returned unchanged; any rule such as
     * showing a popup once per interval is computed by the caller from the value read back.
     */
    @Override
    public void putNewMbrPopupShowTime(long timeStamp) {
        mLocalDataSource.putNewMbrPopupShowTime(timeStamp);
    }

    @Override
    public long getNewMbrPopupShowTime() {
        return mLocalDataSource.getNewMbrPopupShowTime();
    }

    /**
     * Same long-timestamp pattern as the new member popup, kept as a separate value, so updating
     * one time never affects the other.
     */
    @Override
    public void putMemberRedPacketShowTime(long timeStamp) {
        mLocalDataSource.putMemberRedPacketShowTime(timeStamp);
    }

    @Override
    public long getMemberRedPacketShowTime() {
        return mLocalDataSource.getMemberRedPacketShowTime();
    }

    /**
     * The local cart is saved and read as one object; a partial change means reading it, modifying
     * it and saving it back, and nothing here guards against two writers overwriting each other.
     */
    @Override
    public void saveLocalShoppingCar(LocalShoppingCar shoppingCar) {
        mLocalDataSource.saveLocalShoppingCar(shoppingCar);
    }

    @Override
    public LocalShoppingCar getLocalShoppingCar() {
        return mLocalDataSource.getLocalShoppingCar();
    }

    /**
     * Keywords are written one string at a time but read back as a single LocalSearchKeyWord, so
     * any de-duplication, ordering or size limit is applied inside the local source.
     */
    @Override
    public void saveSearchKeyWord(String searchKeyWord) {
        mLocalDataSource.saveSearchKeyWord(searchKeyWord);
    }

    /**
     * Clears the stored keywords in the local source; the remote querySearchKeyword list is a
     * separate server-side set and is not affected.
     */
    @Override
    public void clearSearchKeyWord() {
        mLocalDataSource.clearSearchKeyWord();
    }

    @Override
    public LocalSearchKeyWord getSearchKeyWord() {
        return mLocalDataSource.getSearchKeyWord();
    }

    /**
     * The selected shopping tab is stored as a Business value, the same type the code uses
     * elsewhere for business kinds, so no string conversion is needed on either side.
     */
    @Override
    public void saveShoppingTab(Business business) {
        mLocalDataSource.saveShoppingTab(business);
    }

    @Override
    public Business getShoppingTab() {
        return mLocalDataSource.getShoppingTab();
    }

    /**
     * Three separate store slots exist: the current store, the express store and the mart store.
     * Each has its own save and get pair, and writing one here does not touch the other two.
     */
    @Override
    public void saveStoreDTO(StoreDTO storeDTO) {
        mLocalDataSource.saveStoreDTO(storeDTO);
    }

    @Override
    public StoreDTO getStoreDTO() {
        return mLocalDataSource.getStoreDTO();
    }

    /**
     * Express store slot, independent of the main store slot; both take the same StoreDTO type, so
     * nothing at compile time stops a caller from writing to the wrong one.
     */
    @Override
    public void saveExpressStoreDTO(StoreDTO storeDTO) {
        mLocalDataSource.saveExpressStoreDTO(storeDTO);
    }

    @Override
    public StoreDTO getExpressStoreDTO() {
        return mLocalDataSource.getExpressStoreDTO();
    }

    /**
     * The express address is a DeliveryAddressListDTO, the same type returned by getDefaultAddress
     * and deliveryAddressQuery, so a fetched address can be saved without conversion.
     */
    @Override
    public void saveExpressAddressDTO(DeliveryAddressListDTO expressAddressDTO) {
        mLocalDataSource.saveExpressAddressDTO(expressAddressDTO);
    }

    @Override
    public DeliveryAddressListDTO getExpressAddressDTO() {
        return mLocalDataSource.getExpressAddressDTO();
    }

    /**
     * The list is saved and returned as a whole; adding or removing a single store means rewriting
     * the full list.
     */
    @Override
    public void saveStoreDTOList(List<StoreDTO> storeDTOList) {
        mLocalDataSource.saveStoreDTOList(storeDTOList);
    }

    @Override
    public List<StoreDTO> getStoreDTOList() {
        return mLocalDataSource.getStoreDTOList();
    }

    /**
     * Mart store slot, kept apart from the main and express store slots.
     */
    @Override
    public void saveMartStore(StoreDTO storeDTO) {
        mLocalDataSource.saveMartStore(storeDTO);
    }

    @Override
    public StoreDTO getMartStore() {
        return mLocalDataSource.getMartStore();
    }

    /**
     * A no-argument save paired with a boolean read, so the stored flag can only be set through
     * this path; nothing here resets it.
     */
    @Override
    public void saveViewNotification() {
        mLocalDataSource.saveViewNotification();
    }

    @Override
    public boolean getViewNotification() {
        return mLocalDataSource.getViewNotification();
    }

    /**
     * Saved under saveOptions but read with getOptionsList. The element type matches the remote
     * queryOptions result, so a caller can persist the fetched list directly.
     */
    @Override
    public void saveOptions(List<OptionsDTO> options) {
        mLocalDataSource.saveOptions(options);
    }

    @Override
    public List<OptionsDTO> getOptionsList() {
        return mLocalDataSource.getOptionsList();
    }

    /**
     * The cached fee has the same type as the remote getDistributionFee and getDistribution
     * results, which lets a caller store a fetched fee without conversion.
     */
    @Override
    public void saveDistributionFeeDTO(DistributionFeeDTO fee) {
        mLocalDataSource.saveDistributionFeeDTO(fee);
    }

    @Override
    public DistributionFeeDTO getDistributionFeeDTO() {
        return mLocalDataSource.getDistributionFeeDTO();
    }

    /**
     * The splash banner is a single BannerDTO, the same element type that queryBanner returns in a
     * list, so a caller picks one element from the fetched list to store.
     */
    @Override
    public void saveSplashBannerDTO(BannerDTO dto) {
        mLocalDataSource.saveSplashBannerDTO(dto);
    }

    @Override
    public BannerDTO getSplashBannerDTO() {
        return mLocalDataSource.getSplashBannerDTO();
    }

    /**
     * Stored as a String and returned unchanged; no lookup against coupon data is made here.
     */
    @Override
    public void saveCouponName(String name) {
        mLocalDataSource.saveCouponName(name);
    }

    @Override
    public String getCouponName() {
        return mLocalDataSource.getCouponName();
    }

    /**
     * Start of the server calls. No subscribeOn or observeOn is applied at this layer, so each
     * caller chooses its threads, and errors reach the subscriber's error path unchanged.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest request) {
        return mRemoteDataSoucre.sendSms(request);
    }

    /**
     * Returns the login response without storing it; login and saveUser are independent, so a
     * session only persists if the caller passes the result on to saveUser.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberLoginResponse>> login(MemberLoginRequest request) {
        return mRemoteDataSoucre.login(request);
    }

    /**
     * Takes the authorization code as a bare String and yields a WXLoginResponse, a different type
     * from the phone login result, so callers handle the two login paths separately.
     */
    @Override
    public Observable<WrapperResponseEntity<WXLoginResponse>> loginByWX(String code) {
        return mRemoteDataSoucre.loginByWX(code);
    }

    /**
     * Yields the same MemberLoginResponse type as login, so a caller can send the result to
     * saveUser in the same way as a regular login.
     */
    @Override
    public Observable<WrapperResponseEntity<MemberLoginResponse>> bindPhoneNum(BindPhoneNumRequest request) {
        return mRemoteDataSoucre.bindPhoneNum(request);
    }

    /**
     * The refreshed token data comes back in a RefreshTokenResponse; updating the stored user or
     * expiry through saveUser or saveTokenExpiresIn is left to the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest request) {
        return mRemoteDataSoucre.refreshToken(request);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions() {
        return mRemoteDataSoucre.queryOptions();
    }

    /**
     * The three String arguments are positional and share a type, so swapping id, intl and locale
     * compiles silently; they must be passed in this order.
     */
    @Override
    public Observable<WrapperResponseEntity<AppVersionDTO>> version(String id, String intl, String locale) {
        return mRemoteDataSoucre.version(id, intl, locale);
    }

    /**
     * Only the remote call is made; the saved user, password and other local data stay in place
     * unless the caller clears them separately.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> logout() {
        return mRemoteDataSoucre.logout();
    }

    /**
     * Both filters are Strings passed in order, bannerType first; an element of the returned list
     * can be cached with saveSplashBannerDTO.
     */
    @Override
    public Observable<WrapperResponseEntity<List<BannerDTO>>> queryBanner(String bannerType, String storeId) {
        return mRemoteDataSoucre.queryBanner(bannerType, storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ActivityStoreDTO>>> queryActivityStore(StoreActivityQueryBean storeActivityQuery) {
        return mRemoteDataSoucre.queryActivityStore(storeActivityQuery);
    }

    /**
     * This overload pages by boxed page number and size and takes the coordinates as Strings, so
     * any argument may be null. The city-only overload below returns an AllStoreDTO instead of a
     * page.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreDTO>> queryStoreList(Integer pageNo, Integer pageSize, String longitude, String latitude, String extendsLocations, String cityName) {
        return mRemoteDataSoucre.queryStoreList(pageNo, pageSize, longitude, latitude, extendsLocations, cityName);
    }

    /**
     * Takes only a city name and returns a whole AllStoreDTO rather than a page, so it is the
     * choice when paging is not needed.
     */
    @Override
    public Observable<WrapperResponseEntity<AllStoreDTO>> queryStoreList(String cityName) {
        return mRemoteDataSoucre.queryStoreList(cityName);
    }

    @Override
    public Observable<WrapperResponseEntity<List<AdsenseListDTO>>> queryAdsense(String position) {
        return mRemoteDataSoucre.queryAdsense(position);
    }

    /**
     * storeId and business are both Strings and positional, so their order must match the remote
     * signature exactly.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business) {
        return mRemoteDataSoucre.getMenuProduct(storeId, business);
    }

    /**
     * This overload pages with boxed values and a boxed isPromotion, any of which may be null. The
     * storeId overload below returns a plain list with no paging.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getHotProduct(Integer pageNo, Integer pageSize, String categoryName, String extendsSndCategorys, Boolean isPromotion, String productName) {
        return mRemoteDataSoucre.getHotProduct(pageNo, pageSize, categoryName, extendsSndCategorys, isPromotion, productName);
    }

    /**
     * Returns a plain list for one store; there are no paging arguments, so the full result
     * arrives in one response.
     */
    @Override
    public Observable<WrapperResponseEntity<List<StoreProductDTO>>> getHotProduct(String storeId) {
        return mRemoteDataSoucre.getHotProduct(storeId);
    }

    /**
     * Takes no arguments, unlike getDistribution, which asks for a fee for a given id and
     * distance; both yield a DistributionFeeDTO.
     */
    @Override
    public Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistributionFee() {
        return mRemoteDataSoucre.getDistributionFee();
    }

    /**
     * distance is a primitive int, so it can never be null and cannot carry a fractional value.
     */
    @Override
    public Observable<WrapperResponseEntity<DistributionFeeDTO>> getDistribution(String id, int distance) {
        return mRemoteDataSoucre.getDistribution(id, distance);
    }

    /**
     * Argument order is storeId then productId; getGrabActivityStoreProduct puts productId before
     * storeId, so these two must not be confused.
     */
    @Override
    public Observable<WrapperResponseEntity<StoreProductDetailsDTO>> getProductDetailsById(String storeId, String productId) {
        return mRemoteDataSoucre.getProductDetailsById(storeId, productId);
    }

    /**
     * shoppingCarSync and shoppingCarAdd take the same DTO type and differ only in the remote
     * method, so the caller decides between a sync and an add.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarSync(InsertProductShoppingItemDTO insertProductShoppingItemDTO) {
        return mRemoteDataSoucre.shoppingCarSync(insertProductShoppingItemDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarAdd(InsertProductShoppingItemDTO insertProductShoppingItemDTO) {
        return mRemoteDataSoucre.shoppingCarAdd(insertProductShoppingItemDTO);
    }

    /**
     * Returns the same ProductShoppingCartDTO type as cateringsShoppingCartGet, though the two
     * reach different remote methods.
     */
    @Override
    public Observable<WrapperResponseEntity<ProductShoppingCartDTO>> shoppingCarGet(String storeId) {
        return mRemoteDataSoucre.shoppingCarGet(storeId);
    }

    /**
     * Several product ids travel in one String rather than a list, so any joining is done by the
     * caller before this call.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> shoppingCarRemoveByProductIds(String productIds) {
        return mRemoteDataSoucre.shoppingCarRemoveByProductIds(productIds);
    }

    /**
     * Returns per-status counts as a list, while queryPendingOrderCount returns a single Integer.
     */
    @Override
    public Observable<WrapperResponseEntity<List<OrderStatusCountDTO>>> getOrderStatusCount() {
        return mRemoteDataSoucre.getOrderStatusCount();
    }

    @Override
    public Observable<WrapperResponseEntity<Integer>> queryPendingOrderCount() {
        return mRemoteDataSoucre.queryPendingOrderCount();
    }

    /**
     * These three order list queries share one parameter shape and page by page number. They
     * differ only in the remote method called. orderStatusList is forwarded as given,
     * including null or empty.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return mRemoteDataSoucre.queryOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryScopeOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return mRemoteDataSoucre.queryScopeOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryHisOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals, String type) {
        return mRemoteDataSoucre.queryHisOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals, type);
    }

    /**
     * Returns the same OrderDetailsDTO as queryMealOrderBillDetail but reaches a different remote
     * method, so callers must pick the one matching the order type.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderBillId) {
        return mRemoteDataSoucre.queryOrderBillDetail(orderBillId);
    }

    /**
     * Takes a GetPayRoundRequest rather than an id string, yet returns the same OrderDetailsDTO
     * type as the detail queries.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> getOrderStatusById(GetPayRoundRequest request) {
        return mRemoteDataSoucre.getOrderStatusById(request);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderBillId) {
        return mRemoteDataSoucre.queryMealOrderBillDetail(orderBillId);
    }

    /**
     * searchCount is a String here, unlike the boolean in couponQuery; all eight arguments are
     * forwarded positionally, and the boxed page values may be null.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultProductCommentDTO>> queryProductComments(Integer page, Integer pageSize, String productId, String memberId, String searchCount, String orderField, String orderDirection, String commentType) {
        return mRemoteDataSoucre.queryProductComments(page, pageSize, productId, memberId, searchCount, orderField, orderDirection, commentType);
    }

    /**
     * Address creation, default lookup, listing, removal and update together form a full set on
     * the remote side; none of them updates the locally saved express address.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressCreate(InsertDeliveryAddressDTO deliveryAddressDTO) {
        return mRemoteDataSoucre.deliveryAddressCreate(deliveryAddressDTO);
    }

    /**
     * Returns one DeliveryAddressListDTO, which can be cached with saveExpressAddressDTO if the
     * caller chooses to.
     */
    @Override
    public Observable<WrapperResponseEntity<DeliveryAddressListDTO>> getDefaultAddress() {
        return mRemoteDataSoucre.getDefaultAddress();
    }

    @Override
    public Observable<WrapperResponseEntity<List<DeliveryAddressListDTO>>> deliveryAddressQuery() {
        return mRemoteDataSoucre.deliveryAddressQuery();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressRemoveById(String deliveryAddressId) {
        return mRemoteDataSoucre.deliveryAddressRemoveById(deliveryAddressId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deliveryAddressUpdate(UpdateDeliveryAddressDTO updateDeliveryAddressDTO) {
        return mRemoteDataSoucre.deliveryAddressUpdate(updateDeliveryAddressDTO);
    }

    /**
     * The only remote method here that returns a Retrofit Call instead of an Observable. Nothing
     * is sent until the caller runs execute or enqueue, and since a Call runs once, a retry needs
     * clone.
     */
    @Override
    public Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part part) {
        return mRemoteDataSoucre.uploadAttachment(part);
    }

    /**
     * Seven order-creation methods take an InsertMealOrderDTO and return an OrderDetailsDTO; only
     * the remote method differs, so the compiler cannot catch a call to the wrong one for a given
     * order type.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertMealOrderDTO mealOrderDTO) {
        return mRemoteDataSoucre.createOrderBill(mealOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderScoreBill(InsertMealOrderDTO mealOrderDTO) {
        return mRemoteDataSoucre.createOrderScoreBill(mealOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createActivityOrderBill(InsertMealOrderDTO mealOrderDTO) {
        return mRemoteDataSoucre.createActivityOrderBill(mealOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createMealOrderBill(InsertMealOrderDTO mealOrderDTO) {
        return mRemoteDataSoucre.createMealOrderBill(mealOrderDTO);
    }

    /**
     * getPaySign, getCouponPaySign, getRechargePaySign and getAdvanceSellPaySign all take a
     * PayOrderDTO and return a String, while the gift card variant takes its own request type;
     * choosing among them is up to the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getPaySign(PayOrderDTO payOrderDTO) {
        return mRemoteDataSoucre.getPaySign(payOrderDTO);
    }

    /**
     * Meal product details use a separate remote method and return DetailsMealDTO, whereas
     * getProductDetailsById returns StoreProductDetailsDTO with the same argument order.
     */
    @Override
    public Observable<WrapperResponseEntity<DetailsMealDTO>> getMealProductDetails(String storeId, String productId) {
        return mRemoteDataSoucre.getMealProductDetails(storeId, productId);
    }

    /**
     * The catering cart mirrors the product cart: sync and create share one DTO type and differ
     * only in the remote method called.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringsShoppingCartSync(InsertMealShoppingItemDTO insertMealShoppingItemDTO) {
        return mRemoteDataSoucre.cateringsShoppingCartSync(insertMealShoppingItemDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> cateringsShoppingCartCreate(InsertMealShoppingItemDTO insertMealShoppingItemDTO) {
        return mRemoteDataSoucre.cateringsShoppingCartCreate(insertMealShoppingItemDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<ProductShoppingCartDTO>> cateringsShoppingCartGet(String storeId) {
        return mRemoteDataSoucre.cateringsShoppingCartGet(storeId);
    }

    /**
     * Removes by shopping item ids joined in one String, unlike shoppingCarRemoveByProductIds,
     * which removes by product ids.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringShoppingCarRemove(String productShoppingItemIds) {
        return mRemoteDataSoucre.cateringShoppingCarRemove(productShoppingItemIds);
    }

    /**
     * The count change is carried in an UpdateMealShoppingItemCountDTO; the catering cart has an
     * update method, while the product cart here does not.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cateringShoppingCarUpdate(UpdateMealShoppingItemCountDTO updateMealShoppingItemCountDTO) {
        return mRemoteDataSoucre.cateringShoppingCarUpdate(updateMealShoppingItemCountDTO);
    }

    /**
     * Cancel and confirm each take only the order bill id and return a String result; no local
     * data is touched.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> cancelOrderBill(String orderBillId) {
        return mRemoteDataSoucre.cancelOrderBill(orderBillId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> confirmOrderBill(String orderBillId) {
        return mRemoteDataSoucre.confirmOrderBill(orderBillId);
    }

    /**
     * Comments are submitted as a list in a single call, so several products can be commented on
     * in one request.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> submitComment(List<InsertProductCommentDTO> insertProductCommentDTOList) {
        return mRemoteDataSoucre.submitComment(insertProductCommentDTOList);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> submitRefund(InsertRefundDTO insertRefundDTO) {
        return mRemoteDataSoucre.submitRefund(insertRefundDTO);
    }

    /**
     * There are two coupon refund paths. This one takes a full CouponRefundDTO, while
     * refundCouponOrderNew takes only a code String.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> refundCouponOrder(CouponRefundDTO couponRefundDTO) {
        return mRemoteDataSoucre.refundCouponOrder(couponRefundDTO);
    }


    @Override
    public Observable<WrapperResponseEntity<String>> refundCouponOrderNew(String code) {
        return mRemoteDataSoucre.refundCouponOrderNew(code);
    }

    /**
     * getBalance is scoped by store id, while getMbrBalance takes no arguments; both return the
     * value as a String that the caller must parse.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getBalance(String storeId) {
        return mRemoteDataSoucre.getBalance(storeId);
    }

    /**
     * Pages with boxed values that may be null; queryRedPacketHst has the same shape for a
     * different history.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultScoreHstDTO>> queryHst(Integer pageNo, Integer pageSize, String type) {
        return mRemoteDataSoucre.queryHst(pageNo, pageSize, type);
    }

    /**
     * The request DTO is forwarded whole and a list of usable coupons comes back; no filtering
     * happens here.
     */
    @Override
    public Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCouponsDTO(CalcUsableCouponsDTO calcUsableCouponsDTO) {
        return mRemoteDataSoucre.calcUsableCouponsDTO(calcUsableCouponsDTO);
    }

    /**
     * Paging and searchCount are primitives, so callers cannot leave them unset.
     * functionEquals is forwarded as given, including null or empty.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCouponDTO>> couponQuery(int page, int pageSize, String statusEquals, String memberMobileEquals, String orderField, String orderDirection, String memberIdEquals, List<String> functionEquals, boolean searchCount) {
        return mRemoteDataSoucre.couponQuery(page, pageSize, statusEquals, memberMobileEquals, orderField, orderDirection, memberIdEquals, functionEquals, searchCount);
    }

    /**
     * Pages by page number like the order list queries.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page, int pageSize, List<String> stateIn, String beginTime, String endTime, String storeIdEquals, String orderField, String orderDirection) {
        return mRemoteDataSoucre.grabActivityQuery(page, pageSize, stateIn, beginTime, endTime, storeIdEquals, orderField, orderDirection);
    }

    /**
     * Argument order is activityId, productId, storeId, all Strings, so a positional mix-up still
     * compiles.
     */
    @Override
    public Observable<WrapperResponseEntity<GrabActivityStoreProductDTO>> getGrabActivityStoreProduct(String activityId, String productId, String storeId) {
        return mRemoteDataSoucre.getGrabActivityStoreProduct(activityId, productId, storeId);
    }

    /**
     * Three String ids are passed in order: id, activityId, productId.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> checkQualification(String id, String activityId, String productId) {
        return mRemoteDataSoucre.checkQualification(id, activityId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberSigninDTO>> getSign() {
        return mRemoteDataSoucre.getSign();
    }

    /**
     * BigDecimal keeps the score and price values exact. The three values share a type and are
     * positional, so memberScore, orderScore and orderPrice must be passed in that order.
     */
    @Override
    public Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice) {
        return mRemoteDataSoucre.getScoreDeutible(memberScore, orderScore, orderPrice);
    }

    /**
     * Returns a StoreDTO, the same type held in the local store slots, so the result can be saved
     * there directly.
     */
    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getDummyStore() {
        return mRemoteDataSoucre.getDummyStore();
    }

    /**
     * Takes the tracking company before the tracking number; getOrderTrackingNumAndCom returns
     * OrderTrackingDTO entries for a given status id.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderShipDetailsDTO>> getOrderShipDetails(String trackingCom, String trackingNumber) {
        return mRemoteDataSoucre.getOrderShipDetails(trackingCom, trackingNumber);
    }

    /**
     * Paging values are primitives, so they cannot be left unset by the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int pageSize, String storeIdEquals) {
        return mRemoteDataSoucre.getCouponActivitiesByFilter(page, pageSize, storeIdEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> couponAssign(AssignCouponDTO assignCouponDTO) {
        return mRemoteDataSoucre.couponAssign(assignCouponDTO);
    }

    /**
     * Regular activity details come back as CouponActivityDTO, while
     * getPackageCouponActivityDetail returns a separate package type for the same kind of id.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id) {
        return mRemoteDataSoucre.getCouponActivityDetail(id);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponPackageActivityDetailsDTO>> getPackageCouponActivityDetail(String id) {
        return mRemoteDataSoucre.getPackageCouponActivityDetail(id);
    }

    /**
     * Ids are sent as a list in one call.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> couponVisited(List<String> array) {
        return mRemoteDataSoucre.couponVisited(array);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CouponActivityDTO>>> getDlyCouponActivities(String type) {
        return mRemoteDataSoucre.getDlyCouponActivities(type);
    }

    /**
     * Three String ids are positional: external activity id, activity id, then store id. The
     * returned CouponOrderResponseDTO matches what getCouponOrderById returns.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponOrderResponseDTO>> createCouponOrder(String externalCouponActivityId, String couponActivityId, String storeId) {
        return mRemoteDataSoucre.createCouponOrder(externalCouponActivityId, couponActivityId, storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCouponPaySign(PayOrderDTO payOrderDTO) {
        return mRemoteDataSoucre.getCouponPaySign(payOrderDTO);
    }

    /**
     * The period comes back as a String; converting it to a number or duration is the caller's
     * job.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getAutoCancelPeriod() {
        return mRemoteDataSoucre.getAutoCancelPeriod();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMbrBalance() {
        return mRemoteDataSoucre.getMbrBalance();
    }

    /**
     * queryRecharge, createRechargeOrder, getRechargePaySign and getRechargeOrderById are separate
     * calls, and the caller chains them in order; nothing here links one result to the next
     * request.
     */
    @Override
    public Observable<WrapperResponseEntity<List<SelectRechargeMoneyDTO>>> queryRecharge(String storeId) {
        return mRemoteDataSoucre.queryRecharge(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<RechargeOrderDTO>> createRechargeOrder(InsertRechargeOrderDTO insertRechargeOrderDTO) {
        return mRemoteDataSoucre.createRechargeOrder(insertRechargeOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getRechargePaySign(PayOrderDTO payOrderDTO) {
        return mRemoteDataSoucre.getRechargePaySign(payOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<RechargeOrderDTO>> getRechargeOrderById(String rechargeOrderId) {
        return mRemoteDataSoucre.getRechargeOrderById(rechargeOrderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> resetCardPassword(MemberResetPasswordDTO memberResetPasswordDTO) {
        return mRemoteDataSoucre.resetCardPassword(memberResetPasswordDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberGradeDTO>> getGradeById(String gradeId) {
        return mRemoteDataSoucre.getGradeById(gradeId);
    }

    /**
     * Takes Long ids, unlike most store calls here that take a String storeId, so callers must
     * convert.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId) {
        return mRemoteDataSoucre.getSpellGroupProduct(storeId, teambuyingId);
    }

    /**
     * Mixes a String id with Long ids for the team leader record and the store.
     */
    @Override
    public Observable<WrapperResponseEntity<TeamBuyingDetailsDTO>> getSpellGroupProductDetail(String id, Long teamLeaderRecordId, Long storeId) {
        return mRemoteDataSoucre.getSpellGroupProductDetail(id, teamLeaderRecordId, storeId);
    }

    /**
     * checkDelivery and checkDeliveryAbility use different request and response types and reach
     * different remote methods.
     */
    @Override
    public Observable<WrapperResponseEntity<DeliveryCheckResponse>> checkDelivery(DeliveryCheckRequest request) {
        return mRemoteDataSoucre.checkDelivery(request);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDetailsDTO>>> getProductSpellingGroup(Long storeId, Long productId, Long teamBuyingId) {
        return mRemoteDataSoucre.getProductSpellingGroup(storeId, productId, teamBuyingId);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createSpellGroupOrderBill(InsertMealOrderDTO order) {
        return mRemoteDataSoucre.createSpellGroupOrderBill(order);
    }

    @Override
    public Observable<WrapperResponseEntity<CashDiscountResult>> calcDiscount(CalcOrderDiscountRequest deliveryCheckRequest) {
        return mRemoteDataSoucre.calcDiscount(deliveryCheckRequest);
    }

    /**
     * The request DTO is forwarded whole and a list of results comes back.
     */
    @Override
    public Observable<WrapperResponseEntity<List<CalculateCardResponseDTO>>> calculateCard(CalculateCardRequestDTO calculateCardRequestDTO) {
        return mRemoteDataSoucre.calculateCard(calculateCardRequestDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateMember(UpdateMemberDTO updateMemberDTO) {
        return mRemoteDataSoucre.updateMember(updateMemberDTO);
    }

    /**
     * Paging values are primitives, so they are always present.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCardDesHstDTO>> queryCardPay(int pageNo, int pageSize, String storeId) {
        return mRemoteDataSoucre.queryCardPay(pageNo, pageSize, storeId);
    }

    /**
     * The store id is a Long here, while most other calls take it as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> visitStore(Long storeId) {
        return mRemoteDataSoucre.visitStore(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String expressOrderStatusId) {
        return mRemoteDataSoucre.getOrderTrackingNumAndCom(expressOrderStatusId);
    }

    /**
     * Despite the page arguments, the result is a plain list rather than a page wrapper, so no
     * total count comes back with it.
     */
    @Override
    public Observable<WrapperResponseEntity<List<CouponDTO>>> queryExternalCoupons(Integer page, Integer pageSize, String memberId, String state) {
        return mRemoteDataSoucre.queryExternalCoupons(page, pageSize, memberId, state);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponOrderResponseDTO>> getCouponOrderById(String id) {
        return mRemoteDataSoucre.getCouponOrderById(id);
    }

    /**
     * The advance-sell flow spans getAdvanceSellById, createAdvanceOrder and
     * getAdvanceSellPaySign, called in turn by the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<AdvanceSellActivityDetailsDTO>> getAdvanceSellById(String advanceId, String productId) {
        return mRemoteDataSoucre.getAdvanceSellById(advanceId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createAdvanceOrder(InsertMealOrderDTO order) {
        return mRemoteDataSoucre.createAdvanceOrder(order);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getAdvanceSellPaySign(PayOrderDTO payOrderDTO) {
        return mRemoteDataSoucre.getAdvanceSellPaySign(payOrderDTO);
    }

    /**
     * Page and filter values are boxed, so any of them may be null.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultAdvanceSellActivityQueryDTO>> queryAdvanceSellList(Integer page, Integer pageSize, Boolean enable, String status) {
        return mRemoteDataSoucre.queryAdvanceSellList(page, pageSize, enable, status);
    }

    @Override
    public Observable<WrapperResponseEntity<Integer>> getShoppingCartProductsCount() {
        return mRemoteDataSoucre.getShoppingCartProductsCount();
    }

    /**
     * Returns an ArrayList rather than a List, the same type that queryDeliveryLimitCategory
     * returns.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> productCategoryQuery() {
        return mRemoteDataSoucre.productCategoryQuery();
    }

    @Override
    public Observable<WrapperResponseEntity<List<ActivityDTO>>> queryStoreActivity(String storeId) {
        return mRemoteDataSoucre.queryStoreActivity(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<SearchKeywordDTO>>> querySearchKeyword() {
        return mRemoteDataSoucre.querySearchKeyword();
    }

    /**
     * orderCardPay and prepareCardPay take the same DTO type and differ only in the remote method
     * called.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> orderCardPay(CardPayOrderDTO cardPayOrderDTO) {
        return mRemoteDataSoucre.orderCardPay(cardPayOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> prepareCardPay(CardPayOrderDTO cardPayOrderDTO) {
        return mRemoteDataSoucre.prepareCardPay(cardPayOrderDTO);
    }

    /**
     * Returns a plain refund list for one order, while getReturnOrderList returns a paged result
     * with primitive paging.
     */
    @Override
    public Observable<WrapperResponseEntity<List<RefundDTO>>> getReturnOrder(String orderBillId) {
        return mRemoteDataSoucre.getReturnOrder(orderBillId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultRefundDTO>> getReturnOrderList(int page, int pageSize, String orderId) {
        return mRemoteDataSoucre.getReturnOrderList(page, pageSize, orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<ParkingMaterialProductDTO>> getParkingMaterialProduct() {
        return mRemoteDataSoucre.getParkingMaterialProduct();
    }

    @Override
    public Observable<WrapperResponseEntity<PayCodeDTO>> getPayCode() {
        return mRemoteDataSoucre.getPayCode();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> orderLock(OrderLockDTO orderLockDTO) {
        return mRemoteDataSoucre.orderLock(orderLockDTO);
    }

    /**
     * Filters by member id and state Strings and returns a plain list, unlike queryMyGiftCardList,
     * which pages.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MyGiftCardDTO>>> queryMyGiftCard(String memberIdEquals, String stateEquals) {
        return mRemoteDataSoucre.queryMyGiftCard(memberIdEquals, stateEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<MyGiftCardDetailsDTO>> queryMyGiftCardDetails(String id) {
        return mRemoteDataSoucre.queryMyGiftCardDetails(id);
    }

    /**
     * Takes no arguments, unlike checkCanJoinRedPacketActivity, which takes a RedPacketBusiness.
     */
    @Override
    public Observable<WrapperResponseEntity<CheckMemberCanJoinActivityDTO>> checkCanJoin() {
        return mRemoteDataSoucre.checkCanJoin();
    }

    /**
     * The opened amount comes back as a BigDecimal, and getRedPacketBalance uses the same type.
     */
    @Override
    public Observable<WrapperResponseEntity<BigDecimal>> openRedPacket(String redPacketId) {
        return mRemoteDataSoucre.openRedPacket(redPacketId);
    }

    @Override
    public Observable<WrapperResponseEntity<BigDecimal>> getRedPacketBalance() {
        return mRemoteDataSoucre.getRedPacketBalance();
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultRedPacketHstDTO>> queryRedPacketHst(Integer pageNo, Integer pageSize, String type) {
        return mRemoteDataSoucre.queryRedPacketHst(pageNo, pageSize, type);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberCodeDTO>> getMbrCode() {
        return mRemoteDataSoucre.getMbrCode();
    }

    @Override
    public Observable<WrapperResponseEntity<List<NewMbrActivityDTO>>> getNewMbrActivity(String bannerType) {
        return mRemoteDataSoucre.getNewMbrActivity(bannerType);
    }

    /**
     * The count is a String and is forwarded as given with no numeric check.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> newMbrCheckQualification(String activityId, String count, String productId, String storeId) {
        return mRemoteDataSoucre.newMbrCheckQualification(activityId, count, productId, storeId);
    }

    /**
     * The caller supplies appid and secret here, while getWxAccessToken reads them from
     * configuration; the result is a bare WXToken with no WrapperResponseEntity around it.
     */
    @Override
    public Observable<WXToken> getWXToken(String appid, String secret, String code) {
        return mRemoteDataSoucre.getWXToken(appid, secret, code);
    }

    /**
     * The only method here that does more than forward a call. It reads the app id and secret from
     * the ConfigFactory instance on each call and adds the fixed grant type "authorization_code",
     * so that configuration must already be set up before the first call.
     */
    @Override
    public Observable<WXAccessTokenResponse> getWxAccessToken(String code) {
        return mRemoteDataSoucre.getWxAccessToken(ConfigFactory.getInstance().getConfig().getAppId(),
            ConfigFactory.getInstance().getConfig().getAppSecret(), code, "authorization_code");
    }

    /**
     * Both the token and the openid must come from an earlier call, since nothing here obtains
     * them; the result is not wrapped in WrapperResponseEntity.
     */
    @Override
    public Observable<WXUserInfoResponse> getWxUserInfo(String token, String openid) {
        return mRemoteDataSoucre.getWxUserInfo(token, openid);
    }

    @Override
    public Observable<WrapperResponseEntity<Integer>> getMbrUnUseCouponCount() {
        return mRemoteDataSoucre.getMbrUnUseCouponCount();
    }

    /**
     * Same paging and orderStatusList as the other order queries, without the trailing type.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> searchQueryOrderBillList(Integer page, Integer pageSize, String orderField, String orderDirection, List<String> orderStatusList, String businessEquals) {
        return mRemoteDataSoucre.searchQueryOrderBillList(page, pageSize, orderField, orderDirection, orderStatusList, businessEquals);
    }

    /**
     * getRideLocation takes a single id, while queryRiderLocation takes an order id and a store id
     * and returns a different type.
     */
    @Override
    public Observable<WrapperResponseEntity<DeliveryRideLocationiDTO>> getRideLocation(String id) {
        return mRemoteDataSoucre.getRideLocation(id);
    }

    /**
     * The lottery calls are queryDrawLottery, createDrawLottery, DrawLottery and cashLottery, each
     * reaching its own remote method; DrawLottery keeps its capitalised name from the DataSource
     * contract.
     */
    @Override
    public Observable<WrapperResponseEntity<RaffleActivityDTO>> queryDrawLottery(String id) {
        return mRemoteDataSoucre.queryDrawLottery(id);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> createDrawLottery(InsertDrawLottery insertDrawLottery) {
        return mRemoteDataSoucre.createDrawLottery(insertDrawLottery);
    }

    @Override
    public Observable<WrapperResponseEntity<RaffleRecordDTO>> DrawLottery(DrawLotteryBean drawLotteryBean) {
        return mRemoteDataSoucre.DrawLottery(drawLotteryBean);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> cashLottery(CashLotteryBean cashLotteryBean) {
        return mRemoteDataSoucre.cashLottery(cashLotteryBean);
    }

    /**
     * The element type matches what saveButtomMenu stores, so a fetched list can be cached
     * directly.
     */
    @Override
    public Observable<WrapperResponseEntity<List<HomeFunctionImageDTO>>> getHomeFunctionImage(String storeId) {
        return mRemoteDataSoucre.getHomeFunctionImage(storeId);
    }

    /**
     * The team id is a String here, while getSpellGroupProduct takes Long ids.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingStoreDTO>>> getStoresByTeamId(String teamId) {
        return mRemoteDataSoucre.getStoresByTeamId(teamId);
    }

    @Override
    public Observable<WrapperResponseEntity<SharePictureDTO>> getSharePictureByModelType(String type) {
        return mRemoteDataSoucre.getSharePictureByModelType(type);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> createFeedBack(InsertFeedbackDTO insertFeedbackDTO) {
        return mRemoteDataSoucre.createFeedBack(insertFeedbackDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> queryOftenStore() {
        return mRemoteDataSoucre.queryOftenStore();
    }

    /**
     * verifyPhone and validateTransferOutMobile take the same request type; only the second
     * returns a typed response.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> verifyPhone(VerifyPhoneRequest request) {
        return mRemoteDataSoucre.verifyPhone(request);
    }

    /**
     * Pages with a cursor rather than a page number, like homeQuery; both values are primitives.
     */
    @Override
    public Observable<WrapperResponseEntity<EnjoyProductBean>> queryIntroduceProducts(int cursor, int pageSize,String storeId) {
        return mRemoteDataSoucre.queryIntroduceProducts(cursor,pageSize,storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> bindJPush(BindJPushRequest request) {
        return mRemoteDataSoucre.bindJPush(request);
    }

    /**
     * The popup payload and isNewMbr are separate calls, so a caller needing both makes two
     * requests.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryNewMbrPopUpResponse>> queryNewMbrPopUp() {
        return mRemoteDataSoucre.queryNewMbrPopUp();
    }

    @Override
    public Observable<WrapperResponseEntity<Boolean>> isNewMbr() {
        return mRemoteDataSoucre.isNewMbr();
    }

    @Override
    public Observable<WrapperResponseEntity<QueryOfflineOrdersResponse>> queryOfflineOrders(QueryOfflineOrdersRequest request) {
        return mRemoteDataSoucre.queryOfflineOrders(request);
    }

    /**
     * The gift card purchase flow spans queryGiftCardStyle, queryGiftCardMoney,
     * createGiftCardOrder, getGiftCardPaySign and getGiftCardPayRound, called in turn by the
     * caller.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryGiftCardStyleResponse>> queryGiftCardStyle() {
        return mRemoteDataSoucre.queryGiftCardStyle();
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<GiftCardMoneyBean>>> queryGiftCardMoney() {
        return mRemoteDataSoucre.queryGiftCardMoney();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> createGiftCardOrder(CreateGiftCardOrderRequest request) {
        return mRemoteDataSoucre.createGiftCardOrder(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getGiftCardPaySign(GetGiftCardPaySignRequest request) {
        return mRemoteDataSoucre.getGiftCardPaySign(request);
    }

    /**
     * canDraw is a boxed Boolean and may be null, which is forwarded as is.
     */
    @Override
    public Observable<WrapperResponseEntity<PageRecords<MyGiftCardListBean>>> queryMyGiftCardList(Boolean canDraw, int page, int pageSize) {
        return mRemoteDataSoucre.queryMyGiftCardList(canDraw,page,pageSize);
    }


    @Override
    public Observable<WrapperResponseEntity<GetGiftCardPayRoundResponse>> getGiftCardPayRound(GetGiftCardPayRoundRequest request) {
        return mRemoteDataSoucre.getGiftCardPayRound(request);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryGiftCardDetailResponse>> queryGiftCardDetail(String id) {
        return mRemoteDataSoucre.queryGiftCardDetail(id);
    }

    /**
     * Transfer, giveaway, draw and refund-order calls all return an Object payload, so callers
     * rely on the wrapper rather than a typed body.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> transferToBalance(TransferToBalanceRequest request) {
        return mRemoteDataSoucre.transferToBalance(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> giveawayGiftCard(GiveawayGiftCardRequest request) {
        return mRemoteDataSoucre.giveawayGiftCard(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> drawGiftCard(DrawGiftCardRequest request) {
        return mRemoteDataSoucre.drawGiftCard(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> createGiftCardRefundOrder(CreateGiftCardRefundOrderRequest request) {
        return mRemoteDataSoucre.createGiftCardRefundOrder(request);
    }

    /**
     * Takes only an id and a page number; there is no page size argument at this layer.
     */
    @Override
    public Observable<WrapperResponseEntity<PageRecords<GiftCardHistoryBean>>> queryGiftCardHistory(String id,int pageNo) {
        return mRemoteDataSoucre.queryGiftCardHistory(id,pageNo);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryRiderLocationResponse>> queryRiderLocation(String orderId, String storeId) {
        return mRemoteDataSoucre.queryRiderLocation(orderId,storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<CheckDeliveryAbilityResponse>> checkDeliveryAbility(CheckDeliveryAbilityRequest request) {
        return mRemoteDataSoucre.checkDeliveryAbility(request);
    }

    /**
     * Both available-store calls take the same request type; this one returns a single String,
     * while getAvailableStoreList returns an ArrayList of Strings.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> getAvailableStore(GetAvailableStoreRequest request) {
        return mRemoteDataSoucre.getAvailableStore(request);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<String>>> getAvailableStoreList(GetAvailableStoreRequest request) {
        return mRemoteDataSoucre.getAvailableStoreList(request);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryExpressOrderStatusResponse>> queryExpressOrderStatus(String trackingNum) {
        return mRemoteDataSoucre.queryExpressOrderStatus(trackingNum);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getPromotionResult(String goodsId) {
        return mRemoteDataSoucre.getPromotionResult(goodsId);
    }

    /**
     * Identifies the store by storeCode, not storeId, as queryDeliveryProductsByActivityId also
     * does.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<DeliveryProductBean>>> queryDeliveryProducts(String categoryId, String storeCode) {
        return mRemoteDataSoucre.queryDeliveryProducts(categoryId,storeCode);
    }

    /**
     * The first of two delivery cart queries; queryDeliveryShoppingCartV2 returns a different
     * response type for the same store id argument.
     */
    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryShoppingCartResponse>> queryDeliveryShoppingCart(String storeId) {
        return mRemoteDataSoucre.queryDeliveryShoppingCart(storeId);
    }

    /**
     * Add and update take the same request type and return the same response type, differing only
     * in the remote method called.
     */
    @Override
    public Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> addGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request) {
        return mRemoteDataSoucre.addGoodsToDeliveryShoppingCart(request);
    }

    @Override
    public Observable<WrapperResponseEntity<UpdateGoodsToDeliveryShoppingCartResponse>> updateGoodsToDeliveryShoppingCart(AddGoodsToDeliveryShoppingCartRequest request) {
        return mRemoteDataSoucre.updateGoodsToDeliveryShoppingCart(request);
    }

    /**
     * Returns an Object payload, unlike shoppingCarRemoveByProductIds, which returns a String;
     * both take product ids in one String.
     */
    @Override
    public Observable<WrapperResponseEntity<Object>> removeShoppingCartItemByProductIds(String productIds){
        return mRemoteDataSoucre.removeShoppingCartItemByProductIds(productIds);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createDeliveryLimitOrder(InsertMealOrderDTO mealOrderDTO) {
        return mRemoteDataSoucre.createDeliveryLimitOrder(mealOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getStoreDetailById(String storeId) {
        return mRemoteDataSoucre.getStoreDetailById(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<RechargeRecommendProductBean>>> getRechargeRecommendProduct(String storeId) {
        return mRemoteDataSoucre.getRechargeRecommendProduct(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<CheckCanJoinRedPacketResponse>> checkCanJoinRedPacketActivity(RedPacketBusiness redPacketBusiness) {
        return mRemoteDataSoucre.checkCanJoinRedPacketActivity(redPacketBusiness);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> shareRedPacket(String redPacketId) {
        return mRemoteDataSoucre.shareRedPacket(redPacketId);
    }

    /**
     * validateTransferOutMobile and mergeMember are separate calls; nothing here passes the
     * validation result into the merge request.
     */
    @Override
    public Observable<WrapperResponseEntity<ValidateTransferOutMobileResponse>> validateTransferOutMobile(VerifyPhoneRequest request) {
        return mRemoteDataSoucre.validateTransferOutMobile(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> mergeMember(MergeMemberRequest request) {
        return mRemoteDataSoucre.mergeMember(request);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<ProductCategoryDTO>>> queryDeliveryLimitCategory(String storeId) {
        return mRemoteDataSoucre.queryDeliveryLimitCategory(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryActivitiesResponse>> queryDeliveryActivities(String storeId) {
        return mRemoteDataSoucre.queryDeliveryActivities(storeId);
    }

    /**
     * Filters by activity id and store code, returning a list of category products.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<DeliveryLimitCateProductBean>>>
    queryDeliveryProductsByActivityId(String activityId, String storeCode) {
        return mRemoteDataSoucre.queryDeliveryProductsByActivityId(activityId, storeCode);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryDeliveryShoppingCartV2Response>> queryDeliveryShoppingCartV2(String storeId) {
        return mRemoteDataSoucre.queryDeliveryShoppingCartV2(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryCouponCenterListResponse>> queryCouponCenterList(String storeId) {
        return mRemoteDataSoucre.queryCouponCenterList(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<SearchProductResponse>> queryDeliveryGoodsByName(String storeId, String productName) {
        return mRemoteDataSoucre.queryDeliveryGoodsByName(storeId,productName);
    }

    /**
     * The menu list is saved whole and read back whole through getButtomMenu.
     */
    @Override
    public void saveButtomMenu(List<HomeFunctionImageDTO> menuList) {
        mLocalDataSource.saveButtomMenu(menuList);
    }

    @Override
    public List<HomeFunctionImageDTO> getButtomMenu() {
        return mLocalDataSource.getButtomMenu();
    }

    /**
     * Both this and getUnUseExpireCouponCount return a Boolean payload.
     */
    @Override
    public Observable<WrapperResponseEntity<Boolean>> getByPendingOrExpire() {
        return mRemoteDataSoucre.getByPendingOrExpire();
    }

    @Override
    public Observable<WrapperResponseEntity<Boolean>> getUnUseExpireCouponCount() {
        return mRemoteDataSoucre.getUnUseExpireCouponCount();
    }

    /**
     * The category is boxed and may be null. popCallback takes the pop id as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<GetPopResponse>> getPop(Integer popCategory) {
        return mRemoteDataSoucre.getPop(popCategory);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> popCallback(String popId) {
        return mRemoteDataSoucre.popCallback(popId);
    }

    /**
     * getCouponOrder, getCouponOrderList and cancelCouponOrder use dedicated response types,
     * separate from getCouponOrderById.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponOrderDetailResponse>> getCouponOrder(String couponOrderId) {
        return mRemoteDataSoucre.getCouponOrder(couponOrderId);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponOrdersResponse>> getCouponOrderList(CouponOrderListRequest request) {
        return mRemoteDataSoucre.getCouponOrderList(request);
    }

    @Override
    public Observable<WrapperResponseEntity<Object>> cancelCouponOrder(String orderId) {
        return mRemoteDataSoucre.cancelCouponOrder(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<MbrInfoResponse>> getMbrInfo() {
        return mRemoteDataSoucre.getMbrInfo();
    }

    /**
     * Pages with a primitive cursor and size; the two String ids are positional, storeId first.
     */
    @Override
    public Observable<WrapperResponseEntity<HomeQueryGoodsBean>> homeQuery(int cursor, int pageSize, String storeId, String tabId) {
        return mRemoteDataSoucre.homeQuery(cursor,pageSize,storeId,tabId);
    }

    /**
     * The type is a primitive int, so it is always sent.
     */
    @Override
    public Observable<WrapperResponseEntity<ArrayList<HomeBottomTitleBean>>> queryTab(String storeId, int type) {
        return mRemoteDataSoucre.queryTab(storeId,type);
    }

    @Override
    public Observable<WrapperResponseEntity<List<HotWordBean>>> queryHotWords(String areaId) {
        return mRemoteDataSoucre.queryHotWords(areaId);
    }

    /**
     * getLastUpdateMobileTime and updateMemberMobile are separate calls; updateMemberMobile reuses
     * MemberLoginRequest as its body type.
     */
    @Override
    public Observable<WrapperResponseEntity<UpdateMobileTimeBean>> getLastUpdateMobileTime() {
        return mRemoteDataSoucre.getLastUpdateMobileTime();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateMemberMobile(@Body MemberLoginRequest request) {
        return mRemoteDataSoucre.updateMemberMobile(request);
    }

    /**
     * memberActivityList and memberRewardList both take newMbrId and return different element
     * types.
     */
    @Override
    public Observable<WrapperResponseEntity<List<AwardsActivityBean>>> memberActivityList(String newMbrId) {
        return mRemoteDataSoucre.memberActivityList(newMbrId);
    }

    @Override
    public Observable<WrapperResponseEntity<ArrayList<CouponBean>>> memberRewardList(String newMbrId) {
        return mRemoteDataSoucre.memberRewardList(newMbrId);
    }

    @Override
    public Observable<WrapperResponseEntity<RegisterCouponBean>> getNewRegisterCoupon() {
        return mRemoteDataSoucre.getNewRegisterCoupon();
    }

    /**
     * Stores a map PoiItem object as given; getPoiItem returns the same type.
     */
    @Override
    public void savePoiItem(PoiItem item) {
        mLocalDataSource.savePoiItem(item);
    }

    @Override
    public PoiItem getPoiItem() {
        return mLocalDataSource.getPoiItem();
    }

    /**
     * Takes an AMapLocation, but getLocation returns a MapLocation, so the value read back is a
     * different type from the one written.
     */
    @Override
    public void saveLocation(AMapLocation location) {
        mLocalDataSource.saveLocation(location);
    }

    @Override
    public MapLocation getLocation() {
        return mLocalDataSource.getLocation();
    }

}
