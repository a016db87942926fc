package com.talromex.newretail.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.google.gson.GsonBuilder;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.StandIn;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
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
 * The main screen: each of its four tabs shows the server's data, and a link from an H5 page
 * opens the module it names.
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

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        // the delivery tab asks for a logged-in member
        PreferencesManager.getInstance(MyApplication.getInstance())
                .saveUser(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(backend.login("13800000000"), MemberLoginResponse.class));
        String[] shown = {"鲜果坊 人民广场店", "两人拼草莓", "新鲜水果", "小鲜"};
        for (int tab = 0; tab < shown.length; tab++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra(MainActivity.INTENT_KEY_HOME_MODULE_INDEX, tab);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            StandIn.settle();

            Fragment page = main.fragments.get(main.pageView.getCurrentItem());
            String texts = String.join("|", StandIn.texts(page.getView()));
            assertTrue(tab + ": " + texts, texts.contains(shown[tab]));
        }
    }

    @Test
    public void linkOpensTheGoodsItNames() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=productdetail&productid=P1"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        Robolectric.buildActivity(MainActivity.class, link).setup();
        StandIn.settle();

        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !GoodDetailTwoActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertEquals("P1", opened.getStringExtra(IntentStart.GOODID));
    }
}
