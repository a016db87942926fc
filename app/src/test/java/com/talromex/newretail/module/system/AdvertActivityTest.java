/*
 * Launches AdvertActivity with the launcher's intent against a backend from StandIn. After each
 * test, StandIn.endScreens is called and then the backend is stopped. The refusal test checks
 * three things: the activity is finishing, the shown-privacy flag stays false and nothing else is
 * started. The consent test follows each next screen through StandIn.startNext, from the guide
 * into MainActivity. It then inspects the home tab's texts, banner pages, goods list and image
 * placeholder.
 */
package com.talromex.newretail.module.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * agreeing leads through the guide to the main screen, whose home tab shows the store the user
 * picks, with its banners and goods.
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
        StandIn.endScreens();
        backend.stop();
    }

    /**
     * MAIN plus LAUNCHER, restricted to this package, is the intent a launcher tap sends. setup
     * carries the activity through create, start and resume.
     */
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
        // null means no activity was started at all, so a refusal leads to no other screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void consentLeadsThroughTheGuideToTheMainScreenWithTheHomeTabFilled() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity advert = launch();
        // isShown holds only when the view and all its parents are visible, so the consent prompt
        // is really on screen and not just in the layout.
        assertTrue(advert.getWindow().getDecorView().findViewById(R.id.tv_agree).isShown());
        String consent = String.join("|", StandIn.texts(advert.getWindow().getDecorView()));
        // The joined text doubles as the failure message. "|同意" requires 同意 to begin one of the
        // texts after the first.
        assertTrue(consent, consent.contains("《隐私政策》") && consent.contains("|同意"));

        advert.getWindow().getDecorView().findViewById(R.id.tv_agree).performClick();
        // The activity that agreeing started. Clicking tv_skip on the guide leads on to the main
        // screen.
        Activity guide = StandIn.startNext();
        guide.findViewById(R.id.tv_skip).performClick();
        Activity main = StandIn.startNext();
        StandIn.settle();
        // a first run has no store chosen yet: the user picks one through the home's address bar
        main.findViewById(R.id.tv_address).performClick();
        StandIn.chooseFirstStore();

        // After consent the advert screen is finishing, and the screen reached must be
        // MainActivity.
        assertTrue(advert.isFinishing());
        assertTrue(main instanceof MainActivity);
        // All texts of the main window joined with |. The string also serves as the message for
        // the checks below.
        String shown = String.join("|", StandIn.texts(main.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("鲜果坊 人民广场店"));
        // the integrity check stays in force: this build doesn't come from a proper channel
        assertTrue(shown, shown.contains("您用的软件有资金安全风险，请从正规渠道下载！"));
        // The banner view holds its ViewPager as first child, and two pages are expected.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(banner.isShown());
        assertEquals(2, banner.getAdapter().getCount());
        RecyclerView goods = main.findViewById(R.id.goods_list);
        assertTrue(String.join("|", StandIn.texts(goods)).contains("丹东草莓 500g"));
        ImageView image = goods.getChildAt(0).findViewById(R.id.iv_good_image);
        // getCreatedFromResId names the resource the drawable was made from. The first goods row
        // still shows placeholder_square.
        assertEquals(R.mipmap.placeholder_square, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
