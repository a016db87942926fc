/*
 * Renders one product's detail screen in one of several sale modes: plain goods, team buying,
 * advance sale, flash sale, score exchange and delivery-limit goods. The mode comes from flags
 * mPresenter parses out of the activity intent, and buy, cart, join and share actions are routed
 * to the presenter or to other screens. initalizeData creates the presenter, which must hand
 * itself back through setPresenter because mPresenter is assigned only there; query then starts
 * the mode's detail request, and the presenter answers through the GoodDetailContract.View
 * callbacks. The main callback is showContent, which sets mGoodsDetailType and then builds the
 * header from the server timestamp. Countdowns share the time, isStop, handler and runnable fields
 * and tick every 99 ms, while a one-second Timer feeding mHandler ages the visible team list.
 * Delivery-limit goods also get a bottom-sheet cart, and each add, update and remove success
 * reloads the delivery fee and then the cart.
 */
package com.talromex.newretail.module.gooddetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.animation.AddToCarAnimation;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemV2Bean;
import com.talromex.newretail.model.Event.EventAddPackageSuccess;
import com.talromex.newretail.model.Event.EventGoCreateTeamBuyingOrder;
import com.talromex.newretail.model.Event.EventGoToMain;
import com.talromex.newretail.model.Event.EventGoodUnuseful;
import com.talromex.newretail.model.Event.EventSoldOut;
import com.talromex.newretail.model.Event.EventSoldOutProduct;
import com.talromex.newretail.model.HopeSelfTime;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.ShareData;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse;
import com.talromex.newretail.model.enums.ShareAppType;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DetailsProductPictureDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PictureDTO;
import com.talromex.newretail.model.swagger.ProductCommentDTO;
import com.talromex.newretail.model.swagger.ProductLabelDTO;
import com.talromex.newretail.model.swagger.ProductPropertyDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.gooddetail.adapter.CommentImageViewAdapter;
import com.talromex.newretail.module.gooddetail.adapter.PictureDetailAdapter;
import com.talromex.newretail.module.gooddetail.adapter.PromotionLabelAdapter;
import com.talromex.newretail.module.gooddetail.adapter.PropertyDetailAdapter;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;
import com.talromex.newretail.module.shoppingcar.activity.ShoppingCarActivity;
import com.talromex.newretail.module.spellgrouping.adapter.SpellGroupingAdapter;
import com.talromex.newretail.utils.AdvanceSellUtils;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.BussinessUtil;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.EventTotalUtils;
import com.talromex.newretail.utils.FileUtils;
import com.talromex.newretail.utils.JoinGroupUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PhotoUtils;
import com.talromex.newretail.utils.RecycleBitmap;
import com.talromex.newretail.utils.ResourceUrlutil;
import com.talromex.newretail.utils.ShowLabelAndPropertyUtils;
import com.talromex.newretail.utils.ShowOriginPriceUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.utils.wechart.WXMiNiProjectCodeShareUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.glide.RoundCorner;
import com.talromex.newretail.view.popupwindow.CommonConfirmPopupView;
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow;
import com.talromex.newretail.view.popupwindow.GroupConfirmPopupView;
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView;
import com.talromex.newretail.view.refresh.GoodDetailHeader;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.talromex.newretail.view.refreshload.FooterView;
import com.kelin.banner.view.BannerView;
import com.lxj.xpopup.XPopup;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GoodDetailFragment extends BaseFragment implements GoodDetailContract.View, OnLoadMoreListener,
    WXMiNiProjectCodeShareUtils.PictureDownLoadSuccessful {
    @BindView(R.id.back)
    ImageView             back;
    @BindView(R.id.share)
    TextView              share;
    @BindView(R.id.good_tag_layout)
    LinearLayout          good_tag_layout;
    @BindView(R.id.name)
    TextView              name;

    @BindView(R.id.layout_no_data)
    RelativeLayout        layout_no_data;
    @BindView(R.id.init_layout)
    RelativeLayout        init_layout;
    @BindView(R.id.layout_fail)
    RelativeLayout        layout_fail;
    @BindView(R.id.try_again)
    TextView              try_again;
    /**
     * Countdown row shared by the team-buying and flash-sale modes; its hour, minute and second
     * views are written by whichever countdown runnable was installed last.
     */
    @BindView(R.id.rl_time_count)
    RelativeLayout        rlTimeCount;
    @BindView(R.id.group_hour)
    TextView              group_hour;
    @BindView(R.id.group_minute)
    TextView              group_minute;
    @BindView(R.id.group_second)
    TextView              group_second;
    @BindView(R.id.good_detail_spell_group)
    LinearLayout          good_detail_spell_group;
    @BindView(R.id.spell_group_recycler_view)
    RecyclerView          spell_group_recycler_view;
    @BindView(R.id.iv_shopping)
    ImageView             iv_shopping;
    @BindView(R.id.btn_confirm)
    Button                btnConfirm;
    @BindView(R.id.btn_other)
    Button                btnOther;
    @BindView(R.id.tv_pricePreString)
    TextView              tvPriceSymbol;
    @BindView(R.id.tv_price)
    TextView              tvPrice;
    @BindView(R.id.tv_originalPrice)
    TextView              tvOriginalPrice;
    @BindView(R.id.tv_priceDesc)
    TextView              tvPriceDesc;
    @BindView(R.id.layout_llOrdinary)
    LinearLayout          llTag;
    @BindView(R.id.iv_TagIcon)
    ImageView             ivTagIcon;
    @BindView(R.id.tv_tagName)
    TextView              tvTagName;
    /**
     * Symbol and value for the millisecond piece of the countdown; team-buying mode hides both in
     * initBaseUIFromType, and the team-buying finish handler writes dashes into tvMillis.
     */
    @BindView(R.id.tv_millisSymbol)
    TextView              tvMillisSymbol;
    @BindView(R.id.tv_millis)
    TextView              tvMillis;
    /**
     * Receives only labels of type GOODSLABEL; goodNameAndLabel strips every other label type
     * before filling this layout.
     */
    @BindView(R.id.recycler_view_layout)
    LinearLayout          product_label_layout;
    /**
     * goodNameAndLabel hides this layout on both of its paths, so it stays gone unless
     * showPromotionLabel is handed it and finds PROMOTIONLABEL entries.
     */
    @BindView(R.id.promotion_recycler_view_layout)
    LinearLayout          promotion_label_layout;
    @BindView(R.id.rl_price)
    RelativeLayout        rlPrice;
    @BindView(R.id.tv_count)
    TextView              count;
    @BindView(R.id.shellLayout)
    RelativeLayout        shellLayout;
    @BindView(R.id.system_status_view)
    View                  system_status_view;
    @BindView(R.id.header_top)
    LinearLayout          header_top;
    @BindView(R.id.swipe_target)
    NestedScrollView      swipe_target;
    @BindView(R.id.headerComment)
    View                  headerComment;
    @BindView(R.id.tv_view_more_comment)
    TextView              tvViewMoreComment;
    @BindView(R.id.comment_ratingBar)
    RatingBar             ratingBar;
    @BindView(R.id.comment_nickName)
    TextView              tvNickName;
    @BindView(R.id.tv_comment)
    TextView              tvComment;
    @BindView(R.id.rv_goods)
    RecyclerView          rvGoods;
    @BindView(R.id.ll_advance)
    LinearLayout          llAdvance;
    @BindView(R.id.ll_bottom_btn_group)
    LinearLayout          llBottomBtnGroup;
    @BindView(R.id.tv_priceType)
    TextView              tvPriceType;
    @BindView(R.id.tv_tv_limit_order_num)
    TextView              tvLimitOrderNum;
    @BindView(R.id.tv_front_price)
    TextView              tvFrontPrice;
    @BindView(R.id.tv_frontPriceType)
    TextView              tvFrontPriceType;
    @BindView(R.id.tv_advancePickGoodsTime)
    TextView              tvAdvancePickGoodsTime;
    @BindView(R.id.tv_advanceMoneyTime)
    TextView              tvAdvanceMoneyTime;
    @BindView(R.id.tv_advanceOthersMoneyTime)
    TextView              tvAdvanceOthersMoneyTime;
    @BindView(R.id.fl_deliveryContent)
    FrameLayout           flDeliveryContent;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout     coordinatorLayout;
    @BindView(R.id.iv_add_to_delivery_shopping_cart)
    ImageView             iv_add_to_delivery_shopping_cart;
    @BindView(R.id.rv_shopping_cart)
    RecyclerView          rvShoppingCart;
    /**
     * Badge on the delivery cart icon; queryDeliveryShoppingCartSuccess hides it below one item
     * and caps the shown number at 99.
     */
    @BindView(R.id.tv_deliveryShoppingCartCount)
    TextView              tvDeliveryShoppingCartCount;
    @BindView(R.id.ll_activity_end_time)
    LinearLayout          llActivityEndTime;
    @BindView(R.id.tv_activity_end_time)
    TextView              tvActivityEndTime;
    @BindView(R.id.rl_delivery_bottom_btn_group)
    LinearLayout          rlDeliveryBottomBtnGroup;
    @BindView(R.id.tv_propertyTitle)
    TextView              tvPropertyTitle;
    @BindView(R.id.rl_shopping_cart)
    RelativeLayout        rlShoppingCart;
    @BindView(R.id.sale_count_ll)
    LinearLayout          llSaleCount;
    @BindView(R.id.load_more)
    LinearLayout          load_more;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout     swipeToLoadLayout;
    @BindView(R.id.jdly_pull_up)
    JdRefreshLayout       jdly_pull_up;
    @BindView(R.id.tv_time_count_title)
    TextView              tvTimeCountTitle;
    @BindView(R.id.ll_levelLimit)
    LinearLayout          llLevelLimit;
    @BindView(R.id.tv_ordinary)
    TextView              tvOrdinary;
    @BindView(R.id.tv_silver)
    TextView              tvSilver;
    @BindView(R.id.tv_gold)
    TextView              tvGold;
    @BindView(R.id.tv_platinum)
    TextView              tvPlatinum;
    @BindView(R.id.tv_diamonds)
    TextView              tvDiamonds;
    @BindView(R.id.recycler_view)
    RecyclerView          recycler_view;
    @BindView(R.id.propertyRecyclerView)
    RecyclerView          recycler_view_property;
    @BindView(R.id.labelRecyclerView)
    RecyclerView          recycler_view_label;
    @BindView(R.id.iv_float)
    ImageView             ivFloat;
    @BindView(R.id.iv_float_left)
    ImageView             ivFloatLeft;
    @BindView(R.id.banner)
    BannerView            banner;
    @BindView(R.id.view_more)
    TextView              view_more;
    @BindView(R.id.rl_go_create_order)
    RelativeLayout        rlGoCreateOrder;
    @BindView(R.id.tv_delivery_choose)
    TextView              tvDeliveryChoose;
    /**
     * Holds the cart total as a plain formatted number; the rl_go_create_order click parses this
     * text back into a BigDecimal, so no symbol or suffix may be added here.
     */
    @BindView(R.id.tv_delivery_total_price)
    TextView              tvDeliveryTotalPrice;
    @BindView(R.id.tv_delivery_go_check)
    TextView              tvDeliveryGoCheck;
    @BindView(R.id.tv_delivery_tips)
    TextView              tvDeliveryTips;
    @BindView(R.id.tv_delivery_fee)
    TextView              tvDeliveryFee;
    @BindView(R.id.tv_delivery_tip)
    TextView              tvDeliveryTip;
    @BindView(R.id.footerView)
    FooterView            footerView;
    @BindView(R.id.tv_description)
    TextView              description;
    ImageView             ivAvatar;

    /**
     * Created only in initalizeViews when a delivery product is present; the rl_gift and
     * fl_content click cases read it to toggle the cart sheet.
     */
    private BottomSheetBehavior<RelativeLayout> mBehavior;    //购物车控件动画

    /**
     * Full-screen advance-sale popup built by showDialog; onDestroy and closeDialog dismiss it
     * when it is showing.
     */
    private PopupWindow              popupWindow;             //预售详情弹窗
    private PictureDetailAdapter     pictureDetailAdapter;    //商品详情图片列表显示
    /**
     * Header opacity derived from the main page scroll offset; the scroll listener in showContent
     * snaps it to 0 or 1, and while it is below 1 the add-to-cart animations may run.
     */
    private float                    mAlpha               = 0.0f;
    /**
     * True while the main page is shown; onLoadMore sets it false after sliding to the picture
     * page, and the pull-down handler sets it true again.
     */
    private boolean                  isInFirstPage        = true;
    private SpellGroupingAdapter     spellGroupingAdapter;    //拼团数据显示adapter
    /**
     * Starts true and is cleared by activityIsOutOrUnstart; the confirm and btn_other clicks
     * refuse flash-sale actions once it is false.
     */
    private boolean                  isSecondKill         = true;//判断秒杀活动的状态
    /**
     * Remaining milliseconds for the running countdown. Both initSecondKillTime and initGroupTime
     * write it, so the mode that runs last in initHeader owns it.
     */
    private long                     time;                 //控制倒计时
    /**
     * Once true, both countdown runnables stop rescheduling themselves; no code here sets it back
     * to false.
     */
    private boolean                  isStop               = false;
    private Handler                  handler;
    private Runnable                 runnable;
    /**
     * Quantity chosen in the advance-sale popup; it starts at 1 and, being a field, keeps its last
     * value when the popup is opened again.
     */
    private int                      goodNumber           = 1;
    private GoodDetailContract.Presenter mPresenter;
    private WXUtils                  mWXUtils;
    /**
     * Button that started a package (MEALS) add; the EventAddPackageSuccess handler animates from
     * it once the package screen reports success.
     */
    private View                     packageMealAnimationView                    = null; //套餐动画view
    /**
     * Set by eventTotal and read by initBaseUIFromType, so showContent calls eventTotal before
     * initHeader; it also labels the browse statistic.
     */
    private EventTotalUtils.GoodDetailType                     mGoodsDetailType            = EventTotalUtils.GoodDetailType.normal;  //判断商品类型做统计
    private BigDecimal                                         mTotalPrice                 = BigDecimal.ZERO;
    /**
     * Flattened cart rows (a header row per activity group followed by its goods rows); the same
     * list instance is given to mDeliveryShoppingAdapter, so it is cleared and refilled in place
     * and then notified.
     */
    private ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> mDeliveryShoppingCartList   = new ArrayList<>();
    private DeliveryShoppingCartV2Adapter                      mDeliveryShoppingAdapter;
    private FloatImagePopupWindow                              mFloatImagePopupWindow;
    private FloatImagePopupWindow                              mFloatImagePopupWindowLeft;
    private BannerDTO                                          mRightBannerDTO;
    private BannerDTO                                          mLeftBannerDTO;
    private ShareBottomPopupView                               mSharePopupView;
    private GroupConfirmPopupView                              mGroupConfirmPopupView;
    private CommonConfirmPopupView                      mConfirmPopupView;
    /**
     * Set true by a team row's join button and false by btnConfirm; updatembrInfo reads it to
     * choose between joining an existing team and starting a new one.
     */
    private boolean                                     isJoinGroup;             // 是否为参团按钮点击
    /**
     * Blocks a second delivery add-to-cart animation until the first one reports its end.
     */
    private boolean                                     isAddToCarAnimationFinish   = true;
    private boolean                                     createBtnClickable          = true;

    public static GoodDetailFragment getInstance() {
        return new GoodDetailFragment();
    }

    /**
     * Main-thread end of the one-second team timer. On what == 1 it reads the presenter's team
     * list; a null list stops the timer and returns, while an empty list stops the timer but still
     * passes through doOptionData.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                List<TeamBuyingDetailsDTO> list = mPresenter.getMSpellGroupingData();
                if (list == null) {
                    stopTimer();
                    return;
                }
                if (list.size() == 0) {
                    stopTimer();
                }
                doOptionData(list);
            }
        }
    };
    Timer timer;
    /**
     * Runs on the Timer's own thread, so it only posts message 1 to mHandler, which then touches
     * views on the thread mHandler was built on.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };
    /**
     * Name of the code image requested in miNiShare; success later resolves it to a local path, so
     * it must be set before the download listener fires.
     */
    private String fileName;

    /**
     * Registers for bus events, builds mWXUtils and the presenter, parses the intent, and starts
     * the first detail request; the matching unregistering happens in onDestroy.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        mWXUtils = new WXUtils(getActivity());
        // The presenter is not kept from this expression; it hands itself back through
        // setPresenter, which must happen before the next line reads mPresenter.
        new GoodDetailPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getActivity().getIntent());
        // Stops the banner carousel while the pull-up footer prepares to switch pages and restarts
        // it when the footer resets, so the carousel does not auto-scroll during the gesture.
        footerView.setOnFootViewChangeListener(new FooterView.OnFootViewChangeListener() {
            @Override
            public void onPrepare() {
                if (banner.isStarted()) {
                    banner.stop();
                }
            }

            @Override
            public void onReset() {
                if (!banner.isStarted()) {
                    banner.start();
                }
            }
        });
        query();
    }

    /**
     * Chooses the detail request by mode. Team buying is checked first, then advance sale, then
     * flash sale, so a product flagged for more than one mode loads as the earliest match;
     * delivery and plain goods both use getGoodById.
     */
    private void query() {
        if (mPresenter.isSpellGroup()) {
            mPresenter.getSpellGroupDetailById();
        } else if (mPresenter.isAdvanceSell()) {
            mPresenter.getAdvanceSellDetailById();
        } else if (mPresenter.isSecondKill()) {
            mPresenter.queryGrabActivityDetail();
        } else if (mPresenter.getDeliveryProduct() != null) {
            mPresenter.getGoodById();
        } else {
            mPresenter.getGoodById();
        }
    }

    /**
     * Maps the mode to a statistics type and product id and records the detail view. The check
     * order here differs from query (flash sale before score and advance sale), and only advance
     * sale reports getAadvanceId instead of getGoodId.
     */
    private void eventTotal() {
        String productId;//获取商品ID
        if (mPresenter.isSpellGroup()) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.teamBuying;
            productId = mPresenter.getGoodId();
        } else if (mPresenter.isSecondKill()) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.gradActivity;
            productId = mPresenter.getGoodId();
        } else if (mPresenter.isExchangeScores()) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.score;
            productId = mPresenter.getGoodId();
        } else if (mPresenter.isAdvanceSell()) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.advanceSell;
            productId = mPresenter.getAadvanceId();
        } else if (mPresenter.isNewMbr()) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.newMbr;
            productId = mPresenter.getGoodId();
        } else if (mPresenter.getDeliveryProduct() != null) {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.deliveryLimit;
            productId = mPresenter.getGoodId();
        } else {
            mGoodsDetailType = EventTotalUtils.GoodDetailType.normal;
            productId = mPresenter.getGoodId();
        }
        EventTotalUtils.getInstance().openProductDetail(getActivity(), mGoodsDetailType, productId);
    }

    /**
     * Builds the popups, the optional delivery cart sheet, the picture-detail list and the
     * two-page pull gestures; it reads mPresenter, so the presenter must already be set.
     */
    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Shown by updatembrInfo when the member's grade is not allowed to join; its single button
        // only dismisses it.
        mGroupConfirmPopupView = new GroupConfirmPopupView(getActivity());
        mGroupConfirmPopupView.setOnSingleConfirmPopupViewListener(new GroupConfirmPopupView.SingleConfirmPopupViewListener() {
            @Override
            public void onSingleConfirmClick(GroupConfirmPopupView groupConfirmPopupView) {
                groupConfirmPopupView.dismiss();
            }
        });

        // Delivery-limit goods get the cart sheet and the floating add icon; every other mode
        // hides both at the else branch.
        if (mPresenter.getDeliveryProduct() != null) {
            setVisibility(View.VISIBLE, coordinatorLayout, iv_add_to_delivery_shopping_cart);
            mDeliveryShoppingAdapter = new DeliveryShoppingCartV2Adapter(mDeliveryShoppingCartList);
            mDeliveryShoppingAdapter.setOnShoppingCartAdapterListener(new DeliveryShoppingCartV2Adapter.OnShoppingCartAdapterListener() {
                // Sends the row's current count with the new checked state as a single-product
                // update; nothing is sent while no store is selected.
                @Override
                public void onCheckboxChange(CompoundButton checkBox, DeliveryLimitShoppingCartGoodsBean bean, boolean isChecked) {
                    if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
                        AddGoodsToDeliveryShoppingCartRequest.Product product =
                                new AddGoodsToDeliveryShoppingCartRequest.Product(bean.getProductNum(),
                                        bean.getProductId(),
                                        bean.getDistributionActivityId(),
                                        isChecked,
                                        bean.getShopProductId());
                        mPresenter.updateToDeliveryShoppingCart(product); // 单商品更新购物车
                    }
                }

                @Override
                public void onItemCountChange(int itemPosition, int pos, DeliveryLimitShoppingCartGoodsBean bean) {

                }
            });
            // Handles taps inside a goods row. It prepares a product bean for opening that item's
            // detail screen and a request product for count changes, then picks one by the tapped
            // child id.
            mDeliveryShoppingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    DeliveryLimitShoppingCartGoodsBean datalist = (DeliveryLimitShoppingCartGoodsBean) ((ShoppingCartMultipleItem) adapter.getItem(position)).t;
                    DeliveryLimitCateProductBean bean = new DeliveryLimitCateProductBean(null);
                    bean.setDescription("");
                    bean.setDistributionActivityId(datalist.getDistributionActivityId());
                    bean.setId(datalist.getId());
                    bean.setProductId(datalist.getProductId());
                    bean.setEndTime(datalist.getEndTime());
                    bean.setStartTime(datalist.getStartTime());
                    bean.setProductName(datalist.getName());
                    bean.setOriginalPrice(datalist.getOriginalPrice());
                    bean.setDistributionPrice(datalist.getDistributionPrice());
                    bean.setDistributionPrice(datalist.getDistributionPrice());
                    AddGoodsToDeliveryShoppingCartRequest.Product product =
                            new AddGoodsToDeliveryShoppingCartRequest.Product(datalist.getProductNum(),
                                    datalist.getProductId(),
                                    datalist.getDistributionActivityId(),
                                    datalist.getSelected(),
                                    datalist.getShopProductId());
                    // Add and minus send the row's count plus or minus one, so a row holding 3
                    // sends 4 or 2; any other child opens the item's own detail screen as a RETAIL
                    // product.
                    switch (view.getId()) {
                        case R.id.iv_add:
                            product.setCount(datalist.getProductNum() + 1);
                            mPresenter.updateToDeliveryShoppingCart(product);
                            break;
                        case R.id.iv_minus:
                            product.setCount(datalist.getProductNum() - 1);
                            mPresenter.updateToDeliveryShoppingCart(product);
                            break;
                        default:
                            IntentStart.IntentStart().startGoodDetailActivity(getActivity(), bean, datalist.getProductId(), Business.RETAIL);
                            break;
                    }
                }
            });
            rvShoppingCart.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvShoppingCart.setAdapter(mDeliveryShoppingAdapter);
            // The empty view swaps its image for the cart-specific placeholder so an empty cart
            // does not show the generic no-data picture.
            mDeliveryShoppingAdapter.setEmptyView(R.layout.empty_view, rvShoppingCart);
            ((ImageView) mDeliveryShoppingAdapter.getEmptyView().findViewById(R.id.order_bill_no_data)).setBackgroundResource(R.mipmap.shopping_car_no_data);
            // A peek height of 0 with the collapsed state hides the sheet completely until the
            // rl_gift tap expands it.
            mBehavior = BottomSheetBehavior.from(rlShoppingCart);
            mBehavior.setPeekHeight(0);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // While the sheet is open, the share button is hidden and the dimming overlay shown;
            // collapsing reverses both.
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        share.setVisibility(View.VISIBLE);
                        flDeliveryContent.setVisibility(View.GONE);
                    } else {
                        share.setVisibility(View.GONE);
                        flDeliveryContent.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    int alpha = 255;
                    int rgb = 40;
                    flDeliveryContent.setBackgroundColor(Color.argb((int) (alpha * slideOffset * (rgb * 1.0 / 100)), 0, 0, 0));
                }
            });
            // Sheet container height is 80 % of the screen height minus 80 dp; on a 1920 px screen
            // at 3× density that is (1920 − 240) × 0.8 = 1344 px.
            coordinatorLayout.getLayoutParams().height = (int) ((ScreenUtils.getScreenHeight() - SizeUtils.dp2px(80)) * 0.8);
        } else {
            setVisibility(View.GONE, coordinatorLayout, iv_add_to_delivery_shopping_cart);
        }
        mSharePopupView = new ShareBottomPopupView(getActivity());
        // Friend and friend-circle choices call miNiShare with scene 0 or 1 only after the popup's
        // dismiss finishes; the WEIBO choice just dismisses.
        mSharePopupView.setOnShareListener(new ShareBottomPopupView.OnShareListener() {
            @Override
            public void onShareClick(ShareAppType platform, ShareBottomPopupView pop) {
                switch (platform) {
                    case WX_FRIEND:
                        pop.dismissWith(() -> miNiShare(0));
                        break;
                    case WX_CIRCLE:
                        pop.dismissWith(() -> miNiShare(1));
                        break;
                    case WEIBO:
                        pop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Confirming this dialog replays a btnConfirm click; it is shown by
        // showIsNotNewMemberDialog with an open-group button, which reruns confirmClick and so the
        // start-team path.
        mConfirmPopupView = new CommonConfirmPopupView(getContext());
        mConfirmPopupView.setOnConfirmClickListener(view -> btnConfirm.performClick());
        // The adapter is handed the presenter's picture and view-map collections, and showContent
        // later calls notifyDataSetChanged on them.
        pictureDetailAdapter = new PictureDetailAdapter(getActivity(), mPresenter.getImageDetailList(), mPresenter.getViewsMap());
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(pictureDetailAdapter);
        initReadPointView();
        // btnOther exists only for flash-sale goods; initSecondKillTime and setBalance may hide it
        // again later.
        btnOther.setVisibility(mPresenter.isSecondKill() ? View.VISIBLE : View.GONE);
        // The main page allows no pull-down refresh, only a pull-up "load more", which onLoadMore
        // turns into the switch to the picture page.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        jdly_pull_up.disableWhenHorizontalMove(true);
        //recycleview监听下拉刷新
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });
        GoodDetailHeader goodDetailHeader = new GoodDetailHeader(getActivity());
        jdly_pull_up.setHeaderView(goodDetailHeader);
        jdly_pull_up.addPtrUIHandler(goodDetailHeader);
        // A pull-down on the picture page completes the refresh at once and slides that page down
        // off screen while the main page slides in from above, both over 300 ms.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (jdly_pull_up != null) {
                    jdly_pull_up.refreshComplete();
                }
                float h = DensityUtil.getScreenH(getActivity());

                ObjectAnimator anim1 = ObjectAnimator.ofFloat(jdly_pull_up, "translationY", 0.0f, h);
                anim1.setDuration(300);
                anim1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Started from the first animation's start so the two pages move together,
                        // one leaving and one entering.
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(swipeToLoadLayout, "translationY", -h, 0.0f);
                        anim2.setDuration(300);
                        anim2.start();
                    }

                    // After the slide, visibility is swapped, the header opacity is restored from
                    // mAlpha, and isInFirstPage returns to true so cart animations run again.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        jdly_pull_up.setVisibility(View.GONE);
                        if (mAlpha < 1.0f) {
                            header_top.setAlpha(mAlpha);
                        }
                        isInFirstPage = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim1.start();
            }
        });
    }

    /**
     * Builds the header once data has arrived. The order matters because several steps overwrite
     * btnConfirm's text: the default add-to-cart text is set first, and the flash-sale,
     * team-buying and advance-sale steps replace it afterwards.
     */
    private void initHeader(long serviceTimeStamp) {

        // A status-bar-tall spacer pushes the header content below the system status bar.
        int height = getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        system_status_view.setLayoutParams(layoutParams);
        btnConfirm.setText(getString(R.string.add_to_shopping_car));
        initBaseUIFromType();
        initBanner();//轮播图
        initSecondKillTime(serviceTimeStamp);//秒杀时间显示
        initGroupTime(serviceTimeStamp);//拼团显示倒计时
        initBaseInformation();//初始化描述、价格和销量
        initSpellGroup();//初始化拼团
        initAdvanceSell();//初始化预售
        goodTpAndProperty();//初始化商品规格类型和属性
        goodNameAndLabel();//初始化商品名称和标签
    }

    /**
     * 初始化UI
     */
    private void initBaseUIFromType() {
        // Returns when detached, because getString and getActivity are used throughout and would
        // fail without a host.
        if (!isAdded()) {
            return;
        }
        // The default bottom buttons are shown first; the delivery-limit case below turns them
        // INVISIBLE and shows its own button group.
        setVisibility(View.VISIBLE, llBottomBtnGroup);
        switch (mGoodsDetailType) {
            case score:
                setVisibility(View.GONE, tvPriceSymbol, tvOriginalPrice, btnOther);
                tvPriceDesc.setText(getString(R.string.score_exchange_cant_create_score));
                rlPrice.setBackgroundColor(getActivity().getResources().getColor(R.color.colorGoodsDetailGuarantees));
                break;
            case advanceSell:
                setVisibility(View.GONE, tvOriginalPrice, tvPriceDesc);
                setVisibility(View.VISIBLE, tvPriceType, tvLimitOrderNum, llAdvance);
                tvPriceType.setText(getString(R.string.advance_pay2));
                // The per-member limit line appears only for a positive limit; null or 0 hides it.
                if (mPresenter.getAdvanceSellData().getMemberLimit() != null && mPresenter.getAdvanceSellData().getMemberLimit() > 0) {
                    tvLimitOrderNum.setText(getString(R.string.limit_order, mPresenter.getAdvanceSellData().getMemberLimit()));//每人限购x件
                } else {
                    tvLimitOrderNum.setVisibility(View.GONE);
                }
                llSaleCount.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_sale_count_advance_sell));

                // When start and end fall on the same calendar day, the pick-up time shows one
                // date; otherwise it shows start "至" (to) end. The deposit and balance lines below
                // follow the same rule.
                if (DateUtil.dateToString(mPresenter.getAdvanceSellData().getSelfStartTime(), "MM月dd日").equals(DateUtil.dateToString(mPresenter.getAdvanceSellData().getSelfEndTime(), "MM月dd日"))) {
                    //提货时间
                    tvAdvancePickGoodsTime.setText("提货时间：" +
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getSelfStartTime(), "MM月dd日"));
                } else {
                    //提货时间
                    tvAdvancePickGoodsTime.setText("提货时间：" +
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getSelfStartTime(), "MM月dd日") + "至" +
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getSelfEndTime(), "MM月dd日"));
                }
                //定金支付时间

                if (DateUtil.dateToString(mPresenter.getAdvanceSellData().getFrontStartTime(), "MM月dd日").equals(DateUtil.dateToString(mPresenter.getAdvanceSellData().getFrontEndTime(), "MM月dd日"))) {
                    tvAdvanceMoneyTime.setText("定金支付时间：" +
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getFrontStartTime(), "MM月dd日"));
                } else {
                    tvAdvanceMoneyTime.setText(getString(R.string.advance_money_pay_time_with,
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getFrontStartTime(), "MM月dd日"),
                            DateUtil.dateToString(mPresenter.getAdvanceSellData().getFrontEndTime(), "MM月dd日")
                    ));
                }

                // Only PARTIAL (deposit plus balance) shows the deposit price, its label and the
                // balance-payment window; other pay types hide all three.
                if (mPresenter.getAdvanceSellData().getPayType() == AdvanceSellActivityDetailsDTO.PayTypeEnum.PARTIAL) {
                    tvAdvanceOthersMoneyTime.setVisibility(View.VISIBLE);
                    tvFrontPrice.setVisibility(View.VISIBLE);
                    tvFrontPrice.setText(Html.fromHtml(getString(R.string.front_price_with, BigDecimalUtils.forMate(mPresenter.getAdvanceSellData().getFrontPrice()).toString())));
                    tvFrontPriceType.setVisibility(View.VISIBLE);
                    tvFrontPriceType.setText(getString(R.string.front_pay2));//订金

                    if (DateUtil.dateToString(mPresenter.getAdvanceSellData().getBalanceStartTime(), "MM月dd日").equals(DateUtil.dateToString(mPresenter.getAdvanceSellData().getBalanceEndTime(), "MM月dd日"))) {
                        tvAdvanceOthersMoneyTime.setText("尾款支付时间：" + DateUtil.dateToString(mPresenter.getAdvanceSellData().getBalanceStartTime(), "MM月dd日"));
                    } else {
                        //尾款支付时间
                        tvAdvanceOthersMoneyTime.setText(getString(R.string.advance_others_money_pay_time_with,
                                DateUtil.dateToString(mPresenter.getAdvanceSellData().getBalanceStartTime(), "MM月dd日"),
                                DateUtil.dateToString(mPresenter.getAdvanceSellData().getBalanceEndTime(), "MM月dd日")
                        ));
                    }
                } else {
                    tvAdvanceOthersMoneyTime.setVisibility(View.GONE);
                    tvFrontPrice.setVisibility(View.GONE);
                    tvFrontPriceType.setVisibility(View.GONE);
                }
                break;
            case teamBuying:
                // Team buying shows the tag and countdown row, drops the millisecond pieces, and
                // switches the price block to white text on the team-buying background.
                setVisibility(View.VISIBLE, llTag, rlTimeCount);
                setVisibility(View.GONE, tvPriceDesc, tvMillisSymbol, tvMillis);
                rlPrice.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_goods_detail_price_spell_group));
                setTextViewColor(ContextCompat.getColor(getActivity(), R.color.white), tvPriceSymbol, tvPrice, tvOriginalPrice);
                Glide.with(this).load(R.mipmap.ic_spell_group_tag).apply(RequestOptions.bitmapTransform(
                        new RoundCorner(2.0f, 0.0f, 2.0f, 0.0f))).into(ivTagIcon);
                llSaleCount.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_sale_count_spell_group));
                tvTimeCountTitle.setText(getString(R.string.spell_group_count_down));
                break;
            case gradActivity:
                setVisibility(View.VISIBLE, llTag, rlTimeCount);
                setVisibility(View.GONE, tvPriceDesc);
                tvTimeCountTitle.setText(getString(R.string.grab_count_down));
                rlPrice.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_goods_detail_price_grab));
                setTextViewColor(ContextCompat.getColor(getActivity(), R.color.white), tvPriceSymbol, tvPrice, tvOriginalPrice);
                Glide.with(this).load(R.mipmap.ic_grab_tag).apply(RequestOptions.bitmapTransform(
                        new RoundCorner(2.0f, 0.0f, 2.0f, 0.0f))).into(ivTagIcon);
                tvTagName.setText(getString(R.string.time_limit_second_kill));
                llSaleCount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_sale_count_grab));
                break;
            case deliveryLimit:
                setVisibility(View.VISIBLE, llTag, llActivityEndTime, rlDeliveryBottomBtnGroup);
                setVisibility(View.GONE, tvPriceDesc);
                setVisibility(View.INVISIBLE, llBottomBtnGroup);
                Glide.with(this).load(R.mipmap.ic_delivery_discount_tag).apply(RequestOptions.bitmapTransform(
                        new RoundCorner(2.0f, 0.0f, 2.0f, 0.0f))).into(ivTagIcon);
                tvTagName.setText(StringUtils.getString(R.string.delivery_discount));
                rlPrice.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_delivery_limit_goods_detail_price_layout));
                llSaleCount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_sale_count_delivery));
                // A missing activity end time hides the end-time row; otherwise it shows month,
                // day, hour and minute.
                if (mPresenter.getDeliveryProduct().getEndTime() == null) {
                    llActivityEndTime.setVisibility(View.GONE);
                } else {
                    llActivityEndTime.setVisibility(View.VISIBLE);
                    tvActivityEndTime.setText(TimeUtils.date2String(mPresenter.getDeliveryProduct().getEndTime(), new SimpleDateFormat("MM月dd日 HH:mm")));
                }
                // The confirm button gets the add-to-delivery text, and confirmClick compares
                // against exactly this string before adding to the delivery cart.
                btnConfirm.setText(StringUtils.getString(R.string.add_to_delivery_order));
                setTextViewColor(ContextCompat.getColor(getActivity(), R.color.white), tvPriceSymbol, tvPrice, tvOriginalPrice);
                break;
            case newMbr:
            case normal:
            default:
                break;
        }
    }

    /**
     * Applies one visibility value to each given view; used to switch groups of views per mode.
     */
    private void setVisibility(int visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible);
        }
    }

    private void setTextViewColor(int color, TextView... textView) {
        for (TextView view : textView) {
            view.setTextColor(color);
        }
    }

    /**
     * Looks up the system status_bar_height dimension; if the platform does not define it the
     * result stays 0 and the spacer collapses.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Makes the banner a square as wide as the screen, then loads the product pictures into it.
     */
    private void initBanner() {
        int width = ScreenUtils.getScreenWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        banner.setLayoutParams(params);
        banner.setEntries(mPresenter.getData().getProductPictures());
    }

    /**
     * Sets up flash-sale prices and the countdown. Out of stock, not yet started or already ended
     * each disable the confirm button with their own text and return before any countdown is
     * installed.
     */
    private void initSecondKillTime(long serviceTimeStamp) {
        if (!mPresenter.isSecondKill()) {
            return;
        }
        btnOther.setText(getString(R.string.add_to_shopping_car));
        btnOther.setVisibility(View.GONE);
        btnConfirm.setText(getString(R.string.buy_now));
        GrabActivityProductDTO activityProductDTO = mPresenter.getData().getActivityProduct();
        if (activityProductDTO == null) {
            return;
        }
        // A null activity price leaves tvPrice empty instead of showing a number.
        tvPrice.setText(activityProductDTO.getPrice() == null ? "" : BigDecimalUtils.forMate(activityProductDTO.getPrice()).toString());

        if (mPresenter.getData().getActivityProduct() != null) {
            tvOriginalPrice.setText(activityProductDTO.getOriginalPrice() == null ? "" : ("¥" + BigDecimalUtils.forMate(activityProductDTO.getOriginalPrice()).toString()));
        }
        // setFlags replaces all paint flags, which drops anti-aliasing, so it is set again on the
        // next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginalPrice.getPaint().setAntiAlias(true);

        ShowOriginPriceUtils.getInstance().isShowOriginPrice(tvPrice, tvOriginalPrice);

        // Stock below 1 counts as sold out, while a null stock is treated as available.
        if (activityProductDTO.getAvailableStockAmount() != null && activityProductDTO.getAvailableStockAmount() < 1) {
            //库存不足

            activityIsOutOrUnstart();
            btnOther.setVisibility(View.GONE);
            btnConfirm.setEnabled(false);
            btnConfirm.setText(getString(R.string.goods_sell_out));
            return;
        }
        if (activityProductDTO.getActivityStartDate() != null) {
            if (activityProductDTO.getActivityStartDate().getTime() > serviceTimeStamp) {
                //活动未开始

                activityIsOutOrUnstart();
                btnOther.setVisibility(View.GONE);
                btnConfirm.setEnabled(false);
                btnConfirm.setText(getString(R.string.activity_unstart_tips));
                return;
            }
        }
        // With no end date the countdown starts at 1 ms; the first tick takes it to −98, which
        // sends the finish message, so such an activity shows as ended after about 99 ms.
        time = 1;
        if (activityProductDTO.getActivityEndDate() != null) {
            if (activityProductDTO.getActivityEndDate().getTime() < serviceTimeStamp) {
                //活动已结束

                activityIsOutOrUnstart();
                btnOther.setVisibility(View.GONE);
                btnConfirm.setEnabled(false);
                btnConfirm.setText(getString(R.string.activity_finished_grab));
                return;
            }
            // 活动截至时间 - 服务器时间 = 秒杀倒计时
            time = activityProductDTO.getActivityEndDate().getTime() - serviceTimeStamp;
        }
        // Cancels a runnable left from an earlier load so two countdowns do not decrement the
        // shared time field.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Finish message 1 puts the screen into the ended state: dashes, btnOther hidden, confirm
        // disabled with the finished text.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {

                    activityIsOutOrUnstart();
                    btnOther.setVisibility(View.GONE);
                    btnConfirm.setEnabled(false);
                    btnConfirm.setText(getString(R.string.activity_finished_grab));
                }
            }
        };
        // Each pass subtracts 99 ms, splits the formatted time on ':' and writes the first four
        // pieces to hour, minute, second and millis; extra pieces are ignored. It reposts itself
        // while time stays positive, otherwise it sends the finish message.
        runnable = new Runnable() {
            @Override
            public void run() {
                // A null handler (set in onDestroy) or a true isStop ends the chain without
                // touching views.
                if (!isStop && handler != null) {
                    time -= 99;
                    String[] times = DateUtil.formatLongToMillsStr(time).split(":");
                    for (int i = 0; i < times.length; i++) {
                        if (i == 0) {
                            group_hour.setText(times[i]);
                        }
                        if (i == 1) {
                            group_minute.setText(times[i]);
                        }
                        if (i == 2) {
                            group_second.setText(times[i]);
                        }
                        if (i == 3) {
                            tvMillis.setText(times[i]);
                        }
                    }
                    if (time > 0) {
                        //每隔99ms循环执行run方法
                        handler.postDelayed(this, 99);
                    } else {
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        };
        //延迟99ms启动倒计时
        handler.postDelayed(runnable, 99);
    }

    /**
     * Marks the flash sale inactive for the click handlers and stops the countdown; its hour,
     * minute and second views show dashes.
     */
    private void activityIsOutOrUnstart() {
        isStop = true;
        isSecondKill = false;
        group_hour.setText("--");
        group_minute.setText("--");
        group_second.setText("--");
    }

    /**
     * Team-buying counterpart of initSecondKillTime: fills the team-size tag and runs a 99 ms
     * countdown to the team's end time.
     */
    private void initGroupTime(long serviceTimeStamp) {
        if (!mPresenter.isSpellGroup()) {
            return;
        }
        TeamBuyingDetailsDTO detailsDTO = mPresenter.getSpellGroupData();
        if (detailsDTO != null) {
            // Team size is bucketed for the tag: 10000 or more uses 万, 1000 or more 千, 100 or more
            // 百, and smaller counts show the number itself, so 2500 gives 千 and 35 gives 35; a
            // null count gives "异常团购" (abnormal group buy).
            String count = detailsDTO.getTeamMemberCount() != null
                ? (detailsDTO.getTeamMemberCount() >= 10000
                ? String.format(getActivity().getString(R.string.group_number_item2), "万")
                : (detailsDTO.getTeamMemberCount() >= 1000
                ? String.format(getActivity().getString(R.string.group_number_item2), "千")
                : (detailsDTO.getTeamMemberCount() >= 100
                ? String.format(getActivity().getString(R.string.group_number_item2), "百")
                : String.format(getActivity().getString(R.string.group_number_item2), detailsDTO.getTeamMemberCount() + ""))))
                : "异常团购";
            tvTagName.setText(count);
            // Without an end time the countdown starts at 0, so the first tick drives it negative
            // and the ended state appears after about 99 ms.
            time = 0;
            if (detailsDTO.getEndTime() != null) {
                time = detailsDTO.getEndTime().getTime() - serviceTimeStamp;
            }
            // THOUSAND teams hide the "view more" link; other team types show it.
            view_more.setVisibility(detailsDTO.getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND ? View.GONE : View.VISIBLE);
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // Besides the ended buttons, this finish handler also dashes the millisecond piece and
            // hides the list of open teams.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        btnOther.setVisibility(View.GONE);
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText(getString(R.string.activity_finished_grab));
                        isStop = true;
                        group_hour.setText("--");
                        group_minute.setText("--");
                        group_second.setText("--");
                        tvMillis.setText("--");
                        good_detail_spell_group.setVisibility(View.GONE);
                    }
                }
            };
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (!isStop && handler != null) {
                        time -= 99;
                        String[] times = DateUtil.formatLongToMillsStr(time).split(":");
                        for (int i = 0; i < times.length; i++) {
                            if (i == 0) {
                                String hour = times[i];
                                group_hour.setText(hour);
                            }
                            if (i == 1) {
                                group_minute.setText(times[i]);
                            }
                            if (i == 2) {
                                group_second.setText(times[i]);
                            }
                            if (i == 3) {
                                tvMillis.setText(times[i]);
                            }
                        }
                        if (time > 0) {
                            //每隔99ms循环执行run方法
                            handler.postDelayed(this, 99);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            };
            //延迟99ms启动倒计时
            handler.postDelayed(runnable, 99);
        }
    }

    /**
     * Binds the open-team list to the presenter's team data; the one-second aging timer starts
     * only when there is at least one team.
     */
    private void initGroup() {
        good_detail_spell_group.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        spell_group_recycler_view.setLayoutManager(layoutManager);
        spellGroupingAdapter = new SpellGroupingAdapter(getActivity(), mPresenter.getSpellGroupingData());
        spell_group_recycler_view.setAdapter(spellGroupingAdapter);
        if (spellGroupingAdapter.getData().size() == 0) {
            good_detail_spell_group.setVisibility(View.GONE);
            stopTimer();
        } else {
            good_detail_spell_group.setVisibility(View.VISIBLE);
            startTimer();
        }
        // Joining from a row first refreshes member info; updatembrInfo continues with the row's
        // team ids because isJoinGroup is true.
        spellGroupingAdapter.setJoinGroupClickListener((view, teamActivityId, teamLeaderId, detailsDTO) -> {
            //参团
            isJoinGroup = true;
            mPresenter.getMbrInfo(teamActivityId, teamLeaderId);
        });
    }


    /**
     * Fills description, prices and sold count according to the mode; flash-sale goods take their
     * description from the activity product.
     */
    private void initBaseInformation() {
        if (mPresenter.isSecondKill()) {
            String goodDescription = mPresenter.getGrabActivityProductDTO() != null && !TextUtils.isEmpty(mPresenter.getGrabActivityProductDTO().getGrabDescribe())
                ? mPresenter.getGrabActivityProductDTO().getGrabDescribe()
                : "";
            description.setText(goodDescription);
        } else {
            if (!TextUtils.isEmpty(mPresenter.getData().getDescription())) {
                description.setText(mPresenter.getData().getDescription());
            } else {
                description.setText(mPresenter.getData().getDescription());
            }
        }

        // Score goods show the points needed, suffixed "积分" (points), as the price and the cash
        // sell price as the crossed-out original.
        if (mPresenter.isExchangeScores()) {
            if (mPresenter.getData().getExchangeScores() != null) {
                tvPrice.setText(BigDecimalUtils.forMateInt(mPresenter.getData().getExchangeScores()).toString() + "积分");
            }
            if (mPresenter.getData().getSellPrice() != null) {
                tvOriginalPrice.setText("¥" + BigDecimalUtils.forMate(mPresenter.getData().getSellPrice()).toString());
            }
        } else if (mPresenter.isSpellGroup() && mPresenter.getSpellGroupData() != null) {
            if (mPresenter.getSpellGroupData().getTeamBuyingType() != null) {
                // THOUSAND teams show the member price, other or unknown team types the leader
                // price; a missing price leaves tvPrice untouched.
                switch (mPresenter.getSpellGroupData().getTeamBuyingType()) {
                    case THOUSAND:
                        if (mPresenter.getSpellGroupData().getTeamMemberPrice() != null) {
                            String price = BigDecimalUtils.forMate(mPresenter.getSpellGroupData().getTeamMemberPrice()).toString();
                            tvPrice.setText(price);
                        }
                        break;
                    default:
                        if (mPresenter.getSpellGroupData().getTeamLeaderPrice() != null) {
                            String price = BigDecimalUtils.forMate(mPresenter.getSpellGroupData().getTeamLeaderPrice()).toString();
                            tvPrice.setText(price);
                        }
                        break;
                }
            } else {
                if (mPresenter.getSpellGroupData().getTeamLeaderPrice() != null) {
                    String price = BigDecimalUtils.forMate(mPresenter.getSpellGroupData().getTeamLeaderPrice()).toString();
                    tvPrice.setText(price);
                }
            }

            // The team's original price arrives as text and is parsed into a BigDecimal; an
            // invalid value shows ¥0.00.
            if (mPresenter.getSpellGroupData() != null && TextUtil.isValid(mPresenter.getSpellGroupData().getOriginalPrice())) {
                BigDecimal originalPrice = new BigDecimal(mPresenter.getSpellGroupData().getOriginalPrice());
                tvOriginalPrice.setText("¥" + BigDecimalUtils.forMate(originalPrice).toString());
            } else {
                tvOriginalPrice.setText("¥0.00");
            }
        } else if (mPresenter.isAdvanceSell()) {
            if (mPresenter.getAdvanceSellData() != null && mPresenter.getAdvanceSellData().getSellPrice() != null) {
                String price = BigDecimalUtils.forMate(mPresenter.getAdvanceSellData().getSellPrice()).toString();
                tvPrice.setText(price);
            }
        } else if (mPresenter.getDeliveryProduct() != null) {
            // Null delivery prices count as zero; the original price is hidden unless it is
            // higher, so 9.90 against 12.00 shows 12.00, while 12.00 against 12.00 hides it.
            BigDecimal distributionPrice = mPresenter.getDeliveryProduct().getDistributionPrice() == null ? BigDecimal.ZERO : mPresenter.getDeliveryProduct().getDistributionPrice();
            tvPrice.setText(BigDecimalUtils.forMate(distributionPrice).toString());
            BigDecimal originalPrice = mPresenter.getDeliveryProduct().getOriginalPrice() == null ? BigDecimal.ZERO : mPresenter.getDeliveryProduct().getOriginalPrice();
            if (distributionPrice.compareTo(originalPrice) >= 0) {
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(BigDecimalUtils.forMate(originalPrice).toString());
            }
        } else {
            // A promotion price rewrites the presenter's data in place: sell price 20 with
            // promotion price 15 becomes original 20 and sell 15.
            if (mPresenter.getData().getPromotionPrice() != null) {
                mPresenter.getData().setOriginalPrice(mPresenter.getData().getSellPrice());
                mPresenter.getData().setSellPrice(mPresenter.getData().getPromotionPrice());
            }
            // Flash-sale goods also reach this branch; the guard keeps tvPrice at the activity
            // price written by initSecondKillTime.
            if (mPresenter.getData().getSellPrice() != null && !mPresenter.isSecondKill()) {
                String price = BigDecimalUtils.forMate(mPresenter.getData().getSellPrice()).toString();
                tvPrice.setText(price);
            }
            if (mPresenter.getData().getOriginalPrice() != null) {
                tvOriginalPrice.setText("¥" + BigDecimalUtils.forMate(mPresenter.getData().getOriginalPrice()).toString());
            }
        }
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginalPrice.getPaint().setAntiAlias(true);
        // Score and advance-sale prices skip the original-price display helper.
        if (!(mPresenter.isExchangeScores() || mPresenter.isAdvanceSell())) {
            ShowOriginPriceUtils.getInstance().isShowOriginPrice(tvPrice, tvOriginalPrice);
        }

        if (mPresenter.getData().getSoldCount() != null) {
            // Advance sale labels the count "已定" (reserved), other modes "销量" (sales).
            String tip = mPresenter.isAdvanceSell() ? "已定：" : "销量：";
            count.setText(tip + mPresenter.getData().getSoldCount().toString());
        }
    }

    /**
     * Shows the property list with its title, or hides both when the presenter's property list is
     * empty.
     */
    private void goodTpAndProperty() {
        if (mPresenter.getPropertyList().size() == 0) {
            tvPropertyTitle.setVisibility(View.GONE);
            recycler_view_property.setVisibility(View.GONE);
            return;
        } else {
            tvPropertyTitle.setVisibility(View.VISIBLE);
            recycler_view_property.setVisibility(View.VISIBLE);
        }
        //商品属性
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_property.setLayoutManager(layoutManager);
        PropertyDetailAdapter adapter = new PropertyDetailAdapter(getActivity(), mPresenter.getPropertyList());
        recycler_view_property.setAdapter(adapter);
    }

    /**
     * Takes the first property named "规格" (specification), shows its value when valid, and removes
     * it from the presenter's list, so the property adapter no longer lists it.
     */
    private void showGoodsTP(TextView tv_description_key) {
        Iterator<ProductPropertyDTO> it = mPresenter.getPropertyList().iterator();
        while (it.hasNext()) {
            ProductPropertyDTO ptyDto = it.next();
            if (ptyDto.getPropertyName() != null && ptyDto.getPropertyName().equals("规格")) {
                if (TextUtil.isValid(ptyDto.getPropertyValue())) {
                    tv_description_key.setText(ptyDto.getPropertyValue());
                }
                it.remove();
                break;
            }
        }
    }

    /**
     * The product name comes from the activity product for flash sale, from the team data for team
     * buying, and from the product data otherwise.
     */
    private void goodNameAndLabel() {
        if (mPresenter.isSecondKill()) {
            name.setText(mPresenter.getGrabActivityProductDTO().getProductName());
        } else if (mPresenter.isSpellGroup()) {
            name.setText(mPresenter.getSpellGroupData().getProductName());
        } else {
            name.setText(mPresenter.getData().getName());
        }
        // No labels at all hides both label areas.
        if (mPresenter.getLabelList().size() == 0) {
            product_label_layout.setVisibility(View.GONE);
            promotion_label_layout.setVisibility(View.GONE);
            return;
        }

        List<ProductLabelDTO> productLabelList = new ArrayList<ProductLabelDTO>();
        List<ProductLabelDTO> promotionLabelList = new ArrayList<ProductLabelDTO>();
        if (mPresenter.getLabelList() != null) {
            productLabelList.addAll(mPresenter.getLabelList());
            promotionLabelList.addAll(mPresenter.getLabelList());
        }

        // Keeps only GOODSLABEL entries; entries with a null type are removed too.
        Iterator<ProductLabelDTO> it = productLabelList.iterator();
        while (it.hasNext()) {
            ProductLabelDTO labelDto = it.next();
            if (labelDto.getType() == null || !labelDto.getType().equals(ProductLabelDTO.TypeEnum.GOODSLABEL)) {
                it.remove();
            }
        }
        if (productLabelList.size() == 0) {
            product_label_layout.setVisibility(View.GONE);
        } else {
            ShowLabelAndPropertyUtils.getInstance().showGoodsLabel(getActivity(), 14, product_label_layout, productLabelList, productLabelList.size());
        }
        promotion_label_layout.setVisibility(View.GONE);
    }

    /**
     * Filters the given list in place down to PROMOTIONLABEL entries and shows them in
     * recycler_view_label, or hides the layout when none remain.
     */
    private void showPromotionLabel(LinearLayout promotion_label_layout, List<ProductLabelDTO> promotionLabelList) {
        Iterator<ProductLabelDTO> it = promotionLabelList.iterator();
        while (it.hasNext()) {
            ProductLabelDTO labelDto = it.next();
            if (labelDto.getType() == null || !labelDto.getType().equals(ProductLabelDTO.TypeEnum.PROMOTIONLABEL)) {
                it.remove();
            }
        }
        if (promotionLabelList.size() == 0) {
            promotion_label_layout.setVisibility(View.GONE);
        } else {
            promotion_label_layout.setVisibility(View.VISIBLE);
            PromotionLabelAdapter adapter = new PromotionLabelAdapter(getActivity(), promotionLabelList);
            LinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
            recycler_view_label.setLayoutManager(layoutManager);
            recycler_view_label.setAdapter(adapter);
        }
    }

    /**
     * Reveals one tag per member grade allowed to join and writes the team price into the confirm
     * button text.
     */
    private void initSpellGroup() {
        if (!mPresenter.isSpellGroup()) {
            return;
        }
        if (mPresenter.getSpellGroupData() == null) {
            return;
        }
        if (mPresenter.getSpellGroupData().getJoinGradeName() != null && mPresenter.getSpellGroupData().getJoinGradeName().size() > 0) {
            llLevelLimit.setVisibility(View.VISIBLE);
            for (String gradeName : mPresenter.getSpellGroupData().getJoinGradeName()) {
                // Grade names are matched literally: ordinary, silver, gold, platinum and diamond
                // members; any other name reveals no tag.
                if ("普通会员".equals(gradeName)) {
                    tvOrdinary.setVisibility(View.VISIBLE);
                } else if ("银卡会员".equals(gradeName)) {
                    tvSilver.setVisibility(View.VISIBLE);
                } else if ("金卡会员".equals(gradeName)) {
                    tvGold.setVisibility(View.VISIBLE);
                } else if ("白金会员".equals(gradeName)) {
                    tvPlatinum.setVisibility(View.VISIBLE);
                } else if ("钻石会员".equals(gradeName)) {
                    tvDiamonds.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mPresenter.getSpellGroupData().getTeamLeaderPrice() != null || mPresenter.getSpellGroupData().getTeamMemberPrice() != null) {
            String leaderPrice = mPresenter.getSpellGroupData().getTeamLeaderPrice() != null ? BigDecimalUtils.forMate(mPresenter.getSpellGroupData().getTeamLeaderPrice()).toString() : null;
            String productPrice = mPresenter.getSpellGroupData().getTeamMemberPrice() != null ? BigDecimalUtils.forMate(mPresenter.getSpellGroupData().getTeamMemberPrice()).toString() : null;
            // THOUSAND teams show a join-now text with the member price (leader price as
            // fallback); other or unknown types show a start-team text with the leader price
            // (member price as fallback).
            if (mPresenter.getSpellGroupData().getTeamBuyingType() != null) {
                switch (mPresenter.getSpellGroupData().getTeamBuyingType()) {
                    case THOUSAND:
                        btnConfirm.setText(String.format(getString(R.string.join_group_now), (productPrice != null ? productPrice : leaderPrice)));
                        break;
                    default:
                        btnConfirm.setText(String.format(getString(R.string.start_group_now), (leaderPrice != null ? leaderPrice : productPrice)));
                        break;
                }
            } else {
                btnConfirm.setText(String.format(getString(R.string.start_group_now), (leaderPrice != null ? leaderPrice : productPrice)));
            }
        }
    }

    /**
     * Sets the advance-sale confirm button from pay type and remaining balance; a null pay type
     * leaves the default text from initHeader.
     */
    private void initAdvanceSell() {
        if (!mPresenter.isAdvanceSell()) {
            return;
        }
        if (mPresenter.getAdvanceSellData() == null) {
            return;
        }
        AdvanceSellActivityDetailsDTO.PayTypeEnum payType = mPresenter.getAdvanceSellData().getPayType();
        if (payType == null) {
            return;
        }

        switch (payType) {
            case FULL:
                // A remaining balance of exactly 0 shows "商品已售罄" (sold out) and disables the
                // button; a null balance counts as available.
                if (mPresenter.getAdvanceSellData().getAdvanceBalance() != null && mPresenter.getAdvanceSellData().getAdvanceBalance() == 0) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setText("商品已售罄");
                } else {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setText(getString(R.string.all_advance_sell));
                }
                break;

            case PARTIAL:
                if (mPresenter.getAdvanceSellData().getAdvanceBalance() != null && mPresenter.getAdvanceSellData().getAdvanceBalance() == 0) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setText("商品已售罄");
                } else {
                    btnConfirm.setEnabled(true);
                    // Without a deposit price the button keeps the earlier add-to-cart text even
                    // though it is enabled.
                    if (mPresenter.getAdvanceSellData().getFrontPrice() != null) {
                        BigDecimalUtils.forMate(mPresenter.getAdvanceSellData().getFrontPrice());
                        btnConfirm.setText("支付定金");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows only the first comment, with the total count, a masked phone name and a read-only
     * five-star rating; the comment pictures open in an image viewer at the tapped position.
     */
    private void initComment() {
        if (mPresenter.getCommentList().size() == 0) {
            headerComment.setVisibility(View.GONE);
            return;
        } else {
            headerComment.setVisibility(View.VISIBLE);
        }
        tvViewMoreComment.setText("全部" + mPresenter.getCommentCount() + "条评价");

        ProductCommentDTO commentDTO = mPresenter.getCommentList().get(0);

        if (!TextUtils.isEmpty(commentDTO.getMobile())) {
            tvNickName.setText(getPhone(commentDTO.getMobile()));
        }
        // Five stars in whole steps, and setIsIndicator below stops the user from changing the
        // shown rating.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1.0f);

        if (commentDTO.getStar() != null) {
            ratingBar.setRating(commentDTO.getStar());
        } else {
            ratingBar.setRating(0);    //默认无星体
        }
        ratingBar.setIsIndicator(true);

        if (!TextUtils.isEmpty(commentDTO.getContent())) {
            tvComment.setText(commentDTO.getContent());
        } else {
            // An empty comment body shows "暂无数据" (no data yet).
            tvComment.setText("暂无数据");
        }

        if (commentDTO.getPictures() == null) {
            return;
        }
        List<PictureDTO> mList = new ArrayList<>();
        if (commentDTO.getPictures() != null) {
            mList.addAll(commentDTO.getPictures());
        }
        // Pictures sit in a four-column grid, and their URLs are copied into attachments so the
        // viewer gets the whole set.
        CommentImageViewAdapter mCommentImageViewAdapter = new CommentImageViewAdapter(getActivity(), R.layout.comment_image_item, mList);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getActivity(), 4);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setAdapter(mCommentImageViewAdapter);
        final ArrayList<Attachment> attachments = new ArrayList<>();
        for (PictureDTO pic : mList) {
            Attachment attachment = new Attachment();
            attachment.setUrl(pic.getUrl());
            attachments.add(attachment);
        }
        mCommentImageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentStart.IntentStart().startImageViewerActivity(getActivity(), attachments, position);
            }
        });
    }

    @Override
    public void enableCreateBtn(boolean createBtnClickable) {
    }

    /**
     * A successful first-time check opens the team detail dialog for the given team; otherwise the
     * not-new-member dialog offers to start a team instead.
     */
    @Override
    public void canJoinNewMbrGroup(Boolean canJoin, String grouActivityId, String groupId) {
        if (canJoin) {
            //满足首次拼团，可以参加新人团
            IntentStart.IntentStart().startSpellGroupDetailDialogActivity(getActivity(), grouActivityId, groupId, false);
        } else {
            showIsNotNewMemberDialog();
        }
    }

    /**
     * The loading dialog helpers and toasts go through runOnUiThread so the worker thread in
     * success may call them; getActivity() must still be non-null when they are called.
     */
    @Override
    public void showProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void showMessage(final String msg, final int msgId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isAdded check avoids getString on a detached fragment; a non-null message
                // wins over the resource id.
                if (isAdded()) {
                    if (msg != null) {
                        ToastShowUtils.getInstance().showToastMsg(msg);
                    } else if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastMsg(getString(msgId));
                    }
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String msg, final int msgId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (msg != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(msg);
                    } else if (getString(msgId) != null) {
                        ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
                    }
                }
            }
        });
    }

    /**
     * Entry point once detail data is loaded. eventTotal runs first because it sets
     * mGoodsDetailType for initHeader; load-more is allowed only when there are detail pictures to
     * switch to.
     */
    @Override
    public void showContent(long serviceTimeStamp) {
        //统计商品详情浏览
        eventTotal();
        init_layout.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.GONE);
        initHeader(serviceTimeStamp);
        initShareView();
        if (mPresenter.getImageDetailList().size() == 0) {
            load_more.setVisibility(View.GONE);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            load_more.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
        pictureDetailAdapter.notifyDataSetChanged();

        // Header opacity is scroll offset divided by 45 dp plus the status bar, snapped to 0 or 1.
        // With 135 px plus 72 px, 100 px gives 0.48, which snaps to 0, and 250 px snaps to 1; at 1
        // the back arrow becomes invisible.
        swipe_target.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int height = DensityUtil.dpToPx(getActivity(), 45) + getStatusBarHeight();
                mAlpha = (float) v.computeVerticalScrollOffset() / height;
                if (mAlpha >= 1) {
                    mAlpha = 1;
                    header_top.setAlpha(1);
                    back.setAlpha(mAlpha - 1.0f);
                } else {
                    mAlpha = 0;
                    header_top.setAlpha(0);
                    back.setAlpha(1.0f - mAlpha);
                }
            }
        });
        // Stock is checked first, then score exchange may still set its own button state.
        setBalance();
        setExchangeScores();
    }

    /**
     * Non-score, non-advance goods with a null or non-positive balance become sold out, and the
     * product id is posted on the bus with a sold-out flag.
     */
    private void setBalance() {
        if (mPresenter.getData() == null || mPresenter.isExchangeScores() || mPresenter.isAdvanceSell()) {
            return;
        }
        if (mPresenter.getData().getBalance() == null || BigDecimal.ZERO.compareTo(mPresenter.getData().getBalance()) >= 0) {
            btnOther.setVisibility(View.GONE);
            btnConfirm.setEnabled(false);
            btnConfirm.setText(getString(R.string.goods_sell_out));
            EventBus.getDefault().post(new EventSoldOutProduct(true, mPresenter.getData().getId()));
        }
    }

    /**
     * Disables the button first and enables it only when the product has no score price or the
     * member's score covers it: 500 against 800 shows "积分不足" (not enough points), otherwise "立即兑换"
     * (exchange now).
     */
    private void setExchangeScores() {
        if (!mPresenter.isExchangeScores()) {
            return;
        }
        btnConfirm.setEnabled(false);
        btnOther.setVisibility(View.GONE);
        if (mPresenter.getData().getExchangeScores() != null && mPresenter.getMyScore().doubleValue() < mPresenter.getData().getExchangeScores().doubleValue()) {
            btnConfirm.setText("积分不足");
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setText("立即兑换");
        }
    }

    /**
     * An unavailable product posts an EventGoodUnuseful marked out of use and closes the hosting
     * activity.
     */
    @Override
    public void showNoData() {
        init_layout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_fail.setVisibility(View.GONE);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        EventGoodUnuseful eventGoodUnuseful = new EventGoodUnuseful();
        eventGoodUnuseful.setOutUse(true);
        EventBus.getDefault().post(eventGoodUnuseful);
        getActivity().finish();
    }

    /**
     * The retry button reruns query, so it repeats the same mode-specific request.
     */
    @Override
    public void showContentFail() {
        init_layout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_fail.setVisibility(View.VISIBLE);
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
    }

    @Override
    public void showComment() {
        initComment();
    }

    @Override
    public void setPresenter(GoodDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_good_detail;
    }


    /**
     * One handler for every bound click; each case depends on mode-specific state set during
     * loading.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_other, R.id.view_more, R.id.iv_shopping,
        R.id.tv_view_more_comment, R.id.back, R.id.iv_float, R.id.iv_float_left, R.id.share, R.id.rl_gift,
        R.id.iv_delete, R.id.rl_go_create_order, R.id.fl_content, R.id.iv_add_to_delivery_shopping_cart, R.id.top_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmClick();
                break;
            case R.id.btn_other:
                // btn_other needs a signed-in user and an active flash sale; the qualification
                // result comes back through checkQualificationView.
                if (mPresenter.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                if (mPresenter.isSecondKill() && isSecondKill) {
                    mPresenter.checkQualification(SourceEnum.SHOPPINGCART);
                } else {
                    showErrorMessage(null, R.string.activity_finished_grab);
                }
                break;
            case R.id.view_more://查看拼团详情
                // The flag tells updatembrInfo to open the full team list instead of joining or
                // starting a team.
                isCheckAllSpellGroup = true;
                mPresenter.getMbrInfo(null, null);
                break;
            case R.id.tv_view_more_comment:
                QueryComment queryComment = new QueryComment();
                queryComment.setQueryType(QueryComment.QueryType.procductId);
                queryComment.setValue(mPresenter.getData().getId());
                IntentStart.IntentStart().startViewAllCommentActivity(getActivity(), queryComment);
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.iv_float:
                PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindow, mRightBannerDTO);
                break;
            case R.id.iv_float_left:
                PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindowLeft, mLeftBannerDTO);
                break;
            case R.id.share:
                if (!isAdded()) {
                    return;
                }
                if (!mWXUtils.wxIsInstalled(getActivity())) {
                    showMessage(getString(R.string.not_installed_wx), 0);
                    return;
                }
                new XPopup.Builder(getActivity())
                    .asCustom(mSharePopupView)
                    .show();
                break;
            case R.id.iv_shopping:
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
            case R.id.rl_gift:
                // Toggles the delivery cart sheet between collapsed and expanded.
                if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.iv_delete://清空购物车 选中的商品全部移除
                // Joins the ids of the selected goods rows with commas and drops the trailing
                // comma, so ids 12 and 15 give "12,15" and no selection gives an empty string.
                StringBuffer buffer = new StringBuffer();
                for (ShoppingCartMultipleItem item : mDeliveryShoppingAdapter.getData()) {
                    if (!item.isHeader) {
                        if (item.t != null) {
                            if (((DeliveryLimitShoppingCartGoodsBean) item.t).getSelected()) {
                                buffer.append(((DeliveryLimitShoppingCartGoodsBean) item.t).getId());
                                buffer.append(",");
                            }
                        }
                    }
                }
                StringBuffer idString = buffer.length() > 0 ? buffer.deleteCharAt(buffer.length() - 1) : buffer;
                mPresenter.removeShoppingCartItemByProductIds(idString.toString());
                break;
            case R.id.rl_go_create_order:
                // Checkout needs a member; the total is parsed from tvDeliveryTotalPrice and the
                // order screen gets the adapter's rows and the current store id.
                if (mPresenter.getUser() != null && mPresenter.getUser().getMember() != null) {
                    //去结算
                    BigDecimal allPrice = new BigDecimal(tvDeliveryTotalPrice.getText().toString()); // 需传入不带格式化的总价
                    IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(getActivity(), allPrice, (ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>>) mDeliveryShoppingAdapter.getData(), StoreDTOUtils.getInstance().getStoreDTO().getId().toString(), null, null);
                } else {
                    IntentStart.IntentStart().startLoginActivity();
                }
                break;
            case R.id.iv_add_to_delivery_shopping_cart://加入配送购物车
                if (mPresenter.getDeliveryProduct() != null) {
                    DeliveryLimitCateProductBean bean = mPresenter.getDeliveryProduct();
                    // Adds one unit, already selected; the delivery bean's id goes in the last
                    // position, where the cart rows pass their shop-product id.
                    AddGoodsToDeliveryShoppingCartRequest.Product product =
                        new AddGoodsToDeliveryShoppingCartRequest.Product(
                            1,
                            bean.getProductId(),
                            bean.getDistributionActivityId(),
                            true,
                            bean.getId());
                    mPresenter.addToDeliveryShoppingCart(product); // 单商品加入购物车
                }
                break;
            case R.id.fl_content:
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.top_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Routes the main button by mode in a fixed order: advance sale, flash sale, team buying,
     * score exchange, delivery, then the normal cart add. A missing user goes to login first.
     */
    private void confirmClick() {
        if (this.mPresenter.getUser() == null) {
            IntentStart.IntentStart().startLoginActivity();
        } else {
            if (this.mPresenter.isAdvanceSell()) {
                //预售
                showDialog(getAdvanceSellDialogView());
                return;
            } else if (this.mPresenter.isSecondKill()) {
                //秒杀
                if (isSecondKill) {
                    if (this.mPresenter.getUser() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                        return;
                    }
                    this.mPresenter.checkQualification(SourceEnum.BUYNOW);
                } else {
                    showErrorMessage(null, R.string.activity_finished_grab);
                }
                return;
            } else if (this.mPresenter.isSpellGroup()) {
                //拼团
                isJoinGroup = false;
                mPresenter.getMbrInfo(null, null);
            } else if (this.mPresenter.isExchangeScores()) {
                ProductShoppingCartItemDTO productShoppingCartItemDTO = this.mPresenter.getData().getProductShoppingCartItem();
                productShoppingCartItemDTO.setBusiness(Business.SCORE);
                IntentStart.IntentStart().startCreateScoreBillActivity2(getActivity(), productShoppingCartItemDTO, this.mPresenter.getScoreExchangeId());
            } else if (this.mPresenter.getDeliveryProduct() != null) {
                // Adds only while the button still shows the add-to-delivery text, so any other
                // text (sold out, for instance) makes the tap do nothing.
                if (btnConfirm.getText().toString().equals(StringUtils.getString(R.string.add_to_delivery_order))) {
                    mPresenter.addToDeliveryShoppingCart(
                        new AddGoodsToDeliveryShoppingCartRequest.Product(
                            1,
                            mPresenter.getDeliveryProduct().getProductId(),
                            mPresenter.getDeliveryProduct().getDistributionActivityId(),
                            true,
                            mPresenter.getDeliveryProduct().getId()));
                }
            } else {
                //正常流程
                doAddToCar(btnConfirm);
            }
        }
    }

    /**
     * Posts a go-to-main event and finishes every activity except MainActivity.
     */
    private void goToShoppingCar() {
        EventGoToMain eventGoToMain = new EventGoToMain();
        eventGoToMain.setGoToMain(true);
        EventBus.getDefault().post(eventGoToMain);
        ActivityUtils.finishOtherActivities(MainActivity.class);
    }

    private boolean isCheckAllSpellGroup;

    /**
     * 秒杀资格校验结果
     *
     * @param sourceCode 来源（加入购物车或立即购买）
     */
    @Override
    public void checkQualificationView(SourceEnum sourceCode) {
        // Continues a flash-sale action after the qualification check. The cart source adds with
        // btnConfirm as the animation start; buy now opens the bill with the activity price,
        // pick-up time, activity id and product name.
        GrabActivityProductDTO dto = mPresenter.getGrabActivityProductDTO();
        switch (sourceCode) {
            case SHOPPINGCART:
                doAddToCar(btnConfirm);
                break;
            case BUYNOW:
                if (isSecondKill && mPresenter.getData() != null && mPresenter.getData().getActivityProduct() != null) {
                    //立即购买
                    HopeSelfTime hopeSelfTime = JoinGroupUtils.getInstance().getGrabTime(dto);
                    IntentStart.IntentStart().startCreateBillActivity(
                        getActivity(),
                        mPresenter.getData().getShoppingCartProductFromActivityProduct(),
                        mPresenter.getData().getActivityProduct().getPrice(),
                        null,
                        SourceEnum.BUYNOW,
                        null,
                        hopeSelfTime,
                        dto != null && !TextUtils.isEmpty(dto.getId()) ? dto.getId() : null,
                        dto.getProductName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single-style (or unstyled) goods are added and animated at once; package goods open the
     * package screen, and the animation waits for EventAddPackageSuccess.
     */
    private void doAddToCar(View view) {
        if (mPresenter.getData() != null) {
            if ((mPresenter.getData().getStyle() == null) || mPresenter.getData().getStyle() == StoreProductDetailsDTO.StyleEnum.SINGLE) {
                mPresenter.addToShoppingCar();
                startAnimationCar(view);
            } else if (mPresenter.getData().getStyle() == StoreProductDetailsDTO.StyleEnum.MEALS) {
                //套餐
                packageMealAnimationView = view;
                IntentStart.IntentStart().startPackageModifyActivity(getActivity(),
                    mPresenter.getData().getId().toString());
            }
        }
    }

    @Override
    public void showSpellGrouping() {
        initGroup();
    }

    @Override
    public void getBaseDistributionFeeDTOSuccess() {
        mPresenter.queryDeliveryShoppingCart();
    }

    /**
     * Saves the fresh grade into the stored user, blocks grades the team does not allow, then
     * opens the team list, joins a team or starts one, depending on the flags set by the click.
     */
    @Override
    public void updatembrInfo(MbrInfoResponse mbrInfoResponse, String teamActivityId, String teamLearnerId) {
        String thisGradeName = mbrInfoResponse.getGradeName();
        //更新会员信息
        MemberLoginResponse oldMember = PreferencesManager.getInstance(getActivity()).getUser();
        oldMember.getMember().setGradeName(mbrInfoResponse.getGradeName());
        PreferencesManager.getInstance(getActivity()).saveUser(oldMember);
        // A non-empty allowed-grade list that lacks the member's grade shows the group confirm
        // popup and stops.
        if (mPresenter.getSpellGroupData().getJoinGradeName() != null
            && mPresenter.getSpellGroupData().getJoinGradeName().size() > 0
            && !mPresenter.getSpellGroupData().getJoinGradeName().contains(thisGradeName)) {
            new XPopup.Builder(getContext())
                .asCustom(mGroupConfirmPopupView)
                .show();
            return;
        }
        if (isCheckAllSpellGroup) {
            isCheckAllSpellGroup = false;
            String spellGroupId = null;
            if (mPresenter.getSpellGroupData() != null && TextUtil.isValid(mPresenter.getSpellGroupData().getProductId())) {
                spellGroupId = mPresenter.getSpellGroupData().getProductId();
                IntentStart.IntentStart().startSpellGroupingActivity(getActivity(), spellGroupId, mPresenter.getGoodId());
            }
            return;
        }
        // OLDBELTNEW teams first need a new-member check, answered in canJoinNewMbrGroup; other
        // types open the team detail dialog directly.
        if (this.isJoinGroup) {
            //参团
            if (mPresenter.isSpellGroup() && mPresenter.getSpellGroupData() != null
                && mPresenter.getSpellGroupData().getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.OLDBELTNEW) {
                mPresenter.canJoinNewMbrGroup(teamActivityId, teamLearnerId);
            } else {
                IntentStart.IntentStart().startSpellGroupDetailDialogActivity(getActivity(), teamActivityId, teamLearnerId, false);
            }

        } else {
            //开团

            if (mPresenter.getSpellGroupData().getTeamBuyingType() == null) {
                JoinGroupUtils.getInstance().joinGroup(mPresenter.getSpellGroupData(), 1, getActivity(), true);
                return;
            }
            // THOUSAND teams join the first listed team instead of starting one; with no teams
            // listed, a message is shown.
            switch (mPresenter.getSpellGroupData().getTeamBuyingType()) {
                case THOUSAND:
                    //千人团直接参加第一个团
                    if (mPresenter.getSpellGroupingData().size() == 0) {
                        showMessage(getString(R.string.no_group_can_enjoy),0);
                        break;
                    }
                    TeamBuyingDetailsDTO dto = mPresenter.getSpellGroupingData().get(0);
                    IntentStart.IntentStart().startSpellGroupDetailDialogActivity(getActivity(), dto.getId(), dto.getTeamLeaderRecordId(), false);
                    break;
                default:
                    JoinGroupUtils.getInstance().joinGroup(mPresenter.getSpellGroupData(), 1, getActivity(), true);
                    break;
            }
        }
    }

    /**
     * Banners at position 1 fill the left float icon and those at position 9 the right; each popup
     * is created once, and a later banner with the same position replaces the stored one.
     */
    @Override
    public void disPlayBanner(List<BannerDTO> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            ivFloatLeft.setVisibility(View.GONE);
            ivFloat.setVisibility(View.GONE);
            for (BannerDTO bannerDT : bannerList) {
                if (bannerDT.getPosition() == 1) {
                    ivFloatLeft.setVisibility(View.VISIBLE);
                    PopupHelperKt.setImage(getActivity(), bannerDT, ivFloatLeft);
                    if (mFloatImagePopupWindowLeft == null) {
                        mFloatImagePopupWindowLeft = new FloatImagePopupWindow(getActivity());
                    }
                    mLeftBannerDTO = bannerDT;
                } else if (bannerDT.getPosition() == 9) {
                    ivFloat.setVisibility(View.VISIBLE);
                    PopupHelperKt.setImage(getActivity(), bannerDT, ivFloat);
                    if (mFloatImagePopupWindow == null) {
                        mFloatImagePopupWindow = new FloatImagePopupWindow(getActivity());
                    }
                    mRightBannerDTO = bannerDT;
                }
            }
        } else {
            ivFloatLeft.setVisibility(View.GONE);
            ivFloat.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the delivery cart from the response: reduction tips, flattened rows, badge count,
     * selected count, total and delivery-fee state; a null response changes nothing.
     */
    @Override
    public void queryDeliveryShoppingCartSuccess(QueryDeliveryShoppingCartV2Response queryDeliveryShoppingCartResponse) {
        if (queryDeliveryShoppingCartResponse != null) {
            mTotalPrice = queryDeliveryShoppingCartResponse.getAllPrice() == null ? BigDecimal.ZERO : queryDeliveryShoppingCartResponse.getAllPrice();
            mDeliveryShoppingCartList.clear();
            int count = 0;
            int selectedCount = 0;
            if (queryDeliveryShoppingCartResponse.getItems() != null && !queryDeliveryShoppingCartResponse.getItems().isEmpty()) {
                // Finds the first group without an activity id and shows the reduction tips when
                // its activity list is non-empty, then stops. If every group has an activity id,
                // the last pass hides the tips.
                for (int i = 0; i < queryDeliveryShoppingCartResponse.getItems().size(); i++) {
                    if (queryDeliveryShoppingCartResponse.getItems().get(i).getActivityId() != null) {
                        // 是否有满减
                        if (i == queryDeliveryShoppingCartResponse.getItems().size() - 1) {
                            tvDeliveryTips.setVisibility(View.GONE);
                            tvDeliveryTip.setVisibility(View.GONE);
                            mDeliveryShoppingAdapter.setHasReduction(false);
                        }
                    } else {
                        if (queryDeliveryShoppingCartResponse.getItems().get(i).getActivityList() != null &&
                            queryDeliveryShoppingCartResponse.getItems().get(i).getActivityList().size() > 0) {
                            tvDeliveryTips.setVisibility(View.VISIBLE);
                            tvDeliveryTip.setVisibility(View.VISIBLE);
                            mDeliveryShoppingAdapter.setHasReduction(true);
                        } else {
                            tvDeliveryTips.setVisibility(View.GONE);
                            tvDeliveryTip.setVisibility(View.GONE);
                            mDeliveryShoppingAdapter.setHasReduction(false);
                        }
                        break;
                    }
                }
                // Each group adds a header row and then its goods rows; count sums all quantities
                // and selectedCount only the checked ones, so rows of 2 (checked) and 3 give 5 and
                // 2.
                for (DeliveryShoppingCartItemV2Bean bean : queryDeliveryShoppingCartResponse.getItems()) {
                    mDeliveryShoppingCartList.add(new ShoppingCartMultipleItem(true, bean.getActivityType(), bean.getActivityName()));
                    if (bean.getItems() != null && !bean.getItems().isEmpty()) {
                        for (DeliveryLimitShoppingCartGoodsBean goodBean : bean.getItems()) {
                            mDeliveryShoppingCartList.add(new ShoppingCartMultipleItem(goodBean));
                            count += goodBean.getProductNum();
                            if (goodBean.getSelected()) {
                                selectedCount += goodBean.getProductNum();
                            }
                        }
                    }
                    // For groups without their own activity, the tip reads "already reduced X"
                    // when only a current discount exists, "spend A get B off, C short" when only
                    // a next tier exists, or both; a later group overwrites an earlier group's
                    // text.
                    if (bean.getActivityId() == null &&
                        bean.getActivityList() != null && bean.getActivityList().size() > 0) {
                        // 满减提示
                        if (bean.getNextDiscountDTO() == null && bean.getDiscountDTO() != null) {
                            String preString = "已减<font color=\"#FF814E\">" + bean.getDiscountDTO().getDiscount() + "</font>元";
                            tvDeliveryTips.setText(Html.fromHtml(preString));
                            tvDeliveryTip.setText(Html.fromHtml(preString));
                        }
                        if (bean.getNextDiscountDTO() != null && bean.getDiscountDTO() == null) {
                            String preString = "满<font color=\"#FF814E\">" + bean.getNextDiscountDTO().getDescription() + "</font>减<font color=\"#FF814E\">" + bean.getNextDiscountDTO().getDiscount() + "</font>,还差<font color=\"#FF814E\">" + bean.getNextDiscountDTO().getDisparity() + "</font>元";
                            tvDeliveryTips.setText(Html.fromHtml(preString));
                            tvDeliveryTip.setText(Html.fromHtml(preString));
                        }
                        if (bean.getNextDiscountDTO() != null && bean.getDiscountDTO() != null) {
                            String preString = "已减<font color=\"#FF814E\">" + bean.getDiscountDTO().getDiscount() + "</font>元，再买<font color=\"#FF814E\">" + bean.getNextDiscountDTO().getDisparity() + "</font>元减<font color=\"#FF814E\">" + bean.getNextDiscountDTO().getDiscount() + "</font>元";
                            tvDeliveryTips.setText(Html.fromHtml(preString));
                            tvDeliveryTip.setText(Html.fromHtml(preString));
                        }
                    }
                }
            } else {
                tvDeliveryTips.setVisibility(View.GONE);
                tvDeliveryTip.setVisibility(View.GONE);
            }
            mDeliveryShoppingAdapter.notifyDataSetChanged();
            if (count < 1) {
                tvDeliveryShoppingCartCount.setVisibility(View.GONE);
            } else {
                tvDeliveryShoppingCartCount.setVisibility(View.VISIBLE);
                // The badge is capped, so 150 items show as 99.
                count = count >= 99 ? 99 : count;
                tvDeliveryShoppingCartCount.setText(count + "");
            }
            tvDeliveryChoose.setText("当前已勾选" + selectedCount + "件商品");
            tvDeliveryTotalPrice.setText(BigDecimalUtils.forMate(mTotalPrice).toString());
            // 配送费
            if (mPresenter.getBaseDistributionFeeDTO() != null) {
                DistributionFeeDTO freeDTO = mPresenter.getBaseDistributionFeeDTO();
                BigDecimal freeFare = freeDTO.getFreeFare();
                BigDecimal minorderAmount = freeDTO.getTakeoutFare() == null ? BigDecimal.ZERO : freeDTO.getTakeoutFare();
                tvDeliveryFee.setVisibility(View.VISIBLE);
                tvDeliveryFee.setText("另需配送费¥" + BigDecimalUtils.forMate(freeDTO.getBaseFare() == null ? BigDecimal.ZERO : freeDTO.getBaseFare()).toString());
                if (minorderAmount.compareTo(mTotalPrice) > 0) {
                    rlGoCreateOrder.setEnabled(false);
                    tvDeliveryGoCheck.setText(getString(R.string.delivery_condition_with_money, BigDecimalUtils.forMate(minorderAmount.subtract(mTotalPrice))));
                } else {
                    tvDeliveryGoCheck.setText(getString(R.string.go_to_check));
                    rlGoCreateOrder.setEnabled(true);
                }
                if (freeFare != null && freeFare.compareTo(mTotalPrice) <= 0) {
                    tvDeliveryFee.setText("已满减运费");
                }
            } else {
                tvDeliveryFee.setText("已满减运费");
                rlGoCreateOrder.setEnabled(true);
            }
        }
    }

    /**
     * Animates from the add icon to the cart badge, then starts the refresh chain: fee query,
     * getBaseDistributionFeeDTOSuccess, cart query, and queryDeliveryShoppingCartSuccess.
     */
    @Override
    public void addToDeliveryShoppingCartSuccess(UpdateGoodsToDeliveryShoppingCartResponse updateGoodsToDeliveryShoppingCartResponse) {
        startAnimationCar(iv_add_to_delivery_shopping_cart, tvDeliveryShoppingCartCount, shellLayout);
        mPresenter.queryBaseDistributionFeeDTO();
    }

    /**
     * Refreshes fee and cart only when the update returned a response.
     */
    @Override
    public void updateToDeliveryShoppingCartSuccess(UpdateGoodsToDeliveryShoppingCartResponse response) {
        if (response != null) {
            mPresenter.queryBaseDistributionFeeDTO();
        }
    }

    @Override
    public void removeShoppingCartItemByProductIdsSuccess() {
        // 购物车减商品
        mPresenter.queryBaseDistributionFeeDTO();
    }

    /**
     * The point count is not used; the callback only re-runs the sold-out check.
     */
    @Override
    public void showShoppingCarPoint(int point) {
        setBalance();
    }

    /**
     * Score-exchange goods hide the share button.
     */
    private void initShareView() {
        // 积分兑换分享按钮不可用
        if (mPresenter.isExchangeScores()) {
            share.setVisibility(View.GONE);
        }
    }

    /**
     * Masks the middle four digits of an 11-digit number, so "12345678901" becomes "123****8901";
     * longer numbers are cut to 11 first and shorter ones are returned unchanged.
     */
    private String getPhone(String mobile) {
        if (mobile.length() < 11) {
            return mobile;
        }
        if (mobile.length() > 11) {
            mobile = mobile.substring(0, 11);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
    }

    /**
     * Registration here is paired with the unregister call in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        mWXUtils.register();
    }


    /**
     * A sold-out event reloads the product through getGoodById, whatever the mode.
     */
    public void onEventMainThread(EventSoldOut eventSoldOut) {
        if (eventSoldOut != null && eventSoldOut.isSoldOut()) {
            mPresenter.getGoodById();
        }
    }

    /**
     * Replays the confirm tap when another screen asks to create a team-buying order, but only
     * while the view exists and the fragment is attached.
     */
    public void onEventMainThread(EventGoCreateTeamBuyingOrder eventGoCreateTeamBuyingOrder) {
        if (btnConfirm != null && isAdded()) {
            btnConfirm.performClick();
        }
    }

    public void onEventMainThread(EventAddPackageSuccess eventAddPackageSuccess) {
        if (eventAddPackageSuccess != null && eventAddPackageSuccess.isAddSuccess()) {
            if (packageMealAnimationView != null) {
                startAnimationCar(packageMealAnimationView);
            }
        }
    }

    /**
     * Flies the item to iv_shopping only on the main page with a transparent header, then bounces
     * the icon when the flight ends.
     */
    private void startAnimationCar(View view) {
        AddToCarAnimation addToCarAnimation = new AddToCarAnimation();
        AddToCarAnimation.AnimationListener listener = new AddToCarAnimation.AnimationListener() {
            @Override
            public void animationEnd() {
                shopCarAnim();
            }
        };
        if (isInFirstPage && mAlpha < 1.0f) {
            addToCarAnimation.startAnimation(getActivity(), view, iv_shopping, 0, shellLayout, listener);
        }
    }

    /**
     * Bounces the cart icon, scaling from 1.3 back to 1.0 on both axes over 800 ms.
     */
    private void shopCarAnim() {
        if (isInFirstPage && mAlpha < 1.0f) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(iv_shopping, "scaleX", 1.3f, 1.2f, 1.1f, 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv_shopping, "scaleY", 1.3f, 1.2f, 1.1f, 1.0f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(800);
            set.playTogether(anim1, anim2);
            set.start();
        }
    }

    /**
     * Clears background drawable callbacks through the whole view tree and empties each group;
     * AdapterView is skipped because it does not support removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * A TimerTask can be scheduled only once, so stopTimer drops both objects and this rebuilds
     * them; the task first fires after one second and then once each second.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.purge();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancels and drops the timer and task so startTimer can build fresh ones.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Offers to start an ordinary team instead; confirming replays the confirm button through
     * mConfirmPopupView.
     */
    public void showIsNotNewMemberDialog() {
        mConfirmPopupView.setTitleText(getString(R.string.not_satisfied_group_condition))
            .setContentText(getString(R.string.does_not_satisfied_old_with_new_group_condition_desc))
            .setConfirmText(getString(R.string.open_group));
        new XPopup.Builder(getActivity())
            .asCustom(mConfirmPopupView)
            .show();
    }

    /**
     * Ages every team by one each second, so a duration of "3" becomes "2" and "1" becomes "0",
     * which is removed. An empty result stops the timer and re-queries; at most the first two
     * teams are kept in the list behind the adapter.
     */
    private void doOptionData(List<TeamBuyingDetailsDTO> list) {
        Iterator<TeamBuyingDetailsDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            TeamBuyingDetailsDTO dto = iterator.next();
            dto.setDuration(new BigDecimal(dto.getDuration()).subtract(new BigDecimal(1)).toString());
            if (new BigDecimal(dto.getDuration()).intValue() <= 0) {
                iterator.remove();
            }
        }
        if (list.size() == 0) {
            //拼团时间全部结束，调用刷新拼团列表接口，这里刷新之后，更新拼团列表
            stopTimer();
            mPresenter.querySpellGrouping(true);
        }
        mPresenter.getSpellGroupingData().clear();
        if (list.size() <= 2 && list.size() > 0) {
            mPresenter.getSpellGroupingData().addAll(list);
        } else if (list.size() > 2) {
            mPresenter.getSpellGroupingData().addAll(list.subList(0, 2));
        }
        notifyChange();
    }

    /**
     * Posts the refresh to the recycler view's queue so it runs after the current message instead
     * of during it.
     */
    private void notifyChange() {
        spell_group_recycler_view.post(() -> spellGroupingAdapter.notifyDataSetChanged());
    }

    /**
     * Shows the given view in a full-screen (−1 = MATCH_PARENT) popup from the bottom; tapping the
     * root area dismisses it.
     */
    private void showDialog(View dialogView) {
        View root_view = dialogView.findViewById(R.id.root_view);
        popupWindow = new PopupWindow(-1, -1);
        popupWindow.setContentView(dialogView);
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the advance-sale quantity popup: image, name, description, the price for the pay
     * type, a stepper bounded by 1 and the member limit, and a next step that hands off to
     * AdvanceSellUtils.
     */
    private View getAdvanceSellDialogView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.advance_sell_buttom_layout, null);
        ImageView image_cancel = view.findViewById(R.id.dialog_cancel);
        ImageView image_view = (ImageView) view.findViewById(R.id.image_view);
        TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
        TextView description = (TextView) view.findViewById(R.id.tv_description);
        TextView price_tag = (TextView) view.findViewById(R.id.price_tag);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView sub = view.findViewById(R.id.sub);
        TextView good_number = view.findViewById(R.id.good_number);
        TextView add = view.findViewById(R.id.add);
        TextView number = (TextView) view.findViewById(R.id.number);
        TextView next_step = (TextView) view.findViewById(R.id.next_step);

        AdvanceSellActivityDetailsDTO dto = mPresenter.getAdvanceSellData();
        StoreProductDetailsDTO productDetailsDTO = dto.getProduct();
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(image_view);
        //显示图片
        if (TextUtil.isValid(productDetailsDTO.getImageUrl())) {
            // Non-GIF images get an image-processing quality query appended; the memory cache is
            // skipped for this image.
            Glide.with(this)
                .load(productDetailsDTO.getImageUrl() + (productDetailsDTO.getImageUrl().endsWith(".gif") ? "" : "?x-oss-process=image/quality,Q_95"))
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder_square).error(R.mipmap.placeholder_square).skipMemoryCache(true))
                .into(imageViewWeakReference.get());
        } else {
            imageViewWeakReference.get().setBackgroundResource(R.mipmap.placeholder_square);
        }
        if (TextUtil.isValid(productDetailsDTO.getName()))
            goods_name.setText(productDetailsDTO.getName());
        else
            goods_name.setText("");

        if (TextUtil.isValid(productDetailsDTO.getDescription()))
            description.setText(productDetailsDTO.getDescription());
        else
            description.setText("");
        AdvanceSellActivityDetailsDTO.PayTypeEnum payType = mPresenter.getAdvanceSellData().getPayType();
        if (payType != null) {
            switch (payType) {
                case FULL:
                    // FULL shows the whole sell price and PARTIAL the deposit; other pay types
                    // leave the price text unset.
                    if (dto.getSellPrice() != null) {
                        price.setText("¥" + BigDecimalUtils.forMate(dto.getSellPrice()));
                    }
                    break;
                case PARTIAL:
                    if (dto.getFrontPrice() != null) {
                        price.setText("¥" + BigDecimalUtils.forMate(dto.getFrontPrice()));
                    }
                    break;
                default:
                    break;
            }
        }
        good_number.setText(goodNumber + "");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The limit is checked by equality, so with a limit of 3 the tap at 3 shows a
                // toast and a null limit allows any count.
                if (dto.getMemberLimit() != null) {
                    if (goodNumber == dto.getMemberLimit()) {
                        Toast toast = Toast.makeText(getActivity(), String.format(getString(R.string.advance_sell_most), goodNumber), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                }
                goodNumber++;
                good_number.setText(goodNumber + "");
            }
        });
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1; the minus tap at 1 shows a toast instead.
                if (goodNumber == 1) {
                    Toast toast = Toast.makeText(getActivity(), getString(R.string.good_can_not_sub), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                goodNumber -= 1;
                good_number.setText(goodNumber + "");
            }
        });
        next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下一步，点击弹出订单提交
                AdvanceSellUtils.getInstance().advanceSell(dto, mPresenter.getAadvanceId(), goodNumber, getActivity());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Posts the dismissal to the main looper, so it may be called from any thread.
     */
    private void closeDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Ends the load state and slides the main page up by one screen height while the picture page
     * rises from below; afterwards the header is made opaque and cart animations stop.
     */
    @Override
    public void onLoadMore() {
        // 结束加载状态，切换到图文详情页
        swipeToLoadLayout.setLoadingMore(false);
        final float h = DensityUtil.getScreenH(getActivity());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(swipeToLoadLayout, "translationY", 0.0f, -h);
        anim1.setDuration(300);
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(jdly_pull_up, "translationY", h, 0.0f);
                anim2.setDuration(300);
                anim2.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swipeToLoadLayout.setVisibility(View.GONE);
                jdly_pull_up.setVisibility(View.VISIBLE);
                if (mAlpha < 1.0f) {
                    header_top.setAlpha(1.0f);
                }
                isInFirstPage = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim1.start();
    }

    /**
     * Teardown order: popup, share registration, bus, presenter subscriptions and data, countdown
     * and timer fields, cached views, image memory, and the drawables under shellLayout.
     */
    @Override
    public void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.clearDataReference();
        }
        // A countdown runnable already posted still runs once, but its handler null check stops it
        // before it touches any view.
        if (handler != null) {
            handler = null;
        }
        if (runnable != null) {
            runnable = null;
        }
        if (mHandler != null) {
            mHandler = null;
        }
        stopTimer();
        recycleView();
        if (getActivity() != null) {
            Glide.get(getActivity()).clearMemory();
        }
        if (shellLayout != null) {
            unbindDrawables(shellLayout);
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Recycles bitmaps of each view stored in the presenter's view map, the same map handed to
     * pictureDetailAdapter.
     */
    private void recycleView() {
        if (mPresenter.getViewsMap().size() == 0) {
            return;
        }
        Iterator it = mPresenter.getViewsMap().keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            RecycleBitmap.recycleView(mPresenter.getViewsMap().get(key));
        }
    }

    /**
     * Runs on a new thread: loads the product bitmap, scales it to screen width keeping its ratio
     * (800×600 on a 1080 px screen gives 1080×810), loads the saved code image at that width,
     * merges both with the share text, and shares the result to the friend circle.
     */
    @Override
    public void success(final String imageUrl) {
        String path = FileUtils.getUrlByFileName("bichooser", fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (TextUtil.isValid(imageUrl)) {
                    try {
                        if (ResourceUrlutil.findResource(imageUrl)) {
                            bitmap = PhotoUtils.getBitMBitmap(imageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing or unreadable image ends with a share-failed toast and closes the
                // loading dialog.
                if (bitmap == null) {
                    showMessage(getString(R.string.share_fail), 0);
                    hideProgressDialog();
                    return;
                }
                int screenW = DensityUtil.getScreenW(getActivity());
                Bitmap mImage = Bitmap.createScaledBitmap(bitmap, screenW, bitmap.getHeight() * screenW / bitmap.getWidth(), true);
                Bitmap savedImage = PhotoUtils.getBitmapFromFile(path, mImage.getWidth());
                try {
                    ShareData shareData = new ShareData();
                    shareData.setShareType(getShareType());
                    shareData.setTitle(getTitle());
                    shareData.setDescription(getDescription());
                    shareData.setSalePrice(getSellPrice());
                    shareData.setOriginalPrice(getOriginalPrice());
                    shareData.setSaveImageUrl(path);
                    shareData.setGroupNUmber(getGroupNumber());
                    String mergeImage = PhotoUtils.getmergeBitmap(getActivity(), mImage, savedImage, shareData);
                    // Both intermediate bitmaps are recycled once the merged image exists; only
                    // its returned path is shared.
                    PhotoUtils.recyclerBitmap(mImage);
                    PhotoUtils.recyclerBitmap(savedImage);
                    mWXUtils.sharePictureToFriendCircle(getString(R.string.app_name), mergeImage, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage(getString(R.string.share_fail), 0);
                }
                hideProgressDialog();
            }
        }).start();
    }

    /**
     * Download failure only reports and closes the loading dialog opened in miNiShare.
     */
    @Override
    public void fail() {
        showMessage(getString(R.string.share_fail), 0);
        hideProgressDialog();
    }

    /**
     * 普通的朋友和朋友圈分享
     */
    private void normalShare(int scene) {
        String companyId;
        String business;
        if (mPresenter.getGrabActivityProductDTO() != null) {
            companyId = mPresenter.getGrabActivityProductDTO().getStoreId();
        } else if (Constant.IS_MART_DISTRIBUTION && mPresenter.getBusiness() != null && mPresenter.getBusiness() == Business.DISTRIBUTION) {
            companyId = mPresenter.getMartStore() != null ? mPresenter.getMartStore().getId().toString() : "";
        } else if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            companyId = StoreDTOUtils.getInstance().getStoreDTO().getId().toString();
        } else {
            companyId = "";
        }
        if (TextUtils.isEmpty(companyId)) {
            closeDialog();
            return;
        }
        String url = "";
        if (mPresenter.isSpellGroup()) {
            if (mPresenter.getSpellGroupData() == null) {
                closeDialog();
                return;
            }
            if (mPresenter.getSpellGroupData().getProductId() == null) {
                closeDialog();
                return;
            }
            if (mPresenter.getSpellGroupData().getProductDetails() == null) {
                closeDialog();
                return;
            }
            if (mPresenter.getSpellGroupData().getProductDetails().getBusiness() == null) {
                closeDialog();
                return;
            }
            business = mPresenter.getSpellGroupData().getProductDetails().getBusiness().toString();
            // Team links carry the store, product and team (collage) ids with the collage detail
            // type and business.
            url = "http://newretail.shop.example/" + "newretail-admin/#/goodsDetails?storeid=" + companyId + "&productid=" + mPresenter.getSpellGroupData().getProductId() + "&collageid=" + mPresenter.getGoodId() + "&detailType=" + Constant.GoodDetailType.collage.toString() + "&projectname=" + "XF".toLowerCase() + "&business=" + business;
            mWXUtils.shareUrl(scene,
                url,
                tvPrice.getText().toString() + "元-" + mPresenter.getSpellGroupData().getProductName(),
                String.format(getString(R.string.good_goods), getString(R.string.app_name)),
                mPresenter.getSpellGroupData().getPicture());
            closeDialog();
        } else if (mPresenter.isSecondKill()) {
            if (mPresenter.getGrabActivityProductDTO() == null) {
                closeDialog();
                return;
            }
            // Flash-sale links need both activity start and end times; without them nothing is
            // shared.
            if (mPresenter.getGrabActivityProductDTO().getStartTime() != null && mPresenter.getGrabActivityProductDTO().getEndTime() != null) {
                if (mPresenter.getData() == null) {
                    closeDialog();
                    return;
                }
                url = "http://newretail.shop.example/" + "newretail-admin/#/shareGrab?storeid=" + companyId + "&starttime=" + mPresenter.getGrabActivityProductDTO().getStartTime() + "&endtime=" + mPresenter.getGrabActivityProductDTO().getEndTime() + "&projectname=" + "XF".toLowerCase();
                mWXUtils.shareUrl(scene,
                    url,
                    tvPrice.getText().toString() + "元-" + mPresenter.getData().getName(),
                    String.format(getString(R.string.good_goods), getString(R.string.app_name)),
                    mPresenter.getData().getImageUrl());
                closeDialog();
            } else {
                closeDialog();
                return;
            }
        } else if (mPresenter.getDeliveryProduct() != null) {
            DeliveryLimitCateProductBean deliveryLimitCateProductBean = mPresenter.getDeliveryProduct();
            url = "pages/mallModule/goods/deliveryGoodsDetail/index/productId=" + "http://newretail.shop.example/" + "&type=delivery&id=" + deliveryLimitCateProductBean.getId() + "&distributionPrice=" + mPresenter.getGrabActivityProductDTO().getStartTime() + "&originalPrice=" + mPresenter.getGrabActivityProductDTO().getEndTime();
            mWXUtils.shareUrl(scene,
                url,
                tvPrice.getText().toString() + "元-" + mPresenter.getData().getName(),
                String.format(getString(R.string.good_goods), getString(R.string.app_name)),
                deliveryLimitCateProductBean.getSharePicture());
            closeDialog();
        } else {
            if (mPresenter.getData() == null) {
                closeDialog();
                return;
            }
            if (mPresenter.getData().getBusiness() == null) {
                closeDialog();
                return;
            }
            business = mPresenter.getData().getBusiness().toString();
            url = "http://newretail.shop.example/" + "newretail-admin/#/goodsDetails?storeid=" + companyId + "&productid=" + mPresenter.getGoodId() + "&detailType=" + Constant.GoodDetailType.normal.toString() + "&projectname=" + "XF".toLowerCase() + "&business=" + business;
            mWXUtils.shareUrl(scene,
                url,
                tvPrice.getText().toString() + "元-" + mPresenter.getData().getName(),
                String.format(getString(R.string.good_goods), getString(R.string.app_name)),
                mPresenter.getData().getImageUrl());
            closeDialog();
        }
    }

    /**
     * 微信小程序
     *
     * @param scene 0为微信好友、1为朋友圈
     */
    private void miNiShare(int scene) {
        String path = getPage(scene);
        String url = getImageUrl();
        if (scene == 0) {
            String title = getTitle();
            String description = getDescription();
            mWXUtils.shareMiniProgramObject(path, url, 0, title, description);
            closeDialog();
        } else {
            closeDialog();
            showProgressDialog();
            String codeScene = getScene();
            fileName = BussinessUtil.getId() + ".png";
            WXMiNiProjectCodeShareUtils.getInstance().setPictureDownLoadSuccessfulListener(this);
            WXMiNiProjectCodeShareUtils.getInstance().getToken(path, codeScene, url, fileName);
        }
    }

    /**
     * Scene 0 gets a page with a query for the mode, so a flash sale gives goodsDetail with
     * activityId, productId and type=secondkill; scene 1 pages carry no query because the ids
     * travel in getScene.
     */
    private String getPage(int type) {
        if (type == 0) {
            if (mPresenter.isSecondKill()) {
                return String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?activityId=%1$s&productId=%2$s&type=%3$s", mPresenter.getGrabActivityProductDTO().getActivityId(), mPresenter.getGoodId(), "secondkill");
            } else if (mPresenter.isAdvanceSell()) {
                return String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&advanceId=%2$s&type=%3$s", mPresenter.getGoodId(), mPresenter.getAadvanceId(), "advanceSell");
            } else if (mPresenter.isSpellGroup()) {
                return String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s", mPresenter.getGoodId(), "group");
            } else if (mPresenter.isExchangeScores()) {
                return String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s", mPresenter.getGoodId(), "score");
            } else if (mPresenter.getDeliveryProduct() != null) {
                return String.format("pages/mallModule/goods/deliveryGoodsDetail/index?id=%1$s&act=%2$s", mPresenter.getDeliveryProduct().getId(), TextUtil.isValid(mPresenter.getDeliveryProduct().getDistributionActivityId()) ? 1 : 0);
            } else {
                return String.format("/pages/mallModule/goods/goodsDetail/goodsDetail?productId=%1$s&type=%2$s", mPresenter.getGoodId(), "normal");
            }
        } else {
            if (mPresenter.isSecondKill()) {
                return "pages/mallModule/activity/seckill/seckill";
            } else if (mPresenter.isAdvanceSell()) {
                return "pages/mallModule/activity/advanceSell/advanceSell";
            } else {
                return "pages/mallModule/goods/goodsDetail/goodsDetail";
            }
        }
    }

    /**
     * The code scene is "id,type", so team-buying product 42 gives "42,group"; flash-sale and
     * advance-sale use "noId".
     */
    private String getScene() {
        //ItemId,Type
        //秒杀无参数
        if (mPresenter.isSecondKill()) {
            return "noId";
        } else if (mPresenter.isAdvanceSell()) {
            return "noId";
        } else if (mPresenter.isSpellGroup()) {
            return mPresenter.getGoodId() + "," + "group";
        } else if (mPresenter.isExchangeScores()) {
            return mPresenter.getGoodId() + "," + "score";
        } else {
            return mPresenter.getGoodId() + "," + "normal";
        }
    }

    /**
     * Starts from "demo", takes the first product picture when valid, then prefers a valid team or
     * flash-sale share picture; delivery goods take their share picture as is.
     */
    private String getImageUrl() {
        String imageUrl = "demo";
        if (mPresenter.getData().getProductPictures() != null && mPresenter.getData().getProductPictures().size() > 0) {
            DetailsProductPictureDTO dto = mPresenter.getData().getProductPictures().get(0);
            if (TextUtil.isValid(dto.getUrl())) {
                imageUrl = dto.getUrl();
            }
        }

        //拼团分享图片先有分享图片取分享图片，没有取商品头图
        if (mPresenter.isSpellGroup() && mPresenter.getSpellGroupData() != null && TextUtil.isValid(mPresenter.getSpellGroupData().getSharePicture())) {
            imageUrl = mPresenter.getSpellGroupData().getSharePicture();
            //秒杀分享图片先有分享图片取分享图片，没有取商品头图
        } else if (mPresenter.isSecondKill() && mPresenter.getGrabActivityProductDTO() != null && TextUtil.isValid(mPresenter.getGrabActivityProductDTO().getSharePicture())) {
            imageUrl = mPresenter.getGrabActivityProductDTO().getSharePicture();
        } else if (mPresenter.getDeliveryProduct() != null) {
            imageUrl = mPresenter.getDeliveryProduct().getSharePicture();
        }
        return imageUrl;
    }

    /**
     * Reads tvPrice, so it must run after the prices are shown; a price of 29.90 gives
     * "29.90元-name", and a missing name keeps the app name.
     */
    private String getTitle() {
        String title = getString(R.string.app_name);
        if (mPresenter.isSpellGroup()) {
            if (mPresenter.getSpellGroupData() != null && mPresenter.getSpellGroupData().getProductName() != null) {
                title = tvPrice.getText().toString() + "元-" + mPresenter.getSpellGroupData().getProductName();
            }
        } else if (mPresenter.isAdvanceSell()) {
            if (mPresenter.getAdvanceSellData() != null && mPresenter.getAdvanceSellData().getProductName() != null) {
                title = tvPrice.getText().toString() + "元-" + mPresenter.getAdvanceSellData().getProductName();
            }
        } else if (mPresenter.isSecondKill()) {
            if (mPresenter.getGrabActivityProductDTO() != null && mPresenter.getGrabActivityProductDTO().getProductName() != null) {
                title = tvPrice.getText().toString() + "元-" + mPresenter.getGrabActivityProductDTO().getProductName();
            }
        } else {
            if (mPresenter.getData() != null && mPresenter.getData().getName() != null) {
                title = tvPrice.getText().toString() + "元-" + mPresenter.getData().getName();
            }
        }
        return title;
    }

    /**
     * Falls back to the app's good-goods text when the mode's description is missing.
     */
    private String getDescription() {
        String description = String.format(getString(R.string.good_goods), getString(R.string.app_name));
        if (mPresenter.isSpellGroup()) {
            if (mPresenter.getSpellGroupData() != null && mPresenter.getSpellGroupData().getDescription() != null) {
                description = mPresenter.getSpellGroupData().getDescription();
            }
        } else if (mPresenter.isAdvanceSell()) {
            if (mPresenter.getAdvanceSellData() != null && mPresenter.getAdvanceSellData().getProductDescription() != null) {
                description = mPresenter.getAdvanceSellData().getProductDescription();
            }
        } else {
            if (mPresenter.getData() != null && mPresenter.getData().getDescription() != null) {
                description = mPresenter.getData().getDescription();
            }
        }
        return description;
    }

    private Constant.ShareType getShareType() {
        if (mPresenter.isSecondKill()) {
            return Constant.ShareType.secondKill;
        } else if (mPresenter.isSpellGroup()) {
            return Constant.ShareType.group;
        } else if (mPresenter.isExchangeScores()) {
            return Constant.ShareType.score;
        } else if (mPresenter.isAdvanceSell()) {
            return Constant.ShareType.advancesell;
        } else {
            return Constant.ShareType.normal;
        }
    }

    /**
     * Uses the raw BigDecimal text rather than the formatted one. PARTIAL gives the deposit and
     * FULL the sell price; an advance sale with another pay type falls through to the product sell
     * price.
     */
    private String getSellPrice() {
        if (mPresenter.isSecondKill()) {
            if (mPresenter.getGrabActivityProductDTO() != null && mPresenter.getGrabActivityProductDTO().getPrice() != null) {
                return "¥" + mPresenter.getGrabActivityProductDTO().getPrice().toString();
            } else {
                return "¥0.00";
            }
        } else if (mPresenter.isSpellGroup()) {
            if (mPresenter.getSpellGroupData() != null && mPresenter.getSpellGroupData().getTeamLeaderPrice() != null) {
                return "¥" + mPresenter.getSpellGroupData().getTeamLeaderPrice().toString();
            } else {
                return "¥0.00";
            }
        } else if (mPresenter.isAdvanceSell()) {
            if (mPresenter.getAdvanceSellData() != null && mPresenter.getAdvanceSellData().getPayType() != null) {
                AdvanceSellActivityDetailsDTO.PayTypeEnum payType = mPresenter.getAdvanceSellData().getPayType();
                switch (payType) {
                    //分期
                    case PARTIAL:
                        if (mPresenter.getAdvanceSellData().getFrontPrice() != null)
                            return "¥" + mPresenter.getAdvanceSellData().getFrontPrice().toString();
                        else
                            return "¥0.00";
                    case FULL:
                        if (mPresenter.getAdvanceSellData().getSellPrice() != null)
                            return "¥" + mPresenter.getAdvanceSellData().getSellPrice().toString();
                        else
                            return "¥0.00";
                    default:
                        break;
                }
            } else {
                return "¥0.00";
            }
        }
        if (mPresenter.isExchangeScores()) {
            if (mPresenter.getData() != null && mPresenter.getData().getExchangeScores() != null) {
                return mPresenter.getData().getExchangeScores().toString() + "积分";
            } else {
                return "0积分";
            }
        }
        if (mPresenter.getData() != null && mPresenter.getData().getSellPrice() != null) {
            return "¥" + mPresenter.getData().getSellPrice().toString();
        } else {
            return "¥0.00";
        }
    }

    /**
     * Advance-sale goods fall into the last branch and use the product's original price.
     */
    private String getOriginalPrice() {
        if (mPresenter.isSecondKill()) {

            if (mPresenter.getGrabActivityProductDTO() != null && mPresenter.getGrabActivityProductDTO().getOriginalPrice() != null) {
                return "¥" + mPresenter.getGrabActivityProductDTO().getOriginalPrice().toString();
            } else {
                return "¥0.00";
            }
        } else if (mPresenter.isExchangeScores()) {
            if (mPresenter.getData() != null && mPresenter.getData().getSellPrice() != null) {
                return "¥" + mPresenter.getData().getSellPrice().toString();
            } else {
                return "¥0.00";
            }
        } else if (mPresenter.isSpellGroup()) {

            if (mPresenter.getSpellGroupData() != null && mPresenter.getSpellGroupData().getOriginalPrice() != null) {
                return "¥" + mPresenter.getSpellGroupData().getOriginalPrice();
            } else {
                return "¥0.00";
            }
        } else {
            if (mPresenter.getData() != null && mPresenter.getData().getOriginalPrice() != null) {
                return "¥" + mPresenter.getData().getOriginalPrice().toString();
            } else {
                return "¥0.00";
            }
        }
    }

    /**
     * 获取拼团人数
     *
     * @return 团购人数
     */
    private String getGroupNumber() {
        if (mPresenter.isSpellGroup() && mPresenter.getSpellGroupData() != null && mPresenter.getSpellGroupData().getTeamMemberCount() != null) {
            return mPresenter.getSpellGroupData().getTeamMemberCount() + "人团";
        }
        return "0人团";
    }

    /**
     * 上一次动画结束前不重复执行
     */
    private void startAnimationCar(View originalView, View destinationView, ViewGroup animationLayout) {
        if (isAddToCarAnimationFinish) {
            isAddToCarAnimationFinish = false;
            AddToCarAnimation addToCarAnimation = new AddToCarAnimation();
            AddToCarAnimation.AnimationListener listener = new AddToCarAnimation.AnimationListener() {
                @Override
                public void animationEnd() {
                    isAddToCarAnimationFinish = true;
                }
            };
            addToCarAnimation.startAnimation(getActivity(), originalView, destinationView, 0, animationLayout, listener);
        }
    }
    private void initReadPointView() {

    }
}
