/*
 * Robolectric tests that each open one screen through an IntentStart method and check its window
 * shows an expected text. AtStore, the base class, starts the backend before each test, logs the
 * member in, keeps store 1 and runs the clock, then stops them after the test. StandIn.open hands
 * the start method a new plain host activity, builds the screen from the intent it recorded, and
 * waits for its server calls before the assertion reads the visible texts.
 */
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

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.OrderListDTO;
import com.talromex.newretail.model.enums.CouponType;
import com.talromex.newretail.module.offlineorder.list.ArriveStoreOrdersActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens of goods, checkout, pay, orders, delivery, comments and refunds (and
 * the unreached screens of those modules), each opened the way its caller opens it, by a
 * logged-in member at the stand-in's store: each shows its own text, or the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensBTest extends StandIn.AtStore {

    /**
     * Obtained from IntentStart's static factory; each test passes its start methods as the
     * callers that StandIn.open runs.
     */
    private final IntentStart start = IntentStart.IntentStart();

    /**
     * The visible texts are joined with "|" and no outer bars, so contains() matches any
     * substring, even one spanning two neighbouring texts. A failure message names the screen
     * class and lists everything it shows.
     */
    private static void assertShows(Activity screen, String text) {
        String texts = String.join("|", StandIn.texts(screen.getWindow().getDecorView()));
        assertTrue(screen.getClass().getSimpleName() + " shows " + texts, texts.contains(text));
    }

    @Test
    public void activityListsOpen() throws Exception {
        // 24: flash sale
        assertShows(StandIn.open(start::startSecondKillActivity), "限时秒杀");
    }

    @Test
    public void checkoutChoicesOpen() throws Exception {
        // 27: the checkout's choices (PayJobsTest drives the checkout itself)
        assertShows(StandIn.open(h -> start.startOrderSelectAddressActivity(h, "31.2304", "121.4737", "1")), "选择收货地址");
        // Empty DTOs are enough for these two screens to open and show their fixed texts.
        assertShows(StandIn.open(h -> start.startOrderCouponActivity(h, new CalcUsableCouponsDTO(), CouponType.COMMON, false)), "确定");
        assertShows(StandIn.open(h -> start.startSelectCardActivity(h, new InsertMealOrderDTO())), "不使用礼品卡");
    }

    /**
     * Each open builds its own host and screen, so the second assertion does not depend on the
     * first screen.
     */
    @Test
    public void commentRefundAndFeedbackScreensOpen() throws Exception {
        // 63
        assertShows(StandIn.open(start::startFeedBackActivity), "0/50字");
        assertShows(StandIn.open(start::startMipcaActivityCapture), "扫一扫");
    }
}
