/*
 * Starts a local backend, stores its URL in the app's preferences, launches the splash screen
 * under Robolectric, runs the main looper for a while, then prints the visible view tree.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.XfsgServer;
import cn.taltatix.app.xfsg.xfsgapp.ui.SplashActivity;

/**
 * The start command of this program (not a test; run it with -Dtest=XfsgappStart): starts the backend stand-in,
 * then the launcher ui/SplashActivity in Robolectric with the program's manifest, resources and App, and prints the
 * screen shown and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class XfsgappStart {

    @Test
    public void start() throws Exception {
        XfsgServer server = new XfsgServer();
        server.start(0);
        try {
            // Stored before the activity is built so that code run during setup() already sees
            // this URL.
            App.preferences.put("backendUrl", server.baseUrl());
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Fifty rounds of idling plus 20 ms sleeps give about one second for work on other
            // threads to post back to the main looper before printing.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("screen: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
        } finally {
            // In finally so the server stops even when building or printing the screen throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Text views print their text and any hint; other views print only when they carry an id.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + id + " \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id);
        }
        // Each level of children is indented two more spaces.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
