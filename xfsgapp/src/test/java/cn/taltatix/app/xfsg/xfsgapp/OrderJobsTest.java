/*
 * Robolectric tests of the member's orders screens, run against the server that Xfsg.LoggedIn
 * provides. Each test puts orders on the server through "/Order/Create" and moves them on with
 * server.paid and server.finished. It then opens the orders screen from the settings tab, picks a
 * tab and taps rows. Results are checked on screen and again on the server, through held or a
 * member query, so a UI action counts only when the server state changed too.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.adapter.MimeOrderAdapter1;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


/** The member's orders: the lists per status, an order's info and status stream, cancelling and assessing one. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends Xfsg.LoggedIn {
    /** An order of the member's for delivery from the chosen shop, as the confirm screen creates it; returns its id. */
    String order(String lines, String accounts) throws Exception {
        // The products and accounts arguments are spliced raw into the JSON arrays, so each must
        // be one or more comma-separated JSON objects; the order is always placed at shop P_1001
        // with type "1".
        return call(server, "/Order/Create", "{\"userId\":\"" + member + "\",\"shopId\":\"P_1001\",\"type\":\"1\",\"address\":\"南京东路200号\","
                + "\"products\":[" + lines + "],\"accounts\":[" + accounts + "]}").getAsJsonObject().get("oid").getAsString();
    }

    JsonObject held(String oid) throws Exception {
        // Reads the order back by id, so assertions see the server's status and evaluateStatus
        // rather than what the screen shows.
        return call(server, "/Query/Order/GetById?orderId=" + oid, null).getAsJsonObject();
    }

    /** The order list of a tab of the orders screen. */
    static RecyclerView list(AppCompatActivity orders, int tab) throws Exception {
        ((ViewPager) orders.findViewById(R.id.order_viewpager)).setCurrentItem(tab);
        // Runs before the fragment search so the page for the newly selected tab is there to be
        // found.
        settle();
        for (Fragment page : orders.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "type" argument equal to the tab index, not by their
            // place in the fragment list; pages without arguments are skipped.
            if (page.getArguments() != null && page.getArguments().getInt("type") == tab) {
                return page.getView().findViewById(R.id.order_recyclerView);
            }
        }
        // No page for the tab fails the test with the tab number in the message.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void ordersAreListedPerStatusAndAnUnpaidOneShowsItsStreamAndIsCancelled() throws Exception {
        // Spends 100 points on this order; the score check at the end expects them back after the
        // cancel.
        String unpaid = order("{\"productId\":11,\"number\":1}", "{\"type\":4,\"number\":100},{\"type\":1}");
        String paid = order("{\"productId\":21,\"number\":2}", "{\"type\":1}");
        server.paid(paid);
        MainActivity main = main(3);
        click(main, R.id.orders_viewer);
        AppCompatActivity orders = (AppCompatActivity) startNext();
        // Tab 0 holds both orders, and the later one, paid, must appear before unpaid.
        assertTrue(texts(list(orders, 0)), texts(list(orders, 0)).matches(".*" + paid + ".*" + unpaid + ".*"));
        RecyclerView unpaidList = list(orders, 2);
        assertTrue(texts(unpaidList), texts(unpaidList).contains(unpaid) && !texts(unpaidList).contains(paid));

        tap(unpaidList, 0, R.id.order_layout);
        Activity info = startNext();
        assertTrue(texts(info), texts(info).contains("|待付款|"));
        assertTrue(texts(info), texts(info).contains("|订单已提交|"));
        click(info, R.id.left_btn);
        // Confirms the cancel dialog; the settle after it lets the cancel reach the server before
        // the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(info.isFinishing());
        // The server holds status 6 for the order once it is cancelled.
        assertEquals(6, held(unpaid).get("status").getAsInt());
        // 500 is the score after the cancel: the 100 points taken when the order was placed have
        // come back.
        assertEquals(500, call(server, "/member/service/restful/appMember?op=getMember&code=" + App.preferences.get("mobile"), null)
                .getAsJsonObject().get("score").getAsInt());
    }

    @Test
    public void theDeliveryAndPickupLabelsOfAnOrderRowAreVisible() throws Exception {
        MainActivity main = main(3);
        // One row of each order type, each with a single empty product, so the label is bound
        // without any server data.
        List<MimeOrderJson.DataBean.OrdersBean> rows = new Gson().fromJson("{\"data\":{\"orders\":[{\"oid\":1,\"type\":1,\"status\":2,"
                + "\"products\":[{}]},{\"oid\":2,\"type\":4,\"status\":2,\"products\":[{}]}]}}", MimeOrderJson.class).getData().getOrders();
        MimeOrderAdapter1 adapter = new MimeOrderAdapter1(main, rows);
        RecyclerView list = new RecyclerView(main);
        for (int row = 0; row < rows.size(); row++) {
            // The adapter is driven directly: a holder of the row's view type is created and
            // bound, with no layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            // A colour int of 0 is fully transparent, so a non-zero value means the label's text
            // can be seen.
            assertNotEquals(0, ((TextView) holder.itemView.findViewById(R.id.order_lable)).getCurrentTextColor());
        }
    }

    @Test
    public void aDoneOrderIsAssessedAndTheShopKeepsTheAssessment() throws Exception {
        String done = order("{\"productId\":12,\"number\":1}", "{\"type\":1}");
        server.paid(done);
        // Paid and then finished, the order appears on tab 4, the list of orders to assess.
        server.finished(done);
        MainActivity main = main(3);
        click(main, R.id.orders_viewer);
        AppCompatActivity orders = (AppCompatActivity) startNext();
        RecyclerView toAssess = list(orders, 4);
        assertTrue(texts(toAssess), texts(toAssess).contains(done));
        tap(toAssess, 0, R.id.order_right_bt);
        Activity assess = startNext();
        RecyclerView photos = assess.findViewById(R.id.order_assess_recyclerview);
        // Tapping the first cell starts the photo picker; its result is handed back below in place
        // of a real picker.
        tap(photos, 0, 0);
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"berries.jpg", "box.jpg"}) {
            File photo = new File(assess.getCacheDir(), name);
            // The files are written so the chosen paths exist on disk; their content is just the
            // name's bytes.
            Files.write(photo.toPath(), name.getBytes(StandardCharsets.UTF_8));
            chosen.add(photo.getPath());
        }
        // Returns RESULT_OK with a "select_result" path list to the activity the tap started, as a
        // picker would.
        shadowOf(assess).receiveResult(shadowOf(assess).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        // Three cells: the two chosen photos and one further cell.
        assertEquals(3, photos.getAdapter().getItemCount());
        // The fourth star sets the rating; the server later keeps it as starFlag 4.
        click(assess, R.id.order_assess_img4);
        assertEquals("还不错", text(assess, R.id.assess_state));
        ((EditText) assess.findViewById(R.id.order_assess_content)).setText("草莓个大，包装完好");
        click(assess, R.id.order_assess_sure);
        // the photos' uploads fail here (Qiniu's host can't be reached): the screen says so, sends nothing, keeps them
        assertTrue(ShadowToast.showedToast("图片上传失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // evaluateStatus is still 1 after the failed upload; it becomes 2 only once the assessment
        // is sent.
        assertEquals(1, held(done).get("evaluateStatus").getAsInt());
        assertEquals(3, photos.getAdapter().getItemCount());
        // the member takes the photos out and sends the assessment without them
        tap(photos, 1, 0);
        Activity viewer = startNext();
        click(viewer, R.id.view_pager_delete_delete);
        click(viewer, R.id.view_pager_delete_delete);
        click(assess, R.id.order_assess_sure);
        assertTrue(assess.isFinishing());
        assertTrue(ShadowToast.showedToast("上传成功"));
        assertEquals(2, held(done).get("evaluateStatus").getAsInt());
        JsonObject kept = call(server, "/member/service/restful/appMember?op=storeAccessmentList&storeCode=1001", null)
                .getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        // get("starFlag") is printed in its JSON form, so "4" without quotes means a number; url1
        // is absent because no photo was sent.
        assertEquals("4|草莓个大，包装完好|false", kept.get("starFlag") + "|" + kept.get("accessment").getAsString() + "|" + kept.has("url1"));
    }

    @Test
    public void anAssessmentTheShopRefusesIsShownAndSentAgain() throws Exception {
        String done = order("{\"productId\":12,\"number\":1}", "{\"type\":1}");
        server.paid(done);
        server.finished(done);
        click(main(3), R.id.orders_viewer);
        tap(list((AppCompatActivity) startNext(), 4), 0, R.id.order_right_bt);
        Activity assess = startNext();
        EditText content = assess.findViewById(R.id.order_assess_content);
        // Whitespace alone is refused as empty content, and the loading dialog must not stay up
        // after the refusal.
        content.setText("  ");
        click(assess, R.id.order_assess_sure);
        assertTrue(ShadowToast.showedToast("评论不能为空"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        content.setText("送得很快");
        click(assess, R.id.order_assess_sure);
        assertTrue(assess.isFinishing());
        assertEquals(2, held(done).get("evaluateStatus").getAsInt());
    }

    @Test
    public void aPaidOrderIsOrderedAgainFromItsShop() throws Exception {
        // Built by hand rather than through order() because that helper always uses the first
        // shop.
        String paid = call(server, "/Order/Create", "{\"userId\":\"" + member + "\",\"shopId\":\"YOUR_PARTNER_ID_1002\",\"type\":\"1\","
                + "\"address\":\"漕溪北路1号\",\"products\":[{\"productId\":11,\"number\":2}],\"accounts\":[{\"type\":1}]}")
                .getAsJsonObject().get("oid").getAsString();
        server.paid(paid);
        MainActivity main = main(3);
        click(main, R.id.orders_viewer);
        AppCompatActivity orders = (AppCompatActivity) startNext();
        // Tab 3 lists paid orders; its right-hand button orders the same goods again.
        tap(list(orders, 3), 0, R.id.order_right_bt);
        Activity again = startNext();
        // The order-again screen carries over the two units ordered; the amount is checked as a
        // fixed total.
        assertEquals("￥31.60", text(again, R.id.dispatching_money1));
        Activity way = pickUpWay(again);
        // The pickup shop offered is the order's own shop, not the first one.
        assertEquals("青禾果坊 徐家汇店|上海市徐汇区漕溪北路200号", text(way, R.id.store_name) + "|" + text(way, R.id.store_address));
    }
}
