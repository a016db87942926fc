package com.talromex.newretail.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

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
 * The main screen, once a store is chosen: each of its four tabs shows the server's data, and a
 * link from an H5 page opens the module it names.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        main.fragments.get(0).getView().findViewById(R.id.tv_address).performClick();
        StandIn.chooseFirstStore();
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        chooseStore();
        // the delivery tab asks for a logged-in member
        StandIn.logIn(backend);
        String[] shown = {"鲜果坊 人民广场店", "两人拼草莓", "新鲜水果", "小鲜"};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        for (int tab = 0; tab < shown.length; tab++) {
            main.tabItemViews.get(tab).performClick();
            StandIn.settle();

            assertEquals(tab, main.pageView.getCurrentItem());
            Fragment page = main.fragments.get(tab);
            String texts = String.join("|", StandIn.texts(page.getView()));
            assertTrue(tab + ": " + texts, texts.contains(shown[tab]));
        }
    }

    @Test
    public void linkOpensTheGoodsItNames() throws Exception {
        chooseStore();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=productdetail&productid=1001"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Robolectric.buildActivity(MainActivity.class, link).setup();
        StandIn.settle();

        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !GoodDetailTwoActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertEquals("1001", opened.getStringExtra(IntentStart.GOODID));
    }
}
