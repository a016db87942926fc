package cn.taltatix.app.xfsg.xfsgapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.XfsgServer;
import cn.taltatix.app.xfsg.xfsgapp.ui.PoiSearchMapActivity;

/**
 * What the job tests share: the stand-in (started once a test class), the member's login, the main screen, letting
 * the screens settle, texts and taps.
 */
public class Xfsg {
    static XfsgServer server;
    static int members;
    static ActivityController<MainActivity> home;
    /** the screens the test started, closed after it as the system would */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new XfsgServer();
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A job test: a new member logs in before each test, and the screens it started are closed after it. */
    public abstract static class LoggedIn extends Xfsg {
        String member;

        @Before
        public void logInMember() throws Exception {
            member = logIn(server);
        }

        @After
        public void closeScreens() {
            close();
        }
    }

    /** Logs a new member in at the stand-in as LoginActivity does and keeps what it keeps; returns the member id. */
    public static String logIn(XfsgServer server) throws Exception {
        String mobile = String.format("139%08d", ++members);
        App.preferences.put("backendUrl", server.baseUrl());
        call(server, "/member/service/restful/sms?mobile=" + mobile, null);
        String memberId = call(server, "/member/service/restful/appMember", "{\"op\":\"saveMember\",\"mobile\":\"" + mobile
                + "\",\"validCode\":\"" + server.smsCode(mobile) + "\"}").getAsJsonObject().get("memberId").getAsString();
        App.preferences.put("mobile", mobile);
        App.preferences.put("memberId", memberId);
        App.preferences.put("PoiName", "人民广场");
        App.preferences.put("Longitude", "121.4750");
        App.preferences.put("Latitude", "31.2320");
        return memberId;
    }

    /** The main screen on the given tab, once the home tab has chosen the nearest shop. */
    public static MainActivity main(int tab) throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(home);
        MainActivity main = home.get();
        settle();
        return tab(main, tab);
    }

    /** Clicks a view on a tab of the main screen and returns the screen that starts. */
    public static Activity open(int tab, int id) throws Exception {
        click(main(tab), id);
        return startNext();
    }

    /** Opens the delivery way screen from a screen's address row, on its tab of the shops to pick the order up at. */
    public static Activity pickUpWay(Activity screen) throws Exception {
        click(screen, R.id.divery_address);
        Activity way = startNext();
        ((ViewPager) way.findViewById(R.id.delivery_address_viewpager)).setCurrentItem(1);
        settle();
        return way;
    }

    /** Goes to a tab of the main screen. */
    public static MainActivity tab(MainActivity main, int tab) throws Exception {
        ((ViewPager) main.findViewById(R.id.myViewPager)).setCurrentItem(tab);
        return (MainActivity) shown(main);
    }

    /**
     * Closes the screens the test started, so that what they registered (event subscribers, the main screen's
     * single-instance tabs) does not outlive the test.
     */
    public static void close() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /** The main screen comes back to the front, as when the screen over it closes. */
    public static void back() throws InterruptedException {
        home.pause().resume();
        settle();
    }

    /**
     * Lets the server calls answer and the main thread run what they post: 8 rounds in a row with no HTTP call running
     * (OkHttp names the thread that runs one after its URL), 10 s at most, as a busy machine needs.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 8 && System.currentTimeMillis() < end; ) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))
                    ? 0 : quiet + 1;
        }
    }

    public static Activity shown(Activity screen) throws InterruptedException {
        settle();
        return screen;
    }

    /** Starts the program's screen that was asked for next, as the system would (its permission dialogs aside). */
    public static Activity startNext() throws Exception {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen started; last toast: " + ShadowToast.getTextOfLatestToast(), next);
        } while (next.getComponent() == null);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        screens.add(screen);
        return shown(screen.get());
    }

    /** The visible texts under a view, as "|a|b|c|". */
    public static String texts(View view) {
        StringBuilder found = new StringBuilder("|");
        collect(view, found);
        return found.toString();
    }

    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The text of a view on the screen, outside its lists' rows. */
    public static String text(Activity screen, int id) {
        return ((TextView) find(screen.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and lets the screen settle. */
    public static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle();
    }

    /** Taps the view of a list row (the row itself for 0), as a finger would, and lets the screen settle. */
    public static void tap(RecyclerView list, int row, int id) throws InterruptedException {
        list.scrollToPosition(row);
        settle();
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        View view = id == 0 ? item : item.findViewById(id);
        assertTrue("nothing to tap: it measures 0", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + view.getWidth() / 2f;
        float y = at[1] - base[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Clicks the view of a list row whose adapter listens on it, and lets the screen settle. */
    public static void clickRow(RecyclerView list, int row, int id) throws InterruptedException {
        list.scrollToPosition(row);
        settle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        settle();
    }

    /**
     * Picks a place on the map screen that was just asked for: its search near the shown spot is answered as AMap's
     * servers would (there are none here), with that one place, which the user taps.
     */
    public static void pick(String title, String street, double latitude, double longitude) throws Exception {
        PoiItem place = new PoiItem("B0FFG1", new LatLonPoint(latitude, longitude), title, street);
        place.setCityName("上海市");
        place.setAdName("黄浦区");
        PoiSearchMapActivity map = (PoiSearchMapActivity) startNext();
        map.onCameraChangeFinish(new CameraPosition(new LatLng(latitude, longitude), 14, 0, 0));
        PoiSearch.Query query = new PoiSearch.Query("", "商务写字楼|小区|大厦", null);
        query.setPageSize(20);
        query.setPageNum(0);
        map.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, new ArrayList<>(Arrays.asList(place))), 1000);
        ((ListView) map.findViewById(R.id.map_list)).performItemClick(null, 0, 0);
        settle();
    }

    /** Fills the address form that is shown with 李四's name, phone and floor, and 来福士广场 picked on the map. */
    public static void fillAddress(Activity edit) throws Exception {
        ((EditText) edit.findViewById(R.id.addAddress_edit_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.addAddress_edit_mobile)).setText("13987654321");
        ((EditText) edit.findViewById(R.id.addAddress_edit_houseNo)).setText("5楼");
        click(edit, R.id.addAddress_edit_city);
        pick("来福士广场", "西藏中路268号", 31.2360, 121.4810);
    }

    /** Puts goods in the member's cart at the chosen shop, as a screen's add would. */
    public static void put(XfsgServer server, String member, String pid, int number) throws Exception {
        call(server, "/ShoppingCart/AddProduct", "{\"userId\":\"" + member + "\",\"linkId\":\"P_" + App.preferences.get("storeCode")
                + "\",\"productId\":\"" + pid + "\",\"number\":\"" + number + "\"}");
    }

    /** The member's cart lines at the chosen shop, as "|name xnumber|...|". */
    public static String cart(XfsgServer server, String member) throws Exception {
        StringBuilder lines = new StringBuilder("|");
        JsonObject cart = call(server, "/Query/ShoppingCart/ListByShopDetail?userId=" + member + "&shopId=P_"
                + App.preferences.get("storeCode"), null).getAsJsonObject();
        cart.getAsJsonArray("products").forEach(p -> lines.append(p.getAsJsonObject().get("name").getAsString())
                .append(" x").append(p.getAsJsonObject().get("productNumber").getAsInt()).append('|'));
        return lines.toString();
    }

    /** The data of the stand-in's answer to a call (a JSON body, or null for a GET). */
    public static JsonElement call(XfsgServer server, String path, String json) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (json != null) {
            call.setDoOutput(true);
            call.setRequestProperty("Content-Type", "application/json");
            call.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader answer = new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(answer).getAsJsonObject().get("data");
        }
    }
}
