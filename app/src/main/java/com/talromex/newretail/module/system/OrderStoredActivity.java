/*
 * Shows how much of a stored-value card balance will pay for an order, and collects the card
 * password. The order price comes from the intent. getMbrBalance fetches the balance and splits it
 * into an amount used, capped at the price, and the amount left. Confirm posts an
 * EventOrderStoredCard carrying the used amount and the password. Cancel and the back key post an
 * EventOrderStoredCard(true) instead; every path that closes the screen first posts one of these
 * events.
 */
package com.talromex.newretail.module.system;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.exception.ApiException;
import com.talromex.newretail.model.Event.EventOrderStoredCard;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.ToastShowUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStoredActivity extends BaseActivity {

    TextView txt_used;
    TextView txt_balance;
    TextView edt_password;
    private DataRepository mDataRepository;
    public static final String ORDER_PRICE = "OrderPrice";
    private BigDecimal mOrderPrice;
    /**
     * Last balance from the server, kept as a BigDecimal for comparison with the price.
     */
    private BigDecimal balance = new BigDecimal(0);


    @Override
    protected int getLayoutView() {
        return R.layout.activity_order_stored;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();

        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // The price is optional here: if it is absent or empty, mOrderPrice stays null and the
        // balance response is ignored. txt_used then stays blank, so confirm only shows the
        // password toast.
        String mOrderPric = getIntent().getStringExtra(ORDER_PRICE);
        if (StringUtils.isNotEmpty(mOrderPric)) {
            mOrderPrice = new BigDecimal(mOrderPric);
        }
    }

    @Override
    protected void initalizeViews() {
        getMbrBalance();
    }

    /**
     * 查询储值卡余额
     */
    private void getMbrBalance() {
        mDataRepository.getMbrBalance().map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s != null && mOrderPrice != null) {
                            balance = new BigDecimal(s);
                            // compareTo returns 1 only when the balance exceeds the price. Balance
                            // 120 with price 100 shows 100 used and 20 left. Balance 80, or
                            // exactly 100, uses the whole balance and leaves 0.00.
                            if (balance.compareTo(mOrderPrice) == 1) {
                                txt_used.setText(BigDecimalUtils.forMate(mOrderPrice).toString());
                                txt_balance.setText(BigDecimalUtils.forMate(balance.subtract(mOrderPrice)).toString());
                            } else {
                                txt_used.setText(BigDecimalUtils.forMate(balance).toString());
                                txt_balance.setText("0.00");
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                    }
                });
    }


    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                EventBus.getDefault().post(new EventOrderStoredCard(true));
                finish();
                break;
            case R.id.confirm:
                // Both the password and the used amount must be non-blank. The amount is parsed
                // back from the label, so its displayed format must be a valid BigDecimal. The
                // password is checked trimmed but sent as typed.
                if (StringUtils.isNotEmpty(edt_password.getText().toString().trim()) && StringUtils.isNotEmpty(txt_used.getText().toString().trim())) {
                    EventBus.getDefault().post(new EventOrderStoredCard(new BigDecimal(txt_used.getText().toString().trim()), edt_password.getText().toString()));
                    finish();
                } else {
                    ToastShowUtils.getInstance().showToastMsg(getString(R.string.input_password));
                }
                break;

            // Opens the password-recovery screen without finishing this one, so the user returns
            // here afterwards.
            case R.id.txt_forgot_password:
                IntentStart.IntentStart().startForgotPasswordActivity(this);
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is treated like cancel, posting the cancel event before closing; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new EventOrderStoredCard(true));
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
