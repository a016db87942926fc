// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): adding, showing, hiding and removing support fragments. Each call commits at once, so
// the next call sees its result.
package com.blankj.utilcode.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        add(fm, add, containerId, add.getClass().getName(), false);
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, boolean isHide) {
        add(fm, add, containerId, add.getClass().getName(), isHide);
    }

    public static void add(FragmentManager fm, Fragment add, int containerId, String tag, boolean isHide) {
        putArgs(add);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, add, tag);
        if (isHide) {
            ft.hide(add);
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Adds all, and leaves only the one at showIndex shown. */
    public static void add(FragmentManager fm, List<? extends Fragment> adds, int containerId, int showIndex) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < adds.size(); i++) {
            Fragment fragment = adds.get(i);
            putArgs(fragment);
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showIndex) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * An added fragment has an arguments bundle (made if it has none): the hosted fragments read
     * their arguments from the start, before the host fills them (PayBillFragment).
     */
    private static void putArgs(Fragment fragment) {
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
    }

    public static void show(Fragment show) {
        FragmentManager fm = show.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().show(show).commitNowAllowingStateLoss();
        }
    }

    public static void hide(Fragment hide) {
        FragmentManager fm = hide.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().hide(hide).commitNowAllowingStateLoss();
        }
    }

    /** Shows the fragment at showIndex and hides the others of the list. */
    public static void showHide(int showIndex, List<? extends Fragment> fragments) {
        Fragment show = fragments.get(showIndex);
        FragmentManager fm = show.getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        for (Fragment fragment : fragments) {
            if (fragment != show && fragment.getFragmentManager() == fm) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    public static void remove(Fragment remove) {
        FragmentManager fm = remove.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(remove).commitNowAllowingStateLoss();
        }
    }

    public static void removeAll(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    public static Fragment findFragment(FragmentManager fm, Class<? extends Fragment> findClz) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getClass().equals(findClz)) {
                return fragment;
            }
        }
        return null;
    }

    /** The last added fragment that is shown. */
    public static Fragment getTopShow(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    /** True when the fragment is on screen, so a back press belongs to it. */
    public static boolean dispatchBackPress(Fragment fragment) {
        return fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint();
    }
}
