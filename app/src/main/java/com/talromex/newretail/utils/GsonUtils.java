/*
 * Converts objects to and from JSON through one shared Gson instance, which Gson allows to be used
 * from any thread.
 */
package com.talromex.newretail.utils;

import com.google.gson.Gson;

/**
 * Json 转换
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
