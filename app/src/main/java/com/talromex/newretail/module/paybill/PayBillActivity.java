/*
 * Hosts the bill-payment screen. It reads the order DTO, order id and business type from the
 * launching intent, adds PayBillFragment with the same extras, and forwards activity results to
 * it. The back key, the layout_left click and goToOrderDetailModule all lead to returnMethod.
 * returnMethod either just finishes, or first opens the order bill detail screen.
 * showUninstallDialog shows a full-screen popup whose confirm button opens an app-market page.
 * While that popup is showing, the back key only dismisses it; sharePopupWindow is the state that
 * showDialog, onKeyDown and closeDialog share.
 */
package com.talromex.newretail.module.paybill;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.inf.InstallCallBackListener;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.module.paybill.paydialog.PayBillDialogFragment;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.ToastShowUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PayBillActivity extends BaseSwipeBackActivity implements InstallCallBackListener, PayBillFragment.OnPayBillFragmentClickListener {

    /**
     * Set by showDialog each time the uninstall popup is shown; read by onKeyDown and closeDialog.
     */
    private PopupWindow sharePopupWindow;
    private PayBillDialogFragment dialogFragment;
    private PayBillFragment payBillFragment;
    private OrderDetailsDTO orderDetailsDTO;
    /**
     * Starts as the intent's value; returnMethod overwrites it with the DTO's id when a DTO is
     * present.
     */
    private String orderId;
    private Business business;

    @Override
    protected void initalizeViews() {
        Intent intent = getIntent();
        // With no intent there is nothing to read, so the activity closes before touching any
        // extras.
        if(intent == null) {
            finish();
            return;
        }
        orderDetailsDTO = (OrderDetailsDTO) intent.getSerializableExtra("orderDetailsDTO");
        orderId = intent.getStringExtra("orderId");
        business = (Business) intent.getSerializableExtra("businessEnum");
        // Only the first call creates and adds the fragment. It gets all the intent extras as
        // arguments, so it sees the same orderDetailsDTO, orderId and businessEnum keys.
        if(payBillFragment == null){
            payBillFragment = PayBillFragment.getInstance();
            payBillFragment.setArguments(intent.getExtras());
            replaceFragment(payBillFragment, false, "pay_bill_view");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_pay_bill;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    public void onClick(View view){
        // The click goes to VdsAgent first; only the layout_left view goes on to returnMethod.
        VdsAgent.onClick(this, view);
        if(view.getId() == R.id.layout_left) {
            returnMethod();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the fragment exists get only the base handling.
        if(payBillFragment == null) {
            return;
        }
        payBillFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press counts; every other key event goes to super.
        boolean isBackEvent = (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        if (isBackEvent) {
            //判断窗口是否存在，存在先关闭窗口，再finish
            if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                sharePopupWindow.dismiss();
                // The popup closes without calling returnMethod, and false reports the key as
                // unhandled.
                return false;
            } else {
                returnMethod();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: RECHARGE_ORDER just finishes. Any other business whose DTO has id "A1" sets orderId
     * to "A1", opens the detail screen with it, then finishes. A null business, or an orderId that
     * fails TextUtil.isValid, only finishes.
     */
    private void returnMethod() {
        if(business == null) {
            finish();
        }else {
            switch (business) {
                case RECHARGE_ORDER:
                    finish();
                    break;
                default:
                    if(orderDetailsDTO != null) {
                        // When both are present, the DTO's id overrides the orderId from the
                        // intent.
                        orderId = orderDetailsDTO.getId();
                    }
                    if(TextUtil.isValid(orderId)) {
                        isOrderDetailActivity();
                        IntentStart.IntentStart().startOrderBillDetailActivity(this, orderId, null, business);
                        // The activity finishes after starting the detail screen, so that screen
                        // takes its place.
                        finish();
                    }else {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Both fragment callbacks do nothing in this activity.
     */
    @Override
    public void onPayBillClick() {

    }

    @Override
    public void onCloseClick(boolean isPaySuccess) {

    }


    /**
     * A new popup view is inflated on every call.
     */
    @Override
    public void showUninstallDialog() {
        View contentView = getDialogView();
        showDialog(contentView);
    }

    @Override
    public void goToOrderDetailModule() {
        returnMethod();
    }

    /**
     * The popup fills the screen and is centred on root_view. Taps on root_view are only passed to
     * VdsAgent, so tapping the backdrop does not close the popup.
     */
    private void showDialog(View contentView) {
        View rootView = contentView.findViewById(R.id.root_view);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 活动窗口
        sharePopupWindow = new PopupWindow(width, height);
        sharePopupWindow.setContentView(contentView);
        // 设置动画
        sharePopupWindow.setAnimationStyle(R.style.DialogScaleAnimation);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        sharePopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(sharePopupWindow, rootView, Gravity.CENTER, 0,  0);
    }

    private View getDialogView() {
        // Inflated with no parent, so the popup's MATCH_PARENT size sets the layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.uninstall_dialog, null);
        TextView cancelTV = contentView.findViewById(R.id.cancel);
        TextView confirmTV = contentView.findViewById(R.id.confirm);
        cancelTV.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                closeDialog();
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.unionpay"));
                //应用市场
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }else {
                    ToastShowUtils.getInstance().showToastMsg(getString(R.string.union_pay_unstall));
                }
                closeDialog();
            }
        });
        return contentView;
    }

    // 关闭对话框
    private void closeDialog() {
        // The dismiss is posted to the main looper, so it runs after the current click handler
        // returns. It is skipped if the popup is already gone or was never created.
        Handler mainLooperHandler = new Handler(Looper.getMainLooper());
        mainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });
    }
}
