package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.LocalDate;
import java.time.ZoneId;

import cn.taltatix.app.xfsg.xfsgapp.ui.PayTypeActivity;
import cn.taltatix.app.xfsg.xfsgapp.wxapi.WXPayEntryActivity;

/** The cart tab, confirming an order and paying it. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends Xfsg.LoggedIn {
    /** The main screen on the cart tab, with apples x1, strawberries x2 and broccoli x1 in the cart. */
    MainActivity cartTab() throws Exception {
        MainActivity main = main(0);
        put(server, member, "11", 1);
        put(server, member, "12", 2);
        put(server, member, "21", 1);
        return tab(main, 2);
    }

    /** Today at 10:30, with 张三's address on 南京东路 saved for the member. */
    void atHalfPastTenWithAnAddress() throws Exception {
        server.setTime(LocalDate.now().atTime(10, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        call(server, "/order/service/restful/order", "{\"op\":\"saveAPPReceiveInfo\",\"memberId\":\"" + member + "\",\"receiveId\":\"\","
                + "\"reciveName\":\"张三\",\"reciveMobile\":\"13912345678\",\"receiveAddress\":\"上海市黄浦区 南京东路200号 3号楼\","
                + "\"longitude\":\"121.4800\",\"latitude\":\"31.2350\",\"label\":\"1\"}");
    }

    @Test
    public void cartListsTheShopsLinesChangesACountAndRemovesOneOrSeveral() throws Exception {
        MainActivity main = cartTab();
        RecyclerView lines = main.findViewById(R.id.goods_cart_rv);
        assertEquals("|红富士苹果 1kg|脆甜多汁|￥15.8|￥19.9|-|1|+|丹东草莓 500g|当季鲜采|￥29.9|￥39.0|-|2|+"
                + "|有机西兰花 400g|基地直供|￥6.8|￥8.5|-|1|+|", texts(lines));
        assertEquals("￥82.40", text(main, R.id.totalMoney));

        clickRow(lines, 0, R.id.cart_goods_item_add);
        assertEquals("|红富士苹果 1kg x2|丹东草莓 500g x2|有机西兰花 400g x1|", cart(server, member));
        assertEquals("￥98.20", text(main, R.id.totalMoney));

        clickRow(lines, 2, R.id.cart_goods_item_reduce);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("|红富士苹果 1kg x2|丹东草莓 500g x2|", cart(server, member));
        assertEquals("4", text(main, R.id.cartUnreadNum));

        click(main, R.id.titleRight);
        click(main, R.id.goto_payment);
        assertEquals("|", cart(server, member));
        assertEquals("￥0.00", text(main, R.id.totalMoney));
    }

    @Test
    public void confirmingAnOrderToTheHomeWithACouponCreatesItAtItsTotal() throws Exception {
        atHalfPastTenWithAnAddress();
        MainActivity main = main(0);
        put(server, member, "11", 1);
        put(server, member, "12", 2);
        click(tab(main, 2), R.id.goto_payment);
        Activity confirm = startNext();
        assertTrue(texts(confirm), texts(confirm).contains("|￥75.60|￥5.0|"));
        assertEquals("1张可用", text(confirm, R.id.coupon_usenum));
        assertEquals("预计送达 [送达时间 11:20 ]", text(confirm, R.id.divery_time_tv));
        assertEquals("￥80.60", text(confirm, R.id.total_money));

        click(confirm, R.id.divery_address);
        Activity way = startNext();
        tap((RecyclerView) way.findViewById(R.id.myAddressRecyclerview), 0, R.id.delivery_address_item_layout);
        assertTrue(way.isFinishing());
        assertEquals("张三 13912345678\n上海市黄浦区 南京东路200号 3号楼", text(confirm, R.id.receiveAddress));

        click(confirm, R.id.coupon_layout);
        Activity coupons = startNext();
        RecyclerView usable = coupons.findViewById(R.id.coupon_common_list);
        assertTrue(texts(usable), texts(usable).contains("|新人立减券|5|"));
        tap(usable, 0, R.id.coupon_item_layout);
        assertEquals("￥75.60", text(confirm, R.id.total_money));

        ((EditText) confirm.findViewById(R.id.leave_message)).setText("请放门口");
        click(confirm, R.id.pay_money);
        Activity pay = startNext();
        JsonObject order = call(server, "/Query/Order/GetById?orderId=" + pay.getIntent().getStringExtra("orderId"), null).getAsJsonObject();
        assertEquals(7560, order.get("amount").getAsInt());
        assertEquals("张三|请放门口|[{\"type\":5,\"price\":-500},{\"type\":1,\"price\":500}]",
                order.get("userName").getAsString() + "|" + order.get("remark").getAsString() + "|" + order.get("accounts"));
        assertEquals(0, call(server, "/member/service/restful/appMember", "{\"op\":\"getCouponListForOrder\",\"memberId\":\""
                + member + "\",\"price\":7560}").getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void confirmingAnOrderAtTheStoreWithPointsCreatesItAtItsTotal() throws Exception {
        server.setTime(LocalDate.now().atTime(10, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        MainActivity main = main(0);
        put(server, member, "11", 1);
        put(server, member, "12", 2);
        click(tab(main, 2), R.id.goto_payment);
        Activity confirm = startNext();
        assertEquals("500积分可用", text(confirm, R.id.integral_usenum));

        Activity way = pickUpWay(confirm);
        click(way, R.id.store_layout);
        assertEquals("青禾果坊 人民广场店 上海市黄浦区南京东路100号(门店自提)", text(confirm, R.id.receiveAddress));
        assertEquals("￥75.60", text(confirm, R.id.total_money));
        click(confirm, R.id.divery_time);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View hours = picker.findViewById(R.id.wl2);
        long now = SystemClock.uptimeMillis(); // the hours dragged up by two and a half rows of five
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, hours.getHeight() * 0.9f, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, hours.getHeight() * 0.4f, 0));
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, hours.getHeight() * 0.4f, 0));
        picker.findViewById(R.id.tv_ok).performClick();
        settle();
        assertTrue(text(confirm, R.id.divery_time_tv), text(confirm, R.id.divery_time_tv).contains(" 13:00"));

        click(confirm, R.id.integral_layout);
        Activity points = startNext();
        EditText number = points.findViewById(R.id.score_use_num);
        number.setText("250");
        click(points, R.id.ensure);
        assertEquals("请输入积分为100.0的整数倍", ShadowToast.getTextOfLatestToast());
        number.setText("300");
        click(points, R.id.ensure);
        assertEquals("￥72.60", text(confirm, R.id.total_money));

        click(confirm, R.id.pay_money);
        Activity pay = startNext();
        JsonObject order = call(server, "/Query/Order/GetById?orderId=" + pay.getIntent().getStringExtra("orderId"), null).getAsJsonObject();
        assertEquals(7260, order.get("amount").getAsInt());
        assertEquals(LocalDate.now().plusDays(1) + " 13:00:00", order.get("gmtAccept").getAsString());
        assertEquals(200, call(server, "/member/service/restful/appMember?op=getMember&code=" + App.preferences.get("mobile"), null)
                .getAsJsonObject().get("score").getAsInt());
    }

    @Test
    public void anAddressAddedWhilePickingAgainLeavesThePickedOneOnTheOrder() throws Exception {
        atHalfPastTenWithAnAddress();
        MainActivity main = main(0);
        put(server, member, "11", 1);
        click(tab(main, 2), R.id.goto_payment);
        Activity confirm = startNext();
        click(confirm, R.id.divery_address);
        tap((RecyclerView) startNext().findViewById(R.id.myAddressRecyclerview), 0, R.id.delivery_address_item_layout);
        click(confirm, R.id.divery_address);
        Activity way = startNext();
        click(way, R.id.address_add);
        Activity edit = startNext();
        fillAddress(edit);
        click(edit, R.id.address_add);
        way.finish();
        click(confirm, R.id.pay_money);
        Activity pay = startNext();
        assertEquals("上海市黄浦区 南京东路200号 3号楼", call(server, "/Query/Order/GetById?orderId=" + pay.getIntent().getStringExtra("orderId"), null)
                .getAsJsonObject().get("address").getAsString());
    }

    /** The result of a WeChat payment, as WeChat hands it to the program's entry screen. */
    static WXPayEntryActivity weChatAnswers(int errCode) throws InterruptedException {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        entry.onResp(answer);
        settle();
        return entry;
    }

    @Test
    public void payingByWeChatAsksTheServerWhichOnlyConfirmsAPaidOrderWhoseGoodsThenLeaveTheCart() throws Exception {
        MainActivity main = cartTab();
        String oid = call(server, "/Order/Create", "{\"userId\":\"" + member + "\",\"shopId\":\"P_1001\",\"type\":\"1\",\"address\":\"南京东路200号\","
                + "\"products\":[{\"productId\":11,\"number\":1},{\"productId\":21,\"number\":1}],\"accounts\":[{\"type\":1,\"price\":500}]}")
                .getAsJsonObject().get("oid").getAsString();
        PayTypeActivity.start2(main, "￥27.60", oid, new ArrayList<>(Arrays.asList("11", "21")));
        Activity pay = startNext();
        assertEquals("￥27.60", text(pay, R.id.pay_money));
        click(pay, R.id.wx_cb);
        click(pay, R.id.pay_confirm);
        assertEquals("请您先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        JsonObject order = call(server, "/Query/Order/GetById?orderId=" + oid, null).getAsJsonObject();
        assertTrue(order.get("prepayId").getAsString().startsWith("wx" + oid));

        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        server.paid(oid);
        WXPayEntryActivity paid = weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(texts(paid), texts(paid).contains("|支付时间："));
        assertEquals("|丹东草莓 500g x2|", cart(server, member));
        assertEquals(2, call(server, "/Query/Order/GetById?orderId=" + oid, null).getAsJsonObject().get("payStatus").getAsInt());
    }
}
