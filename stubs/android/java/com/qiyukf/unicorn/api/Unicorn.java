// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn:unicorn), not served here.
// There is no customer-service backend: the user info is kept on the device and reported as set,
// and opening the service screen only logs, since no chat service can be reached.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

public class Unicorn {

    private static YSFUserInfo userInfo;

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i("Unicorn", "customer service is not available here: " + title);
    }

    public static void logout() {
        userInfo = null;
    }
}
