/*
 * Drives a first start end to end against the test server: the splash guide, the login screen fed
 * the SMS code the server recorded, the second splash, then the main screen's category tab. Each
 * wait goes through await, which pumps the main looper while the app's HTTP threads answer. Each
 * screen change goes through next, which checks and launches the intent the previous screen
 * started and keeps its controller in last, so closeMain can destroy it after the test.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.taltatix.app.xfsg.xfsgapp.ui.Splash2Activity;
import cn.taltatix.app.xfsg.xfsgapp.ui.SplashActivity;

/** A new user goes from the guide through login by SMS code to the main screen, whose category tab fills. */
@RunWith(RobolectricTestRunner.class)
public class NewUserStartTest extends Xfsg {
    /** Runs the main looper until the condition holds, letting the HTTP threads answer. */
    static void await(Callable<Boolean> condition) throws Exception {
        // One 10-second limit covers the whole wait; the assertion at the top of each round fails
        // the test once it has passed.
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs what the HTTP threads posted to the main thread, then gives them 20 ms; the
            // condition is only checked after at least one such round.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (!condition.call());
    }

    static ActivityController<? extends Activity> last;

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes, and so removes, the intent the screen last asked to start; it must name exactly
        // the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen with that intent, as the system would.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        last = screen;
        return screen.get();
    }

    /** Closes the main screen, so that its tabs (single instances) join the next test's main screen anew. */
    @After
    public void closeMain() {
        // Only the screen next built most recently is destroyed; the earlier screens of the test
        // are left as they are.
        if (last != null) {
            last.pause().stop().destroy();
        }
    }

    @Test
    public void newUserLogsInBySmsCodeAndSeesTheCategories() throws Exception {
        // Points the app at the test server before the splash makes any call.
        App.preferences.put("backendUrl", server.baseUrl());
        // Granted up front, as for a user who already allowed location and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ViewPager guide = splash.findViewById(R.id.viewpager);
        await(() -> guide.getAdapter() != null);
        // Page 3 is the fourth guide page, whose image is clicked to leave the guide; idling first
        // lets the page change take effect.
        guide.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.splash_img4).performClick();

        LoginActivity login = next(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("13800000000");
        login.findViewById(R.id.code_bt).performClick();
        // The server records the code it sent per phone, so waiting for it means the code request
        // was answered; that code is then typed in the password field.
        await(() -> server.smsCode("13800000000") != null);
        ((EditText) login.findViewById(R.id.password)).setText(server.smsCode("13800000000"));
        login.findViewById(R.id.email_sign_in_button).performClick();
        // peek leaves the intent in place so that next can take and check it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Splash2Activity splash2 = next(login, Splash2Activity.class);
        // Moves the looper clock 3 seconds on, so the delayed work of the second splash runs and
        // starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        final MainActivity main = next(splash2, MainActivity.class);
        // storeCode is filled once the home tab has chosen a shop, and the category tab needs that
        // shop.
        await(() -> !App.preferences.getString("storeCode").isEmpty());
        ((ViewPager) main.findViewById(R.id.myViewPager)).setCurrentItem(1);
        final RecyclerView categories = main.findViewById(R.id.category_recycle_left);
        // Tab 1 is the category tab; its left list fills only after the server answers, so it is
        // awaited, and the right list's 3 goods are then checked at once.
        await(() -> categories.getAdapter().getItemCount() == 2);
        RecyclerView goods = main.findViewById(R.id.category_recycle_right);
        assertEquals(3, goods.getAdapter().getItemCount());
    }
}
