/*
 * Each test gets a backend from StandIn.start(0) and stops it afterwards. chooseStore runs a first
 * MainActivity in which a store is picked. A second MainActivity is then built with an ACTION_VIEW
 * link. The test drains the started-activity queue until it finds GoodDetailTwoActivity and checks
 * the product id it received.
 */
package com.talromex.newretail.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.talromex.newretail.R;
import com.talromex.newretail.StandIn;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen, once a store is chosen: a link from an H5 page opens the module it names (the
 * tabs' jobs are in HomeJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = StandIn.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** An earlier run, in which the user picked a store through the home's address bar. */
    private void chooseStore() throws Exception {
        // Granted before the activity is built, so both location permissions are already in place
        // when MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // The first entry of fragments is taken as the home tab, and its tv_address view is
        // clicked to start the store choice.
        main.fragments.get(0).getView().findViewById(R.id.tv_address).performClick();
        StandIn.chooseFirstStore();
    }

    @Test
    public void linkOpensTheGoodsItNames() throws Exception {
        chooseStore();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=productdetail&productid=1001"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the manifest resolves this link to MainActivity. A broken intent filter
        // then fails here rather than later in the test.
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // A fresh MainActivity receives the link as its starting intent. StandIn.settle runs
        // before the started activities are read.
        Robolectric.buildActivity(MainActivity.class, link).setup();
        StandIn.settle();

        Intent opened;
        // Earlier screens also queue started activities, so entries are popped until
        // GoodDetailTwoActivity turns up. If none matches, opened ends as null and the test fails.
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !GoodDetailTwoActivity.class.getName().equals(opened.getComponent().getClassName()));
        // 1001 is the productid parameter of the link, passed on as the GOODID extra.
        assertEquals("1001", opened.getStringExtra(IntentStart.GOODID));
    }
}
