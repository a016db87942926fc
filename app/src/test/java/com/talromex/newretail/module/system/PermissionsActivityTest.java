/*
 * Starts PermissionsActivity as a caller would, through its static startActivityForResult from a
 * plain host activity. It then builds the activity from the intent that call queued. One test
 * hands it a mixed permission result; the other grants both permissions beforehand. Each reads the
 * result code set and checks that the activity is finishing.
 */
package com.talromex.newretail.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * PermissionsActivity answers the screen that started it with 0 when every permission is granted
 * and 1 when one is refused, the code AdvertActivity and the others check.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /**
     * Two permissions, so the refusal test can grant one and deny the other.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ActivityController<PermissionsActivity> start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.startActivityForResult(host, 7, PERMISSIONS);
        // Building from the intent the host started keeps whatever extras startActivityForResult
        // put into it.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
    }

    @Test
    public void refusalAnswersDenied() {
        PermissionsActivity activity = start().get();

        // A single denied entry among the results is enough to answer PERMISSIONS_DENIED.
        activity.onRequestPermissionsResult(0, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsAnswerGranted() {
        // With both permissions granted before start, setup alone yields the answer, with no call
        // to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);

        PermissionsActivity activity = start().get();

        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
