package com.talromex.newretail.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送: binds the logged-in member to this device's pushes.
 */
public class JPushUtils {

    private static final int SEQUENCE_ALIAS = 1;
    private static final int SEQUENCE_TAGS = 2;

    private static JPushUtils jPushUtils;

    private final Context mContext;

    private JPushUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static JPushUtils getInstance(Context context) {
        if (jPushUtils == null)
            jPushUtils = new JPushUtils(context);
        return jPushUtils;
    }

    /**
     * Sets the alias (the member id) and, when given, the tags. An empty alias is not sent.
     */
    public void setJPushAliasAndTags(String alias, Set<String> tags) {
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(mContext, SEQUENCE_ALIAS, alias);
        }
        if (tags != null) {
            JPushInterface.setTags(mContext, SEQUENCE_TAGS, tags);
        }
    }
}
