/*
 * Static helpers that set the animation for the next activity switch, using platform fades for
 * entering and slides for leaving.
 */
package com.talromex.newretail.utils;

import android.app.Activity;

/**
 * Activity 切换动画
 */
public class AnimationUtils {

    /**
     * 进入动画
     */
    public static void showActivityInAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 离开动画, called right after startActivity or finish.
     */
    public static void showActivityExitAnim(Activity activity) {
        // A null activity is skipped here, while the entry helper would throw on one.
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
