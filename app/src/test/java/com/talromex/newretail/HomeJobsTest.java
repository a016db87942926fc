/*
 * Robolectric tests that drive the main screen and the screens it leads to through taps, deep
 * links, broadcasts and direct JS-bridge calls, against a BackendServer started fresh for each
 * test. Each check reads the same backend endpoints the app uses, so the screens are compared with
 * the server's own answers rather than with copied numbers. Most tests begin with home(), which
 * logs in, starts MainActivity and picks the first store. They then read the application's queue
 * of started activities through opened(), which uses up that queue in order. The helpers share
 * backend, user, clock and main. startBackend must run before anything else, and get() needs the
 * user that StandIn.logIn sets.
 */
package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.webview.WebViewActivity;
import com.talromex.newretail.view.BadgeView;
import com.talromex.newretail.view.dialog.SignDialog;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;

import backend.BackendServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a member does on the main screen, its tabs, the
 * store lists, links, pop-ups and pushes, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Created per test in startBackend and handed back to StandIn.stop together with the clock;
     * every get() and StandIn.call goes to this instance.
     */
    private BackendServer backend;
    /**
     * Session of the logged-in member that get() sends along; it stays unset until home() or a
     * test calls StandIn.logIn itself.
     */
    private MemberLoginResponse user;
    /**
     * Thread returned by StandIn.runClock, kept only so stopBackend can hand it to StandIn.stop.
     */
    private Thread clock;
    /**
     * Controller of the main screen started last; start() and the push test overwrite it, and the
     * link tests deliver deep links through its newIntent.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startBackend() throws Exception {
        // The backend comes up before any screen exists, so the first requests a screen makes in
        // onCreate already find it running.
        backend = StandIn.start(0);
        // Granted before any activity starts, so screens that check location or phone-state
        // permission find them held and show no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        clock = StandIn.runClock();
    }

    /**
     * JUnit runs this after every test, failed ones included, so neither the clock thread nor the
     * backend carries over into the next test.
     */
    @After
    public void stopBackend() throws InterruptedException {
        // StandIn.stop ends the main screens: they unregister from the process-wide event bus, which outlives the test
        StandIn.stop(clock, backend);
    }

    /** The member logs in and opens the app, whose home asks for a store: the user takes the first (nearest) one. */
    private MainActivity home() throws Exception {
        user = StandIn.logIn(backend);
        // start() also stores the controller in the main field, which link tests need for
        // newIntent.
        MainActivity main = start();
        // Lets the startup requests finish before the address bar is tapped, so the home page's
        // views exist and are bound.
        StandIn.settle();
        // Page 0 is the home fragment, and its address bar opens the store choice that
        // chooseFirstStore answers.
        page(main, 0).findViewById(R.id.tv_address).performClick();
        StandIn.chooseFirstStore();
        StandIn.settle();
        // Clears the store-list screen and any other starts from the queue, so a later opened()
        // sees only what the test itself triggers.
        drain();
        return main;
    }

    /** Starts the main screen as the start chain does. */
    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // fragments exist when this returns.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Registered so that StandIn.stop finishes this screen after the test.
        StandIn.endsWithTheTest(main);
        return main.get();
    }

    private static View page(MainActivity main, int index) {
        // Takes the fragment from the pager adapter's getItem and relies on that fragment being
        // the attached page. Callers open the tab first, or use page 0 after home(), so getView()
        // is not null.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(index);
        return page.getView();
    }

    /** A user's pause: the address bar takes no second tap within 5 seconds of the last (a wall-clock guard). */
    private static void waitOutDoubleTap() throws Exception {
        // mLastClickTime is a static field on the Kotlin file class, so it is read with a null
        // receiver. Moving it 6000 ms into the past puts it beyond the 5-second window. For
        // example, at time T it becomes T-6000, the gap is 6000 > 5000, and the next tap goes
        // through.
        java.lang.reflect.Field lastClick = Class.forName("com.talromex.newretail.utils.ViewUtilsKt").getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, System.currentTimeMillis() - 6000);
    }

    /** Forgets the screens asked for so far. */
    private static void drain() {
        // The empty body is intended: each call removes one intent from the queue, and the loop
        // ends when the queue returns null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The screen of this class asked for since the last drain (skipping others), or fails. */
    private static Intent opened(Class<?> screen) {
        Intent next;
        // Intents of other classes are used up while searching. With queue [A, B], opened(B)
        // removes both A and B, so a later opened(A) fails. Tests therefore check each tap's
        // screen before the next tap.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent without a component, such as a dial or browser intent, never matches and
            // is skipped.
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached once the queue is empty, which turns a missing start into a named assertion
        // failure rather than a null value later.
        throw new AssertionError("no " + screen.getSimpleName() + " opened");
    }

    /** Starts what was asked for, as the system would, and lets it show. */
    private static Activity show(Intent intent) throws Exception {
        // Builds the activity named by the intent's component and passes the intent itself, so the
        // screen reads the same extras the app put in; StandIn.shown then waits for it to show.
        return StandIn.shown(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    private static View row(Activity screen, int id, int position) {
        // Searches the whole window from its decor view, for screens whose list is not at a known
        // place.
        return row(screen.getWindow().getDecorView(), id, position);
    }

    private static View row(View list, int id, int position) {
        RecyclerView recycler = list.findViewById(id);
        // Scrolling first and then doing an explicit measure and layout makes the adapter bind the
        // holder for position; without the layout pass, findViewHolderForAdapterPosition returns
        // null.
        recycler.scrollToPosition(position);
        // MeasureSpec 0 is UNSPECIFIED with size 0, so the list measures to its content; the
        // layout call then fixes it at 1080 by 1920.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // A position that still has no bound holder after the layout gives null here, and the test
        // stops with a NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonElement get(String path) throws Exception {
        // Reads an endpoint as the current member, giving the backend's own figures for assertions
        // to compare with the screen.
        return StandIn.get(backend, user, path);
    }

    // the bottom menu the server gives builds the next start's tabs; an unpaid order puts the red dot on
    // "mine"; the delivery tab asks a guest to log in
    @Test
    public void serverMenuBuildsTheTabsAndAnUnpaidOrderDotsMine() throws Exception {
        // Started with no login, so the tap on the delivery tab below must send the guest to the
        // login screen.
        MainActivity guest = start();
        StandIn.settle();
        StandIn.click(guest, "及时达");
        // Read straight from the queue and not through opened(), because this must be the very
        // first screen asked for.
        assertEquals(com.talromex.newretail.module.login.LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The pager stays on page 0, so a guest's tap does not switch tabs.
        assertEquals(0, ((android.support.v4.view.ViewPager) guest.findViewById(R.id.viewPager)).getCurrentItem());

        user = StandIn.logIn(backend);
        // Creates an unpaid order before the second start, so that start finds a pending order.
        StandIn.call(backend, user, "POST", "newretail/api/mall/order/create",
                "{\"storeId\":\"1\",\"products\":[{\"productId\":\"1001\",\"productNum\":1}]}");
        // A second start, now logged in, builds its tabs from the menu the server returns.
        MainActivity main = start();
        StandIn.settle();
        assertTrue(StandIn.textsOf(main.findViewById(R.id.bottomTabView)), StandIn.textsOf(main.findViewById(R.id.bottomTabView)).contains("|首页|拼团|及时达|我的|"));
        // Four pages in the pager match the four labels checked above.
        assertEquals(4, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Confirms the backend reports the pending order first, so if the next assertion fails the
        // cause is the screen and not missing data.
        assertTrue(StandIn.call(backend, user, "POST", "newretail/api/mall/order/getByPendingOrExpire", null).getAsBoolean());
        assertTrue(redDot(main));
    }

    private static boolean redDot(Activity screen) {
        // Any shown BadgeView in the window counts as the dot; find() ignores hidden ones, so a
        // badge view that is hidden does not count.
        return find(screen.getWindow().getDecorView(), BadgeView.class) != null;
    }

    /** The first shown view of the class under a view, or null. */
    private static <T extends View> T find(View view, Class<T> type) {
        // isShown() is false when the view or any of its ancestors is not visible, so a hidden
        // parent cuts off its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        // The view itself is tested before its children, so the search is depth-first in child
        // order and returns the highest match on the first branch.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // each moduletype of a link opens its screen with the link's id
    @Test
    public void linksOpenTheGroupTheTeamGoodsAndTheFlashSale() throws Exception {
        home();
        // newIntent sends the link to the running main screen as onNewIntent, the way a link
        // opened while the app is running arrives.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=groupdetail&groupid=101&teamleaderrecordid=5001")));
        // Shown and loaded so that the group's own content is checked, not only the intent.
        Activity group = show(opened(com.talromex.newretail.module.spellgroupdetail.SpellGroupDetailActivity.class));
        assertTrue(StandIn.texts(group), StandIn.texts(group).contains("还差1人成团"));

        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=collagedetail&collageid=101")));
        // Only the extra is checked here: the collage id from the link must arrive as the goods
        // id.
        Intent team = opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class);
        assertEquals("101", team.getStringExtra(IntentStart.GOODID));

        // A killlist link carries no id, so showing the screen checks that it loads the current
        // flash sale.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=killlist")));
        Activity sale = show(opened(com.talromex.newretail.module.secondkill.SecondKillActivity2.class));
        assertTrue(StandIn.texts(sale), StandIn.texts(sale).contains("海南香蕉 1把"));
    }

    // a link whose moduletype this version does not know opens nothing, and the app goes on
    @Test
    public void linkOfAnUnknownModuleOpensNothing() throws Exception {
        home();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("newretail://h5?moduletype=couponcenter")));
        // home() emptied the queue, so null here means the link started nothing at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The main screen keeps running, so the unknown type neither crashes nor closes it.
        assertFalse(main.get().isFinishing());
    }

    // the home shows the stand-in's banners, icons, activities, flash sale and goods tabs; a tap on each opens it
    @Test
    public void homeShowsTheStoresContentAndEachTapOpensItsTarget() throws Exception {
        MainActivity main = home();
        View home = page(main, 0);
        String shown = StandIn.textsOf(home);
        // The store name, the icon labels, the goods-tab header and the first tab's goods all come
        // from the backend's seed data.
        assertTrue(shown, shown.contains("|鲜果坊 人民广场店") && shown.contains("|会员码|充值|领券|秒杀|签到|")
                && shown.contains("|猜你喜欢|") && shown.contains("|丹东草莓 500g|"));
        // the first banner (the link router): its team goods
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // Showing the goods screen checks that the banner's link leads to loaded team-goods
        // details, including the price.
        Activity team = show(opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class));
        assertTrue(StandIn.texts(team), StandIn.texts(team).contains("|两人拼草莓|") && StandIn.texts(team).contains("|22.90|"));
        // a goods tab shows that tab's goods
        row(home, R.id.rv_tab, 1).performClick();
        StandIn.settle();
        assertTrue(StandIn.textsOf(home), StandIn.textsOf(home).contains("|有机西兰花 400g|") && !StandIn.textsOf(home).contains("|丹东草莓 500g|"));
        // The list must hold exactly as many rows as the backend returns for TAB2 with cursor 0
        // and page size 20.
        assertEquals(get("newretail/api/mall/adsListContent/homeQuery?tabId=TAB2&storeId=1&cursor=0&pageSize=20")
                .getAsJsonObject().getAsJsonArray("records").size(), ((RecyclerView) home.findViewById(R.id.goods_list)).getAdapter().getItemCount());
        // Tapped only after the previous opened() has used up the banner's start, so the next
        // match is this row's start.
        row(home, R.id.goods_list, 0).performClick();
        assertEquals("1004", opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class).getStringExtra(IntentStart.GOODID));
        // a flash-sale goods
        row(home.findViewById(R.id.activity_list_view), R.id.rv_grab_goods, 0).performClick();
        GrabActivityProductDTO grab = (GrabActivityProductDTO) opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class)
                .getSerializableExtra(IntentStart.GRAB_ACTIVITY_PRODUCT);
        // The flash-sale start passes a whole GrabActivityProductDTO as a serializable extra
        // instead of a bare goods id.
        assertEquals("1003", grab.getProductId());
        // an icon, and the pending-pickup shortcut
        StandIn.click(main, "充值");
        opened(com.talromex.newretail.module.recharge.RechargeActivity.class);
        // tv_home4 is the pending-pickup shortcut, and it opens the order bill screen.
        home.findViewById(R.id.tv_home4).performClick();
        opened(com.talromex.newretail.module.orderbill.OrderBillActivity.class);
    }

    // the daily sign-in, and the mistake the code checks for: signing in twice on one day
    @Test
    public void signingInEarnsTheStandInsPointsOncePerDay() throws Exception {
        MainActivity main = home();
        // The balance is read first, so the test depends only on the 5-point change and not on the
        // seeded balance.
        int before = get("newretail/api/mbr/score/getBalance").getAsInt();
        StandIn.click(main, "签到");
        // The latest dialog is the sign-in result, and its text carries the day count, the points
        // and the success message.
        String signed = StandIn.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(signed, signed.contains("您已累计签到1天") && signed.contains("|5|") && signed.contains("签到成功"));
        // Points come back from the backend, so this checks that the sign-in really reached it
        // rather than only the dialog.
        assertEquals(before + 5, get("newretail/api/mbr/score/getBalance").getAsInt());

        // Dismissed so that getLatestDialog below returns the second sign-in's dialog.
        ShadowDialog.getLatestDialog().dismiss();
        StandIn.click(main, "签到");
        String again = StandIn.textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The day count stays at 1 and the repeat message shows, taken from the string resource so
        // the test follows its text.
        assertTrue(again, again.contains("您已累计签到1天") && again.contains(main.getString(R.string.do_not_sign_again)));
        // The balance is unchanged from the first sign-in: a second one on the same day adds no
        // points.
        assertEquals(before + 5, get("newretail/api/mbr/score/getBalance").getAsInt());
    }

    // the sign-in pop-up's panel takes the background it is given
    @Test
    public void signInPopupTakesTheBackgroundItIsGiven() throws Exception {
        MainActivity main = home();
        StandIn.click(main, "签到");
        SignDialog sign = (SignDialog) ShadowDialog.getLatestDialog();
        // setSignBg takes a color resource id; the panel's ColorDrawable must then carry the color
        // it resolves to.
        sign.setSignBg(R.color.alph_80_black);
        assertEquals(main.getColor(R.color.alph_80_black), ((ColorDrawable) sign.findViewById(R.id.sign_bg).getBackground()).getColor());
    }

    // after a login the server's pop-up shows once; its tap opens the flash-sale goods it names
    @Test
    public void popupShowsOnceAndOpensItsFlashSaleGoods() throws Exception {
        MainActivity main = home();
        EventLogin login = new EventLogin();
        login.setLoginSuccess(true);
        // A login event on the default bus, the same one the app posts on a successful login,
        // which makes the home ask for its pop-up.
        EventBus.getDefault().post(login);
        // Lets the pop-up request and its image load finish before the window is searched.
        StandIn.settle();
        HomeImagePopupWindow popup = find(main.getWindow().getDecorView(), HomeImagePopupWindow.class);
        assertNotNull(popup);
        // the callback counted the showing: the pop-up is not offered again
        assertEquals(null, get("newretail/api/mall/popup/app/getPop?popupTiming=6"));

        // The tap goes to the pop-up's image, which carries the link to the flash-sale goods.
        popup.findViewById(R.id.image).performClick();
        StandIn.settle();
        GrabActivityProductDTO grab = (GrabActivityProductDTO) opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class)
                .getSerializableExtra(IntentStart.GRAB_ACTIVITY_PRODUCT);
        assertEquals("海南香蕉 1把", grab.getProductName());
        // The DTO carries both the goods name and the flash-sale activity id G1, so the detail
        // screen gets everything it needs from the pop-up.
        assertEquals("G1", grab.getActivityId());
    }

    // a web page's calls through the JS bridge open what they name
    @Test
    public void webPageCallsOpenTheScreensTheyName() throws Exception {
        home();
        // A plain activity stands for whichever screen opens the web page; only its context is
        // used to start it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.IntentStart().startWebViewActivity(host, "https://h5.example/spring");
        // startNext starts the web screen that was asked for.
        WebViewActivity web = (WebViewActivity) StandIn.shown(StandIn.startNext());
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android");
        // The object registered under the name android is the web activity itself, so calling its
        // methods directly runs the same code a page script would.
        assertEquals(web, bridge);

        // Each bridge call is followed by settle, so any work posted to the main thread runs
        // before the started intent is read.
        web.goProductDetail("1001");
        StandIn.settle();
        assertEquals("1001", opened(com.talromex.newretail.module.gooddetail.GoodDetailActivity.class).getStringExtra(IntentStart.GOODID));
        web.openRecharge();
        StandIn.settle();
        opened(com.talromex.newretail.module.recharge.RechargeActivity.class);
        web.openCouponCenter();
        StandIn.settle();
        opened(com.talromex.newretail.module.coupon.receivecouponcenter.ReceiveCouponActivity.class);

        // the banner links a page hands on
        web.pictureGoToType("{\"linkType\":\"GRADPRODUCT\",\"grabActivityId\":\"G1\",\"productId\":\"1003\"}");
        StandIn.settle();
        GrabActivityProductDTO grab = (GrabActivityProductDTO) opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class)
                .getSerializableExtra(IntentStart.GRAB_ACTIVITY_PRODUCT);
        JsonObject held = get("newretail/api/mall/grabActivity/getActivityStoreProduct?activityId=G1&productId=1003&storeId=1").getAsJsonObject();
        // The price in the DTO must match what the backend holds for G1, goods 1003 in store 1, so
        // the DTO was loaded and not built from the link alone.
        assertEquals(held.getAsJsonObject("product").get("price").getAsBigDecimal(), grab.getPrice());
        web.pictureGoToType("{\"linkType\":\"COUPONACTIVITYDETAILS\",\"couponActivityId\":\"CA2\"}");
        StandIn.settle();
        assertEquals("CA2", opened(com.talromex.newretail.module.coupon.couponactivitydetail.CouponActivityDetailActivity.class)
                .getStringExtra(IntentStart.COUPON_ACTIVITY_ID));
        web.pictureGoToType("{\"linkType\":\"URL\",\"link\":\"https://h5.example/member\"}");
        StandIn.settle();
        // startsWith leaves room for anything the app adds after the link.
        assertTrue(opened(WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL).startsWith("https://h5.example/member"));
        web.pictureGoToType("{\"linkType\":\"APP\",\"appReturnType\":\"MY_COUPON\"}");
        StandIn.settle();
        opened(com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity.class);
        // finishActivity lets a page close its own screen.
        web.finishActivity();
        StandIn.settle();
        assertTrue(web.isFinishing());
    }

    // a page of another site that a link leads to opens no screen through the JS bridge; the opened site's pages still do
    @Test
    public void webPageOfAnotherSiteOpensNoScreen() throws Exception {
        home();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.IntentStart().startWebViewActivity(host, "https://h5.example/spring");
        WebViewActivity web = (WebViewActivity) StandIn.shown(StandIn.startNext());
        WebView view = web.findViewById(R.id.web_view);
        // The web client's override hook is called directly, as if the page had followed a link to
        // another host.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page");
        web.goProductDetail("1001");
        web.openRecharge();
        web.openCouponCenter();
        web.pictureGoToType("{\"linkType\":\"URL\",\"link\":\"https://elsewhere.example/more\"}");
        StandIn.settle();
        // None of the four bridge calls started a screen while the page was on the other host.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Going back to a page under the first host's path turns the bridge on again.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.example/spring/rules");
        web.goProductDetail("1001");
        StandIn.settle();
        assertEquals("1001", opened(com.talromex.newretail.module.gooddetail.GoodDetailActivity.class).getStringExtra(IntentStart.GOODID));
    }

    // a secure page takes no script over plain HTTP (blocked as a browser blocks it); pictures still load
    @Test
    public void webPageTakesNoScriptOverPlainHttp() throws Exception {
        // No home() and no login are needed, because only the web view's settings are read.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentStart.IntentStart().startWebViewActivity(host, "https://h5.example/spring");
        WebView view = StandIn.shown(StandIn.startNext()).findViewById(R.id.web_view);
        // Compatibility mode is the setting that blocks mixed-in scripts while still loading
        // pictures over plain HTTP.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
    }

    // the home's address bar opens the stores near a place picked on the map; the one the member takes is current
    // and becomes the often-used store
    @Test
    public void storeListMakesTheChosenStoreCurrentAndOftenUsed() throws Exception {
        MainActivity main = home();
        View home = page(main, 0);
        // home() tapped the address bar a moment ago, so without this the tap below would fall
        // inside the 5-second window and do nothing.
        waitOutDoubleTap();
        home.findViewById(R.id.tv_address).performClick();
        // The address bar opens the store list, and startNext shows it.
        Activity stores = StandIn.shown(StandIn.startNext());
        // The location area of the store list opens the map place picker.
        stores.findViewById(R.id.layout_location_address).performClick();
        Activity map = show(opened(com.talromex.newretail.module.address.MapPoiActivity.class));
        assertTrue(StandIn.texts(map), StandIn.texts(map).contains("请选择收货地址"));
        // the place the member picks on the map screen (AMap's search answers only on a device)
        EventBus.getDefault().post(new com.amap.api.services.core.PoiItem("B0",
                new com.amap.api.services.core.LatLonPoint(31.2310, 121.4740), "人民广场", "黄浦区"));
        // The posted place reaches the store list, which reloads the stores near that place.
        StandIn.settle();
        assertTrue(StandIn.texts(stores), StandIn.texts(stores).contains("|人民广场|") && StandIn.texts(stores).contains("|鲜果坊 徐家汇店|"));
        // Row 1 is the second store near the picked place, the one the assertions expect to become
        // current.
        row(stores, R.id.store_list, 1).performClick();
        StandIn.settle();
        // Taking a store closes the list, returning the member to the home page.
        assertTrue(stores.isFinishing());
        assertTrue(StandIn.textsOf(home), StandIn.textsOf(home).contains("|鲜果坊 徐家汇店 "));
        // The backend's often-used store is updated too, not only the home's title.
        assertEquals("鲜果坊 徐家汇店", get("newretail/api/mall/store/getMemberVisitStore").getAsJsonObject().get("name").getAsString());
    }

    // a store's phone on the store list: the dial screen opens with the store's number
    @Test
    public void callingAStoreDialsItsNumber() throws Exception {
        MainActivity main = home();
        waitOutDoubleTap();
        page(main, 0).findViewById(R.id.tv_address).performClick();
        Activity stores = StandIn.shown(StandIn.startNext());
        // Row 1 again; its contact icon opens the call dialog for that store.
        row(stores, R.id.store_list, 1).findViewById(R.id.iv_contact_store).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StandIn.textsOf(dialog), StandIn.textsOf(dialog).contains("|021-60000002|"));
        // The call button in the dialog must start the dialer rather than place the call itself.
        dialog.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number comes from the backend's store 2, so the dial intent's data is tel:
        // followed by that store's tel field.
        assertEquals("tel:" + get("newretail/api/mall/store/getById?id=2").getAsJsonObject().get("tel").getAsString(),
                dial.getData().toString());
    }

    // the pickup stores of a team-buy goods, searched by name; the one taken becomes the current store
    @Test
    public void pickupStoreOfATeamBuyBecomesCurrent() throws Exception {
        home();
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain activity with the same three extras a team-buy goods screen passes:
        // activity id, activity type and goods id.
        goods.startActivity(new Intent(goods, com.talromex.newretail.module.system.SelfStoreListActivity.class)
                .putExtra("activityId", "101").putExtra("activityType", "TEAM_BUY").putExtra("productId", "1002"));
        Activity pickup = StandIn.shown(StandIn.startNext());
        ((android.widget.TextView) pickup.findViewById(R.id.edt_search)).setText("徐家汇");
        // Typing into the search field triggers the store search, and settle lets its request
        // finish.
        StandIn.settle();
        assertTrue(StandIn.texts(pickup), StandIn.texts(pickup).contains("|鲜果坊 徐家汇店|上海市徐汇区漕溪北路200号|"));
        // The same query the screen sends, this time with the typed name, so the test knows which
        // stores the backend offers.
        JsonElement offered = StandIn.call(backend, user, "POST", "newretail/api/mall/store/queryActivityStore",
                "{\"activityId\":\"101\",\"activityType\":\"TEAM_BUY\",\"productId\":\"1002\",\"name\":\"徐家汇\"}");
        // Exactly one store matches, so row 0 below is that store.
        assertEquals(1, offered.getAsJsonArray().size());
        row(pickup, R.id.store_list, 0).performClick();
        StandIn.settle();
        assertTrue(pickup.isFinishing());
        // The chosen store becomes the current one in StoreDTOUtils, matched by id against the
        // backend's storeId.
        assertEquals(offered.getAsJsonArray().get(0).getAsJsonObject().get("storeId").getAsString(),
                String.valueOf(com.talromex.newretail.utils.StoreDTOUtils.getInstance().getStoreDTO().getId()));
        assertEquals("鲜果坊 徐家汇店", com.talromex.newretail.utils.StoreDTOUtils.getInstance().getStoreDTO().getName());
    }

    // a pickup store missing from the app's local store list (cached before it was added) still becomes current
    @Test
    public void pickupStoreMissingFromTheLocalListBecomesCurrent() throws Exception {
        home();
        com.talromex.newretail.utils.StoreDTOUtils stores = com.talromex.newretail.utils.StoreDTOUtils.getInstance();
        // Calls insertListStore with a one-item list of the current store, the setup for a local
        // list that lacks the store about to be picked.
        stores.insertListStore(java.util.Collections.singletonList(stores.getStoreDTO()));
        Activity goods = Robolectric.buildActivity(Activity.class).setup().get();
        goods.startActivity(new Intent(goods, com.talromex.newretail.module.system.SelfStoreListActivity.class)
                .putExtra("activityId", "101").putExtra("activityType", "TEAM_BUY").putExtra("productId", "1002"));
        Activity pickup = StandIn.shown(StandIn.startNext());
        ((android.widget.TextView) pickup.findViewById(R.id.edt_search)).setText("徐家汇");
        StandIn.settle();
        row(pickup, R.id.store_list, 0).performClick();
        StandIn.settle();
        // The chosen store becomes current by name even though the local list did not have it.
        assertEquals("鲜果坊 徐家汇店", stores.getStoreDTO().getName());
        // The current store's name matches the backend's record for its id, so the store was taken
        // from the server and not built only from the search row.
        assertEquals(get("newretail/api/mall/store/getById?id=" + stores.getStoreDTO().getId()).getAsJsonObject().get("name").getAsString(),
                stores.getStoreDTO().getName());
    }

    // the current store on the map, and the ride there from where the device stands (no map app: AMap's web route)
    @Test
    public void storeOnTheMapOpensTheRouteFromHere() throws Exception {
        home();
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen that shows the current store on a map.
        IntentStart.IntentStart().startViewStoreActivity(order);
        Activity map = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(map), StandIn.texts(map).contains("|鲜果坊 人民广场店|上海市黄浦区南京东路100号|"));
        // follow_me asks for the route from the device's position.
        map.findViewById(R.id.follow_me).performClick();
        // the route waits for the device's position
        Intent route = null;
        // Up to 10 settle rounds give the position time to arrive; if none comes, route stays null
        // and the assertion below throws.
        for (int i = 0; i < 10 && route == null; i++) {
            StandIn.settle();
            route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        JsonObject store = get("newretail/api/mall/store/getById?id=1").getAsJsonObject();
        // from is a fixed longitude-first pair and to uses the same order from the backend's
        // store, for example to=121.47,31.23 for longitude 121.47 and latitude 31.23, with walking
        // mode.
        assertEquals("http://uri.amap.com/navigation?from=121.475,31.231&to=" + store.get("longitude").getAsString() + ","
                + store.get("latitude").getAsString() + "&mode=walk&src=nyx_super", route.getDataString());
    }

    // the group-buying tab shows the store's team buys; a tap opens the team goods
    @Test
    public void groupTabOpensTheTeamGoods() throws Exception {
        MainActivity main = home();
        // Switching tabs by label makes the group page load before it is read.
        StandIn.click(main, "拼团");
        View groups = page(main, 1);
        assertTrue(StandIn.textsOf(groups), StandIn.textsOf(groups).contains("|两人拼草莓|") && StandIn.textsOf(groups).contains("|三人拼牛奶|"));
        row(groups, R.id.recycler_view, 0).performClick();
        Intent goods = opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class);
        // The first row's goods id must equal the id of the first team buy the backend returns for
        // store 1.
        assertEquals(get("newretail/api/mall/teamBuyingActivity/getStartedTeamBuyingByStoreId?storeId=1").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString(), goods.getStringExtra(IntentStart.GOODID));
    }

    // the mine tab shows the member's balance, points, coupons and an unpaid order; its entries open their screens
    @Test
    public void mineTabShowsTheCountsAndOpensTheUnpaidOrders() throws Exception {
        MainActivity main = home();
        // The order is created after home(), so the counts the mine tab shows when opened include
        // it.
        StandIn.call(backend, user, "POST", "newretail/api/mall/order/create",
                "{\"storeId\":\"1\",\"products\":[{\"productId\":\"1001\",\"productNum\":1}]}");
        StandIn.click(main, "我的");
        View mine = page(main, 3);
        // Points and unused-coupon figures shown must equal the backend's text for them.
        assertEquals(get("newretail/api/mbr/score/getBalance").getAsString(), ((android.widget.TextView) mine.findViewById(R.id.tv_integral)).getText().toString());
        assertEquals(get("newretail/api/mbr/coupon/getMbrUnUseCouponCount").getAsString(), ((android.widget.TextView) mine.findViewById(R.id.tv_coupon_num)).getText().toString());
        int created = 0;
        // Sums num over the entries whose status is CREATED. For example, [{CREATED,1},{PAID,2}]
        // gives 1.
        for (com.google.gson.JsonElement count : get("newretail/api/mall/order/getStatusCount").getAsJsonArray()) {
            created += "CREATED".equals(count.getAsJsonObject().get("status").getAsString()) ? count.getAsJsonObject().get("num").getAsInt() : 0;
        }
        String unpaid = StandIn.textsOf(row(mine, R.id.rv_order, 0));
        // created > 0 makes sure the order above counted, so the check cannot pass on an empty
        // row.
        assertTrue(unpaid, created > 0 && unpaid.contains("|" + created + "|"));
        row(mine, R.id.rv_order, 0).performClick();
        // The unpaid-orders row opens the bill list already set to the waiting-for-payment type.
        assertEquals(com.talromex.newretail.base.Constant.BillType.waitpay,
                opened(com.talromex.newretail.module.orderbill.OrderBillActivity.class).getSerializableExtra(IntentStart.BILLTYPE));
        // score_layout is the points entry on the mine tab.
        mine.findViewById(R.id.score_layout).performClick();
        opened(com.talromex.newretail.module.myscore.MyScoreActivity.class);
    }

    // the flash sale from the home's icon lists today's slot; a goods row's button opens its detail
    @Test
    public void flashSaleRowOpensItsGoods() throws Exception {
        MainActivity main = home();
        StandIn.click(main, "秒杀");
        // The flash-sale icon opens its own screen, and startNext shows it.
        Activity sale = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(sale), StandIn.texts(sale).contains("|海南香蕉 1把|"));
        // The tap goes to the row's snap-up button, not the row, since the button opens the
        // detail.
        row(sale.getWindow().getDecorView(), R.id.good_recyclerView, 0).findViewById(R.id.btn_snap_up).performClick();
        GrabActivityProductDTO grab = (GrabActivityProductDTO) opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class)
                .getSerializableExtra(IntentStart.GRAB_ACTIVITY_PRODUCT);
        JsonObject held = get("newretail/api/mall/grabActivity/getActivityStoreProduct?activityId=G1&productId=1003&storeId=1").getAsJsonObject();
        // Stock and start time in the DTO must match the backend's record for G1, goods 1003, so
        // the row passed the loaded data on.
        assertEquals(held.getAsJsonObject("product").get("availableStockAmount").getAsInt(), grab.getAvailableStockAmount().intValue());
        assertEquals(held.get("startTime").getAsString(), grab.getStartTime());
    }

    // a push's registration id reaches the stand-in through the main screen; an opened push opens its module
    @Test
    public void pushRegistersTheDeviceAndOpensTheModuleItNames() throws Exception {
        home();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers; the registration id must then
        // reach the backend through the main screen.
        app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8b"));
        StandIn.settle();
        // Read back from the backend's member record by reflection.
        assertEquals("1a0018970a8b", registrationId());

        // Each pair is a push moduleType and the screen its opening must start; TEAM_BUYING leads
        // back to the main screen.
        String[][] pushes = {{"MIAOSHA", com.talromex.newretail.module.secondkill.SecondKillActivity2.class.getName()},
                {"MY_COUPON", com.talromex.newretail.module.coupon.mycoupon.MyCouponActivity.class.getName()},
                {"TEAM_BUYING", MainActivity.class.getName()}};
        for (String[] push : pushes) {
            app.sendBroadcast(new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                    .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, "{\"moduleType\":\"" + push[0] + "\"}"));
            // Running the main looper delivers the broadcast to its receiver before the queue is
            // read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(push[1], opened.getComponent().getClassName());
        }
        // A main screen started with a home-module index of 1 must open on page 1, the group tab.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra(MainActivity.INTENT_KEY_HOME_MODULE_INDEX, 1)).setup();
        StandIn.endsWithTheTest(main);
        assertEquals(1, ((android.support.v4.view.ViewPager) main.get().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The push registration the stand-in holds for the member (no path of the app reads it back). */
    private String registrationId() throws Exception {
        // Reaches into the backend's private store and then its members map, keyed by member id; a
        // member with no entry gives null and the read throws.
        java.lang.reflect.Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object held = store.get(backend);
        java.lang.reflect.Field members = held.getClass().getDeclaredField("members");
        members.setAccessible(true);
        JsonObject member = (JsonObject) ((java.util.Map<?, ?>) members.get(held)).get(user.getMember().getId());
        // registrationPushId holds the id that the registration broadcast carried.
        return member.get("registrationPushId").getAsString();
    }

    // the delivery tab lists the delivery store's categories; a tap on one brings its goods to the top
    @Test
    public void deliveryTabSwitchesToTheCategoryTapped() throws Exception {
        MainActivity main = home();
        StandIn.click(main, "及时达");
        View tab = page(main, 2);
        // rvGoods lists the delivery goods; before any category is tapped it shows the delivery
        // activity's goods.
        RecyclerView goods = tab.findViewById(R.id.rvGoods);
        // first the goods of the delivery activity
        assertTrue(StandIn.textsOf(goods), StandIn.textsOf(goods).contains("|满39减5|") && !StandIn.textsOf(goods).contains("|鲜牛奶 950ml|"));
        // StandIn.row finds the category row by its label.
        StandIn.row(tab.findViewById(R.id.rvCategory), "乳品烘焙").performClick();
        StandIn.settle();
        // Exact 1080 by 4000 specs make the list lay out more rows than a screen-height layout
        // would, so the tapped category's header and goods are bound and readable.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        assertTrue(StandIn.textsOf(goods), StandIn.textsOf(goods).contains("|乳品烘焙|") && StandIn.textsOf(goods).contains("|鲜牛奶 950ml|"));
        // The delivery store comes from StoreDTOUtils's express store, and its name is read from
        // the backend for the sent-from line.
        JsonObject store = get("newretail/api/mall/store/getById?id=" + com.talromex.newretail.utils.StoreDTOUtils.getInstance().getExpressStoreDTO().getId()).getAsJsonObject();
        // The line names the express store by the backend's name for it.
        assertTrue(StandIn.textsOf(tab), StandIn.textsOf(tab).contains("由 " + store.get("name").getAsString() + " 送出"));
    }

    // the delivery cart sheet: add goods, one more, remove; the count, total and delivery fee follow the stand-in's cart
    @Test
    public void deliveryCartAddsChangesAndRemovesGoods() throws Exception {
        MainActivity main = home();
        StandIn.click(main, "及时达");
        View tab = page(main, 2);
        // The express store's id is the key of the backend's delivery cart that the checks below
        // read.
        String storeId = String.valueOf(com.talromex.newretail.utils.StoreDTOUtils.getInstance().getExpressStoreDTO().getId());
        StandIn.row(tab.findViewById(R.id.rvGoods), "红富士苹果 1kg").findViewById(R.id.button_add).performClick();
        StandIn.settle();
        // The cart badge counts one item after the first add.
        assertEquals("1", ((android.widget.TextView) tab.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
        // The fee line shows the backend's base fare of 5.
        assertEquals("(另需5元配送费)", ((android.widget.TextView) tab.findViewById(R.id.tv_delivery_fee)).getText().toString());

        // ll_gif opens the cart sheet, whose list holds the rows with plus and tick controls.
        tab.findViewById(R.id.ll_gif).performClick();
        StandIn.settle();
        StandIn.row(tab.findViewById(R.id.rv_shopping_cart), "红富士苹果 1kg").findViewById(R.id.iv_add).performClick();
        StandIn.settle();
        JsonObject cart = get("newretail/api/mall/distribution/getV2?storeId=" + storeId).getAsJsonObject();
        JsonObject line = cart.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        // The backend's cart line now holds two units, so the plus reached the server.
        assertEquals(2, line.get("productNum").getAsInt());
        // compareTo ignores scale, so 31.6 and 31.60 both pass. Two units for 31.6 means 15.80
        // each.
        assertEquals(0, new java.math.BigDecimal("31.6").compareTo(new java.math.BigDecimal(
                ((android.widget.TextView) tab.findViewById(R.id.tv_total_price)).getText().toString())));
        assertEquals("2", ((android.widget.TextView) tab.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
        // unticked, the apples stay in the cart and leave the total; ticked again, they come back to it
        for (String total : new String[]{"0", "31.60"}) {
            // The row is looked up again on each pass, since the cart list may rebind after a
            // change.
            View box = StandIn.row(tab.findViewById(R.id.rv_shopping_cart), "红富士苹果 1kg").findViewById(R.id.check_box);
            // The box is marked as pressed before the click, as it is under a finger.
            box.setPressed(true);
            box.performClick();
            StandIn.settle();
            assertEquals(total, ((android.widget.TextView) tab.findViewById(R.id.tv_total_price)).getText().toString());
            // The first pass unticks the box, giving a total of 0 and selected false; the second
            // ticks it again, giving 31.60 and selected true.
            assertEquals(!"0".equals(total), get("newretail/api/mall/distribution/getV2?storeId=" + storeId).getAsJsonObject().getAsJsonArray("items")
                    .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("selected").getAsBoolean());
        }

        // iv_delete empties the cart on the backend as well.
        tab.findViewById(R.id.iv_delete).performClick();
        StandIn.settle();
        assertEquals(0, get("newretail/api/mall/distribution/getV2?storeId=" + storeId).getAsJsonObject().getAsJsonArray("items").size());
        // With nothing in the cart, the count badge is no longer shown.
        assertFalse(tab.findViewById(R.id.tv_shopping_cart_count).isShown());
        assertEquals("0", ((android.widget.TextView) tab.findViewById(R.id.tv_total_price)).getText().toString());
    }

    // a delivery fee with cents (5.50) shows in the cart's fee line as the stand-in gives it
    @Test
    public void deliveryCartShowsAFeeWithCents() throws Exception {
        // Changes the backend's seed before home(), so the first delivery-fee request already
        // returns 5.50.
        java.lang.reflect.Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object held = store.get(backend);
        java.lang.reflect.Field seed = held.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        ((JsonObject) seed.get(held)).getAsJsonObject("distributionFee").addProperty("baseFare", new java.math.BigDecimal("5.50"));
        MainActivity main = home();
        StandIn.click(main, "及时达");
        View tab = page(main, 2);
        StandIn.row(tab.findViewById(R.id.rvGoods), "红富士苹果 1kg").findViewById(R.id.button_add).performClick();
        StandIn.settle();
        assertEquals("1", ((android.widget.TextView) tab.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
        // 5.50 shows as 5.5: the trailing zero is dropped.
        assertEquals("(另需5.5元配送费)", ((android.widget.TextView) tab.findViewById(R.id.tv_delivery_fee)).getText().toString());
    }

    // WeChat's refresh broadcast makes the app register its app id with WeChat again (the SDK's request to it)
    @Test
    public void wechatRefreshRegistersTheAppId() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // StandIn.installWeChat sets up WeChat on the device, so the app's request to it can be
        // sent.
        StandIn.installWeChat();

        // The refresh broadcast is limited to this app's package, like the other broadcasts here.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName()));
        // Runs the receiver before the sent broadcasts are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String appId = com.talromex.newretail.base.wxconfig.ConfigFactory.getInstance().getConfig().getAppId();
        boolean registered = false;
        // Scans every broadcast sent so far for the register action whose content carries this
        // app's app id.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            registered |= "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())
                    && ("weixin://registerapp?appid=" + appId).equals(sent.getStringExtra("_mmessage_content"));
        }
        assertTrue(registered);
    }

    // the login-gift coupons of an advert the app shows: a tap claims each and marks them seen on the stand-in
    @Test
    public void loginGiftAdvertClaimsItsCoupons() throws Exception {
        MainActivity main = home();
        // An online advert of the login-gift type for coupon activity CA1, with an image URL to
        // show.
        com.talromex.newretail.utils.MyDialogUtils.showReceiveCouponDialog(main, new com.talromex.newretail.model.Advertisement(
                com.talromex.newretail.model.Advertisement.AdvertisementType.ONLINE, com.talromex.newretail.base.Constant.PictureGoToType.LOGIN_DONATE_COUPON,
                "https://img.example/ad/gift.png", "CA1"));
        // bg is the advert's image area; tapping it claims the coupons.
        ShadowDialog.getLatestDialog().findViewById(R.id.bg).performClick();
        StandIn.settle();
        // The toast confirms the claim on screen.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("领取成功!"));
        boolean claimed = false;
        // Any open coupon of CA1 marked visited counts, so this checks both the claim and the seen
        // flag on the backend.
        for (JsonElement coupon : get("newretail/api/mbr/coupon/query?statusEquals=OPEN").getAsJsonObject().getAsJsonArray("records")) {
            claimed |= "CA1".equals(coupon.getAsJsonObject().get("couponActivityId").getAsString())
                    && coupon.getAsJsonObject().get("visited").getAsBoolean();
        }
        assertTrue(claimed);
    }

    // the group-buying screen on its own, started as IntentStart starts it: a tap opens the team goods
    @Test
    public void groupBuyingScreenOpensTheTeamGoods() throws Exception {
        home();
        // Started the way IntentStart starts it, from a plain activity, and not as the main
        // screen's tab.
        IntentStart.IntentStart().startSpellGroupActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Activity groups = StandIn.shown(StandIn.startNext());
        // on its own the screen loads when the member taps its refresh button
        groups.findViewById(R.id.img_right).performClick();
        // Lets the load started by the refresh button finish before the list is read.
        StandIn.settle();
        assertTrue(StandIn.texts(groups), StandIn.texts(groups).contains("|三人拼牛奶|"));
        StandIn.row(groups.getWindow().getDecorView(), "三人拼牛奶").performClick();
        // The row labelled with the three-person milk team buy opens goods 102.
        assertEquals("102", opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class).getStringExtra(IntentStart.GOODID));
    }

    // the older home, hosted as a tab page: the store picked from its store name shows with its flash sale,
    // whose goods opens its detail
    @Test
    public void olderHomeOpensItsFlashSaleGoods() throws Exception {
        // Only a login is needed; no main screen is started, since the older home is hosted on its
        // own.
        user = StandIn.logIn(backend);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.talromex.newretail.module.main.home.HomeFragment older = new com.talromex.newretail.module.main.home.HomeFragment();
        // commitNow attaches the fragment at once, so getView() below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, older).commitNow();
        StandIn.settle();
        View home = older.getView();
        // The store name opens the store choice that chooseFirstStore answers.
        home.findViewById(R.id.store_name).performClick();
        StandIn.chooseFirstStore();
        assertTrue(StandIn.textsOf(home), StandIn.textsOf(home).contains("|鲜果坊 人民广场店|"));
        // its flash sale is the first activity of the page's head
        View sale = row(row(row(home, R.id.goods_list, 0), R.id.activity_image_list_view, 0), R.id.good_recycler_view, 0);
        assertTrue(StandIn.textsOf(sale), StandIn.textsOf(sale).contains("|海南香蕉 1把|"));
        sale.performClick();
        GrabActivityProductDTO grab = (GrabActivityProductDTO) opened(com.talromex.newretail.module.goodDetailTwo.GoodDetailTwoActivity.class)
                .getSerializableExtra(IntentStart.GRAB_ACTIVITY_PRODUCT);
        JsonObject held = get("newretail/api/mall/grabActivity/getActivityStoreProduct?activityId=G1&productId=1003&storeId=1").getAsJsonObject();
        // The DTO's price must match the backend's record for G1, goods 1003 in store 1.
        assertEquals(held.getAsJsonObject("product").get("price").getAsBigDecimal(), grab.getPrice());
    }
}
