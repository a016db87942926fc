/*
 * Converts between JSON text and objects through one shared Gson instance; parse and fromJson
 * behave the same.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import com.google.gson.Gson;

/** Gson between JSON text and the program's beans. */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
