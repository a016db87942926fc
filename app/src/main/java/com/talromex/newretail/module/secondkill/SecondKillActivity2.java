/*
 * Shows a flash-sale screen: a banner, a horizontal row of radio buttons with one per activity
 * from the presenter, and a ViewPager holding one SecondKillFragment per activity, all under a
 * pull-to-refresh layout. initalizeViewData constructs the presenter with this view, but
 * mPresenter is assigned only in setPresenter and has to be set before initalizeViews calls it.
 * The presenter answers through disPlayBanner and updateView, and updateView rebuilds the tabs.
 * Checking a tab restyles every label, updates the status header and switches the page, and
 * swiping a page checks the matching tab. EventBus events trigger reloads and feed the hour,
 * minute and second text, and onDestroy releases all of this.
 */
package com.talromex.newretail.module.secondkill;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.inf.AppBarStateChangeListener;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.SecondKillTimeCountEvent;
import com.talromex.newretail.model.Event.SelectStoreChange;
import com.talromex.newretail.model.swagger.AppReturnTypeEnum;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.GrabActivityDTO;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;
import com.talromex.newretail.module.secondkill.fragment.SecondKillFragment;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.PictureGoToUtils;
import com.talromex.newretail.utils.SpannableStringUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.view.MyViewPager;
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SecondKillActivity2 extends BaseActivity implements SecondKillContract.View {


    @BindView(R.id.system_status_view)
    View system_status_view;

    @BindView(R.id.img_left)
    ImageView img_left;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.data_layout)
    LinearLayout data_layout;
    @BindView(R.id.horizontal_view)
    HorizontalScrollView horizontal_view;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.view_pager)
    MyViewPager pageView;
    /**
     * Tab buttons in data order; each button's id is its index, so a checked id is also a page
     * position and an index into the presenter's data.
     */
    List<RadioButton> radioButtons;
    /**
     * Pages for the ViewPager, indexed like the tabs and served by the adapter built in
     * intRadioGroupAndFragment.
     */
    ArrayList<Fragment> fragments;
    /**
     * Tab width in pixels: a quarter of the screen width minus 30, so four tabs fit across the
     * screen.
     */
    int width;
    int height;
    int paddingButtom;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.refresh_layout)
    JdRefreshLayout refreshLayout;

    private SecondKillContract.Presenter mPresenter;
    private FragmentPagerAdapter adapter;
    private HomeBannerAdapter mBannerAdapter;
    /**
     * Banner height in pixels, computed in initalizeViews before initBanner applies it.
     */
    float bannerHeight;

    @BindView(R.id.tv_activity_status_desc)
    TextView tvActivityStatusDesc;//结束状态时显示“前往下一场”，其他状态时隐藏
    @BindView(R.id.tv_activity_status)
    TextView tvActivityStatus;//当前活动状态
    @BindView(R.id.rl_time_count)
    RelativeLayout rlTimeCount;
    @BindView(R.id.tv_time_count_title)
    TextView tvTimeCountTitle;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private Subscription subscription;
    /**
     * Seconds left until the selected activity starts or ends, set by configTimeCount.
     */
    private Long mTimeNeedCount = 0L;
    /**
     * Id of the activity whose tab is checked; countdown events carrying any other id are ignored.
     */
    private String mFragmentId;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left)
    ImageView ivFloatLeft;

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float)
    ImageView ivFloat;

    private FloatImagePopupWindow mFloatImagePopupWindowLeft;
    private FloatImagePopupWindow mFloatImagePopupWindow;

    /**
     * Float banners last seen at positions 1 and 9, kept so a tap on the matching image can show
     * them in a popup.
     */
    private BannerDTO mLeftBannerDTO;
    private BannerDTO mRightBannerDTO;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Registering here lets the onEventMainThread methods receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        new SecondKillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        radioButtons = new ArrayList<>();
        fragments = new ArrayList<>();

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_second_kill_group;
    }


    @Override
    protected void initalizeViews() {

        // Worked example for screenW 1080: screenW * 250 is divided as ints, giving 391, then
        // stored as 391.0; width = 1050 / 4 = 262; height = 164; paddingButtom = 19.
        int screenW = DensityUtil.getScreenW(SecondKillActivity2.this);
        bannerHeight = screenW * 250 / 690;
        width = (screenW - 30) / 4;
        height = (int) (width * 0.6293436293436293);
        paddingButtom = (int) (height * 0.1165644171779141);


        initBanner();
        // Pull-to-refresh stays enabled only while the app bar is fully expanded with an offset of
        // at most 10, so a drag on a partly collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                refreshLayout.setEnabled(state == State.EXPANDED && offset <= 10);
            }
        });
        // Stops the pull gesture from taking horizontal drags, which belong to the tab strip and
        // pager.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull passes true, which lets intRadioGroupAndFragment keep the existing pages,
                // while the first load passes false.
                mPresenter.getBannerList(BannerType.GRABADSENSE, true);
            }
        });
        mPresenter.getBannerList(BannerType.GRABADSENSE, false);
    }

    public void getItem(int position) {
        // Refresh is allowed only when position is 0.
        refreshLayout.setEnabled(position == 0);
    }

    private void initBanner() {
        mBannerAdapter = new HomeBannerAdapter();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (bannerHeight));
        banner.setLayoutParams(params);
        banner.setAdapter(mBannerAdapter);

        // Clicks on an item that isn't a BannerDTO, or has no link type, do nothing. PRODUCT
        // passes the product id, URL passes the link, and GRADPRODUCT passes
        // "activityId,productId" when both are valid. For example, "a1" and "p9" become "a1,p9";
        // if either is invalid the parameter stays null.
        banner.setDelegate((banner, itemView, model, position) -> {
            if (model == null || model instanceof BannerDTO == false) {
                return;
            }
            BannerDTO bannerDto = (BannerDTO) model;
            if (bannerDto.getLinkType() == null)
                return;
            String parameter = null;
            boolean runApp = false;
            switch (bannerDto.getLinkType()) {
                case PRODUCT:
                    parameter = bannerDto.getProductId();
                    break;
                case GRADPRODUCT:
                    if (TextUtil.isValid(bannerDto.getGrabActivityId()) && TextUtil.isValid(bannerDto.getProductId())) {
                        parameter = bannerDto.getGrabActivityId() + "," + bannerDto.getProductId();
                    }

                    break;
                case URL:
                    parameter = bannerDto.getLink();
                    break;
                case APP:
                    runApp = true;
                    break;

            }

            if (runApp) {
                // An APP link opens a module only when its return type is set and isn't MIAOSHA;
                // otherwise the click does nothing.
                if (bannerDto.getAppReturnType() != null && bannerDto.getAppReturnType() != AppReturnTypeEnum.MIAOSHA) {
                    PictureGoToUtils.getInstance().goToAppModule(this, bannerDto.getAppReturnType());
                }
            } else {
                // Every other link type, including any the switch does not name, goes through goTo
                // with a parameter that may be null and the "removeLastActivity" flag.
                PictureGoToUtils.getInstance().goTo(SecondKillActivity2.this, bannerDto.getLinkType(), parameter, bannerDto.getBusiness(), "removeLastActivity");
            }

        });
    }

    @Override
    public void updateView(int currentId, boolean isRefresh) {
        if (mPresenter.getData().size() == 0) {
            data_layout.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        } else {
            data_layout.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);

            intRadioGroupAndFragment(isRefresh);
            initClick();

            for (RadioButton radioButton : radioButtons) {
                if (radioButton.getId() == currentId) {
                    radioButton.setChecked(true);
                    break;
                }
            }
        }

    }

    /**
     * Reads the platform status-bar dimension and returns 0 when the resource can't be found.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void intRadioGroupAndFragment(boolean isRefresh) {
        // A refresh keeps the existing pages only when an adapter was already built, so the first
        // load always creates fragments even if true is passed.
        isRefresh = isRefresh && adapter != null;
        //清除原先的布局
        radio_group.removeAllViews();
        radioButtons.clear();
        for (int i = 0; i < mPresenter.getData().size(); i++) {
            // Zero-width spacers sit between buttons; they take no ids, so the buttons' ids still
            // match data indexes.
            if (i > 0) {
                View view = new View(SecondKillActivity2.this);
                view.setLayoutParams(new LinearLayout.LayoutParams(0, height));
                radio_group.addView(view);
            }

            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.second_kill_radio_button, null, false);
            // The id is set to the loop index, which the page listener and the group listener both
            // rely on to map a button to a page and a DTO.
            radioButton.setId(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, height);
            layoutParams.width = width;
            radioButton.setPadding(0, 0, 0, 0);
            radioButton.setLayoutParams(layoutParams);
            GrabActivityDTO grabActivityDTO = mPresenter.getData().get(i);
            // Initial labels use the Big and Small styles; the group listener restyles all of them
            // once a tab is checked.
            radioButton.setText(SpannableStringUtils.getSpanString(SecondKillActivity2.this, grabActivityDTO.getStartTopTime(), grabActivityDTO.getStatusName(), R.style.TextSizeBig, R.style.TextSizeSmall));
            radioButtons.add(radioButton);
            radio_group.addView(radioButton);

            // Each new page is tied to its activity by id, used later by refreshData, and gets the
            // whole DTO in its arguments under "definitionKey".
            if (!isRefresh) {
                SecondKillFragment secondKillFragment = new SecondKillFragment();
                secondKillFragment.setFragmentId(grabActivityDTO.getId());
                Bundle bundle = new Bundle();
                if (grabActivityDTO != null) {
                    bundle.putSerializable("definitionKey", grabActivityDTO);
                }
                secondKillFragment.setArguments(bundle);
                fragments.add(secondKillFragment);
            }
        }
        // On refresh the tab row is rebuilt but the pages are not: existing fragments get new data
        // by id and the adapter is notified.
        if (isRefresh) {
            refreshData();
            adapter.notifyDataSetChanged();
            return;
        }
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
        pageView.setAdapter(adapter);
        pageView.setNoScroll(false);
        // With the limit equal to the page count, every page stays alive, so switching tabs never
        // recreates a fragment.
        pageView.setOffscreenPageLimit(fragments.size());
        pageView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the tab whose id equals the page position, keeping the tab row in step
                // with swipes.
                for (RadioButton radioButton : radioButtons) {
                    if ((position) == radioButton.getId()) {
                        radioButton.setChecked(true);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshData() {
        // Each fragment gets the DTO whose non-null id equals its own; a fragment whose activity
        // is no longer in the data is left unchanged.
        if (fragments == null) {
            return;
        }
        if (mPresenter.getData() == null)
            return;
        for (Fragment fragment : fragments) {
            SecondKillFragment secondKillFragment = (SecondKillFragment) fragment;
            for (GrabActivityDTO grabActivityDTO : mPresenter.getData()) {
                if (secondKillFragment.getFragmentId() != null && grabActivityDTO.getId() != null && secondKillFragment.getFragmentId().equals(grabActivityDTO.getId())) {
                    secondKillFragment.refreshData(grabActivityDTO, true);
                    break;
                }
            }
        }
    }

    private void initClick() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Index i is used for both the button list and the data, which holds because both
                // were built in the same order.
                for (int i = 0; i < radioButtons.size(); i++) {
                    RadioButton radioButton = radioButtons.get(i);
                    GrabActivityDTO grabActivityDTO = mPresenter.getData().get(i);
                    SpannableStringBuilder string;
                    if (radioButton.getId() == checkedId) {
                        radioButton.setChecked(true);
                        // The checked tab uses 18sp and 14sp text and the others 16sp and 12sp.
                        // Only the checked tab updates the header and mFragmentId.
                        string = SpannableStringUtils.getSpanString(SecondKillActivity2.this, grabActivityDTO.getStartTopTime(), grabActivityDTO.getStatusName(), R.style.TextSize18sp, R.style.TextSize14sp);
                        setTimeCountDown(grabActivityDTO);
                        mFragmentId = grabActivityDTO.getId();
                    } else {
                        string = SpannableStringUtils.getSpanString(SecondKillActivity2.this, grabActivityDTO.getStartTopTime(), grabActivityDTO.getStatusName(), R.style.TextSize16sp, R.style.TextSize12sp);
                    }
                    radioButton.setText(string);
                }
                scrollHorizontalView(checkedId);
                // Switches the page without animation after scrolling the tab row so the checked
                // tab is in view.
                pageView.setCurrentItem(checkedId, false);

            }
        });
    }

    private void setTimeCountDown(GrabActivityDTO grabActivityDTO) {
        tvActivityStatus.setText(grabActivityDTO.getActivityStatusName());
        // CREATED, ENABLED and STARTED show the countdown row, titled by time to end for STARTED
        // and time to start otherwise; any other status hides it and shows the next-activity text
        // instead. The digits come from SecondKillTimeCountEvent.
        if (grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.CREATED || grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.ENABLED || grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
            tvActivityStatusDesc.setVisibility(View.GONE);
            rlTimeCount.setVisibility(View.VISIBLE);
            String title;
            if (grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED)
                title = "距离本场结束：";
            else
                title = "距离本场开始：";
            tvTimeCountTitle.setText(title);
        } else {
            tvActivityStatusDesc.setVisibility(View.VISIBLE);
            tvActivityStatusDesc.setText(getString(R.string.go_to_next_activity));
            rlTimeCount.setVisibility(View.GONE);
        }

    }


    private void configTimeCount(GrabActivityDTO grabActivityDTO) {
        // Times are in whole seconds. For example, a start at 10:00:00 with the clock at 09:58:20
        // gives 100 seconds; once the target time has passed, the data is reloaded instead of
        // counting.
        Long starTimeLong = DateUtil.dateToLong(grabActivityDTO.getStartTime()) / 1000;
        Long endTimeLong = DateUtil.dateToLong(grabActivityDTO.getEndTime()) / 1000;


        Long nowTimeLong = System.currentTimeMillis() / 1000;
        if (grabActivityDTO.getStatus() == GrabActivityDTO.StatusEnum.STARTED) {
            //如果当前时间过了结束时间，则刷新下拉列表
            if (nowTimeLong >= endTimeLong) {
                mPresenter.getBannerList(BannerType.GRABADSENSE, false);
                return;
            }
            mTimeNeedCount = endTimeLong - nowTimeLong;
        } else {
            //如果当前时间过了开始时间，则刷新下拉列表
            if (nowTimeLong >= starTimeLong) {
                mPresenter.getBannerList(BannerType.GRABADSENSE, false);
                return;
            }
            mTimeNeedCount = starTimeLong - nowTimeLong;
        }


        // Emits 0, 1, 2 and so on each second, mapped to the seconds remaining; the subscription
        // is kept so onDestroy can stop it.
        subscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(aLong -> mTimeNeedCount - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        mPresenter.getBannerList(BannerType.GRABADSENSE, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                        LogUtils.e(e);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });

    }

    private void scrollHorizontalView(final int postion) {
        // Posting waits until the row is laid out. Positions 0 to 2 scroll to the start; position
        // 5 with width 262 scrolls to 3 * 262 = 786 px.
        horizontal_view.post(new Runnable() {
            @Override
            public void run() {
                if (postion < 3) {
                    horizontal_view.smoothScrollTo(0, 0);
                } else {
                    int next = postion - 2;
                    int x = width * next;
                    horizontal_view.smoothScrollTo(x, 0);
                }
            }
        });
    }


    @Override
    public void showNoContent() {
        data_layout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(SecondKillActivity2.this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
        // Also ends the pull-to-refresh animation, so the same call closes both the dialog and a
        // pull refresh.
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    @Override
    public void showMessage(String msg, int resId) {
        // Literal text wins over the resource; the same rule holds in showErrorMessage.
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(resId));
        }
    }

    @Override
    public void showErrorMessage(String msg, int resId) {
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(resId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(resId));
        }
    }

    @Override
    public void disPlayBanner(List<BannerDTO> list, BannerType bannerType) {

        // GRABADSENSE banners fill the top banner, which is hidden when the list is empty. Other
        // types drive the float images at positions 1 (left) and 9 (right). Both are hidden first,
        // so a position missing from the new list stays hidden. Each popup window is created once
        // and then reused.
        if (bannerType == BannerType.GRABADSENSE) {
            if (list == null || list.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setData(list, null);
            }
        } else {
            if (list != null && list.size() > 0) {
                ivFloatLeft.setVisibility(View.GONE);
                ivFloat.setVisibility(View.GONE);

                for (BannerDTO mBannerDTO : list) {
                    if (mBannerDTO.getPosition() == 1) {
                        ivFloatLeft.setVisibility(View.VISIBLE);
                        PopupHelperKt.setImage(this, mBannerDTO, ivFloatLeft);

                        if (mFloatImagePopupWindowLeft == null) {
                            mFloatImagePopupWindowLeft = new FloatImagePopupWindow(this);
                        }
                        mLeftBannerDTO = mBannerDTO;
                    } else if (mBannerDTO.getPosition() == 9) {
                        ivFloat.setVisibility(View.VISIBLE);
                        PopupHelperKt.setImage(this, mBannerDTO, ivFloat);

                        if (mFloatImagePopupWindow == null) {
                            mFloatImagePopupWindow = new FloatImagePopupWindow(this);
                        }
                        mRightBannerDTO = mBannerDTO;
                    }
                }
            } else {
                ivFloatLeft.setVisibility(View.GONE);
                ivFloat.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(EventMenuClick eventMenuClick) {
        if (eventMenuClick == null)
            return;
        // The menu types are compared by their string forms; a reload happens only when no
        // activities are loaded yet.
        if (eventMenuClick.getMenuType().toString().equals(Constant.MenuType.grab_activity.toString())) {
            if (mPresenter.getData().size() == 0) {
                mPresenter.getBannerList(BannerType.GRABADSENSE, false);
            }
        }
    }

    public void onEventMainThread(SelectStoreChange selectStoreChange) {
        if (selectStoreChange == null)
            return;
        // A store change forces a refresh load so the tabs and pages show that store's activities.
        if (selectStoreChange.isChange()) {
            mPresenter.getBannerList(BannerType.GRABADSENSE, true);
        }
    }

    public void onEventMainThread(SecondKillTimeCountEvent secondKillTimeCountEvent) {
        // mFragmentId is set only when a tab is checked, and events for any other activity are
        // ignored.
        if (!mFragmentId.equals(secondKillTimeCountEvent.getId()))
            return;

        String timeStr = DateUtil.formatLongToTimeStr(secondKillTimeCountEvent.getTimes());
        // The formatted time is split on colons into hour, minute and second; for example
        // "01:05:09" sets "01", "05" and "09". Hours and minutes are written only when they
        // change, seconds every time.
        String[] times = timeStr.split(":");
        for (int i = 0; i < times.length; i++) {
            if (i == 0 && (!times[i].equals(tvHour.getText().toString()))) {
                tvHour.setText(times[i]);
            }
            if (i == 1 && (!times[i].equals(tvMin.getText().toString()))) {
                tvMin.setText(times[i]);
            }
            if (i == 2) {
                tvSecond.setText(times[i]);
            }
        }
    }


    @OnClick({R.id.img_left, R.id.img_right, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left, cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float})
    public void go2Click(View view) {
        // Back finishes the screen, the right image forces a refresh load, and each float image
        // shows its stored banner in its own popup.
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                mPresenter.getBannerList(BannerType.GRABADSENSE, true);
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float:
                PopupHelperKt.showPopup(this, mFloatImagePopupWindow, mRightBannerDTO);
                break;
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left:
                PopupHelperKt.showPopup(this, mFloatImagePopupWindowLeft, mLeftBannerDTO);
                break;
        }
    }


    @Override
    public void setPresenter(SecondKillContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // The countdown is stopped and the event and presenter subscriptions are released before
        // the base class tears down.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }

        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void initializeDependencyInjector() {

    }


}
