/*
 * Shows the amount due for an order or a recharge, lets the user pick one or two payment methods,
 * and drives the payment through the presenter. Whenever the fragment becomes visible, showUI
 * feeds the argument bundle to the presenter again and refills the adapter's shared list. The
 * presenter calls back into this view to adjust amounts, add the device-pay option or report
 * results. On commit, a single non-card method requests a pay sign, while stored-card payment,
 * alone or with a second method, first asks for a password. Results arrive through goToPay, the
 * template's PayListener callbacks, an EventBus WeChat event or onActivityResult, and each success
 * path ends in a gift-card status check or orderLock.
 */
package com.talromex.newretail.module.paybill;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.androidpay.AndroidPaySupport;
import com.talromex.newretail.base.BaseFragment;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.annotation.SingleClick;
import com.talromex.newretail.inf.InstallCallBackListener;
import com.talromex.newretail.model.Event.BillTypeData;
import com.talromex.newretail.model.Event.EventTopUpSuccess;
import com.talromex.newretail.model.Event.EventWXPayResult;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.model.api.response.GetGiftCardPayRoundResponse;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.paybill.adapter.PaySelectAdapter;
import com.talromex.newretail.template.PayFactory;
import com.talromex.newretail.template.impl.PayListener;
import com.talromex.newretail.template.upper.PayTemplate;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.InstallUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.talromex.newretail.view.popupwindow.PasswordInputPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lxj.xpopup.XPopup;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the PayListener handed to payment templates, and as the
 * listener for device-pay setup. The host activity must implement OnPayBillFragmentClickListener
 * and InstallCallBackListener, or the casts in onAttach throw.
 */
public class PayBillFragment extends BaseFragment implements PayBillContract.View, PayListener, AndroidPaySupport.AndroidPayInitListener {
    /**
     * Assigned only in setPresenter; nothing else in this class sets it, yet almost every handler
     * dereferences it.
     */
    private PayBillContract.Presenter mPresenter;
    LinearLayout layout_top_pay_bill;
    TextView txt_pay_amount;
    RecyclerView pay_recycler_view;
    private PasswordInputPopupWindow popupWindow;
    /**
     * The amount still owed after the stored balance or card deduction, written only by
     * showMbrBalance; it is null when the balance covers a non-prepaid total.
     */
    private String remainingFee;
    /**
     * This same list instance is handed to the adapter in initalizeViews, so it is always cleared
     * and refilled in place, never replaced.
     */
    private ArrayList<PaySelect> payMethods = new ArrayList<>();
    private PaySelectAdapter paySelectAdapter;
    private OnPayBillFragmentClickListener mPayBillFragmentClickListener;

    //支付完成事件
    public interface OnPayBillFragmentClickListener {
        void onPayBillClick();

        /**
         * isPaySuccess is true only from getGiftCardStatusByIdSuccess; the close button and
         * gift-card failure pass false.
         */
        void onCloseClick(boolean isPaySuccess);
    }

    /**
     * Returns a fragment with no arguments; the caller must supply a bundle with businessEnum and
     * isRecharge, since initalizeData and showUI read it.
     */
    public static PayBillFragment getInstance() {
        return new PayBillFragment();
    }

    private Boolean isRecharge;
    private InstallCallBackListener installCallBackListener;
    private OrderDetailsDTO orderDetailsDTO;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_pay_bill;
    }

    private Business businessEnum;

    @Override
    protected void initalizeData() {
        super.initalizeData();
        EventBus.getDefault().register(this);
        // If the bundle has no businessEnum entry, this stays null, so the GIFT_CARD comparisons
        // in getOrderDetaailSuccess treat the order as not a gift card.
        businessEnum = (Business) getArguments().getSerializable("businessEnum");
        // The new presenter is not kept here; mPresenter is filled only through setPresenter.
        new PayBillPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // showUI runs from this hook, from onResume and from setUserVisibleHint, so it can run
        // several times per display; each run rebuilds the state from the arguments.
        if (!hidden && isAdded()) {
            showUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            showUI();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            showUI();
        }
    }

    /**
     * Needs initalizeViews to have built paySelectAdapter, which it uses in its second step. The
     * list is cleared before addAll, so repeated calls do not duplicate payment methods.
     */
    private void showUI() {
        isRecharge = getArguments().getBoolean("isRecharge");
        paySelectAdapter.isRecharge(isRecharge);
        mPresenter.praseIntent(getArguments());
        txt_pay_amount.setText("¥" + BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal()).toString());
        payMethods.clear();
        payMethods.addAll(mPresenter.getPaySelectData());
        if (paySelectAdapter != null) {
            paySelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Sets a static flag in MainActivity as soon as the views are built, whether or not a
        // payment follows.
        MainActivity.TO_MINE_IS_REFRESH = true;
        paySelectAdapter = new PaySelectAdapter(getActivity(), payMethods);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        pay_recycler_view.setLayoutManager(linearLayoutManager);
        pay_recycler_view.setAdapter(paySelectAdapter);
    }

    @Override
    public void initPay() {
        // Passes this fragment as the init listener, so a successful setup comes back through
        // initSuccess.
        AndroidPaySupport.getInstance().init(getActivity(), this);
    }

    @Override
    public void initSuccess() {
        // When no device-pay type is known, nothing is added; otherwise the option is added
        // through the presenter and the visible list is rebuilt from the presenter's data.
        if (AndroidPaySupport.getInstance().getAndroidPayType() != null) {
            mPresenter.addPaySelect(Constant.PayMethod.android, AndroidPaySupport.getInstance().getAndroidPayType().getImgSrc(), AndroidPaySupport.getInstance().getAndroidPayType().getCaption());
            refreshPaySelect();
        }
    }

    @Override
    public void showProgressDialog(int msgResId) {
        if (getActivity() != null && isAdded())
            MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    //msg 非空时直接显示，否则显示 msgId 对应的字符串资源
    @Override
    public void showMessage(String msg, int msgId) {
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastMsg(msg);
            } else {
                if (getString(msgId) != null) {
                    ToastShowUtils.getInstance().showToastMsg(getString(msgId));
                }
            }
        }

    }

    /**
     * Splits the bill between the member's stored balance (bigDecimal) and the other methods,
     * reports the split through updatePaySelect, and updates the amount label. The label and the
     * two boolean flags differ per branch, as traced below.
     */
    @Override
    public void showMbrBalance(BigDecimal bigDecimal) {
        String total = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal()).toString();
        BigDecimal cardPayedBigdecimale = mPresenter.getOrderDetailsDTO().getCardDeductTotal();
        // For a balance of zero or less, remainingFee is the total minus getCardDeductTotal. Only
        // prepaid orders show that reduced figure and pass (true, true); other orders keep showing
        // the full total and pass (false, false).
        if (bigDecimal.doubleValue() <= 0) {
            remainingFee = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().subtract(cardPayedBigdecimale)).toString();
            if (mPresenter.isPrepaidOrder()) {
                total = remainingFee;
                mPresenter.updatePaySelect(bigDecimal, total, true, true);
            } else
                mPresenter.updatePaySelect(bigDecimal, remainingFee, false, false);
        } else if (bigDecimal.compareTo(mPresenter.getTotalBigDecimal()) == -1) { //储值小于总价时
            paySelectAdapter.setCardClickByDoublePayListener(state -> {
            });
            remainingFee = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().subtract(bigDecimal)).toString();
            mPresenter.updatePaySelect(bigDecimal, remainingFee, true, false);
        } else {
            if (mPresenter.isPrepaidOrder()) {
                total = BigDecimalUtils.forMate(mPresenter.getTotalBigDecimal().subtract(cardPayedBigdecimale)).toString();
                remainingFee = total;
                mPresenter.updatePaySelect(bigDecimal, total, false, true);
            } else {
                remainingFee = null;
                mPresenter.updatePaySelect(bigDecimal, null, false, false);
            }
        }
        txt_pay_amount.setText("¥" + total);
    }

    @Override
    public void showErrorMessage(String msg, int msgId) {
        if (isAdded()) {
            if (msg != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(msg);
            } else {
                if (getString(msgId) != null) {
                    ToastShowUtils.getInstance().showToastErrorMsg(getString(msgId));
                }
            }
        }
    }

    @Override
    public void cardPayTimeOut() {
        // Confirming the dialog opens the full bill list and finishes the host activity, so the
        // user leaves this payment screen.
        DialogUtils.confirmDialog(getActivity(), getString(R.string.tips_sweet), getString(R.string.http_time_out_to_bill_list), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                DialogUtils.closeLoadingDialog();
                IntentStart.IntentStart().startOrderBillActivity(getActivity(), Constant.BillType.all, true);
                getActivity().finish();
            }
        });
    }

    @Override
    public void paySuccess(OrderDetailsDTO orderDetailsDTO) {
        // Posts the success event before navigating. Orders with a team id then go to the group
        // success screen, and others go to the normal one with the presenter's isPayFinal flag.
        // The host activity is finished in both cases.
        BillTypeData billTypeData = new BillTypeData();
        billTypeData.setPaySuccess(true);
        billTypeData.setBillType(Constant.BillType.all);
        billTypeData.setType(orderDetailsDTO.getShipmentType().toString());
        EventBus.getDefault().post(billTypeData);
        if (orderDetailsDTO != null && (orderDetailsDTO.getTeamId() != null))
            IntentStart.IntentStart().startGroupPaySuccessActivity(getActivity(), orderDetailsDTO);
        else
            IntentStart.IntentStart().startPaySuccessActivity(getActivity(), orderDetailsDTO, mPresenter.isPayFinal());
        getActivity().finish();
    }

    @Override
    public void payTopUpComplete() {
        EventBus.getDefault().post(new EventTopUpSuccess(true));
        // Hides the fragment rather than removing it, so its state and EventBus registration stay
        // in place until onDestroy.
        FragmentUtils.hide(this);
    }

    @Override
    public void finishThisActivity() {
        getActivity().finish();
    }

    @Override
    public void changeTotal(String total) {
        txt_pay_amount.setText("¥" + total);
    }

    @Override
    public void refreshPaySelect() {
        // Same in-place refill as showUI, but the arguments are not parsed again and the total
        // label is left alone.
        payMethods.clear();
        payMethods.addAll(mPresenter.getPaySelectData());
        paySelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderDetaailSuccess(OrderDetailsDTO orderDetailsDTO) {

        this.orderDetailsDTO = orderDetailsDTO;
        // Device-pay setup starts only when no pay type is known yet and the business is not a
        // gift card. Grab orders and team orders also require Constant.IS_CAN_UNION_PAY, and a
        // null DTO skips setup entirely.
        if (orderDetailsDTO != null && businessEnum != Business.GIFT_CARD) {
            if (this.orderDetailsDTO.isGrabOrder() || this.orderDetailsDTO.getTeamId() != null) {
                //抢单可使用银联卡支付
                if (AndroidPaySupport.getInstance().getAndroidPayType() == null && Constant.IS_CAN_UNION_PAY && businessEnum != Business.GIFT_CARD)
                    AndroidPaySupport.getInstance().init(getActivity(), this);
            } else {
                if (AndroidPaySupport.getInstance().getAndroidPayType() == null && businessEnum != Business.GIFT_CARD)
                    AndroidPaySupport.getInstance().init(getActivity(), this);
            }

        }
    }

    @Override
    public void getGiftCardStatusByIdSuccess(GetGiftCardPayRoundResponse getGiftCardStatusByIdResponse) {
        showMessage("支付成功", 0);
        // The gift-card result goes to the host through onCloseClick(true) instead of a success
        // screen.
        if (mPayBillFragmentClickListener != null)
            mPayBillFragmentClickListener.onCloseClick(true);
    }

    @Override
    public void getGiftCardStatusByIdFail(boolean isNext) {
        // isNext decides only whether the timeout toast appears; the host is told
        // onCloseClick(false) in both cases.
        if (isNext)
            showMessage("支付超时", 0);
        if (mPayBillFragmentClickListener != null)
            mPayBillFragmentClickListener.onCloseClick(false);
    }

    @Override
    public void setPresenter(PayBillContract.Presenter presenter) {
        mPresenter = presenter;
    }


    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The number of selected methods picks the path. With none, a prompt is shown; with one,
        // its app is checked and it is paid alone; with two, index 0 is the card part and index 1
        // is the other method. Larger selections, and clicks on flBackground, do nothing here
        // beyond the VdsAgent call.
        int id = view.getId();
        if (id == R.id.commit_bill) {
            if (mPresenter.getSelectData().size() == 0) {
                showMessage(null, R.string.please_select_pay_method);
            } else if (mPresenter.getSelectData().size() == 1) {
                PaySelect selectData = mPresenter.getSelectData().get(0);
                if (selectData != null && selectData.getPayMethod() != null) {
                    //判断安装
                    if (appIsInstall(selectData))
                        getPaySign(selectData, null);
                }

            } else if (mPresenter.getSelectData().size() == 2) {
                PaySelect cardSelect = mPresenter.getSelectData().get(0);
                PaySelect selectData = mPresenter.getSelectData().get(1);
                // Only the second method is checked for an installed app; the card part needs
                // none, and getPaySign goes straight to the password prompt.
                if (cardSelect != null && cardSelect.getPayMethod() != null && selectData != null && selectData.getPayMethod() != null) {//判断安装
                    if (appIsInstall(selectData))
                        getPaySign(cardSelect, selectData);
                }
            }
        } else if (id == R.id.ivClose) {
            if (mPayBillFragmentClickListener != null)
                mPayBillFragmentClickListener.onCloseClick(false);
        }
    }

    /**
     * Returns false, after a toast, only when the chosen method's app is missing; card and every
     * other method pass unchecked. Callers first make sure getPayMethod is non-null, because
     * switching on a null enum throws.
     */
    private boolean appIsInstall(PaySelect selectData) {
        switch (selectData.getPayMethod()) {
            case wx: {
                WXUtils wxUtils = new WXUtils(getActivity());
                if (!wxUtils.wxIsInstalled(getActivity())) {
                    showMessage(null, R.string.go_weixin_failed);
                    return false;
                }
                break;
            }
            case union: {
                boolean isInstall = InstallUtils.isAvilible(getActivity());
                if (!isInstall) {
                    showMessage(null, R.string.go_uppay_failed);
                    return false;
                }
                break;
            }
            case ali: {
                Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
                Intent aliIntent = new Intent(Intent.ACTION_VIEW, alipayUrl);
                // resolveActivity returns null when no installed activity handles this intent, and
                // that is taken to mean Alipay is missing.
                ComponentName componentName = aliIntent.resolveActivity(getActivity().getPackageManager());
                if (componentName == null) {
                    showMessage(null, R.string.go_alipay_failed);
                    return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * With a single card selection, the password prompt opens with no second method. A single
     * non-card method requests a sign chosen by business type. With two methods, the password
     * prompt opens and the second method is carried into prepareCardPay.
     */
    private void getPaySign(PaySelect selectData, PaySelect secondSelectData) {
        if (secondSelectData == null) {
            if (selectData.getPayMethod() == Constant.PayMethod.card) {
                showInputPassWord(null);
            } else {
                //第一个支付方式组装数据
                if (mPresenter.getBusiness() == null) {
                    // Without a business type, no sign is requested and the commit ends silently.
                    return;
                }
                switch (mPresenter.getBusiness()) {
                    case ADVANCE_SELL:
                        // Advance-sell orders use the final-payment sign once isPayFinal is true,
                        // and the ordinary sign before that.
                        if (mPresenter.isPayFinal()) {
                            mPresenter.getFinalPaySign(selectData);
                        } else
                            mPresenter.getPaySign(selectData);
                        break;
                    case RECHARGE_ORDER:
                        mPresenter.getRechargePaySign(selectData);
                        break;
                    default:
                        mPresenter.getPaySign(selectData);
                        break;
                }

            }
        } else {
            showInputPassWord(secondSelectData);
        }
    }

    private void showInputPassWord(PaySelect selectData) {
        // A new popup is built on every call. selectData is null for card-only payment; otherwise
        // it is the method combined with the card.
        popupWindow = new PasswordInputPopupWindow(getContext());
        popupWindow.setOnPopupWindowListener(new PasswordInputPopupWindow.OnPopupWindowListener() {
            @SingleClick(1000L)
            @Override
            public void onClick(View view, PasswordInputPopupWindow secureInputPopupWindow) {
                switch (view.getId()) {
                    case R.id.txt_cancel:
                        secureInputPopupWindow.dismiss();
                        break;
                    case R.id.txt_forgot_password: {
                        IntentStart.IntentStart().startBindPhoneActivity(getActivity());
                        break;
                    }
                    case cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm: {
                        // An empty password keeps the popup open and shows an error toast; a
                        // non-empty one goes to prepareCardPay and closes the popup.
                        if (StringUtils.isNotEmpty(secureInputPopupWindow.getPassword())) {
                            if (selectData == null)
                                mPresenter.prepareCardPay(secureInputPopupWindow.getPassword(), null);
                            else
                                mPresenter.prepareCardPay(secureInputPopupWindow.getPassword(), selectData);
                            popupWindow.dismiss();
                        } else {
                            showErrorMessage(null, R.string.input_password);
                        }
                        break;
                    }
                }
            }
        });
        if (!popupWindow.isShow())
            new XPopup.Builder(getContext())
                    .asCustom(popupWindow)
                    .show();
    }

    @Override
    public void goToPay(String data) {
        // An empty sign payload ends the flow: a toast is shown and the host is told to go back to
        // the order detail module.
        if (TextUtils.isEmpty(data)) {
            showMessage(getString(R.string.get_pay_message_fail), 0);
            installCallBackListener.goToOrderDetailModule();
        } else
            praseString(data);
    }

    private void praseString(String data) {
        PaySelect paySelect;
        // With two selections, the second one (the non-card method) picks the payment template. At
        // least one selection must exist, because get(0) throws on an empty list.
        if (mPresenter.getSelectData().size() > 1)
            paySelect = mPresenter.getSelectData().get(1);
        else
            paySelect = mPresenter.getSelectData().get(0);
        PayTemplate payTemplate = PayFactory.getInstance().getPayTemplate(paySelect);
        if (payTemplate == null) {
            showMessage(getString(R.string.pay_exception), 0);
            installCallBackListener.goToOrderDetailModule();
        } else
            payTemplate.startPay(data, getActivity(), this);
    }

    /**
     * Because of EventBus's onEventMainThread naming, WeChat results are delivered here on the
     * main thread. A non-zero code counts as failure; zero continues like paySuccess().
     */
    public void onEventMainThread(EventWXPayResult event) {
        if (event == null)
            return;
        if (event.getCode() != 0) {
            showMessage(getString(R.string.pay_fail), 0);
            installCallBackListener.goToOrderDetailModule();
        } else if (mPresenter.getBusiness() == Business.GIFT_CARD)
            mPresenter.getGiftCardStatusById();
        else
            mPresenter.orderLock();
    }


    /**
     * 支付插件回调，extra 中的 pay_result 为 "success"、"fail" 或 "cancel"。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("走支付回调了");
        // A null Intent is ignored and the screen stays as it is. A pay_result other than the
        // three listed values is ignored as well.
        if (data == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        LogUtils.i("onActivityResult ->  " + payResult);
        if (payResult.equalsIgnoreCase("success")) {
            // 支付成功后，extra中如果存在result_data，取出校验
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // 不做银联验签，verify 始终通过
                    verify(dataOrg, sign, "00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // On success, gift cards are checked by id and other orders are locked through
            // orderLock, the same branch used in paySuccess().
            if (mPresenter.getBusiness() == Business.GIFT_CARD)
                mPresenter.getGiftCardStatusById();
            else
                mPresenter.orderLock();
        } else if (payResult.equalsIgnoreCase("fail")) {
            showMessage(getString(R.string.pay_fail), 0);
            installCallBackListener.goToOrderDetailModule();
        } else if (payResult.equalsIgnoreCase("cancel")) {
            showMessage(getString(R.string.pay_cancel), 0);
            installCallBackListener.goToOrderDetailModule();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initalizeData, so no EventWXPayResult reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        //解绑  UI
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts require the host activity to implement the listener interfaces.
        // installCallBackListener is used on every failure path, so it must be set before any
        // payment result arrives.
        if (activity != null) {
            mPayBillFragmentClickListener = (OnPayBillFragmentClickListener) activity;
            installCallBackListener = (InstallCallBackListener) getActivity();
        }
    }

    private boolean verify(String msg, String sign64, String mode) {
        return true;
    }

    @Override
    public void paySuccess() {
        // The template calls this after a successful startPay; it branches like the WeChat event
        // and the success case of onActivityResult.
        if (mPresenter.getBusiness() == Business.GIFT_CARD)
            mPresenter.getGiftCardStatusById();
        else
            mPresenter.orderLock();

    }

    @Override
    public void payFail() {
        // Skips the toast and the navigation when the fragment is no longer attached, since
        // getString needs a host.
        if (isAdded()) {
            showMessage(getString(R.string.pay_fail), 0);
            installCallBackListener.goToOrderDetailModule();
        }

    }

}
