/*
 * Drives the member profile screen. It shows the header (avatar, nickname, mobile, level), the
 * points, coupon and stored-value figures, a grid of order states with count badges, a grid of
 * services, a banner, two floating images and a list of check-in activities. initalizeData fills
 * the order items and registers with EventBus, then initalizeViews wires popups and adapters.
 * setMemberInfo is called by pull-to-refresh and by several bus events; it fills the header from
 * the cached login member and asks mPresenter for each figure. The MineContract.View overrides are
 * where those figures are written into the views. Taps go through go2Click (single views) or
 * onItemClick (grid items), and almost every action sends a logged-out user to the login screen
 * first.
 */
package com.talromex.newretail.module.main.mine;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseFragmentV4;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.AwardsActivityBean;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.Event.EventLogout;
import com.talromex.newretail.model.Event.EventMenuClick;
import com.talromex.newretail.model.Event.EventReceiveRedPac;
import com.talromex.newretail.model.Event.EventReflashMineOrder;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.Event.EventTopUpSuccess;
import com.talromex.newretail.model.Event.EventUpdateMemberSuccess;
import com.talromex.newretail.model.Event.PopconRefresh;
import com.talromex.newretail.model.MyProfileOptionItem;
import com.talromex.newretail.model.OptionType;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.YSFUserInfoBean;
import com.talromex.newretail.model.api.response.MbrInfoResponse;
import com.talromex.newretail.model.swagger.BannerDTO;
import com.talromex.newretail.model.swagger.BannerType;
import com.talromex.newretail.model.swagger.OrderStatusCountDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.main.home.adapter.HomeBannerAdapter;
import com.talromex.newretail.module.main.mine.adapter.CouponActivityAdapter;
import com.talromex.newretail.module.main.mine.adapter.MyProfileOptionAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.EventTotalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.helper.JumpHelperKt;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.view.popupwindow.ContactServiceBottomPopupView;
import com.talromex.newretail.view.popupwindow.CouponRewardPopupWindow;
import com.talromex.newretail.view.popupwindow.FloatImagePopupWindow;
import com.talromex.newretail.view.popupwindow.SingleConfirmPopupView;
import com.talromex.newretail.view.refresh.JdRefreshLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的
 */
public class MineLevelFragment extends BaseFragmentV4 implements MineContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * The fields up to clockAwards are assigned by MineLevelFragment$$ViewBinder in the same
     * package, which is why they are package-private. Unbind resets them to null.
     */
    View system_status_view;
    JdRefreshLayout mPullUpJdly;
    TextView tvCouponNum;
    TextView tvExpireCoupon;
    TextView tvIntegral;
    TextView txt_stored_balance;
    ImageView roundedImageView;
    TextView tvNickName;
    TextView tvMember;
    TextView tv_member_level;
    BGABanner banner;
    RecyclerView rvOrder;
    RecyclerView rvOthers;
    ImageView ivFloatLeft;
    ImageView ivFloat;
    RecyclerView rvClockActivity;
    CardView clockAwards;

    /**
     * Adapter over orderOptionData. showRedPoint and the logout handler change that list and then
     * notify this adapter.
     */
    private MyProfileOptionAdapter mOrderAdapter;

    /**
     * Position matters: 0 unpaid, 1 unreceived, 2 awaiting pickup, 3 offline. showRedPoint writes
     * badge counts by these indices.
     */
    private List<MyProfileOptionItem> orderOptionData = new ArrayList<>();
    /**
     * Holds the same item objects as orderOptionData, because addAll copies references. Zeroing
     * counts on one list therefore zeroes them on the other.
     */
    private List<MyProfileOptionItem> mDefaultOrderOptionData = new ArrayList<>();
    // 其他选项
    private List<MyProfileOptionItem> othersOptionData = Arrays.asList(
            new MyProfileOptionItem(0, OptionType.POINTS_MALL),
            new MyProfileOptionItem(0, OptionType.COUPONS_CENTER),
            new MyProfileOptionItem(0, OptionType.MY_GIFT_CARD),
            new MyProfileOptionItem(0, OptionType.MY_EVALUATE),
            new MyProfileOptionItem(0, OptionType.SHIPPING_ADDRESS),
            new MyProfileOptionItem(0, OptionType.PAY_PASSWORD),
            new MyProfileOptionItem(0, OptionType.MY_COUPONS),
            new MyProfileOptionItem(0, OptionType.CONTACT_US));
    private HomeBannerAdapter mHomeBannerAdapter;
    /**
     * One popup shared by every tap on tv_des. Its text is set again in beforeShow each time it is
     * shown.
     */
    private SingleConfirmPopupView singleConfirmPopupView;
    /**
     * While true, taps on either floating image are ignored in go2Click.
     */
    private boolean flag;
    /**
     * Created lazily in disPlayBanner, at most once per side, and reused. It is shown together
     * with mLeftBannerDTO when ivFloatLeft is tapped.
     */
    private FloatImagePopupWindow mFloatImagePopupWindowLeft;
    private FloatImagePopupWindow mFloatImagePopupWindow;
    /**
     * Assigned only in setPresenter. The MinePresenter built in initalizeData is not stored here.
     */
    MineContract.Presenter mPresenter;
    private CouponActivityAdapter mCouponActivityAdapter;
    private CouponRewardPopupWindow couponRewardPopupWindow;
    private int sy;
    private int sx;
    /**
     * Replaced by each memberActivityList call, and also handed to the adapter there. Row
     * positions from the adapter therefore index this list directly.
     */
    private List<AwardsActivityBean> awardsActivityList = new ArrayList<>();
    /**
     * Records the activity row whose reward list was last requested.
     */
    private int currPosition = 0;
    private ContactServiceBottomPopupView mCSPopupView;
    /**
     * The position-9 banner from the last FLOAT_LAYER load, shown in a popup when ivFloat is
     * tapped.
     */
    private BannerDTO mRightBannerDTO;
    private BannerDTO mLeftBannerDTO;

    /**
     * The order items must be added before the default copy is taken on the line after them. The
     * registration here is undone in onDestroy.
     */
    @Override
    protected void initalizeData() {
        super.initalizeData();
        //订单
        orderOptionData.add(new MyProfileOptionItem(0, OptionType.ORDER_UNPAID));
        orderOptionData.add(new MyProfileOptionItem(0, OptionType.ORDER_UNRECEIVE));
        orderOptionData.add(new MyProfileOptionItem(0, OptionType.ORDER_UNPICK));
        orderOptionData.add(new MyProfileOptionItem(0, OptionType.ORDER_OFFLINE));
        mDefaultOrderOptionData.addAll(orderOptionData);

        // EventBus delivers each posted event to the onEventMainThread overload whose parameter
        // type matches, on the main thread.
        EventBus.getDefault().register(this);

        // The presenter object is not kept here; mPresenter is filled only when setPresenter is
        // called.
        new MinePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_mine_level;
    }

    /**
     * Uses the bound view fields directly, so the binder must already have assigned them.
     */
    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        initStatusBar();
        singleConfirmPopupView = new SingleConfirmPopupView(getActivity());
        // The confirm button only closes the popup, whatever content was shown.
        singleConfirmPopupView.setOnSingleConfirmPopupViewListener(new SingleConfirmPopupView.SingleConfirmPopupViewListener() {
            @Override
            public void onSingleConfirmClick(SingleConfirmPopupView singleConfirmPopupView) {
                singleConfirmPopupView.dismiss();
            }
        });

        //联系客服
        mCSPopupView = new ContactServiceBottomPopupView(getActivity());
        // Both actions dismiss the sheet first and run their work in the dismiss callback. The
        // online action reads mPresenter.getLoginInfo().getMember(), so it needs a logged-in
        // member; onItemClick only shows this sheet when login info is present.
        mCSPopupView.setOnContactServiceClickListener(new ContactServiceBottomPopupView.OnContactServiceClickListener() {
            @Override
            public void onOnlineClick(ContactServiceBottomPopupView cSPopupView) {
                cSPopupView.dismissWith(() -> {
                    ConsultSource source = new ConsultSource("sourceUrl", "我的", "custom information string");
                    //设置用户app自定义资料及显示逻辑
                    YSFUserInfo userInfo = new YSFUserInfo();
                    userInfo.userId = mPresenter.getLoginInfo().getMember().getId();
                    //示例固定格式,不可变动
                    List<YSFUserInfoBean> list = new ArrayList<>();
                    list.add(new YSFUserInfoBean("real_name", mPresenter.getLoginInfo().getMember().getNickName()));
                    list.add(new YSFUserInfoBean("mobile_phone", mPresenter.getLoginInfo().getMember().getMobile()));
                    // This entry and the next use the four-argument form described by the notes
                    // below. The first two entries use the two-argument form.
                    list.add(new YSFUserInfoBean(0, "nickName", "昵称", mPresenter.getLoginInfo().getMember().getNickName()));
                    list.add(new YSFUserInfoBean(1, "platform", "平台", "NEW_ANDROID_MINE_APP"));
                    String ysf_data = new Gson().toJson(list);
                    userInfo.data = ysf_data;
                    // YSFUserInfoBean 字段解释
                    // 第一个参数：0表示文本内容 1表示JSON格式
                    // 第二个参数：字段KEY值，建议填英文名，不可重复
                    // 第三个参数：字段名称，即KEY值的中文含义
                    // 第四个参数：该字段对应描述内容

                    // 方便接待人员识别用户
                    //set user info
                    Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void v) {
                            Unicorn.openServiceActivity(getContext(), "联系客服", source);
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });

                });
            }

            @Override
            public void onTelClick(ContactServiceBottomPopupView cSPopupView) {
                cSPopupView.dismissWith(() -> MyDialogUtils.showPhoneDailog(getActivity(), Constant.PHONE_NUMBER));
            }
        });

        // Placeholder values shown before any data arrives. They match what the logout handler
        // writes back.
        tvCouponNum.setText("0");
        tvIntegral.setText("0");
        txt_stored_balance.setText("0.00");
        tv_member_level.setText(getString(R.string.login_use_benefits));

        //下拉刷新
        mPullUpJdly.setPtrHandler(new PtrDefaultHandler() {

            // Starts a reload. The spinner stops in finishReflash, which setMemberInfo calls at
            // once when nobody is logged in.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                setMemberInfo();
            }

        });

        //配置recycleView
        configRecycler();
    }

    /**
     * Sizes a placeholder view to the status bar height. On API 21 and later it is visible, and on
     * API 21 and 22 it gets the half_transparent colour. Below API 21 it is set INVISIBLE, which
     * hides it but still reserves its height.
     */
    private void initStatusBar() {//修改状态栏高度

        int statusBarHeight = BarUtils.getStatusBarHeight();
        //设置的高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // LinearLayout.LayoutParams is used here, so the placeholder's parent is expected to be a
        // LinearLayout.
        system_status_view.setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            system_status_view.setVisibility(View.VISIBLE);
            //如果6.0以下，修改状态栏颜色
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // View.findViewById returns the view itself when its own id matches, so this sets
                // the colour on system_status_view itself.
                system_status_view.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.system_status_view).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.half_transparent));
            }
        } else {
            //4.4 隐藏view
            system_status_view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds two 4-column grids that share this fragment as item listener, plus the banner and the
     * activity list. onItemClick tells the grids apart by the OptionType of the tapped item.
     */
    private void configRecycler() {

        //订单
        mOrderAdapter = new MyProfileOptionAdapter(orderOptionData, false);
        rvOrder.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvOrder.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(this);

        MyProfileOptionAdapter otherAdapter = new MyProfileOptionAdapter(othersOptionData, false);
        rvOthers.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvOthers.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(this);

        mHomeBannerAdapter = new HomeBannerAdapter();
        banner.setAdapter(mHomeBannerAdapter);
        // Banner items are BannerDTO objects, because disPlayBanner passes a BannerDTO list to
        // setData. A null model is skipped.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object o, int position) {
                if (o != null) {
                    JumpHelperKt.bannerToModule(getActivity(), (BannerDTO) o);
                }
            }
        });

        //打卡活动recyclerView
        mCouponActivityAdapter = new CouponActivityAdapter(getActivity(), awardsActivityList);
        rvClockActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClockActivity.setAdapter(mCouponActivityAdapter);
        mOrderAdapter.setOnItemClickListener(this);

        mCouponActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only a row with completed 1 and received 0 requests its rewards. For example,
                // completed 1 and received 1 does nothing. A successful request ends in
                // memberRewardList, which reloads the activity list.
                if (awardsActivityList.get(position).isCompleted() == 1 && awardsActivityList.get(position).isReceived() == 0) {
                    currPosition = position;
                    mPresenter.memberRewardList(awardsActivityList.get(position).getActivityId());
                }
            }

        });
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name. Returns 0 when that
        // resource id is not found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * The isAdded check comes first because getString needs an attached context. msg wins over
     * msgId. When msg is null, msgId must name a string resource, since getString throws for an
     * unknown id. showErrorMessage follows the same rules.
     */
    @Override
    public void showMessage(String msg, int msgId) {
        if (!isAdded()) {
            return;
        }
        if (msg != null) {
            ToastShowUtils.getInstance().showToastMsg(msg);
        } else if (getString(msgId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(msgId));
        }
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        if (!isAdded()) {
            return;
        }
        if (msg != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(msg);
        } else if (getString(msgId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
        }
    }

    /**
     * An empty count list returns early, so every badge keeps its previous value. Otherwise
     * CREATED goes to index 0 and PENDING to index 2, and SHIPPED plus WAITSHIPPED are summed into
     * index 1. For example, SHIPPED 2 and WAITSHIPPED 3 give 5. Entries with a null status or num
     * are skipped. Indices 0 and 2 keep their old counts when their status is absent. Index 1 is
     * always overwritten, even with 0, and index 3 is never touched here.
     */
    @Override
    public void showRedPoint() {
        if (mPresenter.getOrderStatusCountData().size() == 0) {
            return;
        }
        int sendCount = 0;
        for (OrderStatusCountDTO orderStatusCountDTO : mPresenter.getOrderStatusCountData()) {
            if (orderStatusCountDTO.getStatus() == null) {
                continue;
            }
            switch (orderStatusCountDTO.getStatus()) {
                case CREATED:// 待付款
                    // Inside the switch, continue moves to the next loop entry rather than leaving
                    // the switch.
                    if (orderStatusCountDTO.getNum() == null) {
                        continue;
                    } else {
                        orderOptionData.get(0).setMsgCount(orderStatusCountDTO.getNum());
                    }
                    break;
                case PENDING:// 待自提
                    if (orderStatusCountDTO.getNum() == null) {
                        continue;
                    } else {
                        orderOptionData.get(2).setMsgCount(orderStatusCountDTO.getNum());
                    }
                    break;
                case SHIPPED:// 待签收
                case WAITSHIPPED:// 待发货
                    if (orderStatusCountDTO.getNum() == null) {
                        continue;
                    } else {
                        sendCount += orderStatusCountDTO.getNum();
                    }
                    break;
            }
        }
        orderOptionData.get(1).setMsgCount(sendCount);
        mOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showScore(String score) {

        // BigDecimal rejects null or non-numeric text with an exception. intValue drops the
        // fraction, so "12.9" shows 12.
        BigDecimal big = new BigDecimal(score);
        tvIntegral.setText(big.intValue() + "");

    }

    @Override
    public void showUnUseExpireCouponPoint(boolean show) {

        tvExpireCoupon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPopcon(String popcon) {
        tvCouponNum.setText(popcon);
    }

    @Override
    public void showMbrBalance(String mbrBalance) {
        // Empty or null input leaves the previous balance on screen. Other input must parse as a
        // BigDecimal, and is then formatted by BigDecimalUtils.forMate.
        if (StringUtils.isNotEmpty(mbrBalance)) {
            BigDecimal mbrBigDecimal = new BigDecimal(mbrBalance);
            txt_stored_balance.setText(BigDecimalUtils.forMate(mbrBigDecimal).toString());
        }
    }

    @Override
    public void showRedPacketBalance(String balance) {
    }

    @Override
    public void disPlayBanner(List<BannerDTO> data, BannerType bannerType) {

        // MINE feeds the banner. FLOAT_LAYER drives the two floating images. Other types are
        // ignored.
        if (bannerType == BannerType.MINE) {
            if (data == null || data.size() == 0) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setData(data, null);
            }
        } else if (bannerType == BannerType.FLOAT_LAYER) {

            // Both images are hidden first. Only entries with position 1 (left) or 9 (right) show
            // them again; other positions are skipped. When two entries share a position, the
            // later one is the one kept.
            ivFloatLeft.setVisibility(View.GONE);
            ivFloat.setVisibility(View.GONE);

            if (data != null && data.size() > 0) {

                for (BannerDTO bannerDTO : data) {
                    if (bannerDTO.getPosition() == 1) {
                        ivFloatLeft.setVisibility(View.VISIBLE);
                        PopupHelperKt.setImage(getActivity(), bannerDTO, ivFloatLeft);
                        // The popup is created once and reused for later loads. Because
                        // ivFloatLeft is visible only after this branch runs, a tap on it always
                        // finds the popup and mLeftBannerDTO set.
                        if (mFloatImagePopupWindowLeft == null) {
                            mFloatImagePopupWindowLeft = new FloatImagePopupWindow(getActivity());
                        }
                        mLeftBannerDTO = bannerDTO;

                    } else if (bannerDTO.getPosition() == 9) {
                        ivFloat.setVisibility(View.VISIBLE);
                        PopupHelperKt.setImage(getActivity(), bannerDTO, ivFloat);

                        if (mFloatImagePopupWindow == null) {
                            mFloatImagePopupWindow = new FloatImagePopupWindow(getActivity());
                        }
                        mRightBannerDTO = bannerDTO;
                    }

                }
            } else {
                ivFloatLeft.setVisibility(View.GONE);
                ivFloat.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finishReflash() {
        if (mPullUpJdly != null) {
            mPullUpJdly.refreshComplete();
        }
    }

    /**
     * Also writes the grade name and avatar back into the cached login member, so the next
     * setMemberInfo shows them without another request. A null grade shows the literal fallback;
     * an empty string is shown as empty. An empty avatar keeps the current image.
     */
    @Override
    public void updateView(MbrInfoResponse response) {

        if (StringUtils.isNotEmpty(response.getNickName())) {
            tvNickName.setText(response.getNickName());
        } else {
            tvNickName.setText(getString(R.string.default_nick_name));
        }
        tvMember.setText(response.getMobile());
        tvMember.setTextColor(Color.parseColor("#666666"));
        mPresenter.getLoginInfo().getMember().setGradeName(response.getGradeName());
        String gradeName = response.getGradeName();
        mPresenter.getLoginInfo().getMember().setAvatar(response.getAvatar());
        if (StringUtils.isNotEmpty(response.getAvatar())) {
            // skipMemoryCache makes Glide skip its memory cache for this load. The placeholder and
            // error image are both home_member_head.
            Glide.with(getActivity())
                    .load(response.getAvatar())
                    .apply(new RequestOptions()
                            .error(R.mipmap.home_member_head)
                            .placeholder(R.mipmap.home_member_head)
                            .skipMemoryCache(true)
                    )
                    .into(roundedImageView);
        }
        tv_member_level.setText(gradeName == null ? "银卡会员" : gradeName);
    }

    @Override
    public void memberActivityList(List<AwardsActivityBean> activityList) {
        // After a null or empty result the card is hidden, so no stale row can be tapped. A
        // non-empty list is given to the adapter as its data, which keeps click positions aligned
        // with this field.
        this.awardsActivityList = activityList;

        if (awardsActivityList != null && awardsActivityList.size() > 0) {
            clockAwards.setVisibility(View.VISIBLE);
            //数据填充
            mCouponActivityAdapter.setNewData(awardsActivityList);
        } else {
            clockAwards.setVisibility(View.GONE);
        }

    }

    @Override
    public void memberRewardList(ArrayList<CouponBean> couponList) {

        // Shows the rewards, then reloads the activities so the claimed row comes back with its
        // new received state.
        couponRewardPopupWindow = new CouponRewardPopupWindow(getActivity(), couponList);
        PopupHelperKt.showCouponRewardPopup(getActivity(), couponRewardPopupWindow, couponList);
        mPresenter.memberActivityList();
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Chooses the action from the tapped view's id. roundedImageView and ll_user only act for
     * logged-out users. tv_des and iv_setting ignore login state. view_all_bill and
     * iv_order_online make the same call; iv_order_offline differs only by passing false.
     */
    public void go2Click(View v) {
        switch (v.getId()) {
            case R.id.roundedImageView:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                }
                return;
            case R.id.iv_setting:
                IntentStart.IntentStart().startSettingActivity(getActivity());
                return;
            case R.id.tv_recharge:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startTopUpActivity(getActivity());
                }

                return;
            case R.id.ll_user:  //用户中心
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                }
                return;
            case R.id.score_layout:  //积分
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                IntentStart.IntentStart().startMyScoreActivity(getActivity());
                return;
            case R.id.tv_des:
                // The popup cannot be dismissed by touching outside it or by pressing back; only
                // its confirm button closes it.
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void beforeShow() {
                                super.beforeShow();
                                singleConfirmPopupView.setTitleText("活动说明").setDescText("亲爱的果粉：\n" + "感谢您参与本次活动！\n" + "请您注意：\n" + "1、本次活动仅限线上订单打卡，线下订单消费；\n" + "2、指定商品：指定范围内单品单日内打卡/消费多次，仅计为1次；\n" + "3、全场商品：单天打卡/消费多次，均计为1次；\n" + "4、仅统计月度打卡次数，下月进度将清零，重新开始计算进度").setButtonText("关闭");
                            }
                        })
                        .asCustom(singleConfirmPopupView)
                        .show();
                break;
            case R.id.coupon:  //我的卡券
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startCouponActivity(getActivity());
                }
                return;
            case R.id.tv_qr_code:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startMemberActivity(getActivity());
                }
                return;
            case R.id.view_all_bill:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.all, true);
                }
                return;
            case R.id.iv_order_online:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.all, true);
                }
                return;
            case R.id.iv_order_offline:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.all, false);
                }
                return;
            case R.id.tv_member_level: //会员级别

                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else if (Constant.IS_MEMBER_LEVEL && mPresenter.getLoginInfo().getMember().getGradeId() != null) {
                    IntentStart.IntentStart().startMbrLevelActivity(getActivity());
                }

                return;

            // These two ids come from the cn.taltatix.app.xfsg.xfsgapp R class, the same one the
            // binder uses for them.
            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float://右侧浮动
                if (flag) {
                    return;
                }

                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    // ivFloat only becomes visible in disPlayBanner after the popup and
                    // mRightBannerDTO are set, so both are ready here.
                    PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindow, mRightBannerDTO);
                }

                return;

            case cn.taltatix.app.xfsg.xfsgapp.R.id.iv_float_left://左侧浮动
                if (flag) {
                    return;
                }
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    PopupHelperKt.showPopup(getActivity(), mFloatImagePopupWindowLeft, mLeftBannerDTO);
                }

                return;
        }
    }


    /**
     * Banners are requested whether or not anyone is logged in. Without a logged-in member, the
     * refresh ends immediately. With one, the header is filled from cached login data, and then
     * the activities, order counts, points, coupons, expiring coupons and member info are queried.
     * The balance and red-packet queries run only when their Constant flags are on.
     */
    private void setMemberInfo() {

        mPresenter.getBannerList(BannerType.MINE);
        mPresenter.getBannerList(BannerType.FLOAT_LAYER);

        if (mPresenter.getLoginInfo() != null && mPresenter.getLoginInfo().getMember() != null) {

            if (mPresenter.getLoginInfo().getMember().getCompleted() != null) {
                mPresenter.getLoginInfo().getMember().getCompleted().booleanValue();
            }

            if (StringUtils.isNotEmpty(mPresenter.getLoginInfo().getMember().getNickName())) {
                tvNickName.setText(mPresenter.getLoginInfo().getMember().getNickName());
            } else {
                tvNickName.setText(getString(R.string.default_nick_name));
            }

            //打卡活动列表
            mPresenter.memberActivityList();

            tvMember.setText(mPresenter.getLoginInfo().getMember().getMobile());
            tvMember.setTextColor(Color.parseColor("#666666"));
            String gradeName = mPresenter.getLoginInfo().getMember().getGradeName();
            if (StringUtils.isNotEmpty(mPresenter.getLoginInfo().getMember().getAvatar())) {
                Glide.with(getActivity())
                        .load(mPresenter.getLoginInfo().getMember().getAvatar())
                        .apply(new RequestOptions()
                                .error(R.mipmap.home_member_head)
                                .placeholder(R.mipmap.home_member_head)
                                .skipMemoryCache(true)
                        )
                        .into(roundedImageView);
            }
            tv_member_level.setText(gradeName == null ? "银卡会员" : gradeName);

            // Results are handled by showRedPoint, showScore, showPopcon,
            // showUnUseExpireCouponPoint and updateView.
            mPresenter.queryOrderStatusCount();
            //查询积分
            mPresenter.queryScore();
            //查询卡券
            mPresenter.queryCouPon();
            //查询即将过期的优惠券个数
            mPresenter.getUnUseExpireCouponCount();
            //更新个人等级，会员等级
            mPresenter.getMbrInfo();

            //查询会员卡账余额
            if (Constant.IS_STORED) {
                mPresenter.getMbrBalance();
            }

            //查询大红包
            if (Constant.HAS_RED_PACKAGE) {
                mPresenter.getRedPacketBalance();
            }
        } else {
            finishReflash();
        }
    }

    /**
     * Menu types are compared through their string forms. A reload happens only when the mine tab
     * is selected and MainActivity.TO_MINE_IS_REFRESH is true.
     */
    public void onEventMainThread(EventMenuClick menuType) {
        if (menuType == null) {
            return;
        }
        String typeString = menuType.getMenuType().toString();
        if (typeString.equals(Constant.MenuType.mine.toString())) {
            if (MainActivity.TO_MINE_IS_REFRESH) {
                setMemberInfo();
            }
        }
    }

    /**
     * 会员信息更新成功
     */
    public void onEventMainThread(EventUpdateMemberSuccess eventUpdateMember) {
        // Any non-null event reloads the screen; the event's contents are not read.
        if (eventUpdateMember != null) {
            setMemberInfo();
        }
    }

    /**
     * 登录成功
     */
    public void onEventMainThread(EventLogin event) {
        if (event == null) {
            return;
        }
        // A failed login (false) leaves the screen as it is.
        boolean loginSuccess = event.isLoginSuccess();
        if (loginSuccess == true) {
            setMemberInfo();
        }
    }

    /**
     * 退出登录
     */
    public void onEventMainThread(EventLogout event) {
        if (event == null) {
            return;
        }
        boolean logoutSuccess = event.isLogoutSuccess();
        // Resets the screen to the logged-out state shown by initalizeViews and posts a plain
        // String event for other subscribers. The order grid goes back to its four default items,
        // each with a count of 0.
        if (logoutSuccess) {
            EventBus.getDefault().post("更新小红点显示");

            tvCouponNum.setText("0");
            tvIntegral.setText("0");
            clockAwards.setVisibility(View.GONE);
            txt_stored_balance.setText("0.00");

            tvNickName.setText(getString(R.string.login_register));
            tvMember.setText("购买鲜果优惠又便捷");
            tvMember.setTextColor(Color.parseColor("#999999"));
            tv_member_level.setText(getString(R.string.login_use_benefits));
            tvExpireCoupon.setVisibility(View.GONE);
            mOrderAdapter.notifyDataSetChanged();
            // Loads the bundled head image, replacing any avatar loaded earlier.
            Glide.with(getActivity())
                    .load(Integer.valueOf(R.mipmap.home_member_head))
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                    )
                    .into(roundedImageView);

            // Clearing and re-adding restores the default order and length. The zeroing loop then
            // also resets mDefaultOrderOptionData, because both lists hold the same items.
            orderOptionData.clear();
            orderOptionData.addAll(mDefaultOrderOptionData);
            for (MyProfileOptionItem item : orderOptionData) {
                item.setMsgCount(0);
            }
            mOrderAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 刷新我的界面红点信息
     */
    public void onEventMainThread(EventReflashMineOrder event) {
        if (event == null) {
            return;
        }
        boolean reflash = event.isReflash();
        // Reloads only the order counts, not the whole screen.
        if (reflash) {
            mPresenter.queryOrderStatusCount();
            EventBus.getDefault().post("更新小红点显示");
        }
    }

    /**
     * Unlike EventReflashMineOrder, there is no flag to check: any non-null event reloads the
     * counts.
     */
    public void onEventMainThread(EventRefreshComment event) {
        if (event == null) {
            return;
        }
        mPresenter.queryOrderStatusCount();
        EventBus.getDefault().post("更新小红点显示");
    }

    public void onEventMainThread(PopconRefresh event) {
        if (event == null) {
            return;
        }
        // Reloads the coupon count and the expiring-coupon marker together, then posts the same
        // String event as the order handlers.
        mPresenter.queryCouPon();
        mPresenter.getUnUseExpireCouponCount();
        EventBus.getDefault().post("更新小红点显示");
    }

    /**
     * 查询大红包
     */
    public void onEventMainThread(EventReceiveRedPac event) {
        if (event == null) {
            return;
        }
        // Queries the red-packet balance directly, without the HAS_RED_PACKAGE check that
        // setMemberInfo applies.
        mPresenter.getRedPacketBalance();
    }

    public void onEventMainThread(EventTopUpSuccess eventTopUpSuccess) {
        if (eventTopUpSuccess == null) {
            return;
        }
        // Only a successful top-up reloads the balance; IS_STORED is not checked here.
        if (eventTopUpSuccess.isSuccess()) {
            mPresenter.getMbrBalance();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the fragment after
        // this point. The presenter is released only if setPresenter was ever called.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles taps from both grids, so the item's OptionType decides the action and not its
        // position.
        OptionType optionType = ((MyProfileOptionItem) adapter.getItem(position)).getOptionType();

        switch (optionType) {

            case ORDER_UNPAID:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.waitpay, true);
                }
                break;
            case ORDER_UNRECEIVE:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.paid, true);
                }
                break;
            case ORDER_UNPICK:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.waitbyself, true);
                }
                break;
            case ORDER_OFFLINE:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.all, false);
                }
                break;
            case ORDER_REFUND:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.refound, true);
                }
                break;
            case ORDER_SCORE:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startScoreRecordActivity(getActivity());
                }
                break;


            // 我的服务
            case POINTS_MALL:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    // Passes the cached access token and mobile. The module-open record after the
                    // if runs whether or not the user is logged in.
                    IntentStart.IntentStart().startScoreMallActivity(getActivity(), mPresenter.getLoginInfo().getAccessToken(),
                            mPresenter.getLoginInfo().getMember().getMobile());

                }
                EventTotalUtils.getInstance().openModule(getActivity(), EventTotalUtils.ModuleType.scoreMall);
                break;
            case COUPONS_CENTER:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startReceiveCouponActivity(getActivity());
                }
                break;
            case MY_COUPONS:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startMyRedPackageActivity(getActivity());
                }
                break;

            case INVITE_FRIEND:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startInvitationActivity(getActivity());
                }
                EventTotalUtils.getInstance().openModule(getActivity(), EventTotalUtils.ModuleType.invatation);
                break;
            case MY_EVALUATE:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    // Queries comments by member id, using the cached member's id converted to a
                    // String.
                    QueryComment comment = new QueryComment();
                    comment.setQueryType(QueryComment.QueryType.memberId);
                    comment.setValue(mPresenter.getLoginInfo().getMember().getId().toString());
                    IntentStart.IntentStart().startViewAllCommentActivity(getActivity(), comment);
                }
                break;
            case PAY_PASSWORD:
                // Opens without a login check, as MY_GIFT_CARD below also does.
                IntentStart.IntentStart().startBindPhoneActivity(getActivity());
                break;
            case SHIPPING_ADDRESS:
                if (mPresenter.getLoginInfo() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                } else {
                    IntentStart.IntentStart().startManageAddressActivity(getActivity());
                }
                break;
            case CONTACT_US:
                // The sheet is built from the activity, so the fragment must be attached. The
                // login check also guarantees the member data that the online-service action
                // reads.
                if (isAdded()) {
                    if (mPresenter.getLoginInfo() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                    } else {
                        new XPopup.Builder(getActivity())
                                .asCustom(mCSPopupView)
                                .show();
                    }
                }
                break;
            case MY_GIFT_CARD:
                IntentStart.IntentStart().startChooseGiftCardActivity(getActivity());
                break;

        }
    }
}
