// Stand-in for AndroidUtilCode 1.23.x (com.blankj.utilcode.util, the support-library build, which no
// registry here serves): deep copies.
package com.blankj.utilcode.util;

import java.lang.reflect.Type;

public final class CloneUtils {

    private CloneUtils() {
    }

    /** A copy that shares nothing with data, made through its JSON form. */
    public static <T> T deepClone(T data, Type type) {
        return GsonUtils.fromJson(GsonUtils.toJson(data), type);
    }
}
