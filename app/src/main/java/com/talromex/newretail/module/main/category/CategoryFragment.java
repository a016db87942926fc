/*
 * Runs a delivery shopping screen: a category list, a goods list showing activity sections or
 * normal category sections under a banner header, a bottom-sheet cart, and an address and store
 * bar. Becoming visible starts a chain: a saved address and store are checked through
 * getStoreDetailById, or the default address leads to nearby stores and getAvailableStoreList.
 * Then queryAllData loads categories and the delivery fee, and fee success reloads the cart.
 * Presenter callbacks and EventBus events from other screens re-enter this chain. mActGoodsData
 * and mNormalGoodsData are swapped into one goods adapter, while mCatePosition and mTypePosition
 * keep the category list and activity strip in step with scrolling.
 */
package com.talromex.newretail.module.main.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.animation.AddToCarAnimation;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.model.DeliveryActivityBean;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.DeliveryLimitShoppingCartGoodsBean;
import com.talromex.newretail.model.DeliveryShoppingCartItemV2Bean;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventCategoryAddress;
import com.talromex.newretail.model.Event.EventLogout;
import com.talromex.newretail.model.Event.EventReceiverAddress;
import com.talromex.newretail.model.Event.GoToCategoryEvent;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.model.Event.RefreshShoppingCar;
import com.talromex.newretail.model.ShoppingCartMultipleItem;
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest;
import com.talromex.newretail.model.api.request.GetAvailableStoreRequest;
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartV2Response;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.DeliveryAddressListDTO;
import com.talromex.newretail.model.swagger.DistributionFeeDTO;
import com.talromex.newretail.model.swagger.InsertDeliveryAddressDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.main.category.adapter.CateBannerAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryActAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryLimitCateProductsAdapter;
import com.talromex.newretail.module.main.category.adapter.DeliveryShoppingCartV2Adapter;
import com.talromex.newretail.module.main.category.adapter.GoodsCategoryAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.StoreListQueryRank;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.HelperKt;
import com.talromex.newretail.utils.helper.JumpHelperKt;
import com.talromex.newretail.utils.map.LocationUtil;
import com.talromex.newretail.utils.map.MyLocationCallBackListener;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.CreateAddressPopupView;
import com.talromex.newretail.view.recyclerview.DividerItemDecoration;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.kelin.banner.view.BannerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the view side of CategoryContract: the injected presenter does the requests and calls
 * back into the public View methods here, which fill the lists and the cart footer.
 */
public class CategoryFragment extends BaseFragmentV4 implements CategoryContract.View{

    /**
     * Filled by setupFragmentComponent through the Dagger component, so setPresenter does nothing
     * with its argument.
     */
    @Inject
    CategoryPresenter mPresenter;

    /**
     * Category rows shown in rvCategory; cleared and refilled in queryCategoryDataSuccess, where
     * the first entry is checked and may be the activity category marked by
     * DEFAULT_ACTIVITY_HEADER_ID.
     */
    @Inject
    ArrayList<ProductCategoryDTO> mCategoryData;

    @Inject
    GoodsCategoryAdapter mCategoryAdapter;

    @Inject
    ArrayList<DeliveryActivityBean> mDeliveryActData;

    @Inject
    DeliveryActAdapter mDeliveryActAdapter;

    /**
     * Goods handed to the goods adapter after a category load; it holds a copy of either the
     * activity rows or the normal rows, depending on what the first category is.
     */
    @Inject
    ArrayList<DeliveryLimitCateProductBean> mGoodsData;

    @Inject
    DeliveryLimitCateProductsAdapter mGoodsAdapter;

    /**
     * Flat cart rows: one header item per cart group followed by that group's goods. Rebuilt in
     * place by queryDeliveryShoppingCartSuccess, which then only calls notifyDataSetChanged on the
     * cart adapter.
     */
    @Inject
    ArrayList<ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>> mShoppingCartItemList;

    @Inject
    DeliveryShoppingCartV2Adapter mShoppingCartAdapter;


    @Inject
    CateBannerAdapter mBannerAdapter;

    /**
     * The banner and the activity grid live in bannerHeaderView, which becomes the goods adapter's
     * header, so goods adapter positions are shifted by that header.
     */
    BannerView newBanner;
    private View bannerHeaderView;

    RecyclerView rvHeaderType;
    RelativeLayout rlHeaderTypeContent;
    RelativeLayout rlHeaderType;

    JdRefreshLayout refreshLayout;
    RelativeLayout llBanner;
    CoordinatorLayout coordinatorLayout;
    RecyclerView rvCategory;


    RecyclerView rvRealTypeTab;
    RecyclerView rvGoods;


    TextView tvSearchKey;

    LinearLayout llType;
    RecyclerView rvTopType;
    RelativeLayout rlTopType;
    RelativeLayout rlTopArrow;
    TextView tvShoppingCartCount;

    RelativeLayout rlShoppingCart;
    RecyclerView rvShoppingCart;
    FrameLayout flShoppingCartBg;
    TextView tvTotalChoose;
    /**
     * Controls the cart sheet; its peek height is set to 0, so the collapsed state hides the cart
     * entirely.
     */
    private BottomSheetBehavior<RelativeLayout> mBehavior;
    TextView tvTotalPrice;
    TextView tvGoCheck;
    RelativeLayout rlGoCreateOrder;


    LinearLayout llToggleType;
    FrameLayout flEmptyView;
    ImageView ivEmptyView;


    LinearLayout llChangeAddress;
    TextView tvToAddress;
    RelativeLayout rlGiftBox;
    LinearLayout llBottomButton;
    LinearLayout llContent;
    TextView tvDeliveryTip;
    TextView tvDeliveryFee;
    TextView tvDeliveryFeeDes;
    private View mEmptyView;
    private View mErrorView;

    TextView tvDeliveryTips;

    TextView store_name;
    RelativeLayout rlRoot;

    View system_status_view;

    /**
     * A category whose id equals this value stands for the activity goods list rather than a
     * normal category section; both the category click handler and queryCategoryDataSuccess
     * compare against it.
     */
    public static String DEFAULT_ACTIVITY_HEADER_ID = "-1";

    private CreateAddressPopupView mCreateAddressPopupView;
    /**
     * Saved address and store read in setUserVisibleHint; updateStoreInfo reads both, so it is
     * only useful after that method found them non-null.
     */
    private DeliveryAddressListDTO expressAddressDTO;
    private StoreDTO expressStoreDTO;
    private ArrayList<String> expressStoreList;
    /**
     * Code of the store currently delivering; passed to the address selection screen together with
     * addressId.
     */
    private String storeCode;
    private String addressId;
    private boolean createBtnClickable = true;

    /**
     * Supplies the layout resource that the base fragment inflates.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.fragment_category_xf;
    }

    View searchView;
    /**
     * Registers for EventBus so the onEventMainThread handlers receive events; onDestroy
     * unregisters, so the two must stay paired.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
    }

    /**
     * Wires every list, listener and sheet once the views exist; the data itself arrives later
     * through the presenter callbacks.
     */
    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        initStatusBar();
        refreshLayout.autoRefresh();
        mCreateAddressPopupView = new CreateAddressPopupView(getContext());
        // Choice 1 builds the new address from mLocaion and latLng, both set by the location
        // callback before this popup is shown; choice 2 opens the add-address screen blank.
        mCreateAddressPopupView.setOnConfirmClickListener(new CreateAddressPopupView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(CreateAddressPopupView popupView, int index) {
                switch (index) {
                    case 1:
                        InsertDeliveryAddressDTO insertDeliveryAddressDTO = new InsertDeliveryAddressDTO();
                        insertDeliveryAddressDTO.setCounty(mLocaion.getDistrict());
                        insertDeliveryAddressDTO.setCity(mLocaion.getCity());
                        insertDeliveryAddressDTO.setProvince(mLocaion.getProvince());
                        insertDeliveryAddressDTO.setDetailedAddress(mLocaion.getPoiName());
                        insertDeliveryAddressDTO.setLatitude(String.valueOf(latLng.latitude));
                        insertDeliveryAddressDTO.setLongitude(String.valueOf(latLng.longitude));
                        IntentStart.IntentStart().startAddAddressActivity(getActivity(),insertDeliveryAddressDTO);
                        break;
                    case 2:
                        IntentStart.IntentStart().startAddAddressActivity(getActivity(), null);
                        break;
                    default:
                        break;
                }
            }
        });

        // The cart sheet starts collapsed with zero peek height, and the callback keeps the dim
        // backdrop visible in every state except collapsed.
        mBehavior = BottomSheetBehavior.from(rlShoppingCart);
        mBehavior.setPeekHeight(0);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_COLLAPSED){
                    flShoppingCartBg.setVisibility(View.GONE);
                }else{
                    flShoppingCartBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Backdrop alpha grows with the slide: 255 × offset × 0.4, so offset 0.5 gives
                // (int) 51 and full expansion at offset 1 gives 102.
                flShoppingCartBg.setBackgroundColor(Color.argb((int) (255*slideOffset*0.4), 0, 0, 0));
            }

        });

        // Cart height is 80% of what remains after the bottom bar and the search bar: for example
        // a 1920 px screen, 240 px for 80 dp at density 3 and a 150 px search bar give (1920 − 240
        // − 150) × 0.8 = 1224 px.
        int searchHeight = SizeUtils.getMeasuredHeight(searchView);
        int bottomHeight = SizeUtils.dp2px(80);
        double cartHeight = (ScreenUtils.getScreenHeight() - bottomHeight - searchHeight)*0.8;
        ViewGroup.LayoutParams layoutParams = coordinatorLayout.getLayoutParams();
        layoutParams.height = (int) cartHeight;

        // banner
        bannerHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_cate_banner, (ViewGroup) rvGoods.getParent(), false);
        newBanner = (BannerView) bannerHeaderView.findViewById(R.id.new_banner);
        llBanner = (RelativeLayout) bannerHeaderView.findViewById(R.id.ll_banner);

        rvHeaderType = bannerHeaderView.findViewById(R.id.rv_header_type);
        rlHeaderTypeContent = bannerHeaderView.findViewById(R.id.rl_header_type);
        rlHeaderType = bannerHeaderView.findViewById(R.id.rl_header_arrow);
        rlHeaderType.setOnClickListener(view -> toggleActivityPopup());
        rvHeaderType.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvHeaderType.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.Companion.getHORIZONTAL_LIST(),
                SizeUtils.dp2px(10), -1));
        // The same activity adapter is set on rvHeaderType, rvTopType and rvRealTypeTab, so one
        // notifyDataSetChanged refreshes the checked activity in all three.
        rvHeaderType.setAdapter(mDeliveryActAdapter);

        // The measured header height sets the minimum height of llToggleType, plus 3 dp.
        int headerHeight = SizeUtils.getMeasuredHeight(bannerHeaderView);

        rvTopType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTopType.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.Companion.getHORIZONTAL_LIST(),
                SizeUtils.dp2px(10), -1));
        rvTopType.setAdapter(mDeliveryActAdapter);
        llToggleType.setMinimumHeight(headerHeight + SizeUtils.dp2px(3));

        rvRealTypeTab.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rvRealTypeTab.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.Companion.getBOTH_SET(),
                SizeUtils.dp2px(10), -1));
        // Tapping an activity checks only that activity, scrolls the top strip to it, remembers
        // its name for queryDeliveryProductsByActivityIdSuccess, closes the popup and jumps the
        // goods list to that activity's section header.
        mDeliveryActAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeliveryActivityBean item = (DeliveryActivityBean) adapter.getItem(position);
            mTypePosition = position;
            for (DeliveryActivityBean datum : (ArrayList<DeliveryActivityBean>) adapter.getData()) {
                datum.setChecked(datum.getId() == item.getId());
            }
            adapter.notifyDataSetChanged();
            ((LinearLayoutManager)rvTopType.getLayoutManager()).scrollToPositionWithOffset(position, 0);


            activityName = item.getActivityName();
            llType.setVisibility(View.GONE);

            // 商品列表跳转, 滚动定位
            for (int i = 0; i < mActGoodsData.size(); i++) {
                DeliveryLimitCateProductBean goods = mActGoodsData.get(i);
                if(goods.isHeader && goods.getActivityId().equals(item.getId())){
                    if( i == 0 ){
                        rvGoods.scrollToPosition( 0 );
                    }else {
                        int mIndex = (i >= mActGoodsData.size() ? mActGoodsData.size() - 1 : i) + mGoodsAdapter.getHeaderLayoutCount();
                        ((MyLinearLayoutManager)rvGoods.getLayoutManager()).scrollToPositionWithOffset(mIndex, 0);
                    }

                    // After the jump, the sticky top strip is shown only when isCover reports the
                    // in-list activity grid as not fully visible.
                    if(isCover(rlHeaderTypeContent)){
                        rlTopType.setVisibility(View.VISIBLE);
                    }else{
                        rlTopType.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        });

        rvRealTypeTab.setAdapter(mDeliveryActAdapter);

        // Only entries that are BannerDTO lead to a module; other entry types are ignored.
        newBanner.setOnPageClickListener((entry, index) -> {
            if( entry != null && entry instanceof BannerDTO ){
                BannerDTO bannerItem = (BannerDTO) entry;
                // 跳转
                JumpHelperKt.bannerToModule( getActivity(), bannerItem);
            }
        });

        // An empty hot search key falls back to the default search label; onViewClick compares
        // against that label to decide whether to pass a key.
        tvSearchKey.setText(TextUtils.isEmpty(Constant.HOME_HOT_SEARCH_KEY)?getString(R.string.search):Constant.HOME_HOT_SEARCH_KEY);
        // The empty and error views are inflated once and later swapped in by queryGoodsEmpty and
        // queryGoodsError; retry restarts the chain from the default address query.
        mEmptyView = this.getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) rvGoods.getParent(), false);
        mErrorView = this.getLayoutInflater().inflate(R.layout.layout_fail, (ViewGroup) rvGoods.getParent(), false);
        mErrorView.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.try_again).setOnClickListener((view) -> {
            mPresenter.deliveryAddressQuery();
        });

//分类
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.bindToRecyclerView(rvCategory);
        // A category tap checks that category, then, after a 1 ms post, either shows the normal
        // goods and jumps to the section with the same name, or restores the activity list and
        // re-selects its first activity.
        mCategoryAdapter.setOnItemClickListener((adapter, view, position)-> {
            llType.setVisibility(View.GONE);
            mCatePosition = position;
            ProductCategoryDTO item = (ProductCategoryDTO) adapter.getItem(position);
            for (ProductCategoryDTO datum : (ArrayList<ProductCategoryDTO>) adapter.getData()) {
                datum.setChecked(datum.getId() == item.getId());
            }
            adapter.notifyDataSetChanged();

            // The delayed body is what swaps the goods adapter's data, so reads of the goods list
            // inside it see the chosen data set.
            rvCategory.postDelayed(() -> {
                if( !DEFAULT_ACTIVITY_HEADER_ID.equals(item.getId()) ){
                    mGoodsAdapter.setNewData(mNormalGoodsData);
                    for ( int i =0; i < mNormalGoodsData.size(); i++ ){
                        DeliveryLimitCateProductBean goods = mNormalGoodsData.get(i);
                        // Sections are matched by header text equal to the category name, not by
                        // id. The offset pulls the row up by the banner header's height less 10
                        // px: a 600 px header gives −590.
                        if(goods.isHeader && goods.header.equals(item.getName())){

                            if( i == 0 ){
                                rvGoods.scrollToPosition( 0 );
                            }else {
                                ((MyLinearLayoutManager)rvGoods.getLayoutManager()).scrollToPositionWithOffset(
                                        i >= mNormalGoodsData.size() ? mNormalGoodsData.size() - 1 : i,
                                        -bannerHeaderView.getMeasuredHeight()+10);
                            }
                            break;
                        }
                    }
                }else {  // 重置活动选中项
                    // The activity branch reads activityTypeData.get(0), so it needs
                    // queryDeliveryLimitActivitiesSuccess to have delivered at least one activity
                    // first; mTypePosition resets to 0 to match.
                    mGoodsAdapter.setNewData(mActGoodsData);
                    rvGoods.scrollToPosition(0);
                    mTypePosition =0;
                    DeliveryActivityBean currentCheckedAct = activityTypeData.get(0);
                    for (DeliveryActivityBean datum : activityTypeData) {
                        datum.setChecked(datum.getId().equals(currentCheckedAct.getId()));
                    }
                    mDeliveryActAdapter.notifyDataSetChanged();
                }
            },1);

        });


// 商品
        MyLinearLayoutManager gridLayoutManager = new MyLinearLayoutManager(getActivity());
        rvGoods.setLayoutManager(gridLayoutManager);
        rvGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.bindToRecyclerView(rvGoods);
        // Adds one unit of the tapped product with the checked flag set, sending product id,
        // activity id and the row's own id. Taps are ignored while the fly-to-cart animation of
        // the previous add is running.
        mGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeliveryLimitCateProductBean goodsBean = (DeliveryLimitCateProductBean) adapter.getItem(position);
            if(isAddToCarAnimationFinish){
                if(goodsBean!=null){
                    AddGoodsToDeliveryShoppingCartRequest.Product product = new AddGoodsToDeliveryShoppingCartRequest.Product(
                            1,goodsBean.getProductId(),goodsBean.getDistributionActivityId(),true,goodsBean.getId());
                    mPresenter.addGoodsToShoppingCart(product,view);
                }else{
                    showErrorMessage(null, R.string.product_incomplete);
                }
            }
        });

        // Header rows are section titles, so only product rows open the detail screen.
        mGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeliveryLimitCateProductBean goodsBean = (DeliveryLimitCateProductBean) adapter.getItem(position);
            if( !goodsBean.isHeader ){
                IntentStart.IntentStart().startGoodDetailActivity(getActivity(), goodsBean, goodsBean.getProductId(), Business.EXPRESS);
            }
        });

        // Keeps three things in step with the goods scroll: whether pull-to-refresh may start, the
        // sticky activity strip, and the checked entry in the activity and category lists.
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is allowed only near the top: within 10 px while the banner
                // shows, or within 400 px when it is gone. Scrolled 50 px with the banner shown
                // disables it.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int yChangeV =  llBanner.getVisibility() == View.GONE ? 400 : 10;
                refreshLayout.setEnabled( scrollY <= yChangeV );

                MyLinearLayoutManager manager = (MyLinearLayoutManager) rvGoods.getLayoutManager();
                // This block runs only while the first category is selected and activities exist,
                // which is when the goods adapter holds mActGoodsData.
                if(mCatePosition == 0 && isHaveCateActHeader){
                    int first = manager.findFirstCompletelyVisibleItemPosition();
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    LogUtils.d("firstCompletelyVisibleItemPosition -> " + first);
                    if( first >= 2){  // 因为有两个顶部布局，所以获取第一条完全可见数据时，，，已经被顶上去啦
                        rlTopType.setVisibility( View.VISIBLE );
                    }else {
                        if(isCover(rlHeaderTypeContent)){
                            rlTopType.setVisibility(View.VISIBLE);
                        }else{
                            rlTopType.setVisibility(View.GONE);
                        }
                    }

                    // Subtracting 1 turns adapter positions into mActGoodsData indexes by skipping
                    // the banner header; the bounds check drops the header itself, which maps to
                    // −1.
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition() - 1;
                    int lastPosition = manager.findLastVisibleItemPosition() - 1;

                    // Scrolling up follows the first visible row, scrolling down the last one;
                    // reaching a section header checks its activity. A header at list index 2 sets
                    // mTypePosition to 3, and the strip scrolls to 3 − 1 = 2.
                    if( dy < 0 ){
                       //向上滚动
                        if( firstVisibleItemPosition < mActGoodsData.size() && firstVisibleItemPosition >= 0 ){
                            DeliveryLimitCateProductBean goodsBeanItem = mActGoodsData.get(firstVisibleItemPosition);

                            if( goodsBeanItem.isHeader ){
                                for (DeliveryActivityBean datum : activityTypeData) {
                                    datum.setChecked(datum.getId().equals(goodsBeanItem.getActivityId()));
                                    if( datum.getId().equals(goodsBeanItem.getActivityId()) ){
                                        mTypePosition = mDeliveryActAdapter.getData().indexOf(datum)+1;
                                    }
                                }
                                mDeliveryActAdapter.notifyDataSetChanged();
                                rvTopType.scrollToPosition( mTypePosition - 1 );
                            }
                        }
                    }else {
                        //向下滚动
                        if( lastPosition < mActGoodsData.size() && lastPosition >= 0 ){
                            DeliveryLimitCateProductBean goodsBeanItem = mActGoodsData.get(lastPosition);

                            if( goodsBeanItem.isHeader ){
                                for (DeliveryActivityBean datum : activityTypeData) {
                                    datum.setChecked(datum.getId().equals(goodsBeanItem.getActivityId()));
                                    if( datum.getId().equals(goodsBeanItem.getActivityId()) ){
                                        mTypePosition = mDeliveryActAdapter.getData().indexOf(datum)+1;
                                    }
                                    mDeliveryActAdapter.notifyDataSetChanged();
                                    rvTopType.scrollToPosition( mTypePosition - 1 );
                                }
                            }
                        }
                    }
                }else rlTopType.setVisibility(View.GONE);


                // Same header mapping for the normal goods. numStart is 0 when the activity
                // category exists and −1 otherwise, and while mCatePosition differs from it the
                // header row under the top selects the category of the same name.
                int firstCompletelyVisibleItemPositionIndex =  manager.findFirstVisibleItemPosition() - 1;
                manager.findLastVisibleItemPosition();
                int numStart = isHaveCateActHeader?0:-1;

                if( mCatePosition != numStart && firstCompletelyVisibleItemPositionIndex < mNormalGoodsData.size() && firstCompletelyVisibleItemPositionIndex >= 0 ){
                    DeliveryLimitCateProductBean goodsBeanItem = mNormalGoodsData.get(firstCompletelyVisibleItemPositionIndex);

                    if( goodsBeanItem.isHeader ){
                        for (ProductCategoryDTO datum : mCategoryData) {
                            datum.setChecked(datum.getName().equals(goodsBeanItem.header));
                            if( datum.getName().equals(goodsBeanItem.header) ){
                                // The category position adds numStart + 1: with the activity
                                // category present, a match at list index 3 gives 4; without it, 3
                                // stays 3. rvCategory is then scrolled to that value.
                                mCatePosition = mCategoryAdapter.getData().indexOf(datum) + (numStart+1);
                            }
                        }
                        mCategoryAdapter.notifyDataSetChanged();
                        rvCategory.scrollToPosition( mCatePosition );
                    }
                }
            }
        });




// 购物车
        rvShoppingCart.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Toggling a cart checkbox resends the row with its current count and the new checked
        // flag; nothing is sent until an express store has been chosen.
        mShoppingCartAdapter.setOnShoppingCartAdapterListener(new DeliveryShoppingCartV2Adapter.OnShoppingCartAdapterListener() {
            @Override
            public void onCheckboxChange(CompoundButton buttonView, DeliveryLimitShoppingCartGoodsBean goodsBean, boolean isChecked) {
                if (StoreDTOUtils.getInstance().getStoreDTO() == null){
                    return ;
                }
                AddGoodsToDeliveryShoppingCartRequest.Product product = new AddGoodsToDeliveryShoppingCartRequest.Product(
                        goodsBean.getProductNum(),goodsBean.getProductId(),goodsBean.getDistributionActivityId(),isChecked,goodsBean.getShopProductId());
                mPresenter.updateGoodsToShoppingCart(product);
            }

            @Override
            public void onItemCountChange(int productOriginNum, int productCurrentNum, DeliveryLimitShoppingCartGoodsBean goods) {
            }
        });

        // Each tap builds a product bean from the cart row so the detail screen can open with it.
        // Minus and plus resend the row with its count changed by one: a count of 3 sends 2 or 4.
        mShoppingCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryLimitShoppingCartGoodsBean goods = ((ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean>) adapter.getItem(position)).t;

                DeliveryLimitCateProductBean goodsBean = new DeliveryLimitCateProductBean(null);
                goodsBean.setDescription("");
                goodsBean.setDistributionActivityId(goods.getDistributionActivityId());
                goodsBean.setId(goods.getShopProductId());
                goodsBean.setProductId(goods.getProductId());
                goodsBean.setEndTime(goods.getEndTime());
                goodsBean.setStartTime(goods.getStartTime());
                goodsBean.setProductName(goods.getName());
                goodsBean.setOriginalPrice( goods.getOriginalPrice() );
                goodsBean.setDistributionPrice(goods.getDistributionPrice());
                goodsBean.setDistributionPrice(goods.getDistributionPrice());

                AddGoodsToDeliveryShoppingCartRequest.Product product = new AddGoodsToDeliveryShoppingCartRequest.Product(
                        goods.getProductNum(), goods.getProductId(), goods.getDistributionActivityId(),
                        goods.getSelected(), goods.getShopProductId());

                switch (view.getId()) {
                    case R.id.iv_minus:
                        product.setCount(goods.getProductNum() - 1);
                        mPresenter.updateGoodsToShoppingCart(product);
                        break;
                    case R.id.iv_add:
                        product.setCount(goods.getProductNum() + 1);
                        mPresenter.updateGoodsToShoppingCart(product);
                        break;
                    default:
                        IntentStart.IntentStart().startGoodDetailActivity(getActivity(), goodsBean, goods.getProductId(), Business.EXPRESS);
                        break;
                }
            }
        });
        rvShoppingCart.setAdapter(mShoppingCartAdapter);
        // Cart empty view, with its image replaced by the empty-cart picture.
        mShoppingCartAdapter.setEmptyView(R.layout.empty_view, rvShoppingCart );//初始化空布局
        ((ImageView)mShoppingCartAdapter.getEmptyView().findViewById(R.id.order_bill_no_data)).setBackgroundResource(R.mipmap.shopping_car_no_data);

        // Pulling the list to refresh resets the selected category to the first and reloads
        // categories and the fee, which in turn reloads the cart.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mCatePosition = 0;
                queryAllData();
            }
        });
    }

    /**
     * Called with the details of the saved store. An open store reuses the saved address and store
     * from setUserVisibleHint and loads data; any other status rebuilds the choice from the
     * default address query.
     */
    @Override
    public void updateStoreInfo(StoreDTO item) {
        if (item.getStatus().equals("OPEN")){
            addressId=expressAddressDTO.getId();
            tvToAddress.setText("配送至："+ expressAddressDTO.getDetailedAddress());
            CharSequence storeName = TextUtils.isEmpty(expressStoreDTO.getName()) ? "暂无送出门店":HelperKt.getText("由 "+expressStoreDTO.getName()+" 送出");
            store_name.setText(storeName);
            storeCode=expressStoreDTO.getCode();
            queryAllData();
            // Latitude and longitude arrive as strings, so Double.parseDouble throws if they are
            // not numeric; latLng later prefills a new address.
            latLng = new LatLng(Double.parseDouble(expressAddressDTO.getLatitude()), Double.parseDouble(expressAddressDTO.getLongitude()));
        }else{
            mPresenter.deliveryAddressQuery();
        }
    }

    /**
     * Shows goods and the bottom bar only if the saved express store lists EXPRESS among its
     * shipment types (upper-cased first, unlike the filter in getNearStoreList); otherwise the
     * delivery note image replaces the content.
     */
    private void showEmptyViewByStore() {
        StoreDTO expressStoreDTO = StoreDTOUtils.getInstance().getExpressStoreDTO();
        if(expressStoreDTO!=null&&expressStoreDTO.getShipmentTypes().toUpperCase().contains("EXPRESS")){
            flEmptyView.setVisibility(View.GONE);
            llBottomButton.setVisibility(View.VISIBLE);
        }else {
            flEmptyView.setVisibility(View.VISIBLE);
            llBottomButton.setVisibility(View.GONE);
            tvDeliveryTips.setVisibility(View.GONE);
            Glide.with(this)
                    .load(Constant.DELIVERY_NOTE)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(ivEmptyView);
        }
    }

    /**
     * Sizes the placeholder view to the status bar height. It is shown from API 21, with a
     * half-transparent background on API 21 and 22; below 21 it is INVISIBLE, which still keeps
     * its space.
     */
    private void initStatusBar() {
        // 获取顶部状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // 设置状态栏占位高度
        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        system_status_view.setLayoutParams(statusParams);
        // Android 5.0以上显示状态栏占位，6.0以下使用半透明背景
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.setVisibility( View.VISIBLE );
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                system_status_view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.half_transparent));
            }
        } else {
            //5.0以下隐藏占位
            system_status_view.setVisibility( View.INVISIBLE );
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity());
    }

    /**
     * Also ends the pull-to-refresh animation, so every callback that closes the loading dialog
     * stops the refresh header too.
     */
    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
        if( refreshLayout!=null )refreshLayout.refreshComplete();
    }

    /**
     * Works only while the fragment is attached, since getString needs a context; a non-null msg
     * wins over the resource id.
     */
    @Override
    public void showMessage(String msg, int resId) {
        if (isAdded()) {
            hideProgressDialog();
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else {
                if (getString(resId) != null) {
                    ToastShowUtils.getInstance().showToastMsg(getString(resId));
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String msg, int resId) {
        if (isAdded()) {
            hideProgressDialog();
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else {
                if (getString(resId) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
                }
            }
        }
    }

    /**
     * Shows the content area, then lets the saved store's shipment types decide between goods and
     * the empty image.
     */
    @Override
    public void showContent() {
        llContent.setVisibility(View.VISIBLE);
        showEmptyViewByStore();
    }

    /**
     * A null or empty category list is ignored and the previous lists stay. Otherwise the normal
     * goods and categories are replaced and the first category is checked; if its id is the
     * activity marker, the activity rows shown are mActGoodsData as they stand at this moment.
     */
    @Override
    public void queryCategoryDataSuccess(ArrayList<DeliveryLimitCateProductBean> deliveryLimitCateProducts, ArrayList<ProductCategoryDTO> productCategorys) {
        if( productCategorys == null || productCategorys.isEmpty() )return;

        mNormalGoodsData.clear();
        mNormalGoodsData.addAll(deliveryLimitCateProducts);
        mCategoryData.clear();
        mCategoryData.addAll(productCategorys);
        mGoodsData.clear();
        // 默认选中第一个分类
        boolean haveActCate = false;
        if(mCategoryData.get(0)!=null){
            mCategoryData.get(0).setChecked(true);
            haveActCate = mCategoryData.get(0).getId().equals(DEFAULT_ACTIVITY_HEADER_ID);
        }
        if( haveActCate ){  //第一个分类是活动分类，显示活动列表
            mGoodsData.addAll(mActGoodsData);
        }else {
            mGoodsData.addAll(mNormalGoodsData);
        }
        mCategoryAdapter.setNewData(mCategoryData);
        mGoodsAdapter.setNewData(mGoodsData);
        rvGoods.scrollToPosition( 0 );


        hideProgressDialog();

        // A category id left by GoToCategoryEvent is applied once here by simulating a click on
        // its row through a freshly inflated item view; it is cleared afterwards so later reloads
        // do not jump again.
        if (TextUtil.isValid(categoryId))
            for (int i = 0; i < mCategoryData.size(); i++) {
                if (mCategoryData.get(i).getId().equals(categoryId) ){
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_category, null);
                    mCategoryAdapter.setOnItemClick(view, i);
                    categoryId = null;
                    return;
                }
            }
    }


    /**
     * On a failed category load the screen falls back to the delivery note image and hides the
     * bottom bar.
     */
    @Override
    public void queryCategoryDataError() {
        hideProgressDialog();
        flEmptyView.setVisibility(View.VISIBLE);
        llBottomButton.setVisibility(View.GONE);
        tvDeliveryTips.setVisibility(View.GONE);
        Glide.with(this)
                .load(Constant.DELIVERY_NOTE)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(ivEmptyView);
    }

    @Override
    public void queryGoodsEmpty() {
        mGoodsAdapter.setEmptyView( mEmptyView );
    }

    @Override
    public void queryGoodsError() {
        mGoodsAdapter.setEmptyView( mErrorView );
    }

    /**
     * The banner row shows only after a successful banner load and is hidden on failure, which
     * also moves the pull-to-refresh threshold in the scroll listener from 10 to 400.
     */
    @Override
    public void queryBannerSuccess(List<BannerDTO> bannerDTOList) {
        llBanner.setVisibility(View.VISIBLE);
        newBanner.setEntries(bannerDTOList);
    }

    @Override
    public void queryBannerFiled() {
        llBanner.setVisibility(View.GONE);
    }

    /**
     * Index of the checked row in rvCategory; the scroll listener reads it to choose which data
     * set it is tracking, and pull-to-refresh resets it to 0.
     */
    private int mCatePosition = 0;
    /**
     * One more than the checked activity's index when set from scrolling, and the tapped index
     * when set from a click.
     */
    private int mTypePosition = 0;
    @Override
    public void enableCreateBtn(boolean enable) {

    }
    /**
     * Activity goods as one flat list: for each activity a header row tagged with its id, followed
     * by its products.
     */
    private ArrayList<DeliveryLimitCateProductBean> mActGoodsData = new ArrayList<>();  //活动类型的数据源
    private ArrayList<DeliveryLimitCateProductBean> mNormalGoodsData = new ArrayList<>();  //普通类型的数据源

    /**
     * Rebuilds the activity rows and attaches the banner header. Activity A with two products and
     * activity B with a null product list give [A header, a1, a2, B header]; every product is
     * tagged with its activity's id and name.
     */
    @Override
    public void queryDeliveryLimitActivitiesSuccess(ArrayList<DeliveryActivityBean> activityTypeData) {
        mActGoodsData.clear();
        this.activityTypeData = activityTypeData;
        mGoodsAdapter.setHeaderView( bannerHeaderView );
        if(activityTypeData!=null && !activityTypeData.isEmpty()){
            activityTypeData.get(0).setChecked(true);
            activityName = activityTypeData.get(0).getActivityName();
            for (DeliveryActivityBean datum : activityTypeData) {
                DeliveryLimitCateProductBean itemGoodsBean = new DeliveryLimitCateProductBean(true,datum.getActivityName());
                itemGoodsBean.setActivityId(datum.getId());
                mActGoodsData.add(itemGoodsBean);

                ArrayList<DeliveryLimitCateProductBean> resultDTOList = datum.getResultDTOList();
                if( resultDTOList != null ){
                    for (DeliveryLimitCateProductBean deliveryLimitCateProductBean : resultDTOList) {
                        deliveryLimitCateProductBean.setActivityId( datum.getId() );
                        deliveryLimitCateProductBean.setActivityName( datum.getActivityName() );
                    }
                    mActGoodsData.addAll( resultDTOList );
                }
            }
            mDeliveryActAdapter.setNewData((List<DeliveryActivityBean>) activityTypeData);
            mGoodsAdapter.setNewData(mActGoodsData);
            isHaveCateActHeader = true;
        }else{
            rlTopType.setVisibility(View.GONE);
            isHaveCateActHeader = false;
        }
    }

    private boolean isHaveCateActHeader = true;

    /**
     * Name of the checked activity; products loaded by activity id are tagged with it.
     */
    private String activityName;
    @Override
    public void queryDeliveryProductsByActivityIdSuccess(ArrayList<DeliveryLimitCateProductBean> deliveryLimitCateProducts) {
        mActGoodsData.clear();
        if(deliveryLimitCateProducts!= null){
            for (DeliveryLimitCateProductBean deliveryLimitCateProduct : deliveryLimitCateProducts) {
                deliveryLimitCateProduct.setActivityName(activityName);
            }
            mActGoodsData.addAll(deliveryLimitCateProducts);
        }
        mGoodsAdapter.setNewData(mActGoodsData);
    }

    /**
     * Cart total from the server, or zero when the server sends none; it drives the price label,
     * the minimum-order check and the free-delivery check.
     */
    private BigDecimal mTotalPrice;

    /**
     * Reduction label and amount passed on to order creation; reset on each cart response and set
     * from the last group that has a reached discount.
     */
    private String activitiesName=null;
    private String   activityPrice=null;
    // 购物车数据处理
    @Override
    public void queryDeliveryShoppingCartSuccess(QueryDeliveryShoppingCartV2Response mShoppingCartResponse) {
        if (mShoppingCartResponse != null) {
            activitiesName =null;
            activityPrice =null;
            mTotalPrice = mShoppingCartResponse.getAllPrice() == null?BigDecimal.ZERO:mShoppingCartResponse.getAllPrice();
            mShoppingCartItemList.clear();

            int cartCount = 0;
            int checkCartCOunt = 0;
            if(mShoppingCartResponse.getItems()!=null&&!mShoppingCartResponse.getItems().isEmpty()){
                // Finds the first group without an activity id and shows the reduction tips only
                // if its activity list is non-empty. Groups [act, act, plain] are decided at index
                // 2; if every group has an activity id, the last one hides the tips.
                for (int j = 0; j < mShoppingCartResponse.getItems().size(); j++) {
                    DeliveryShoppingCartItemV2Bean deliveryShoppingCartItemBean = mShoppingCartResponse.getItems().get(j);
                    if(deliveryShoppingCartItemBean.getActivityId()!=null){
                        if(j == mShoppingCartResponse.getItems().size()-1){
                            // 没有满减分组时隐藏满减提示
                            tvDeliveryTips.setVisibility(View.GONE);
                            tvDeliveryTip.setVisibility(View.GONE);
                            mShoppingCartAdapter.setHasReduction(false);
                        }
                    }else {
                        if(deliveryShoppingCartItemBean.getActivityList() != null && deliveryShoppingCartItemBean.getActivityList().size()>0){
                            tvDeliveryTips.setVisibility(View.VISIBLE);
                            tvDeliveryTip.setVisibility(View.VISIBLE);
                            mShoppingCartAdapter.setHasReduction(true);
                        }else{
                            tvDeliveryTips.setVisibility(View.GONE);
                            tvDeliveryTip.setVisibility(View.GONE);
                            mShoppingCartAdapter.setHasReduction(false);
                        }
                        break;
                    }
                }

                // Each group contributes a header row and then its goods. cartCount sums all
                // product counts and checkCartCOunt only selected ones: a selected row of 2 and an
                // unselected row of 3 give 5 and 2.
                for (DeliveryShoppingCartItemV2Bean deliveryShoppingCartItemBean : mShoppingCartResponse.getItems()) {
                    mShoppingCartItemList.add(new ShoppingCartMultipleItem(true, deliveryShoppingCartItemBean.getActivityType(),deliveryShoppingCartItemBean.getActivityName()));

                    if( deliveryShoppingCartItemBean != null
                            && deliveryShoppingCartItemBean.getItems() != null && !deliveryShoppingCartItemBean.getItems().isEmpty() ){
                        for ( DeliveryLimitShoppingCartGoodsBean deliveryLimitShoppingCartGoodsBean : deliveryShoppingCartItemBean.getItems() ){
                            mShoppingCartItemList.add(new ShoppingCartMultipleItem(deliveryLimitShoppingCartGoodsBean));
                            cartCount += deliveryLimitShoppingCartGoodsBean.getProductNum();
                            if(deliveryLimitShoppingCartGoodsBean.getSelected())checkCartCOunt+=deliveryLimitShoppingCartGoodsBean.getProductNum();
                        }
                    }

                    // Tip text for groups without an activity id: discount with no next tier reads
                    // as already reduced; next tier with no discount reads as spend X, get Y off,
                    // Z short; both show the current reduction and the next target.
                    // stripTrailingZeros prints 5.00 as 5.
                    if(deliveryShoppingCartItemBean.getActivityId() == null){
                        if(deliveryShoppingCartItemBean.getActivityList() == null || deliveryShoppingCartItemBean.getActivityList().size()<=0) {  //非活动商品
                            continue;
                        }else if(deliveryShoppingCartItemBean.getNextDiscountDTO()==null && deliveryShoppingCartItemBean.getDiscountDTO() != null){//已经是最高等级限制
                            tvDeliveryTips.setText("已减"+deliveryShoppingCartItemBean.getDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()+"元");
                            tvDeliveryTip.setText("已减"+deliveryShoppingCartItemBean.getDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()+"元");
                        }else if(deliveryShoppingCartItemBean.getNextDiscountDTO()!=null && deliveryShoppingCartItemBean.getDiscountDTO() == null){//购车清单中未到达满减标准
                            tvDeliveryTips.setText("满"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDescription().stripTrailingZeros().toPlainString()
                                    +"减" + deliveryShoppingCartItemBean.getNextDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()
                                    + "还差" + deliveryShoppingCartItemBean.getNextDiscountDTO().getDisparity().stripTrailingZeros().toPlainString()+ "元");
                            tvDeliveryTip.setText("满"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDescription().stripTrailingZeros().toPlainString()
                                    +"减" + deliveryShoppingCartItemBean.getNextDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()
                                    + "还差" + deliveryShoppingCartItemBean.getNextDiscountDTO().getDisparity().stripTrailingZeros().toPlainString()+ "元");
                        }else if(deliveryShoppingCartItemBean.getNextDiscountDTO()!=null && deliveryShoppingCartItemBean.getDiscountDTO() != null){//出于全场为最高等级限制之前状态
                            tvDeliveryTips.setText("已减"+deliveryShoppingCartItemBean.getDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()
                                    +"元，再买"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDisparity().stripTrailingZeros().toPlainString()
                                    +"元减"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()+"元");
                            tvDeliveryTip.setText("已减"+deliveryShoppingCartItemBean.getDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()
                                    +"元，再买"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDisparity().stripTrailingZeros().toPlainString()
                                    +"元减"+deliveryShoppingCartItemBean.getNextDiscountDTO().getDiscount().stripTrailingZeros().toPlainString()+"元");
                        }
                        if (deliveryShoppingCartItemBean.getDiscountDTO()!=null){
                            activitiesName ="满"+deliveryShoppingCartItemBean.getDiscountDTO().getDescription()+"-"+deliveryShoppingCartItemBean.getDiscountDTO().getDiscount();
                            activityPrice=deliveryShoppingCartItemBean.getDiscountDTO().getDiscount().toString();
                        }
                    }
                }
            }else {
                tvDeliveryTips.setVisibility(View.GONE);
                tvDeliveryTip.setVisibility(View.GONE);
            }

            mShoppingCartAdapter.notifyDataSetChanged();
            // The badge is hidden at zero and capped at 99, so 130 items shows 99.
            if (cartCount < 1) {
                tvShoppingCartCount.setVisibility(View.GONE);
            } else {
                tvShoppingCartCount.setVisibility(View.VISIBLE);
                cartCount = cartCount >= 99 ? 99 : cartCount;
                tvShoppingCartCount.setText(cartCount + "");
            }

            tvTotalChoose.setText("当前已勾选" + checkCartCOunt + "件商品");
            if(mTotalPrice.compareTo(BigDecimal.ZERO)==0){
                tvTotalPrice.setText("0");
            }else {
                tvTotalPrice.setText(BigDecimalUtils.forMate(mTotalPrice).toString());
            }

            // With fee rules: when the minimum order exceeds the total, checkout is disabled and
            // the shortfall shown. A minimum of 20 against a total of 12.5 shows 7.5. A
            // free-delivery threshold at or below the total clears the fee text.
            DistributionFeeDTO distributionFeeDTO = mPresenter.getBaseDistributionFeeDTO();
            if( mPresenter.getBaseDistributionFeeDTO() != null ){
                BigDecimal takeoutFare = distributionFeeDTO.getTakeoutFare() == null ? BigDecimal.ZERO : distributionFeeDTO.getTakeoutFare();
                BigDecimal freeFare = distributionFeeDTO.getFreeFare();
                tvDeliveryFee.setVisibility( View.VISIBLE );
                tvDeliveryFeeDes.setVisibility( View.VISIBLE );
                tvDeliveryFee.setText( "(另需"+BigDecimalUtils.forMate(distributionFeeDTO.getBaseFare() == null? BigDecimal.ZERO:distributionFeeDTO.getBaseFare()).stripTrailingZeros().toPlainString()+"元配送费)" );

                if(takeoutFare.compareTo(mTotalPrice)>0){
                    rlGoCreateOrder.setEnabled((false));
                    rlGoCreateOrder.setAlpha( 0.5f );
                    tvGoCheck.setText( getString(R.string.delivery_condition_with_money, BigDecimalUtils.forMate(takeoutFare.subtract(mTotalPrice)).stripTrailingZeros().toPlainString()) );
                }else{
                    rlGoCreateOrder.setAlpha( 1.0f );
                    tvGoCheck.setText( getString(R.string.go_to_check) );
                    rlGoCreateOrder.setEnabled( true );
                }
                if( freeFare != null ){
                    tvDeliveryFeeDes.setText("满"+freeFare.stripTrailingZeros().toPlainString()+"元免配送费");
                    if(freeFare.compareTo(mTotalPrice) <= 0 ){
                        tvDeliveryFee.setText("");
                        tvDeliveryFeeDes.setText("已满减运费");
                    }
                }else {
                    tvDeliveryFeeDes.setVisibility(View.GONE);
                }

            }else {
                tvDeliveryFee.setText("");
                tvDeliveryFeeDes.setText("已满减运费");
                rlGoCreateOrder.setEnabled(true);
            }

            if(mTotalPrice.compareTo(BigDecimal.ZERO)==0){
                rlGoCreateOrder.setEnabled( false );
                rlGoCreateOrder.setAlpha( 0.5f );
            }
        }
    }

    /**
     * Plays the fly-to-cart animation from the tapped view to the badge inside rlRoot, then
     * reloads the fee, which reloads the cart.
     */
    @Override
    public void addGoodsToShoppingCartSuccess(View view) {
        startAnimationCar(view,tvShoppingCartCount,rlRoot);
        mPresenter.queryBaseDistributionFeeDTO();
    }

    @Override
    public void updateGoodsToShoppingCartSuccess() {
        mPresenter.queryBaseDistributionFeeDTO();
    }

    /**
     * Reloads the cart only for a user with a non-empty access token; without one the cart keeps
     * its current rows.
     */
    @Override
    public void getBaseDistributionFeeDTOSuccess() {
        // 重新获取购物车
        if (mPresenter.getUserInfo()==null || TextUtils.isEmpty(mPresenter.getUserInfo().getAccessToken())) {
        } else {
            mPresenter.queryDeliveryShoppingCart();
        }
    }

    /**
     * With a default address, nearby stores are ranked around its coordinates. Without one, the
     * saved express store is cleared, the no-address image is shown and location() starts, which
     * ends in the create-address popup.
     */
    @Override
    public void queryDeliveryAddressSuccess(DeliveryAddressListDTO data) {

        if (data != null) {
            addressId=data.getId();
            tvToAddress.setText("配送至："+ data.getDetailedAddress());
            getNearStoreList(new LatLng(Double.parseDouble(data.getLatitude()),Double.parseDouble(data.getLongitude())));
        } else {
            hideProgressDialog();
            PreferencesManager.getInstance(getActivity()).saveExpressStoreDTO(null);

            flEmptyView.setVisibility(View.VISIBLE);
            llBottomButton.setVisibility(View.GONE);
            tvDeliveryTips.setVisibility(View.GONE);
            tvToAddress.setText("配送至："+ "");
            store_name.setText("暂无配送门店");
            Glide.with(this)
                    .load(Constant.NO_DEFALUT_ADDRESS)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(ivEmptyView);
            location();
        }
    }

    /**
     * Takes the first available code and looks it up among the nearby stores kept by
     * getNearStoreList, so that list must already be set. The match is saved as the express store
     * and loads data only if it ships EXPRESS.
     */
    @Override
    public void getAvailableStoreListSuccess(ArrayList<String> storeCodeList) {
        this.expressStoreList=storeCodeList;
        hideProgressDialog();
        if(storeCodeList!=null&&storeCodeList.size()>0){
            flEmptyView.setVisibility(View.GONE);
            llBottomButton.setVisibility(View.VISIBLE);
            for (StoreDTO item : nearStoreList) {
                if(item.getCode().equals(storeCodeList.get(0))){
                    StoreDTOUtils.getInstance().saveExpressStoreDTO(item);
                    CharSequence storeName = TextUtils.isEmpty(item.getName()) ? "暂无送出门店":HelperKt.getText("由 "+item.getName()+" 送出");
                    store_name.setText(storeName);
                    if(item!=null&&item.getShipmentTypes().toUpperCase().contains("EXPRESS")){
                        flEmptyView.setVisibility(View.GONE);
                        llBottomButton.setVisibility(View.VISIBLE);
                        storeCode=item.getCode();
                        queryAllData();
                    }else {
                        hideProgressDialog();
                        flEmptyView.setVisibility(View.VISIBLE);
                        llBottomButton.setVisibility(View.GONE);
                        tvDeliveryTips.setVisibility(View.GONE);
                        Glide.with(this)
                                .load(Constant.DELIVERY_NOTE)
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.placeholder_square)
                                        .error(R.mipmap.placeholder_square))
                                .into(ivEmptyView);
                    }
                }
            }
        }else{
            PreferencesManager.getInstance(getActivity()).saveExpressStoreDTO(null);
            flEmptyView.setVisibility(View.VISIBLE);
            llBottomButton.setVisibility(View.GONE);
            tvDeliveryTips.setVisibility(View.GONE);
            store_name.setText("暂无配送门店");
            Glide.with(this)
                    .load(Constant.DELIVERY_LOGN)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder_square)
                            .error(R.mipmap.placeholder_square))
                    .into(ivEmptyView);
        }
    }

    /**
     * Click dispatcher for the screen's views, chosen by view id; actions that need an account
     * send a guest to login.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_shopping_cart_bg:
                if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                break;

            case cn.taltatix.app.xfsg.xfsgapp.R.id.ll_search:
                if (mPresenter.getUserInfo()==null){
                    IntentStart.IntentStart().startLoginActivity();
                    break;
                }
                // A hot key is passed only when the hint differs from the default search label;
                // the search scope is express when a saved express store has an id, home
                // otherwise.
                String hotSearchKey = null;
                if (!TextUtils.isEmpty(tvSearchKey.getText()) && !getString(R.string.search).equals(tvSearchKey.getText())) {
                    hotSearchKey = tvSearchKey.getText().toString();
                }
                if (PreferencesManager.getInstance(getActivity()).getExpressStoreDTO()!=null&& PreferencesManager.getInstance(getActivity()).getExpressStoreDTO().getId()!=null){
                    IntentStart.IntentStart().startSearchActivity(getActivity(),hotSearchKey,"express",false);
                }else {
                    IntentStart.IntentStart().startSearchActivity(getActivity(),hotSearchKey,"home",false);

                }
                break;

            case R.id.rl_top_arrow:
            case R.id.ll_type:
                toggleActivityPopup();
                break;

            case R.id.ll_gif:
                toggleShoppingCart();
                break;

            case R.id.iv_empty_view:
                EventBus.getDefault().post(new GoToMainEvent(1));
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_qr_code:
                if (mPresenter.getUserInfo()==null){
                    IntentStart.IntentStart().startLoginActivity();
                }else{
                    IntentStart.IntentStart().startMemberActivity(getActivity());
                }
                break;

            case cn.taltatix.app.xfsg.xfsgapp.R.id.rl_go_create_order:
                if (mPresenter.getUserInfo()==null||mPresenter.getUserInfo().getMember()==null){
                    IntentStart.IntentStart().startLoginActivity();
                    break;
                }
                // The total is parsed back from the price label, which holds "0" or the formatted
                // amount. The check for an empty cart counts header rows too, so a cart holding
                // only group headers passes it.
                BigDecimal totalPrice = new BigDecimal(tvTotalPrice.getText().toString());

                if( mShoppingCartAdapter.getData() == null || mShoppingCartAdapter.getData().size() == 0 ){
                    ToastShowUtils.getInstance().showToastMsg("购物车商品为空，无法创建订单");
                    break;
                }

                IntentStart.IntentStart().startCreateDeliveryLimitOrderActivity(getActivity(),totalPrice, (ArrayList) mShoppingCartAdapter.getData(),
                        StoreDTOUtils.getInstance().getExpressStoreDTO().getId().toString(),activitiesName,activityPrice);

                break;

            // Selected goods ids are joined with commas and the trailing comma removed: ids 11 and
            // 12 give "11,12"; with none selected an empty string is sent.
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_delete:
                // 删除多个商品
                StringBuffer stringBuffer=new StringBuffer();
                for (ShoppingCartMultipleItem<DeliveryLimitShoppingCartGoodsBean> datum : mShoppingCartAdapter.getData()) {
                    if(!datum.isHeader){
                        if(datum.t != null&&datum.t.getSelected()){
                            stringBuffer.append(datum.t.getId());
                            stringBuffer.append(",");
                        }
                    }
                }
                if (stringBuffer.length()>0) {
                    stringBuffer=stringBuffer.deleteCharAt(stringBuffer.length()-1);
                }
                mPresenter.removeShoppingCartItemByProductIds(stringBuffer.toString());
                break;
            case R.id.ll_change_address:
                IntentStart.IntentStart().startCategorySelectAddressActivity(getActivity(),addressId,storeCode);
                break;
            case R.id.fl_bg:
                // 点击背景
                llType.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Only stores the id; queryCategoryDataSuccess applies it on the next category load.
     */
    public void onEventMainThread(GoToCategoryEvent event) {
        if (event != null) {
            if (TextUtil.isValid(event.getCategoryId())) {
                categoryId = event.getCategoryId();
            }
        }
    }

    /**
     * Login, cart refresh, logout and add-to-cart events all reload the fee, whose success reloads
     * the cart.
     */
    public void onEventMainThread(LoginSuccessEvent event) {
        if (event != null) {
            if (event.isRefresh()) {
                mPresenter.queryBaseDistributionFeeDTO();
            }
        }
    }
    public void onEventMainThread(RefreshShoppingCar event) {
        if (event != null) {
            if (event.isRefresh()) {
                mPresenter.queryBaseDistributionFeeDTO();
            }
        }
    }
    public void onEventMainThread(EventLogout event) {
        if (event != null) {
            if (event.isLogoutSuccess()) {
                mPresenter.queryBaseDistributionFeeDTO();
            }
        }
    }
    public void onEventMainThread(EventAddShoppingSuccess event) {
        if (event != null) {
            if (event.isAddSuccess()) {
                mPresenter.queryBaseDistributionFeeDTO();
            }
        }
    }


    /**
     * Acts only when the create-address popup exists: it is dismissed, then an empty detail
     * address just refreshes the cart, while a new address updates the label and re-queries the
     * default address.
     */
    public void onEventMainThread(BackRefresh event) {
        if (event != null) {
            if (event.isRefresh()) {
                if(mCreateAddressPopupView!=null) {
                    mCreateAddressPopupView.dismiss();
                    if(TextUtils.isEmpty(event.getDetailAddress())){
                        mPresenter.queryBaseDistributionFeeDTO();
                    }else {
                        tvToAddress.setText("配送至："+ event.getDetailAddress());
                        mPresenter.deliveryAddressQuery();
                    }
                }
            }
        }
    }

    /**
     * A chosen address and store from the selection screen apply only when both store name and
     * code are present; data loads for that store with the dialog shown, and latLng follows the
     * new address.
     */
    public void onEventMainThread(EventCategoryAddress event) {
        if (event == null) {
            return;
        }
        if (event.getDeliveryAddressListDTO() == null) {
            return;
        }
        if (event.getStoreName() != null && event.getStoreCode() != null) {
            addressId = event.getDeliveryAddressListDTO().getId();
            DeliveryAddressListDTO deliveryAddressListDTO = event.getDeliveryAddressListDTO();
            tvToAddress.setText("配送至："+ deliveryAddressListDTO.getDetailedAddress());
            CharSequence storeName = TextUtils.isEmpty(event.getStoreName()) ? "暂无送出门店":HelperKt.getText("由 "+event.getStoreName()+" 送出");
            store_name.setText(storeName);
            storeCode = event.getStoreCode();
            showProgressDialog();
            queryAllData();
            latLng = new LatLng(Double.parseDouble(deliveryAddressListDTO.getLatitude()), Double.parseDouble(deliveryAddressListDTO.getLongitude()));
        }
    }

    /**
     * Saves the received address as the express address, then re-ranks nearby stores around it,
     * which picks the store again.
     */
    public void onEventMainThread(EventReceiverAddress event) {
        if (event == null) {
            return;
        }
        if (event.getDeliveryAddressListDTO() == null) {
            return;
        }
        addressId = event.getDeliveryAddressListDTO().getId();
        DeliveryAddressListDTO deliveryAddressListDTO = event.getDeliveryAddressListDTO();
        PreferencesManager.getInstance(getActivity()).saveExpressAddressDTO(deliveryAddressListDTO);
        tvToAddress.setText("配送至："+ deliveryAddressListDTO.getDetailedAddress());
        latLng = new LatLng(Double.parseDouble(deliveryAddressListDTO.getLatitude()), Double.parseDouble(deliveryAddressListDTO.getLongitude()));
        getNearStoreList(latLng);
    }

    /**
     * Stops any running location request and unregisters from EventBus, pairing initalizeData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationUtil != null) mLocationUtil.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Category id left by GoToCategoryEvent, waiting for the next category load.
     */
    private String categoryId = null;

    @Override
    public void setPresenter(CategoryContract.Presenter presenter) {
    }

    @Override
    protected void setupFragmentComponent() {
        DaggerCategoryComponent.builder()
                .dataRepositoryComponent(((MyApplication) getActivity().getApplication()).getRepositoryComponent())
                .categoryModule(new CategoryModule(this))
                .build()
                .inject(this);
    }

    /**
     * 判断view在屏幕上是否未完全显示（只判定X(横)轴方向）
     *
     * @return view未完全显示则返回true，反之返回false;
     * 当前页面对用户不可见时返回false
     */
    protected boolean isCover(View v) {
        boolean getGlobalVisibleRect = false;
        if (!this.getUserVisibleHint()) return getGlobalVisibleRect;
        Rect selectParentRect = new Rect();
        getGlobalVisibleRect = v.getGlobalVisibleRect(selectParentRect);
        if (getGlobalVisibleRect == true &&
                (selectParentRect.width() >= v.getMeasuredWidth())) {//判断与父系view是否存在X轴的部分覆盖;
            return !getGlobalVisibleRect;
        }

        return true;
    }

    private boolean isAddToCarAnimationFinish = true;
    /**
     * A null item view skips the animation and leaves the flag unchanged; otherwise new adds are
     * blocked until the animation listener sets the flag back.
     */
    private void startAnimationCar(View itemView,View tvShoppingCartCount,ViewGroup rlRoot) {
        if (itemView == null) return;
        isAddToCarAnimationFinish = false;
        AddToCarAnimation addToCarAnimation = new AddToCarAnimation();
        AddToCarAnimation.AnimationListener animationListener = () -> isAddToCarAnimationFinish = true;
        addToCarAnimation.startAnimation(getActivity(), itemView, tvShoppingCartCount,0,rlRoot,animationListener);
    }

    /**
     * Any state other than collapsed, including dragging and settling, collapses the cart.
     */
    private void toggleShoppingCart() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void toggleActivityPopup() {
        if( llType.getVisibility() == View.VISIBLE ){
            llType.setVisibility(View.GONE);
        }else {
            llType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Activity beans from the last activity load, also given to mDeliveryActAdapter; the click and
     * scroll handlers set checked flags on them and then notify that adapter.
     */
    private ArrayList<DeliveryActivityBean> activityTypeData;

    /**
     * Each time the page becomes visible, a saved address and store are verified through the store
     * details, which end in updateStoreInfo; missing either one restarts from the default address
     * query.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            expressAddressDTO = PreferencesManager.getInstance(getActivity()).getExpressAddressDTO();
            expressStoreDTO = StoreDTOUtils.getInstance().getExpressStoreDTO();
            if (expressAddressDTO!=null&& expressStoreDTO !=null){
                mPresenter.getStoreDetailById(expressStoreDTO.getId().toString());
            }else{
                mPresenter.deliveryAddressQuery();
            }
        }
    }
    /**
     * Reloads the fee, and through it the cart, on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.queryBaseDistributionFeeDTO();
    }

    /**
     * Loads categories and the fee; fee success then reloads the cart for a logged-in user.
     */
    private void queryAllData() {
        mPresenter.queryCategory();
        mPresenter.queryBaseDistributionFeeDTO();
    }

    private LocationUtil mLocationUtil;
    private AMapLocation mLocaion;
    private LatLng latLng;
    /**
     * Restarts the location request. The callback stores the fix for the popup's prefill, stops
     * updates, uses the POI name as the label or an error text, and shows the create-address
     * popup, which touches outside cannot dismiss.
     */
    private void location() {
        if (mLocationUtil != null) mLocationUtil.stop();
        mLocationUtil = new LocationUtil(new MyLocationCallBackListener() {
            @Override
            public void onSucceed(AMapLocation aMapLocation) {
                mLocaion = aMapLocation;
                String currentAddress = getString(R.string.get_location_error);
                if( aMapLocation != null ){
                    mLocationUtil.stop();
                    if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                        currentAddress = aMapLocation.getPoiName();
                    }
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        String address = aMapLocation.getAddress();
                    }
                }
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String finalCurrentAddress = currentAddress;
                new XPopup.Builder(getActivity())
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void beforeShow() {
                                mCreateAddressPopupView.setLocation(finalCurrentAddress);
                            }
                        })
                        .dismissOnTouchOutside(false)
                        .asCustom(mCreateAddressPopupView)
                        .show();
            }

            @Override
            public void onFailure(String s) {
                ToastUtils.showLong(s);
            }
        });
        mLocationUtil.onCreate();
    }

    private ArrayList<StoreDTO> nearStoreList;
    private ArrayList<String> nearStoreCodeList;
    /**
     * Keeps up to three ranked stores that ship EXPRESS and asks which of them can deliver to the
     * location. Ranked A, B without EXPRESS, then C, D and E with it gives A, C, D.
     */
    private void getNearStoreList(LatLng location) {
        StoreListQueryRank storeListQueryRank = new StoreListQueryRank(new StoreListQueryRank.MyQueryStoreListCallBackListener() {
            @Override
            public void onSucceed(List<StoreDTO> storeList) {
                nearStoreList = new ArrayList<>();
                nearStoreCodeList = new ArrayList<>();
                if( storeList!=null ){
                    for (StoreDTO item : storeList) {
                        if(!item.getShipmentTypes().contains("EXPRESS")){
                            continue;
                        }
                        nearStoreList.add(item);
                        nearStoreCodeList.add(item.getCode());
                        if(nearStoreList.size()>=3){
                            break;
                        }
                    }
                    GetAvailableStoreRequest getAvailableStoreRequest = new GetAvailableStoreRequest(String.valueOf(location.latitude), String.valueOf(location.longitude),nearStoreCodeList);
                    mPresenter.getAvailableStoreList(getAvailableStoreRequest);
                } else {
                    // A null ranking shows a store-info failure toast and leaves the nearby lists
                    // empty.
                    ToastShowUtils.getInstance().showToastMsg("门店信息获取失败");
                }
            }

            @Override
            public void locationSucceed(AMapLocation location) {

            }

            @Override
            public void onFailure(String msg) {
            }
        });
        storeListQueryRank.rankStoreListByAddress(location);
    }
}
