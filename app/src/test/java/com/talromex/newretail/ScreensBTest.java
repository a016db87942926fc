package com.talromex.newretail;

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
import com.talromex.newretail.data.remote.bean.response.Attachment;
import com.talromex.newretail.model.Event.EventReflashApplyReturn;
import com.talromex.newretail.model.Event.EventRefreshComment;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.TransProduct;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newretail.model.swagger.InsertMealOrderDTO;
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

    /** Clicks the list row that shows the text. */
    private static void clickRow(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    @Test
    public void goodsDetailShowsTheServersGoods() throws Exception {
        // 19: a goods link opens the detail of an express goods at the current store
        assertShows(open(h -> start.startGoodDetailTwoActivity(h, "1001", Business.EXPRESS)), "红富士苹果 1kg");
        // 20-23: the older detail screen, the package choice, all comments, the picture viewer
        assertShows(open(h -> start.startGoodDetailActivity(h, "1001", Business.RETAIL)), "红富士苹果 1kg");
        assertShows(open(h -> start.startPackageModifyActivity(h, "1001")), "确定");
        QueryComment comment = new QueryComment();
        comment.setQueryType(QueryComment.QueryType.procductId);
        comment.setValue("1001");
        assertShows(open(h -> start.startViewAllCommentActivity(h, comment)), "全部评价");
        ArrayList<Attachment> pictures = new ArrayList<>();
        pictures.add(new Attachment());
        assertShows(open(h -> start.startImageViewerActivity(h, pictures, 0)), "1/1");
    }

    @Test
    public void activityListsOpen() throws Exception {
        // 24-26: flash sale, advance sale, new-member zone
        assertShows(open(start::startSecondKillActivity), "限时秒杀");
        assertShows(open(start::startAdvanceSellActivity), "会员预售");
        assertShows(open(start::startNewMbrActivity), "新人专享");
    }

    @Test
    public void checkoutChoicesOpen() throws Exception {
        // 27: the checkout's choices (PayJobsTest drives the checkout itself)
        assertShows(open(h -> start.startOrderSelectAddressActivity(h, "31.2304", "121.4737", "1")), "选择收货地址");
        assertShows(open(h -> start.startOrderCouponActivity(h, new CalcUsableCouponsDTO(), CouponType.COMMON, false)), "确定");
        assertShows(open(h -> start.startSelectCardActivity(h, new InsertMealOrderDTO())), "不使用礼品卡");
    }

    @Test
    public void orderListsShowTheMembersOrders() throws Exception {
        // 31: app orders, then the in-store orders tab, whose row opens the in-store order
        assertShows(open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true)), "单号：O1");
        Activity orders = open(h -> start.startOrderBillActivity(h, Constant.BillType.all, false));
        assertShows(orders, "鲜果坊 徐家汇店");
        clickRow(orders.getWindow().getDecorView(), "鲜果坊 徐家汇店");
        assertShows(shown(StandIn.startNext()), "订单编号：XS20261130001");
        // 71: the same list as a screen of its own, which nothing starts
        assertShows(shown(Robolectric.buildActivity(ArriveStoreOrdersActivity.class).setup().get()), "鲜果坊 徐家汇店");
    }

    @Test
    public void orderDetailAndTrackingOpen() throws Exception {
        // 32-33
        assertShows(open(h -> start.startOrderBillDetailActivity(h, "O1", Constant.BillType.all, Business.RETAIL)), "订单已付款");
        assertShows(open(h -> start.startTransportActivity(h, "O1")), "物流信息");
        assertShows(open(h -> start.startViewHorseManActivity(h, "O1", "1", new TargetLocation())), "联系骑手");
    }

    @Test
    public void commentRefundAndFeedbackScreensOpen() throws Exception {
        // 34-35 and 63
        assertShows(open(h -> start.startCommentBillActivity(h, new ArrayList<TransProduct>(), EventRefreshComment.FromCommentPage.values()[0], Constant.BillType.all)), "确定");
        assertShows(open(h -> start.startAllReturnActivity(h, new OrderListDTO(), Constant.BillType.all, EventReflashApplyReturn.FromCommentPage.values()[0])), "不想要了");
        assertShows(open(h -> start.startReturnPartActivity(h, "O1", Constant.BillType.all, EventReflashApplyReturn.FromCommentPage.values()[0])), "不想要了");
        assertShows(open(start::startApplyReturnSuccessActivity), "返回订单详情");
        assertShows(open(h -> start.startRefundOrderActivity(h, "O1")), "退款记录");
        assertShows(open(start::startFeedBackActivity), "0/50字");
        assertShows(open(start::startMipcaActivityCapture), "扫一扫");
    }
}
