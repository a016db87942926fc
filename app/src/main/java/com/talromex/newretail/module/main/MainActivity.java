/*
 * Hosts the main screen: a view pager of fragments driven by a bottom tab bar. Tabs and pages are
 * built once, either from the bottom menu cached in the data repository or, when none is cached,
 * from a fixed four-tab layout. pageIndexOfTab and tabOfPageIndex map between tab positions and
 * page indices, because some tabs have no page. Startup registers with EventBus, runs an install
 * check, binds the push id to the signed-in member and checks for an update; unless an update is
 * offered, that result leads into the red-dot query. Other screens switch pages or refresh badges
 * by posting EventBus events.
 */
package com.talromex.newretail.module.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventAliOnlineUpdateSuccess;
import com.talromex.newretail.model.Event.EventGoToMainCategory;
import com.talromex.newretail.model.Event.EventGoodUnuseful;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.EventShoppingCarSecondClick;
import com.talromex.newretail.model.Event.GoToCategoryEvent;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.Event.HomePageToAllProduct;
import com.talromex.newretail.model.Event.HomePageToMeal;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.model.Event.RefreshCarNumber;
import com.talromex.newretail.model.Event.RegisterJPushEvent;
import com.talromex.newretail.model.RegisterCouponBean;
import com.talromex.newretail.model.api.request.BindJPushRequest;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AppVersionDTO;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.PageResultCouponDTO;
import com.talromex.newretail.module.main.category.CategoryFragment;
import com.talromex.newretail.module.main.hometwo.HomeTwoFragment;
import com.talromex.newretail.module.main.mine.MineLevelFragment;
import com.talromex.newretail.module.spellgroup.SpellGroupFragment;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.utils.update.UpdateApkUtil;
import com.talromex.newretail.view.BadgeView;
import com.talromex.newretail.view.BottomTabView;
import com.talromex.newretail.view.MyViewPager;
import com.talromex.newretail.view.popupwindow.RegisterCouponPopupWindow;
import com.talromex.newretail.view.popupwindow.SingleConfirmPopupView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taobao.sophix.SophixManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    public static final String INTENT_KEY_HOME_MODULE_INDEX = "homeModuleIndex";
    public static String INTENT_KEY_FROM_HOME = "fromHome";
    /**
     * Static, so every instance shares one count and it outlives a single activity within the
     * process; getShoppingCartProductsCount writes it and stores 0 when there is no positive
     * count.
     */
    public static int SHOPPING_CAR_PRODUCT_NUM = 0;
    /**
     * Bundle key under which the home and category fragments receive the cart tab's x position
     * worked out by getEndXLength.
     */
    public static String SHOPPINGCARLENGTH = "shoppingcarlength";
    /**
     * Bundle key that is set to true in the group-buying fragment's arguments.
     */
    public static String CANNOTREFRESH = "cannotRefresh";
    public static boolean TO_SHOPPING_CAR_IS_REFRESH = true;//跳转至购物车是否需要重新获取购物车数据
    public static boolean TO_MINE_IS_REFRESH = true;//跳转至我的的时候是否需要重新刷新用户信息
    @BindView(R.id.viewPager)
    MyViewPager pageView;
    @BindView(R.id.bottomTabView)
    BottomTabView bottomTabView;

    HomeTwoFragment homeFragment;
    MineLevelFragment mineFragment;
    /**
     * Page index asked for by the starting or new intent. getIntExtra gives -1 when the extra is
     * absent, and initFragment then opens page 0.
     */
    private int moduleIndex = 0;
    SpellGroupFragment spellGroupFragment;
    CategoryFragment categoryFragment;
    /**
     * Shopping cart tab. It is set only when the server menu contains a cart entry; the local menu
     * has no cart tab.
     */
    private BottomTabView.TabItemView shoppingCar;

    /**
     * Pages in the order the adapter shows them. Each page type is added at most once, because
     * each fragment field is created only while it is still null.
     */
    ArrayList<Fragment> fragments;
    FragmentPagerAdapter adapter;
    /**
     * Tab views in bar order. Their positions differ from page indices whenever a tab, such as the
     * cart, has no page.
     */
    ArrayList<BottomTabView.TabItemView> tabItemViews;
    /**
     * The mine tab, which initReadPointView anchors the red-dot badge to.
     */
    private BottomTabView.TabItemView myTabItemView;
    /**
     * Deep-link data from the intent. It goes into the home fragment's arguments and, for new
     * intents, to IntentStart.
     */
    Uri uri;
    DataRepository mDataRepository;
    private BadgeView badgeView;
    /**
     * Time of the last back press that showed the exit hint, in System.currentTimeMillis units; it
     * stays 0 until the first press.
     */
    private long exitTime = 0;
    private RegisterCouponPopupWindow registerCouponPopupWindow;//注册优惠券分发
    /**
     * Holds only the latest push-binding request so that onDestroy can cancel it.
     */
    private Subscription subscription;

    /**
     * Shows a blocking warning popup unless two things hold: the app's files directory is one of
     * the two standard internal paths for this package, and the package name is listed at most
     * once among installed packages. The popup can't be closed by an outside tap or by the back
     * key. Its only button calls System.exit, so the warning ends with the process.
     */
    private void initCheck() {
        singleConfirmPopupView = new SingleConfirmPopupView( this  );
        singleConfirmPopupView.setOnSingleConfirmPopupViewListener( new SingleConfirmPopupView.SingleConfirmPopupViewListener() {
            @Override
            public void onSingleConfirmClick(SingleConfirmPopupView singleConfirmPopupView) {
                System.exit( 0 );
            }
        } );
        // The single | evaluates both comparisons, with the same outcome as ||. For example, a
        // files dir made of /data/data/, the package name and /files passes. Any other location
        // goes straight to the popup.
        String dir = MyApplication.getInstance().getFilesDir().toString();
        if (dir.equals( "/data/user/0/" + MyApplication.getInstance().getPackageName() + "/files" )
                | dir.equals( "/data/data/" + MyApplication.getInstance().getPackageName() + "/files" )) {
            // Inside a standard path, the check returns without a popup when checkPkg finds the
            // package name at most once. A count above one falls through to the warning.
            if (! checkPkg(  MainActivity.this )) {
                return;
            }
        }
        new XPopup.Builder( this )
                .dismissOnTouchOutside( false )
                .dismissOnBackPressed( false )
                .setPopupCallback( new SimpleCallback() {
                    @Override
                    public void beforeShow() {
                        super.beforeShow();
                        // The texts are set in beforeShow, so they are on the view right before it
                        // appears.
                        singleConfirmPopupView.setTitleText( "提示" )
                                .setDescText( "您用的软件有资金安全风险，请从正规渠道下载！" )
                                .setButtonText( "关闭" );
                    }
                } )
                .asCustom( singleConfirmPopupView )
                .show();
    }

    private SingleConfirmPopupView singleConfirmPopupView;
    /**
     * 描述：检测是否应用包是否合法
     *
     * @param context
     * @return 异常之后返回false
     */
    private boolean checkPkg(Context context) {
        // Counts installed packages whose name equals this app's package name and returns true
        // only when that count is above one. A null context returns false. An exception while
        // listing stops the count where it was, so the result rests on the entries counted so far.
        int res = 0;
        try {
            if (null == context) {
                return false;
            }
            String packName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> installedPackages = pm.getInstalledPackages( 0 );
            if (null != installedPackages) {
                for (PackageInfo tmp : installedPackages) {
                    String name = tmp.packageName;
                    if (packName.equals( name )) {
                        ++res;
                    }
                }
            }
        } catch (Exception e) {
        }
        if (res > 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onNewIntent( Intent intent) {
        // Passes the intent to the GrowingIO VdsAgent before the superclass handles it.
        VdsAgent. onNewIntent(MainActivity.this, intent); super.onNewIntent(intent);
        if (intent != null) {
            uri = intent.getData();
            // A deep-link URI is handed to IntentStart.startActivityByModuleType along with this
            // activity.
            if (uri != null) {
                IntentStart.IntentStart().startActivityByModuleType(this, uri);
            }
            // The extra holds a page index, not a tab position. Without it getIntExtra gives -1
            // and the current page stays. Passing false switches without the swipe animation.
            moduleIndex = intent.getIntExtra(INTENT_KEY_HOME_MODULE_INDEX, -1);
            if (moduleIndex > -1) {
                pageView.setCurrentItem(moduleIndex, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a signed-in member with a mobile number is asked again each
        // time the screen comes back to the foreground.
        getRegisterCoupon();
    }

    @Override
    protected void initalizeavedInstanceStateViews(Bundle savedInstanceState) {
        //状态恢复接口
        super.initalizeavedInstanceStateViews(savedInstanceState);
    }
    /**
     * Builds the same tag format FragmentPagerAdapter gives its fragments, from the pager's view
     * id and the item id; for example, view id 7 and item 2 give android:switcher:7:2.
     */
    private String makeFragmentName(int viewId, long id)  {
        return "android:switcher:" + viewId + ":" + id;
    }
    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initalizeViewData() {
        // Registration comes first so that events posted during setup reach the onEventMainThread
        // handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The repository has to be set before getDummyStore and bindJPush below, because both use
        // it.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        initCheck();
        if (Constant.IS_MART_DISTRIBUTION) {
            getDummyStore();
        }
        if (getIntent() != null) {
            uri = getIntent().getData();
            moduleIndex = getIntent().getIntExtra(INTENT_KEY_HOME_MODULE_INDEX, -1);
        }
        //注册极光推送
        String registrationID = JPushInterface.getRegistrationID( this );
        // Binding only happens here when JPush already has a registration id. A later
        // RegisterJPushEvent or LoginSuccessEvent binds again when the id arrives or a member
        // signs in.
        if (!TextUtils.isEmpty( registrationID )) {
            bindJPush( registrationID );
        }
        // initFragment adds to these lists, so they must exist before it runs.
        fragments = new ArrayList<>();
        tabItemViews = new ArrayList<>();
    }

    @Override
    protected void initalizeViews() {
        initStateView();
        initFragment();
        // Asks SophixManager for a new patch once the pages have been set up.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initStateView() {
        // Status-bar icons are switched to light mode, and the bar color is set to 0, which as an
        // ARGB value is fully transparent.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, 0);


    }


    /**
     * 设置fragment
     */
    private void initFragment() {
        // Fills tabItemViews and fragments first, because the adapter, the tab listeners and the
        // pager setup below all read these lists.
        addFragmentAndButtomMenu(); //添加
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        bottomTabView.setOnTabItemSelectListener( (position) -> {
            // Tab positions are indices into tabItemViews. The page index is looked up from the
            // tab position.
            if (position < tabItemViews.size()) {
                // Tab position 2 is checked before any page change. While no user is signed in,
                // tapping it opens login and skips both the page switch and the menu message.
                if (mDataRepository.getUser() == null && position == 2) {//未登录时先跳转登录
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                // A tab without a page, such as the cart, gives -1 and leaves the pager where it
                // is. Its menu message is still posted below.
                int pageIndex = pageIndexOfTab( position );
                if (pageIndex >= 0) {
                    pageView.setCurrentItem( pageIndex, false );
                }
                HomeFunctionImageDTO. LinkModel linkModel = tabItemViews.get( position ). linkModel;
                if (linkModel == null) {
                    return;
                }
                // Each link model is reported as the matching MenuType in an EventMenuClick event.
                // A link model not listed here posts nothing.
                switch (linkModel) {
                    case shopping_cart:
                        postMessage(Constant.MenuType.shoppingcar);
                        break;
                    case home:
                       postMessage(Constant.MenuType.home);
                        break;
                    case sort:
                        postMessage(Constant.MenuType.category);
                        break;
                    case my:
                        postMessage(Constant.MenuType.mine);
                        break;
                    case teambuying_activity:
                        postMessage(Constant.MenuType.teambuying_activity);
                        break;
                    case catering:
                        postMessage(Constant.MenuType.meal);
                        break ;
                    case grab_activity:
                        postMessage(Constant.MenuType.grab_activity);
                        break ;
                }
            }
        } );
        bottomTabView.setOnSecondSelectListener( new BottomTabView.OnSecondSelectListener() {
            @Override
            public void onSecondSelect(int position) {
                // A repeat tap on tab position 2 posts EventShoppingCarSecondClick.
                if (position == 2) {
                    EventBus.getDefault().post(new EventShoppingCarSecondClick());
                }
            }
        } );
        bottomTabView.setUpWithViewPager( pageView, new BottomTabView.OnSetItemView() {
            @Override
            public int cartNumber(Integer position) {
                // Returns the tab count, whatever position is passed in.
                return tabItemViews.size();
            }
        } );
        bottomTabView.setTabItemViews( tabItemViews );
        pageView.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes by swipe or by setCurrentItem. A
                // page with no tab leaves the selection unchanged.
                int tab = tabOfPageIndex( position );
                if (tab >= 0) {
                    bottomTabView.updatePosition( tab );
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        } );

        pageView.setAdapter( adapter );
        // An off-screen limit equal to the page count keeps every page's fragment view alive, so
        // switching tabs does not rebuild them.
        pageView.setOffscreenPageLimit( fragments.size() );
        // The badge must exist before version() runs, because its result leads to
        // getByPendingOrExpire, which writes to badgeView.
        initReadPointView();
        version();//检测版本更新
        // Fetches the latest menu only to store it; the tabs built above are not rebuilt from the
        // result.
        queryHomeFunction();

        // moduleIndex is -1 unless the starting intent carried a page index.
        if (moduleIndex >= 0) {
            pageView.setCurrentItem(moduleIndex, false);
        }else {
            pageView.setCurrentItem(0, false);
        }

    }

    private void addFragmentAndButtomMenu() {
        // Builds tabs and pages from the stored bottom menu when it has entries, and otherwise
        // from the fixed local menu. In the server branch every entry with a link model becomes a
        // tab. Only home, sort, my and teambuying_activity create pages, each at most once and in
        // menu order, which is the same rule pageIndexOfTab uses to map tabs to pages.
        List<HomeFunctionImageDTO> buttomMenu = mDataRepository.getButtomMenu();//获取网络返回了底部菜单
        if (buttomMenu != null && buttomMenu.size() > 0) {//获取了底部菜单
            for (int i = 0; i < buttomMenu.size(); i++) {
                // An entry without a link model gets neither a tab nor a page.
                if (buttomMenu.get( i ).getLinkModel() == null) {
                    continue;
                }
                switch (buttomMenu.get( i ).getLinkModel()) {
                    case shopping_cart://购物车
                        shoppingCar = new BottomTabView.TabItemView( this, buttomMenu.get( i ) );
                        tabItemViews.add( shoppingCar );
                        break;
                    case my:
                        myTabItemView = new BottomTabView.TabItemView( this, buttomMenu.get( i ) );
                        tabItemViews.add( myTabItemView );
                        break;
                    default:
                        tabItemViews.add( new BottomTabView.TabItemView( this, buttomMenu.get( i ) ) );
                        break;
                }
            }
            // second becomes the cart tab's 1-based position, or stays 0 when the menu has no
            // cart. With 0, getEndXLength returns minus half a tab width.
            int second = 0;
            for (int i = 0; i < tabItemViews.size(); i++) {//购物车位置
                if (tabItemViews.get( i ).linkModel == HomeFunctionImageDTO.LinkModel.shopping_cart) {
                    second = i + 1;
                    break;
                }
            }
            final int index = second;
            // Every fragment that takes a cart x position gets this same value, worked out once
            // from the final tab count.
            final int endXLength = getEndXLength( tabItemViews.size(), index );
            for (int i = 0; i < buttomMenu.size(); i++) {
                if (buttomMenu.get( i ).getLinkModel() == null) {
                    continue;
                }
                switch (buttomMenu.get( i ).getLinkModel()) {
                    case home:
                        // The null check means a repeated home entry adds no second page.
                        if (homeFragment == null) {
                            homeFragment = new HomeTwoFragment();
                            Bundle bundle = new Bundle();
                            // The home page receives the deep-link URI that initalizeViewData
                            // read.
                            bundle.putParcelable( "Uri", uri );
                            bundle.putInt( SHOPPINGCARLENGTH, endXLength );
                            homeFragment.setArguments( bundle );
                            fragments.add( homeFragment );
                        }
                        break;
                    case sort:
                        if (categoryFragment == null) {
                            categoryFragment = new CategoryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt( SHOPPINGCARLENGTH, endXLength );
                            categoryFragment.setArguments( bundle );
                            fragments.add( categoryFragment );
                        }
                        break;
                    case my:
                        if (mineFragment == null) {
                            mineFragment = new MineLevelFragment();
                            fragments.add( mineFragment );
                        }
                        break;
                    case teambuying_activity:
                        if (spellGroupFragment == null) {
                            spellGroupFragment = new SpellGroupFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean( CANNOTREFRESH, true );
                             spellGroupFragment.setArguments( bundle );
                            fragments.add( spellGroupFragment );
                        }
                        break;
                }
            }
        } else { //未获取到底部菜单-->直接初始化本地底部菜单
            // The local menu has no cart tab. initButtomMenu returns 3, so the x position passed
            // on is the centre of the third tab.
            int shoppingCarPosition = initButtomMenu();//初始化效果图底部菜单
            final int endXLength = getEndXLength( tabItemViews.size(), shoppingCarPosition );
            // Pages are added in the same order as the local tabs (home, group buying, category,
            // mine), so tab i and page i match.
            if (homeFragment == null) {
                homeFragment = new HomeTwoFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable( "Uri", uri );
                bundle.putInt( SHOPPINGCARLENGTH, endXLength );
                homeFragment.setArguments( bundle );
                fragments.add( homeFragment );
            }
            if (spellGroupFragment == null) {
                spellGroupFragment = new SpellGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean( CANNOTREFRESH, true );
                // Only the fallback group-buying page is also flagged as coming from home.
                bundle.putBoolean( INTENT_KEY_FROM_HOME, true );
                spellGroupFragment.setArguments( bundle );
                fragments.add( spellGroupFragment );
            }
            if (categoryFragment == null) {
                categoryFragment = new CategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt( SHOPPINGCARLENGTH, endXLength );
                categoryFragment.setArguments( bundle );
                fragments.add( categoryFragment );
            }

            if (mineFragment == null) {
                mineFragment = new MineLevelFragment();
                fragments.add( mineFragment );
            }

        }
    }

    private int initButtomMenu() {
        // Adds the four fixed tabs in the order home, group buying, category, mine, and keeps the
        // mine tab for the badge. Starting from an empty list the size becomes 4, so the method
        // returns 3; a list already above four would make it return 4.
        tabItemViews.add( new BottomTabView.TabItemView( this, HomeFunctionImageDTO.LinkModel.home,getString( R.string.home_page),R.mipmap.ic_bottom_tab_home_unselect,R.mipmap.ic_bottom_tab_home_selected ) );
        tabItemViews.add( new BottomTabView.TabItemView( this, HomeFunctionImageDTO.LinkModel.teambuying_activity,getString( R.string.group_buying  ),R.mipmap.ic_group_buying_default,R.mipmap.ic_group_buying_selected ) );
        tabItemViews.add( new BottomTabView.TabItemView( this, HomeFunctionImageDTO.LinkModel.sort,getString( R.string.timely_delivery),R.mipmap.ic_bottom_tab_category_unselect,R.mipmap.ic_bottom_tab_category_selected ));
        myTabItemView = new BottomTabView.TabItemView( this, HomeFunctionImageDTO.LinkModel.my,getString( R.string.mine),R.mipmap.ic_bottom_tab_mine_unselect,R.mipmap.ic_bottom_tab_mine_selected );
        tabItemViews.add( myTabItemView );
        return (tabItemViews.size() <= 4) ? 3 : 4;
    }

    /**
     * 获取购物车控件的位置
     */
    private int getEndXLength(int length, int second) {
        // Gives the x coordinate of the centre of tab number second (1-based) when the screen
        // width is split evenly among length tabs. Half a tab is width divided by twice length,
        // and the centre of tab k lies 2k minus 1 half-widths from the left. Example: width 1080,
        // 4 tabs and the cart at position 3 give 1080 / 8 = 135, then 5 × 135 = 675. Integer
        // division drops any remainder before the multiply.
        int abLength = length * 2;
        int realLength = MyApplication.getDisplayMetrics().widthPixels / abLength;
        return (second * 2 - 1) * realLength;
    }

    private int pageIndexOfTab(int position) {
        // Walks the tabs up to position and counts those that own a page, meaning link model home,
        // sort, my or teambuying_activity seen for the first time. The count at position, minus
        // one, is the page index. A tab that owns no page, or a position past the list, gives -1.
        // Example: tabs home, teambuying_activity, sort, shopping_cart, my give page 3 for tab 4
        // and -1 for tab 3.
        List<HomeFunctionImageDTO.LinkModel> seen = new ArrayList<>();
        int page = -1;
        for (int i = 0; i <= position && i < tabItemViews.size(); i++) {
            HomeFunctionImageDTO.LinkModel m = tabItemViews.get( i ).linkModel;
            // The seen list keeps a repeated link model from counting twice, matching the null
            // checks that add each fragment only once.
            boolean hasPage = !seen.contains( m ) && (m == HomeFunctionImageDTO.LinkModel.home || m == HomeFunctionImageDTO.LinkModel.sort
                    || m == HomeFunctionImageDTO.LinkModel.my || m == HomeFunctionImageDTO.LinkModel.teambuying_activity);
            if (hasPage) {
                seen.add( m );
                page++;
            }
            if (i == position) {
                return hasPage ? page : -1;
            }
        }
        return -1;
    }

    private int tabOfPageIndex(int pageIndex) {
        // Searches tabs from the left and returns the first one whose page index equals pageIndex,
        // or -1 if none does; each check walks the tabs from the start again.
        for (int i = 0; i < tabItemViews.size(); i++) {
            if (pageIndexOfTab( i ) == pageIndex) {
                return i;
            }
        }
        return -1;
    }

    private void postMessage(Constant.MenuType menuType) {
        // Posts to the default EventBus, so any subscriber to EventMenuClick receives the menu
        // type.
        EventMenuClick eventMenuClick = new EventMenuClick();
        eventMenuClick.setMenuType( menuType );
        EventBus.getDefault().post( eventMenuClick );
    }

    /**
     * EventBus 2 delivers each posted event on the main thread to the public onEventMainThread
     * method whose parameter type matches it. Positions outside 0 to fragments.size() minus 1 are
     * ignored. Positions 0 to 3 post the menu types of the fixed local layout (home, group buying,
     * category, mine), and any valid position then selects that page.
     */
    public void onEventMainThread(GoToMainEvent goToMainEvent) {
        if (goToMainEvent != null && goToMainEvent.getPosition() < fragments.size() && goToMainEvent.getPosition() >= 0) {
            switch (goToMainEvent.getPosition()) {
                case 0:
                    postMessage(Constant.MenuType.home);
                    break;
                case 1:
                    postMessage(Constant.MenuType.teambuying_activity);
                    break;
                case 2:
                    postMessage(Constant.MenuType.category);
                    break;
                case 3:
                    postMessage(Constant.MenuType.mine);
                    break;
            }
            pageView.setCurrentItem(goToMainEvent.getPosition(),false);
        }
    }

    public void onEventMainThread(GoToCategoryEvent categoryEvent) {
        // Page 2 is the category page in the local layout. With a server menu it is whatever page
        // the third page-owning tab created.
        pageView.setCurrentItem(2, false);
    }

    public void onEventMainThread(EventGoToMainCategory goToMainCategory) {
        if (goToMainCategory == null) {
            return;
        }
        if (goToMainCategory.isGoToMain()) {
            pageView.setCurrentItem(2,false);
        }
    }

    /**
     * Every String posted on the bus arrives here; only this exact text refreshes the red dot.
     */
    public void onEventMainThread(String string){
        if ("更新小红点显示".equals(string)){
            getByPendingOrExpire();
        }
    }

    public void onEventMainThread(HomePageToAllProduct homePageToAllProduct) {
        if (homePageToAllProduct == null) {
            return;
        }
        if (homePageToAllProduct.isTrue()) {
            pageView.setCurrentItem( 2, false );
        }
    }

    public void onEventMainThread(EventGoodUnuseful eventGoodUnuseful) {
        if (eventGoodUnuseful == null) {
            return;
        }
        if (eventGoodUnuseful. isOutUse()) {
            ToastShowUtils.getInstance().showToastMsg(getString( R.string.good_is_out_useful ));
        }
    }

    private void initReadPointView() {
        // Creates the badge once, anchored to the top right of the mine tab. With more than five
        // tabs, each of them narrower, the badge gets a top and right margin of 0 and 15 instead
        // of 8 and 25.
        if (badgeView == null) {
            badgeView = new BadgeView( this );
            badgeView.setTargetView( myTabItemView );
            badgeView.setBadgeGravity( Gravity.TOP | Gravity.RIGHT );
            if (tabItemViews.size() > 5) {//小菜单
                badgeView.setBadgeMargin( 0, 0, 15, 0 );
            } else {
                badgeView.setBadgeMargin( 0, 8, 25, 0 );
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击退出
        // Only the key-down half of a back press counts. If more than 2000 ms have passed since
        // the last hint, the press shows the hint and records the time; a second press within 2000
        // ms closes all activities. Example: since exitTime starts at 0, the first press shows the
        // hint, and a press 1.5 s later exits. Returning true keeps the default back handling from
        // finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event. getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastShowUtils.getInstance().showToastMsg("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                removeALLActivity();//退出程序
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void version() {
        // Sends the platform type, the constant 308001 and the Android release. The reply and any
        // failure pass through ServerResponseFunc and HttpResponseFunc into RxSubscriber's onNext
        // or onError. The request runs on the io scheduler and its result is handled on the main
        // thread.
        mDataRepository.version("apk", String.valueOf(308001), Build.VERSION.RELEASE)
                .map(new ServerResponseFunc<AppVersionDTO>())
                .onErrorResumeNext(new HttpResponseFunc<AppVersionDTO>())
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new RxSubscriber<AppVersionDTO>() {
                    @Override
                    public void onNext(AppVersionDTO versionDTO) {
                        super.onNext(versionDTO);
                        // An update is offered only when the reply has a version code above 308001
                        // and a download URL. A null force flag counts as false and a null version
                        // name as an empty string.
                        boolean isChecked = null != versionDTO && null != versionDTO.getVersionCode() && versionDTO.getVersionCode() > 308001 && null != versionDTO.getDownloadUrl();
                        if(isChecked){
                            new UpdateApkUtil(MainActivity.this ).showUpdateApk((null != versionDTO.getForceUpdate() ? versionDTO.getForceUpdate() : false),(null != versionDTO.getVersionName() ? versionDTO.getVersionName() : ""),versionDTO.getDownloadUrl());
                        }
                        else {
                            // When there is no update to offer, and also on error, the flow goes
                            // on to the red-dot query. When the update dialog is shown, the red
                            // dot is not requested here.
                            getByPendingOrExpire();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        getByPendingOrExpire();
                    }
                });
    }

    private void getShoppingCartProductsCount() {
        // When signed in with a member, the count comes from the server and is stored in
        // SHOPPING_CAR_PRODUCT_NUM when above 0; null or 0 calls setHideOnNull(true) and stores 0.
        // When signed out, the local cart's count is shown on the badge and stored, or
        // setHideOnNull(true) is called and 0 stored when there is no local cart or it is empty.
        if(mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null){
            mDataRepository.getShoppingCartProductsCount()
                    .map(new ServerResponseFunc<Integer>())
                    .onErrorResumeNext(new HttpResponseFunc<Integer>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer response) {
                            super.onNext(response);
                            if(response != null && response > 0){
                                SHOPPING_CAR_PRODUCT_NUM = response;
                            }else {
                                badgeView.setHideOnNull(true);
                                MainActivity.SHOPPING_CAR_PRODUCT_NUM = 0;

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }else {
            if (mDataRepository.getLocalShoppingCar() != null && mDataRepository.getLocalShoppingCar().getProductsCount() > 0) {
                badgeView.setBadgeCount(mDataRepository.getLocalShoppingCar().getProductsCount());
                MainActivity.SHOPPING_CAR_PRODUCT_NUM = mDataRepository.getLocalShoppingCar().getProductsCount();

            } else {
                badgeView.setHideOnNull(true);
                MainActivity.SHOPPING_CAR_PRODUCT_NUM = 0;
            }
        }

    }
    /**
     * 待付款和过期的小红点
     */
    private void getByPendingOrExpire(){
        // When signed in, asks the server whether anything is pending or expired: true turns the
        // badge into a text-free red dot, and false calls setHideOnNull(true). When signed out,
        // the background is cleared and setHideOnNull(true) is called without any request. Both
        // branches write to badgeView, so initReadPointView must run first.
        if(mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null){
            mDataRepository.getByPendingOrExpire()
                    .map(new ServerResponseFunc<Boolean>())
                    .onErrorResumeNext(new HttpResponseFunc<Boolean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean response) {
                            super.onNext(response);
                            if(response){
                                badgeView.setText("");
                                badgeView.setBackground(getResources().getDrawable(R.drawable.bg_point_red));
                            }else {
                                badgeView.setHideOnNull(true);

                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                        }
                    });
        }else {
            badgeView.setBackground(null);
            badgeView.setHideOnNull(true);
        }

    }

    private void couponQuery(){
        // Nothing happens unless the coupon dialog flag is on and the signed-in member has a
        // mobile number.
        if(!Constant.IS_COUPON_DIALOG) return;
        if(mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null || mDataRepository.getUser().getMember().getMobile() == null) return;
        String customerId = (mDataRepository.getUser() != null && mDataRepository.getUser().getMember() != null) ? mDataRepository.getUser().getMember().getId(): null;
        mDataRepository.couponQuery(1, 0,CouponDTO.StatusEnum.OPEN.toString(), mDataRepository.getUser().getMember().getMobile(), Constant.OrderField.assign_time.toString(),
                Constant.OrderDirection.desc.toString() , customerId
                , null, true)
                .map(new ServerResponseFunc<PageResultCouponDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultCouponDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultCouponDTO>() {
                    @Override
                    public void onNext(PageResultCouponDTO pageResultCouponDTO) {
                        super.onNext(pageResultCouponDTO);
                        List<CouponDTO> couponDTOS = new ArrayList<>();
                        // Only records not yet visited are collected, and the coupon dialog opens
                        // only when at least one remains. A null page, or one with no records,
                        // opens nothing.
                        if(pageResultCouponDTO != null && pageResultCouponDTO.getRecords() != null){
                            for (int i = 0; i < pageResultCouponDTO.getRecords().size(); i++) {
                                if(!pageResultCouponDTO.getRecords().get(i).getVisited()){
                                    couponDTOS.add(pageResultCouponDTO.getRecords().get(i));
                                }
                            }

                            if(couponDTOS.size() > 0){
                                IntentStart.IntentStart().startCouponDialogActivity(MainActivity.this, couponDTOS);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);

                    }
                });
    }

    private void getDummyStore() {
        // Called only when mart distribution is on. A non-null store is saved to the repository,
        // and a failure is only logged.
        mDataRepository.getDummyStore()
                .map(new ServerResponseFunc<StoreDTO>())
                .onErrorResumeNext(new HttpResponseFunc<StoreDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<StoreDTO>() {
                    @Override
                    public void onNext(StoreDTO response) {
                        super.onNext(response);
                        if (response != null) {
                            mDataRepository.saveMartStore(response);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        Log.e("", getString(R.string.get_distribution_store_failure));
                    }
                });
    }

    /**
     * 获取注册优惠券
     */
    private void getRegisterCoupon() {
        // Needs a signed-in member with a mobile number. When the reply marks the member as newly
        // registered, a popup is built over the coupon list and shown. Each such reply builds a
        // new popup and keeps it in registerCouponPopupWindow.
        if (mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null || mDataRepository.getUser().getMember().getMobile() == null)
            return;
        mDataRepository.getNewRegisterCoupon()
                .map(new ServerResponseFunc<RegisterCouponBean>())
                .onErrorResumeNext(new HttpResponseFunc<RegisterCouponBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RegisterCouponBean>() {
                    @Override
                    public void onNext(RegisterCouponBean response) {
                        super.onNext(response);
                        if (response.getNewRegistered()) {
                            registerCouponPopupWindow = new RegisterCouponPopupWindow(mContext,response.getNewRegisteredCouponDTOList());
                            PopupHelperKt.showCouponPopup(mContext,registerCouponPopupWindow,response.getNewRegisteredCouponDTOList());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        Log.e("", getString(R.string.get_distribution_store_failure));
                    }
                });
    }

    /**
     * 查询首页底部菜单
     */
    public void queryHomeFunction() {
        // Requests the under-menu function images. A null or empty list changes nothing; otherwise
        // the list is sorted and saved, and addFragmentAndButtomMenu reads it the next time it
        // builds the tabs.
        mDataRepository.getHomeFunctionImage(HomeFunctionImageDTO.FunctionType.UNDER_MENU.toString())
                .map(new ServerResponseFunc<List<HomeFunctionImageDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<HomeFunctionImageDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<HomeFunctionImageDTO>>() {
                    @Override
                    public void onNext(List<HomeFunctionImageDTO> homeFunctionImageDTOS) {
                        super.onNext(homeFunctionImageDTOS);
                        if (homeFunctionImageDTOS == null) return;
                        if (homeFunctionImageDTOS.size() == 0) return;
                        Collections.sort(homeFunctionImageDTOS, new Comparator<HomeFunctionImageDTO>() {
                            @Override
                            public int compare(HomeFunctionImageDTO o1, HomeFunctionImageDTO o2) {
                                // A missing order number is set to 0 on the item itself before
                                // comparing, so such items sort as 0 and keep that value when
                                // saved. Example: orders 2, null, 1 sort as null (now 0), 1, 2.
                                // Collections.sort keeps equal items in their reply order.
                                if (o1.getOrderNumber() == null) o1.setOrderNumber(0);
                                if (o2.getOrderNumber() == null) o2.setOrderNumber(0);
                                return o1.getOrderNumber().compareTo(o2.getOrderNumber());
                            }
                        });
                        mDataRepository.saveButtomMenu(homeFunctionImageDTOS);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    protected void initializeDependencyInjector() {

    }

    public void onEventMainThread(LoginSuccessEvent mLoginSuccessEvent) {
        // Once a member has signed in, binding can succeed, so the push id is bound again. With
        // isRefresh, the red dot and unvisited coupons are requested as well.
        if (mLoginSuccessEvent != null) {
            String registrationID = JPushInterface.getRegistrationID(this);
            if (!TextUtils.isEmpty(registrationID)) {
                bindJPush(registrationID);
            }
            if (mLoginSuccessEvent.isRefresh()) {
                getByPendingOrExpire();
                couponQuery();
            }
        }
    }

    public void onEventMainThread(RegisterJPushEvent registerJPushEvent) {
        // Binds whatever registration id the event carries. bindJPush still returns early unless a
        // member with a mobile number is signed in.
        bindJPush(registerJPushEvent.getRegId());
    }

    public void onEventMainThread(HomePageToMeal homePageToMeal) {
        if (homePageToMeal == null) {
            return;
        }

        homePageToMeal.isTrue();
    }

    public void onEventMainThread(EventAliOnlineUpdateSuccess eventAliOnlineUpdateSuccess){
        if (eventAliOnlineUpdateSuccess != null) {
            // A non-empty message is shown in a confirm dialog. Confirming closes the loading
            // dialog and ends the process through SophixManager.killProcessSafely.
            if (StringUtils.isNotEmpty(eventAliOnlineUpdateSuccess.getMsg())) {
                DialogUtils.confirmDialog(this, getString(R.string.tips), eventAliOnlineUpdateSuccess.getMsg(), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        DialogUtils.closeLoadingDialog();
                        SophixManager.getInstance().killProcessSafely();
                    }
                }, 2);
            }
        }

    }

    /**
     * 极光推送 绑定手机号
     * @param registrationId
     */
    private void bindJPush(String registrationId) {
        // Needs a signed-in member with a non-empty mobile number; the number and the registration
        // id are sent together. The new subscription replaces any earlier one in the field, so
        // only the latest can be cancelled in onDestroy.
        if(mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null || TextUtils.isEmpty(mDataRepository.getUser().getMember().getMobile())) return;
        subscription = mDataRepository.bindJPush(new BindJPushRequest(mDataRepository.getUser().getMember().getMobile(),registrationId))
                .map(new ServerResponseFunc<Object>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Object>() {
                    @Override
                    public void onNext(Object results) {
                        super.onNext(results);
                        LogUtils.d("绑定极光推送成功");
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });

    }


    /**
     * 获取会员等级
     */
    public void getMbrInfo(){
        // Needs a signed-in member. On a reply, the stored user is read from PreferencesManager,
        // its grade name is replaced with the new one, and the user is saved back. A failure shows
        // the error message as a toast.
        if(mDataRepository.getUser() == null || mDataRepository.getUser().getMember() == null) return;
        mDataRepository.getMbrInfo()
                .map(new ServerResponseFunc<MbrInfoResponse>())
                .onErrorResumeNext(new HttpResponseFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MbrInfoResponse>() {
                    @Override
                    public void onNext(MbrInfoResponse mbrInfoResponse) {
                        super.onNext(mbrInfoResponse);
                        if(mbrInfoResponse != null){
                            MemberLoginResponse memberLoginResponse = PreferencesManager.getInstance(MainActivity.this).getUser();
                            memberLoginResponse.getMember().setGradeName(mbrInfoResponse.getGradeName());//更新会员等级名称
                            PreferencesManager.getInstance(MainActivity.this).saveUser(memberLoginResponse);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        ToastShowUtils.getInstance().showToastErrorMsg(e.message);
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Cancels the push binding if it is still running, so its callback is not delivered after
        // the activity is gone; the field is then cleared.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Undoes the registration made in initalizeViewData, after which no onEventMainThread
        // handler in this activity is called.
        EventBus.getDefault().unregister(this);
        MyDialogUtils.closePhoneDialog();
        MyDialogUtils.closeSignDialog();
        MyDialogUtils.closeLoadingDialog();
        MyDialogUtils.closeAdvertisementDialog();
        // The superclass teardown runs last, after the subscription, the bus registration and the
        // dialogs have been released.
        super.onDestroy();
    }

    public void onEventMainThread(EventAddShoppingSuccess addShoppingSuccess) {
    }

    public void onEventMainThread(RefreshCarNumber refreshCarNumber) {
    }
}
