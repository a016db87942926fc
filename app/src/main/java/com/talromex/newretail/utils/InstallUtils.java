/*
 * Looks for the UnionPay app by scanning the installed packages for an exact match of its package
 * name.
 */
package com.talromex.newretail.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 检查云闪付是否安装
 */
public class InstallUtils {

    /**
     * 云闪付的包名
     */
    public static final String UNION_PAY_PACKAGE = "com.unionpay";

    /**
     * true when the UnionPay app is installed.
     */
    public static boolean isAvilible(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // A null package list is treated like an empty one and gives false.
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (UNION_PAY_PACKAGE.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
