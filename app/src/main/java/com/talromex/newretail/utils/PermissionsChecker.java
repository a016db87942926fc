/*
 * Tells whether any of a set of runtime permissions is still missing, checking against the
 * application context so the checker does not hold on to an activity.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限的工具类
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * true when at least one of the permissions is not granted.
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first missing permission; an empty argument list gives false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
