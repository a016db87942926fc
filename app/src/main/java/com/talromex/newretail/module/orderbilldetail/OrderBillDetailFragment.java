/*
 * Shows one order's detail screen and the actions allowed on it. initalizeData injects the
 * presenter, reads the bill id from the host intent and asks for the order. The presenter answers
 * through the contract callbacks, chiefly queryOrderDetailSuccess and showContent, which fill the
 * status caption, pick code, goods list, prices and bottom buttons from the order the presenter
 * holds. The three bottom buttons are dispatched by their label text, so initViewByStatus and
 * buttomOperation must use the same string resources. For SHIPPED orders a map under a lockable
 * bottom sheet shows store, receiver and rider markers, kept current by rider-location and
 * delivery-status callbacks. EventBus events from the comment, refund and final-payment pages
 * trigger a reload, and payment itself is handed to the host activity.
 */
package com.talromex.newretail.module.orderbilldetail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.Event.EventRefreshOrderDetail;
import com.talromex.newretail.model.Event.EventRefreshPayFinal;
import com.talromex.newretail.model.LeftPerson;
import com.talromex.newretail.model.ShareData;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.TransStoreDTO;
import com.talromex.newretail.model.YSFUserInfoBean;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryExpressOrderStatusResponse;
import com.talromex.newretail.model.api.response.QueryRiderLocationResponse;
import com.talromex.newretail.model.enums.DeliveryActivityType;
import com.talromex.newretail.model.enums.ShareAppType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.orderbilldetail.adapter.OrderDetailGoodsInfoAdapter;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupAdapter;
import com.talromex.newretail.module.system.PermissionsActivity;
import com.talromex.newretail.module.system.SelfStoreListActivity;
import com.talromex.newretail.utils.BarCodeUtils;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.BuyAgainUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PermissionsChecker;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.TeamBuyingPersonUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.ChangeTextViewSpace;
import com.talromex.newretail.view.LockableBottomSheetBehavior;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.map.RiderInfoWindow;
import com.talromex.newretail.view.popupwindow.ContactServiceBottomPopupView;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import butterknife.BindView;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the contract's view for OrderBillDetailPresenter and as the download listener of
 * WXMiNiProjectCodeShareUtils. showShare registers it, and success or fail is then called once the
 * mini-program code image for a lottery share is ready or has failed.
 */
public class OrderBillDetailFragment extends BaseFragment implements
        OrderBillDetailContract.View, WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {

    /**
     * Payment happens in the host activity. The bundle carries orderDetailsDTO, businessEnum and
     * isPayFinal.
     */
    public interface OnPayBillClickListener {
        /**
         * goToPay sends isPayFinal false and goToPayFinal sends true. In both, the order DTO and
         * its business enum go in as Serializable values under the keys named in the Javadoc, so
         * the receiver must read them back with the same keys.
         */
        void onPayBillClickListener(Bundle bundle);
    }

    /**
     * Set in onAttach by casting the host activity. goToPay and goToPayFinal skip the hand-off
     * while it is still null, so a click before attach does nothing.
     */
    private OnPayBillClickListener mOnPayBillClickListener;
    /*******************************    view   ***********************************************/
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    /**
     * Holds the status caption. The sheet's slide callback fades it with the offset, and a SHIPPED
     * order starts it fully transparent while the map is showing.
     */
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Written from several paths: initViewByStatus, initViewByShipmentType for PENDING self
     * pick-up, the auto-cancel countdown, the group countdown and updateShowTime. Whichever runs
     * last decides the text that stays on screen.
     */
    @BindView(R.id.tv_order_status_desc)
    TextView tvOrderStatusDesc;
    /**
     * Its background alpha follows the bottom sheet. The slide callback casts that background to
     * ColorDrawable once the sheet is fully expanded.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * The bottom sheet itself. BottomSheetBehavior.from in initalizeViews takes the sheet
     * behaviour from this view's layout parameters.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_pick_code_not_yet)
    LinearLayout llPickCodeNotYet;
    @BindView(R.id.iv_pick_code)
    ImageView ivPickCode;
    /**
     * Shows the order id beneath the barcode for self pick-up orders, and is hidden once the
     * pick-up window has ended.
     */
    @BindView(R.id.tv_pick_code)
    ChangeTextViewSpace tvPickCode;
    @BindView(R.id.ll_pick_code_content)
    LinearLayout llPickCodeContent;
    @BindView(R.id.rl_pick_code)
    RelativeLayout rlPickCode;
    @BindView(R.id.ll_receive_info)
    LinearLayout llReceiveInfo;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_check_more)
    TextView tvCheckMore;
    @BindView(R.id.ll_group_info)
    LinearLayout llGroupInfo;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_spell_group_desc)
    TextView tvSpellGroupDesc;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.ll_expand_goods)
    LinearLayout llExpandGoods;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_expand_arrow)
    ImageView ivExpandArrow;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_info_name)
    TextView tvStoreInfoName;
    @BindView(R.id.tv_store_info_address)
    TextView tvStoreInfoAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.ll_ship_fee)
    LinearLayout llShipFee;
    @BindView(R.id.tv_ship_fee)
    TextView tvShipFee;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_score_deduce)
    TextView tvScoreDeduce;
    @BindView(R.id.tv_coupon_deduce)
    TextView tvCouponDeduce;
    @BindView(R.id.tv_balance_deduce)
    TextView tvBalanceDeduce;
    /**
     * Hidden until the presenter calls showDrawLottery. A click on it opens the shared share popup
     * in lottery mode from onClick.
     */
    @BindView(R.id.bill_lottery)
    ImageView bill_lottery;
    /**
     * Needs its lifecycle forwarded by hand: onCreate in onViewCreated, then onResume, onPause,
     * onSaveInstanceState and onDestroy further down.
     */
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * The rider name and phone bar. Its measured height plus 20dp becomes the sheet's peek height,
     * so the bar stays visible when the sheet collapses.
     */
    @BindView(R.id.rl_deliveryman_top)
    RelativeLayout rlDeliverymanTop;
    @BindView(R.id.iv_deliveryman_avatar)
    ImageView ivRiderAvatar;
    @BindView(R.id.tv_deliveryman_name)
    TextView tvRiderName;
    @BindView(R.id.tv_deliveryman_phone)
    TextView tvRiderPhone;
    /**
     * Asks for a fresh rider position and delivery status when clicked. It is shown only while a
     * SHIPPED order's sheet is almost collapsed.
     */
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * The left, middle and right buttons take their labels from initViewByStatus, and onClick
     * turns the clicked label back into an action through buttomOperation.
     */
    @BindView(R.id.tv_left_button)
    TextView tvLeftButton;
    @BindView(R.id.tv_mid_button)
    TextView tvMidButton;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;

    /**
     * header and footer are inflated in showContent with no parent view. Their child views are
     * then filled by initHeader and initFooter.
     */
    private View footer;
    private View header;
    /**
     * Reassigned from the header on each initViewByShipmentType call, so it always points at the
     * most recently inflated header.
     */
    private LinearLayout time_layout;

    /**
     * Built once and shared by the lottery share and the group invite. Each opener sets the share
     * type in beforeShow, and the share listener reads it back from the popup when an app is
     * chosen.
     */
    private ShareBottomPopupView mSharePopupView;
    /**
     * Installed as the map's info window adapter each time a rider marker is drawn, so the rider's
     * window uses this layout.
     */
    private RiderInfoWindow mRiderInfoWindow;
    /**
     * Shows the popup image handed over by getPopSuccess.
     */
    private HomeImagePopupWindow mImagePopupView;
    /**
     * Offers online customer service or a phone call. The title bar's right button opens it.
     */
    private ContactServiceBottomPopupView mBottomPopupView;

    /**
     * Created in initalizeData and unregistered in onDestroy. Used for the WX install checks and
     * for every share call.
     */
    private WXUtils mWXUtils;
    /**
     * Name of the downloaded mini-program code image. showShare sets it before starting the
     * download, and success builds the file path from it afterwards.
     */
    private String fileName;
    /**
     * These three heights are in pixels and are computed once in initalizeViews from measured
     * views and the screen height.
     */
    private float topBarHeight;
    private float middleHeight;
    private float bottomHeight;
    private float preScrollY;
    private boolean isTouchDown = false;
    /**
     * Whether the price breakdown is showing. It starts false, so the first arrow click opens the
     * breakdown.
     */
    private boolean isExpand = false;
    /**
     * Becomes true once the rider is delivering or has delivered.
     */
    private boolean isPicked = false;
    /**
     * Its state is set to EXPANDED and locked for every status except SHIPPED. For SHIPPED,
     * swiping is unlocked and initMapView collapses it to show the map.
     */
    private BottomSheetBehavior<NestedScrollView> behavior;
    private String mRedPacketActId = "";

    /**
     * Checks the PERMISSIONS array before the store list opens on API 23 and later.
     */
    private PermissionsChecker mPermissionsChecker;
    /**
     * The last order passed to queryOrderDetailSuccess, which may be null. Other methods read the
     * order through mPresenter.getData, and this field is read only by fillProductsData.
     */
    private OrderDetailsDTO orderDetailsDTO;
    /**
     * view check more self selected store supply
     */
    private int REQUEST_CODE = 1100;
    /**
     * Fetched once in onViewCreated. The store, receiver and rider markers are all added to this
     * map.
     */
    private AMap mAmap;
    /**
     * Added by initMapView, which runs on each full load of a SHIPPED order.
     */
    private Marker mStoreMarker;
    private Marker mReceiverMarker;
    private Marker mRiderMarker;
    /**
     * Parsed from the store DTO in initMapView and used as the distance target before pick-up. It
     * stays null until a SHIPPED order has been shown.
     */
    private LatLng mStoreLatLng;
    /**
     * Receiver coordinates from the order, with 0 for a missing value. It becomes the distance
     * target once isPicked is true.
     */
    private LatLng mReceiveLatLng;
    /**
     * Replaced on every rider location response and used as the camera centre.
     */
    private LatLng mRiderLatLng;
    // 需要的权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set from the latest rider location response.
     */
    private String mCarrierPhone;

    /**
     * Cleared and refilled by showSpellGroupOrderHeader, after which mSpellGroupAdapter is
     * notified.
     */
    @Inject
    ArrayList<LeftPerson> mGroupMemberList;
    @Inject
    SpellGroupAdapter mSpellGroupAdapter;
    @Inject
    OrderBillDetailPresenter mPresenter;
    /**
     * Attached to rvGoods in initUI and notified at the end of every fillProductsData run.
     */
    @Inject
    OrderDetailGoodsInfoAdapter mGoodsAdapter;
    /**
     * Rebuilt by fillProductsData on each full load: activity headers with their products first,
     * then a plain header, then the products without an activity.
     */
    @Inject
    ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> mGoodsList;

    /**
     * Takes no arguments. The order id is read from the host activity's intent in initalizeData,
     * not from fragment arguments.
     */
    public static OrderBillDetailFragment getInstance() {
        return new OrderBillDetailFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_bill_detail;
    }

    /**
     * The injector must run first, because every later step uses mPresenter. EventBus registration
     * here is undone in onDestroy.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        initInjector();
        // Needs the activity to exist. The helper is released again in onDestroy.
        mWXUtils = new WXUtils(getActivity());
        // Registering lets the onEventMainThread methods below receive reload events. EventBus
        // calls methods with that name on the main thread.
        EventBus.getDefault().register(this);
        // Used only by the tv_check_more click, before the store list opens.
        mPermissionsChecker = new PermissionsChecker(getContext());
        // The intent must be parsed before the bill id is read. Without an id the host activity is
        // closed and no query is made.
        mPresenter.praseIntent(getActivity().getIntent());
        if (TextUtils.isEmpty(mPresenter.getOederBillId())) {
            getActivity().finish();
        } else {
            mPresenter.queryOrderDetail(true, false);
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        // The share listener below reads the presenter's data when a share app is picked, not when
        // the popup is built, so it always uses the order loaded last.
        mSharePopupView = new ShareBottomPopupView(getActivity());
        mSharePopupView.setOnShareListener(new ShareBottomPopupView.OnShareListener() {
            @Override
            public void onShareClick(ShareAppType type, ShareBottomPopupView popupView) {
                final OrderDetailsDTO orderDetailsDTO = mPresenter.getData();
                final TeamBuyingDetailsDTO teamBuyingDetailsDTO = mPresenter.getTeamBuyingDetailsDTO();

                String text = null;
                // A missing order leaves teamId and teamLeaderRecordId null, and they are passed
                // on to the share as null.
                String teamId = orderDetailsDTO == null ? null : orderDetailsDTO.getTeamId();
                String teamLeaderRecordId = orderDetailsDTO == null ? null : orderDetailsDTO.getTeamLeaderRecordId();
                // Prefers the share picture over the product picture, and uses an empty string
                // when no team-buying details are loaded.
                final String pictureUrl = teamBuyingDetailsDTO == null ? "" : TextUtils.isEmpty(teamBuyingDetailsDTO.getSharePicture()) ? teamBuyingDetailsDTO.getPicture() : teamBuyingDetailsDTO.getSharePicture();
                if (popupView.getShareType() == Constant.ShareType.groupDetail && teamBuyingDetailsDTO != null) {
                    // Remaining places are team size minus the joined count, with a null joined
                    // count taken as 0. A team of 5 with 3 joined puts 2 into the text, followed
                    // by the member price and product name.
                    text = "仅剩" + (teamBuyingDetailsDTO.getTeamMemberCount() - (teamBuyingDetailsDTO.getJoinMemberCount() == null ? 0 : teamBuyingDetailsDTO.getJoinMemberCount())) + "人，" + "我" + BigDecimalUtils.forMate(teamBuyingDetailsDTO.getTeamMemberPrice()) + "元拼了" + teamBuyingDetailsDTO.getProductName();
                } else {
                    if (teamBuyingDetailsDTO != null) {
                        text = teamBuyingDetailsDTO.getProductName();
                    }
                }

                // text is reassigned above, so the lambdas need effectively final copies. All
                // three are captured by the dismissWith callbacks below.
                String finalTeamId = teamId;
                String finalTeamLeaderRecordId = teamLeaderRecordId;
                String finalText = text;
                switch (type) {
                    // Scene 0 is passed for friends and 1 for the circle. The share starts only
                    // after the popup has finished dismissing, inside the dismissWith callback.
                    case WX_FRIEND:
                        popupView.dismissWith(() -> {
                            miNiShare(popupView.getShareType(), 0, finalTeamId, finalTeamLeaderRecordId, pictureUrl, finalText);
                        });
                        break;
                    case WX_CIRCLE:
                        popupView.dismissWith(() -> {
                            miNiShare(popupView.getShareType(), 1, finalTeamId, finalTeamLeaderRecordId, pictureUrl, finalText);
                        });
                        break;
                    case WEIBO:
                        popupView.dismiss();
                        break;
                }
            }
        });
        mRiderInfoWindow = new RiderInfoWindow(getActivity());
        mImagePopupView = new HomeImagePopupWindow(getActivity());
        mBottomPopupView = new ContactServiceBottomPopupView(getActivity());
        // Both choices dismiss the popup first and act in the dismissal callback: online opens the
        // Unicorn service screen with the online title, phone shows a dial dialog for
        // Constant.PHONE_NUMBER.
        mBottomPopupView.setOnContactServiceClickListener(new ContactServiceBottomPopupView.OnContactServiceClickListener() {
            @Override
            public void onOnlineClick(ContactServiceBottomPopupView popupView) {
                popupView.dismissWith(() -> {
                    startCustomService(getString(R.string.custom_service_on_line));
                });
            }

            @Override
            public void onTelClick(ContactServiceBottomPopupView popupView) {
                popupView.dismissWith(() -> {
                    MyDialogUtils.showPhoneDailog(getActivity(), Constant.PHONE_NUMBER);
                });
            }
        });
        // Measures the layout in pixels. The peek height is the rider bar plus 20dp. The top area
        // is the title bar, status bar, status text plus 30dp, and any notch. Example: a screen of
        // 1920, bottomHeight 200 and topBarHeight 400 give middleHeight 1320.
        float titleBarHeight = SizeUtils.getMeasuredHeight(titleBar);
        // BarUtils returns the status bar height in pixels, like the other measured heights, so
        // they can be summed directly.
        float statusBarHeight = BarUtils.getStatusBarHeight();
        float statusTextHeight = SizeUtils.getMeasuredHeight(tvOrderStatus) + SizeUtils.dp2px(30);
        int notchHeight = 0;
        // notch_height is looked up by name in the platform resources. getIdentifier returns 0
        // when it is absent, so notchHeight stays 0.
        int resourceId = getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            notchHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The 20dp added here is the gap between the rider bar and the bottom of the screen that
        // the peek area keeps.
        bottomHeight = SizeUtils.getMeasuredHeight(rlDeliverymanTop) + SizeUtils.dp2px(20);
        topBarHeight = titleBarHeight + statusBarHeight + statusTextHeight + notchHeight;
        middleHeight = ScreenUtils.getScreenHeight() - this.bottomHeight - topBarHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRefresh.getLayoutParams();
        // The refresh button sits 20dp above the peeked rider bar. Its bottom margin is
        // bottomHeight plus 20dp.
        layoutParams.setMargins(SizeUtils.dp2px(10), 0, 0, (int) (bottomHeight + SizeUtils.dp2px(20)));
        // Layout params are written back so the new bottom margin takes effect.
        ivRefresh.setLayoutParams(layoutParams);
        // BottomSheetBehavior.from needs scrollView to be a direct CoordinatorLayout child with a
        // sheet behavior. The casts to LockableBottomSheetBehavior here and below also require the
        // layout to declare that subclass, or they throw ClassCastException.
        behavior = BottomSheetBehavior.from(scrollView);
        // The sheet collapses to exactly the rider bar plus its margin, leaving the map visible
        // above it.
        behavior.setPeekHeight((int) bottomHeight);
        // The sheet starts expanded and locked. Swiping is enabled only for SHIPPED orders in
        // queryOrderDetailSuccess.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ((LockableBottomSheetBehavior) behavior).setSwipeEnabled(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The background alpha follows the sheet offset: an offset of 0.5 gives (int)
                // 127.5, so alpha 127.
                int alpha = (int) (255 * slideOffset);
                // For any offset short of fully expanded, both the background and the status
                // caption track the offset. At 0 the background is transparent, so the map shows
                // through, and the caption is invisible.
                if (slideOffset < 1) {
                    flContent.setBackgroundColor(Color.argb(alpha, 245, 245, 245));
                    tvOrderStatus.setAlpha(slideOffset);
                } else {
                    int color = Color.argb(255, 245, 245, 245);
                    int textColor = Color.argb(255, 51, 51, 51);
                    // This cast needs flContent's background to be a ColorDrawable. The equality
                    // checks avoid resetting the colour and alpha on every slide callback once
                    // fully expanded.
                    ColorDrawable drawable = (ColorDrawable) flContent.getBackground();
                    // The comparisons avoid setting the same colour and alpha again on repeated
                    // slide callbacks at offset 1.
                    if (drawable.getColor() != color) {
                        flContent.setBackgroundColor(color);
                    }
                    if (tvOrderStatus.getAlpha() != 1) {
                        tvOrderStatus.setAlpha(1f);
                    }
                }
                // The refresh button shows only when the sheet is almost fully collapsed, with an
                // offset below 0.006.
                ivRefresh.setVisibility(slideOffset < 0.006 ? View.VISIBLE : View.GONE);
            }
        });

        // Runs after the sheet is set up. It only wires the title bar, the two lists and the fixed
        // payment label.
        initUI();
    }

    private void initUI() {
        // The right title action opens the contact popup only while attached.
        titleBar.setListener((v, action, extra) -> {
            // The left action closes the host activity through finishActivity.
            switch (action) {
                case CommonTitleBar.ACTION_LEFT_BUTTON:
                    finishActivity();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON:
                    if (isAdded()) {
                        new XPopup.Builder(getActivity()).asCustom(mBottomPopupView).show();
                    }
                    break;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The goods list scrolls vertically inside the sheet.
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
        });

        // Group member avatars are laid out four per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 4);
        // MyGridLayoutManager with a span of 4. mSpellGroupAdapter is notified whenever
        // showSpellGroupOrderHeader refills mGroupMemberList.
        rvGroup.setLayoutManager(gridLayoutManager);
        rvGroup.setAdapter(mSpellGroupAdapter);

        // This label is set here once, and no other method in this class changes it.
        tvPayMethod.setText(getString(R.string.pay_online));
    }

    /**
     * Public reload hook. It runs the same query as the first load in initalizeData.
     */
    public void refreshView() {
        mPresenter.queryOrderDetail(true, false);
    }

    @Override
    public void showContent(Date orderDate, boolean isEs) {
        // Reads the order from the presenter rather than from a parameter, so the presenter must
        // store it before calling this method.
        OrderDetailsDTO orderDetailsDTO = mPresenter.getData();
        if (orderDetailsDTO == null) {
            hideProgressDialog();
            getActivity().finish();
            return;
        }
        // For a CREATED order the loading dialog is left up and the presenter is asked for the
        // auto-cancel period. Any other non-null status closes the dialog here, and a null status
        // does neither.
        if (orderDetailsDTO.getStatus() != null) {
            if (orderDetailsDTO.getStatus().equals(OrderDetailsDTO.StatusEnum.CREATED)) {
                mPresenter.getAutoCancelPeriod();
            } else {
                hideProgressDialog();
            }
        }
        // A new header is inflated on every call, and initHeader looks its child views up again,
        // so time_layout is replaced each time.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.order_bill_detail_header, null);
        initHeader(header, orderDetailsDTO, orderDate);
        // The footer, and the optional automatic opening of payment, only happen when isEs is
        // true.
        if (isEs) {
            // The footer is inflated fresh as well, then filled with the delivery company and fee.
            footer = LayoutInflater.from(getActivity()).inflate(R.layout.order_bill_detail_footer, null);
            initFooter(footer, orderDetailsDTO);
            if (mPresenter.getNeedOpenPayDialog()) {
                // Payment opens by itself only when the presenter asks for it and the order still
                // awaits payment or its balance.
                if ((orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.CREATED || orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.WAITPAYBALANCE)) {
                    // goToPay hands the order to the host activity through the pay listener. It
                    // does nothing if the order or its business type is missing.
                    goToPay();
                }
            }
        }
    }


    /**
     * The three bottom buttons carry no fixed action. Each click is dispatched by the button's
     * visible label, with every space removed first. The pay button's label is padded with spaces,
     * and stripping them lets it match the pay_immediately string again. A label resource that
     * itself contains spaces would therefore never match anything in buttomOperation.
     */
    public void onClick(View v) {
        // Each case is keyed by a view id. Ids with no case fall into default and do nothing.
        switch (v.getId()) {
            case R.id.iv_store_location:
                // Opens the store page only once an order is loaded.
                checkMap();
                break;
            case R.id.tv_left_button:
            case R.id.tv_mid_button:
            case R.id.tv_right_button:
                // Clicks are ignored while detached, because dispatch reads string resources
                // through the fragment.
                if (!isAdded()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(getActivity());
                // The spaces are stripped before comparison. A padded label such as the pay
                // button's then equals the pay_immediately string.
                buttomOperation(((TextView) v).getText().toString().replace(" ", ""));
                break;
            case R.id.tv_deliveryman_phone:
                // Dials only when the number stored from the last rider response looks like a
                // mobile number.
                if (RegexUtils.isMobileSimple(mCarrierPhone)) {
                    MyDialogUtils.showPhoneDailog(getActivity(), mCarrierPhone);
                } else {
                    showMessage("骑手手机号码异常", 0);
                }
                break;
            case R.id.bill_lottery:
                if (!isAdded()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(getActivity());
                // Without WX installed only a toast is shown, and the popup stays closed.
                if (!mWXUtils.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx), 0);
                } else {
                    new XPopup.Builder(getActivity()).setPopupCallback(new SimpleCallback() {
                        @Override
                        public void beforeShow() {
                            // drawlottery sends miNiShare down the getSharePicture path, and the
                            // circle option is made visible for it.
                            mSharePopupView.setShareType(Constant.ShareType.drawlottery);
                            mSharePopupView.setAppVisibility(ShareAppType.WX_CIRCLE, true);
                        }
                    }).asCustom(mSharePopupView).show();
                }
                break;
            case R.id.tv_copy:
                // "/" is the placeholder set when the order id is empty, so it is never copied.
                if (TextUtils.isEmpty(tvOrderNum.getText().toString()) || "/".equals(tvOrderNum.getText().toString())) {
                    // The copy stops here with a toast, so nothing reaches the clipboard.
                    showMessage(getString(R.string.order_num_invalid), 0);
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The exact text shown is copied, which after the check above is the order id.
                cmb.setText(tvOrderNum.getText().toString());
                showMessage(getString(R.string.bill_copy_success), 0);
                break;
            // From API 23 on, missing permissions are requested first. The store list opens from
            // onActivityResult unless the user refuses.
            case R.id.tv_check_more:
                // Runtime permissions exist only from API 23, so older versions go straight to the
                // store list.
                if (Build.VERSION.SDK_INT >= 23) {
                    // 缺少权限时, 进入权限配置页面
                    if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                        // The request starts from the host activity, so this fragment's
                        // onActivityResult sees the result only if the host passes it on.
                        // REQUEST_CODE ties the two together.
                        PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                    } else {
                        skipStoreList();
                    }
                } else {
                    skipStoreList();
                }
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_call_store:
                // The presenter handles contacting the store. showPhoneDialogView is the view
                // method that shows a dial dialog for a given number.
                mPresenter.contractStore();
                break;
            // isExpand tracks whether the price breakdown is showing. It flips after the icon and
            // visibility change.
            case R.id.iv_expand_arrow:
                if (isExpand) {
                    ivExpandArrow.setImageResource(R.mipmap.ic_shrink);
                    llOrderPrice.setVisibility(View.GONE);
                } else {
                    ivExpandArrow.setImageResource(R.mipmap.ic_expand);
                    llOrderPrice.setVisibility(View.VISIBLE);
                }
                isExpand = !isExpand;
                break;
            case R.id.iv_refresh:
                // The rider position and the delivery status are requested together. The map and
                // caption change when queryRiderLocationSuccess and queryExpressOrderStatusSuccess
                // run.
                showLoading();
                mPresenter.queryRiderLocation();
                mPresenter.queryExpressOrderStatus();
                hideLoading();
                break;
            default:
                break;
        }
    }


    /**
     * activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拒绝时(resultCode 为 1), 关闭页面, 缺少主要权限, 无法运行
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            // A refusal closes the host activity, and the store list never opens.
            getActivity().finish();
        } else {
            // Any other request code or result also reaches this line, so the store list opens for
            // those as well.
            skipStoreList();
        }
    }

    /**
     * 跳转到同城门店配送列表
     */
    private void skipStoreList() {
        // Needs at least one product, because the first product supplies the product id and the
        // grab activity id. A null business type closes the screen instead.
        Intent intent = new Intent(getActivity(), SelfStoreListActivity.class);
        intent.putExtra("productId", mPresenter.getData().getProducts().get(0).getProductId());
        intent.putExtra("isOrder", true);
        // The intent is already built at this point, but a null business type closes the host
        // activity before it is started.
        if (mPresenter.getBusinessEnum() == null) {
            getActivity().finish();
            return;
        }
        // Grab orders pass the grab activity. Otherwise the team id is sent, tagged COMMUNITY or
        // TEAM_BUY by business type.
        if (mPresenter.getData().isGrabOrder()) {
            intent.putExtra("activityId", mPresenter.getData().getProducts().get(0).getGrabActivityId());
            intent.putExtra("activityType", "GRAB");
        } else {
            // Both non-grab branches send the team id. Only the activityType tag differs between
            // them.
            if (mPresenter.getBusinessEnum() == Business.COMMUNITY) {
                intent.putExtra("activityId", mPresenter.getData().getTeamId());
                intent.putExtra("activityType", "COMMUNITY");
            } else {
                intent.putExtra("activityId", mPresenter.getData().getTeamId());
                intent.putExtra("activityType", "TEAM_BUY");
            }
        }
        // Started from the fragment, so the store list's own result, if any, is delivered here.
        startActivity(intent);
    }

    /**
     * 初始化头部信息
     */
    private void initHeader(View headerView, OrderDetailsDTO details, Date receiveDate) {
        // Only the shipment-type layout is applied here.
        initViewByShipmentType(headerView, details);
    }

    /**
     * 配送方式初始化配置
     *
     * @param orderDetailsDTO
     */
    private void initViewByShipmentType(View headerView, OrderDetailsDTO orderDetailsDTO) {
        // These views live in the header inflated by showContent, not in the fragment layout, so
        // they are looked up on headerView on each call.
        TextView title_tv = (TextView) headerView.findViewById(R.id.title);//标题
        TextView number_tv = (TextView) headerView.findViewById(R.id.number);//取餐码
        time_layout = (LinearLayout) headerView.findViewById(R.id.time_layout);//自提时间
        ImageView time_img = (ImageView) headerView.findViewById(R.id.time_clock);
        TextView code_tv = (TextView) headerView.findViewById(R.id.code);//二维码

        LinearLayout address_layout = (LinearLayout) headerView.findViewById(R.id.address_layout);//收货地址
        // getShipmentType must not be null here, because switching on a null enum throws
        // NullPointerException. Shipment types without a case leave every view as it was.
        switch (orderDetailsDTO.getShipmentType()) {
            case EXPRESS:
                // Express orders show the receiver block instead of the pick code.
                llReceiveInfo.setVisibility(View.VISIBLE);
                llPickCodeContent.setVisibility(View.GONE);
                // A missing name or phone shows a fallback, so the receiver line is never blank.
                String name = (orderDetailsDTO.getMemberName() == null ? "未知姓名" : orderDetailsDTO.getMemberName());
                String phone = (orderDetailsDTO.getReceiverMobile() == null ? "/" : orderDetailsDTO.getReceiverMobile());
                tvReceiverNum.setText(name + " " + phone);
                //获取地址
                StringBuffer address = new StringBuffer();
                // Province, city and district are each followed by a space, and each is skipped
                // unless TextUtil.isValid accepts it. Province A, city B, no district and address
                // X give "A B X".
                if (TextUtil.isValid(orderDetailsDTO.getProvince())) {
                    address.append(orderDetailsDTO.getProvince() + " ");
                }
                if (TextUtil.isValid(orderDetailsDTO.getCity())) {
                    address.append(orderDetailsDTO.getCity() + " ");
                }
                if (TextUtil.isValid(orderDetailsDTO.getDistrict())) {
                    address.append(orderDetailsDTO.getDistrict() + " ");
                }
                // A null detailed address shows the no-data text even when province and city are
                // present.
                tvAddress.setText(orderDetailsDTO.getAddress() == null ? getString(R.string.current_no_data) : address.toString() + orderDetailsDTO.getAddress());

                break;
            case TAKEMEALNOW:
                // Take-meal orders show a take-meal number instead of an address or a barcode.
                address_layout.setVisibility(View.GONE);

                // getStatus must not be null here. Received, finished, returning and rejected
                // orders leave the pick code area as it was. Any other status shows it and hides
                // the time row.
                switch (orderDetailsDTO.getStatus()) {
                    case RECEIVED:
                    case FINISHED:
                    case RETURNING:
                    case REJECTED:
                        break;
                    default:
                        llPickCodeContent.setVisibility(View.VISIBLE);
                        time_layout.setVisibility(View.GONE);
                        break;
                }
                title_tv.setText(R.string.take_meal_success_description);
                number_tv.setVisibility(View.VISIBLE);
                // The number is written only when valid. Otherwise number_tv keeps its previous
                // text.
                if (TextUtil.isValid(orderDetailsDTO.getTakeMealCode())) {
                    number_tv.setText(orderDetailsDTO.getTakeMealCode() + "");
                }
                // The barcode image and its digits are hidden, since the take-meal number replaces
                // them.
                ivPickCode.setVisibility(View.GONE);
                tvPickCode.setVisibility(View.GONE);
                break;
            case SELF:
                // Self pick-up never uses the rider bar, map or refresh button, so they are hidden
                // and the bottom buttons shown.
                rlDeliverymanTop.setVisibility(View.GONE);
                mapView.setVisibility(View.GONE);
                ivRefresh.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                llReceiveInfo.setVisibility(View.GONE);
                time_layout.setVisibility(View.VISIBLE);
                address_layout.setVisibility(View.GONE);
                // Rejected, awaiting-balance and canceled orders show the pick area without the
                // code and without the store list link. PENDING shows it with the refund notice.
                // Any other status hides it.
                switch (orderDetailsDTO.getStatus()) {
                    case REJECTED:
                    case WAITPAYBALANCE:
                    case CANCELED:
                        llPickCodeContent.setVisibility(View.VISIBLE);
                        rlPickCode.setVisibility(View.GONE);
                        tvCheckMore.setVisibility(View.GONE);
                        break;
                    case PENDING:
                        llPickCodeContent.setVisibility(View.VISIBLE);
                        tvOrderStatusDesc.setText("自提时间截止后未提货将自动退款哦～");
                        // getShowBarCode true hides llPickCodeNotYet and false shows it. The
                        // Boolean must not be null, because it is unboxed here.
                        if (orderDetailsDTO.getShowBarCode()) {
                            llPickCodeNotYet.setVisibility(View.GONE);
                        } else {
                            llPickCodeNotYet.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        llPickCodeContent.setVisibility(View.GONE);
                        break;
                }

                title_tv.setText(R.string.byself_success_description1);
                // Self pick-up uses the barcode, so the take-meal number is hidden.
                number_tv.setVisibility(View.GONE);
                //直接生成条形码
                int screenW = ScreenUtils.getScreenWidth();
                // The barcode is one seventh of the screen width: 1080 px gives 154 px.
                int screenH = screenW / 7;
                // llPickCodeNotYet is given the barcode's height, so swapping between the two
                // keeps the layout height the same.
                ViewGroup.LayoutParams layoutParams = llPickCodeNotYet.getLayoutParams();
                layoutParams.height = screenH;
                llPickCodeNotYet.setLayoutParams(layoutParams);
                // The barcode encodes the order id at full screen width. An invalid id leaves the
                // image and the digits unset.
                if (TextUtil.isValid(orderDetailsDTO.getId())) {
                    Bitmap barcodeImg = BarCodeUtils.creatBarcode(getActivity(), orderDetailsDTO.getId(), screenW, screenH, false);
                    ivPickCode.setImageBitmap(barcodeImg);
                    tvPickCode.setText(orderDetailsDTO.getId());
                }
                time_img.setVisibility(View.VISIBLE);
                code_tv.setVisibility(View.GONE);
                // time_layout is made visible and then hidden again when no pick-up start time
                // exists, so only the second setting counts.
                time_layout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(orderDetailsDTO.getSelfPickBeginTime())) {
                    time_layout.setVisibility(View.GONE);
                } else {
                    time_layout.setVisibility(View.VISIBLE);
                }
                //若提货码过期，不显示条形码
                try {
                    // The parsed end time is compared directly with the presenter's timestamp. An
                    // end time that has already passed swaps the barcode for the static pick-code
                    // image and hides the digits. A ParseException leaves the barcode as drawn.
                    if (DateUtil.stringToLong(orderDetailsDTO.getSelfPickEndTime(), "yyyy-MM-dd HH:mm:ss") < mPresenter.getTimestamp()) {
                        ivPickCode.setImageResource(R.mipmap.ic_pick_code);
                        tvPickCode.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only RETAIL orders offer the list of other pick-up stores.
                if (mPresenter.getBusinessEnum() == Business.RETAIL) {
                    // The link shows only for RETAIL orders. Canceled, rejected and
                    // awaiting-balance statuses hide it again above or in initViewByStatus.
                    tvCheckMore.setVisibility(View.VISIBLE);
                } else {
                    tvCheckMore.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 接单成功后查看配送员信息
     */
    private void viewHorseMan() {
        if (mPresenter.getData() == null) {
            return;
        }
        IntentStart.IntentStart().startViewHorseManActivity(getActivity(), mPresenter.getData().getId(), mPresenter.getData().getStoreId(), mPresenter.getTargetLocation());
    }


    /**
     * 查看门店位置
     */
    private void checkMap() {
        if (mPresenter.getData() == null) {
            return;
        }
        // The store page receives only the presenter's store transfer DTO.
        IntentStart.IntentStart().startViewStoreActivity(getActivity(), mPresenter.getTransStoreDTO());
    }


    /**
     * 申请退款
     */
    private void multiApplyReturn() {
        // Both guards return silently, so nothing happens before the order has loaded.
        if (mPresenter.getData() == null) {
            return;
        }
        if (mPresenter.getData().getStatus() == null) {
            return;
        }
        // Orders that are already shipped, received or finished go through customer service unless
        // they were delivered by express. Every other status uses the normal refund flow.
        switch (mPresenter.getData().getStatus()) {
            case SHIPPED:
            case RECEIVED:
            case FINISHED:
                // 非配送单走客服流程
                if (mPresenter.getData().getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                    // Express orders keep using the app's own refund pages even after delivery.
                    applyReturn();
                } else {
                    // Non-express orders open customer service, titled with the apply-return text.
                    startCustomService(getString(R.string.apply_return));
                }
                break;
            default:
                applyReturn();
                break;
        }
    }

    /**
     * 申请退款
     */
    private void applyReturn() {
        // Needs both the list DTO and the detail data, or nothing happens.
        if (mPresenter.getOrderListDTO() == null || mPresenter.getData() == null) {
            return;
        }
        // 可部分退款且未处于已支付状态时进入部分退款页面
        if (mPresenter.getData().getCanPartRefund() != null &&
                mPresenter.getData().getCanPartRefund() && mPresenter.getData().getStatus() != OrderDetailsDTO.StatusEnum.PAID) {
            // The source tag routes the refund page's result event back to this page's
            // EventReflashApplyReturn handler.
            IntentStart.IntentStart().startReturnPartActivity(getActivity(), mPresenter.getOrderListDTO().getId(), mPresenter.getBillType(), EventReflashApplyReturn.FromCommentPage.detail);
        } else {
            // The full refund page receives a copy of the payments. A null payment list becomes an
            // empty one. The last flag marks score orders.
            ArrayList<OrderPaymentDTO> orderPaymentDTOS = new ArrayList<>();
            if (mPresenter != null && mPresenter.getData() != null && mPresenter.getData().getPayments() != null) {
                orderPaymentDTOS.addAll(mPresenter.getData().getPayments());
            }
            // The same detail tag is sent, so EventReflashApplyReturn reloads this screen when the
            // full refund flow reports back.
            IntentStart.IntentStart().startAllReturnActivity(getActivity(), mPresenter.getOrderListDTO(), mPresenter.getBillType(),
                    EventReflashApplyReturn.FromCommentPage.detail, orderPaymentDTOS,
                    mPresenter.getData().getBusiness() == Business.SCORE);
        }

    }

    /**
     * 开启七鱼在线客服
     */
    private void startCustomService(String title) {
        // The consult source uses fixed values. The title argument becomes the service screen
        // title.
        ConsultSource consultSource = new ConsultSource("sourceUrl", "我的", "custom information string");
        YSFUserInfo userInfo = new YSFUserInfo();
        // User data comes from the stored login. getUser and getMember must not be null here.
        userInfo.userId = PreferencesManager.getInstance(getContext()).getUser().getMember().getId();

        List<YSFUserInfoBean> list = new ArrayList<>();
        list.add(new YSFUserInfoBean("real_name", PreferencesManager.getInstance(getContext()).getUser().getMember().getNickName()));
        list.add(new YSFUserInfoBean("mobile_phone", PreferencesManager.getInstance(getContext()).getUser().getMember().getMobile()));
        // The two later entries carry an index and a label besides key and value. The platform
        // entry is a fixed tag.
        list.add(new YSFUserInfoBean(0, "nickName", "昵称", PreferencesManager.getInstance(getContext()).getUser().getMember().getNickName()));
        list.add(new YSFUserInfoBean(1, "platform", "平台", "NEW_ANDROID_MINE_APP"));
        // The extra user fields are sent as a Gson JSON array.
        userInfo.data = new Gson().toJson(list);

        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void v) {
                // The service screen opens only after the user info has been accepted.
                Unicorn.openServiceActivity(getContext(), title, consultSource);
            }

            @Override
            public void onFailed(int code) {

            }


            @Override
            public void onException(Throwable e) {

            }
        });
    }

    /**
     * 查看物流
     */
    private void check_express() {
        // Needs both the order and its id. The transport page receives only the id.
        if (mPresenter.getData() == null) {
            return;
        }
        if (mPresenter.getData().getId() == null) {
            return;
        }
        IntentStart.IntentStart().startTransportActivity(getActivity(), mPresenter.getData().getId());
    }


    /**
     * 去支付
     */
    private void goToPay() {
        if (mPresenter.getData() == null) {
            return;
        }
        if (mPresenter.getData().getBusiness() == null) {
            return;
        }
        // Without a listener nothing happens and no message is shown.
        if (mOnPayBillClickListener != null) {
            Bundle bundle = new Bundle();
            // The whole order DTO is put into the bundle as Serializable, so it must stay
            // serializable for this hand-off.
            bundle.putSerializable("orderDetailsDTO", mPresenter.getData());
            bundle.putSerializable("businessEnum", mPresenter.getData().getBusiness());
            bundle.putBoolean("isPayFinal", false);
            mOnPayBillClickListener.onPayBillClickListener(bundle);
        }
    }

    /**
     * 邀请好友
     */
    private void invateFriend() {
        // WX must be installed before the group share popup opens.
        if (!mWXUtils.wxIsInstalled(getActivity())) {
            showMessage(getString(R.string.not_installed_wx), 0);
            return;
        }
        // The WX check comes first, so a missing app shows its toast even before the order has
        // loaded.
        if (mPresenter.getData() == null) {
            return;
        }
        final TeamBuyingDetailsDTO teamBuyingDetailsDTO = mPresenter.getTeamBuyingDetailsDTO();
        // Team-buying details are needed, because the share listener builds the text and picture
        // from them.
        if (teamBuyingDetailsDTO == null) {
            return;
        }
        if (isAdded()) {
            // The popup opens only while attached, and the share type and circle option are set
            // just before it shows.
            new XPopup.Builder(getActivity()).setPopupCallback(new SimpleCallback() {
                @Override
                public void beforeShow() {
                    mSharePopupView.setShareType(Constant.ShareType.groupDetail);
                    mSharePopupView.setAppVisibility(ShareAppType.WX_CIRCLE, true);
                }
            }).asCustom(mSharePopupView).show();
        }

    }

    private void openZhiChi(String nickName, String mobilePhone) {
        String id= mPresenter.getUser().getMember().getId();
        String telPhone= mPresenter.getUser().getMember().getMobile();
    }


    /**
     * 再次购买
     */
    private void buyAgain() {
        if (mPresenter.getData() == null) {
            return;
        }
        // getProducts must not be null. An empty order has nothing to buy again.
        if (mPresenter.getData().getProducts().size() == 0) {
            return;
        }
        // BuyAgainUtils receives the full order and the activity. This method only guards against
        // a missing or empty order.
        BuyAgainUtils.getInstance().buyAgain(mPresenter.getData(),getActivity());


    }

    /**
     * 评论
     */
    private void comment() {
        // Nothing opens until the presenter has prepared the products to comment on.
        if (mPresenter.getCommentTransProduct() == null) {
            return;
        }
        // 将数据传递进去，用户点击评论后，传递到下一个页面进行渲染
        IntentStart.IntentStart().startCommentBillActivity(getActivity(), (ArrayList) mPresenter.getCommentTransProduct(), EventRefreshComment.FromCommentPage.detail, mPresenter.getBillType());
    }

    /**
     * 退单详情
     */
    private void returnDetail() {
        if (mPresenter.getData() == null) {
            return;
        }
        if (mPresenter.getData().getId() == null) {
            return;
        }
        // Opens the refund detail page with only the order id.
        IntentStart.IntentStart().startRefundOrderActivity(getActivity(), mPresenter.getData().getId());
    }


    /**
     * 配送信息初始化
     *
     * @param footerView
     * @param orderDetailsDTO
     */
    private void initFooter(View footerView, OrderDetailsDTO orderDetailsDTO) {
        // These views belong to the footer inflated in showContent.
        LinearLayout shipment_layout = (LinearLayout) footerView.findViewById(R.id.shipment_layout);//配送方式所在布局
        TextView trans_com_tv = (TextView) footerView.findViewById(R.id.trans_com);//配送公司
        TextView trans_price_tv = (TextView) footerView.findViewById(R.id.trans_price);//配送价格
        // A null shipment type leaves the footer as inflated.
        if (orderDetailsDTO.getShipmentType() != null) {
            switch (orderDetailsDTO.getShipmentType()) {
                case EXPRESS:
                    shipment_layout.setVisibility(View.VISIBLE);
                    // The delivery company line is hidden for a null or DEFAULT company, and
                    // otherwise shows the company's caption.
                    if (orderDetailsDTO.getDistributionCompany() == null) {
                        trans_com_tv.setVisibility(View.GONE);
                    } else if (orderDetailsDTO.getDistributionCompany().equals(OrderDetailsDTO.DistributionCompany.DEFAULT)) {
                        trans_com_tv.setVisibility(View.GONE);
                    } else {
                        trans_com_tv.setVisibility(View.VISIBLE);
                        trans_com_tv.setText(orderDetailsDTO.getDistributionCompany().getCaption());
                    }

                    // With a deductible amount, the fee shown is shipment minus deductible,
                    // followed by the deducted part. 8 and 3 show 5 and then 3, each formatted by
                    // BigDecimalUtils.forMate.
                    if (orderDetailsDTO.getShipmentAmount() != null) {
                        if (orderDetailsDTO.getDeductibleShipmentAmonut() != null) {
                            trans_price_tv.setText("¥" + BigDecimalUtils.forMate(orderDetailsDTO.getShipmentAmount().subtract(orderDetailsDTO.getDeductibleShipmentAmonut())).toString() + "(运费券已减" + BigDecimalUtils.forMate(orderDetailsDTO.getDeductibleShipmentAmonut()).toString() + "元)");
                        } else {
                            trans_price_tv.setText("¥" + BigDecimalUtils.forMate(orderDetailsDTO.getShipmentAmount()).toString());
                        }
                    } else {
                        // A missing shipment amount is shown as zero.
                        trans_price_tv.setText("¥0.00");
                    }
                    break;
                case TAKEMEALNOW:
                    shipment_layout.setVisibility(View.GONE);
                    break;
                default:
                    shipment_layout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void showProgressDialog() {
        // Posted to the UI thread, so callers off the main thread can open the dialog. The loading
        // text is read inside the runnable.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        // Skipped once the fragment is detached or has no activity. The share thread in success
        // calls this from off the UI thread.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                MyDialogUtils.closeLoadingDialog();
            });
        }
    }

    @Override
    public void showMessage(final String msg, final int msgId) {
        // A non-null msg is shown and msgId is ignored. Every caller in this class passes text,
        // with id 0 or R.string.empty.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, because the fragment can detach between posting and
                // running.
                if (isAdded()) {
                    if (msg != null) {
                        ToastShowUtils.getInstance().showToastMsg(msg);
                        return;
                    }
                    if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastMsg(getString(msgId));
                    }
                }
            }
        });

    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        // Same choice between msg and msgId as showMessage, but it uses the error toast and checks
        // for an activity before posting.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isAdded()) {
                    if (msg != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(msg);
                        return;
                    }
                    if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
                    }
                }
            });
        }
    }

    /**
     * 显示未支付订单的自动取消剩余时间
     */
    @Override
    public void showCancelTimePeriod(long timePeriod) {
        // A positive period is the time left to show. Zero or less means the deadline has passed.
        if (timePeriod > 0) {
            OrderDetailsDTO orderDetailsDTO = mPresenter.getData();

            // Same new-member test that initViewByStatus uses for PENDING: one product with a
            // non-empty new-member activity id is enough.
            boolean isNewMemberOrder = false;
            // getProducts must not be null. A single product with a new-member activity marks the
            // whole order.
            List<OrderProductDetailsDTO> productDetailsDTOList = orderDetailsDTO.getProducts();
            for (OrderProductDetailsDTO orderProductDetailsDTO : productDetailsDTOList) {
                if (!TextUtils.isEmpty(orderProductDetailsDTO.getNewmbrActivityId())) {
                    isNewMemberOrder = true;
                }
            }
            //自提单 且 非团购 非抢购 非预售 非积分单 且 非新用户活动
            if (orderDetailsDTO.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.SELF && TextUtils.isEmpty(orderDetailsDTO.getTeamId())
                    && !orderDetailsDTO.isGrabOrder() && (orderDetailsDTO.getBusiness() != Business.ADVANCE_SELL) && orderDetailsDTO.getBusiness() != Business.SCORE && !isNewMemberOrder) {
                // Plain self pick-up orders get the common message, and every other order kind
                // gets the general auto-cancel text. Both are parsed as HTML and filled with the
                // period from DateUtil.formatLongToMinAndHour.
                tvOrderStatusDesc.setText(Html.fromHtml(getString(R.string.common_order_unpaid_will_auto_cancel_with_time, DateUtil.formatLongToMinAndHour(timePeriod))));
            } else {
                // The same period is formatted here, only the string resource differs.
                tvOrderStatusDesc.setText(Html.fromHtml(getString(R.string.order_unpaid_will_auto_cancel_with_time, DateUtil.formatLongToMinAndHour(timePeriod))));
            }
        } else {
            // 时间到达后重新请求订单数据
            mPresenter.getMealOrderBillDetail(mPresenter.getOederBillId(), false, false);
        }
    }


    /**
     * 显示拼团进度
     */
    @Override
    public void showSpellGroupOrderHeader() {
        TeamBuyingDetailsDTO teambuyingDetails = mPresenter.getTeamBuyingDetailsDTO();
        OrderDetailsDTO orderDetails = mPresenter.getData();
        // The group block is shown only for WAITGROUP orders with both the team details and the
        // order loaded. Otherwise it is hidden, and nothing else changes.
        if (teambuyingDetails == null || orderDetails == null || orderDetails.getStatus() != OrderDetailsDTO.StatusEnum.WAITGROUP) {
            llGroupInfo.setVisibility(View.GONE);
            return;
        }
        mGroupMemberList.clear();
        // TeamBuyingPersonUtils turns the team details into member entries for the avatar grid.
        TeamBuyingPersonUtils.TeamBuyingReturnBean teamBuyingReturnBean = TeamBuyingPersonUtils.getInstance().getReturnData(teambuyingDetails);
        mGroupMemberList.addAll(teamBuyingReturnBean.getLefPersons());
        mSpellGroupAdapter.notifyDataSetChanged();
        if (teambuyingDetails.getTeamMemberCount() != null) {
            if (teambuyingDetails.getJoinMemberCount() != null) {
                // Remaining members is the team size minus those who have joined. Five minus three
                // shows "2", and zero or less marks the group as full. Without a joined count the
                // whole team size is shown.
                int number = teambuyingDetails.getTeamMemberCount() - teambuyingDetails.getJoinMemberCount();
                // A full group rewrites the status caption and description. Its remaining-count
                // text is left as it was.
                if (number <= 0) {
                    tvOrderStatus.setText(getString(R.string.group_full));
                    tvOrderStatusDesc.setText("订单拼团已成功");
                } else {
                    tvSpellGroupDesc.setText(Html.fromHtml(getString(R.string.order_group_will_success_with_person_num, String.valueOf(number))));
                }
            } else {
                tvSpellGroupDesc.setText(Html.fromHtml(getString(R.string.order_group_will_success_with_person_num, String.valueOf(teambuyingDetails.getTeamMemberCount()))));
            }
        } else {
            // Without a team size, the text shows 0.
            tvSpellGroupDesc.setText(Html.fromHtml(getString(R.string.order_group_will_success_with_person_num, String.valueOf(0))));
        }
        // getDuration must not be null. Its value is truncated to a long before being stored in
        // the presenter.
        long longTime = new BigDecimal(teambuyingDetails.getDuration()).longValue();
        // The presenter owns the countdown value. updateShowTime later redraws the text from
        // mPresenter.getTime.
        mPresenter.setTime(longTime);
        //开始定时器
        if (mPresenter.getTime() == 0) {
            // A zero duration shows the group-finished text and starts no timer.
            tvOrderStatusDesc.setText(getString(R.string.group_finish));
        } else {
            tvOrderStatusDesc.setText(Html.fromHtml(getString(R.string.order_ungroup_will_auto_cancel_with_time, DateUtil.formatLongToTimeStr(mPresenter.getTime()))));
            // The timer is started after the first text is drawn, and it is stopped in onDestroy.
            mPresenter.startTimer();
        }
    }

    /***
     * 支付尾款
     */
    @Override
    public void goToPayFinal(Date orderDate, Date advancStartTime, Date advancEndTime) {
        // The final payment must fall inside the balance window. With a window from day 1 to day
        // 10, an orderDate on day 12 lies after the end, so the window is shown in a toast and
        // nothing is paid. Any null date skips the check.
        if (orderDate != null && advancStartTime != null && advancEndTime != null && (orderDate.getTime() > advancEndTime.getTime() || orderDate.getTime() < advancStartTime.getTime())) {
            // Only month and day are shown for the window.
            String startTime = DateUtil.dateToString(advancStartTime, "MM月dd日");
            String endTime = DateUtil.dateToString(advancEndTime, "MM月dd日");
            // msg is non-null here, so showMessage never reads the R.string.empty id.
            showMessage(String.format(getString(R.string.pay_final_duration), startTime, endTime), R.string.empty);
            return;
        }
        // The order is read only after the window check. It must be loaded, since its business
        // enum is read from it directly.
        OrderDetailsDTO orderDetailsDTO = mPresenter.getData();
        if (mOnPayBillClickListener != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderDetailsDTO", orderDetailsDTO);
            // isPayFinal true is what separates this from a first payment in the host's handling.
            bundle.putSerializable("businessEnum", orderDetailsDTO.getBusiness());
            bundle.putBoolean("isPayFinal", true);
            mOnPayBillClickListener.onPayBillClickListener(bundle);
        }
    }

    @Override
    public void updateShowTime() {
        // Redraws the group countdown from the presenter's current time, and is skipped while
        // detached.
        if (isAdded()) {
            tvOrderStatusDesc.setText(Html.fromHtml(StringUtils.getString(R.string.order_ungroup_will_auto_cancel_with_time, DateUtil.formatLongToTimeStr(mPresenter.getTime()))));
        }
    }

    @Override
    public void finishActivity() {
        // Used by the title bar's back action, and also part of the contract, so the presenter can
        // close the screen.
        getActivity().finish();
    }

    @Override
    public void showDrawLottery() {
        // Only reveals the entry. Clicking it is handled in onClick.
        bill_lottery.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes only for events that came from this detail page.
     */
    public void onEventMainThread(EventRefreshComment event) {
        // A null event is dropped before its source tag is read.
        if (event == null) {
            return;
        }
        // The comment page reports back through this event, so the order is reloaded from the
        // server.
        if (event.getFromCommentPage().equals(EventRefreshComment.FromCommentPage.detail)) {
            //刷新，从api 拿最新数据
            mPresenter.queryOrderDetail(true, false);
        }
    }

    public void onEventMainThread(EventReflashApplyReturn event) {
        if (event == null) {
            return;
        }
        // Refund pages opened from this screen pass the detail tag, which this check matches.
        if (event.getFromCommentPage().equals(EventReflashApplyReturn.FromCommentPage.detail)) {
            //刷新，从api 拿最新数据
            mPresenter.queryOrderDetail(true, false);
        }
    }

    /**
     * Final-payment events carry no source tag, so every one of them reloads the order.
     */
    public void onEventMainThread(EventRefreshPayFinal event) {
        if (event == null) {
            return;
        }
        //刷新，从api 拿最新数据
        mPresenter.queryOrderDetail(true, false);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 普通分享
     *
     * @param type              分享类型
     * @param scene             是否是朋友圈
     * @param teamBuyId
     * @param teamLeaderRecordId
     * @param description
     * @param title
     */
    private void normalShare(Constant.ShareType type, int scene, String teamBuyId, String teamLeaderRecordId, String description, String title) {
        if (type == Constant.ShareType.groupDetail) {
            String url = String.format("%1$snewretail-admin/#/teamBuyShare?id=%2$s&teamLeaderRecordId=%3$s&projectname=%4$s",
                    "http://newretail.example/", teamBuyId, teamLeaderRecordId, "XF".toLowerCase());
            mWXUtils.shareUrl(scene, url, description, getDescription(), title);
        }
    }

    /**
     * 小程序分享
     *
     * @param type              分享类型
     * @param scene             是否是朋友圈
     * @param teamBuyId
     * @param teamLeaderRecordId
     * @param description
     * @param title
     */
    private void miNiShare(Constant.ShareType type, int scene, String teamBuyId, String teamLeaderRecordId, String description, String title) {
        // The share listener passes the picture URL as description and the share text as title,
        // and they reach shareMiniProgramObject in that order.
        if (type == Constant.ShareType.groupDetail) {
            // For group shares, only scene 0, friends, builds the mini-program path from the team
            // id and the leader record id.
            if (scene == 0) {
                //好友
                String url = String.format("/pages/mallModule/fightGroup/groupPurchase/groupPurchase?teamBuyId=%1$s&teamLeaderRecordId=%2$s", teamBuyId, teamLeaderRecordId);
                mWXUtils.shareMiniProgramObject(url, description, 0, title, getDescription());
            }
        } else {
            // Every other share type, such as the lottery, fetches a share picture first.
            getSharePicture(scene);
        }
    }

    /**
     * 获取分享图片
     *
     * @param scene 是否是朋友圈
     */
    private void getSharePicture(int scene) {
        // The scene is handed to the presenter, so showShare can later tell a friend share from a
        // circle share.
        mPresenter.getSharePicture(scene);
    }

    @Override
    public void showShare(String sharePicture, int scene) {
        // Scene 0 shares the lottery mini-program page directly with the fetched picture and a
        // bundled image resource. Any other scene builds a merged poster instead.
        if (scene == 0) {
            String url = String.format("/pages/mallModule/activity/luckDraw/luckDraw?raffleId=%1$s", mPresenter.getLotteryId());
            mWXUtils.shareMiniProgramObject(url, sharePicture, R.mipmap.draw_lottery_share, getLotteryTitle(), getLotteryDescription());
        } else {
            // The loading dialog stays up until success or fail closes it.
            showProgressDialog();
            String lotteryId = mPresenter.getLotteryId();
            // fileName must be set before getToken, because success() reads it to find the
            // downloaded code image.
            fileName = BussinessUtil.getId() + ".png";
            // The listener must be set before getToken, so that success or fail reach this
            // fragment.
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
            // The page path, lottery id, picture and file name go to the download. The file name
            // must match what success later reads.
            WXMiNiProjectCodeShareUtils.getInstance().getToken("pages/mallModule/activity/luckDraw/luckDraw", lotteryId, sharePicture, fileName);
        }
    }

    @Override
    public void showPhoneDialogView(String phone) {
        MyDialogUtils.showPhoneDailog(getActivity(), phone);
    }

    private String getDescription() {
        // Fills the good_goods format with the app name, for share descriptions.
        return String.format(getString(R.string.good_goods), getString(R.string.app_name));
    }

    /**
     * 获取抽奖标题
     *
     * @return
     */
    private String getLotteryTitle() {
        return getString(R.string.draw_lottery_top);
    }

    /**
     * 获取抽奖描述
     *
     * @return
     */
    private String getLotteryDescription() {
        return getString(R.string.draw_lottery_message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnPayBillClickListener. Otherwise this cast throws.
        mOnPayBillClickListener = (OnPayBillClickListener) activity;
    }

    private void initInjector() {
        // Builds the component from the app-wide repository component and a module bound to this
        // view, then fills every @Inject field. mPresenter is null until this has run.
        DaggerOrderBillDetailComponent.builder()
                .dataRepositoryComponent(MyApplication.getInstance().getRepositoryComponent())
                .orderBillDetailModule(new OrderBillDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //地图需要，可用于保存地图状态
        mapView.onCreate(savedInstanceState);
        // The map is fetched and its controls set up only once, even if the view is recreated.
        if (mAmap == null) {
            // getMap is read once, and later code reuses mAmap.
            mAmap = mapView.getMap();
            UiSettings uiSettings = mAmap.getUiSettings();
            // The zoom buttons and the scale bar are turned off.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
        }
    }

    private void initMapView() {
        // The map is made visible even when no store DTO exists. In that case the sheet stays as
        // it was and no markers are added.
        mapView.setVisibility(View.VISIBLE);
        TransStoreDTO transStoreDTO = mPresenter.getTransStoreDTO();
        if (transStoreDTO != null) {
            // Collapses the sheet so the map is visible. Missing store coordinates fall back to 0,
            // and the camera centres on the store at zoom 18.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // Coordinates come as strings, and an empty one is replaced by "0" before parsing.
            mStoreLatLng = new LatLng(Double.valueOf(TextUtils.isEmpty(transStoreDTO.getLatitude()) ? "0" : transStoreDTO.getLatitude()),
                    Double.valueOf(TextUtils.isEmpty(transStoreDTO.getLongitude()) ? "0" : transStoreDTO.getLongitude()));
            mStoreMarker = mAmap.addMarker(new MarkerOptions()
                    .position(mStoreLatLng)
                    .title("禾田优品")
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_store_marker))));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mStoreLatLng, 18, 0, 0));
            mAmap.moveCamera(cameraUpdate);

            // Missing receiver coordinates also fall back to 0.
            mReceiveLatLng = new LatLng((mPresenter.getData().getLat() == null ? 0 : mPresenter.getData().getLat().doubleValue()),
                    (mPresenter.getData().getLng() == null ? 0 : mPresenter.getData().getLng().doubleValue()));
            // The receiver marker is titled with the member name and uses the avatar icon.
            mReceiverMarker = mAmap.addMarker(new MarkerOptions()
                    .position(mReceiveLatLng)
                    .title(mPresenter.getData().getMemberName())
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_receiver_avatar))));
        }
    }

    public void onEventMainThread(EventRefreshOrderDetail event) {
        // No null or source check: any EventRefreshOrderDetail reloads the order.
        mPresenter.queryOrderDetail(true, false);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView needs each host lifecycle step forwarded, and resume comes after the
        // fragment's own.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        // The map pauses after the fragment's own pause.
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves map state into the same bundle that onViewCreated later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The map is destroyed first and super.onDestroy runs last, after the WX helper, the
        // EventBus registration, the presenter's subscriptions and its stopTimer and
        // stopTimerForPending timers are released.
        mapView.onDestroy();
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.stopTimer();
            mPresenter.stopTimerForPending(false);
        }
        super.onDestroy();
    }

    /**
     * 查询订单详情成功
     *
     * @param data
     * @param needRefreshBottomSheet
     * @param fromRefresh
     */
    @Override
    public void queryOrderDetailSuccess(OrderDetailsDTO data, boolean needRefreshBottomSheet, boolean fromRefresh) {
        // The field is stored before the isAdded check, because fillProductsData reads it when
        // tagging each product with the order's business type.
        orderDetailsDTO = data;
        // A null order or a detached fragment skips all view work, but the field above is still
        // replaced.
        if (data != null && isAdded()) {
            // Runs on full loads and on refreshes, so the caption, pick code and buttons always
            // follow the latest status.
            showOrderStatusAndPickCode(data);
            // A refresh only updates the status text and pick code. The map, bottom sheet, goods
            // list and price breakdown keep their current state.
            if (fromRefresh) {
                return;
            }
            // Only SHIPPED orders unlock the bottom sheet, show the rider bar and the map, and
            // start express polling. Every other status stops polling and locks the sheet fully
            // expanded.
            if (data.getStatus() == OrderDetailsDTO.StatusEnum.SHIPPED) {
                ivRefresh.setVisibility(View.VISIBLE);
                rlDeliverymanTop.setVisibility(View.VISIBLE);
                rlButton.setVisibility(View.GONE);
                tvOrderStatus.setAlpha(0f);
                ((LockableBottomSheetBehavior) behavior).setSwipeEnabled(true);
                initMapView();
                // Express polling starts here. It stops on the next full load with another status,
                // or when delivery status 4 arrives.
                mPresenter.startTimerForExpress();
            } else {
                // Any non-SHIPPED status stops polling, even if it was never started.
                mPresenter.stopTimerForExpress();
                ivRefresh.setVisibility(View.GONE);
                rlDeliverymanTop.setVisibility(View.GONE);
                mapView.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                ((LockableBottomSheetBehavior) behavior).setSwipeEnabled(false);
                tvOrderStatus.setAlpha(1f);
            }

            // Rebuilt on each full load. The business type is copied onto each product first.
            fillProductsData(data.getProducts());
            // A missing cash total shows zero.
            tvTotalPrice.setText("¥ " + BigDecimalUtils.forMate(data.getCashTotal() == null ? BigDecimal.ZERO : data.getCashTotal()));
            // The store name fills both the header line and the store info block.
            if (TextUtils.isEmpty(data.getStoreName())) {
                tvStoreName.setText(getString(R.string.current_no_data));
                tvStoreInfoName.setText(getString(R.string.current_no_data));
            } else {
                tvStoreName.setText(data.getStoreName());
                tvStoreInfoName.setText(data.getStoreName());
            }
            if (TextUtils.isEmpty(data.getStoreAddress())) {
                tvStoreInfoAddress.setText(getString(R.string.current_no_data));
            } else {
                tvStoreInfoAddress.setText(data.getStoreAddress());
            }
            // "/" stands in for a missing id, and the copy action refuses to copy it.
            tvOrderNum.setText(!TextUtils.isEmpty(data.getId()) ? data.getId() : "/");
            // Creation time is shown to the second.
            tvOrderTime.setText(data.getCreateTime() == null ? getString(R.string.current_no_data) : DateUtil.dateToString(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            tvOrderRemark.setText(!TextUtils.isEmpty(data.getRemark()) ? data.getRemark() : "/");
            // Only express orders list the shipping fee, prefixed with "+".
            if (data.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                llShipFee.setVisibility(View.VISIBLE);
                if (data.getShipmentAmount() != null) {
                    tvShipFee.setText("+" + BigDecimalUtils.forMate(data.getShipmentAmount()));
                } else {
                    tvShipFee.setText("+0.00");
                }
            } else {
                llShipFee.setVisibility(View.GONE);
            }
            // The three payment kinds start empty, and only kinds found in the loop overwrite
            // their text views.
            BigDecimal couponTotal = BigDecimal.ZERO;
            OrderPaymentDTO scorePay = null;
            OrderPaymentDTO balancePay = null;
            List<OrderPaymentDTO> orderPaymentDTOList = data.getPayments();
            // getPayments must not be null here. Coupon payments are summed, but for score and
            // card payments only the last matching entry is kept. Example: two coupon payments of
            // 5 and 3 give a coupon total of 8.
            for (OrderPaymentDTO orderPaymentDTO : orderPaymentDTOList) {
                if (orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.SCOREPAY) {
                    scorePay = orderPaymentDTO;
                }
                if (orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.COUPONPAY) {
                    // Each coupon total must be non-null, since BigDecimal.add needs a value.
                    couponTotal = couponTotal.add(orderPaymentDTO.getTotal());
                }
                if (orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.CARDPAY) {
                    balancePay = orderPaymentDTO;
                }
            }
            // A payment kind that is absent leaves its text view with whatever text it already
            // had. Score is shown without a minus sign, while coupon and balance deductions are
            // prefixed with "-".
            if (scorePay != null) {
                tvScoreDeduce.setText(BigDecimalUtils.forMate(scorePay.getTotal()).toString());
            }
            if (couponTotal.compareTo(BigDecimal.ZERO) > 0) {
                tvCouponDeduce.setText("-" + BigDecimalUtils.forMate(couponTotal));
            }
            if(balancePay!=null){
                tvBalanceDeduce.setText("-" + BigDecimalUtils.forMate(balancePay.getTotal()));
            }
        }
    }

    /**
     * Builds the goods list. Products sharing a distribution activity come first, each group under
     * a header built from the first product's activity type and name. After them comes one header
     * with no type or title, followed by products that have no activity. Groups are kept in a
     * HashMap, so their order between refreshes is not fixed. Example: A(act1), B(none), C(act1)
     * becomes [act1 header, A, C, plain header, B].
     */
    private void fillProductsData(List<OrderProductDetailsDTO> products) {
        // Cleared first, so a reload does not append to the old list. The adapter is still
        // notified when products is null.
        mGoodsList.clear();
        if (products != null) {
            //商品无活动列表
            ShoppingCartMultipleItem<OrderProductDetailsDTO> withoutData = new ShoppingCartMultipleItem<OrderProductDetailsDTO>(true, null, null);
            Map<String, ArrayList<ShoppingCartMultipleItem>> deliveryActivityMap = new HashMap<>();
            ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>> withoutActivityList = new ArrayList<ShoppingCartMultipleItem<OrderProductDetailsDTO>>();
            for (OrderProductDetailsDTO orderProductDetailsDTO : products) {
                // orderDetailsDTO must already be set, as queryOrderDetailSuccess does before
                // calling this.
                orderProductDetailsDTO.setType(orderDetailsDTO.getBusiness());
                if (TextUtils.isEmpty(orderProductDetailsDTO.getDistributionActivityId())) {
                    withoutActivityList.add(new ShoppingCartMultipleItem<>(orderProductDetailsDTO));
                } else {
                    ArrayList<ShoppingCartMultipleItem> shoppingCartMultipleItemList;
                    // An existing non-empty group is extended; otherwise a new one-product group
                    // is made, and put stores the list either way. For A(act1) then C(act1), the
                    // second pass finds [A] and makes it [A, C].
                    if (deliveryActivityMap.get(orderProductDetailsDTO.getDistributionActivityId()) != null && deliveryActivityMap.get(orderProductDetailsDTO.getDistributionActivityId()) != null && !deliveryActivityMap.get(orderProductDetailsDTO.getDistributionActivityId()).isEmpty()) {
                        shoppingCartMultipleItemList = deliveryActivityMap.get(orderProductDetailsDTO.getDistributionActivityId());
                        shoppingCartMultipleItemList.add(new ShoppingCartMultipleItem<>(orderProductDetailsDTO));
                    } else {
                        shoppingCartMultipleItemList = new ArrayList<ShoppingCartMultipleItem>();
                        shoppingCartMultipleItemList.add(new ShoppingCartMultipleItem<>(orderProductDetailsDTO));
                    }
                    deliveryActivityMap.put(orderProductDetailsDTO.getDistributionActivityId(), shoppingCartMultipleItemList);
                }
            }
            if (deliveryActivityMap.size() > 0) {
                for (Map.Entry<String, ArrayList<ShoppingCartMultipleItem>> entry : deliveryActivityMap.entrySet()) {
                    // The header takes its type and name from the group's first product. Later
                    // products' activity names are not consulted.
                    if (entry.getValue().size() > 0 && entry.getValue().get(0).t != null) {
                        OrderProductDetailsDTO orderProductDetailsDTO = (OrderProductDetailsDTO) entry.getValue().get(0).t;
                        DeliveryActivityType deliveryActivityType = orderProductDetailsDTO.getDistributionActivityType();
                        String title = orderProductDetailsDTO.getDistributionActivityName();

                        mGoodsList.add(new ShoppingCartMultipleItem<>(true, deliveryActivityType, title));
                        // The raw Collection cast is needed because the map holds raw
                        // ShoppingCartMultipleItem lists.
                        mGoodsList.addAll((Collection) entry.getValue());
                    }
                }
            }
            // The plain header is added even when no product lacks an activity.
            mGoodsList.add(withoutData);
            // Products without an activity always follow the plain header, in their original
            // order.
            mGoodsList.addAll(withoutActivityList);
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 查询配送单配送员位置成功
     *
     * @param response
     */
    @Override
    public void queryRiderLocationSuccess(QueryRiderLocationResponse response) {
        // Both 0 and 200 are accepted as success codes. getData must then be non-null.
        if (response != null && (response.getCode() == 0 || response.getCode() == 200) && isAdded()) {
            // The old rider marker is removed so that only one rider marker stays on the map
            // across polls.
            if (mRiderMarker != null) {
                mRiderMarker.remove();
            }
            QueryRiderLocationResponse.RiderLocationBean data = response.getData();
            // Stored even when empty. The phone click checks it before dialing.
            mCarrierPhone = data.getCarrierPhone();
            mRiderLatLng = new LatLng(data.getLatitude() == null ? 0 : data.getLatitude().doubleValue(),
                    data.getLongitude() == null ? 0 : data.getLongitude().doubleValue());
            // Fallbacks keep the name and phone text filled when the rider data lacks them.
            tvRiderName.setText(TextUtils.isEmpty(data.getCarrierName()) ? "骑手" : data.getCarrierName());
            tvRiderPhone.setText("联系电话：" + (TextUtils.isEmpty(data.getCarrierPhone()) ? "/" : data.getCarrierPhone()));
            // Before pick-up the distance is measured to the store, and afterwards to the
            // receiver. isPicked is set by queryExpressOrderStatusSuccess.
            LatLng targetLatLng = isPicked ? mReceiveLatLng : mStoreLatLng;
            String desc = isPicked ? "距您：" : "距门店";
            // mStoreLatLng and mReceiveLatLng come from initMapView, which must have run for this
            // order first.
            Double distance = LocationUtil.getDistance(mRiderLatLng, targetLatLng);
            // Rounded to whole metres with HALF_DOWN: 152.5 becomes 152 and 152.6 becomes 153.
            desc += new BigDecimal(distance).setScale(0, RoundingMode.HALF_DOWN) + "m";
            // The snippet carries the distance text shown in the custom info window.
            mRiderMarker = mAmap.addMarker(new MarkerOptions()
                    .position(mRiderLatLng)
                    .title(data.getCarrierName())
                    .snippet(desc)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_location_point))));
            // The adapter is set before showInfoWindow, so the rider's window uses
            // RiderInfoWindow.
            mAmap.setInfoWindowAdapter(mRiderInfoWindow);
            mRiderMarker.showInfoWindow();
            // The camera follows the rider, replacing the store-centred view from initMapView.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mRiderLatLng, 18, 0, 0));
            mAmap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void queryExpressOrderStatusSuccess(QueryExpressOrderStatusResponse response) {
        // A detached fragment ignores the response entirely, including the error toast.
        if (isAdded()) {
            if (response != null && response.getDeliveryStatus() != null) {
                String status = "";
                // A delivery status of 3 or 4 means the rider holds the goods, which switches the
                // distance target to the receiver. A code outside 0–4 leaves the status text
                // empty.
                switch (response.getDeliveryStatus()) {
                    case 0:
                        status = "门店已接单";
                        // Statuses 0 to 2 keep the store as the distance target for the next rider
                        // update.
                        isPicked = false;
                        break;
                    case 1:
                        status = "骑手正在取货中";
                        isPicked = false;
                        break;
                    case 2:
                        status = "订单已取消";
                        isPicked = false;
                        break;
                    case 3:
                        status = "骑手正在送货中";
                        isPicked = true;
                        break;
                    case 4:
                        status = "骑手已送达";
                        isPicked = true;
                        // Once delivered, express polling stops and the order is reloaded, so the
                        // screen leaves the SHIPPED layout.
                        mPresenter.stopTimerForExpress();
                        mPresenter.queryOrderDetail(true, false);
                        break;
                }
                // Replaces the caption set by showOrderStatusAndPickCode until the next load sets
                // it again.
                tvOrderStatus.setText(status);
            } else {
                // A null response or delivery status only shows a toast; isPicked and the caption
                // stay as they were.
                showMessage("配送单订单数据异常", 0);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWriteOffPopupView(String image) {
        // The numbers 7 and 1 are passed to getPop as they stand. A detached fragment also takes
        // the second branch.
        if (isAdded() && RegexUtils.isURL(image)) {
            mPresenter.getPop(7);
        } else {
            mPresenter.getPop(1);
        }
    }

    @Override
    public void getPopSuccess(GetPopResponse getPopResponse) {
        // The popup is shown only for a URL image. Its id is reported back before the popup is
        // shown.
        if (isAdded() && RegexUtils.isURL(getPopResponse.getPopupImg()) && mImagePopupView != null) {
            mPresenter.popCallback(getPopResponse.getId());
            // getPopResponse must not be null; its image URL was checked in the condition above.
            mImagePopupView.setData(getPopResponse);
            new XPopup.Builder(getActivity()).asCustom(mImagePopupView).show();
        }
    }

    @Override
    public void popCallbackSuccess() {

    }

    private void showOrderStatusAndPickCode(OrderDetailsDTO data) {
        // Starts from the real status. The caption uses the remapped value below.
        OrderDetailsDTO.StatusEnum status = data.getStatus();
        // Unless the order can still be refunded, or is already REJECTED or RETURNING, it is shown
        // with the RETURNING caption whatever its real status. getCanRefund must not be null.
        if (data.getCanRefund() || data.getStatus() == OrderDetailsDTO.StatusEnum.REJECTED || data.getStatus() == OrderDetailsDTO.StatusEnum.RETURNING) {
            status = status;
        } else {
            status = OrderDetailsDTO.StatusEnum.RETURNING;
        }
        // WAITGROUP shows its caption alone, WAITPAYBALANCE shows a fixed presale label, and every
        // other status gets the order prefix before its caption.
        String orderStatus = status == OrderDetailsDTO.StatusEnum.WAITGROUP ?
                status.getCaption() : status == OrderDetailsDTO.StatusEnum.WAITPAYBALANCE ?
                "预售订单" : "订单" + status.getCaption();
        tvOrderStatus.setText(orderStatus);
        // Buttons and description are built from the same order, and the same remapping is
        // repeated inside initViewByStatus.
        initViewByStatus(data);
        //自提订单在待自提、退款、取消、待付尾款等状态下展示预计自提时间
        if (data.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.SELF) {
            // This check reads the real status, not the remapped one, so a pending self pick-up
            // order that can no longer be refunded still shows its pick-up time.
            if (data.getStatus() == OrderDetailsDTO.StatusEnum.PENDING || data.getStatus() == OrderDetailsDTO.StatusEnum.RETURNING
                    || data.getStatus() == OrderDetailsDTO.StatusEnum.CANCELED || data.getStatus() == OrderDetailsDTO.StatusEnum.REJECTED
                    || data.getStatus() == OrderDetailsDTO.StatusEnum.WAITPAYBALANCE) {
                tvPickTime.setVisibility(View.VISIBLE);
                // The time shows start~end inside appoint_time_tag. Without a start time, the
                // no-data text is shown instead.
                tvPickTime.setText(TextUtils.isEmpty(data.getSelfPickBeginTime()) ? getString(R.string.current_no_data) : String.format(getString(R.string.appoint_time_tag), data.getSelfPickBeginTime() + "~" + data.getSelfPickEndTime()));
            } else {
                tvPickTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the bottom-button labels and the status description for the current status. The labels
     * are the actions themselves, because buttomOperation compares clicked text against these same
     * string resources. Renaming a label here without changing buttomOperation leaves the button
     * dead.
     */
    private void initViewByStatus(OrderDetailsDTO orderDetailsDTO) {
        OrderDetailsDTO.StatusEnum status = orderDetailsDTO.getStatus();
        // Same remapping as in showOrderStatusAndPickCode. When getCanRefund is false and the
        // status is neither REJECTED nor RETURNING, the buttons are built as for RETURNING.
        // getCanRefund must not be null here.
        if (orderDetailsDTO.getCanRefund() || orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.REJECTED || orderDetailsDTO.getStatus() == OrderDetailsDTO.StatusEnum.RETURNING) {
            status = status;
        } else {
            status = OrderDetailsDTO.StatusEnum.RETURNING;
        }
        // Only the middle button is reset before the switch. The left and right buttons keep any
        // visibility, text, background or colour that a case does not set.
        tvMidButton.setVisibility(View.GONE);
        switch (status) {
            case CREATED:
                /*******************************************待支付***********************************/
            {
                // Left cancels the order and right pays. The right label is padded with spaces.
                tvLeftButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(getResources().getString(R.string.cancel_order_bill));

                tvRightButton.setText("    " + getResources().getString(R.string.pay_immediately) + "    ");
                tvRightButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);
                tvRightButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            }
            case PENDING:
                /*******************************************待自提***********************************/
            {
                boolean isNewMemberOrder = false;
                List<OrderProductDetailsDTO> productDetailsDTOList = orderDetailsDTO.getProducts();
                for (OrderProductDetailsDTO orderProductDetailsDTO : productDetailsDTOList) {
                    if (!TextUtils.isEmpty(orderProductDetailsDTO.getNewmbrActivityId())) {
                        isNewMemberOrder = true;
                    }
                }

                // Only plain orders get the seven-day refund notice. Team, grab, presale, score,
                // COMMUNITY and new-member orders get the short text.
                if (TextUtils.isEmpty(orderDetailsDTO.getTeamId()) &&
                        !orderDetailsDTO.isGrabOrder() &&
                        orderDetailsDTO.getBusiness() != Business.ADVANCE_SELL && orderDetailsDTO.getBusiness() != Business.SCORE && mPresenter.getBusinessEnum() != Business.COMMUNITY && !isNewMemberOrder) {
                    tvOrderStatusDesc.setText("请前往指定门店核销订单，\n付款后超过7天未自提，将自动退款哦～");

                } else {
                    tvOrderStatusDesc.setText("请前往指定门店核销订单");

                }

                tvLeftButton.setVisibility(View.VISIBLE);

                tvRightButton.setVisibility(View.GONE);
                // Left applies for a refund through multiApplyReturn.
                tvLeftButton.setText(getResources().getString(R.string.apply_return));
                // Returns to the detail label when a refund exists. The right button itself stays
                // hidden in this state.
                if (orderDetailsDTO.isHasRefund()) {
                    tvRightButton.setText(getResources().getString(R.string.return_detail));
                }

                break;
            }
            case WAITSHIPPED:
                /*************************************************待发货**********************************/
            {
                // Left applies for a refund, and right contacts the store.
                tvOrderStatusDesc.setText("门店已接单，正在备货中...");
                tvLeftButton.setVisibility(View.VISIBLE);
                tvRightButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(getResources().getString(R.string.apply_return));
                tvRightButton.setText(getResources().getString(R.string.contract_store));
                break;
            }
            case RETURNING:
                /***********************************************退款中************************************/
            {
                tvOrderStatusDesc.setText("订单您已申请退款");
                tvRightButton.setVisibility(View.GONE);

                // The left button shows the refund detail only when a refund exists. Otherwise
                // both side buttons are hidden.
                if (orderDetailsDTO.isHasRefund()) {
                    tvLeftButton.setText(getResources().getString(R.string.return_detail));
                } else {
                    tvLeftButton.setVisibility(View.GONE);
                }
                break;
            }
            case RECEIVED:
                /*************************************************已签收********************************/
            {
                // Express orders mention the four-hour refund window after delivery.
                if (orderDetailsDTO.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                    tvOrderStatusDesc.setText("感谢您对禾田优品的支持。送达4小时内支持退款申请");
                } else {
                    tvOrderStatusDesc.setText("感谢您对禾田优品的支持");
                }

                // Right opens comments, middle contacts the store, and left offers a refund only
                // when partial refund is allowed.
                tvRightButton.setText(getResources().getString(R.string.immediately_comment));
                tvRightButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                tvRightButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);

                // The middle button is hidden before the switch, and only RECEIVED shows it.
                tvMidButton.setVisibility(View.VISIBLE);
                tvMidButton.setText(getResources().getString(R.string.contract_store));
                if (orderDetailsDTO.getCanPartRefund() != null && orderDetailsDTO.getCanPartRefund()) {
                    tvLeftButton.setVisibility(View.VISIBLE);
                    tvLeftButton.setText(getResources().getString(R.string.apply_return));
                } else {
                    tvLeftButton.setVisibility(View.GONE);
                }
                break;
            }
            case CANCELED:
                /**************************************************已取消***************************************/
            {
                tvOrderStatusDesc.setText("该订单已取消");
                // Canceled orders hide the whole pick code area and both side buttons.
                llPickCodeContent.setVisibility(View.GONE);
                rlPickCode.setVisibility(View.GONE);
                tvCheckMore.setVisibility(View.GONE);
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setVisibility(View.GONE);
                break;
            }
            case REJECTED:
                /**************************************************已退款***************************************/
            {
                // UnionPay or Android Pay refunds get a different description. Score orders get
                // none.
                boolean hasUnionPay = false;
                // Scans all payments. One UNIONPAY_APP or ANDROIDPAY entry is enough to pick the
                // UnionPay wording.
                if (mPresenter != null && mPresenter.getData() != null && mPresenter.getData().getPayments() != null) {
                    List<OrderPaymentDTO> orderPaymentDTOList = mPresenter.getData().getPayments();
                    for (OrderPaymentDTO orderPaymentDTO : orderPaymentDTOList) {
                        if (orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.UNIONPAY_APP
                                || orderPaymentDTO.getPayMethod() == OrderPaymentDTO.PayMethodEnum.ANDROIDPAY) {
                            hasUnionPay = true;
                        }
                    }
                }
                String text = mPresenter.getData().getBusiness() != Business.SCORE ? getString(hasUnionPay ? R.string.has_refund_desc_union : R.string.has_refund_desc) : "";
                tvOrderStatusDesc.setText(text);
                llPickCodeContent.setVisibility(View.GONE);
                rlPickCode.setVisibility(View.GONE);
                tvCheckMore.setVisibility(View.GONE);
                tvRightButton.setVisibility(View.GONE);
                tvLeftButton.setText(getResources().getString(R.string.return_detail));
                break;
            }
            case FINISHED:
                /**************************************************已完成***************************************/
            {
                if (orderDetailsDTO.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                    tvOrderStatusDesc.setText("感谢您对禾田优品的支持。送达4小时内支持退款申请");
                } else {
                    tvOrderStatusDesc.setText("感谢您对禾田优品的支持。");
                }

                // For express orders left contacts the store, and right offers a refund only when
                // partial refund is allowed. Non-express finished orders hide both side buttons.
                if (orderDetailsDTO.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                    tvLeftButton.setVisibility(View.VISIBLE);
                    tvLeftButton.setText(getResources().getString(R.string.contract_store));
                } else {
                    tvLeftButton.setVisibility(View.GONE);
                }

                if (orderDetailsDTO.getShipmentType() == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS && orderDetailsDTO.getCanPartRefund() != null && orderDetailsDTO.getCanPartRefund()) {
                    tvRightButton.setText(StringUtils.getString(R.string.apply_return));
                    tvRightButton.setVisibility(View.VISIBLE);
                } else {
                    tvRightButton.setVisibility(View.GONE);
                }

                break;
            }
            case WAITGROUP:
                /****************************************************待成团*********************************/
            {
                // Shows the group block. showSpellGroupOrderHeader may hide it again if the team
                // details are missing.
                tvOrderStatusDesc.setText("订单拼团还在等待拼团");
                llGroupInfo.setVisibility(View.VISIBLE);
                tvLeftButton.setVisibility(View.VISIBLE);
                tvRightButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(getResources().getString(R.string.apply_return));
                tvRightButton.setText(getResources().getString(R.string.invite_friends));
                tvRightButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);
                tvRightButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            }
            case WAITPAYBALANCE:
                /**********************************************待付尾款**************************/
            {
                tvOrderStatusDesc.setText("请尽快在支付尾款时间内支付");
                tvLeftButton.setVisibility(View.GONE);
                tvRightButton.setVisibility(View.VISIBLE);
                // advance_sell_step2 maps to mPresenter.getAdvanceSellById in buttomOperation.
                tvRightButton.setText(getResources().getString(R.string.advance_sell_step2));
                tvRightButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);
                tvRightButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            }
            case SHIPPED:
                /********************************************配送中************************************/
            {
                // The rider description names the delivery company for MT and FN. A null or any
                // other company uses the generic text.
                if (orderDetailsDTO.getDistributionCompany() == null) {
                    tvOrderStatusDesc.setText("骑手已在配送");
                } else {
                    switch (orderDetailsDTO.getDistributionCompany()) {
                        case MT:
                            tvOrderStatusDesc.setText("美团骑手已在配送");
                            break;
                        case FN:
                            tvOrderStatusDesc.setText("蜂鸟骑手已在配送");
                            break;
                        default:
                            tvOrderStatusDesc.setText("骑手已在配送");
                            break;
                    }
                }
                // Only DISTRIBUTION orders keep the left button visible.
                tvLeftButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(getResources().getString(R.string.apply_return));
                if (orderDetailsDTO.getBusiness() != null) {
                    switch (orderDetailsDTO.getBusiness()) {
                        case DISTRIBUTION:
                            tvLeftButton.setVisibility(View.VISIBLE);
                            // DISTRIBUTION orders turn the left button into the transport tracker,
                            // which opens check_express.
                            tvLeftButton.setText(getResources().getString(R.string.check_transport));
                            tvLeftButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);
                            tvLeftButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                            break;
                        default:
                            tvLeftButton.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    tvLeftButton.setVisibility(View.GONE);
                }
                // Right buys again, or shows the refund detail when a refund exists.
                tvRightButton.setText(getResources().getString(R.string.again));
                if (orderDetailsDTO.isHasRefund()) {
                    tvRightButton.setText(getResources().getString(R.string.return_detail));
                }
                tvRightButton.setBackgroundResource(R.drawable.bg_order_detail_green_button);
                tvRightButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            }
            case PAID:
                /*****************************************已支付***************************************/
            {
                // Left applies for a refund. Right shows the refund detail only when a refund
                // exists.
                tvOrderStatusDesc.setText("请耐心等待门店接单");
                tvLeftButton.setVisibility(View.VISIBLE);
                tvLeftButton.setText(getResources().getString(R.string.apply_return));
                if (orderDetailsDTO.isHasRefund()) {
                    tvRightButton.setVisibility(View.VISIBLE);
                    tvRightButton.setText(getResources().getString(R.string.return_detail));
                } else {
                    tvRightButton.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;

        }

    }

    /**
     * 预售单据的特殊处理
     *
     * @param data
     */
    private void initScoreAndAdvanceView(OrderDetailsDTO data) {
        //预售单处理
        if (data.getBusiness() == null) {
        } else {
            switch (data.getBusiness()) {
                case ADVANCE_SELL:
                    if (tvLeftButton.getText().equals(getResources().getString(R.string.apply_return))) {
                        tvLeftButton.setVisibility(View.GONE);
                    }
                    if (tvRightButton.getText().equals(getResources().getString(R.string.apply_return))) {
                        tvRightButton.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 小程序码下载成功后合成抽奖分享图并分享到朋友圈
     */
    @Override
    public void success(final String sharePictureUrl) {
        // The path of the mini-program code file downloaded under fileName.
        final String pictureUrl = FileUtils.getUrlByFileName("bichooser", fileName);

        // The network fetch and bitmap work run on a plain thread. showMessage and
        // hideProgressDialog post their UI work back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap drawLotteryBitmap = null;
                // A remote image is fetched only if the URL resource exists. An empty URL falls
                // back to the bundled lottery image. A failed fetch leaves the bitmap null and
                // aborts with a share-failure toast.
                if (TextUtil.isValid(sharePictureUrl)) {
                    try {
                        // The resource is checked before downloading, so a missing remote image
                        // leaves the bitmap null.
                        if (ResourceUrlutil.findResource(sharePictureUrl)) {
                            drawLotteryBitmap = PhotoUtils.getBitMBitmap(sharePictureUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    drawLotteryBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.draw_lottery_share);

                }

                if (drawLotteryBitmap == null) {
                    showMessage(getString(R.string.share_fail), 0);
                    hideProgressDialog();
                    return;
                }
                int screenWidth = DensityUtil.getScreenW(MyApplication.getInstance());
                // The image is scaled to screen width, keeping its aspect ratio with integer
                // division: 750x1000 on a 1080 screen becomes 1080x1440.
                drawLotteryBitmap = Bitmap.createScaledBitmap(drawLotteryBitmap, screenWidth, (drawLotteryBitmap.getHeight() * screenWidth / drawLotteryBitmap.getWidth()), true);
                // The code image is read from the file at pictureUrl, with the poster width passed
                // in.
                Bitmap qrcodeBitmap = PhotoUtils.getBitmapFromFile(pictureUrl, drawLotteryBitmap.getWidth());
                try {
                    ShareData shareData = new ShareData();
                    shareData.setShareType(Constant.ShareType.drawlottery);
                    shareData.setTitle(getLotteryTitle());
                    shareData.setDescription(getLotteryDescription());
                    shareData.setSaveImageUrl(pictureUrl);
                    // The merge writes the poster and returns its local path. That path is then
                    // shared to the friend circle with scene 1.
                    String localPath = PhotoUtils.getmergeBitmap(getActivity(), drawLotteryBitmap, qrcodeBitmap, shareData);
                    // Both bitmaps are recycled right after the merge, so they must not be used
                    // after this point.
                    PhotoUtils.recyclerBitmap(drawLotteryBitmap);
                    PhotoUtils.recyclerBitmap(qrcodeBitmap);
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), localPath, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.share_fail), 0);
                }
                // Closes the dialog both after a share and after a failed merge.
                hideProgressDialog();
            }
        }).start();
    }

    /**
     * 底部按钮操作
     *
     * @param string
     */
    private void buttomOperation(String string) {
        // The first matching label wins. Labels that match none of these checks fall through and
        // do nothing.
        if (string.equals(getResources().getString(R.string.apply_return))) {
            multiApplyReturn();
            return;
        }
        if (string.equals(getResources().getString(R.string.again))) {
            buyAgain();
            return;
        }
        if (string.equals(getString(R.string.immediately_comment))) {
            comment();
            return;
        }
        if (string.equals(getResources().getString(R.string.return_detail))) {
            returnDetail();
            return;
        }
        if (string.equals(getResources().getString(R.string.cancel_order_bill))) {
            // Cancelling goes straight to the presenter, and this screen shows no confirmation of
            // its own.
            mPresenter.cancelOrderBill();
            return;
        }
        if (string.equals(getString(R.string.check_transport))) {
            check_express();
            return;
        }
        if (string.equals(getString(R.string.pay_immediately))) {
            goToPay();
            return;
        }
        // finish_bill and sure_receive both confirm receipt through the presenter.
        if (string.equals(getString(R.string.finish_bill))) {
            mPresenter.receiveOrderBill();
            return;
        }
        if (string.equals(getString(R.string.sure_receive))) {
            mPresenter.receiveOrderBill();
            return;
        }
        if (string.equals(getString(R.string.invite_friends))) {
            invateFriend();
            return;
        }
        if (string.equals(getString(R.string.advance_sell_step2))) {
            mPresenter.getAdvanceSellById();
            return;
        }
        // The same action as the iv_call_store click in onClick.
        if (string.equals(getString(R.string.contract_store))) {
            mPresenter.contractStore();
            return;
        }
    }

    @Override
    public void fail() {
        // Called when the code image download fails. It closes the dialog that showShare opened.
        showMessage(getString(R.string.share_fail), 0);
        hideProgressDialog();
    }
}
