package cn.taltatix.app.xfsg.xfsgapp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** Parses a generic wrapper bean whose list holds items of the given class. */
public class NestedJsonParser {
    public static <T> T fromJson(String json, Class<T> wrapper, Class<?> item) {
        return new Gson().fromJson(json, TypeToken.getParameterized(wrapper, item).getType());
    }
}
