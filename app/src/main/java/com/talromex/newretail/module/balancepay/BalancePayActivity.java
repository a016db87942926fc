/*
 * Shows the member's balance and a payment code, drawn as both a barcode and a QR code, and lets
 * the user refresh the code or go to top-up. A Dagger component fills the presenter field. The
 * presenter then answers through the View callbacks: loading dialog, toasts, showPayCode and
 * showMbrBalance. A successful top-up event reloads the data through the same presenter.
 */
package com.talromex.newretail.module.balancepay;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.gomorelibrary.utils.DensityUtil;
import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventTopUpSuccess;
import com.talromex.newretail.model.swagger.PayCodeDTO;
import com.talromex.newretail.utils.BarCodeUtils;
import com.talromex.newretail.utils.BigDecimalUtils;
import com.talromex.newretail.utils.MyDialogUtils;
import com.talromex.newretail.utils.QRCodeUtils;
import com.talromex.newretail.utils.ToastShowUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

public class BalancePayActivity extends BaseSwipeBackActivity implements BalancePayContract.View {
    public BalancePayActivity() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_balance_pay;
    }

    @Override
    protected void initalizeViews() {
    }

    ImageView bar_code;
    TextView bar_code_text;
    ImageView qr_code;
    TextView txt_balance;

    @Override
    protected void injectorMethod() {
        // Uses the injected presenter, so the component must have injected this activity before
        // this runs; the first load passes true, while both later reloads pass false.
        mBalancePayPresenter.prepareInitData(true);
    }

    @Override
    protected void initializeDependencyInjector() {
        // Builds the component from the application's shared repository component and a presenter
        // module that receives this activity as its view, then fills the @Inject presenter field.
        DaggerBalancePayComponent.builder()
                .dataRepositoryComponent(((MyApplication) getApplication()).getRepositoryComponent())
                .balancePayPresenterModule(new BalancePayPresenterModule(this))
                .build().inject(this);
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txt_goto_top_up:
                // Only these two view ids are handled; a click from any other view does nothing.
                IntentStart.IntentStart().startTopUpActivity(this);
                break;
            case R.id.txt_refresh_pay_code:
                mBalancePayPresenter.prepareInitData(false);
                break;
        }
    }

    @Override
    public void setPresenter(BalancePayContract.Presenter presenter) {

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
    public void showMessage(String message, int messageId) {
        // A non-null message text wins over the resource id; the id is looked up only when the
        // text is null.
        if (message != null) {
            ToastShowUtils.getInstance().showToastMsg(message);
        } else {
            if (getString(messageId) != null) {
                ToastShowUtils.getInstance().showToastMsg(getString(messageId));
            }
        }
    }

    @Override
    public void showErrorMessage(String message, int messageId) {
        if (message != null) {
            ToastShowUtils.getInstance().showToastErrorMsg(message);
        } else {
            if (getString(messageId) != null) {
                ToastShowUtils.getInstance().showToastErrorMsg(getString(messageId));
            }
        }
    }

    @Inject
    BalancePayPresenter mBalancePayPresenter;


    @Override
    public void showPayCode(PayCodeDTO dto) {
        // When the code is empty, nothing is redrawn, so any code shown earlier stays on screen.
        if (StringUtils.isNotEmpty(dto.getCode())) {
            // On a 1080-pixel-wide screen the barcode is 864 by 216 pixels and the QR side is 576.
            int barCodeW = DensityUtil.getScreenW(this) * 4 / 5;
            int barCodeH = barCodeW / 4;
            Bitmap bitmap_bar = BarCodeUtils.creatBarcode(this, dto.getCode(), barCodeW, barCodeH, false);
            bar_code.setImageBitmap(bitmap_bar);
            Bitmap bitmap_qr = QRCodeUtils.createQRCodeBitmap(dto.getCode(), barCodeW * 2 / 3);
            qr_code.setImageBitmap(bitmap_qr);
            bar_code_text.setText(dto.getCode());
        }
    }

    @Override
    public void showMbrBalance(String balance) {
        // Parses the string as a BigDecimal before formatting; a null string or one that is not a
        // decimal number makes the constructor throw.
        txt_balance.setText(BigDecimalUtils.forMate(new BigDecimal(balance)).toString());
    }

    public void onEventMainThread(EventTopUpSuccess event) {
        // Null events and events whose success flag is false are ignored.
        if (null != event && event.isSuccess()) {
            mBalancePayPresenter.prepareInitData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests in flight, whose answers would post the refresh again, and removes
        // the pending refresh so the handler stops calling into the presenter after the screen is
        // destroyed.
        mBalancePayPresenter.unsubscribe();
        mBalancePayPresenter.stopTimer();
    }
}
