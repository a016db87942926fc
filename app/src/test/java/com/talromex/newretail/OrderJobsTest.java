package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.TargetLocation;
import com.talromex.newretail.model.greendao.StoreDTODaoUtil;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.module.offlineorder.list.ArriveStoreOrdersActivity;
import com.talromex.newretail.module.orderbill.OrderFragment;
import com.talromex.newretail.module.transport.adapter.TransportAdapter;
import com.talromex.newretail.utils.StoreDTOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member's orders and after-sales, each done on the screen that offers it,
 * against the stand-in's orders of the member (order-seed.json).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends StandIn.AtStore {

    private final IntentStart start = IntentStart.IntentStart();

    @Before
    public void keepTheStoreList() throws Exception {
        // the store list, as the home tab keeps it (in this test's database: StoreDTOUtils keeps the first test's)
        new StoreDTODaoUtil(MyApplication.getInstance()).insertListStore(java.util.Collections.singletonList(store));
    }

    private String status(String orderId) throws Exception {
        return get("newretail/api/mall/order/getDetailsById?orderId=" + orderId).getAsJsonObject().get("status").getAsString();
    }

    /** The texts of the order tab on show, as "|a|b|". */
    private static String tab(Activity orders) {
        return StandIn.textsOf(page(orders).getView());
    }

    private static Fragment page(Activity orders) {
        for (Fragment fragment : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                ViewPager pager = fragment.getView().findViewById(R.id.viewPager);
                return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            }
        }
        throw new AssertionError("no order list on " + StandIn.texts(orders));
    }

    /** Scrolls the order tab on show to its end, as a user does, and lets it load what follows. */
    private static void scrollToEnd(Activity orders) throws InterruptedException {
        RecyclerView list = page(orders).getView().findViewById(R.id.order_bill_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.settle();
    }

    /** Scrolls the order tab on show to the row that shows the text, and taps the row's view of the id. */
    private static void clickInRow(Activity orders, String text, int id) throws InterruptedException {
        RecyclerView list = page(orders).getView().findViewById(R.id.order_bill_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StandIn.settle();
            View found = StandIn.find(list, text);
            if (found != null) {
                while (found.getParent() != list) {
                    found = (View) found.getParent();
                }
                found.findViewById(id).performClick();
                StandIn.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void myOrdersListByTabCancelAndShowHistory() throws Exception {
        // 31: the mine tab's "all orders": this quarter's orders, the newest first
        Activity orders = StandIn.open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true));
        assertTrue(tab(orders), tab(orders).contains("|自提(拼团)|单号：2001|待支付|") && tab(orders).contains("|单号：2002|配送中|"));
        // the to-pay tab lists the unpaid order alone
        StandIn.click(orders, "待支付");
        assertTrue(tab(orders), tab(orders).contains("|单号：2001|") && !tab(orders).contains("单号：2002"));
        // pay now on its row opens its detail with the pay choice
        StandIn.click(orders, "全部");
        clickInRow(orders, "单号：2001", R.id.option_right_layout);
        Activity pay = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(pay), StandIn.texts(pay).contains("|支付宝支付|") && StandIn.texts(pay).contains("|¥15.80|"));
        // cancel it from its row
        StandIn.click(orders, "取消订单");
        assertEquals("CANCELED", status("2001"));
        assertTrue(tab(orders), tab(orders).contains("|单号：2001|已取消|"));
        // the orders older than three months follow on, after this quarter's
        scrollToEnd(orders);
        assertTrue(tab(orders), tab(orders).contains("|单号：O1|") && !tab(orders).contains("单号：1990"));
        StandIn.click(orders, "查看3个月以前订单");
        scrollToEnd(orders);
        assertTrue(tab(orders), tab(orders).contains("|单号：1990|已完成|") && tab(orders).contains("|没有更多数据|"));
        // the store orders page, whose row opens the in-store order
        StandIn.click(orders, "门店订单");
        StandIn.click(orders, "鲜果坊 徐家汇店");
        assertTrue(StandIn.texts(StandIn.shown(StandIn.startNext())).contains("|订单编号：XS20261130001|"));
    }

    @Test
    public void theUnpaidRowScrolledBackToStillOffersPayAndCancel() throws Exception {
        // 31: the list reuses its rows as the user scrolls down and back up; the unpaid order's row still offers its buttons
        Activity orders = StandIn.open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true));
        RecyclerView list = page(orders).getView().findViewById(R.id.order_bill_list);
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 150);
        }
        StandIn.settle();
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, -150);
        }
        StandIn.settle();
        View unpaid = StandIn.row(orders, "单号：2001");
        assertTrue(StandIn.textsOf(unpaid), StandIn.textsOf(unpaid).contains("|取消订单|") && StandIn.textsOf(unpaid).contains("立即支付"));
    }

    @Test
    public void orderDetailPaysCancelsAndShowsTheRider() throws Exception {
        // 32: an unpaid order's detail, as its list row opens it
        Activity detail = StandIn.open(h -> start.startOrderBillDetailActivity(h, "2001", Constant.BillType.all, Business.RETAIL));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|红富士苹果 1kg|") && StandIn.texts(detail).contains("|取消订单|"));
        // pay now opens the pay choice for the order's amount
        detail.findViewById(R.id.tv_right_button).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|支付宝支付|") && StandIn.texts(detail).contains("|¥15.80|"));
        detail.onBackPressed();
        StandIn.settle();
        // cancel it
        StandIn.click(detail, "取消订单");
        assertEquals("CANCELED", status("2001"));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|该订单已取消|"));
        // an order on its way shows its rider, the platform's status and the way to the receiver
        Activity shipped = StandIn.open(h -> start.startOrderBillDetailActivity(h, "2002", Constant.BillType.all, Business.DISTRIBUTION));
        // the rider's place comes by the screen's own poll
        for (int i = 0; i < 5 && !StandIn.texts(shipped).contains("|王师傅|"); i++) {
            StandIn.settle();
        }
        assertTrue(StandIn.texts(shipped), StandIn.texts(shipped).contains("|王师傅|") && StandIn.texts(shipped).contains("|联系电话：13900000009|")
                && StandIn.texts(shipped).contains("|骑手正在送货中|"));
        // contact the rider: the call offer shows the rider's number
        StandIn.click(shipped, "联系电话：13900000009");
        String call = String.join("|", StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(call, call.contains("13900000009"));
        // a received order offers a call to its store
        ShadowDialog.getLatestDialog().dismiss();
        Activity received = StandIn.open(h -> start.startOrderBillDetailActivity(h, "2003", Constant.BillType.all, Business.RETAIL));
        StandIn.click(received, "联系门店");
        call = String.join("|", StandIn.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertTrue(call, call.contains("021-60000001"));
    }
    @Test
    public void trackingShowsTheExpressStepsAndTheRidersPlace() throws Exception {
        // 33: a shipped row of the order list offers its logistics
        Activity orders = StandIn.open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true));
        StandIn.click(orders, "查看物流");
        Activity tracking = StandIn.shown(StandIn.startNext());
        JsonObject express = get("newretail/api/mall/order/getOrderTrackingNumAndCom?orderId=2002").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("SF1234567890", express.get("trackingNumber").getAsString());
        assertTrue(StandIn.texts(tracking), StandIn.texts(tracking).contains("|顺丰速运|") && StandIn.texts(tracking).contains("|SF1234567890|"));
        // its arrow opens the steps of the parcel
        tracking.findViewById(R.id.trans_detail).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(tracking), StandIn.texts(tracking).contains("|快件已到达黄浦营业点|"));
        // the rider's place, shown to the order's receiver
        TargetLocation receiver = new TargetLocation();
        receiver.setLatitude(31.2350);
        receiver.setLongitude(121.4800);
        receiver.setCourierName("王师傅");
        Activity rider = StandIn.open(h -> start.startViewHorseManActivity(h, "2002", "1", receiver));
        assertTrue(StandIn.texts(rider), StandIn.texts(rider).contains("|骑手配送中|") && StandIn.texts(rider).contains("王师傅"));
    }
    // the tracking screen closed while a parcel's steps load: they come to it no more
    @Test
    public void trackingClosedWhileTheStepsLoadTakesNone() throws Exception {
        Activity tracking = StandIn.open(h -> start.startTransportActivity(h, "2002"));
        RecyclerView list = tracking.findViewById(R.id.recycler_view);
        tracking.findViewById(R.id.trans_detail).performClick();
        // the loading dialog that the tap posts opens, as it does on a device before a back press
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        StandIn.endScreens();
        StandIn.settle();
        assertTrue(!((TransportAdapter) list.getAdapter()).getItem(0).isExpend());
    }
    /** Picks a picture from the album for the screen's add tile, as the user does in the chooser. */
    private static void pickPicture(Activity screen, View addTile) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        addTile.performClick();
        StandIn.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        StandIn.settle();
    }

    @Test
    public void commentRatesWritesAndUploadsAPhoto() throws Exception {
        // 34: a received row of the order list offers its comment
        Activity orders = StandIn.open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true));
        clickInRow(orders, "单号：2003", R.id.option_left_layout);
        Activity comment = StandIn.shown(StandIn.startNext());
        ((RatingBar) comment.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("草莓很甜");
        RecyclerView pictures = comment.findViewById(R.id.recycler_view);
        pickPicture(comment, pictures.getChildAt(0));
        assertEquals(2, pictures.getAdapter().getItemCount());
        comment.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertTrue(comment.isFinishing());
        // the stand-in keeps the comment, its photo and the order as done
        JsonObject kept = get("newretail/api/mall/product/comment/query?page=1&pageSize=10&productId=1002").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(4, kept.get("star").getAsInt());
        assertEquals("草莓很甜", kept.get("content").getAsString());
        String photo = kept.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(photo, new URL(photo).openStream().readAllBytes().length > 0);
        assertEquals("FINISHED", status("2003"));
        // the list shows it done, and the goods' comments show it
        assertTrue(tab(orders), tab(orders).contains("|单号：2003|已完成|"));
        QueryComment query = new QueryComment();
        query.setQueryType(QueryComment.QueryType.procductId);
        query.setValue("1002");
        Activity all = StandIn.open(h -> start.startViewAllCommentActivity(h, query));
        assertTrue(StandIn.texts(all), StandIn.texts(all).contains("|草莓很甜|"));
    }
    @Test
    public void commentTextDeletedBeforeSubmitIsNotSent() throws Exception {
        // 34: the member writes a comment, deletes it again and submits the stars alone
        Activity orders = StandIn.open(h -> start.startOrderBillActivity(h, Constant.BillType.all, true));
        clickInRow(orders, "单号：2003", R.id.option_left_layout);
        Activity comment = StandIn.shown(StandIn.startNext());
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("草莓很甜");
        ((EditText) comment.findViewById(R.id.edit_comment)).setText("");
        comment.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertTrue(comment.isFinishing());
        JsonObject kept = get("newretail/api/mall/product/comment/query?page=1&pageSize=10&productId=1002").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("", kept.get("content").getAsString());
    }
    @Test
    public void wholeRefundWithReasonAndPhotoIsListedInTheRecords() throws Exception {
        // 35: a paid order's detail offers the refund
        Activity detail = StandIn.open(h -> start.startOrderBillDetailActivity(h, "O1", Constant.BillType.all, Business.RETAIL));
        StandIn.click(detail, "申请退款");
        Activity refund = StandIn.shown(StandIn.startNext());
        // no reason given: the screen asks for one
        refund.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertEquals("请输入或选择退款原因", ShadowToast.getTextOfLatestToast());
        StandIn.click(refund, "我买错了");
        ((EditText) refund.findViewById(R.id.edit_reason)).setText("多买了一份");
        RecyclerView pictures = refund.findViewById(R.id.picture_recycler_view);
        pickPicture(refund, pictures.getChildAt(pictures.getChildCount() - 1));
        refund.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        StandIn.click(refund, "确认退款");
        StandIn.settle();
        assertTrue(StandIn.texts(StandIn.shown(StandIn.startNext())).contains("|返回订单详情|"));
        // the stand-in holds the refund of the whole order, with the photo it kept
        JsonObject made = get("newretail/api/mall/refund/getByOrder?orderId=O1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("多买了一份,我买错了,", made.get("applyReason").getAsString());
        assertEquals("31.60", made.get("refundBalance").getAsBigDecimal().toPlainString());
        assertTrue(new URL(made.get("descriptionImageUrls").getAsString()).openStream().readAllBytes().length > 0);
        assertEquals("RETURNING", status("O1"));
        // the detail shows the order in refund, and its refund records list the refund
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|订单您已申请退款|"));
        StandIn.click(detail, "退款详情");
        Activity records = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(records), StandIn.texts(records).contains("|退款中|") && StandIn.texts(records).contains("|多买了一份,我买错了,|"));
    }
    @Test
    public void partRefundOfADeliveredExpressOrder() throws Exception {
        // 35: a delivered express order's detail offers a refund of some of its goods
        Activity detail = StandIn.open(h -> start.startOrderBillDetailActivity(h, "2004", Constant.BillType.all, Business.RETAIL));
        StandIn.click(detail, "申请退款");
        Activity refund = StandIn.shown(StandIn.startNext());
        // one of the two apples, and not the strawberries
        RecyclerView goods = refund.findViewById(R.id.return_goods);
        View apples = StandIn.find(goods, "红富士苹果 1kg");
        while (apples.getParent() != goods) {
            apples = (View) apples.getParent();
        }
        apples.findViewById(R.id.check_box).performClick();
        apples.findViewById(R.id.subtract).performClick();
        StandIn.click(refund, "不想要了");
        refund.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        StandIn.click(refund, "确认");
        StandIn.settle();
        assertTrue(refund.isFinishing());
        JsonObject made = get("newretail/api/mall/refund/getByOrder?orderId=2004").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("15.80", made.get("refundBalance").getAsBigDecimal().toPlainString());
        assertEquals(1, made.getAsJsonArray("refundDetails").size());
        assertEquals("RETURNING", status("2004"));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|订单您已申请退款|"));
    }
    @Test
    public void inStoreOrdersAsTheirOwnScreenOpenOne() throws Exception {
        // 71: the in-store orders' own screen, which nothing in the program starts, started as a host would
        Activity orders = StandIn.shown(Robolectric.buildActivity(ArriveStoreOrdersActivity.class).setup().get());
        JsonObject held = StandIn.call(backend, user, "POST", "erp-proxy/erp/offline/order", "{\"page\":1,\"pageSize\":10}")
                .getAsJsonObject().getAsJsonArray("resultList").get(0).getAsJsonObject();
        assertTrue(StandIn.texts(orders), StandIn.texts(orders).contains("|" + held.get("storeName").getAsString() + "|")
                && StandIn.texts(orders).contains("|¥22.30|"));
        StandIn.click(orders, "鲜果坊 徐家汇店");
        Activity order = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(order), StandIn.texts(order).contains("|订单编号：" + held.get("orderNo").getAsString() + "|")
                && StandIn.texts(order).contains("|鲜牛奶 950ml|"));
    }

    // a paid order's detail takes the order's draw and offers its lottery entry, which shares that draw to a WeChat friend
    @Test
    public void paidOrderDetailSharesTheDrawOfTheOrder() throws Exception {
        StandIn.installWeChat();
        Activity detail = StandIn.open(h -> start.startOrderBillDetailActivity(h, "2003", Constant.BillType.all, Business.RETAIL));
        assertTrue(detail.findViewById(R.id.bill_lottery).isShown());
        // the stand-in holds the order's draw: a second one is refused
        org.junit.Assert.assertNull(StandIn.call(backend, user, "POST", "newretail/api/mall/raffle/create", "{\"orderId\":\"2003\",\"activityId\":\"RA1\"}"));
        detail.findViewById(R.id.bill_lottery).performClick();
        StandIn.settle();
        detail.getWindow().getDecorView().findViewById(R.id.tv_wechat_friends).performClick();
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(StandIn.toWeChat().getExtras());
        String page = ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) sent.message.mediaObject).path;
        assertTrue(page, page.matches("/pages/mallModule/activity/luckDraw/luckDraw(\\.html)?\\?raffleId=RF\\d+"));
    }
}
