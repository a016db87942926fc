// Stand-in for the Alipay client SDK (com.alipay.sdk:alipaysdk-android), not served here.
// There is no Alipay to pay through, so every payment answers "not paid": the result map carries
// resultStatus "6001" (the order was not paid), in the keys the app's PayResult reads
// (resultStatus, result, memo).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID);
        result.put("result", "");
        result.put("memo", "not paid");
        return result;
    }
}
