package com.talromex.newretail.androidpay;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talromex.newretail.R;

/**
 * 手机厂商Pay (Huawei / Samsung / Mi Pay through UnionPay): finds which phone wallet is installed.
 * getAndroidPayType stays null until init has found one; then the listener is told.
 */
public class AndroidPaySupport {

    public interface AndroidPayInitListener {
        void initSuccess();
    }

    /**
     * The phone wallets, by package.
     */
    public enum AndroidPayType {
        HUAWEI("com.huawei.wallet", "华为Pay"),
        SAMSUNG("com.samsung.android.spay", "Samsung Pay"),
        MI("com.miui.tsmclient", "小米Pay");

        private final String packageName;
        private final String caption;

        AndroidPayType(String packageName, String caption) {
            this.packageName = packageName;
            this.caption = caption;
        }

        public int getImgSrc() {
            return R.mipmap.second_pay;
        }

        public String getCaption() {
            return caption;
        }
    }

    private static AndroidPaySupport androidPaySupport;

    private AndroidPayType androidPayType;

    private AndroidPaySupport() {
    }

    public static AndroidPaySupport getInstance() {
        if (androidPaySupport == null)
            androidPaySupport = new AndroidPaySupport();
        return androidPaySupport;
    }

    public AndroidPayType getAndroidPayType() {
        return androidPayType;
    }

    /**
     * Looks for an installed wallet; when one is found it is kept and initSuccess is called.
     */
    public void init(Context context, AndroidPayInitListener listener) {
        PackageManager pm = context.getPackageManager();
        for (AndroidPayType type : AndroidPayType.values()) {
            try {
                pm.getPackageInfo(type.packageName, 0);
                androidPayType = type;
                if (listener != null) {
                    listener.initSuccess();
                }
                return;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next wallet
            }
        }
    }
}
