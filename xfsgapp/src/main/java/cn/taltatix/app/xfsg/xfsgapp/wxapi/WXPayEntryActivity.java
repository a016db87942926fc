package cn.taltatix.app.xfsg.xfsgapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.ui.BaseActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.OrderActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.DateUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

/**
 * WeChat hands the result of a payment to this activity. Paid (errCode 0): the handler set by PayTypeActivity gets
 * message 2 and the success screen shows; otherwise a toast says so and the activity closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.pay_success_money)
    TextView paySuccessMoney;
    @BindView(R.id.pay_success_time)
    TextView paySuccessTime;
    @BindView(R.id.pay_success_tobuygoods)
    TextView paySuccessTobuygoods;
    @BindView(R.id.pay_success_lookscore)
    TextView paySuccessLookscore;
    @BindView(R.id.pay_success_sure)
    TextView paySuccessSure;

    private static Handler handler;
    private static String appId;
    private IWXAPI api;

    public static void setHandler(Handler handler) {
        WXPayEntryActivity.handler = handler;
    }

    public static void setAppId(String appId) {
        WXPayEntryActivity.appId = appId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        titleTitle.setText("支付");
        api = WXAPIFactory.createWXAPI(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            paySuccessTime.setText("支付时间：" + DateUtils.getCurrentTime());
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        } else {
            ToastUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消支付" : "支付失败");
            finish();
        }
    }

    @OnClick({R.id.titleBack, R.id.pay_success_tobuygoods, R.id.pay_success_lookscore, R.id.pay_success_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_success_tobuygoods:
            case R.id.pay_success_sure:
                MainActivity.start(this);
                break;
            case R.id.pay_success_lookscore:
                OrderActivity.start(this, 0);
                break;
        }
        finish();
    }
}
