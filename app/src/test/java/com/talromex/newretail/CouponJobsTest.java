package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventWXPayResult;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.Event.LoginSuccessEvent;
import com.talromex.newretail.module.coupon.coupondialog.CouponDialogActivity;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.model.swagger.OptionsDTO;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The member's coupons, the coupon centre, buying a coupon and paying for it, the
 * coupon orders and the new-coupon notices, against the stand-in, for a logged-in member at its store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen shows every coupon of a list
public class CouponJobsTest extends StandIn.AtStore {

    private Activity host;
    private final IntentStart start = IntentStart.IntentStart();

    @Before
    public void takeTheOptionsAndStartHost() throws Exception {
        // the server's settings, as the start screen takes them
        List<OptionsDTO> options = new Gson().fromJson(get("newretail/api/sys/options/query"), new TypeToken<List<OptionsDTO>>() { }.getType());
        Constant.setOptions(options);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The open dialog shown last that shows the text (another screen's loading dialog may have come after it). */
    private static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (StandIn.find(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        StringBuilder seen = new StringBuilder();
        for (Dialog dialog : shown) {
            seen.append(' ').append(dialog.getClass().getSimpleName()).append(dialog.isShowing() ? "" : " (closed)")
                    .append(StandIn.textsOf(dialog.getWindow().getDecorView()));
        }
        throw new AssertionError("no open dialog shows \"" + text + "\"; shown:" + seen);
    }

    /** Taps the button of the open dialog that shows it. */
    private static void inDialog(String button) throws InterruptedException {
        StandIn.find(dialogWith(button).getWindow().getDecorView(), button).performClick();
        StandIn.settle();
    }

    private static String texts(Fragment page) {
        return StandIn.textsOf(page.getView());
    }

    /** 36: the unused, used and expired coupons (with the outside service's), and a bought one refunded from its detail. */
    @Test
    public void myCouponsAndTheRefundOfABoughtOne() throws Exception {
        start.startCouponActivity(host);
        Activity coupons = StandIn.shown(StandIn.startNext());
        List<Fragment> pages = ((FragmentActivity) coupons).getSupportFragmentManager().getFragments();
        assertTrue(StandIn.texts(coupons), StandIn.texts(coupons).contains("|未使用(3)|"));
        assertTrue(texts(pages.get(0)), texts(pages.get(0)).contains("|20元代金券|") && texts(pages.get(0)).contains("|免运费券|"));
        assertTrue(texts(pages.get(1)), texts(pages.get(1)).contains("|10元代金券|"));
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

    /**
     * 37: a coupon claimed before is refused; one claimed from its activity's detail is the member's, and the
     * centre then lists the delivery coupons too; a package is bought from its detail.
     */
    @Test
    public void theCouponCentreClaimsAndBuys() throws Exception {
        start.startReceiveCouponActivity(host);
        Activity centre = StandIn.shown(StandIn.startNext());
        StandIn.find(StandIn.row(centre, "10元代金券"), "立即领取").performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("已领取过该优惠券"));

        StandIn.click(centre, "3元无门槛券");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|领取后5天内有效|"));
        StandIn.click(detail, "立即领取");
        dialogWith("领取成功");
        assertTrue(get("newretail/api/mbr/coupon/query?statusEquals=OPEN").toString().contains("3元无门槛券"));
        assertTrue(StandIn.texts(centre), StandIn.texts(centre).contains("|到家满50减10券|"));
        inDialog("查看优惠券");
        Activity mine = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(mine), StandIn.texts(mine).contains("|3元无门槛券|"));

        centre.findViewById(R.id.rb_charge_coupon).performClick();
        StandIn.settle();
        StandIn.click(centre, "周末券包");
        Activity pack = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(pack), StandIn.texts(pack).contains("|10元代金券|") && StandIn.texts(pack).contains("|免运费券|"));
        StandIn.click(pack, "¥6.00 购买");
        Activity pay = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(pay), StandIn.texts(pay).contains("|¥6.00|"));
        JsonObject order = newestOrder();
        assertEquals("周末券包", order.get("name").getAsString());
        assertEquals("CREATED", order.get("status").getAsString());
    }

    /** 38: a bought coupon is paid: the pay sign for the method chosen, the pay stand-in's not-paid answer, and the order lock. */
    @Test
    public void aBoughtCouponIsPaid() throws Exception {
        StandIn.installWeChat();
        start.startReceiveCouponActivity(host);
        Activity centre = StandIn.shown(StandIn.startNext());
        centre.findViewById(R.id.rb_charge_coupon).performClick();
        StandIn.settle();
        StandIn.click(centre, "¥9.90 购买");
        Activity pay = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(pay), StandIn.texts(pay).contains("|¥9.90|"));
        StandIn.click(pay, "支付宝支付");
        pay.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        JsonObject order = newestOrder();
        assertEquals("ALIPAY", order.get("payType").getAsString());
        assertEquals("CREATED", order.get("status").getAsString());
        // WeChat Pay: WeChat gets the order's pay request
        StandIn.click(pay, "微信支付");
        pay.findViewById(R.id.commit_bill).performClick();
        StandIn.toWeChat();
        assertEquals("WXPAY", newestOrder().get("payType").getAsString());
        // WeChat's entry reports paid: the order is locked, and the screen asks for the order until it gives up
        EventBus.getDefault().post(new EventWXPayResult(0));
        StandIn.settle();
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            StandIn.settle();
        }
        assertTrue(newestOrder().get("locked").getAsBoolean());
        assertTrue(ShadowToast.showedToast("购买成功，优惠券已放入您的账户"));
        assertTrue(pay.isFinishing());
    }

    /** 38: UnionPay answers that a bought coupon is paid, without its result data: the order is locked all the same. */
    @Test
    public void aCouponPaidByUnionPayIsLocked() throws Exception {
        start.startReceiveCouponActivity(host);
        Activity centre = StandIn.shown(StandIn.startNext());
        centre.findViewById(R.id.rb_charge_coupon).performClick();
        StandIn.settle();
        StandIn.click(centre, "¥9.90 购买");
        Activity pay = StandIn.shown(StandIn.startNext());
        PackageInfo unionPay = new PackageInfo();
        unionPay.packageName = "com.unionpay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unionPay);
        StandIn.click(pay, "云闪付");
        pay.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        Intent toUnionPay = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(toUnionPay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        StandIn.settle();
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            StandIn.settle();
        }
        JsonObject order = newestOrder();
        assertEquals("UNIONPAY_APP", order.get("payType").getAsString());
        assertTrue(order.toString(), order.has("locked") && order.get("locked").getAsBoolean());
        assertTrue(ShadowToast.showedToast("购买成功，优惠券已放入您的账户"));
        assertTrue(pay.isFinishing());
    }

    /** 39: the coupon orders: an unpaid one is cancelled from the list, a bought one refunded from its detail. */
    @Test
    public void couponOrdersAreCancelledAndRefunded() throws Exception {
        // an order the member began in the coupon centre
        String unpaid = StandIn.call(backend, user, "PUT", "newretail/api/mbr/couponActivity/createCouponOrder?couponActivityId=CA4&storeId=1", null)
                .getAsJsonObject().get("id").getAsString();
        start.startCouponOrderActivity(host);
        Activity orders = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(orders), StandIn.texts(orders).contains("|订单编号：" + unpaid + "|") && StandIn.texts(orders).contains("|待支付|"));
        StandIn.click(orders, "取消订单");
        StandIn.click(orders, "确定");
        assertTrue(StandIn.texts(orders), StandIn.texts(orders).contains("|已取消|"));
        assertEquals("CANCEL", couponOrder(unpaid).get("status").getAsString());

        StandIn.click(orders, "订单编号：8001");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|已发券|") && StandIn.texts(detail).contains("|¥9.90|"));
        StandIn.click(detail, "申请退款");
        StandIn.click(detail, "确认退款");
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|已退款|"));
        assertEquals("REFUND", couponOrder("8001").get("status").getAsString());
        assertTrue(get("newretail/api/mbr/coupon/query?statusEquals=CANCEL").toString().contains("20元代金券"));
    }

    /**
     * 40: a member new to the shop gets the new-member coupons in a pop-up; after the login the coupons not
     * seen yet are shown, and reported seen; five orders of the punch-card reward's goods at the store (an order of other goods
     * is not counted) earn its coupons.
     */
    @Test
    public void newCouponNotices() throws Exception {
        // the login registers a new mobile
        user = StandIn.logIn(backend, "13900000001");
        for (int i = 0; i < 6; i++) {
            StandIn.call(backend, user, "POST", "newretail/api/catering/order/create", "{\"storeId\":\"1\",\"products\":[{\"productId\":\"" + (i == 0 ? "1003" : "1001") + "\",\"productNum\":1}]}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StandIn.settle();
        assertTrue(StandIn.texts(main), StandIn.texts(main).contains("|新人5元券|"));
        assertTrue(get("newretail/api/mbr/coupon/query?statusEquals=OPEN").toString().contains("新人5元券"));

        EventBus.getDefault().post(new LoginSuccessEvent(true));
        StandIn.settle();
        Intent unread;
        do {
            unread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!unread.getComponent().getClassName().equals(CouponDialogActivity.class.getName()));
        Activity dialog = StandIn.shown(Robolectric.buildActivity(CouponDialogActivity.class, unread).setup().get());
        assertTrue(StandIn.texts(dialog), StandIn.texts(dialog).contains("|新人5元券|"));
        assertTrue(get("newretail/api/mbr/coupon/query?statusEquals=OPEN").getAsJsonObject().getAsJsonArray("records")
                .get(0).getAsJsonObject().get("visited").getAsBoolean());

        EventBus.getDefault().post(new GoToMainEvent(3));
        StandIn.settle();
        assertTrue(StandIn.texts(main), StandIn.texts(main).contains("|下列指定商品已累计5单|"));
        StandIn.row(main, "你已完成本期消费打卡任务，点击领取超级大奖").findViewById(R.id.iv_gift).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(main), StandIn.texts(main).contains("|10元代金券|"));
        assertTrue(get("newretail/api/mbr/coupon/query?statusEquals=OPEN").toString().contains("10元代金券"));
    }

    /** 68: the coupon history as its own screen, as its IntentStart method starts it: a bought coupon that ran out is refunded from it. */
    @Test
    public void theCouponHistoryScreenRefundsABoughtCoupon() throws Exception {
        start.startCouponHistoryActivity(host);
        Activity history = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(history), StandIn.texts(history).contains("|免运费券|") && StandIn.texts(history).contains("|到家满30减5券|")
                && StandIn.texts(history).contains("|到家满50减10券|"));
        StandIn.click(history, "立即退款");
        inDialog("确定");
        assertTrue(ShadowToast.showedToast("退款成功"));
        String memberId = user.getMember().getId();
        assertTrue(get("newretail/api/mbr/coupon/queryExternalCoupons?state=HISTORY&memberId=" + memberId).toString().contains("\"status\":\"CANCEL\""));
    }

    /** The coupon history shows its expired coupon as outdated, not as one to use. */
    @Test
    public void theCouponHistoryShowsAnExpiredCouponAsOutdated() throws Exception {
        start.startCouponHistoryActivity(host);
        Activity history = StandIn.shown(StandIn.startNext());
        View expired = StandIn.row(history, "免运费券").findViewById(R.id.rl_value);
        assertEquals(R.mipmap.ic_coupon_outdate, shadowOf(expired.getBackground()).getCreatedFromResId());
    }

    private JsonObject couponOrder(String id) throws Exception {
        return get("newretail/api/mbr/couponActivity/getCouponOrderById?orderId=" + id).getAsJsonObject();
    }

    private JsonObject newestOrder() throws Exception {
        return StandIn.call(backend, user, "POST", "newretail/api/mbr/couponActivity/getCouponOrderList", "{\"page\":1,\"pageSize\":1}")
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
    }
}
