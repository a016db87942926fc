package com.talromex.newretail.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.StandIn;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.module.main.MainActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start from the launcher: a first run asks for the privacy consent; refusing it ends the app,
 * agreeing leads through the guide to the main screen, whose home tab shows the server's store.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = StandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(AdvertActivity.class, launcher).setup().get();
    }

    @Test
    public void refusingThePrivacyConsentEndsTheApp() {
        Activity advert = launch();

        advert.getWindow().getDecorView().findViewById(R.id.tv_disagree).performClick();

        assertTrue(advert.isFinishing());
        assertFalse(PreferencesManager.getInstance(MyApplication.getInstance()).getShownPrivacyNotify());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void consentLeadsThroughTheGuideToTheMainScreenWithTheHomeTabFilled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity advert = launch();
        assertTrue(advert.getWindow().getDecorView().findViewById(R.id.tv_agree).isShown());

        advert.getWindow().getDecorView().findViewById(R.id.tv_agree).performClick();
        Activity guide = StandIn.startNext();
        guide.findViewById(R.id.tv_skip).performClick();
        Activity main = StandIn.startNext();
        StandIn.settle();

        assertTrue(advert.isFinishing());
        assertTrue(main instanceof MainActivity);
        assertTrue(StandIn.texts(main.getWindow().getDecorView()).toString(),
                String.join("|", StandIn.texts(main.getWindow().getDecorView())).contains("鲜果坊 人民广场店"));
    }
}
