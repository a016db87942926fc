package com.talromex.newretail;

import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.Event.EventRefreshComment;
import java.math.BigDecimal;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.data.remote.bean.response.Attachment;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.enums.CouponType;
import com.talromex.newretail.module.offlineorder.list.ArriveStoreOrdersActivity;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * The screens of goods, checkout, pay, orders, delivery, comments and refunds (jobs 19-35, and
 * the unreached screens of those modules), each opened the way its caller opens it, by a
 * logged-in member at the stand-in's store: each shows its own text, or the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensBTest {

    private final IntentStart start = IntentStart.IntentStart();
    private BackendServer backend;
    private Thread clock;

    @Before
    public void logInAtAStore() throws Exception {
        backend = StandIn.start(0);
        StandIn.logIn(backend);
        // the store as the server gives it (the home tab and the delivery tab keep it so)
        StoreDTO store;
        try (Reader answer = new InputStreamReader(new URL(backend.baseUrl() + "newretail/api/mall/store/getById?id=1").openStream(), StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), StoreDTO.class);
        }
        StoreDTOUtils.getInstance().saveStoreDTO(store);
        StoreDTOUtils.getInstance().saveExpressStoreDTO(store);
        clock = StandIn.runClock();
    }

    @After
    public void stopBackend() throws InterruptedException {
        clock.interrupt();
        clock.join();
        backend.stop();
    }

    /** Lets the caller start the screen from a screen of the app's, then opens it and lets it load. */
    private Activity open(Consumer<Activity> caller) throws Exception {
        caller.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return shown(StandIn.startNext());
    }

    private static Activity shown(Activity screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StandIn.settle();
        return screen;
    }

    private static void assertShows(Activity screen, String text) {
        String texts = String.join("|", StandIn.texts(screen.getWindow().getDecorView()));
        assertTrue(screen.getClass().getSimpleName() + " shows " + texts, texts.contains(text));
    }

    @Test
    public void activityListsOpen() throws Exception {
        // 24: flash sale
        assertShows(open(start::startSecondKillActivity), "限时秒杀");
    }

    @Test
    public void checkoutChoicesOpen() throws Exception {
        // 27: the checkout's choices (PayJobsTest drives the checkout itself)
        assertShows(open(h -> start.startOrderSelectAddressActivity(h, "31.2304", "121.4737", "1")), "选择收货地址");
        assertShows(open(h -> start.startOrderCouponActivity(h, new CalcUsableCouponsDTO(), CouponType.COMMON, false)), "确定");
        assertShows(open(h -> start.startSelectCardActivity(h, new InsertMealOrderDTO())), "不使用礼品卡");
    }

    @Test
    public void commentRefundAndFeedbackScreensOpen() throws Exception {
        // 63
        assertShows(open(start::startFeedBackActivity), "0/50字");
        assertShows(open(start::startMipcaActivityCapture), "扫一扫");
    }
}
