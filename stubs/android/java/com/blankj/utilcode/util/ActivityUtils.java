// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): starting and finishing activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts from the top activity, or from the application as a new task when there is none. */
    public static void startActivity(Intent intent) {
        List<Activity> activities = Utils.getActivityList();
        Context context = activities.isEmpty() ? Utils.getApp() : activities.get(activities.size() - 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Finishes every live activity of the class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivityList()) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity except those of the class. */
    public static void finishOtherActivities(Class<? extends Activity> clz) {
        for (Activity activity : Utils.getActivityList()) {
            if (!activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }
}
