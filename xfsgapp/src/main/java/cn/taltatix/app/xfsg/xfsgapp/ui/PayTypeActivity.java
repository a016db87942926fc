/*
 * Lets the user pay for an order with WeChat or Alipay, using the total price, order id and
 * product ids passed in the Intent. A click on the confirm button posts the order to the server
 * (callback id 1). PayCallback then keeps the returned payment data and calls the SDK that payType
 * selects. Payment results reach payHandler, which onCreate also hands to WXPayEntryActivity; on
 * success onPaySuccess asks the server to confirm (callback id 2), or when offline starts a
 * background loop that sends that request through pollHandler once a second. A confirmed payment
 * clears isPolling, deletes the bought items from the cart and, for Alipay, opens
 * PaySuccessActivity.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.PayJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.paySuccessJson;
import cn.taltatix.app.xfsg.xfsgapp.pay.alipay.PayResult;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.NetworkUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeActivity extends BaseActivity {

    @BindView(R.id.titleBackTv)
    TextView titleBackTv;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.wx_icon)
    ImageView wxIcon;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;
    @BindView(R.id.zfb_icon)
    ImageView zfbIcon;
    @BindView(R.id.zfb_cb)
    CheckBox zfbCb;
    @BindView(R.id.pay_confirm)
    TextView payConfirm;

    /**
     * Selected method: 1 is WeChat, 2 is Alipay; it starts at 2 to agree with the Alipay checkbox
     * that initView pre-checks, and PayCallback reads it when the server answers, not when the
     * request was sent.
     */
    int payType = 2;
    /**
     * biz_content from the pay response; only payByAlipay reads it, so PayCallback case 1 must set
     * it before the Alipay thread starts.
     */
    String payInfo = null;

    private String totalPrice = null;
    private String orderId = null;
    /**
     * The empty list is replaced in initView by the "pIdList" extra, which can be null; every cart
     * deletion checks for null first.
     */
    ArrayList<String> productIds = new ArrayList<>();

    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
    /**
     * Last parsed pay response; payByWeChat takes the app id and all PayReq fields from its
     * pay_order.
     */
    private PayJson payJson = null;

    /**
     * 处理支付结果
     */

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread; what 1 carries the Map returned by payV2, and what 2 is
            // treated as a success with no payload.
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    // Only the status "9000" counts as success; any other status shows a failure
                    // toast and sends no confirmation request.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(PayTypeActivity.this,
                                "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    } else {
                        Toast.makeText(PayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                // This path deletes the cart items straight away; if the server confirmation then
                // succeeds, PayCallback case 2 sends the deletion again.
                case 2: {
                    Toast.makeText(PayTypeActivity.this,
                            "支付成功", Toast.LENGTH_SHORT).show();
                    onPaySuccess();
                    //支付成功后删除购物车数据
                    if (productIds != null) {
                        deleteCartProducts();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);

        // Registered before the user can pay, so that a result coming back through
        // WXPayEntryActivity reaches this activity's handler.
        WXPayEntryActivity.setHandler(payHandler);

        initView();
    }

    /**
     * 初始化界面及传入的订单数据
     */
    private void initView() {
        titleBackTv.setText("取消");
        titleTitle.setText("支付");

        zfbCb.setChecked(true);

        if (getIntent() != null) {
            totalPrice = getIntent().getStringExtra("totalPrice");
            orderId = getIntent().getStringExtra("orderId");
            // Unchecked cast of the Serializable extra; it is null when the starter supplied no
            // "pIdList".
            productIds = (ArrayList<String>) getIntent().getSerializableExtra("pIdList");

            payMoney.setText(totalPrice);
            // Also saved in shared prefs under "totalPrice"; both the label and the pref get null
            // if the extra is missing.
            App.prefs.put("totalPrice", totalPrice);
        }

    }

    /**
     * 请求删除购物车数据
     */
    private void deleteCartProducts() {
        try {
            // Builds {"shoppingCartId": <saved cart id>, "productIds": [...]}; for ids "a" and "b"
            // the array is ["a","b"]. productIds must be non-null here.
            JSONObject object = new JSONObject();
            object.put("shoppingCartId", App.prefs.get("shoppingCartId"));
            JSONArray array = new JSONArray();
            for (int i = 0; i < productIds.size(); i++) {
                array.put(productIds.get(i));
            }
            object.put("productIds", array);
            // Callback id 3 has no case in PayCallback, so a successful deletion does nothing
            // further; a failed one shows the timeout toast.
            HttpUtils.post("https://api.mall.example/ShoppingCart/DelProducts", "multDelete", 3, object.toString(), new PayCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Time of the last payment request; it starts at 0, so the first confirm click always passes
     * the 2000 ms check.
     */
    long lastClickTime = 0;

    @OnClick({R.id.zfb_cb, R.id.wx_cb, R.id.pay_confirm, R.id.titleBackTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zfb_cb:
                // The CheckBox has already toggled when the click arrives; only a box that becomes
                // checked unchecks the other and changes payType, so unchecking leaves both boxes
                // clear and payType unchanged.
                if (zfbCb.isChecked()) {
                    wxCb.setChecked(false);
                    payType = 2;
                }
                break;
            case R.id.wx_cb:
                if (wxCb.isChecked()) {
                    zfbCb.setChecked(false);
                    payType = 1;
                }
                break;
            case R.id.pay_confirm:

                // 两秒内不重复发起支付
                if (payType == 1 && System.currentTimeMillis() - lastClickTime > 2000L) {
                    requestPay("10004");
                    lastClickTime = System.currentTimeMillis();
                    break;
                }

                if (orderId == null) {
                    ToastUtils.show("订单id获取失败");
                    break;
                }
                // Alipay (or any payType other than 1) sends the request only when orderId is set
                // and 2 s have passed.
                if (System.currentTimeMillis() - lastClickTime > 2000L) {
                    requestPay("10001");
                    lastClickTime = System.currentTimeMillis();
                }

                break;
            case R.id.titleBackTv:
                goBack();
                break;

        }
    }

    /**
     * 支付宝支付
     */
    public void payByAlipay() {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result Map
        // goes back to payHandler as what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };


        new Thread(payRunnable).start();
    }

    /**
     * One callback class serves all three requests; the id given to HttpUtils.post picks the
     * branch: 1 for the pay request, 2 for the confirmation, 3 for the cart deletion.
     */
    private class PayCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show("请求超时");
        }

        @Override
        public void onSuccess(String response, int id) {
            switch (id) {
                case 1:
                    payJson = JsonUtils.fromJson(response, PayJson.class);

                    // An errcode of 100 counts as success; any other code shows the server's
                    // errmsg and starts no payment.
                    if (payJson.getErrcode() == 100) {
                        payInfo = payJson.getData().getBiz_content();
                        if (payType == 1) {
                            payByWeChat();
                        } else if (payType == 2) {
                            payByAlipay();
                        }
                    } else {
                        ToastUtils.show(payJson.getErrmsg());
                    }
                    break;
                case 2:
                    paySuccessJson successJson = JsonUtils.fromJson(response, paySuccessJson.class);
                    if (successJson.getErrcode() == 100) {

                        // Stops the offline polling loop, which reads this flag at the top of each
                        // pass.
                        isPolling = false;

                        if (productIds != null) {
                            deleteCartProducts();
                        }
                        // Only Alipay payments save the pay time and open PaySuccessActivity from
                        // here.
                        if (payType == 2) {
                            App.prefs.put("payTime", successJson.getData().getPayDate());

                            // Uses the server's total when it is above zero; a total of 0 falls
                            // back to the price string from the Intent.
                            if (successJson.getData().getTotalAmount() > 0)
                                PaySuccessActivity.start(PayTypeActivity.this, productIds,
                                        String.valueOf(successJson.getData().getTotalAmount()), successJson.getData().getPayDate());
                            else {
                                PaySuccessActivity.start(PayTypeActivity.this, productIds,
                                        totalPrice, successJson.getData().getPayDate());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 微信支付
     */
    private void payByWeChat() {
        // The same pay_order app id is used to create the API object and to register the app with
        // WeChat.
        wxApi = WXAPIFactory.createWXAPI(PayTypeActivity.this, payJson.getData().getPay_order().getAppid());

        // 将该app注册到微信
        wxApi.registerApp(payJson.getData().getPay_order().getAppid());
        // WXPayEntryActivity gets the app id only when it is non-null.
        if (payJson.getData().getPay_order().getAppid() != null) {
            WXPayEntryActivity.setAppId(payJson.getData().getPay_order().getAppid());
        }

        // Needs an installed WeChat client whose supported API level is at least
        // PAY_SUPPORTED_SDK_INT; otherwise the user is asked to install it.
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            if (payJson != null) {
                PayJson.DataBean.PayOrderBean payOrderBean = payJson.getData().getPay_order();
                // Each PayReq field is copied one to one from pay_order; sendReq hands the request
                // to the WeChat client.
                com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                request.appId = payOrderBean.getAppid();
                request.partnerId = payOrderBean.getMch_id();
                request.prepayId = payOrderBean.getPrepay_id();
                request.packageValue = payOrderBean.getPackageX();
                request.nonceStr = payOrderBean.getNonce_str();
                request.timeStamp = payOrderBean.getTimestamp();
                request.sign = payOrderBean.getSign();

                wxApi.sendReq(request);
            }

        } else {
            ToastUtils.show("请您先安装微信客户端！");
        }

    }


    /**
     * 请求支付
     */
    private void requestPay(String pay_ebcode) {

        try {
            JSONObject object = new JSONObject();
            // orderId is sent both as orderId and as transId; pay_ebcode is "10004" for WeChat and
            // "10001" otherwise, as chosen by onViewClicked.
            object.put("orderId", orderId);
            object.put("pay_ebcode", pay_ebcode);
            object.put("transId", orderId);
            HttpUtils.post("https://api.mall.example/Order/Pay", "OrderInfo", 1, object.toString(), new PayCallback());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认订单支付状态
     */
    private void onPaySuccess() {

        try {
            // Online, a single confirmation request is sent; offline, polling keeps sending the
            // same request once a second.
            if (NetworkUtils.isConnected(PayTypeActivity.this)) {

                JSONObject object = new JSONObject();
                object.put("orderId", orderId);
                HttpUtils.post("https://api.mall.example/Order/PayAccess", "OrderEndBack", 2, object.toString(), new PayCallback());
            } else {
                startPolling();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts true, so the loop in startPolling runs at once; it is cleared by a confirmed payment
     * or by the attempt limit.
     */
    private boolean isPolling = true;
    /**
     * Incremented before the limit test: passes run with counts 2 to 31, and the pass that reaches
     * 31 clears isPolling but still sleeps and sends, which gives 30 requests at most.
     */
    private int pollCount = 1;

    /**
     * 轮询确认订单支付状态，最多30次
     */
    private void startPolling() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The loop sleeps on its own thread and only posts messages; pollHandler sends the
                // HTTP request on the main thread.
                while (isPolling) {
                    try {
                        pollCount++;
                        if (pollCount > 30)
                            isPolling = false;

                        // 延时等待，间隔1s轮询
                        Thread.sleep(1000L);
                        Message message = Message.obtain();
                        message.what = 1;
                        pollHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Each what 1 message from the polling thread sends one confirmation request with callback id
     * 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("orderId", orderId);
                    HttpUtils.post("https://api.mall.example/Order/PayAccess", "OrderEndBack", 2, object.toString(), new PayCallback());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The extra keys must match those read in initView: "pIdList", "totalPrice" and "orderId".
     */
    public static void start2(Context context, String totalPrice, String orderId, ArrayList<String> productIds) {
        Intent starter = new Intent(context, PayTypeActivity.class);
        starter.putExtra("pIdList", productIds);
        starter.putExtra("totalPrice", totalPrice);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    /**
     * 回到订单界面
     */
    private void goBack() {
        // Opens OrderActivity with argument 0 and finishes this screen.
        OrderActivity.start(this, 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        // goBack has already finished the activity before the default back handling runs.
        goBack();
        super.onBackPressed();
    }

}
