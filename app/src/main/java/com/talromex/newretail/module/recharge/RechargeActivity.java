/*
 * Runs the recharge screen. It shows a banner of recharge amount options, the promotions of the
 * selected option, the member balance, and a card-code field whose value is transferred into the
 * balance. Data flows in a fixed order: injectorMethod asks the presenter for data; the presenter
 * calls back showTopUpList and showMbrBalance; banner page changes rebuild promotionBillDatas
 * through setUiFromData. On confirm, the code checks that the pay app is installed and asks the
 * presenter for an order. createBillSuccess then either opens PayBillFragment or reports success,
 * and goToPay starts a PayTemplate. Results return through PayListener, onActivityResult and
 * EventBus events, which refresh the balance and show a success popup.
 */
package com.talromex.newretail.module.recharge;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.inf.InstallCallBackListener;
import com.talromex.newretail.model.BillRechargeBean;
import com.talromex.newretail.model.Event.EventAddShoppingSuccess;
import com.talromex.newretail.model.Event.EventTopUpSuccess;
import com.talromex.newretail.model.Event.EventWXPayResult;
import com.talromex.newretail.model.PayMethodBean;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.model.RechargeRecommendProductBean;
import com.talromex.newretail.model.api.request.TransferToBalanceRequest;
import com.talromex.newretail.model.enums.PreferenceType;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.model.swagger.PromotionBillDTO;
import com.talromex.newretail.model.swagger.RechargeOrderDTO;
import com.talromex.newretail.model.swagger.SelectRechargeMoneyDTO;
import com.talromex.newretail.module.paybill.PayBillFragment;
import com.talromex.newretail.module.recharge.adapter.PromotionBillAdapter;
import com.talromex.newretail.module.recharge.adapter.RechargePayMethodAdapter;
import com.talromex.newretail.module.recharge.adapter.RechargeViewHolder;
import com.talromex.newretail.template.PayFactory;
import com.talromex.newretail.template.impl.PayListener;
import com.talromex.newretail.template.upper.PayTemplate;
import com.talromex.newretail.utils.InstallUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.popupwindow.RechargeSuccessPopupView;
import com.talromex.newretail.view.popupwindow.RefundConfirmPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view of the presenter, the listener of PayBillFragment, and the PayListener handed
 * to PayTemplate.startPay, so pay results return to paySuccess and payFail.
 */
public class RechargeActivity extends BaseSwipeBackActivity implements RechargeContract.View, PayBillFragment.OnPayBillFragmentClickListener, InstallCallBackListener, PayListener {
    @Inject
    RechargePresenter mPresenter;
    @Inject
    RechargePayMethodAdapter mAdapter;
    /**
     * Holds the recharge options currently in the banner. onPageSelected reads it by page
     * position, and showTopUpList replaces its contents.
     */
    @Inject
    List<SelectRechargeMoneyDTO> mList;
    /**
     * The last checked entry selects the pay method that checkInstall tests.
     */
    @Inject
    ArrayList<PayMethodBean> mPayMethodList;
    /**
     * Holds the products shown in the success popup. queryRechargeRecommendProductsSuccess
     * replaces its whole contents.
     */
    @Inject
    ArrayList<RechargeRecommendProductBean> mRecommendProductList;
    /**
     * The views from banner down to etCardCode are assigned by RechargeActivity$$ViewBinder and
     * set back to null on unbind.
     */
    Banner banner;// 轮播图
    LinearLayout indicator;
    RecyclerView rvRecharge;
    TextView tvBalance;
    Button btnConfirm;
    CommonTitleBar titlebar;
    FrameLayout flContent;
    LinearLayout llNoData;
    TextView tvGiftTitle;
    EditText etCardCode;
    /**
     * paySuccess and the WX pay result handler call orderLock only when this is non-empty.
     */
    private String rechargeOrderId = "";
    /**
     * Holds the id of the selected recharge option. When it is empty, confirm shows
     * select_pay_amount instead of creating an order.
     */
    private String mRechargeMoneyId = "";
    private RechargeSuccessPopupView mSuccessPopupView;
    private RefundConfirmPopupView mTipsPopupView;

    private int mIndicatorSelectedResId = R.drawable.bg_banner_point_selected;
    private int mIndicatorUnselectedResId = R.drawable.bg_banner_point_default;

    /**
     * Holds one indicator dot per recharge option, in the same order as mList; initIndicator fills
     * it.
     */
    private List<ImageView> indicatorImages = new ArrayList<>();

    private PayBillFragment payBillFragment;
    /**
     * Holds the promotion rows of the current option. setUiFromData preselects row 0, the item
     * click keeps one row selected, and confirm orders with the selected row.
     */
    private List<BillRechargeBean> promotionBillDatas = new ArrayList<>();
    private PromotionBillAdapter promotionBillAdapter;


    @Override
    protected void initalizeViews() {
        // Registration enables the onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);

        promotionBillAdapter = new PromotionBillAdapter(this, promotionBillDatas);
        rvRecharge.setLayoutManager(new LinearLayoutManager(this));
        rvRecharge.setAdapter(promotionBillAdapter);
        promotionBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single: the tapped row is set to selected, every other row is
                // cleared, and then the whole list is redrawn.
                for (int i = 0; i < promotionBillDatas.size(); i++) {
                    if (i == position) {
                        promotionBillDatas.get(i).setSelected(true);
                    } else {
                        promotionBillDatas.get(i).setSelected(false);
                    }
                }
                promotionBillAdapter.notifyDataSetChanged();
            }
        });

        mSuccessPopupView = new RechargeSuccessPopupView(this);
        mSuccessPopupView.setOnRechargeSuccessPopupViewListener(new RechargeSuccessPopupView.OnRechargeSuccessPopupViewListener() {
            @Override
            public void onMine(boolean isUse) {
                // The popup is dismissed first. The coupon screen opens only after the popup has
                // closed, and only when isUse is false.
                mSuccessPopupView.dismissWith(() -> {
                    if (!isUse)
                        IntentStart.IntentStart().startCouponActivity(RechargeActivity.this);
                });
            }

            @Override
            public void onUse() {
                IntentStart.IntentStart().startMainActivity(RechargeActivity.this);
            }

            @Override
            public void addToShoppingCart(RechargeRecommendProductBean item) {
                mPresenter.addProductToCar(item);
            }
        });
        mTipsPopupView = new RefundConfirmPopupView(this);
        // Confirming the tips popup sends the trimmed card code for transfer into the balance; the
        // success result arrives in transferToBalanceSuccess.
        mTipsPopupView.setOnConfirmClickListener(view -> {
            mPresenter.transferToBalance(new TransferToBalanceRequest(null, etCardCode.getText().toString().trim()));
        });
        titlebar.getLeftImageButton().setOnClickListener(view -> {
            finish();
        });
        titlebar.getRightTextView().setOnClickListener(view -> {
            IntentStart.IntentStart().startTopUpListActivity(this);
        });
        titlebar.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An existing fragment instance is reused rather than replaced.
        if (payBillFragment == null) {
            payBillFragment = PayBillFragment.getInstance();
        }
        transaction.setCustomAnimations(R.anim.popshow_anim, R.anim.pophidden_anim, R.anim.popshow_anim, R.anim.pophidden_anim);
        // The trailing true is the hide flag of FragmentUtils.add, so the pay fragment sits hidden
        // in fl_content until createBillSuccess shows it.
        FragmentUtils.add(fragmentManager, payBillFragment, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content, true);


        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the dot list. With 3 options, lastPosition 2
                // and position 0, dot (2+3)%3=2 is reset and dot (0+3)%3=0 is highlighted.
                indicatorImages.get((lastPosition + mList.size()) % mList.size()).setImageResource(mIndicatorUnselectedResId);
                indicatorImages.get((position + mList.size()) % mList.size()).setImageResource(mIndicatorSelectedResId);
                // 记录~~~
                lastPosition = position;
                // Only positions inside mList change the selected option and rebuild the promotion
                // rows.
                if (position < mList.size()) {
                    mRechargeMoneyId = mList.get(position).getRechangeMoneyId();
                    setUiFromData(mList.get(position));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        btnConfirm.setText(getString(R.string.recharge_now));
    }

    /**
     * 设置充值选中ui的数据
     */
    private void setUiFromData(SelectRechargeMoneyDTO rechargeMoneyBean) {
        // A null option shows a data-abnormal toast and leaves the current rows unchanged.
        if (rechargeMoneyBean != null) {
            // 先清空~~~
            promotionBillDatas.clear();
            // 赠送标题
            String giftTitle = getString(R.string.gift_with_recharge);

            // 充值金额
            String amount = rechargeMoneyBean.getAmount().setScale(2, RoundingMode.HALF_DOWN).toString();
            // 赠送金额
            String gift_summary = rechargeMoneyBean.getDonationAmount().setScale(2, RoundingMode.HALF_DOWN).toString();
            // 赠送优惠券
            ArrayList<PromotionBillDTO> promotionBills = rechargeMoneyBean.getPromotionBills();
            // Money is formatted with 2 decimals using HALF_DOWN rounding: 100 becomes "100.00",
            // 12.345 becomes "12.34" and 12.346 becomes "12.35".
            String promotionBillTitle = "";
            // Each case builds rows in its own way. Types other than DISCOUNT, GIFT and COMPOSE
            // add one DONATE row naming the amount and the donation. DISCOUNT adds one row with
            // the discount. GIFT adds one row per promotion bill. COMPOSE adds a donation row only
            // when the donation is above zero, plus one row per bill.
            switch (rechargeMoneyBean.getType()) {
                default:
                    promotionBillTitle = getString(R.string.recharge_gift_with_money, amount, gift_summary);
                    promotionBillDatas.add(new BillRechargeBean(null, promotionBillTitle, PreferenceType.DONATE, false));
                    break;
                case DISCOUNT:
                    promotionBillTitle = getString(R.string.recharge_gift_with_discount, amount, rechargeMoneyBean.getDiscountAmount().setScale(2, RoundingMode.HALF_DOWN));
                    promotionBillDatas.add(new BillRechargeBean(null, promotionBillTitle, PreferenceType.DISCOUNT, false));
                    break;
                case GIFT:
                    if (promotionBills != null && promotionBills.size() > 0) {
                        for (PromotionBillDTO promotionBill : promotionBills) {
                            promotionBillDatas.add(new BillRechargeBean(promotionBill.id, promotionBill.subject, PreferenceType.GIFT, false));
                        }
                    }
                    break;
                case COMPOSE:
                    // A donation that is null or zero adds no DONATE row, so a COMPOSE option may
                    // end with only gift rows or with no rows.
                    if (rechargeMoneyBean.getDonationAmount() != null && rechargeMoneyBean.getDonationAmount().compareTo(BigDecimal.ZERO) > 0) {
                        promotionBillTitle = getString(R.string.recharge_gift_with_money, amount, rechargeMoneyBean.getDonationAmount().setScale(2, RoundingMode.HALF_DOWN).toString());
                        promotionBillDatas.add(new BillRechargeBean(null, promotionBillTitle, PreferenceType.DONATE, false));
                    }
                    if (promotionBills != null && promotionBills.size() > 0) {
                        for (PromotionBillDTO promotionBill : promotionBills) {
                            promotionBillDatas.add(new BillRechargeBean(promotionBill.id, promotionBill.subject, PreferenceType.GIFT, false));
                        }
                    }
                    break;
            }
            // The title gets an extra suffix only when there is more than one row to choose from.
            if (promotionBillDatas.size() > 1)
                giftTitle = giftTitle + "(任选一种)";
            tvGiftTitle.setText(giftTitle);
            // Row 0 is preselected so that confirm has a choice. For example, a COMPOSE option
            // with a donation and 2 bills gives 3 rows, the suffix, and the DONATE row selected.
            if (promotionBillDatas.size() > 0) {
                promotionBillDatas.get(0).setSelected(true);
            }
            //刷新data（调用一次即可）
            promotionBillAdapter.setNewData(promotionBillDatas);
        } else {
            showMessage(getString(R.string.data_is_abnormal_please_try_again_later), 0);
        }

    }

    @Override
    protected void injectorMethod() {
        super.injectorMethod();
        // Data loading starts here, after super.injectorMethod has run, through the presenter's
        // callbacks.
        mPresenter.prepareInitData();
    }

    /**
     * The view binder calls this for both btn_confirm and tv_exchange; the view id decides the
     * branch.
     */
    void OnClick(View view) {
        switch (view.getId()) {
            case cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm:
                if (!TextUtils.isEmpty(mRechargeMoneyId)) {
                    if (checkInstall()) {
                        // One createRechargeOrder call is made per selected row. With the single
                        // selection kept above this is one call, and an empty row list creates no
                        // order.
                        for (BillRechargeBean billRechargeBean : promotionBillDatas) {
                            if (billRechargeBean.isSelected()) {
                                mPresenter.createRechargeOrder(mRechargeMoneyId, billRechargeBean.getPreferenceType(), billRechargeBean.getPromotionBillId());
                            }
                        }
                    }
                } else {
                    showMessage(null, R.string.select_pay_amount);
                }
                break;
            case R.id.tv_exchange:
                // A blank or whitespace-only code does nothing. Otherwise the popup's texts are
                // set in beforeShow before each showing.
                if (!TextUtils.isEmpty(etCardCode.getText().toString().trim())) {
                    new XPopup.Builder(this)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void beforeShow() {
                                    mTipsPopupView.setConfirmText(getString(R.string.confirm_transfer_in));
                                    mTipsPopupView.setTitleText(getString(R.string.transfer_in_balance_tips));
                                    mTipsPopupView.setDescText(getString(R.string.transfer_in_balance_desc));
                                }
                            })
                            .asCustom(mTipsPopupView)
                            .show();
                }
                break;
        }
    }

    private boolean checkInstall() {
        // 检测安装的支付软件
        PayOrderDTO.PayMethodEnum payMethod = PayOrderDTO.PayMethodEnum.WXPAY;
        // The last checked entry wins, and WXPAY is tested when no entry is checked.
        for (PayMethodBean bean : mPayMethodList) {
            if (bean.isChecked()) {
                payMethod = bean.getPayMethod();
            }
        }
        // Pay methods not listed here pass with no check.
        switch (payMethod) {
            case WXPAY:
                WXUtils api = new WXUtils(this);
                if (!api.wxIsInstalled(this)) {
                    showMessage(null, R.string.go_weixin_failed);
                    return false;
                }
                break;
            case ALIPAY:
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // A non-null result means some installed activity can handle the URI, so ALIPAY
                // passes.
                if (it.resolveActivity(getPackageManager()) != null) {
                } else {
                    showMessage(null, R.string.go_alipay_failed);
                    return false;
                }
                break;
            case UNIONPAY_APP:
                if (!InstallUtils.isAvilible(this)) {
                    showMessage(null, R.string.go_uppay_failed);
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void showUninstallDialog() {

    }

    @Override
    public void showMbrBalance(String price) {
        tvBalance.setText(price);
    }

    @Override
    public void showTopUpList(List<SelectRechargeMoneyDTO> selectRechargeMoneyDTOS) {
        // An empty or null list shows the no-data view and returns before mList, the banner or the
        // selection change.
        if (selectRechargeMoneyDTOS == null || selectRechargeMoneyDTOS.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            llNoData.setVisibility(View.GONE);
        }
        // The first option is shown and selected before the banner starts, matching dot 0, which
        // initIndicator highlights.
        setUiFromData(selectRechargeMoneyDTOS.get(0));
        mRechargeMoneyId = selectRechargeMoneyDTOS.get(0).getRechangeMoneyId();
        mList.clear();
        mList.addAll(selectRechargeMoneyDTOS);
        initIndicator(selectRechargeMoneyDTOS);
        banner.setPages(selectRechargeMoneyDTOS, new RechargeViewHolder())
                .setBannerStyle(0)
                .setBannerAnimation(Transformer.Scale)
                .start();
    }

    /**
     * Holds the last selected banner page; onPageSelected uses it to reset the previous dot.
     */
    private int lastPosition = 0;

    private void initIndicator(List<SelectRechargeMoneyDTO> mList) {
        // Adds one dot per option to the indicator layout, with dot 0 highlighted and the others
        // plain.
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, giving 4 px between neighbouring dots.
            layoutParams.leftMargin = 2;
            layoutParams.rightMargin = 2;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorImages.add(imageView);
            indicator.addView(imageView, layoutParams);
        }
    }

    @Override
    public void createBillSuccess(RechargeOrderDTO orderInfo) {
        // A positive total opens the pay fragment with the order details. A total of 0.00 skips
        // payment, shows top_up_success and reloads the screen data.
        if (orderInfo.getPayTotal().doubleValue() > 0) {
            if (payBillFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderInfo.getId());
                bundle.putSerializable(IntentStart.TOTAL, orderInfo.getPayTotal());
                bundle.putSerializable("businessEnum", Business.RECHARGE_ORDER);
                bundle.putBoolean("isPayFinal", false);
                bundle.putBoolean("isRecharge", true);
                payBillFragment.setArguments(bundle);
                // If the fragment is already attached it is only shown again; otherwise it is
                // added to fl_content.
                if (FragmentUtils.findFragment(this.fragmentManager, PayBillFragment.class) != null)
                    FragmentUtils.show(payBillFragment);
                else
                    FragmentUtils.add(fragmentManager, payBillFragment, cn.taltatix.app.xfsg.xfsgapp.R.id.fl_content);
            }
        } else {
            showMessage(null, R.string.top_up_success);
            mPresenter.prepareInitData();
        }
    }

    @Override
    public void goToPay(String payMessage, PayOrderDTO.PayMethodEnum payMethod) {
        // An empty pay message cannot start a payment, so only a toast is shown.
        if (TextUtils.isEmpty(payMessage)) {
            showMessage(getString(R.string.get_pay_message_fail), 0);
        } else {
            praseString(payMessage, payMethod);
        }
    }

    @Override
    public void payComplete() {
        // This activity is registered for this event, so posting it also reaches onEventMainThread
        // here, which refreshes the balance and shows the popup.
        EventBus.getDefault().post(new EventTopUpSuccess(true));
    }

    @Override
    public void transferToBalanceSuccess() {
        showMessage(getString(R.string.transfer_in_balance_success), 0);
        // The balance is reloaded only after the tips popup has finished closing.
        mTipsPopupView.dismissWith(() -> {
            mPresenter.getMbrBalance();
        });
    }

    @Override
    public void queryRechargeRecommendProductsSuccess(ArrayList<RechargeRecommendProductBean> rechargeRecommendProductBeans) {
        mRecommendProductList.clear();
        mRecommendProductList.addAll(rechargeRecommendProductBeans);
    }

    @Override
    public void addProductToCarSuccess() {
        EventBus.getDefault().post(new EventAddShoppingSuccess(true));
        showMessage(getString(R.string.add_success), 0);
    }

    private void praseString(String result, PayOrderDTO.PayMethodEnum payMethod) {
        // 启动支付
        PaySelect paySelect = new PaySelect();
        // Maps the order's pay method to the PaySelect value, and any other value falls back to
        // wx. When the factory has no template for that value, the code shows pay_exception and
        // does not start a payment.
        switch (payMethod) {
            case WXPAY:
                paySelect.setPayMethod(Constant.PayMethod.wx);
                break;
            case ALIPAY:
                paySelect.setPayMethod(Constant.PayMethod.ali);
                break;
            case UNIONPAY_APP:
                paySelect.setPayMethod(Constant.PayMethod.union);
                break;
            default:
                paySelect.setPayMethod(Constant.PayMethod.wx);
                break;
        }
        PayTemplate payTemplate = PayFactory.getInstance().getPayTemplate(paySelect);
        if (payTemplate == null) {
            showMessage(getString(R.string.pay_exception), 0);
            return;
        }
        payTemplate.startPay(result, this, this);
    }

    public void onEventMainThread(EventWXPayResult eventWXPayResult) {
        if (eventWXPayResult == null) return;
        // A code of 0 means the payment succeeded; any other code only shows pay_fail.
        if (eventWXPayResult.getCode() != 0) {
            // 支付失败
            showMessage(getString(R.string.pay_fail), 0);
        } else {
            if (!TextUtils.isEmpty(rechargeOrderId)) {
                mPresenter.orderLock(rechargeOrderId);
            }
        }
    }

    public void onEventMainThread(EventTopUpSuccess eventTopUpSuccess) {
        // A null event or a false result is ignored. Success reloads the balance and shows the
        // recommended-products popup.
        if (eventTopUpSuccess != null && eventTopUpSuccess.isSuccess()) {
            mPresenter.getMbrBalance();
            showRecommendPopupView();
            if (mPresenter.getSelectRechargeMoney() != null && StringUtils.isNotEmpty(mPresenter.getSelectRechargeMoney().getDiscountMessage())) {
            }
        }
    }

    /**
     * 充值成功后(显示推荐商品)
     */
    private void showRecommendPopupView() {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow() {
                        // The popup gets the type of the selected row, or DISCOUNT when no row is
                        // selected.
                        PreferenceType preferenceType = PreferenceType.DISCOUNT;
                        for (BillRechargeBean billRechargeBean : promotionBillDatas) {
                            if (billRechargeBean.isSelected())
                                preferenceType = billRechargeBean.getPreferenceType();
                        }
                        mSuccessPopupView.updateData(preferenceType, mRecommendProductList);
                    }
                })
                .asCustom(mSuccessPopupView)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("走支付回调了");
        // A null Intent carries no pay result, so nothing happens.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String result = data.getExtras().getString("pay_result");
        LogUtils.i("onActivityResult ->  " + result);
        // Matching is case-insensitive. "success" leads to paySuccess only when result_data is
        // present, and unknown values do nothing.
        if ("success".equalsIgnoreCase(result)) {
            if (data.hasExtra("result_data")) {
                String resultData = data.getExtras().getString("result_data");
                // A JSONException here is only printed, and paySuccess still runs afterwards.
                try {
                    JSONObject resultJson = new JSONObject(resultData);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                paySuccess();
            }
        } else if ("fail".equalsIgnoreCase(result)) {
            showMessage(getString(R.string.pay_fail), 0);
        } else if ("cancel".equalsIgnoreCase(result)) {
            showMessage(getString(R.string.pay_cancel), 0);
        }
    }

    @Override
    protected void initializeDependencyInjector() {
        // Builds the component from the application's repository component and a presenter module
        // bound to this view, then fills the @Inject fields.
        DaggerRechargeComponent.builder()
                .dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
                .rechargePresenterModule(new RechargePresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this);
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg, int resId) {
        // A non-null msg takes priority; resId is used only when msg is null, which is why callers
        // pass 0 together with a message.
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
    protected int getLayoutView() {
        return R.layout.activity_top_up;
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        // Order matters here: the pay fragment is hidden and removed, the presenter's
        // subscriptions end, and EventBus is unregistered before super.onDestroy.
        if (payBillFragment != null) {
            hideFragment(payBillFragment);
            FragmentUtils.remove(payBillFragment);
        }
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPayBillClick() {
    }

    @Override
    public void onBackPressed() {
        // While the pay fragment is active and visible, Back hides it; otherwise Back closes the
        // activity.
        if (dispatchBackPress(payBillFragment)) FragmentUtils.hide(payBillFragment);
        else super.onBackPressed();
    }

    @Override
    public void onCloseClick(boolean isToHome) {
        hideFragment(payBillFragment);
    }

    @Override
    public void goToOrderDetailModule() {
        hideFragment(payBillFragment);

    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentUtils.hide(fragment);
        }
    }

    /**
     * fragment回退栈
     */
    private boolean dispatchBackPress(Fragment fragment) {
        // The fragment counts as active only when it is non-null, resumed, visible and has a
        // user-visible hint.
        return fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint();
    }

    @Override
    public void paySuccess() {
        // An order is locked only when an order id is known; otherwise success does nothing here.
        if (!TextUtils.isEmpty(rechargeOrderId)) {
            mPresenter.orderLock(rechargeOrderId);
        }
    }

    @Override
    public void payFail() {
        showMessage(getString(R.string.pay_fail), 0);
    }


}
