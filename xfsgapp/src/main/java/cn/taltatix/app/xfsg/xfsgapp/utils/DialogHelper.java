/*
 * Removes the fragment found by tag, doing nothing when none has it.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** Fragment housekeeping for dialogs. */
public class DialogHelper {
    public static void removeFragmentByTag(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Avoids the exception commit() throws after state is saved, at the cost that the
            // removal may be lost on restore.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
