package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Window setup for the full-screen tab screens. */
public class ActivityUtils {
    /** Lays the screen out under a translucent status bar; called before setContentView. */
    public static void setup(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addActivity(activity);
    }

    public static void addActivity(Activity activity) {
        ActivityCollector.addActivity(activity);
    }
}
