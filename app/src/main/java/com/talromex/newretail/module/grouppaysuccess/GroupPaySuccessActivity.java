/*
 * Shows the result screen after paying for a group-buy order: a product card, a grid of remaining
 * slots, an invite/share button, recommended products, and optional red-packet and lottery
 * follow-ups. initalizeViewData creates WXUtils and the presenter and has the presenter parse the
 * launching intent. initalizeViews builds the popups and, when the order has a valid id, asks the
 * presenter for bill details and red-packet eligibility. The presenter answers through the view
 * callbacks: showGroupDetail, showRecommandProduct, checkCanJoinRedPacketActivitySuccess,
 * shareRedPacketSuccess and showDrawLottery. WeChat sharing goes through mWXUtils, which is
 * registered in onStart and unregistered in onDestroy, where the presenter's subscriptions and
 * timer are also stopped.
 */
package com.talromex.newretail.module.grouppaysuccess;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.enums.ShareAppType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.swagger.OrderPaymentDTO;
import com.talromex.newretail.model.swagger.OrderProductDetailsDTO;
import com.talromex.newretail.model.swagger.OrderProductImage;
import com.talromex.newretail.model.swagger.StoreProductDetailsDTO;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.module.grouppaysuccess.adapter.GroupProductAdapter;
import com.talromex.newretail.module.orderbilldetail.adapter.SpellGroupLeftAdapter;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.TeamBuyingPersonUtils;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyGridLayoutManager;
import com.talromex.newretail.view.NiceImageView;
import com.talromex.newretail.view.popupwindow.RoundConfirmPopupView;
import com.talromex.newretail.view.popupwindow.ShareBottomPopupView;
import com.talromex.newretail.view.popupwindow.ShareRedPacketPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GroupPaySuccessActivity extends BaseSwipeBackActivity implements GroupPaySuccessContract.View {
    @BindView(R.id.image_view)
    NiceImageView image_view;

    @BindView(R.id.goods_name)
    TextView goods_name;

    @BindView(R.id.tv_description)
    TextView tv_description;

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.origin_price)
    TextView origin_price;

    @BindView(R.id.spell_group_left)
    RecyclerView spell_group_left;

    @BindView(cn.taltatix.app.xfsg.xfsgapp.R.id.share)
    TextView share;

    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.product_recycler_view)
    RecyclerView product_recycler_view;

    @BindView(R.id.tv_team_type)
    TextView tvTeamType;

    /**
     * Assigned only in setPresenter; most methods here read order and team data from it rather
     * than keeping their own copies.
     */
    GroupPaySuccessContract.Presenter mPresenter;

    WXUtils        mWXUtils;
    /**
     * One instance is reused by the confirm popup, the share button and the share callback below.
     */
    ShareBottomPopupView mSharePopupView;
    private RoundConfirmPopupView mConfirmPopup;
    private ShareRedPacketPopupView mRedPacketPopupView;
    /**
     * Activity id from the last eligibility check; onShare sends nothing while it is null or
     * empty.
     */
    private String mRedPacketActId = "";

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        mWXUtils = new WXUtils(this);
        // The constructed object is discarded, so the presenter must call setPresenter during
        // construction; otherwise mPresenter is still null on the next line.
        new GroupPaySuccessPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        // The order parsed here is read back through getOrderDetailsDTO when the views are
        // initialised.
        mPresenter.praseIntent(getIntent());
    }

    @Override
    protected void initalizeViews() {
        // The share handler reads order and team data at click time, so it always uses the latest
        // values the presenter holds.
        mSharePopupView = new ShareBottomPopupView(this);
        mSharePopupView.setOnShareListener(new ShareBottomPopupView.OnShareListener() {
            @Override
            public void onShareClick(ShareAppType share, ShareBottomPopupView popup) {
                OrderDetailsDTO dto = mPresenter.getOrderDetailsDTO();
                TeamBuyingDetailsDTO teamBuyingDetailsDTO = mPresenter.getData();
                String teamBuyId = dto == null ? null : dto.getTeamId();
                String teamLeaderRecordId = dto == null ? null : dto.getTeamLeaderRecordId();
                String shareText;
                if (teamBuyingDetailsDTO != null) {
                    // Null counts count as 0. For example, a team of 5 with 3 joined gives needNum
                    // 2; if the joined count exceeds the team size, the result is negative.
                    int needNum = (teamBuyingDetailsDTO.getTeamMemberCount() == null ? 0 : teamBuyingDetailsDTO.getTeamMemberCount()) - (teamBuyingDetailsDTO.getJoinMemberCount() == null ? 0 : teamBuyingDetailsDTO.getJoinMemberCount());
                    shareText = "仅剩" + needNum + "人，我" + BigDecimalUtils.forMate(teamBuyingDetailsDTO.getTeamMemberPrice()) +
                            "元拼了"+teamBuyingDetailsDTO.getProductName();
                } else {
                    shareText = null;
                }

                // The dedicated share picture takes priority, then the product picture; an empty
                // string is used when team data is absent.
                String imageUrl;
                if (teamBuyingDetailsDTO == null){
                    imageUrl="";
                }else if(TextUtils.isEmpty(teamBuyingDetailsDTO.getSharePicture())){
                    imageUrl = teamBuyingDetailsDTO.getPicture();
                }else{
                    imageUrl = teamBuyingDetailsDTO.getSharePicture();
                }

                // Both WeChat targets share only after the popup's dismiss completes; 0 and 1
                // select friend and moments in miNiShare. WEIBO only closes the popup.
                switch (share) {
                    case WX_FRIEND:
                        popup.dismissWith(() -> miNiShare(0, teamBuyId, teamLeaderRecordId,imageUrl, shareText));
                        break;
                    case WX_CIRCLE:
                        popup.dismissWith(() -> miNiShare(1, teamBuyId, teamLeaderRecordId,imageUrl, shareText));
                        break;
                    case WEIBO:

                        popup.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
        // showGroup shows this popup with invite as the confirm text and refund as the cancel
        // text; each action runs only after the popup has been dismissed.
        mConfirmPopup = new RoundConfirmPopupView(this);
        mConfirmPopup.setOnConfirmClickListener(new RoundConfirmPopupView.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(RoundConfirmPopupView popup) {
                popup.dismissWith(
                        () -> {
                            if (!mWXUtils.wxIsInstalled(GroupPaySuccessActivity.this)) {
                                showMessage(getString(R.string.not_installed_wx), 0);
                            } else {
                                OrderDetailsDTO orderDetailsDTO = mPresenter.getOrderDetailsDTO();
                                TeamBuyingDetailsDTO data = mPresenter.getData();
                                // The share sheet needs both the order and the team data, which
                                // the share handler reads again when an option is clicked.
                                if (orderDetailsDTO != null && data != null) {
                                    new XPopup.Builder(GroupPaySuccessActivity.this).setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void beforeShow() {
                                            // The moments option is made visible before every
                                            // showing, whatever state the shared popup view was
                                            // left in.
                                            mSharePopupView.setAppVisibility(ShareAppType.WX_CIRCLE, true);
                                        }
                                    }).asCustom(mSharePopupView).show();
                                } else {
                                    showMessage(getString(R.string.data_is_abnormal_please_try_again_later), 0);
                                }
                            }
                        }
                );
            }

            @Override
            public void onCancelClick(RoundConfirmPopupView popup) {
                popup.dismissWith(
                        () -> {
                            OrderDetailsDTO orderDetailsDTO = mPresenter.getOrderDetailsDTO();
                            if (orderDetailsDTO != null) {
                                // Builds a list-style summary of the order, which the return
                                // screen takes in place of the full detail object.
                                OrderListDTO orderListDTO = new OrderListDTO();
                                orderListDTO.setId(orderDetailsDTO.getId());
                                BigDecimal buyNum = new BigDecimal(0);
                                List<OrderProductImage> images = new ArrayList<>();
                                // Product counts are summed while one image entry is made per
                                // product. For example, products with counts 2 and 3 give buyNum 5
                                // and two images.
                                for (OrderProductDetailsDTO product : orderDetailsDTO.getProducts()) {
                                    buyNum = buyNum.add(new BigDecimal(product.getProductNum()));
                                    OrderProductImage image = new OrderProductImage();
                                    image.setProductId(product.getProductId());
                                    image.setProductNum(new BigDecimal(product.getProductNum()));
                                    image.setUrl(product.getImageUrl());
                                    images.add(image);
                                }
                                // intValue drops any fractional part of the summed count.
                                orderListDTO.setBuyNumber(new Integer(buyNum.intValue()));
                                orderListDTO.setImages(images);
                                orderListDTO.setCashTotal(orderDetailsDTO.getCashTotal());
                                orderListDTO.setShipmentAmount(orderDetailsDTO.getShipmentAmount());

                                ArrayList<OrderPaymentDTO> paymentList = new ArrayList<>();
                                // Payments are copied into a new ArrayList; a null payment list
                                // becomes an empty one.
                                if (orderDetailsDTO.getPayments() != null) {
                                    paymentList.addAll(orderDetailsDTO.getPayments());
                                }
                                // The final argument is true only for score orders.
                                IntentStart.IntentStart().startAllReturnActivity(GroupPaySuccessActivity.this, orderListDTO, Constant.BillType.ungroup
                                        , EventReflashApplyReturn.FromCommentPage.detail, paymentList, orderDetailsDTO.getBusiness() == Business.SCORE);
                            } else {
                                showMessage(getString(R.string.data_is_abnormal_please_try_again_later), 0);
                            }
                        }
                );
            }
        });

        OrderDetailsDTO dto = mPresenter.getOrderDetailsDTO();
        // Without an order or a valid order id the screen closes at once, and nothing is requested
        // from the presenter.
        if (dto == null || !TextUtil.isValid(dto.getId())) {
            finishActivity();
        } else {
            mPresenter.getMealOrderBillDetail(dto.getId());
            mPresenter.checkCanJoinRedPacketActivity();
            // Created after the eligibility request is sent; the success callback checks for null,
            // so a reply that arrives before this line skips the popup.
            mRedPacketPopupView = new ShareRedPacketPopupView(this);
            mRedPacketPopupView.setOnShareRedPacketPopupViewListener(new ShareRedPacketPopupView.OnShareRedPacketPopupViewListener() {
                @Override
                public void onShare() {
                    // Sharing is requested only after the popup has closed, and only with a known
                    // activity id.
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
    public void showProgressDialog(int visibility) {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message, int messageId) {
        // A non-null message wins over messageId. Callers in this class always pass a message with
        // id 0, so they never reach the id branch.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastMsg(getString(messageId));
        }
    }

    @Override
    public void showErrorMessage(String message, int messageId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else if (getString(messageId) != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
        }
    }

    @Override
    public void showGroupDetail(boolean statusOutTime) {
        // The team data comes from the presenter and is passed unchecked to both helpers, so it
        // must be non-null when this callback runs.
        TeamBuyingDetailsDTO data = mPresenter.getData();
        showGoodDetail(data);
        showGroup(data, statusOutTime);

    }

    private void showGoodDetail(TeamBuyingDetailsDTO data) {
        StoreProductDetailsDTO productDetailsDTO = data.getProductDetails();
        // Without product details the method returns before any card view is touched, including
        // the name, prices and team-size label.
        if (productDetailsDTO == null) {
            return;
        }
        // A non-null model is always passed to Glide; if loading fails, the square placeholder set
        // through error() is shown.
        String url = productDetailsDTO.getImageUrl() == null ? "demo" : productDetailsDTO.getImageUrl();
        // The image is decoded at a 100dp square, converted to pixels for this screen's density.
        int width = DensityUtil.dpToPx(this, 100);
        int height = DensityUtil.dpToPx(this, 100);
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().override(width, height)
                        .placeholder(R.mipmap.placeholder_square)
                        .error(R.mipmap.placeholder_square))
                .into(image_view);

        goods_name.setText(data.getProductName() == null ? "" : data.getProductName());

        //团人数

        if (data.getTeamMemberCount() != null) {
            int memCount = data.getTeamMemberCount();
            // Large teams show only a magnitude unit through the second format, and smaller teams
            // show the exact count. For example, 15000 picks the 10000 tier, 1500 the 1000 tier,
            // and 50 prints 50. A null count prints 0.
            if(memCount>=10000){
                tvTeamType.setText(String.format(getString(R.string.group_number_item2),
                        "万"));
            }else if(memCount>=1000){
                tvTeamType.setText(String.format(getString(R.string.group_number_item2),
                        "千"));
            }else if(memCount>=100){
                tvTeamType.setText(String.format(getString(R.string.group_number_item2),
                        "百"));
            }else {
                tvTeamType.setText(String.format(getString(R.string.group_number_item1),
                        memCount));
            }

        } else {
            tvTeamType.setText(String.format(getString(R.string.group_number_item1),
                    0));
        }


        //提货时间
        if (data.getSelfStartTime() != null && data.getSelfEndTime() != null) {
            // Set only when both pickup dates exist; otherwise the description keeps its layout
            // text.
            tv_description.setText("提货时间:" + DateUtil.dateToString(data.getSelfStartTime(), "MM月dd日")
                    + "-" + DateUtil.dateToString(data.getSelfEndTime(), "MM月dd日"));
        }

        tag.setText("¥");
        price.setText(data.getTeamMemberPrice() == null ? "" : data.getTeamMemberPrice().toString());


        // setFlags replaces all paint flags, including anti-aliasing, so the next line turns
        // anti-aliasing back on.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        origin_price.getPaint().setAntiAlias(true);
        origin_price.setText(data.getOriginalPrice() != null ? "¥" + data.getOriginalPrice() : "");
    }

    private void showGroup(TeamBuyingDetailsDTO data, boolean statusOutTime) {
        // For an order that opened a new team, the confirm popup offers invite or refund; its
        // texts are set in beforeShow, just before it appears.
        if(mPresenter.getOrderDetailsDTO().getCoverNewTeam()){
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void beforeShow() {
                    mConfirmPopup.setCancelText(getString(R.string.refound_now));
                    mConfirmPopup.setContentText(getString(R.string.create_group_success_desc));
                    mConfirmPopup.setConfirmText(getString(R.string.launch_invite));
                    mConfirmPopup.setTitleText(getString(R.string.pay_success));
                }
            }).asCustom(mConfirmPopup).show();
        }
        // Made visible here; it is hidden again below when the team is already full.
        share.setVisibility(View.VISIBLE);

        TeamBuyingPersonUtils.TeamBuyingReturnBean returnBean = TeamBuyingPersonUtils.getInstance().getReturnData(data);

        SpellGroupLeftAdapter spellGroupLeftAdapter = new SpellGroupLeftAdapter(this, returnBean.getLefPersons(), returnBean.isOverCount());
        // Thousand-type teams use 5 columns and all others 3. Vertical scrolling is turned off for
        // the grid.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, data.getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND ? 5 : 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        spell_group_left.setLayoutManager(layoutManager);
        spell_group_left.setAdapter(spellGroupLeftAdapter);

        // This tip can still be replaced by the success tip below when the team is full.
        if (data.getTeamBuyingType() == TeamBuyingDetailsDTO.TeamBuyingTypeEnum.THOUSAND) {
            tips.setText(getString(R.string.thousand_group_pay_success_tips));
        }

        // The duration is converted through BigDecimal, dropping any fraction, before it is handed
        // to the presenter's timer.
        long duration = new BigDecimal(data.getDuration()).longValue();
        // A team still running starts the countdown. When joined members reach the team size (for
        // example 5 of 5 gives 0), the success tip shows and the share button is hidden. A null
        // count on either side shows the invite text.
        if (!statusOutTime) {
            mPresenter.setTime(duration);
            mPresenter.startTimer();
            if (data.getTeamMemberCount() != null) {
                if (data.getJoinMemberCount() != null) {
                    if (data.getTeamMemberCount() - data.getJoinMemberCount() <= 0) {
                        tips.setText(getString(R.string.spell_group_success_tips));
                        share.setVisibility(View.GONE);
                    } else {
                        updateShowTime();
                    }
                } else {
                    updateShowTime();
                }
            } else {
                updateShowTime();
            }
            // The click listener is attached only while the team is still running; an expired team
            // shows the expired text and gets no listener here.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mWXUtils.wxIsInstalled(GroupPaySuccessActivity.this)) {
                        showMessage(getString(R.string.not_installed_wx), 0);
                    } else {
                        new XPopup.Builder(GroupPaySuccessActivity.this).setPopupCallback(new SimpleCallback() {
                            @Override
                            public void beforeShow() {
                                mSharePopupView.setAppVisibility(ShareAppType.WX_CIRCLE, true);
                            }
                        }).asCustom(mSharePopupView).show();
                    }
                }
            });

        } else {
            share.setText(getString(R.string.group_out_date));
        }

    }

    @Override
    public void showRecommandProduct() {
        // Recommended products are laid out in two columns, and vertical scrolling is turned off
        // for this grid.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 商品大图商品列表适配器
        GroupProductAdapter groupProductAdapter = new GroupProductAdapter(this, mPresenter.getRecommandProductData(), "removeLastActivity");

        product_recycler_view.setLayoutManager(layoutManager);
        product_recycler_view.setAdapter(groupProductAdapter);
        groupProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void updateShowTime() {
        // No format arguments are passed, so the resource text must contain no format specifiers.
        share.setText(String.format(getString(R.string.invate_friend_join)));
    }

    @Override
    public void checkCanJoinRedPacketActivitySuccess(CheckCanJoinRedPacketResponse response) {
        // Stored even when joining is not allowed, so onShare can check the id on its own.
        mRedPacketActId = response.getAcyivityId();
        // The popup opens only if it exists, is not already showing, joining is allowed and the id
        // is non-empty. In either branch the lottery query runs at most once, under the same order
        // conditions: status known, not waiting for balance payment, and not a score order.
        if (mRedPacketPopupView != null && !mRedPacketPopupView.isShow() && response.getCanJoin() && !TextUtils.isEmpty(response.getAcyivityId())) {
            new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                @Override
                public void onShow() {
                    if (mPresenter.getOrderDetailsDTO() != null && mPresenter.getOrderDetailsDTO().getStatus() != null
                            && mPresenter.getOrderDetailsDTO().getStatus() != OrderDetailsDTO.StatusEnum.WAITPAYBALANCE
                            && mPresenter.getOrderDetailsDTO().getBusiness() != Business.SCORE) {
                        mPresenter.queryDrawLotteryActivity();
                    }
                }

                @Override
                public void beforeShow() {

                }
            }).asCustom(mRedPacketPopupView).show();
        } else {
            if (mPresenter.getOrderDetailsDTO() != null && mPresenter.getOrderDetailsDTO().getStatus() != null
                    && mPresenter.getOrderDetailsDTO().getStatus() != OrderDetailsDTO.StatusEnum.WAITPAYBALANCE
                    && mPresenter.getOrderDetailsDTO().getBusiness() != Business.SCORE) {
                mPresenter.queryDrawLotteryActivity();
            }
        }
    }

    @Override
    public void shareRedPacketSuccess(String redPacketId) {
        if (!TextUtils.isEmpty(redPacketId)) {
            // The WeChat package must be installed; the red-packet id becomes the query parameter
            // of the mini-program path.
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                String url = "pages/mallModule/member/redCardShare/index?id=" + redPacketId;
                new WXUtils(GroupPaySuccessActivity.this).shareMiniProgramObject(url, null, R.mipmap.ic_red_packet_bg, "【星河商城】快来领红包，就差你了", "快打开吧");
            } else {
                showMessage(getString(R.string.go_weixin_failed), 0);
            }
        } else {
            showMessage(getString(R.string.invalid_red_packet_id), 0);
        }
    }

    @Override
    public void showDrawLottery(String drawLotteryActId) {
        // The order is read without a null check, so this callback relies on the presenter having
        // an order.
        IntentStart.IntentStart().startDrawLotteryActivity(this, mPresenter.getOrderDetailsDTO().getId(),drawLotteryActId);
    }

    @Override
    public void setPresenter(GroupPaySuccessContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void normalShare(int type, String teamBuyId, String teamLeaderRecordId,String imageUrl, String shareText) {
        //type - 0:微信好友 1:微信朋友圈,
        String url = String.format("%1$snewretail-admin/#/teamBuyShare?id=%2$s&teamLeaderRecordId=%3$s" +
                        "&projectname=%4$s"
                , "http://newretail.example/"
                , teamBuyId
                , teamLeaderRecordId
                , "XF".toLowerCase());

        mWXUtils.shareUrl(type, url, imageUrl
                , getDescription()
                , shareText);
    }


    private void miNiShare(int type, String teamBuyId, String teamLeaderRecordId,
                           String imageUrl, String shareText) {
        //type - 0:微信好友 1:微信朋友圈,
        if (type == 0) {
            // The team-buy id and leader record id become query parameters of the mini-program
            // page; the share text and the app description go along with it.
            String url = String.format("/pages/mallModule/fightGroup/groupPurchase/groupPurchase?" +
                            "teamBuyId=%1$s&" +
                            "teamLeaderRecordId=%2$s"
                    , teamBuyId
                    , teamLeaderRecordId);

            mWXUtils.shareMiniProgramObject(url, imageUrl
                    , 0
                    , shareText
                    , getDescription());

        }
    }


    private String getDescription() {
        // The app name is inserted into the good_goods template.
        return String.format(getString(R.string.good_goods), getString(R.string.app_name));
    }

    /**
     * The binder routes tv_view_order clicks here. A PENDING order opens its bill as waitbyself,
     * any other status as ungroup, and the business passed is always RETAIL.
     */
    public void go2Click(View view) {
        switch (view.getId()) {
            case R.id.tv_view_order:
                if (mPresenter.getOrderDetailsDTO() != null) {
                    IntentStart.IntentStart().startOrderBillDetailActivity(GroupPaySuccessActivity.this, mPresenter.getOrderDetailsDTO().getId()
                            , mPresenter.getOrderDetailsDTO().getStatus() == OrderDetailsDTO.StatusEnum.PENDING ? Constant.BillType.waitbyself : Constant.BillType.ungroup, Business.RETAIL);
                } else {
                    showMessage(getString(R.string.data_is_abnormal_please_try_again_later), 0);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every start and is undone only in onDestroy.
        mWXUtils.register();
    }

    @Override
    public void onDestroy() {
        if (mWXUtils != null) {
            mWXUtils.unregister();
        }
        super.onDestroy();
        // The presenter is torn down after super.onDestroy: its subscriptions end and the
        // countdown started in showGroup stops.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter.stopTimer();
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_group_pay_success;
    }
}
