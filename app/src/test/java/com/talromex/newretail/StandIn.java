package com.talromex.newretail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.talromex.newretail.data.local.PreferencesManager;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the start tests and AppStart: the backend stand-in on 127.0.0.1 with the
 * app's server setting pointed at it, a first-run state (Robolectric keeps static singletons from
 * one test to the next, a new process doesn't), time for the server calls, and the screens that
 * an activity starts.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on the port given (0: a free one) and points the app at it. */
    public static BackendServer start(int port) throws Exception {
        Field preferences = PreferencesManager.class.getDeclaredField("mPreferencesManager");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Utils.init(RuntimeEnvironment.getApplication());
        BackendServer backend = new BackendServer();
        backend.start(port);
        PreferencesManager.getInstance(MyApplication.getInstance()).setUrlType(backend.baseUrl());
        return backend;
    }

    /** Lets the server calls answer and the main thread run what they post. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen that was last asked for, as the system would, or returns null. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The texts of the visible TextViews under a view, in tree order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
