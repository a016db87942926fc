package cn.taltatix.app.xfsg.xfsgapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's Application: holds the application context and the one key/value store that the screens read and
 * write under the names preferences, prefs, cache and storage.
 */
public class App extends Application {
    public static Context context;
    public static Store preferences;
    public static Store prefs;
    public static Store cache;
    public static Store storage;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        preferences = prefs = cache = storage = new Store(getSharedPreferences("xfsg", Context.MODE_PRIVATE));
    }

    /** String values by key, kept in SharedPreferences; a missing key reads as "". */
    public static class Store {
        private final SharedPreferences sp;

        Store(SharedPreferences sp) {
            this.sp = sp;
        }

        public String get(String key) {
            return sp.getString(key, "");
        }

        public String getString(String key) {
            return get(key);
        }

        public void put(String key, String value) {
            sp.edit().putString(key, value).apply();
        }

        public void putString(String key, String value) {
            put(key, value);
        }

        public void remove(String key) {
            sp.edit().remove(key).apply();
        }
    }
}
