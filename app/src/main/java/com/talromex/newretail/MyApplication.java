package com.talromex.newretail;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.talromex.newretail.data.DaggerDataRepositoryComponent;
import com.talromex.newretail.data.DataRepositoryComponent;
import com.talromex.newretail.data.DataRepositoryModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: it owns the app-level Dagger graph and the stack of open activities that the
 * base activities register in onCreate and remove in onDestroy.
 */
public class MyApplication extends Application {

    // Named, not imported, so that the application needs none of the screens to build.
    private static final String MAIN_ACTIVITY = "com.talromex.newretail.module.main.MainActivity";
    private static final String ORDER_DETAIL_ACTIVITY = "com.talromex.newretail.module.orderbilldetail.OrderBillDetailActivity";

    private static MyApplication instance;

    private DataRepositoryComponent mRepositoryComponent;

    // Open activities, oldest first.
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The repository itself is made on the first getDataRepository() call.
        mRepositoryComponent = DaggerDataRepositoryComponent.builder()
                .dataRepositoryModule(new DataRepositoryModule(getApplicationContext()))
                .build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public DataRepositoryComponent getRepositoryComponent() {
        return mRepositoryComponent;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return instance.getResources().getDisplayMetrics();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Closes every open activity, which ends the app.
     */
    public void removeALLActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * Closes the activity below the top one, the screen the current one was opened from.
     */
    public void removeLastActivity() {
        if (activityList.size() > 1) {
            activityList.get(activityList.size() - 2).finish();
        }
    }

    /**
     * Closes the num topmost activities.
     */
    public void removeNumActivity(int num) {
        for (int i = 0; i < num && i < activityList.size(); i++) {
            activityList.get(activityList.size() - 1 - i).finish();
        }
    }

    /**
     * Closes an order detail screen that is already open, before a new one is opened.
     */
    public void isOrderDetailActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (ORDER_DETAIL_ACTIVITY.equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every activity but the main screen.
     */
    public void onlyMainActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }
}
