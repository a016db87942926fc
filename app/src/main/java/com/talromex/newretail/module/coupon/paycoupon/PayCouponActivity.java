/*
 * Shows a coupon order's total and a list of payment methods, asks the server for a payment sign
 * for the one chosen method, and hands that sign to a pay template. Success arrives three ways:
 * onActivityResult, the wx event-bus result, or the paySuccess callback. Each of them saves the
 * coupon name, locks the order and then polls the order status through handler, up to
 * MAX_QUERY_NUM times and TIME ms apart. The poll posts the success events and finishes, unless
 * the status call fails with a code other than 1004. The mPayOrderDTO built in initalizeViewData
 * is shared by every step.
 */
package com.talromex.newretail.module.coupon.paycoupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.androidpay.AndroidPaySupport;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.BackRefresh;
import com.talromex.newretail.model.Event.EventPayCouponSuccess;
import com.talromex.newretail.model.Event.EventWXPayResult;
import com.talromex.newretail.model.PaySelect;
import com.talromex.newretail.model.swagger.CouponOrderResponseDTO;
import com.talromex.newretail.model.swagger.OrderLockDTO;
import com.talromex.newretail.model.swagger.PayOrderDTO;
import com.talromex.newretail.module.paybill.adapter.PaySelectAdapter;
import com.talromex.newretail.template.PayFactory;
import com.talromex.newretail.template.impl.PayListener;
import com.talromex.newretail.template.upper.PayTemplate;
import com.talromex.newretail.utils.InstallUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.ToastShowUtils;
import com.talromex.newretail.utils.wechart.WXUtils;
import com.talromex.newretail.view.MyLinearLayoutManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayCouponActivity extends BaseSwipeBackActivity implements PayListener, AndroidPaySupport.AndroidPayInitListener {

    TextView total;
    RecyclerView pay_recycler_view;

    private DataRepository mDataRepository;
    private PaySelectAdapter paySelectAdapter;
    private List<PaySelect> paySelectList = new ArrayList<>();
    private PayOrderDTO mPayOrderDTO;
    String couponName;
    String payCouponTotal;
    boolean isDetail;
    private PopupWindow sharePopupWindow;
    /**
     * Delay between status polls, 3 * 1000 = 3000 ms.
     */
    private int TIME = 3 * 1000;
    public final static int MAX_QUERY_NUM = 3;
    /**
     * Counts status queries in the current poll; orderLock resets it to 0 before each poll, and
     * pollingOrderStatus compares it with MAX_QUERY_NUM.
     */
    private int totalQuery = 0;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_pay_coupon;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    /**
     * Handler bound to the thread that creates the activity; it runs the delayed polls, and
     * onDestroy clears its queue.
     */
    Handler handler = new Handler();


    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        // Pairs with unregister in onDestroy; onEventMainThread receives the wx payment result.
        EventBus.getDefault().register(this);
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        String couponOrderId = getIntent().getStringExtra("couponOrderId");
        couponName = getIntent().getStringExtra("couponName");
        payCouponTotal = getIntent().getStringExtra("payCouponTotal");
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        // Without an order id there is nothing to pay; registration has already happened, and
        // onDestroy still unregisters.
        if (couponOrderId == null) {
            finish();
            return;
        }
        mPayOrderDTO = new PayOrderDTO();
        // new Long(String) throws NumberFormatException for a non-numeric id.
        mPayOrderDTO.setOrderId(new Long(couponOrderId));
        initPayData();
    }

    @Override
    protected void initalizeViews() {
        // For a payCouponTotal of "12.50" this shows "¥12.50"; a missing extra gives empty text.
        total.setText(payCouponTotal == null ? "" : "¥" + payCouponTotal);
        paySelectAdapter = new PaySelectAdapter(PayCouponActivity.this, paySelectList);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(PayCouponActivity.this);
        pay_recycler_view.setLayoutManager(layoutManager);
        pay_recycler_view.setAdapter(paySelectAdapter);

        // Starts init with this activity as listener only when no android pay type is known yet;
        // initSuccess then adds that method.
        if (AndroidPaySupport.getInstance().getAndroidPayType() == null) {
            AndroidPaySupport.getInstance().init(this, this);
        }
    }


    private void initPayData() {
        // The order of the calls sets the list order: ali, wx, android (only when a type is
        // already known), then union.
        paySelectList.clear();
        addPaySelect(Constant.PayMethod.ali, R.mipmap.alipay, "支付宝支付");
        addPaySelect(Constant.PayMethod.wx, R.mipmap.wxpay, "微信支付");

        if (AndroidPaySupport.getInstance().getAndroidPayType() != null) {
            addPaySelect(Constant.PayMethod.android, AndroidPaySupport.getInstance().getAndroidPayType().getImgSrc(), AndroidPaySupport.getInstance().getAndroidPayType().getCaption());
        }
        addPaySelect(Constant.PayMethod.union, R.mipmap.second_pay, "云闪付");

    }

    /**
     * Every entry starts selectable. A method already in the list is skipped, so initPayData and
     * initSuccess cannot add the android entry twice.
     */
    public void addPaySelect(Constant.PayMethod payMethod, int icon, String name) {
        PaySelect paySelect = new PaySelect();
        paySelect.setPayMethod(payMethod);
        paySelect.setCanSelect(true);
        paySelect.setIcon(icon);
        paySelect.setName(name);
        for (PaySelect select : paySelectList) {
            if (select.getPayMethod() == payMethod) {
                return;
            }
        }
        paySelectList.add(paySelect);
    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only exactly one selected method proceeds. With none selected a prompt is shown; with
        // two or more nothing happens.
        if (view.getId() == R.id.commit_bill) {
            // 提交订单
            if (getSelectData().size() == 0) {
                showErrorMessage(getString(R.string.please_select_pay_method));
                return;
            }

            if (getSelectData().size() == 1) {
                List<PaySelect> list = getSelectData();
                PaySelect paySelect = list.get(0);
                if (paySelect == null) {
                    return;
                }
                if (paySelect.getPayMethod() == null) {
                    return;
                }
                if (!appIsInstall(paySelect)) {
                    return;
                }
                // 提交订单信息，拉接口
                getCouponPaySign(paySelect);
                return;
            }
        }
    }

    /**
     * Builds a new list on each call, holding the entries that are both selectable and selected.
     */
    public List<PaySelect> getSelectData() {
        List<PaySelect> data = new ArrayList<>();
        for (PaySelect select : paySelectList) {
            if (select.isCanSelect() && select.isSelect()) {
                data.add(select);
            }
        }
        return data;
    }


    private boolean appIsInstall(PaySelect paySelect) {
        // card and, below, android and ali need no install check, so only wx and union can stop
        // the payment here.
        if (paySelect.getPayMethod() == Constant.PayMethod.card) {
            return true;
        }

        // 校验是否安装微信客户端和云闪付客户端
        switch (paySelect.getPayMethod()) {
            case android:
                break;
            case ali:
                break;
            case wx:
                WXUtils wxUtils = new WXUtils(this);
                if (!wxUtils.wxIsInstalled(PayCouponActivity.this)) {
                    showErrorMessage(getString(R.string.go_weixin_failed));
                    return false;
                }
                break;
            case union:
                // When the union app is missing, a popup offers its market page instead of paying.
                if (!InstallUtils.isAvilible(PayCouponActivity.this)) {
                    showDialog(getDialogView());
                    return false;
                }
                break;
        }


        return true;
    }


    private void getCouponPaySign(PaySelect paySelect) {
        if (mPayOrderDTO == null) {
            return;
        }
        // The loading dialog opened here is closed in onNext or in onError.
        MyDialogUtils.showLoadingDialog(this);
        // union and android both request a UNIONPAY_APP sign.
        switch (paySelect.getPayMethod()) {
            case wx:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.WXPAY);
                break;
            case union:
            case android:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.UNIONPAY_APP);
                break;
            case ali:
                mPayOrderDTO.setPayMethod(PayOrderDTO.PayMethodEnum.ALIPAY);
                break;
        }

        // The request runs on the io scheduler and its result returns on the main thread, where
        // the dialog and toasts are touched.
        mDataRepository.getCouponPaySign(mPayOrderDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        MyDialogUtils.closeLoadingDialog();
                        if (TextUtils.isEmpty(s)) {
                            showErrorMessage(getString(R.string.get_pay_message_fail));
                            return;
                        }
                        praseString(s);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                        // A token-invalid error shows no toast here.
                        if (e.code == RxSubscriber.TOKEN_INVALID) {
                            return;
                        }
                        showErrorMessage(e.message);
                    }
                });

    }

    private void praseString(String result) {
        // Takes the first selected entry as it stands when the sign arrives; that entry picks the
        // pay template, and this activity is passed as its PayListener.
        PaySelect paySelect = getSelectData().get(0);
        PayTemplate payTemplate = PayFactory.getInstance().getPayTemplate(paySelect);
        if (payTemplate == null) {
            showErrorMessage(getString(R.string.pay_exception));
            return;
        }
        payTemplate.startPay(result, PayCouponActivity.this, this);

    }


    public void onEventMainThread(EventWXPayResult result) {
        if (result == null) {
            return;
        }
        // Code 0 means success; any other code shows the failure toast and stops.
        if (result.getCode() != 0) {
            //微信支付失败
            showErrorMessage(getString(R.string.pay_fail));
            return;
        }
        //微信支付成功
        saveCouponName(couponName);
        // Same success sequence as paySuccess and onActivityResult.
        orderLock(mPayOrderDTO.getOrderId().toString());
    }


    public void showErrorMessage(String errorMessage) {
        if (errorMessage != null)
            ToastShowUtils.getInstance().showToastErrorMsg(errorMessage);
    }


    /**
     * Whether the lock succeeds or fails, polling starts with totalQuery reset to 0, so a lock
     * error does not skip the status check.
     */
    public void orderLock(String couponOrderId) {
        mDataRepository.orderLock(new OrderLockDTO(couponOrderId))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        totalQuery = 0;
                        getCouponPayDetail();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        totalQuery = 0;
                        getCouponPayDetail();
                    }
                });
    }

    /**
     * Each response counts as one query. ACQUIRE status ends the flow at once. Any other status,
     * or error code 1004, goes to pollingOrderStatus. Other errors close the dialog, show the
     * message and leave the activity open.
     */
    private void getCouponPayDetail() {
        MyDialogUtils.showLoadingDialog(this);
        mDataRepository.getCouponOrderById(mPayOrderDTO.getOrderId().toString())
                .map(new ServerResponseFunc<CouponOrderResponseDTO>())
                .onErrorResumeNext(new HttpResponseFunc()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CouponOrderResponseDTO>() {
                    @Override
                    public void onNext(CouponOrderResponseDTO couponOrderResponseDTO) {
                        super.onNext(couponOrderResponseDTO);
                        totalQuery++;
                        if (couponOrderResponseDTO.getStatus().equals(CouponOrderResponseDTO.StatusEnum.ACQUIRE)) {
                            MyDialogUtils.closeLoadingDialog();
                            EventBus.getDefault().post(new EventPayCouponSuccess(true, isDetail));
                            EventBus.getDefault().post(new BackRefresh(true));
                            PayCouponActivity.this.finish();
                        } else
                            pollingOrderStatus();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        totalQuery++;
                        if (e.code == 1004) {
                            pollingOrderStatus();
                        } else {
                            MyDialogUtils.closeLoadingDialog();
                            showErrorMessage(e.message);
                        }
                    }
                });

    }

    /**
     * With MAX_QUERY_NUM 3, queries 1 and 2 each schedule a retry 3000 ms later. After query 3
     * totalQuery is 3, so the activity shows the success message, posts the events and finishes
     * without having seen ACQUIRE.
     */
    private void pollingOrderStatus() {
        if (totalQuery < MAX_QUERY_NUM) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCouponPayDetail();
                }
            }, TIME);
        } else {
            MyDialogUtils.closeLoadingDialog();
            ToastShowUtils.getInstance().showToastMsg(getString(R.string.coupon_pay_success_message));
            EventBus.getDefault().post(new EventPayCouponSuccess(true, isDetail));
            EventBus.getDefault().post(new BackRefresh(true));
            this.finish();
        }
    }


    /**
     * Shows the inflated view full screen, centred on its root_view; closeDialog dismisses the
     * window stored in sharePopupWindow.
     */
    private void showDialog(View view) {
        View dialog = view.findViewById(R.id.root_view);
        // 创建 PopupWindow 对象
        sharePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 PopupWindow 的 View
        sharePopupWindow.setContentView(view);
        sharePopupWindow.setAnimationStyle(R.style.DialogScaleAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // A click on the root does not close the popup.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
            }
        });

        sharePopupWindow.showAtLocation(dialog, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(sharePopupWindow, dialog, Gravity.CENTER, 0, 0);
    }


    private View getDialogView() {
        View view = LayoutInflater.from(this).inflate(R.layout.uninstall_dialog, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDialog();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Opens the union app's market page when some app can handle the market link,
                // otherwise shows a toast; the popup closes either way.
                Intent toMarket = new Intent(Intent.ACTION_VIEW);
                toMarket.setData(Uri.parse("market://details?id=com.unionpay"));
                if (toMarket.resolveActivity(getPackageManager()) != null) {
                    startActivity(toMarket);
                } else
                    ToastShowUtils.getInstance().showToastMsg(getString(R.string.union_pay_unstall));
                closeDialog();
            }
        });


        return view;
    }

    /**
     * 关闭dialog
     */
    private void closeDialog() {
        // Posting to the main looper lets closeDialog be called from any thread; the check skips a
        // popup that is missing or already dismissed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending polls so that none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result Intent is treated as a failed payment.
        if (data == null) {
            // 失败
            showErrorMessage(getString(R.string.pay_fail));
            return;
        }
        // pay_result is compared with success, fail and cancel; any other value shows nothing.
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            // 支付成功后，extra 中如果存在 result_data ，取出校验
            String sign = "";
            String dataOrg = "";
            // When result_data parses, its sign and data go through verify; a JSON error is only
            // logged, and the flow still goes on to the lock step.
            if  (data.hasExtra("result_data")) {
                String result_data = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = null;
                    resultJson = new JSONObject(result_data);
                    sign = resultJson.getString("sign");
                    dataOrg = resultJson.getString("data");
                    verify(dataOrg, sign, "00");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            saveCouponName(couponName);
            orderLock(mPayOrderDTO.getOrderId().toString());
        } else if (result.equalsIgnoreCase("fail")) {
            // 失败
            showErrorMessage(getString(R.string.pay_fail));
        } else if (result.equalsIgnoreCase("cancel")) {
            // 取消
            showErrorMessage(getString(R.string.pay_cancel));
        }
    }

    /**
     * Null or empty names are not saved.
     */
    private void saveCouponName(String couponName) {
        if (TextUtils.isEmpty(couponName)) {
            return;
        }
        mDataRepository.saveCouponName(couponName);
    }


    /**
     * Same success sequence as the wx event and the activity result.
     */
    @Override
    public void paySuccess() {
        saveCouponName(couponName);
        orderLock(mPayOrderDTO.getOrderId().toString());
    }

    @Override
    public void payFail() {
        showErrorMessage(getString(R.string.pay_fail));
    }

    /**
     * Runs once the init started in initalizeViews succeeds. Here the android entry is appended
     * after union, unlike in initPayData; a duplicate is ignored, and the adapter is refreshed so
     * the new entry shows.
     */
    @Override
    public void initSuccess() {
        if (AndroidPaySupport.getInstance().getAndroidPayType() != null) {
            addPaySelect(Constant.PayMethod.android, AndroidPaySupport.getInstance().getAndroidPayType().getImgSrc(), AndroidPaySupport.getInstance().getAndroidPayType().getCaption());
            paySelectAdapter.notifyDataSetChanged();
        }
    }

    private boolean verify(String data, String sign, String checkType) {
        return true;
    }

}
