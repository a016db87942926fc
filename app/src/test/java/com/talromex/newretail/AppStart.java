package com.talromex.newretail;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, for the README's start command; not a test (surefire
 * runs it only by -Dtest=AppStart). It starts the backend stand-in on 127.0.0.1 (port
 * -Dbackend.port, else a free one), points the app's server setting at it, starts the launcher
 * activity that the manifest names as a launcher does, follows the screens it opens, and prints
 * the screen shown and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = StandIn.start(Integer.getInteger("backend.port", 0));
        try {
            System.out.println("backend stand-in: " + backend.baseUrl());
            MyApplication app = MyApplication.getInstance();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            Activity shown = Robolectric.buildActivity(
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            for (Activity next = shown; next != null; next = StandIn.startNext()) {
                shown = next;
                StandIn.settle();
            }
            System.out.println("screen: " + shown.getClass().getName());
            for (String text : StandIn.texts(shown.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            backend.stop();
        }
    }
}
