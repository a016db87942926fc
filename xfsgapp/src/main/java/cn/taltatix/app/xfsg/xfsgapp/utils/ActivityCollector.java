/*
 * Keeps a static list of live activities so finishAll can close them all at once; addActivity
 * first drops finishing entries and skips duplicates, and finishAll finishes those not already
 * finishing, then empties the list.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities created and not yet destroyed, to finish them all on exit. */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Walks backwards so removing index i never shifts an entry not yet checked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
