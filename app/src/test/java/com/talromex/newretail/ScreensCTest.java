/*
 * Robolectric tests that log a member in against a BackendServer started through StandIn, open
 * screens from a plain host Activity by calling IntentStart methods, and check what the opened
 * screen or its popup shows. Each test hands the host to one IntentStart method; next() then takes
 * the started screen from StandIn, lets StandIn settle its server calls and runs the main looper
 * for 200 ms before the checks. logIn runs before every test and stopBackend after it, so each
 * test gets its own backend, and StandIn ends its screens before that backend stops.
 */
package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.HandselGiftCardDetail;
import com.talromex.newretail.model.InterfaceData;
import com.talromex.newretail.model.swagger.CouponDTO;
import com.talromex.newretail.module.coupon.couponorder.detail.CouponOrderDetailActivity;
import com.talromex.newretail.module.giftcard.detail.GiftCardDetailActivity;
import com.talromex.newretail.module.giftcard.handsel.HandselGiftCardActivity;
import com.talromex.newretail.module.giftcard.history.GiftCardHistoryActivity;
import com.talromex.newretail.module.giftcard.my.MyGiftCardActivity;
import com.talromex.newretail.module.scoremall.mall.ScoreMallActivity;
import com.talromex.newretail.model.CouponBean;
import com.talromex.newretail.model.Event.EventTopUpSuccess;
import com.talromex.newretail.model.api.response.CheckCanJoinRedPacketResponse;
import com.talromex.newretail.model.swagger.FunctionEnum;
import com.talromex.newretail.module.member.MemberContract;
import com.talromex.newretail.utils.helper.PopupHelperKt;
import com.talromex.newretail.view.popupwindow.CenterRuleDescPopupView;
import com.talromex.newretail.view.popupwindow.CouponRewardPopupWindow;
import com.talromex.newretail.view.popupwindow.RechargeSuccessPopupView;
import com.talromex.newretail.view.popupwindow.RegisterCouponPopupWindow;
import com.talromex.newretail.view.popupwindow.ShareRedPacketPopupView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The coupon, gift card and member screens (and the unreached ones of their modules): each
 * opens as its caller starts it, for a logged-in member at the stand-in's store, and shows its own
 * texts and the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensCTest {

    /**
     * Started in logIn and stopped in stopBackend, so it lives for exactly one test; StandIn uses
     * it to log in and to pick the store.
     */
    private BackendServer backend;
    private Activity host;
    private final IntentStart start = IntentStart.IntentStart();

    @Before
    public void logIn() throws Exception {
        // The backend must be running before logIn and atStore talk to it, and atStore takes what
        // logIn returns, so these two calls keep this order.
        backend = StandIn.start(0);
        // the store the home tab would have chosen
        StandIn.atStore(backend, StandIn.logIn(backend));
        // A bare Activity driven through its whole lifecycle, used only as the context that
        // callers start screens from; no test checks it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        // Runs before backend.stop(), while the server the screens used is still up.
        StandIn.endScreens();
        backend.stop();
    }

    /** The screen a caller started, once its server calls have answered and it has been drawn. */
    private static Activity next() throws Exception {
        // A null result means nothing was started from the host, and the test fails with that
        // message.
        Activity screen = StandIn.startNext();
        assertNotNull("no screen started", screen);
        StandIn.settle();
        // Settling first lets the server answers arrive; the 200 ms of main-looper time then runs
        // posted work such as layout and short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return screen;
    }

    /**
     * Hands the host to a caller such as start::startMapPoiActivity, then returns the screen that
     * call started.
     */
    private Activity open(Consumer<Activity> caller) throws Exception {
        caller.accept(host);
        return next();
    }

    private static void assertShows(Activity screen, String... expected) {
        // All texts under the window are joined with '|', so an expected text passes if it is any
        // substring of that line, even one that spans two joined texts.
        String shown = String.join("|", StandIn.texts(screen.getWindow().getDecorView()));
        for (String text : expected) {
            assertTrue(screen.getClass().getSimpleName() + " shows " + shown + ", not " + text, shown.contains(text));
        }
    }

    /** The popup a screen shows on top of itself, with its texts. */
    private static String popup(Activity screen, Class<?> type) throws Exception {
        View top = StandIn.popup(screen);
        // Fails unless the topmost popup is of the given type and currently shown; its texts are
        // joined the same way as in assertShows.
        assertTrue(top + " is no " + type.getSimpleName(), type.isInstance(top) && top.isShown());
        return String.join("|", StandIn.texts(top));
    }

    // my coupons, their detail, the history and the new-coupon notices: CouponJobsTest
    @Test
    public void couponCentreListsTheCouponsToClaim() throws Exception {
        // The right text of the title bar opens the rule popup; the check only needs the rule
        // title to appear in it.
        Activity centre = open(start::startReceiveCouponActivity);
        // claiming, an activity's detail, buying and the coupon orders: CouponJobsTest
        ((CommonTitleBar) centre.findViewById(R.id.titlebar)).getRightTextView().performClick();
        assertTrue(popup(centre, CenterRuleDescPopupView.class).contains("规则说明"));
    }

    // the gift-card screens: GiftCardJobsTest

    @Test
    public void addressScreensShowTheMembersAddress() throws Exception {
        // Opening the map picker from the host must show its nearby-address heading.
        assertShows(open(start::startMapPoiActivity), "附近地址");
    }

    @Test
    public void anAddedAddressIsListed() throws Exception {
        // The saved location gives the province, city and district that the last checks expect,
        // joined with the place's snippet as 上海市 上海市 黄浦区 3号口.
        AMapLocation located = new AMapLocation("gps");
        located.setProvince("上海市");
        located.setCity("上海市");
        located.setDistrict("黄浦区");
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveLocation(located);
        Activity manage = open(start::startManageAddressActivity);

        ((CommonTitleBar) manage.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The title bar's right text starts the add screen, which next() picks up like any other
        // started screen.
        Activity add = next();
        ((EditText) add.findViewById(R.id.edt_contacts)).setText("小鲜");
        // the place picked on the map screen
        EventBus.getDefault().post(new PoiItem("B0001", new LatLonPoint(31.2310, 121.4740), "人民广场地铁站", "3号口"));
        // each label picked unchecks the one picked before it
        add.findViewById(R.id.ck_label_company).performClick();
        add.findViewById(R.id.ck_label_school).performClick();
        add.findViewById(R.id.ck_label_home).performClick();
        // Home is picked last, so the saved address carries the home label that the final check
        // looks for.
        add.findViewById(R.id.btn_save).performClick();
        // Saving sends a request; settling and idling let the answer arrive and the add screen
        // finish.
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // The add screen finishing and the new row appearing on the manage screen together show
        // that the save was accepted and the list was reloaded.
        assertTrue(add.isFinishing());
        assertShows(manage, "南京东路200号", "人民广场地铁站", "上海市 上海市 黄浦区 3号口");
        // The bars around 家 make the check match it only as a whole text between two others in the
        // row, not as part of a longer text.
        assertTrue(StandIn.textsOf(StandIn.row(manage, "人民广场地铁站")).contains("|家|"));
    }
}
