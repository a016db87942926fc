package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventOrderStoredCard;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.ScoreRuleDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.AdvanceSellUtils;
import com.talromex.newretail.utils.JoinGroupUtils;
import com.talromex.newretail.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout of each kind of order, paying it each way, what follows a
 * payment, and the pay and checkout screens that only their IntentStart methods start.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends StandIn.AtStore {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /** What the screens hand on through the event bus. */
    private final List<Object> handedOn = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
    }

    public void onEvent(ScoreRuleDTO points) {
        handedOn.add(points);
    }

    public void onEvent(EventOrderStoredCard card) {
        handedOn.add(card);
    }

    @After
    public void tearDown() throws Exception {
        // lets what the last tap posted run (ButterKnife's taps are off until it has)
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
    }

    /** 27: the store cart's goods, delivered to the default address, less the store's promotion, pay the store's fee; points and a remark go into the order, which keeps the address. */
    @Test
    public void deliveryCheckoutWithPointsAndRemark() throws Exception {
        StandIn.call(backend, user, "POST", "newretail/api/catering/shoppingCart/create",
                "{\"storeId\":\"1\",\"lists\":[{\"productId\":\"1001\",\"count\":2}]}");
        Activity cart = StandIn.open(h -> h.startActivity(new Intent(h, com.talromex.newretail.module.shoppingcar.activity.ShoppingCarActivity.class)));
        cart.findViewById(R.id.go_to_check).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        // 31.60 less the store's 30-less-5, under the free-delivery amount: the fee is the delivery company's; 300 of the 320 points are worth 3 yuan
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥5.00|") && StandIn.texts(checkout).contains("|¥31.60|"));
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|-¥3.00|"));
        checkout.findViewById(R.id.score_check_box).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥28.60|"));
        checkout.findViewById(R.id.remark_layout).performClick();
        Activity mark = StandIn.shown(StandIn.startNext());
        ((EditText) mark.findViewById(R.id.edt_mark)).setText("不要太熟的");
        StandIn.click(mark, "放在门口");
        mark.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|不要太熟的,放在门口|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|小鲜 13800000000|") && StandIn.texts(detail).contains("|上海市 上海市 黄浦区 南京东路200号|")
                && StandIn.texts(detail).contains("|¥28.60|"));
        JsonObject order = newestOrder();
        assertEquals("EXPRESS", order.get("shipmentType").getAsString());
        assertEquals("小鲜", order.get("contacts").getAsString());
        assertEquals("5.00", money(order, "shipmentAmount"));
        assertEquals("28.60", money(order, "cashTotal"));
        assertEquals("不要太熟的,放在门口", order.get("remark").getAsString());
        assertEquals("20", get("newretail/api/mbr/score/getBalance").getAsString());
    }

    /** 27: a free-ship coupon chosen on the coupon screen takes the delivery fee off; the order uses it up. */
    @Test
    public void deliveryCheckoutWithAChosenFreeShipCoupon() throws Exception {
        ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
        goods.add(line("1002", "丹东草莓 500g", "29.90", 1, Business.RETAIL));
        IntentStart.IntentStart().startCreateBillActivity(caller(), goods, new BigDecimal("29.90"), BigDecimal.ZERO, SourceEnum.SHOPPINGCART, null);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥34.90|"));
        checkout.findViewById(R.id.layout_trans_coupon).performClick();
        Activity coupons = StandIn.shown(StandIn.startNext());
        StandIn.click(coupons, "免运费券");
        coupons.findViewById(R.id.txt_sure).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥29.90|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        assertEquals("29.90", money(newestOrder(), "cashTotal"));
        assertEquals(0, get("newretail/api/mbr/coupon/query?functionEquals=FREESHIP&statusEquals=OPEN").getAsJsonObject().get("recordCount").getAsInt());
    }

    /** 27: the leader of a team buy checks out at the leader's price, for pickup at the current store. */
    @Test
    public void teamBuyCheckoutAtTheLeaderPrice() throws Exception {
        TeamBuyingDetailsDTO team = GSON.fromJson(get("newretail/api/mall/teamBuyingActivity/getDetails?id=101"), TeamBuyingDetailsDTO.class);
        JoinGroupUtils.getInstance().joinGroup(team, 2, caller(), true);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥45.80|") && StandIn.texts(checkout).contains("|鲜果坊 人民广场店|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("101", order.get("teamId").getAsString());
        assertEquals("SELF", order.get("shipmentType").getAsString());
        assertEquals("45.80", money(order, "cashTotal"));
    }

    /** 27: the leader of a team buy that names no leader's price checks out at the member's price. */
    @Test
    public void teamBuyWithoutALeaderPriceChecksOutAtTheMemberPrice() throws Exception {
        TeamBuyingDetailsDTO team = GSON.fromJson(get("newretail/api/mall/teamBuyingActivity/getDetails?id=101"), TeamBuyingDetailsDTO.class);
        team.setTeamLeaderPrice(null);
        JoinGroupUtils.getInstance().joinGroup(team, 2, caller(), true);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥49.80|"));
    }

    /** 27: an advance sale takes the front money now and keeps the balance for later. */
    @Test
    public void advanceSaleCheckoutTakesTheFrontMoney() throws Exception {
        AdvanceSellActivityDetailsDTO sale = GSON.fromJson("{\"productId\":\"1004\",\"payType\":\"PARTIAL\",\"sellPrice\":18,"
                + "\"frontPrice\":5,\"balancePrice\":13,\"shipmentType\":\"SELF\",\"product\":{\"id\":\"1004\",\"name\":\"有机西兰花 400g\"}}",
                AdvanceSellActivityDetailsDTO.class);
        AdvanceSellUtils.getInstance().advanceSell(sale, "A1", 2, caller());
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥10.00|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("ADVANCE_SELL", order.get("business").getAsString());
        assertEquals("10.00", money(order, "cashTotal"));
        assertEquals("26.00", money(order, "balanceTotal"));
    }

    /** 27: a points exchange from the score mall costs its points and no money. */
    @Test
    public void scoreExchangeCheckoutCostsPoints() throws Exception {
        ProductShoppingCartItemDTO item = line("1003", "海南香蕉 1把", "9.90", 1, Business.SCORE);
        item.setExchangeScores(new BigDecimal(200));
        IntentStart.IntentStart().startCreateScoreBillActivity(caller(), item);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|200|") && StandIn.texts(checkout).contains("|¥0.00|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("SCORE", order.get("business").getAsString());
        assertEquals("0.00", money(order, "cashTotal"));
        assertEquals("120", get("newretail/api/mbr/score/getBalance").getAsString());
    }

    /** 28: the balance card pays the order with its password; a wrong password is refused and takes nothing. */
    @Test
    public void balanceCardPaysWithItsPassword() throws Exception {
        Activity detail = checkedOut("1001", "红富士苹果 1kg", "15.80", 2);
        // the goods and the delivery fee
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|可用余额:¥88.50|") && StandIn.texts(detail).contains("|¥36.60|"));
        enterPassword(detail, "654321");
        assertTrue(ShadowToast.showedToast("支付密码错误"));
        assertEquals("88.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
        enterPassword(detail, "123456");
        Activity success = StandIn.shown(StandIn.startNext());
        assertEquals("PaySuccessActivity", success.getClass().getSimpleName());
        assertEquals("51.90", get("newretail/api/mbr/member/getMbrBalance").getAsString());
        assertEquals("PAID", newestOrder().get("status").getAsString());
    }

    /** 28: WeChat Pay gets the order's pay request; WeChat answers not paid, and the order stays unpaid. */
    @Test
    public void weChatPayNotPaidLeavesTheOrderUnpaid() throws Exception {
        StandIn.installWeChat();
        Activity detail = checkedOut("1001", "红富士苹果 1kg", "15.80", 2);
        StandIn.click(detail, "微信支付");
        detail.findViewById(R.id.commit_bill).performClick();
        StandIn.toWeChat();
        assertEquals("WXPAY", newestOrder().get("payMethod").getAsString());
        PayResp notPaid = new PayResp();
        notPaid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // WeChat answers through the SDK's message channel, which opens the app's pay entry screen
        StandIn.weChatAnswers(notPaid, WXPayEntryActivity.class);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals("CREATED", newestOrder().get("status").getAsString());
    }

    /** 28: the balance of an advance sale whose front money is paid: WeChat Pay gets its sign, then the card pays it from the order's detail. */
    @Test
    public void advanceSaleBalanceIsPaidFromTheOrderDetail() throws Exception {
        StandIn.installWeChat();
        Activity detail = StandIn.open(h -> IntentStart.IntentStart().startOrderBillDetailActivity(h, "2020", Constant.BillType.all, Business.ADVANCE_SELL));
        StandIn.click(detail, "支付尾款");
        // two milks at 12 less the front money of 4
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|¥20.00|"));
        StandIn.click(detail, "微信支付");
        detail.findViewById(R.id.commit_bill).performClick();
        StandIn.toWeChat();
        JsonObject order = get("newretail/api/catering/order/getDetailsById?orderId=2020").getAsJsonObject();
        assertEquals("WXPAY", order.get("payMethod").getAsString());
        assertEquals("WAITPAYBALANCE", order.get("status").getAsString());
        // not paid there: the card pays the balance instead
        StandIn.click(detail, "余额支付");
        enterPassword(detail, "123456");
        assertEquals("PaySuccessActivity", StandIn.shown(StandIn.startNext()).getClass().getSimpleName());
        assertEquals("68.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
        assertEquals("PAID", get("newretail/api/catering/order/getDetailsById?orderId=2020").getAsJsonObject().get("status").getAsString());
        assertEquals("CARDPAY", get("newretail/api/catering/order/getDetailsById?orderId=2020").getAsJsonObject().get("payMethod").getAsString());
    }

    /** 29: the result page of a paid pickup order offers the red packet to share and leads into the lottery. */
    @Test
    public void paySuccessOffersTheRedPacketAndTheLottery() throws Exception {
        OrderDetailsDTO paid = GSON.fromJson(get("newretail/api/catering/order/getDetailsById?orderId=O1"), OrderDetailsDTO.class);
        IntentStart.IntentStart().startPaySuccessActivity(caller(), paid, false);
        Activity success = StandIn.shown(StandIn.startNext());
        // the store's team buys are recommended
        assertTrue(StandIn.texts(success), StandIn.texts(success).contains("|查看订单|") && StandIn.texts(success).contains("|两人拼草莓|"));
        // the red packet showed, and with it the way into the order's lottery
        Activity lottery = StandIn.startNext();
        assertEquals("DrawLotteryActivity", lottery.getClass().getSimpleName());
        StandIn.click(success, "立即分享");
        assertTrue(ShadowToast.showedToast("调起微信失败"));
        assertFalse(get("newretail/api/mbr/redPacketActivity/checkNewCanJoin?business=PAY").getAsJsonObject().get("canJoin").getAsBoolean());
    }

    /** 29: the leader who paid a team buy has opened a group, and invites friends to it by WeChat. */
    @Test
    public void teamBuyLeaderSharesTheNewGroup() throws Exception {
        StandIn.installWeChat();
        TeamBuyingDetailsDTO team = GSON.fromJson(get("newretail/api/mall/teamBuyingActivity/getDetails?id=101"), TeamBuyingDetailsDTO.class);
        JoinGroupUtils.getInstance().joinGroup(team, 1, caller(), true);
        StandIn.shown(StandIn.startNext()).findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        enterPassword(StandIn.shown(StandIn.startNext()), "123456");
        Activity group = StandIn.shown(StandIn.startNext());
        assertEquals("GroupPaySuccessActivity", group.getClass().getSimpleName());
        JsonObject opened = newestOrder();
        assertTrue(opened.get("coverNewTeam").getAsBoolean());
        assertTrue(get("newretail/api/mall/teamBuyingActivity/getOpenTeamBuyings?teamBuyingId=101").toString()
                .contains("\"teamLeaderRecordId\":\"" + opened.get("teamLeaderRecordId").getAsString() + "\""));
        StandIn.click(group, "发起邀请");
        // the invitation offers WeChat's friends and moments
        assertTrue(group.getWindow().getDecorView().findViewById(R.id.tv_wechat_friends).isShown());
    }

    /** 30: the lottery of a paid order draws the first prize in stock, once for the order, and shares it by WeChat. */
    @Test
    public void lotteryDrawsAPrizeForThePaidOrder() throws Exception {
        IntentStart.IntentStart().startDrawLotteryActivity(caller(), "O1", "RA1");
        Activity lottery = StandIn.shown(StandIn.startNext());
        lottery.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.ll_draw_lottery_start).performClick();
        // the reels turn for about four seconds
        for (int i = 0; i < 8 && !StandIn.texts(lottery).contains("|10元代金券|"); i++) {
            StandIn.settle();
        }
        assertTrue(StandIn.texts(lottery), StandIn.texts(lottery).contains("|10元代金券|") && StandIn.texts(lottery).contains("|分享给好友|"));
        assertNull(StandIn.call(backend, user, "POST", "newretail/api/mall/raffle/create", "{\"orderId\":\"O1\",\"activityId\":\"RA1\"}"));
        // shared to a WeChat friend with the lottery's share picture
        StandIn.installWeChat();
        StandIn.click(lottery, "分享给好友");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wechart_frends).performClick();
        StandIn.toWeChat();
    }

    /** 72: the pay screen as an activity hands an order to UnionPay; cancelled there, it leaves for the order. */
    @Test
    public void payBillActivityLeavesForTheOrderWhenUnionPayIsCancelled() throws Exception {
        String orderId = StandIn.call(backend, user, "POST", "newretail/api/catering/order/create", "{\"storeId\":\"1\",\"shipmentType\":\"SELF\","
                + "\"products\":[{\"productId\":\"1006\",\"productNum\":2}]}").getAsJsonObject().get("id").getAsString();
        IntentStart.IntentStart().startPayBillActivity(caller(), orderId, new BigDecimal("27.00"), Business.RETAIL, false);
        Activity pay = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(pay), StandIn.texts(pay).contains("|¥27.00|") && StandIn.texts(pay).contains("|可用余额:¥88.50|"));
        PackageInfo unionPay = new PackageInfo();
        unionPay.packageName = "com.unionpay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(unionPay);
        StandIn.click(pay, "云闪付");
        pay.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        // UnionPay gets the order's trade number, and answers that the payment was cancelled
        Intent toUnionPay = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertTrue(toUnionPay.getStringExtra("paydata").endsWith(orderId));
        shadowOf(pay).receiveResult(toUnionPay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("支付已取消"));
        assertTrue(pay.isFinishing());
        assertEquals("OrderBillDetailActivity", StandIn.startNext().getClass().getSimpleName());
        JsonObject order = newestOrder();
        assertEquals("UNIONPAY_APP", order.get("payMethod").getAsString());
        assertEquals("CREATED", order.get("status").getAsString());
    }

    /** The pay dialog asks for the member's balance as it opens, and shows it. */
    @Test
    public void payBillDialogShowsTheBalance() throws Exception {
        android.support.v4.app.FragmentActivity host = StandIn.endsWithTheTest(Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class)).setup().get();
        com.talromex.newretail.module.paybill.paydialog.PayBillDialogFragment.Companion.newInstance(new android.os.Bundle()).show(host.getSupportFragmentManager(), "pay");
        StandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("88.50"));
    }

    /** 75: the points screen offers the most points the order allows, and hands on the points chosen. */
    @Test
    public void orderScoreHandsOnThePointsChosen() throws Exception {
        IntentStart.IntentStart().startOrderScoreActivity(caller(), "30.00");
        Activity points = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(points), StandIn.texts(points).contains("|320|300|¥3.00|"));
        points.findViewById(R.id.txt_select_score).performClick();
        StandIn.settle();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.performItemClick(null, 2, 2);
        StandIn.settle();
        assertTrue(StandIn.texts(points), StandIn.texts(points).contains("|¥1.00|") && StandIn.texts(points).contains("|100|"));
        points.findViewById(R.id.confirm).performClick();
        assertEquals(100, ((ScoreRuleDTO) handedOn.get(0)).getSelectScore());
    }

    /** 76: the balance screen takes the order's price from the balance, and hands it on with the card password. */
    @Test
    public void orderStoredHandsOnTheBalanceToUse() throws Exception {
        IntentStart.IntentStart().startOrderStoredActivity(caller(), "30.00");
        Activity stored = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(stored), StandIn.texts(stored).contains("|30.00|58.50|"));
        stored.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("请输入密码"));
        ((TextView) stored.findViewById(R.id.edt_password)).setText("123456");
        stored.findViewById(R.id.confirm).performClick();
        EventOrderStoredCard card = (EventOrderStoredCard) handedOn.get(0);
        assertEquals("30.00", card.getCardAmount().toPlainString());
        assertEquals("123456", card.getCardPassword());
    }

    /** Checks out goods from the store cart; the new order opens with its pay screen, as after any checkout. */
    private Activity checkedOut(String productId, String name, String price, int count) throws Exception {
        ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
        goods.add(line(productId, name, price, count, Business.RETAIL));
        IntentStart.IntentStart().startCreateBillActivity(caller(), goods, new BigDecimal(price).multiply(new BigDecimal(count)),
                BigDecimal.ZERO, SourceEnum.SHOPPINGCART, null);
        StandIn.shown(StandIn.startNext()).findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        return StandIn.shown(StandIn.startNext());
    }

    /** Taps pay, types the card password on the pad and confirms it. */
    private static void enterPassword(Activity screen, String password) throws Exception {
        screen.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        View field = screen.getWindow().getDecorView().findViewById(R.id.edt_input_password);
        for (char digit : password.toCharArray()) {
            field.onKeyDown(KeyEvent.KEYCODE_0 + digit - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        screen.getWindow().getDecorView().findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.btn_confirm).performClick();
        StandIn.settle();
    }

    private JsonObject newestOrder() throws Exception {
        String orderId = get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
        return get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject();
    }

    private static String money(JsonObject item, String name) {
        return item.get(name).getAsBigDecimal().setScale(2).toPlainString();
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ProductShoppingCartItemDTO line(String id, String name, String price, int count, Business business) {
        ProductShoppingCartItemDTO goods = new ProductShoppingCartItemDTO();
        goods.setProductId(id);
        goods.setName(name);
        goods.setSellPrice(new BigDecimal(price));
        goods.setProductNum(new BigDecimal(count));
        goods.setBusiness(business);
        return goods;
    }
}
