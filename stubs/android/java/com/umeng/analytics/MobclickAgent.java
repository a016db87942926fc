// Stand-in for UMeng analytics' MobclickAgent (com.umeng.sdk:analytics). The served 7.5.3 jar needs UMeng's common
// SDK at run time, which no registry here serves, so these calls reach no analytics service and do nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
