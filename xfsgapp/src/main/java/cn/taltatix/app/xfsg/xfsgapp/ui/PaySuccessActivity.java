/*
 * Shows the result of a payment, with the amount and payment time read from extras that start()
 * puts in the Intent. When the pay time extra is empty, the current time from DateUtils is shown
 * instead. The four buttons go back, return to the main screen, open the order list, or confirm.
 * The two buttons that return to the main screen also send a message with what = 0 to a static
 * Handler. Other code can replace that Handler through setResultHandler, which lets whoever
 * registered it react to the return.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.DateUtils;

import java.util.ArrayList;

public class PaySuccessActivity extends BaseActivity {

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

    private String totalPrice;
    private String payTime;
    /**
     * Replaced in onCreate by the "pIdList" extra, which is null when the Intent lacks it.
     */
    private ArrayList<String> productIds = new ArrayList<>();

    /**
     * Static, so one handler is shared by every instance and outlives each activity. It can be
     * replaced or set to null through setResultHandler, which is why the click code checks for
     * null.
     */
    private static Handler resultHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        titleTitle.setText("支付");

        if (getIntent() != null) {
            // The cast is unchecked and relies on start() having put an ArrayList<String> under
            // "pIdList".
            productIds = (ArrayList<String>) getIntent().getSerializableExtra("pIdList");
            totalPrice = getIntent().getStringExtra("totalPrice");
            payTime = getIntent().getStringExtra("payTime");

            // Read every time but shown only when payTime is null or empty.
            String currentTime = DateUtils.getCurrentTime();
            if (!TextUtils.isEmpty(payTime)) {
                paySuccessTime.setText("支付时间：" + payTime);
            } else {
                paySuccessTime.setText("支付时间：" + currentTime);
            }
            // When no price is passed, the money view keeps whatever text the layout gives it.
            if (!TextUtils.isEmpty(totalPrice)) {
                paySuccessMoney.setText(totalPrice);
            }

        }
    }

    public static void setResultHandler(Handler handler){
        resultHandler = handler;
    }

    /**
     * These extra keys must match the ones onCreate reads; payTime may be null or empty to fall
     * back to the current time.
     */
    public static void start(Context context,ArrayList<String> productIds, String totalPrice, String payTime){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("pIdList",productIds);
        intent.putExtra("totalPrice",totalPrice);
        intent.putExtra("payTime",payTime);
        context.startActivity(intent);
    }

    @OnClick({R.id.titleBack, R.id.pay_success_tobuygoods, R.id.pay_success_lookscore, R.id.pay_success_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.pay_success_tobuygoods:
                MainActivity.start(this);
                // Sent after MainActivity.start, with what = 0 as the only code this class ever
                // sends.
                if (resultHandler!=null){
                    Message message = new Message();
                    message.what = 0;
                    resultHandler.sendMessage(message);
                }
                finish();
                break;
            case R.id.pay_success_lookscore:
                OrderActivity.start(this,0);
                finish();
                break;
            // Does the same as the continue-shopping case but does not call finish, so this screen
            // stays on the back stack.
            case R.id.pay_success_sure:
                MainActivity.start(this);
                if (resultHandler!=null){
                    Message message = new Message();
                    message.what = 0;
                    resultHandler.sendMessage(message);
                }
                break;
        }
    }
}
