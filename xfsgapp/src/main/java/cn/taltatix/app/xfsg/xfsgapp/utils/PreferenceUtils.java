package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.taltatix.app.xfsg.xfsgapp.App;

/** Values in a named SharedPreferences file. */
public class PreferenceUtils {
    private static SharedPreferences file(String name) {
        return App.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String name, String key, String value) {
        file(name).edit().putString(key, value).apply();
    }

    /** The stored value, or the given default when the key is absent. */
    public static Object get(String name, String key, Object defaultValue) {
        Object value = file(name).getAll().get(key);
        return value == null ? defaultValue : value;
    }
}
