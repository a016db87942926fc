/*
 * Opens the app's screens through explicit Intents: each method builds an Intent for one target
 * Activity, stores its arguments as extras under the key constants declared here, starts it, and
 * usually calls AnimationUtils.showActivityExitAnim on the calling Activity right after the start
 * request. The receiving screens read those extras back by the same strings, so each key and the
 * type of value stored under it is a contract between a launcher here and its target. One shared
 * instance comes from the static IntentStart() accessor, and that instance is the only state the
 * class holds. A few launchers start from the application context with FLAG_ACTIVITY_NEW_TASK
 * instead of a caller Activity. startActivityByModuleType turns a link Uri's moduletype query
 * parameter into a call to one of these launchers.
 */
package com.talromex.newretail.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.DeliveryProductBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemBean;
import com.talromex.newretail.model.Event.EventMark;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.InterfaceData;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.TransStoreDTO;
import com.talromex.newretail.model.enums.CouponType;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.InsertDeliveryAddressDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.module.addmark.AddMarkActivity;
import com.talromex.newretail.module.address.AddAddressActivity;
import com.talromex.newretail.module.address.CategorySelectAddressActivity;
import com.talromex.newretail.module.address.HomeSelectAddressActivity;
import com.talromex.newretail.module.address.ManageAddressActivity;
import com.talromex.newretail.module.address.MapPoiActivity;
import com.talromex.newretail.module.address.OrderSelectAddressActivity;
import com.talromex.newretail.module.address.UpdateAddressActivity;
import com.talromex.newretail.module.advancesell.AdvanceSellActivity;
import com.talromex.newretail.module.balancepay.BalancePayActivity;
import com.talromex.newretail.module.bindphone.BindPhoneActivity;
import com.talromex.newretail.module.card.mygiftcarddetail.MyGiftCardDetailActivity;
import com.talromex.newretail.module.card.selectgiftcard.SelectGiftCardActivity;
import com.talromex.newretail.module.categorylist.CategoryListActivity;
import com.talromex.newretail.module.comment.CommentBillActivity;
import com.talromex.newretail.module.coupon.couponactivitydetail.CouponActivityDetailActivity;
import com.talromex.newretail.module.coupon.coupondialog.CouponDialogActivity;
import com.talromex.newretail.module.coupon.couponorder.detail.CouponOrderDetailActivity;
import com.talromex.newretail.module.coupon.couponorder.list.CouponOrderActivity;
import com.talromex.newretail.module.coupon.historycoupon.HistoryCouponActivity;
import com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity;
import com.talromex.newretail.module.coupon.mycoupondetail.CouponDetailActivity;
import com.talromex.newretail.module.coupon.paycoupon.PayCouponActivity;
import com.talromex.newretail.module.coupon.receivecouponcenter.ReceiveCouponActivity;
import com.talromex.newretail.module.coupon.selectcoupon.OrderSelectCouponActivity;
import com.talromex.newretail.module.createbill.CreateBillActivity;
import com.talromex.newretail.module.displaypicture.ImageViewerActivity;
import com.talromex.newretail.module.drawlottery.DrawLotteryActivity;
import com.talromex.newretail.module.eggs.InterfaceDataActivity;
import com.talromex.newretail.module.feedback.FeedBackActivity;
import com.talromex.newretail.module.giftcard.choose.ChooseGiftCardActivity;
import com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity;
import com.talromex.newretail.module.gooddetail.GoodDetailActivity;
import com.talromex.newretail.module.grouppaysuccess.GroupPaySuccessActivity;
import com.talromex.newretail.module.invitation.InvitationActivity;
import com.talromex.newretail.module.login.LoginActivity;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.mbrlevel.MbrLevelActivity;
import com.talromex.newretail.module.member.MemberActivity;
import com.talromex.newretail.module.myredpackage.MyRedPackageActivity;
import com.talromex.newretail.module.myscore.MyScoreActivity;
import com.talromex.newretail.module.newmbr.activity.NewMbrActivity;
import com.talromex.newretail.module.orderbill.OrderBillActivity;
import com.talromex.newretail.module.orderbilldetail.OrderBillDetailActivity;
import com.talromex.newretail.module.packagemodify.PackageModifyActivity;
import com.talromex.newretail.module.paybill.PayBillActivity;
import com.talromex.newretail.module.paysuccess.PaySuccessActivity;
import com.talromex.newretail.module.qrcode.MipcaActivityCapture;
import com.talromex.newretail.module.recharge.RechargeActivity;
import com.talromex.newretail.module.recharge.RechargeListActivity;
import com.talromex.newretail.module.recharge.RechargeSuccessActivity;
import com.talromex.newretail.module.refund.ReturnSuccessActivity;
import com.talromex.newretail.module.refund.all.ReturnAllActivity;
import com.talromex.newretail.module.refund.part.ReturnPartActivity;
import com.talromex.newretail.module.refundorder.RefundOrderActivity;
import com.talromex.newretail.module.scoremall.record.ScoreRecordActivity;
import com.talromex.newretail.module.search.SearchActivity;
import com.talromex.newretail.module.secondkill.SecondKillActivity2;
import com.talromex.newretail.module.spellgroup.SpellGroupActivity;
import com.talromex.newretail.module.spellgroupdetail.SpellGroupDetailActivity;
import com.talromex.newretail.module.spellgroupdetaildialog.SpellGroupDetailDialogActivity;
import com.talromex.newretail.module.spellgrouping.SpellGroupingActivity;
import com.talromex.newretail.module.system.AboutActivity;
import com.talromex.newretail.module.system.ChangePhoneActivity;
import com.talromex.newretail.module.system.ForgotPasswordActivity;
import com.talromex.newretail.module.system.GuideActivity;
import com.talromex.newretail.module.system.OrderScoreActivity;
import com.talromex.newretail.module.system.OrderStoredActivity;
import com.talromex.newretail.module.system.SettingActivity;
import com.talromex.newretail.module.system.StoreListActivity;
import com.talromex.newretail.module.system.UpdateInfoActivity;
import com.talromex.newretail.module.transport.TransportActivity;
import com.talromex.newretail.module.viewallcomment.ViewAllCommentActivity;
import com.talromex.newretail.module.viewhoseman.ViewHorseManActivity;
import com.talromex.newretail.module.viewstore.ViewStoreActivity;
import com.talromex.newretail.module.webview.WebViewActivity;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class IntentStart {
    /**
     * The shared instance, created lazily on the first call to IntentStart() and returned on every
     * later call.
     */
    private static IntentStart intentStart;

    /**
     * The private constructor keeps IntentStart() as the only way to get an instance.
     */
    private IntentStart() {
    }

    /**
     * Static accessor that has the class's own name, so callers write IntentStart.IntentStart();
     * the instance is created on the first call only.
     */
    public static IntentStart IntentStart() {
        if (null == intentStart) {
            intentStart = new IntentStart();
        }
        return intentStart;
    }

    /**
     * Extra keys shared with the target screens; extras are looked up by the exact string, so
     * changing a value here changes what every receiver must ask for.
     */
    public static final String SEARCHKEYWORD = "searchKeyWord";
    public static final String AUTOSEARCH = "autoSearch";
    public static final String FROM = "from";
    public static final String WX_OPEN_ID = "wxOpenId";
    public static final String TARGETLOCATION = "targetLocation";
    public static final String SHIPMENTTYPE = "shipmentType";
    public static final String COUPON_NAME = "couponName";
    public static final String COUPON_ORDER_ID = "couponOrderId";
    /**
     * BILLTYPE, BUSINESS, SOURCE, TOTAL, CASH_DEDUCT_TOTAL, GOODSLIST, MY_SCORE,
     * CREATE_GIFT_CARD_REQUEST and GOODID are not final, so their value is read at each use rather
     * than fixed when the class is compiled.
     */
    public static String BILLTYPE = "billType";
    public static String BUSINESS = "business";
    public static String SOURCE = "source";
    public static final String COUPON_ACTIVITY_ID = "couponActivityId";
    /**
     * The constant name says SCOPE but the key string is scoreExchangeId; both score purchase
     * paths and the score goods detail write it under this key.
     */
    public static final String SCOPE_EXCHANGE_ID = "scoreExchangeId";
    public static final String CARDID = "cardId";
    public static final String ISPAYFINAL = "isPayFinal";
    public static final String ACTIVITYID = "activityId";
    /**
     * One key is shared by the address screens for two different types: InsertDeliveryAddressDTO
     * for editing, and DeliveryAddressListDTO for the map and update screens.
     */
    public static final String DELIVERY_ADDRESS = "DeliveryAddress";
    public static final String STOREDTO = "storeDTO";
    public static final String ORDERID = "orderId";
    public static String TOTAL = "total";
    public static String CASH_DEDUCT_TOTAL = "cashDeductTotal";
    public static final String MODULETYPE = "moduletype";
    public static final String GROUPID = "groupId";
    public static final String HOPESELFTIME = "hopeSelfTime";

    /**
     * Key for the cart item list on the order confirmation screen; every create-bill overload that
     * writes it passes an ArrayList, which is Serializable and so matches a putExtra overload.
     */
    public static String GOODSLIST = "goodsList";
    public static final String SHIPMENTTYPEENUM = "shipmentTypeEnum";
    public static final String ISRECHARGE = "isRecharge";
    public static final String TEAMLEADERRECORDID = "teamLeaderRecordId";
    public static String MY_SCORE = "myScore";
    public static final String BIGDECIMALBALANCE = "bigDecimalBalance";
    public static final String BUSINESSENUM = "businessEnum";
    public static String CREATE_GIFT_CARD_REQUEST = "createGiftCardRequest";
    public static final String GRAB_PRODUCT_ID = "grabProductId";
    public static final String GRAB_PRODUCT_NAME = "grabProductName";
    public static final String GRAB_PRODUCT_STORE_ID = "grabProductStoreId";
    public static final String INTENT_KEY_COUPON_TYPE = "couponType";
    public static final String ISDETAIL = "isDetail";
    public static final String ISSHARE = "isShare";
    public static final String IS_BIND_PHONE = "isBindPhone";
    public static final String NEED_OPEN_PAY = "needOpenPay";
    public static final String ORDERDETAILSDTO = "orderDetailsDTO";
    public static final String PAY_COUPON_TOTAL = "payCouponTotal";
    public static final String REMOVE_LAST_ACTIVITY = "removeLastActivity";
    public static final String SOURCE_ENUM = "sourceEnum";
    public static final String SPLASH_BANNER = "SplashBanner";
    public static final String URI = "Uri";

    /**
     * Opens the dialer with the number filled in. ACTION_DIAL does not place the call itself.
     */
    public void startCallPhone(Activity act, String phone) {
        try {
            // The tel: URI is built by string concatenation, so a null phone becomes the text
            // "tel:null" and not an exception.
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // setFlags replaces any flags already set; NEW_TASK lets the dialer start as its own
            // task.
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(call);
        } catch (Exception ex) {
            // Any failure, for example no app handling ACTION_DIAL, is only printed, so the caller
            // gets no signal that nothing opened.
            ex.printStackTrace();
        }
    }

    /**
     * 跳转引导页
     *
     * @param activity
     */
    public void startGuideActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
        // The transition animation is applied to the caller after the start request is issued;
        // most launchers below follow this same start-then-animate order.
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转首页
     *
     * @param activity
     */
    public void startMainActivity(Activity activity) {
        // Starts the main screen without an exit animation, unlike most launchers here.
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public void startMainActivity(Activity activity, BannerDTO bannerDTO) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // The banner travels as an extra under SPLASH_BANNER; this overload is the only path that
        // sets it, so the plain overload leaves the key absent.
        intent.putExtra(SPLASH_BANNER, bannerDTO);
        activity.startActivity(intent);
    }

    /**
     * 跳转登录
     */
    public void startLoginActivity() {
        // Starts from the application context, so it can be called where no Activity is at hand.
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which
        // is why the flag is set, and there is no caller screen to animate.
        Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 跳转更换手机号
     */
    public void startChangePhoneActivity() {
        // Same application-context pattern as the login launcher, with NEW_TASK required for the
        // same reason.
        Intent intent = new Intent(MyApplication.getInstance(), ChangePhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 跳转绑定手机号
     */
    public void startBindPhoneActivity(Activity activity, String wxOpenId) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(WX_OPEN_ID, wxOpenId);
        // This overload marks the launch with IS_BIND_PHONE true and the given id. The overload
        // below sends an empty id and false, so the boolean is what tells the two launches apart.
        intent.putExtra(IS_BIND_PHONE, true);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startBindPhoneActivity(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        // An empty string, not null, is stored for the id key here.
        intent.putExtra(WX_OPEN_ID, "");
        intent.putExtra(IS_BIND_PHONE, false);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the InterfaceData object handed to InterfaceDataActivity.
     */
    public static final String INTERFACE_DATA = "InterfaceData";

    public void startInterfaceDataActivity(InterfaceData interfaceData) {
        // Application-context start like login, so NEW_TASK is set and no animation runs.
        Intent intent = new Intent(MyApplication.getInstance(), InterfaceDataActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTERFACE_DATA, interfaceData);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 跳转设置
     *
     * @param activity
     */
    public void startSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转关于我们
     *
     * @param activity
     */
    public void startAboutActivity(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转搜索
     *
     * @param activity
     */
    public void startSearchActivity(Activity activity, String searchKeyWord, String from, boolean autoSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // All three search values are passed through unchanged; a null keyword or from is stored
        // as a null extra.
        intent.putExtra(SEARCHKEYWORD, searchKeyWord);
        intent.putExtra(AUTOSEARCH, autoSearch);
        intent.putExtra(FROM, from);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the isLocation flag read by the store list screen.
     */
    public static final String IS_LOCATION = "isLocation";

    /**
     * 商店列表页
     */
    public void startStoreListActivity(Activity activity, boolean isLocation) {
        Intent intent = new Intent(activity, StoreListActivity.class);
        intent.putExtra(IS_LOCATION, isLocation);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 首页选择地址
     */
    public void startSelectAddressActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeSelectAddressActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 订单选择送货地址
     */
    public void startOrderSelectAddressActivity(Activity activity, String storeLatitude, String storeLongitude, String storeId) {
        Intent intent = new Intent(activity, OrderSelectAddressActivity.class);
        // Store coordinates and id go under literal keys, not shared constants, so the receiving
        // screen must use these exact strings; the coordinates stay strings and are not parsed
        // here.
        intent.putExtra("storeLatitude", storeLatitude);
        intent.putExtra("storeLongitude", storeLongitude);
        intent.putExtra("storeId", storeId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 品类选择收货地址
     */
    public void startCategorySelectAddressActivity(Activity activity, String addressId, String storeCode) {
        //需要选择高亮的addressId
        Intent intent = new Intent(activity, CategorySelectAddressActivity.class);
        // The addressId extra marks which address the screen should highlight; the storeCode extra
        // is also passed as given.
        intent.putExtra("addressId", addressId);
        intent.putExtra("storeCode", storeCode);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 添加收货地址
     */
    public void startAddAddressActivity(Activity activity) {
        // The add flow puts no DELIVERY_ADDRESS extra, while the edit overload below does; the
        // presence of that extra is the only difference between the two launches.
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 编辑收货地址
     */
    public void startAddAddressActivity(Activity activity, InsertDeliveryAddressDTO addressDTO) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        // The edit launch stores an InsertDeliveryAddressDTO under DELIVERY_ADDRESS.
        intent.putExtra(DELIVERY_ADDRESS, addressDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the flag that tells the map screen whether the pick is for the home-page address.
     */
    public static final String IS_HOME_POI_ITEM = "isHomePoiItem";

    /**
     * Map选址
     */
    public void startMapPoiActivity(Activity activity) {
        // The no-argument form passes a null address and false, so both keys are still written.
        startMapPoiActivity(activity, null, false);
    }

    public void startMapPoiActivity(Activity activity, DeliveryAddressListDTO addressListDTO, boolean isHomePoiItem) {
        Intent intent = new Intent(activity, MapPoiActivity.class);
        // Stores a DeliveryAddressListDTO under the same key the edit launcher uses for
        // InsertDeliveryAddressDTO, so a receiver must read the type its own launcher stored.
        intent.putExtra(DELIVERY_ADDRESS, addressListDTO);
        intent.putExtra(IS_HOME_POI_ITEM, isHomePoiItem);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Buy-now path for a single item: wraps it in a one-element list and goes through the
     * six-argument create-bill overload, which fills false and null for the group, advance-sell
     * and other fields.
     */
    public void startCreateScoreBillActivity(Activity activity, ProductShoppingCartItemDTO item) {
        ArrayList<ProductShoppingCartItemDTO> list = new ArrayList<>();
        list.add(item);
        // The total is the item's sell price, or zero when that price is null; for example, a null
        // price gives total 0 and cash deduction 0. The source is BUYNOW and the store id is null.
        startCreateBillActivity(activity, list, item.getSellPrice() == null ? new BigDecimal(0) : item.getSellPrice(), new BigDecimal(0), SourceEnum.BUYNOW,null);
    }

    /**
     * Builds the Intent itself so it can add SCOPE_EXCHANGE_ID. Unlike the overload chain, it
     * writes no STORE_ID, IS_SPELL_GROUP, IS_ADVANCE_SELL or other create-bill keys, so the
     * receiver sees them absent.
     */
    public void startCreateScoreBillActivity2(Activity activity, ProductShoppingCartItemDTO item, String scoreExchangeId) {
        ArrayList<ProductShoppingCartItemDTO> list = new ArrayList<>();
        list.add(item);
        Intent intent = new Intent(activity, CreateBillActivity.class);
        intent.putExtra(GOODSLIST, list);
        // The same null-price-to-zero rule as the other score path; a price of 12.50 is passed on
        // as 12.50.
        intent.putExtra(TOTAL, item.getSellPrice() == null ? new BigDecimal(0) : item.getSellPrice());
        intent.putExtra(CASH_DEDUCT_TOTAL, new BigDecimal(0));
        intent.putExtra(SOURCE_ENUM, SourceEnum.BUYNOW);
        intent.putExtra(SCOPE_EXCHANGE_ID, scoreExchangeId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the store id on the create-bill and rider-tracking screens; the value is the string
     * store_id, not the constant's name.
     */
    public static final String STORE_ID = "store_id";

    /**
     * 确认订单购买
     */
    public void startCreateBillActivity(Activity activity, ArrayList<ProductShoppingCartItemDTO> goodsList, BigDecimal total, BigDecimal cashDeductTotal, SourceEnum sourceEnum, String store_id) {
        // Forwards to the fourteen-parameter overload, with isSpellGroup and isAdvanceSell false
        // and group id, leader record, hoped time, balance, shipment type and grab product id all
        // null.
        startCreateBillActivity(activity, goodsList, total, cashDeductTotal, sourceEnum, store_id, false, false, null, null, null, null, null,null);
    }

    /**
     * 即时配送
     *
     * @param activity
     * @param goodsList
     * @param total
     * @param cashDeductTotal
     * @param sourceEnum
     * @param store_id
     * @param hopeSelfTime
     * @param grabProductStoreId
     * @param grabProductName
     */
    public void startCreateBillActivity(Activity activity, ArrayList<ProductShoppingCartItemDTO> goodsList, BigDecimal total, BigDecimal cashDeductTotal, SourceEnum sourceEnum, String store_id,
                                        HopeSelfTime hopeSelfTime,
                                        String grabProductStoreId,
                                        String grabProductName
                                        ) {
        // Builds the Intent directly instead of forwarding. It always sends spell-group and
        // advance-sell as false and adds the grab store id and name, but writes no GROUPID,
        // TEAMLEADERRECORDID, BIGDECIMALBALANCE, SHIPMENTTYPE or GRAB_PRODUCT_ID keys.
        Intent intent = new Intent(activity, CreateBillActivity.class);
        intent.putExtra(GOODSLIST, goodsList);
        intent.putExtra(TOTAL, total);
        intent.putExtra(CASH_DEDUCT_TOTAL, cashDeductTotal);
        intent.putExtra(SOURCE_ENUM, sourceEnum);
        intent.putExtra(STORE_ID, store_id);
        // HopeSelfTime is stored as an extra, so it must be Serializable or Parcelable for this
        // putExtra call to compile.
        intent.putExtra(HOPESELFTIME, hopeSelfTime);
        intent.putExtra(IS_SPELL_GROUP, false);
        intent.putExtra(IS_ADVANCE_SELL, false);
        intent.putExtra(GRAB_PRODUCT_STORE_ID, grabProductStoreId);
        intent.putExtra(GRAB_PRODUCT_NAME, grabProductName);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the delivery-limit cart items. The two overloads below store lists with different
     * element types under it.
     */
    public static final String DELIVERY_LIMIT_SHOPPING_CART_ITEMS = "deliveryLimitShoppingCartItems";

    /**
     * 配送限时达支付
     *
     * @param activity
     * @param items
     * @param total
     * @param store_id
     */
    @Deprecated
    public void startCreateDeliveryLimitOrderActivity(Activity activity, ArrayList<DeliveryShoppingCartItemBean> items, BigDecimal total, String store_id) {
        // Delivery-limit checkout built on CreateBillActivity with SHOPPINGCART as the source and
        // spell-group and advance-sell both false.
        Intent intent = new Intent(activity, CreateBillActivity.class);
        intent.putExtra(DELIVERY_LIMIT_SHOPPING_CART_ITEMS, items);
        intent.putExtra(TOTAL, total);
        intent.putExtra(SOURCE_ENUM, SourceEnum.SHOPPINGCART);
        intent.putExtra(STORE_ID, store_id);
        intent.putExtra(IS_SPELL_GROUP, false);
        intent.putExtra(IS_ADVANCE_SELL, false);
        // Stores the ShipmentType enum constant itself, which Java enums allow because they are
        // Serializable; the other overload stores its toString() text under the same key.
        intent.putExtra(SHIPMENTTYPE, Constant.ShipmentType.EXPRESS);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Cart checkout for a delivery-limit activity; the items are ShoppingCartMultipleItem
     * wrappers, not the DeliveryShoppingCartItemBean list the deprecated overload sends.
     */
    public void startCreateDeliveryLimitOrderActivity(Activity activity, BigDecimal total, ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> items, String store_id,
                                                      String activityName, String activityPrice) {
        Intent intent = new Intent(activity, CreateBillActivity.class);
        intent.putExtra(DELIVERY_LIMIT_SHOPPING_CART_ITEMS, items);
        intent.putExtra(TOTAL, total);
        intent.putExtra(SOURCE_ENUM, SourceEnum.SHOPPINGCART);
        intent.putExtra(STORE_ID, store_id);
        // The activity name and price are stored under literal keys and stay strings.
        intent.putExtra("activityName", activityName);
        intent.putExtra("activityPrice", activityPrice);
        intent.putExtra(IS_SPELL_GROUP, false);
        intent.putExtra(IS_ADVANCE_SELL, false);
        // The string form of EXPRESS is stored, so a receiver reading this key with getStringExtra
        // gets text from this path.
        intent.putExtra(SHIPMENTTYPE, Constant.ShipmentType.EXPRESS.toString());
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * These keys are used by methods written above them; static final constants are usable
     * anywhere in the class, whatever their textual position.
     */
    public static final String IS_SPELL_GROUP = "isSpellGroup";
    public static final String IS_ADVANCE_SELL = "isAdvanceSell";

    public void startCreateBillActivity(Activity activity, ArrayList<ProductShoppingCartItemDTO> goodsList, BigDecimal total, SourceEnum sourceEnum, boolean isSpellGroup, String groupId, String teamLeaderRecordId, HopeSelfTime hopeSelfTime) {
        // Group-buy entry: the cash deduction and store id are null, advance-sell is false, and
        // the group id, leader record id and hoped time pass through.
        startCreateBillActivity(activity, goodsList, total, null, sourceEnum, null, isSpellGroup, false, groupId, teamLeaderRecordId, hopeSelfTime, null, null,null);
    }

    public void startCreateBillActivity(Activity activity, ArrayList<ProductShoppingCartItemDTO> goodsList, BigDecimal total, SourceEnum sourceEnum, BigDecimal bigDecimalBalance, boolean isAdvanceSell, String shipmentType, HopeSelfTime hopeSelfTime) {
        // Advance-sell entry: spell-group is false, the balance and shipment type pass through,
        // and the cash deduction, store id, group fields and grab id are null.
        startCreateBillActivity(activity, goodsList, total, null, sourceEnum, null, false, isAdvanceSell, null, null, hopeSelfTime, bigDecimalBalance, shipmentType,null);
    }

    /**
     * 确认订单购买
     *
     * @param activity
     * @param goodsList
     * @param total
     * @param cashDeductTotal 抢购的现金
     * @param sourceEnum
     * @param isSpellGroup
     */
    public void startCreateBillActivity(Activity activity, ArrayList<ProductShoppingCartItemDTO> goodsList, BigDecimal total, BigDecimal cashDeductTotal, SourceEnum sourceEnum, String store_id, boolean isSpellGroup, boolean isAdvanceSell, String groupId, String teamLeaderRecordId, HopeSelfTime hopeSelfTime, BigDecimal bigDecimalBalance, String shipmentType,String grabProductId) {
        // The full form that the shorter create-bill overloads forward to. It writes all thirteen
        // extras, null values included, so the receiving screen can rely on every key of this set
        // being present.
        Intent intent = new Intent(activity, CreateBillActivity.class);
        intent.putExtra(GOODSLIST, goodsList);
        intent.putExtra(TOTAL, total);
        intent.putExtra(CASH_DEDUCT_TOTAL, cashDeductTotal);
        intent.putExtra(SOURCE_ENUM, sourceEnum);
        intent.putExtra(STORE_ID, store_id);
        intent.putExtra(IS_SPELL_GROUP, isSpellGroup);
        intent.putExtra(IS_ADVANCE_SELL, isAdvanceSell);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(TEAMLEADERRECORDID, teamLeaderRecordId);
        intent.putExtra(HOPESELFTIME, hopeSelfTime);
        intent.putExtra(BIGDECIMALBALANCE, bigDecimalBalance);
        intent.putExtra(SHIPMENTTYPE, shipmentType);
        intent.putExtra(GRAB_PRODUCT_ID, grabProductId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the isPackage flag on the coupon-activity detail screen.
     */
    public static final String IS_PACKAGE = "isPackage";

    /**
     * 支付
     *
     * @param activity
     */
    public void startPayBillActivity(Activity activity, OrderDetailsDTO orderDetailsDTO, Business businessEnum) {
        // Defaults isPayFinal to false.
        startPayBillActivity(activity, orderDetailsDTO, businessEnum, false);
    }

    /**
     * The payment screen can receive either an order id plus total, from this overload, or a whole
     * OrderDetailsDTO, from the next; each writes only its own keys and both write BUSINESSENUM
     * and ISPAYFINAL.
     */
    public void startPayBillActivity(Activity activity, String orderId, BigDecimal total, Business businessEnum, boolean isPayFinal) {
        Intent intent = new Intent(activity, PayBillActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(TOTAL, total);
        intent.putExtra(BUSINESSENUM, businessEnum);
        intent.putExtra(ISPAYFINAL, isPayFinal);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startPayBillActivity(Activity activity, OrderDetailsDTO orderDetailsDTO, Business businessEnum, boolean isPayFinal) {
        Intent intent = new Intent(activity, PayBillActivity.class);
        intent.putExtra(ORDERDETAILSDTO, orderDetailsDTO);
        intent.putExtra(BUSINESSENUM, businessEnum);
        intent.putExtra(ISPAYFINAL, isPayFinal);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 支付成功
     *
     * @param activity
     */
    public void startPaySuccessActivity(Activity activity, OrderDetailsDTO orderDetailsDTO) {
        // Defaults isPayFinal to false.
        startPaySuccessActivity(activity, orderDetailsDTO, false);
    }

    public void startPaySuccessActivity(Activity activity, OrderDetailsDTO orderDetailsDTO, boolean isPayFinal) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(ORDERDETAILSDTO, orderDetailsDTO);
        intent.putExtra(ISPAYFINAL, isPayFinal);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 成团
     *
     * @param activity
     * @param orderDetailsDTO
     */
    public void startGroupPaySuccessActivity(Activity activity, OrderDetailsDTO orderDetailsDTO) {
        // The group-success screen receives only the order details, under the same ORDERDETAILSDTO
        // key the payment screens use.
        Intent intent = new Intent(activity, GroupPaySuccessActivity.class);
        intent.putExtra(ORDERDETAILSDTO, orderDetailsDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 订单
     *
     * @param activity
     */
    public void startOrderBillActivity(Activity activity, Constant.BillType billType, boolean isApp) {
        Intent intent = new Intent(activity, OrderBillActivity.class);
        intent.putExtra(BILLTYPE, billType);
        // isApp goes under a literal key, not a shared constant.
        intent.putExtra("isApp", isApp);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 订单详情
     *
     * @param activity
     */
    public void startOrderBillDetailActivity(Activity activity, String orderId, Constant.BillType billType, Business businessEnum) {
        // This overload writes no NEED_OPEN_PAY, so the receiver finds that key absent; the
        // overload below adds it.
        Intent intent = new Intent(activity, OrderBillDetailActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(BILLTYPE, billType);
        intent.putExtra(BUSINESSENUM, businessEnum);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startOrderBillDetailActivity(Activity activity, String orderId, Constant.BillType billType, Business businessEnum, boolean needOpenPay) {
        Intent intent = new Intent(activity, OrderBillDetailActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(BILLTYPE, billType);
        intent.putExtra(BUSINESSENUM, businessEnum);
        intent.putExtra(NEED_OPEN_PAY, needOpenPay);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Keys for the comment screen. FROMCOMMENTPAGE also carries a different enum type in the
     * return launchers.
     */
    public static final String TRANSPRODUCTS = "transProducts";
    public static final String FROMCOMMENTPAGE = "fromCommentPage";

    /**
     * 商品评论
     */
    public void startCommentBillActivity(Activity activity, ArrayList<TransProduct> transProducts, EventRefreshComment.FromCommentPage fromCommentPage, Constant.BillType billType) {
        // The product list is an ArrayList and FromCommentPage is stored as a Serializable enum;
        // the bill type goes under BILLTYPE.
        Intent intent = new Intent(activity, CommentBillActivity.class);
        intent.putExtra(TRANSPRODUCTS, transProducts);
        intent.putExtra(FROMCOMMENTPAGE, fromCommentPage);
        intent.putExtra(BILLTYPE, billType);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Non-final goods id key, read at each use like the other non-final keys.
     */
    public static String GOODID = "goodId";

    /**
     * 商品详情
     *
     * @param activity
     */
    public void startGoodDetailActivity(Activity activity, String goodId, Business businessEnum) {
        // Chains to the four-argument form with a null source, which in turn passes a null
        // myScore, so both SOURCE and MY_SCORE are written as null.
        startGoodDetailActivity(activity, goodId, businessEnum, null);
    }

    public void startGoodDetailTwoActivity(Activity activity, String goodId, Business businessEnum) {
        // Same null-source, null-score chain, but ends at GoodDetailTwoActivity.
        startGoodDetailTwoActivity(activity, goodId, businessEnum, null);
    }

    /**
     * Key for the delivery product bean; the two overloads below store different bean types under
     * it.
     */
    public static final String DELIVERY_LIMIT_PRODUCT = "deliveryLimitProductBean";

    /**
     * Overloads of one name open different screens: a DeliveryProductBean opens GoodDetailActivity
     * and a DeliveryLimitCateProductBean opens GoodDetailTwoActivity. Java picks the overload by
     * the bean's static type, and an untyped null bean would not compile because it matches both.
     */
    public void startGoodDetailActivity(Activity activity, DeliveryProductBean bean, String goodId, Business businessEnum) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(DELIVERY_LIMIT_PRODUCT, bean);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Stores the category product bean under DELIVERY_LIMIT_PRODUCT for GoodDetailTwoActivity.
     */
    public void startGoodDetailActivity(Activity activity, DeliveryLimitCateProductBean bean, String goodId, Business businessEnum) {
        Intent intent = new Intent(activity, GoodDetailTwoActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(DELIVERY_LIMIT_PRODUCT, bean);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startGoodDetailActivity(Activity activity, String goodId, Business businessEnum, String source) {
        startGoodDetailActivity(activity, goodId, businessEnum, source, null);
    }

    /**
     * Score-exchange goods detail: it adds SCOPE_EXCHANGE_ID and writes no MY_SCORE key.
     */
    public void startScoreGoodDetailActivity(Activity activity, String goodId, String scoreExchangeId, Business businessEnum, String source) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(SOURCE, source);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(SCOPE_EXCHANGE_ID, scoreExchangeId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startGoodDetailTwoActivity(Activity activity, String goodId, Business businessEnum, String source) {
        startGoodDetailTwoActivity(activity, goodId, businessEnum, source, null);
    }

    /**
     * The end of the GoodDetailActivity chain, writing id, source, business and score.
     */
    public void startGoodDetailActivity(Activity activity, String goodId, Business businessEnum, String source, String myScore) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(SOURCE, source);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(MY_SCORE, myScore);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Same key set as the GoodDetailActivity form, but targets GoodDetailTwoActivity.
     */
    public void startGoodDetailTwoActivity(Activity activity, String goodId, Business businessEnum, String source, String myScore) {
        Intent intent = new Intent(activity, GoodDetailTwoActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(SOURCE, source);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(MY_SCORE, myScore);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for a GrabActivityProductDTO passed to the goods detail screen.
     */
    public static final String GRAB_ACTIVITY_PRODUCT = "GrabActivityProduct";

    /**
     * The grab-activity detail passes the whole product DTO and no GOODID, so the receiver must
     * take the product from GRAB_ACTIVITY_PRODUCT.
     */
    public void startGrabActivityGoodDetailActivity(Activity activity, GrabActivityProductDTO grabActivityProductDTO, Business businessEnum, String source) {
        Intent intent = new Intent(activity, GoodDetailTwoActivity.class);
        intent.putExtra(GRAB_ACTIVITY_PRODUCT, grabActivityProductDTO);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for a NewMbrActivityProductDTO passed to the goods detail screen.
     */
    public static final String NEW_MBR_ACTIVITY_PRODUCT = "NewMbrActivityProductDTO";

    /**
     * Sends only the product DTO and the source; no BUSINESS or GOODID key is written.
     */
    public void startNewMbrActivityGoodDetailActivity(Activity activity, NewMbrActivityProductDTO newMbrActivityProductDTO, String source) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(NEW_MBR_ACTIVITY_PRODUCT, newMbrActivityProductDTO);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the QueryComment filter object.
     */
    public static final String QUERYCOMMENT = "queryComment";

    /**
     * 查看全部评论
     *
     * @param activity
     */
    public void startViewAllCommentActivity(Activity activity, QueryComment queryComment) {
        // The whole QueryComment object is stored as one extra under QUERYCOMMENT.
        Intent intent = new Intent(activity, ViewAllCommentActivity.class);
        intent.putExtra(QUERYCOMMENT, queryComment);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 优惠券
     *
     * @param activity
     */
    public void startCouponActivity(Activity activity) {
        // Plain launch with no extras, like the other coupon screens below.
        Intent intent = new Intent(activity, MyCouponActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 优惠券订单
     *
     * @param activity
     */
    public void startCouponOrderActivity(Activity activity) {
        Intent intent = new Intent(activity, CouponOrderActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 领券订单详情
     *
     * @param activity
     */
    public void startCouponOrderDetailActivity(Activity activity) {
        // Starts the coupon order detail with no order id extra; COUPON_ORDER_ID is written only
        // by the pay-coupon launcher.
        Intent intent = new Intent(activity, CouponOrderDetailActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 优惠券过往（历史）
     *
     * @param activity
     */
    public void startCouponHistoryActivity(Activity activity) {
        Intent intent = new Intent(activity, HistoryCouponActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the product id, shared by the package editor and the group-buying screen.
     */
    public static final String PRODUCTID = "productId";

    /**
     * 礼包编辑页
     *
     * @param productId
     */
    public void startPackageModifyActivity(Activity activity, String productId) {
        // The package editor receives only the product id.
        Intent intent = new Intent(activity, PackageModifyActivity.class);
        intent.putExtra(PRODUCTID, productId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the EventMark object passed to the remark screen.
     */
    public static final String EVENTMARK = "eventMark";

    /**
     * 添加备注页
     *
     * @param activity
     */
    public void startAddMarkActivity(Activity activity, OrderDetailsDTO.ShipmentTypeEnum shipmentTypeEnum, EventMark eventMark) {
        // The shipment type goes under SHIPMENTTYPEENUM as an OrderDetailsDTO.ShipmentTypeEnum
        // value, a different key from the SHIPMENTTYPE string used by checkout.
        Intent intent = new Intent(activity, AddMarkActivity.class);
        intent.putExtra(SHIPMENTTYPEENUM, shipmentTypeEnum);
        intent.putExtra(EVENTMARK, eventMark);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 会员页
     *
     * @param activity
     */
    public void startMemberActivity(Activity activity) {
        Intent intent = new Intent(activity, MemberActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 秒杀页
     *
     * @param activity
     */
    public void startSecondKillActivity(Activity activity) {
        // The seckill entry targets SecondKillActivity2; the moduletype link router also reaches
        // it.
        Intent intent = new Intent(activity, SecondKillActivity2.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 拼团页
     *
     * @param activity
     */
    public void startSpellGroupActivity(Activity activity) {
        Intent intent = new Intent(activity, SpellGroupActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Keys for the image viewer's attachment list and its start position.
     */
    public static final String FIELD_URLS = "urls";
    public static final String FIELD_DEFAULT_INDEX = "default_index";
    //图片预览
    public void startImageViewerActivity(Activity activity, ArrayList<Attachment> urls, int defaultIndex) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(FIELD_URLS, urls);
        intent.putExtra(FIELD_DEFAULT_INDEX, defaultIndex);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startWebViewActivity(Activity activity, String webUrl) {
        // Passes a null title, which is stored under webTitle as null.
        startWebViewActivity(activity, webUrl, null);
    }

    public void startWebViewActivity(Activity activity, String webUrl, String webTitle) {
        // The URL and title go under literal keys, so WebViewActivity must read exactly webUrl and
        // webTitle.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("webTitle", webTitle);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startManageAddressActivity(Activity activity) {
        Intent intent = new Intent(activity, ManageAddressActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }


    public void startUpdateAddressActivity(Activity activity, DeliveryAddressListDTO addressListDTO) {
        // Stores a DeliveryAddressListDTO under DELIVERY_ADDRESS, the same type the map screen
        // gets.
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra(DELIVERY_ADDRESS, addressListDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startInvitationActivity(Activity activity) {
        Intent intent = new Intent(activity, InvitationActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startViewStoreActivity(Activity activity) {
        // Passes a null store, so STOREDTO is written as null.
        startViewStoreActivity(activity, null);
    }

    public void startViewStoreActivity(Activity activity, TransStoreDTO storeDTO) {
        Intent intent = new Intent(activity, ViewStoreActivity.class);
        intent.putExtra(STOREDTO, storeDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Partial return is keyed by order id, while full return below takes the whole OrderListDTO.
     */
    public void startReturnPartActivity(Activity activity, String orderId, Constant.BillType billType, EventReflashApplyReturn.FromCommentPage fromCommentPage) {
        Intent intent = new Intent(activity, ReturnPartActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(BILLTYPE, billType);
        // FROMCOMMENTPAGE here carries EventReflashApplyReturn.FromCommentPage, not the
        // EventRefreshComment enum the comment screen gets under the same key.
        intent.putExtra(FROMCOMMENTPAGE, fromCommentPage);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the OrderListDTO given to the full-return screen.
     */
    public static final String ORDERLISTDTO = "orderListDTO";

    public void startAllReturnActivity(Activity activity, OrderListDTO orderListDTO, Constant.BillType billType, EventReflashApplyReturn.FromCommentPage fromCommentPage) {
        Intent intent = new Intent(activity, ReturnAllActivity.class);
        intent.putExtra(ORDERLISTDTO, orderListDTO);
        intent.putExtra(BILLTYPE, billType);
        intent.putExtra(FROMCOMMENTPAGE, fromCommentPage);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Keys for the payment list and score-order flag used by the extended full-return overload.
     */
    public static final String ORDER_PAYMENTS = "orderPayments";
    public static final String IS_SCORE_ORDER = "isScoreOrder";

    /**
     * Adds the payment list and score-order flag; the four-argument overload writes neither key,
     * so its receiver finds them absent.
     */
    public void startAllReturnActivity(Activity activity, OrderListDTO orderListDTO, Constant.BillType billType, EventReflashApplyReturn.FromCommentPage fromCommentPage, ArrayList<OrderPaymentDTO> orderPayments, boolean isScoreOrder) {
        Intent intent = new Intent(activity, ReturnAllActivity.class);
        intent.putExtra(ORDERLISTDTO, orderListDTO);
        intent.putExtra(BILLTYPE, billType);
        intent.putExtra(FROMCOMMENTPAGE, fromCommentPage);
        intent.putExtra(ORDER_PAYMENTS, orderPayments);
        intent.putExtra(IS_SCORE_ORDER, isScoreOrder);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startRefundOrderActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, RefundOrderActivity.class);
        intent.putExtra(ORDERID, orderId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startMyScoreActivity(Activity activity) {
        Intent intent = new Intent(activity, MyScoreActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for a single CouponDTO on the coupon detail screen.
     */
    public static final String COUPON = "coupon";

    public void startOrderCouponActivity(Activity activity, CalcUsableCouponsDTO calcUsableCouponsDTO, CouponType couponType, Boolean isReduction) {
        Intent intent = new Intent(activity, OrderSelectCouponActivity.class);
        // The coupon calculation and the reduction flag go under literal keys; the coupon type
        // uses the shared constant.
        intent.putExtra("CalcUsableCoupons", calcUsableCouponsDTO);
        intent.putExtra(INTENT_KEY_COUPON_TYPE, couponType);
        // isReduction is a boxed Boolean, so Java binds it to the Serializable overload of
        // putExtra without unboxing, and a null value is stored rather than throwing.
        intent.putExtra("isReduction", isReduction);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startOrderScoreActivity(Activity activity, String orderPrice) {
        Intent intent = new Intent(activity, OrderScoreActivity.class);
        // Both score and stored-value screens take the order price as a string under the literal
        // key OrderPrice.
        intent.putExtra("OrderPrice", orderPrice);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startOrderStoredActivity(Activity activity, String orderPrice) {
        Intent intent = new Intent(activity, OrderStoredActivity.class);
        intent.putExtra("OrderPrice", orderPrice);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startTransportActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, TransportActivity.class);
        intent.putExtra(ORDERID, orderId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startReceiveCouponActivity(Activity activity) {
        Intent intent = new Intent(activity, ReceiveCouponActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startCouponDetailActivity(Activity activity, CouponDTO couponDTO) {
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra(COUPON, couponDTO);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startCouponActivityDetailActivity(Activity activity, String couponActivityId, boolean isPackage) {
        Intent intent = new Intent(activity, CouponActivityDetailActivity.class);
        intent.putExtra(COUPON_ACTIVITY_ID, couponActivityId);
        intent.putExtra(IS_PACKAGE, isPackage);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Key for the list of coupons shown in the coupon dialog.
     */
    public static final String COUPON_LIST_DTO = "couponList";

    public void startCouponDialogActivity(Activity activity, List<CouponDTO> list) {
        Intent intent = new Intent(activity, CouponDialogActivity.class);
        // The cast succeeds only when the runtime list implements Serializable, ArrayList for
        // example; any other List implementation throws ClassCastException at this line.
        intent.putExtra(COUPON_LIST_DTO, (Serializable) list);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startForgotPasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 充值
     *
     * @param activity
     */
    public void startTopUpActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 会员等级
     *
     * @param activity
     */
    public void startMbrLevelActivity(Activity activity) {
        Intent intent = new Intent(activity, MbrLevelActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 拼团
     *
     * @param activity
     */
    public void startSpellGroupingActivity(Activity activity, String productId, String groupId) {
        // The group-buying screen gets the product id and group id under the shared PRODUCTID and
        // GROUPID keys.
        Intent intent = new Intent(activity, SpellGroupingActivity.class);
        intent.putExtra(PRODUCTID, productId);
        intent.putExtra(GROUPID, groupId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转积分商城
     */
    public void startScoreMallActivity(Activity activity, String token, String moble) {
        // Positional specifiers fill a fixed base address, the token, the current store id (or an
        // empty string when no store is selected), the mobile number, and the current time in
        // milliseconds, so the resulting URL differs on every call; the values are inserted as
        // given.
        IntentStart().startWebViewActivity(activity, String.format("%1$snewretail-admin/scoremall/#/?token=%2$s&storeCode=%3$s&mobile=%4$s&t=%5$s",
                "https://newretail.shop.example/", token, StoreDTOUtils.getInstance().getStoreDTO() == null ? "" : StoreDTOUtils.getInstance().getStoreDTO().getId()
                , moble, System.currentTimeMillis() + ""), "积分商城");
    }

    /**
     * 预售
     *
     * @param activity
     */
    public void startAdvanceSellActivity(Activity activity) {
        Intent intent = new Intent(activity, AdvanceSellActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Group-buy goods detail on GoodDetailTwoActivity; it writes no MY_SCORE key.
     */
    public void startSpellGroupGoodDetailActivity(Activity activity, String goodId, Business businessEnum, String source) {
        Intent intent = new Intent(activity, GoodDetailTwoActivity.class);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public static final String ADVANCEID = "advanceId";

    /**
     * Advance-sell goods detail adds ADVANCEID alongside the goods id, business and source.
     */
    public void startAdvanceSellGoodDetailActivity(Activity activity, String advanceId, String goodId, Business businessEnum, String source) {
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra(ADVANCEID, advanceId);
        intent.putExtra(GOODID, goodId);
        intent.putExtra(BUSINESS, businessEnum);
        intent.putExtra(SOURCE, source);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 拼团详情弹框
     *
     * @param activity
     */
    public void startSpellGroupDetailDialogActivity(Activity activity, String groupId, String teamLeaderRecordId, boolean isShare) {
        // The dialog and full-screen group-detail launchers write the same three keys and differ
        // only in target.
        Intent intent = new Intent(activity, SpellGroupDetailDialogActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(TEAMLEADERRECORDID, teamLeaderRecordId);
        intent.putExtra(ISSHARE, isShare);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 拼团详情
     *
     * @param activity
     */
    public void startSpellGroupDetailActivity(Activity activity, String groupId, String teamLeaderRecordId, boolean isShare) {
        // The moduletype router calls this launcher with isShare true.
        Intent intent = new Intent(activity, SpellGroupDetailActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(TEAMLEADERRECORDID, teamLeaderRecordId);
        intent.putExtra(ISSHARE, isShare);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 积分记录
     *
     * @param activity
     */
    public void startScoreRecordActivity(Activity activity) {
        Intent intent = new Intent(activity, ScoreRecordActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 选择礼品卡
     */
    public static final String SELECT_CARD_REQUEST = "selectCardRequest";

    public void startSelectCardActivity(Activity activity, InsertMealOrderDTO dto) {
        Intent intent = new Intent(activity, SelectGiftCardActivity.class);
        // The whole order request object goes under SELECT_CARD_REQUEST.
        intent.putExtra(SELECT_CARD_REQUEST, dto);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 充值成功
     */
    public void startTopUpSuccessActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeSuccessActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 个人信息
     *
     * @param activity
     */
    public void startUpdateInfoActivity(Activity activity) {
        Intent intent = new Intent(activity, UpdateInfoActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 充值记录页
     *
     * @param activity
     */
    public void startTopUpListActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeListActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 优惠券支付
     *
     * @param activity
     * @param couponOrderId
     * @param couponName
     * @param payCouponTotal
     * @param isDetail
     */
    public void startPayCouponActivity(Activity activity, String couponOrderId, String couponName, String payCouponTotal, boolean isDetail) {
        // The coupon total is passed as a string, not a BigDecimal, and isDetail goes under
        // ISDETAIL.
        Intent intent = new Intent(activity, PayCouponActivity.class);
        intent.putExtra(COUPON_ORDER_ID, couponOrderId);
        intent.putExtra(COUPON_NAME, couponName);
        intent.putExtra(PAY_COUPON_TOTAL, payCouponTotal);
        intent.putExtra(ISDETAIL, isDetail);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 申请退款成功页
     *
     * @param activity
     */
    public void startApplyReturnSuccessActivity(Activity activity) {
        Intent intent = new Intent(activity, ReturnSuccessActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 选择礼品卡页
     *
     * @param activity
     */
    public void startChooseGiftCardActivity(Activity activity) {
        Intent intent = new Intent(activity, ChooseGiftCardActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 礼品卡详情页
     *
     * @param activity
     * @param cardId
     */
    public void startMyGiftCardDetailActivity(Activity activity, String cardId) {
        // The gift-card detail screen receives only the card id.
        Intent intent = new Intent(activity, MyGiftCardDetailActivity.class);
        intent.putExtra(CARDID, cardId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 二维码
     */
    public void startMipcaActivityCapture(Activity activity) {
        Intent intent = new Intent(activity, MipcaActivityCapture.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startBalancePayActivity(Activity activity) {
        Intent intent = new Intent(activity, BalancePayActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转新会员
     */
    public void startNewMbrActivity(Activity activity) {
        Intent intent = new Intent(activity, NewMbrActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 跳转红包
     */
    public void startMyRedPackageActivity(Activity activity) {
        Intent intent = new Intent(activity, MyRedPackageActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    public void startViewHorseManActivity(Activity activity, String orderId, String store_id, TargetLocation targetLocation) {
        // The rider tracking screen gets the order id, the store id under store_id, and the
        // TargetLocation object.
        Intent intent = new Intent(activity, ViewHorseManActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(STORE_ID, store_id);
        intent.putExtra(TARGETLOCATION, targetLocation);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * Keys for the selected category and the full category list.
     */
    public static final String PRODUCTCATEGORYDTO = "productCategoryDTO";
    public static final String PRODUCTCATEGORYDTOLIST = "productCategoryDTOList";

    public void startCategoryListActivity(Activity activity, ProductCategoryDTO productCategoryDTO, ArrayList<ProductCategoryDTO> categoryDTOList) {
        Intent intent = new Intent(activity, CategoryListActivity.class);
        // Both the selected category and the list of all categories are sent, so the receiver can
        // show the chosen one among the rest.
        intent.putExtra(PRODUCTCATEGORYDTO, productCategoryDTO);
        intent.putExtra(PRODUCTCATEGORYDTOLIST, categoryDTOList);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 反馈页
     *
     * @param activity
     */
    public void startFeedBackActivity(Activity activity) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 抽奖页
     *
     * @param activity
     */
    public void startDrawLotteryActivity(Activity activity, String orderId, String activityId) {
        // The lottery screen gets the order id and activity id under the shared keys.
        Intent intent = new Intent(activity, DrawLotteryActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(ACTIVITYID, activityId);
        activity.startActivity(intent);
        AnimationUtils.showActivityExitAnim(activity);
    }

    /**
     * 根据moduleType跳转
     *
     * @param activity
     * @param uri
     */
    public void startActivityByModuleType(Activity activity, Uri uri) {
        // getQueryParameter returns null when the parameter is missing, and TextUtils.isEmpty
        // treats null and "" alike, so either way nothing opens. For example, a Uri with
        // moduletype=killlist opens the seckill list.
        String moduleType = uri.getQueryParameter(MODULETYPE);
        if (TextUtils.isEmpty(moduleType)) {
            return;
        }
        // Enum.valueOf matches the constant name exactly and case-sensitively, so a moduletype
        // that is not a constant of Constant.H5ModuleType throws IllegalArgumentException, which
        // is caught here so the link is ignored. Constants with no case below fall through the
        // switch and open nothing.
        Constant.H5ModuleType type;
        try {
            type = Constant.H5ModuleType.valueOf(moduleType);
        } catch (IllegalArgumentException e) {
            return;
        }
        // valueOf never returns null, so the switch is always reached with a real constant.
        switch (type) {
            case productdetail:// 普配
                // Query parameter names are case-sensitive, so the link must use lowercase
                // productid, not the PRODUCTID constant's productId.
                String productId = uri.getQueryParameter("productid");
                String strBusiness = uri.getQueryParameter(BUSINESS);
                // Without a product id nothing is opened.
                if (TextUtils.isEmpty(productId)) {
                    return;
                }
                // Always opens the two-style detail with Business.EXPRESS, whatever else the link
                // carries.
                startGoodDetailTwoActivity(activity, productId, Business.EXPRESS);
                break;
            case groupdetail:// 拼团详情
                String groupId = uri.getQueryParameter("groupid");
                String teamleaderrecordid = uri.getQueryParameter("teamleaderrecordid");
                // Both the group id and the leader record id are required; if either is empty the
                // link is ignored.
                if (TextUtils.isEmpty(groupId)) {
                    return;
                }
                if (TextUtils.isEmpty(teamleaderrecordid)) {
                    return;
                }
                // Opened with isShare true, so the group-detail screen receives the share flag
                // set.
                startSpellGroupDetailActivity(activity, groupId, teamleaderrecordid, true);
                break;
            case collagedetail:// 拼团商品详情
                String productId1 = uri.getQueryParameter("productid");
                String collageId = uri.getQueryParameter("collageid");
                String business = uri.getQueryParameter(BUSINESS);
                // Only collageid is required here; a link without it opens nothing.
                if (TextUtils.isEmpty(collageId)) {
                    return;
                }
                // The collageid value is passed as the goods id argument, with Business.TEAM and a
                // null source.
                startSpellGroupGoodDetailActivity(activity, collageId,
                        Business.TEAM, null);
                break;
            case killlist:// 秒杀列表
                // The seckill list needs no parameters beyond moduletype.
                startSecondKillActivity(activity);
                break;
        }
    }

}
