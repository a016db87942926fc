package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.OptionsDTO;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 36-40 and 68: the member's coupons, the coupon centre, buying a coupon and paying for it, the
 * coupon orders and the new-coupon notices, against the stand-in, for a logged-in member at its store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen shows every coupon of a list
public class CouponJobsTest {

    private BackendServer backend;
    private MemberLoginResponse user;
    private Thread clock;
    private Activity host;
    private final IntentStart start = IntentStart.IntentStart();

    @Before
    public void logIn() throws Exception {
        backend = StandIn.start(0);
        user = StandIn.logIn(backend);
        StoreDTOUtils.getInstance().saveStoreDTO(new Gson().fromJson(get("newretail/api/mall/store/getById?id=1"), StoreDTO.class));
        // the server's settings, as the start screen takes them
        List<OptionsDTO> options = new Gson().fromJson(get("newretail/api/sys/options/query"), new TypeToken<List<OptionsDTO>>() { }.getType());
        Constant.setOptions(options);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        clock = StandIn.runClock();
    }

    @After
    public void stop() throws Exception {
        clock.interrupt();
        clock.join();
        backend.stop();
    }

    private JsonElement get(String path) throws Exception {
        return StandIn.get(backend, user, path);
    }

    /** Taps the button of the dialog shown last. */
    private static void inDialog(String button) throws InterruptedException {
        StandIn.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        StandIn.settle();
    }

    private static String texts(Fragment page) {
        return "|" + String.join("|", StandIn.texts(page.getView())) + "|";
    }

    /** 36: the unused, used and expired coupons (with the outside service's), and a bought one refunded from its detail. */
    @Test
    public void myCouponsAndTheRefundOfABoughtOne() throws Exception {
        start.startCouponActivity(host);
        Activity coupons = StandIn.shown(StandIn.startNext());
        List<Fragment> pages = ((FragmentActivity) coupons).getSupportFragmentManager().getFragments();
        assertTrue(StandIn.texts(coupons), StandIn.texts(coupons).contains("|未使用(3)|"));
        assertTrue(texts(pages.get(0)), texts(pages.get(0)).contains("|20元代金券|") && texts(pages.get(0)).contains("|免运费券|"));
        assertTrue(texts(pages.get(1)), texts(pages.get(1)).contains("|3元无门槛券|"));
        // the expired free-delivery coupon, the outside service's used one and its bought one that ran out
        assertTrue(texts(pages.get(2)), texts(pages.get(2)).contains("|免运费券|") && texts(pages.get(2)).contains("|到家满30减5券|")
                && texts(pages.get(2)).contains("|到家满50减10券|") && texts(pages.get(2)).contains("|立即退款|"));

        StandIn.click(coupons, "20元代金券");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|满60元可用|"));
        StandIn.click(detail, "申请退款");
        inDialog("确定");
        assertTrue(ShadowToast.showedToast("申请退款成功"));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|退款中|"));
        JsonObject refunded = get("newretail/api/mbr/coupon/query?statusEquals=CANCEL").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("20元代金券", refunded.get("couponActivityName").getAsString());
        assertEquals("REFUND", get("newretail/api/mbr/couponActivity/getCouponOrderById?orderId=8001").getAsJsonObject().get("status").getAsString());
    }
}
