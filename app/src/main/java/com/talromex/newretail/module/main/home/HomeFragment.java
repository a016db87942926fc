/*
 * Runs the home screen: a header with a banner carousel, a function-module grid, an activity image
 * list and hot-keyword labels sits above a pull-to-refresh list of recommended products. The
 * presenter pushes data through the HomeContract.View callbacks, which swap adapters, notify them
 * or toggle visibility. User actions (add to cart, banner taps, search, store choice) go back to
 * the presenter or to IntentStart navigation. Main-thread EventBus handlers turn address, store,
 * login, sign and package events into presenter calls. A fly-to-cart animation gates every add
 * through isAddToCarAnimationFinish, and lifecycle order is initalizeData, then initalizeViews,
 * then onDestroy for teardown.
 */
package com.talromex.newretail.module.main.home;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.ifs.spaceitemdecoration.decoration.DividerItemDecoration;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.animation.AddToCarAnimation;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.annotation.SingleClick;
import com.talromex.newretail.model.Advertisement;
import com.talromex.newretail.model.Event.EventAddPackageSuccess;
import com.talromex.newretail.model.Event.EventCloseNewPersonDialog;
import com.talromex.newretail.model.Event.EventHomePoiItem;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.Event.EventQueryVersionSuccess;
import com.talromex.newretail.model.Event.EventSign;
import com.talromex.newretail.model.Event.EventSoldOut;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.api.response.QueryNewMbrPopUpResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.ActivityImagesDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.SearchKeywordDTO;
import com.talromex.newretail.model.swagger.StoreProductDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.main.home.adapter.ActivityImageAdapter;
import com.talromex.newretail.module.main.home.adapter.ActivityProductAdapter;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;
import com.talromex.newretail.module.main.home.adapter.ModuleTypeAdapter;
import com.talromex.newretail.module.system.adapter.SearchProductAdapter;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PictureGoToUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.MyHorizontalScrollView;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragmentV4 implements HomeContract.View {
    View system_status_view;
    TextView store_name;
    BGABanner banner;
    private HomeBannerAdapter mHomeBannerAdapter;
    LinearLayout module_layout;
    RecyclerView mActivityImageListView;
    private HomeContract.Presenter mPresenter;
    DeliveryAddressListDTO mDeliveryAddressList;
    RelativeLayout container;
    TextView tvSearchKey;
    JdRefreshLayout mPullUpJdly;
    RecyclerView mRecommendProductsList;
    /**
     * Horizontal end point handed to AddToCarAnimation. It is read from the fragment arguments
     * only while it is still 0.
     */
    int endXLength; //购物车起点
    private ActivityImageAdapter activityImageAdapter;
    private SearchProductAdapter searchProductAdapter;
    ImageView ivQrCode;
    /**
     * False while a fly-to-cart animation runs. Every add-to-cart listener returns early then, so
     * taps are dropped, not queued.
     */
    private boolean isAddToCarAnimationFinish = true;
    /**
     * Remembers the tapped meal item so its animation can play later, when EventAddPackageSuccess
     * arrives from the modify screen.
     */
    private View packageMealAnimationView = null; //套餐的view
    /**
     * Deep-link target from the arguments. disPlayStore opens it once and then clears it.
     */
    Uri uri;
    /**
     * Splash poster passed on the activity intent. disPlayStore routes it once through
     * bannerToModule and then clears it.
     */
    BannerDTO splashBanner; //启动图跳转海报
    private String mRedPacketActId = "";
    /**
     * Created on the first valid pop response and reused for later ones, which only get new data.
     */
    private HomeImagePopupWindow mPopupWindows;

    /**
     * The header views from here on are looked up in initHeadView, not by the view binder.
     */
    LinearLayout layout_search;
    MyHorizontalScrollView horizontal_view;
    LinearLayout label_layout;
    TextView home_top_search_text;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The presenter instance is not kept here. mPresenter is assigned only in setPresenter, so
        // it must be set before initalizeViews uses it.
        new HomePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // Paired with the unregister in onDestroy. Without it, none of the onEventMainThread
        // handlers receive events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            uri = getArguments().getParcelable("Uri");
            // A non-zero value already set is kept; only the initial 0 is replaced from the
            // arguments.
            if (endXLength == 0) {
                endXLength = getArguments().getInt(MainActivity.SHOPPINGCARLENGTH);
            }
        }
        if (getActivity().getIntent() != null) {
            splashBanner = (BannerDTO) getActivity().getIntent().getSerializableExtra("SplashBanner");
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        initStatusBar();
        ivQrCode.setVisibility(View.VISIBLE);
        // Falls back to the default search string when no hot key is set. go2Click later treats
        // that exact string as "no keyword".
        tvSearchKey.setText(TextUtils.isEmpty(Constant.HOME_HOT_SEARCH_KEY)?getString(R.string.search):Constant.HOME_HOT_SEARCH_KEY);
        // Must exist before initHeadView, because initAdsense attaches this adapter to the banner.
        mHomeBannerAdapter = new HomeBannerAdapter();

        // The header has to be built before the presenter starts loading, so its views exist when
        // the display callbacks arrive.
        View view = initHeadView();
        mPresenter.prepareInitData();
        //查询首页标签
        mPresenter.queryHomeFunction();
        searchProductAdapter = new SearchProductAdapter(
                getActivity(), new ArrayList<>(), new SearchProductAdapter.AddToShoppingCarListener() {
            @Override
            public void add(View view, final StoreProductDTO storeProductDTO) {
                // Ignores the tap while a previous add animation is still running.
                if (!isAddToCarAnimationFinish) {
                    return;
                }
                // A product without a sell price is not added; the user sees the
                // incomplete-product error instead.
                if (storeProductDTO.getSellPrice() != null) {
                    // SINGLE items animate and are added at once. MEALS only store the view and
                    // open the package modify screen, and the animation runs later from
                    // EventAddPackageSuccess. Any other style does nothing.
                    if (storeProductDTO.getStyle() == StoreProductDTO.StyleEnum.SINGLE) {
                        startAnimationCar(view, null, container);
                        mPresenter.addProductToCar(storeProductDTO, null);
                    } else if (storeProductDTO.getStyle() == StoreProductDTO.StyleEnum.MEALS) {
                        packageMealAnimationView = view;
                        //加入一个套餐，先进入一个设置页面
                        IntentStart.IntentStart().startPackageModifyActivity(getActivity(), storeProductDTO.getId());
                    }
                } else {
                    showErrorMessage(null, R.string.product_incomplete);
                }
            }
        });
        // The whole banner, module and activity area is the list header, so it scrolls together
        // with the products.
        searchProductAdapter.addHeaderView(view);

        View technicalSupportView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_technical_support_view, null);
        // The footer is inflated without a parent, and the adapter gives it its place after the
        // last product.
        searchProductAdapter.addFooterView(technicalSupportView);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        mRecommendProductsList.setLayoutManager(linearLayoutManager);
        mRecommendProductsList.setAdapter(searchProductAdapter);

        mRecommendProductsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only while the list is within 10 px of the top. An
                // offset of 6 enables it and 120 disables it, so pulling down mid-list scrolls
                // instead of refreshing.
                if (recyclerView.computeVerticalScrollOffset() <= 10) {
                    mPullUpJdly.setEnabled(true);
                } else {
                    mPullUpJdly.setEnabled(false);
                }
            }
        });

        // Horizontal drags, such as swiping the banner or the keyword labels, do not start a
        // refresh.
        mPullUpJdly.disableWhenHorizontalMove(true);
        mPullUpJdly.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner is stopped again in showHotProduct, which calls refreshComplete.
                mPresenter.refresh();
            }
        });

        searchProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list. Product id and business are passed to
                // the detail screen.
                IntentStart.IntentStart().startGoodDetailActivity(getActivity(), searchProductAdapter.getData().get(position).getId(),searchProductAdapter.getData().get(position).getBusiness());
            }
        });
        //广告弹框
        advertisement();
    }

    /**
     * Sizes the placeholder view to the status bar height. On Lollipop and later it is shown, and
     * below M it is also tinted half transparent. On older versions it is INVISIBLE, which still
     * keeps its height in the layout.
     */
    private void initStatusBar() {
        int mStatusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mStatusBarHeight);
        system_status_view.setLayoutParams(lp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.setVisibility(View.VISIBLE);
            // Each VdsAgent call mirrors the visibility change to that SDK; the real change is the
            // line before.
            VdsAgent.onSetViewVisibility(system_status_view, View.VISIBLE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // findViewById on a view whose own id matches returns that view, so this colours
                // system_status_view itself.
                system_status_view.findViewById(R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.half_transparent));
            }
        } else {
            system_status_view.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(system_status_view, View.INVISIBLE);
        }
    }

    /**
     * Inflates the list header without a parent, looks up its views and then wires the banner and
     * activity list. initAdsense needs banner and mActivityImageListView assigned first.
     */
    private View initHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_head, null);
        layout_search =  view.findViewById(R.id.layout_search);
        horizontal_view =  view.findViewById(R.id.horizontal_view);
        home_top_search_text = view.findViewById(R.id.home_top_search_text);
        label_layout =  view.findViewById(R.id.label_layout);
        banner = (BGABanner) view.findViewById(R.id.banner);
        module_layout = (LinearLayout) view.findViewById(R.id.module_layout);
        moduleRecyclerView = view.findViewById(R.id.home_page_module_recyclerView);
        mActivityImageListView = view.findViewById(R.id.activity_image_list_view);
        initAdsense();
        return view;
    }

    private void initAdsense() {
        try {
            banner.setAdapter(mHomeBannerAdapter);
            // Only BannerDTO models are routed; any other model type or a null model is ignored.
            banner.setDelegate((banner, itemView, model, position) -> {
                if (null != model) {
                    if(model instanceof BannerDTO){
                        bannerToModule((BannerDTO)model);
                    }
                }
            });
            Drawable mDivider = ContextCompat.getDrawable(getActivity(), R.drawable.home_page_activity_list_deliver);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(1, mDivider);
            mActivityImageListView.addItemDecoration(mDividerItemDecoration);
            // The adapter wraps the presenter's adsense data list. disPlayAdsense only calls
            // notifyDataSetChanged on it.
            activityImageAdapter = new ActivityImageAdapter(getActivity(), mPresenter.getAdsenseData());
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
            mActivityImageListView.setLayoutManager(linearLayoutManager);
            mActivityImageListView.setAdapter(activityImageAdapter);

            activityImageAdapter.setAddToShoppingCarListener(new ActivityProductAdapter.AddToShoppingCarListener() {
                @Override
                public void add(View view, final StoreProductDTO storeProductDTO) {
                    if (!isAddToCarAnimationFinish) {
                        return;
                    }
                    // Activity products use the same gate and price check as the product list, but
                    // they are always added as single items.
                    if (storeProductDTO.getSellPrice() != null) {
                        startAnimationCar(view, null, container);
                        mPresenter.addProductToCar(storeProductDTO, null);
                    } else {
                        showErrorMessage(null, R.string.product_incomplete);
                    }
                }
            });

            // Grab products need a price and a logged-in user. Without a user the login screen
            // opens; otherwise the presenter checks qualification, and checkQualificationView is
            // the callback that animates and adds.
            activityImageAdapter.setAddGrabToShoppingCarListener((view, grabActivityProductDTO) -> {
                if (!isAddToCarAnimationFinish) {
                    return;
                }
                if (grabActivityProductDTO.getPrice() != null) {
                    //检查资格
                    if (mPresenter.getUser() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                    } else {
                        mPresenter.checkQualification(view, grabActivityProductDTO);
                    }
                } else {
                    showErrorMessage(null, R.string.product_incomplete);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This listener is attached outside the try block.
        activityImageAdapter.setImageViewOnClickListener(new ActivityImageAdapter.ImageViewOnClickListener() {
            @Override
            public void imageViewOnClick(ActivityImagesDTO value) {
                if (value != null && value.getLinkType() != null) {
                    //根据业务分支
                    String link = null;
                    boolean isShowModule = false;
                    // Builds the link per type: COUPONACTIVITYDETAILS uses the coupon activity id,
                    // PRODUCT the product id, TEAMPRODUCT the team activity id and URL the link
                    // url. Other types keep a null link.
                    switch (value.getLinkType()) {
                        case ACTIVITYAREA:
                            break;
                        case ACTIVITYDETAILS:
                            break;
                        case AREAPRODUCT:
                            break;
                        case COUPON:
                            break;
                        case COUPONACTIVITYDETAILS:
                            link = value.getCouponActivityId();
                            break;
                        case COUPONAREA:
                            break;
                        case COUPONDETAILS:
                            break;
                        case GRADPRODUCT:
                            // Both ids must be valid, and they are joined with a comma. For
                            // example "g1" and "p9" become "g1,p9". If either is invalid the link
                            // stays null.
                            if (TextUtil.isValid(value.getGrabActivityId()) && TextUtil.isValid(value.getProductId())) {
                                link = value.getGrabActivityId() + "," + value.getProductId();
                            }
                            break;
                        case MBRCHARGE:
                            break;
                        case MSGDETAILS:
                            break;
                        case MSGIUST:
                            break;
                        case ORDERDETAILS:
                            break;
                        case PRODUCT:
                            link = value.getProductId();
                            break;
                        case PRODUCTKIND:
                            break;
                        case ROTATIONSIDE:
                            break;
                        case TEAMPRODUCT:
                            link = value.getTeamActivityId();
                            break;
                        case URL:
                            link = value.getLinkUrl();
                            break;
                        case SCAN:
                            break;
                        case APP:
                            isShowModule = true;
                            break;
                        default:
                            break;
                    }
                    // APP links open an in-app module chosen by appReturnType, and every other
                    // type goes through goTo with the link built above.
                    if (isShowModule) {
                        PictureGoToUtils.getInstance().goToAppModule(getActivity(), value.getAppReturnType());
                    } else {
                        PictureGoToUtils.getInstance().goTo(getActivity(), value.getLinkType(), link, value.getBusiness());
                    }
                }
            }
        });
    }

    /**
     * 广告弹框
     */
    private void advertisement() {
        // With no login info a NEW advertisement is built locally. A logged-in user gets the
        // server pop, answered in getPopSuccess.
        if (mPresenter.getLoginInfo() == null) {
            Advertisement advertisement = new Advertisement(Advertisement.AdvertisementType.NEW, Constant.PictureGoToType.NEW,null,null);
            showAdvertisementDialog(advertisement);
        } else {
            //弹广告
            mPresenter.getPop(6);
        }
    }

    @Override
    public void disPlayBanner(List<BannerDTO> bannerList) {
        // An empty list hides the carousel; a non-empty one shows it and replaces its data, with
        // null tips.
        if (bannerList.size() == 0) {
            banner.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(banner, View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(banner, View.VISIBLE);
            banner.setData(bannerList, null);
        }
    }

    /**
     * Routes a banner tap the same way as the activity image listener. The differences are that
     * COUPONACTIVITYDETAILS gets no link here and URL reads getLink.
     */
    private void bannerToModule(BannerDTO model) {
        // A null banner or one without a link type does nothing.
        if (model != null && model.getLinkType() != null) {
            String link = null;
            boolean isShowModule = false;
            switch (model.getLinkType()) {
                case ACTIVITYAREA:
                    break;
                case ACTIVITYDETAILS:
                    break;
                case AREAPRODUCT:
                    break;
                case COUPON:
                    break;
                case COUPONACTIVITYDETAILS:
                    break;
                case COUPONAREA:
                    break;
                case COUPONDETAILS:
                    break;
                case GRADPRODUCT:
                    if (TextUtil.isValid(model.getGrabActivityId()) && TextUtil.isValid(model.getProductId())) {
                        link = model.getGrabActivityId() + "," + model.getProductId();
                    }
                    break;
                case MBRCHARGE:
                    break;
                case MSGDETAILS:
                    break;
                case MSGIUST:
                    break;
                case ORDERDETAILS:
                    break;
                case PRODUCT:
                    link = model.getProductId();
                    break;
                case PRODUCTKIND:
                    break;
                case ROTATIONSIDE:
                    break;
                case TEAMPRODUCT:
                    link = model.getTeamActivityId();
                    break;
                case URL:
                    link = model.getLink();
                    break;
                case SCAN:
                    break;
                case APP:
                    isShowModule = true;
                    break;
                default:
                    break;
            }
            if (isShowModule) {
                PictureGoToUtils.getInstance().goToAppModule(getActivity(), model.getAppReturnType());
            } else {
                PictureGoToUtils.getInstance().goTo(getActivity(), model.getLinkType(), link, model.getBusiness());
            }
        }
    }

    @Override
    public void disPlayStore(StoreDTO storeDTO) {
        // A null store name shows as empty text, not "null".
        store_name.setText(storeDTO.getName() == null ? "" : storeDTO.getName());
        if (uri != null) {
            IntentStart.IntentStart().startActivityByModuleType(getActivity(), uri);
            // Cleared after use so later store displays, such as after a refresh, do not open the
            // deep link again.
            uri = null;
        }
        if (splashBanner != null) {
            // The splash poster is routed only once a store is shown, then cleared for the same
            // reason as uri.
            bannerToModule(splashBanner);
            splashBanner = null;
        }
    }

    @Override
    public void disPlayAdsense() {
        // Only redraws; the data lives in the list passed to ActivityImageAdapter in initAdsense.
        activityImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        // Rebroadcasts the location on EventBus for other subscribers; this fragment does not use
        // it itself.
        EventBus.getDefault().post(aMapLocation);
    }

    @SingleClick
    void go2Click(View view){
        switch (view.getId()){
            case R.id.store_name:
                //去门店列表
                IntentStart.IntentStart().startStoreListActivity(getActivity(), true);
                break;
            case R.id.iv_qr_code:
                //去会员充值
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startMemberActivity(getActivity());
                }
                break;
            case R.id.ll_search:
                //开始搜索
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    // The current hint is passed as the keyword unless it is empty or equals the
                    // default search string. A hint of "milk" gives "milk", and the default string
                    // gives null.
                    String content = (!TextUtils.isEmpty(tvSearchKey.getText())&&!getString(R.string.search).equals(tvSearchKey.getText()))?tvSearchKey.getText().toString():null;
                    IntentStart.IntentStart().startSearchActivity(getActivity(),content,"home",false);
                }
                break;
        }
    }


    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg, int stringId) {
        // Toasts are shown only while the fragment is attached, because getString needs a context.
        // A non-null msg takes precedence over stringId.
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else {
                if (getString(stringId) != null) {
                    ToastShowUtils.getInstance().showToastMsg(getString(stringId));
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String msg, int stringId) {
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else {
                if (getString(stringId) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(stringId));
                }
            }
        }
    }

    /**
     * Assigned in initHeadView from the header layout.
     */
    RecyclerView moduleRecyclerView;

    @Override
    public void shoModule(List<HomeFunctionImageDTO> functionImageDTOS) {
        ModuleTypeAdapter moduleTypeAdapter;
        // Null and empty lists both hide the module area. Only a non-empty list builds a new
        // adapter, which replaces any previous one.
        if (functionImageDTOS == null) {
            module_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(module_layout, View.GONE);
            return;
        }
        if (functionImageDTOS.size() == 0) {
            module_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(module_layout, View.GONE);
        } else {
            module_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(module_layout, View.VISIBLE);
            moduleTypeAdapter = new ModuleTypeAdapter(getActivity(), functionImageDTOS);
            // Uses at most five columns: 3 items give 3 columns, and 8 items give 5 columns over
            // two rows (5 + 3).
            int count = functionImageDTOS.size() < 5 ? functionImageDTOS.size() : 5;
            //自定义GridLayoutManager的实现类
            MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), count);
            moduleRecyclerView.setLayoutManager(myGridLayoutManager);
            moduleRecyclerView.setAdapter(moduleTypeAdapter);
        }
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showHotProduct() {
        // Ends the pull-to-refresh spinner started in onRefreshBegin, then redraws the product
        // list.
        if (mPullUpJdly != null) {
            mPullUpJdly.refreshComplete();
        }
        searchProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSign(boolean isSign, String totalDay, String score) {

        // The dialog is skipped when the fragment is detached or the activity is finishing, since
        // it needs a live activity.
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        // totalDay is inserted into the sign-total template.
        String totalStr = String.format(getString(R.string.you_had_sign_total), totalDay);
        MyDialogUtils.showSignDialog(getActivity(), totalStr, score, isSign);
    }

    @Override
    public void showSearchKeyWord(List<SearchKeywordDTO> list) {
        // With no keywords the default hint is shown, the label row is hidden and the search bar
        // opens search without a keyword.
        if (null==list || list.size()==0){
            home_top_search_text.setText(getString(R.string.input_search_content));
            horizontal_view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(horizontal_view, View.GONE);
            layout_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPresenter.getLoginInfo() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                    } else {
                        IntentStart.IntentStart().startSearchActivity(getActivity(),null,"home",false);
                    }
                }
            });
            return;
        }

        // The first entry becomes the hint and is passed as the search keyword when the bar is
        // tapped.
        final SearchKeywordDTO dto = list.get(0);
        //第一个永远是默认展示的
        if (TextUtil.isValid(dto.getKeyword())){
            home_top_search_text.setText(String.format(getString(R.string.try_search),dto.getKeyword()));
        }else{
            home_top_search_text.setText(getString(R.string.input_search_content));
        }
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startSearchActivity(getActivity(),dto.getKeyword(),"home",false);
                }
            }
        });
        //其余的作为标签展示
        list.remove(0);
        if (list.size() > 0) {
            horizontal_view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(horizontal_view, View.VISIBLE);
            // Clears old labels so repeated calls do not stack them.
            label_layout.removeAllViews();
            // dp values are converted to pixels: a 15 dp spacer after each label, 10 dp horizontal
            // padding and 5 dp vertical padding.
            int end = DensityUtil.dpToPx(getActivity(), 15);
            int space = DensityUtil.dpToPx(getActivity(), 10);
            int spaceV = DensityUtil.dpToPx(getActivity(), 5);

            for (final SearchKeywordDTO keywordDTO : list) {
                // Invalid keywords get neither a label nor a spacer.
                if (TextUtil.isValid(keywordDTO.getKeyword())) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(keywordDTO.getKeyword());
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.store_name_color));
                    textView.setBackgroundResource(R.drawable.push_good_bg);
                    textView.setTextSize(14);
                    textView.setPadding(space, spaceV, space, spaceV);
                    label_layout.addView(textView);
                    View spaceView = new View(getActivity());
                    LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    spaceParams.width = end;
                    spaceView.setLayoutParams(spaceParams);
                    label_layout.addView(spaceView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mPresenter.getLoginInfo() == null) {
                                IntentStart.IntentStart().startLoginActivity();
                            } else {
                                // Label taps pass true as the last search argument, while the hint
                                // bar passes false.
                                IntentStart.IntentStart().startSearchActivity(getActivity(),keywordDTO.getKeyword(),"home",true);
                            }
                        }
                    });
                }
            }
        }else{
            horizontal_view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(horizontal_view, View.GONE);
        }
    }

    @Override
    public void showNearbyStoresDialog(List<StoreDTO> storeDTOS) {
        MyDialogUtils.showNearbyStoresDialog(getActivity(), storeDTOS);
    }

    @Override
    public void checkQualificationView(View view, GrabActivityProductDTO grabActivityProductDTO) { //准备开启动画
        startAnimationCar(view, null, container);
        mPresenter.addProductToCar(null, grabActivityProductDTO);
    }

    @Override
    public void updateGrabView(long newTime, int position, boolean isOver) {
        // When the countdown ends the whole list is redrawn; otherwise only the time at position
        // is updated.
        if (isOver) { //结束之后刷新状态
            activityImageAdapter.notifyDataSetChanged();
        } else {
            activityImageAdapter.updateTime(newTime, position, isOver);
        }
    }


    @Override
    public void updateTeamBuyingView(int position) {
        activityImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPopSuccess(GetPopResponse response) {
        if(isAdded()){
            // A pop counts only with a URL image. Its id is reported, and the popup is created or
            // refilled and shown. Otherwise the promotion adsense banners are requested.
            if(response!=null && RegexUtils.isURL(response.getPopupImg())){
                mPresenter.popCallback(response.getId());
                if(mPopupWindows==null){
                    mPopupWindows = new HomeImagePopupWindow(getActivity(),response);
                }else{
                    mPopupWindows.setData(response);
                }
                new XPopup.Builder(getActivity()).asCustom(mPopupWindows).show();
            }else{
                mPresenter.getBannerList(BannerType.PROMOTIONADSENSE);
            }
        }
    }

    @Override
    public void popCallbackSuccess() {

    }

    @Override
    public void queryNewMbrPopupSuccess(QueryNewMbrPopUpResponse queryNewMbrPopUpResponse) {

    }

    @Override
    public void onResume() {
        // Keeps the nested activity list from taking focus each time the fragment resumes.
        mActivityImageListView.setFocusable(false);
        super.onResume();
    }


    public void onEventMainThread(DeliveryAddressListDTO deliveryAddressListDTO) {
        // Stored even when the coordinates fail to parse.
        mDeliveryAddressList = deliveryAddressListDTO;
        if (mDeliveryAddressList != null) {
            try {
                // Non-numeric or missing coordinates throw, and the exception is swallowed, so the
                // presenter keeps its previous position.
                double lat = Double.parseDouble(deliveryAddressListDTO.getLatitude());
                double lng = Double.parseDouble(deliveryAddressListDTO.getLongitude());
                mPresenter.setLatLng(new LatLng(lat, lng));
            } catch (Exception e) {
            }
        }
    }

    public void onEventMainThread(EventHomePoiItem event) {
        if (event != null && event.getPoiItem() != null) {
            // A picked POI clears the stored address so its own coordinates are the ones sent.
            mDeliveryAddressList = null;
            mPresenter.setLatLng(new LatLng(event.getPoiItem().getLatLonPoint().getLatitude(), event.getPoiItem().getLatLonPoint().getLongitude()));
        }
    }

    public void onEventMainThread(SelectStoreChange selectStoreChange) {
        // Only a real store change triggers a refresh.
        if (selectStoreChange != null && selectStoreChange.isChange()) {
            mPresenter.refresh();
        }
    }

    public void onEventMainThread(EventSign eventSign) {
        if (eventSign != null && eventSign.isSign()) {
            mPresenter.sign();
        }
    }

    public void onEventMainThread(EventLogin event) {
        if (event == null) {
            return;
        }
        // After a login the advertisement flow runs again, now taking the logged-in branch.
        advertisement();
    }

    public void onEventMainThread(EventCloseNewPersonDialog event) {
        if (event == null) {
            return;
        }
        // The advertisement dialog closes only when the event asks for it, but an open image popup
        // is always dismissed.
        if(event.isCloseDaialog()){
            MyDialogUtils.closeAdvertisementDialog();
        }
        if(mPopupWindows!=null){
            mPopupWindows.dismiss();
        }
    }

    public void onEventMainThread(EventQueryVersionSuccess event) {
        // A version result closes the advertisement dialog, the coupon dialog and any image popup.
        MyDialogUtils.closeAdvertisementDialog();
        MyDialogUtils.closeReceiveCouponDialog();
        if(mPopupWindows!=null){
            mPopupWindows.dismiss();
        }
    }

    public void onEventMainThread(EventSoldOut event) {
    }

    public void onEventMainThread(EventAddPackageSuccess eventAddPackageSuccess) {
        if (eventAddPackageSuccess != null && eventAddPackageSuccess.isAddSuccess()) {
            // Plays the deferred meal animation. The remembered view is not cleared, so each later
            // success event animates from it again.
            if (packageMealAnimationView != null) {
                startAnimationCar(packageMealAnimationView, null, container);
            }
        }
    }

    /**
     * Clears the gate before starting; only animationEnd sets it back to true. endView is null, so
     * the end point comes from endXLength.
     */
    private void startAnimationCar(View view, View endView, ViewGroup container) {
        isAddToCarAnimationFinish = false;
        AddToCarAnimation addToCarAnimation = new AddToCarAnimation();
        addToCarAnimation.startAnimation(getActivity(), view, endView, endXLength,container, new AddToCarAnimation.AnimationListener() {
            @Override
            public void animationEnd() {
                isAddToCarAnimationFinish = true;
            }
        });
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event reaches the presenter while its timer and subscriptions
        // are being stopped.
        EventBus.getDefault().unregister(this);
        mPresenter.stopTimer();
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showAdvertisementDialog(Advertisement advertisement) {
    }

    @Override
    public void showReceiveCouponDialog(Advertisement advertisement) {
    }
}
