/*
 * Shows the result screen after an order is paid, driven by a presenter through
 * PaySuccessContract.View callbacks. initalizeViewData creates the presenter and hands it the
 * launching intent. initalizeViews then reads the parsed order and finishes at once if it has no
 * id; otherwise it requests the bill detail and a red-packet eligibility check. Answers come back
 * as callbacks: showContent lays out the panel for the shipment type,
 * checkCanJoinRedPacketActivitySuccess may show a share popup and chains to the lottery query, and
 * showDrawLottery either opens the lottery screen or asks for an ad popup. The red-packet id and
 * the eligibility flag are fields shared between these callbacks.
 */
package com.talromex.newretail.module.paysuccess;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventRefreshPayFinal;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.api.response.GetPopResponse;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.RaffleActivityDTO;
import com.talromex.newretail.module.grouppaysuccess.adapter.GroupProductAdapter;
import com.talromex.newretail.utils.BarCodeUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;
import com.talromex.newretail.view.popupwindow.ShareRedPacketPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import butterknife.BindView;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

public class PaySuccessActivity extends BaseSwipeBackActivity implements PaySuccessContract.View {

    @BindView(R.id.express_pay_success)
    TextView express_pay_success;
    @BindView(R.id.take_meal_or_self)
    LinearLayout take_meal_or_self;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.bar_code)
    ImageView bar_code;
    @BindView(R.id.bar_code_text)
    TextView bar_code_text;
    @BindView(R.id.txt_store_name)
    TextView txt_store_name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.express_description)
    TextView express_description;
    @BindView(R.id.tv_pay_desc)
    TextView tvPayDesc;
    @BindView(R.id.product_recycler_view)
    RecyclerView product_recycler_view;

    @BindView(R.id.iv_store_code)
    ImageView ivStoreCode;
    @BindView(R.id.tv_Content)
    TextView tvContent;
    @BindView(R.id.lly_store_code)
    LinearLayout llyCode;

    /**
     * Assigned only in setPresenter; most methods dereference it without a null check, so it must
     * be set before initalizeViews runs.
     */
    private PaySuccessContract.Presenter mPresenter;

    /**
     * Created on the first ad popup and reused afterwards, with fresh data passed through setData.
     */
    private HomeImagePopupWindow mPopupWindows;

    //红包活动ID
    private String mRedPacketActId = "";
    // 是否可以参与分享红包
    private boolean canJoin = false;
    /**
     * Built in initalizeViews only when the order has an id and stays null otherwise, which
     * checkCanJoinRedPacketActivitySuccess checks before showing it.
     */
    private ShareRedPacketPopupView mRedPacketPopupView;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // The instance is not stored here. mPresenter is only assigned in setPresenter, so the
        // praseIntent call below relies on setPresenter having been invoked by the time this
        // expression completes.
        new PaySuccessPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);

        //预处理初始化数据
        mPresenter.praseIntent(getIntent());

    }

    @Override
    protected void initalizeViews() {
        tvContent.setText(Constant.PAY_SUCCESS_MARKET_CONTENT);
        //门店二维码
        if (StoreDTOUtils.getInstance().getStoreDTO() != null && StoreDTOUtils.getInstance().getStoreDTO().getWxLtdCode() != null) {
            llyCode.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(StoreDTOUtils.getInstance().getStoreDTO().getWxLtdCode())
                    .apply(new RequestOptions().error(R.mipmap.placeholder_rectangle)
                            .placeholder(R.mipmap.placeholder_rectangle)
                            .skipMemoryCache(true)
                            .override(SizeUtils.dp2px(200), SizeUtils.dp2px(200))
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivStoreCode);
        } else {
            llyCode.setVisibility(View.GONE);
        }

        // An order without an id cannot be shown, so the screen closes; the requests in the else
        // branch are made only for a valid id.
        if (mPresenter.getOderDetailData() == null || !TextUtil.isValid(mPresenter.getOderDetailData().getId())) {
            finishActivity();
        }else{
            mPresenter.getMealOrderBillDetail(mPresenter.getOderDetailData().getId());
            //检查是否可参与红包活动
            mPresenter.checkCanJoinRedPacketActivity();

            // The popup is created before the eligibility answer arrives, but it is only shown
            // from checkCanJoinRedPacketActivitySuccess.
            mRedPacketPopupView = new ShareRedPacketPopupView(PaySuccessActivity.this);
            mRedPacketPopupView.setOnShareRedPacketPopupViewListener(new ShareRedPacketPopupView.OnShareRedPacketPopupViewListener() {
                @Override
                public void onShare() {
                    // Sharing starts only after the dismiss completes, and only when an activity
                    // id has been stored.
                    mRedPacketPopupView.dismissWith(() -> {
                        if (!TextUtils.isEmpty(mRedPacketActId)) {
                            mPresenter.shareRedPacket(mRedPacketActId);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showProgressDialog(int messageId) {
        // messageId is ignored; the loading text is always the same string resource.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int messageId) {
        // An explicit message wins and the resource id is only the fallback; callers in this class
        // pass 0 as the id together with a non-null message.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(messageId));
        }
    }

    @Override
    public void showErrorMessage(String errorMessage, int messageId) {
        if (errorMessage != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(errorMessage);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showContent() {
        // Nothing is drawn until both the order and its shipment type are known.
        OrderDetailsDTO orderDetail = mPresenter.getOderDetailData();
        if (orderDetail == null) {
            return;
        }
        if (orderDetail.getShipmentType() == null) {
            return;
        }
        //如果有拼团id  将就拼视为配送  不管是什么类型的订单
        if (orderDetail.getTeamId() != null) {
            // A team id overrides the shipment type, so such an order always gets the express
            // layout with the second express text.
            express_pay_success.setVisibility(View.VISIBLE);
            take_meal_or_self.setVisibility(View.GONE);
            tvPayDesc.setVisibility(View.GONE);
            express_description.setVisibility(View.VISIBLE);
            express_description.setText(getString(R.string.express_description2));
        } else {

            switch (orderDetail.getShipmentType()) {
                case EXPRESS:
                    tvPayDesc.setVisibility(View.GONE);
                    express_pay_success.setVisibility(View.VISIBLE);
                    take_meal_or_self.setVisibility(View.GONE);
                    express_description.setVisibility(View.VISIBLE);
                    // For advance-sell orders the text depends on whether balance payment is
                    // enabled; both variants format Constant.ADVANCE_SELL_AFTER_DAYS into the
                    // string.
                    if (orderDetail.getBusiness()!=null&&orderDetail.getBusiness().equals(Business.ADVANCE_SELL)) {
                        if(orderDetail.isBalanceEnable()){
                            express_description.setText(String.format(getString(R.string.express_description3), Constant.ADVANCE_SELL_AFTER_DAYS));
                        }else{
                            express_description.setText(String.format(getString(R.string.express_description4), Constant.ADVANCE_SELL_AFTER_DAYS));
                        }
                    } else {
                        express_description.setText(getString(R.string.express_description1));
                    }
                    break;
                // Take-meal orders show the pickup code in number and hide the barcode and store
                // name. If the code is not valid, number keeps its earlier text.
                case TAKEMEALNOW:
                    tvPayDesc.setVisibility(View.GONE);
                    express_pay_success.setVisibility(View.GONE);
                    take_meal_or_self.setVisibility(View.VISIBLE);
                    express_description.setVisibility(View.GONE);
                    title.setText(R.string.take_meal_success_title);
                    number.setVisibility(View.VISIBLE);
                    if (TextUtil.isValid(orderDetail.getTakeMealCode())) {
                        number.setText(orderDetail.getTakeMealCode());
                    }
                    bar_code.setVisibility(View.GONE);
                    bar_code_text.setVisibility(View.GONE);
                    txt_store_name.setVisibility(View.GONE);
                    description.setText(R.string.take_meal_success_description);
                    break;
                // Self-pickup orders show the order id as a barcode. express_pay_success and
                // express_description are not touched here, so they keep the visibility the layout
                // gives them.
                case SELF:
                    title.setText(R.string.byself_success_title);
                    number.setVisibility(View.GONE);
                    bar_code.setVisibility(View.VISIBLE);
                    bar_code_text.setVisibility(View.VISIBLE);
                    // The barcode is four fifths of the screen width with a 4:1 ratio; for
                    // example, a 1080px screen gives 864 by 216.
                    int w = DensityUtil.getScreenW(this) * 4 / 5;
                    int h = w / 4;
                    if (TextUtil.isValid(orderDetail.getId())) {
                        Bitmap bitmap = BarCodeUtils.creatBarcode(this, orderDetail.getId(), w, h, false);
                        bar_code.setImageBitmap(bitmap);
                        bar_code_text.setText(orderDetail.getId());
                    }
                    // txt_store_name is made visible only when a name exists; otherwise it keeps
                    // its layout visibility.
                    if (StringUtils.isNotEmpty(orderDetail.getStoreName())) {
                        txt_store_name.setVisibility(View.VISIBLE);
                        txt_store_name.setText(orderDetail.getStoreName());
                    }

                    // Any product with a non-empty new-member activity id counts as carrying a red
                    // packet, and the loop stops at the first one.
                    boolean hasRedPacket = false;
                    for (OrderProductDetailsDTO item : orderDetail.getProducts()) {
                        if (!TextUtils.isEmpty(item.getNewmbrActivityId())) {
                            hasRedPacket = true;
                            break;
                        }
                    }
                    take_meal_or_self.setVisibility(View.GONE);
                    // The payment description is hidden for score, distribution-shop, advance-sell
                    // and grab orders and for orders carrying a red packet; every other
                    // self-pickup order shows it.
                    if (orderDetail.getBusiness()==Business.SCORE||orderDetail.getBusiness()==Business.DISTRIBUTION_SHOP||orderDetail.getBusiness()==Business.ADVANCE_SELL||orderDetail.isGrabOrder()||hasRedPacket) {
                        tvPayDesc.setVisibility(View.GONE);
                    } else {
                        tvPayDesc.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    @Override
    public void showDrawLottery(RaffleActivityDTO activityDTO) {
        // A lottery with a valid id takes priority and opens the lottery screen for this order.
        // Otherwise the type 2 ad popup is requested only when canJoin is false, so a user who can
        // join the red-packet activity is not also shown the ad here.
        if(activityDTO!=null&&TextUtil.isValid(activityDTO.getId())){
            IntentStart.IntentStart().startDrawLotteryActivity(this,mPresenter.getOderDetailData().getId(),activityDTO.getId());
        }else if(!canJoin){
         //弹出广告位图片
            mPresenter.getPop(2);
        }
    }

    @Override
    public void showRecommandProduct() {

        // Two columns, and the grid never scrolls vertically on its own.
        MyGridLayoutManager mgr = new MyGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GroupProductAdapter adapter = new GroupProductAdapter(this, mPresenter.getRecommandProductData(), "removeLastActivity");
        product_recycler_view.setLayoutManager(mgr);
        product_recycler_view.setAdapter(adapter);

    }

    @Override
    public void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse response) {
        // Both values are stored before any popup is shown, so the share listener and
        // showDrawLottery read this answer.
        mRedPacketActId = response.getAcyivityId();
        canJoin = response.getCanJoin();
        // The share popup appears only if it was built and is not already showing, and only when
        // the response allows joining with a non-empty activity id.
        if (mRedPacketPopupView != null && !mRedPacketPopupView.isShow() && response.getCanJoin() && !TextUtils.isEmpty(response.getAcyivityId())) {
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onShow() {
                    // The lottery query waits until the share popup is on screen. It is skipped
                    // for orders with no status, orders awaiting a balance payment and score
                    // orders.
                    if(mPresenter.getOderDetailData().getStatus()!=null&&(mPresenter.getOderDetailData().getStatus() != OrderDetailsDTO.StatusEnum.WAITPAYBALANCE)&&mPresenter.getOderDetailData().getBusiness()!=Business.SCORE){
                        mPresenter.queryDrawLotteryActivity();
                    }
                }

                @Override
                public void beforeShow() {
                }
            };
            new XPopup.Builder(this)
                    .setPopupCallback(callback)
                    .asCustom(mRedPacketPopupView)
                    .show();
        }else{
            //抽奖
            if(mPresenter.getOderDetailData().getStatus()!=null&& (mPresenter.getOderDetailData().getStatus() != OrderDetailsDTO.StatusEnum.WAITPAYBALANCE)&&mPresenter.getOderDetailData().getBusiness()!=Business.SCORE){
                // Without the share popup, the same status and business check decides whether to
                // query the lottery straight away.
                mPresenter.queryDrawLotteryActivity();
            }
        }
    }

    @Override
    public void shareRedPacketSuccess(String activityId) {
        if (!TextUtils.isEmpty(activityId)) {
            // Sharing needs the app with this package id installed; without it, a failure message
            // is shown instead.
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                WXUtils wxutils = new WXUtils(this);
                // The activity id is appended as the id query parameter of the mini-program page
                // path.
                wxutils.shareMiniProgramObject("pages/mallModule/member/redCardShare/index?id=" + activityId, null, R.mipmap.ic_red_packet_bg, "【好物商城】快来领红包，就差你了", "快打开吧");
            } else {
                showMessage(getString(R.string.go_weixin_failed), 0);
            }
        } else {
            showMessage(getString(R.string.invalid_red_packet_id), 0);
        }
    }

    @Override
    public void setPresenter(PaySuccessContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @OnClick({R.id.return_home, R.id.check_bill})
    public void onClick(View v) {
        // Read before the switch; only the check_bill branch uses it.
        OrderDetailsDTO oderDetailData = mPresenter.getOderDetailData();
        switch (v.getId()) {
            case R.id.return_home:
                // When isPayFinal is true, EventRefreshPayFinal is posted before GoToMainEvent(0)
                // and the call to MyApplication.onlyMainActivity.
                if(mPresenter.isPayFinal()){
                    EventBus.getDefault().post(new EventRefreshPayFinal());
                }
                EventBus.getDefault().post(new GoToMainEvent(0));
                MyApplication.getInstance().onlyMainActivity();
                break;
            case R.id.check_bill: {
                // Without an order or an order id there is nothing to open, so the screen just
                // closes.
                if (oderDetailData == null) {
                    finish();
                    return;
                }

                if (TextUtils.isEmpty(oderDetailData.getId())) {
                    finish();
                    return;
                }

                // In the isPayFinal case the bill screen is not opened and only the refresh event
                // is posted; either way this screen finishes.
                if(mPresenter.isPayFinal()){
                    EventBus.getDefault().post(new EventRefreshPayFinal());
                }else{
                    IntentStart.IntentStart().startOrderBillDetailActivity(this, oderDetailData.getId(), null,oderDetailData.getBusiness());
                }
                finish();
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void getPopSuccess(GetPopResponse response) {
        // Only a response whose image is a valid URL is shown, and its popup id is reported to the
        // presenter before the popup is displayed.
        if (response != null&&RegexUtils.isURL(response.getPopupImg())) {
             mPresenter.popCallback(response.getId());
            if (mPopupWindows == null) {
                mPopupWindows = new HomeImagePopupWindow(this,  response);
            } else {
                mPopupWindows.setData( response);
            }

            new XPopup.Builder(this).asCustom(mPopupWindows).show();
        }
    }

    @Override
    public void popCallbackSuccess() {

    }
    @Override
    protected void onDestroy() {
        // unsubscribe runs before super.onDestroy; the null check covers an activity destroyed
        // before a presenter was set.
        PaySuccessContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            presenter.unsubscribe();
        }
        super.onDestroy();
    }
}
