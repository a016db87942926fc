// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): the application and its live activities, which the other utils use.
// Utils.init(Application) registers the application; without it the application and its started
// activities are looked up on first use, and activities are tracked from then on.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (sApplication == app || app == null) {
            return;
        }
        sApplication = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_LIST.remove(activity);
                ACTIVITY_LIST.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITY_LIST.remove(activity);
                ACTIVITY_LIST.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LIST.remove(activity);
            }
        });
    }

    public static Application getApp() {
        if (sApplication == null) {
            Object activityThread;
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                init((Application) activityThreadClass.getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("call Utils.init(Application) first", e);
            }
            addStartedActivities(activityThread);
        }
        return sApplication;
    }

    /** Activities started before the first use, from the activity thread's records, when it shows them. */
    private static void addStartedActivities(Object activityThread) {
        try {
            Field activitiesField = activityThread.getClass().getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(activityThread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !ACTIVITY_LIST.contains(activity)) {
                    ACTIVITY_LIST.addLast(activity);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not readable here: only activities started from now on are known.
        }
    }

    /** The live activities, oldest first; the last one is on top. */
    static List<Activity> getActivityList() {
        getApp();
        return new LinkedList<>(ACTIVITY_LIST);
    }
}
