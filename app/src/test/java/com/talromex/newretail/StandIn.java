package com.talromex.newretail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.data.local.PreferencesManager;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part for the start tests and AppStart: the backend stand-in on 127.0.0.1 with the
 * app's server setting pointed at it, a first-run state (Robolectric keeps static singletons from
 * one test to the next, a new process doesn't), the device's position, time for the server calls,
 * and the screens that an activity starts.
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * A test class's part at store 1: before each test the stand-in starts, its member logs in and
     * keeps store 1, and the clock runs; after it, both stop.
     */
    public abstract static class AtStore {
        protected BackendServer backend;
        protected MemberLoginResponse user;
        protected StoreDTO store;
        protected Thread clock;

        @Before
        public void startAtStore() throws Exception {
            backend = StandIn.start(0);
            user = StandIn.logIn(backend);
            store = StandIn.atStore(backend, user);
            clock = StandIn.runClock();
        }

        @After
        public void stopAtStore() throws InterruptedException {
            StandIn.stop(clock, backend);
        }

        /** GET as the member: the data of the stand-in's answer. */
        protected JsonElement get(String path) throws Exception {
            return StandIn.get(backend, user, path);
        }
    }

    /** The app's work under way on Schedulers.io (its server calls), which settle() waits for. */
    private static final AtomicInteger CALLS = new AtomicInteger();
    private static final Scheduler IO = Schedulers.from(work -> {
        CALLS.incrementAndGet();
        new Thread(() -> {
            try {
                work.run();
            } finally {
                CALLS.decrementAndGet();
            }
        }).start();
    });

    /** The screens started in this test (startNext(), endsWithTheTest()), which endScreens() ends. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /** Has endScreens() end a screen the test started itself; returns it. */
    public static <T extends Activity> ActivityController<T> endsWithTheTest(ActivityController<T> screen) {
        STARTED.add(screen);
        return screen;
    }

    /** Starts the stand-in on the port given (0: a free one) and points the app at it. */
    public static BackendServer start(int port) throws Exception {
        // a test that did not end its screens leaves them to its own environment
        STARTED.clear();
        RxJavaHooks.setOnIOScheduler(io -> IO);
        Field preferences = PreferencesManager.class.getDeclaredField("mPreferencesManager");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field lastClick = Class.forName("com.talromex.newretail.utils.ViewUtilsKt").getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // the store table and ButterKnife's tap guard of a new process (Robolectric keeps the last test's)
        Field stores = StoreDTOUtils.class.getDeclaredField("storeDaoUtil");
        stores.setAccessible(true);
        stores.set(null, null);
        Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        Utils.init(RuntimeEnvironment.getApplication());
        BackendServer backend = new BackendServer();
        backend.start(port);
        PreferencesManager.getInstance(MyApplication.getInstance()).setUrlType(backend.baseUrl());
        // the device stands by People's Square, Shanghai
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2310);
        here.setLongitude(121.4750);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        return backend;
    }

    /**
     * On the login screen: types the mobile, asks for its SMS code, types the code that the stand-in sent
     * (or another one, if wrong), ticks the agreement and logs in; returns the code sent.
     */
    public static String logInWithSms(Activity login, BackendServer backend, String mobile, boolean wrong) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        login.findViewById(R.id.btn_verification_code).performClick();
        settle();
        String sent = backend.smsCode(mobile);
        ((TextView) login.findViewById(R.id.edt_login_password)).setText(!wrong ? sent : sent.equals("000000") ? "111111" : "000000");
        ((android.widget.CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        return sent;
    }

    /** Logs the stand-in's member in, as the login screen does, and keeps the user as the app does. */
    public static MemberLoginResponse logIn(BackendServer backend) {
        return logIn(backend, "13800000000");
    }

    /** Logs the member of a mobile in (a new mobile registers), and keeps the user as the app does. */
    public static MemberLoginResponse logIn(BackendServer backend, String mobile) {
        MemberLoginResponse user = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(backend.login(mobile), MemberLoginResponse.class);
        PreferencesManager.getInstance(MyApplication.getInstance()).saveUser(user);
        return user;
    }

    /** Keeps store 1, as the stand-in gives it to the member, as the current and the delivery store, as the home tab does. */
    public static StoreDTO atStore(BackendServer backend, MemberLoginResponse user) throws Exception {
        StoreDTO store = new Gson().fromJson(get(backend, user, "newretail/api/mall/store/getById?id=1"), StoreDTO.class);
        StoreDTOUtils.getInstance().saveStoreDTO(store);
        StoreDTOUtils.getInstance().saveExpressStoreDTO(store);
        return store;
    }

    /** WeChat on the device, as signed by its maker (the SDK checks the signature), with its pay entry. */
    public static void installWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * The picture server of the host given, as the app fetches from it: a 40x40 PNG for each path
     * (the picture servers named in the stand-in's data are not on this machine). stop() ends it.
     */
    public static void servePictures(String host) {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.net.ResponseCache.setDefault(new java.net.ResponseCache() {
            @Override
            public java.net.CacheResponse get(java.net.URI uri, String method, java.util.Map<String, java.util.List<String>> headers) {
                return !host.equals(uri.getHost()) ? null : new java.net.SecureCacheResponse() {
                    public java.util.Map<String, java.util.List<String>> getHeaders() {
                        java.util.Map<String, java.util.List<String>> sent = new java.util.HashMap<>();
                        sent.put(null, java.util.Collections.singletonList("HTTP/1.1 200 OK"));
                        sent.put("Content-Type", java.util.Collections.singletonList("image/png"));
                        return sent;
                    }
                    public java.io.InputStream getBody() {
                        return new java.io.ByteArrayInputStream(png.toByteArray());
                    }
                    public String getCipherSuite() {
                        return null;
                    }
                    public java.util.List<java.security.cert.Certificate> getLocalCertificateChain() {
                        return null;
                    }
                    public java.util.List<java.security.cert.Certificate> getServerCertificateChain() {
                        return null;
                    }
                    public java.security.Principal getPeerPrincipal() {
                        return null;
                    }
                    public java.security.Principal getLocalPrincipal() {
                        return null;
                    }
                };
            }

            @Override
            public java.net.CacheRequest put(java.net.URI uri, java.net.URLConnection connection) {
                return null;
            }
        });
    }

    /** WeChat's answer, as WeChat sends it: the SDK's message channel starts the app's entry screen with it; the screen. */
    public static Activity weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<? extends Activity> entry) throws Exception {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shown(startNext());
    }

    /** The intent that WeChat is started with, once the SDK hands it the request (a share's picture may come first). */
    public static Intent toWeChat() throws InterruptedException {
        Intent toWeChat = null;
        for (int i = 0; i < 10 && toWeChat == null; i++) {
            settle();
            toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (toWeChat == null || !"com.tencent.mm".equals(toWeChat.getComponent().getPackageName())) {
            throw new AssertionError("WeChat is not started: " + toWeChat);
        }
        return toWeChat;
    }

    /**
     * Ends the test's screens, last started first, as the end of its process would: Robolectric
     * keeps them, and their timers (the rider map's 30-second query shows a loading dialog) and
     * event subscriptions would go on into the next tests.
     */
    public static void endScreens() {
        List<ActivityController<? extends Activity>> started = new ArrayList<>(STARTED);
        STARTED.clear();
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
    }

    /** Ends the test's screens, and stops the clock and the stand-in, after a test. */
    public static void stop(Thread clock, BackendServer backend) throws InterruptedException {
        endScreens();
        clock.interrupt();
        clock.join();
        backend.stop();
        java.net.ResponseCache.setDefault(null);
    }

    /**
     * Lets time go on while a screen settles, as on a device (the pull-to-refresh header scrolls by
     * the clock and posts itself until its scroll has run its time). Interrupt the thread to stop it.
     */
    public static Thread runClock() {
        Thread clock = new Thread(() -> {
            try {
                while (true) {
                    Thread.sleep(10);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(20));
                }
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
        });
        clock.setDaemon(true);
        clock.start();
        return clock;
    }

    /** Lets the server calls answer and the main thread run what they post. */
    public static void settle() throws InterruptedException {
        // 1.5 s at least, and on (up to 10 s) while a call on Schedulers.io runs, as a busy machine needs
        for (int i = 0; i < 100; i++) {
            boolean busy = CALLS.get() > 0;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (i >= 14 && !busy && CALLS.get() == 0) {
                return;
            }
        }
    }

    /** Starts the screen that was last asked for, as the system would, or returns null. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return endsWithTheTest(Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup()).get();
    }

    /** Lets the caller start the screen from a plain screen, then opens it and lets it load. */
    public static Activity open(Consumer<Activity> caller) throws Exception {
        caller.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return shown(startNext());
    }

    /** Taps the first store on the store list that was last asked for, as a user picks a store. */
    public static void chooseFirstStore() throws Exception {
        Activity stores = startNext();
        settle();
        ((RecyclerView) stores.findViewById(R.id.store_list)).getChildAt(0).performClick();
        settle();
    }

    /** The texts of the visible TextViews under a view, in tree order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Lets a started screen lay out and its server calls answer; returns it. */
    public static Activity shown(Activity screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        return screen;
    }

    /** The visible texts of a screen, as "|a|b|c|", for contains("|text|") checks. */
    public static String texts(Activity screen) {
        return textsOf(screen.getWindow().getDecorView());
    }

    /** The visible texts under a view, as "|a|b|c|". */
    public static String textsOf(View view) {
        return "|" + String.join("|", texts(view)) + "|";
    }

    /** The list row that shows the text, under a view. */
    public static View row(View under, String text) {
        View view = find(under, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + textsOf(under));
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row of a screen that shows the text. */
    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The pop-up on top of a screen, once it has settled. */
    public static View popup(Activity screen) throws InterruptedException {
        settle();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Taps the confirm button of the pop-up on top of a screen. */
    public static void confirmPopup(Activity screen) throws InterruptedException {
        popup(screen).findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    /** The first visible TextView under a view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows the text (the view, or the nearest clickable parent or list row), and lets the screen settle. */
    public static void click(Activity screen, String text) throws InterruptedException {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + texts(screen));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The data of the stand-in's answer to a call as the member (body null for none), as a user's later read would see it. */
    public static JsonElement call(BackendServer backend, MemberLoginResponse user, String method, String path, String body)
            throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        call.setRequestMethod(method);
        if (user != null) {
            call.setRequestProperty("access-token", user.getAccessToken());
        }
        if (body != null) {
            call.setDoOutput(true);
            call.setRequestProperty("Content-Type", "application/json");
            call.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader answer = new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(answer).getAsJsonObject().get("data");
        }
    }

    /** GET as the member: the data of the stand-in's answer. */
    public static JsonElement get(BackendServer backend, MemberLoginResponse user, String path) throws Exception {
        return call(backend, user, "GET", path, null);
    }
}
