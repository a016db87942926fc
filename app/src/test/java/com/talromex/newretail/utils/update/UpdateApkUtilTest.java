/*
 * Each test starts a backend through StandIn, opens MainActivity with an explicit intent and calls
 * StandIn.settle. It then scans the application's queues of started services and activities. With
 * a newer version published, the test runs the queued UpdateService by hand and polls for
 * UpdateVersionDialogActivity. It builds that activity and reads the description from the showing
 * dialog. Without publishVersion, neither component is started.
 */
package com.talromex.newretail.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.talromex.newretail.StandIn;
import com.talromex.newretail.module.main.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's update check: a version newer than the app's (308001) on the server leads
 * through UpdateApkUtil and UpdateService to the update dialog; the app's own version shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkUtilTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = StandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // versionCode 308002 is one above the app's 308001. The desciption text is what the
        // dialog's tv_msg must show.
        backend.publishVersion("{\"type\":\"apk\",\"versionName\":\"3.8.2\",\"versionCode\":308002,"
                + "\"downloadUrl\":\"https://dl.example/app-3.8.2.apk\",\"forceUpdate\":false,\"desciption\":\"修复了若干问题\"}");
        openMainScreen();

        // Robolectric does not run a started service by itself. The queued UpdateService intent is
        // therefore driven through create and onStartCommand, with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, started(UpdateService.class, false)).create().startCommand(0, 1);
        // the service asks the server again and then opens the dialog, later on a busy machine
        Intent opened = null;
        // At most 20 rounds of settle and scan. Each scan consumes the activities it passes over,
        // so a round sees only activities started since the previous one.
        for (int i = 0; i < 20 && opened == null; i++) {
            StandIn.settle();
            opened = started(UpdateVersionDialogActivity.class, true);
        }
        // Building the activity from the found intent is what shows the dialog, which
        // ShadowDialog.getLatestDialog then returns.
        Robolectric.buildActivity(UpdateVersionDialogActivity.class, opened).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void theAppsOwnVersionShowsNothing() throws Exception {
        openMainScreen();

        // Both scans drain their queues without a match, so neither the service nor the dialog was
        // started.
        assertNull(started(UpdateService.class, false));
        assertNull(started(UpdateVersionDialogActivity.class, true));
    }

    private static void openMainScreen() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        StandIn.settle();
    }

    /** The first started activity (or service) of the class given, or null. */
    private static Intent started(Class<?> component, boolean activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Each call pops one intent from the chosen queue. Intents of other components ahead of
        // the match are consumed, and later calls no longer see them.
        do {
            intent = activity ? app.getNextStartedActivity() : app.getNextStartedService();
        } while (intent != null && !component.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
