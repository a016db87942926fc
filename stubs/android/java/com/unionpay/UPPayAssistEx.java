// Stand-in for the UnionPay app-pay SDK (com.unionpay.UPPayAssistEx), not served here.
// Like the SDK, startPay opens the UnionPay app's pay screen for a result with the trade number (tn)
// that the app's server signed; UnionPay answers the caller's onActivityResult with the extra
// "pay_result" ("success", "fail" or "cancel"). There is no UnionPay here to pay through.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    public static final int REQUEST_CODE = 10;

    /** mode "00" is UnionPay's production environment, "01" its test one. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent pay = new Intent().setClassName("com.unionpay", "com.unionpay.uppay.PayActivity")
                .putExtra("paydata", orderInfo).putExtra("mode", mode);
        ((Activity) context).startActivityForResult(pay, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
