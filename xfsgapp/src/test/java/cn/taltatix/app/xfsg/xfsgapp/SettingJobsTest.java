/*
 * Robolectric tests of the settings tab and the screens it opens, run against the Xfsg.LoggedIn
 * server. State is seeded straight on the server, with an order that spends a coupon or points, or
 * with a saved address. The tests then read the tab's figures and lists, act through entries and
 * dialogs, and read the server back through addresses and held to confirm each change. The last
 * test recreates the about screen and signs out from it to check which screens sign-out finishes.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;



/** The settings tab: the member, the order counts, and its entries (coupons, addresses, points history, about). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends Xfsg.LoggedIn {
    /** Creates an order at the first shop with the given accounts (coupons, points), as the confirm screen does. */
    void order(String accounts) throws Exception {
        // Always three of product 11 at shop P_1001; only the accounts part changes between
        // callers.
        call(server, "/Order/Create", "{\"userId\":\"" + member + "\",\"shopId\":\"P_1001\",\"type\":\"1\",\"address\":\"南京东路200号\","
                + "\"products\":[{\"productId\":11,\"number\":3}],\"accounts\":[" + accounts + "]}");
    }

    @Test
    public void settingsShowTheMemberTheOrderCountsAndTheCouponsByState() throws Exception {
        // Coupons in state "0" are fetched so a real coupon code can be spent on the order.
        JsonArray usable = call(server, "/member/service/restful/appMember", "{\"op\":\"getCouponList\",\"memberId\":\"" + member
                + "\",\"state\":\"0\"}").getAsJsonObject().getAsJsonArray("records");
        // Spends the first usable coupon and 200 points in a single order.
        order("{\"type\":5,\"accountId\":\"" + usable.get(0).getAsJsonObject().get("couponCode").getAsString() + "\"},{\"type\":4,\"number\":200}");
        MainActivity main = main(3);
        // The score reads 300: the 500 the member starts with, less the 200 points spent.
        assertEquals(App.preferences.get("mobile") + "|300|1|1", text(main, R.id.account_mobile) + "|" + text(main, R.id.account_score)
                + "|" + text(main, R.id.account_couple) + "|" + text(main, R.id.order_num1));

        click(main, R.id.account_couple_layout);
        AppCompatActivity coupons = (AppCompatActivity) startNext();
        String[] shown = new String[3];
        // Each tab is selected and settled before its fragment is read; the fragment at index tab
        // is taken to be that tab's page.
        for (int tab = 0; tab < 3; tab++) {
            ((ViewPager) coupons.findViewById(R.id.coupon_viewpager)).setCurrentItem(tab);
            settle();
            shown[tab] = texts(coupons.getSupportFragmentManager().getFragments().get(tab).getView());
        }
        // Tab 0 lists usable coupons, tab 1 used ones and tab 2 expired ones; each check also
        // shows which coupon belongs where.
        assertTrue(shown[0], shown[0].contains("|满100减15|15|") && !shown[0].contains("新人立减券"));
        assertTrue(shown[1], shown[1].contains("|新人立减券|5|") && shown[1].contains("|已使用|"));
        assertTrue(shown[2], shown[2].contains("|春季鲜果券|3|") && shown[2].contains("|已过期|"));
    }

    @Test
    public void onlyTheSettingsTabIsMarkedVisibleWhenItIsShown() throws Exception {
        StringBuilder visible = new StringBuilder();
        for (Fragment tab : main(3).getSupportFragmentManager().getFragments()) {
            // Only fragments hosted in the main pager are counted, and of the four tabs only the
            // settings one, opened by main(3), may report itself shown.
            if (tab.getId() == R.id.myViewPager) {
                visible.append(tab.getClass().getSimpleName()).append(tab.getUserVisibleHint() ? " shown|" : "|");
            }
        }
        assertEquals("HomeFragment|CategoryFragment|CartFragment|SettingFragment shown|", visible.toString());
    }

    @Test
    public void addressesAreAddedWithAPlaceFromTheMapChangedAndDeleted() throws Exception {
        MainActivity main = main(3);
        ListView entries = main.findViewById(R.id.setting_list);
        // The first settings entry opens the address list.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        Activity addresses = startNext();
        click(addresses, R.id.address_add);
        Activity edit = startNext();
        fillAddress(edit);
        // The city and place checked here come from what fillAddress entered.
        assertEquals("上海市黄浦区|西藏中路268号来福士广场", text(edit, R.id.addAddress_edit_city) + "|" + text(edit, R.id.addAddress_edit_PoiName));
        click(edit, R.id.address_add);
        assertTrue(edit.isFinishing());
        RecyclerView list = addresses.findViewById(R.id.myAddresslistview);
        assertTrue(texts(list), texts(list).contains("|李四|13987654321|"));

        tap(list, 0, R.id.modify);
        Activity change = startNext();
        ((EditText) change.findViewById(R.id.addAddress_edit_name)).setText("李四四");
        click(change, R.id.addAddress_edit_city);
        // Picks a new place on the map; the saved address becomes the city, then the picked
        // address followed by the place name, then the detail kept from before, as in "上海市黄浦区
        // 西藏南路1号大世界 5楼".
        pick("大世界", "西藏南路1号", 31.2360, 121.4810);
        click(change, R.id.address_add);
        assertTrue(texts(list), texts(list).contains("|李四四|13987654321|"));
        assertEquals("李四四|上海市黄浦区 西藏南路1号大世界 5楼", held(0));

        tap(list, 0, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Once the delete is confirmed, the server holds no address for the member.
        assertEquals(0, addresses().size());
    }

    @Test
    public void anAddressChangedWithoutPickingAPlaceAgainKeepsItsPlace() throws Exception {
        // An empty receiveId saves a new address with its own coordinates, so the edit below has a
        // place to keep.
        call(server, "/order/service/restful/order", "{\"op\":\"saveAPPReceiveInfo\",\"memberId\":\"" + member + "\",\"receiveId\":\"\","
                + "\"reciveName\":\"张三\",\"reciveMobile\":\"13912345678\",\"receiveAddress\":\"上海市黄浦区 南京东路200号 3号楼\","
                + "\"longitude\":\"121.4800\",\"latitude\":\"31.2350\",\"label\":\"1\"}");
        ListView entries = main(3).findViewById(R.id.setting_list);
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        tap(startNext().findViewById(R.id.myAddresslistview), 0, R.id.modify);
        Activity change = startNext();
        ((EditText) change.findViewById(R.id.addAddress_edit_name)).setText("张三三");
        click(change, R.id.address_add);
        assertEquals("张三三|上海市黄浦区 南京东路200号 3号楼", held(0));
        // With no new place picked, the saved longitude stays as it was stored.
        assertEquals("121.4800", addresses().get(0).getAsJsonObject().get("longitude").getAsString());
    }

    JsonArray addresses() throws Exception {
        return call(server, "/order/service/restful/order", "{\"op\":\"getReceiveInfoListByMemberId\",\"memberId\":\"" + member + "\"}")
                .getAsJsonObject().getAsJsonArray("results");
    }

    String held(int row) throws Exception {
        JsonObject address = addresses().get(row).getAsJsonObject();
        // Joins the stored name and full address as "name|address" for a one-line comparison.
        return address.get("reciveName").getAsString() + "|" + address.get("receiveAddress").getAsString();
    }

    @Test
    public void thePointsHistoryListsEachChangeAndAboutShowsTheVersion() throws Exception {
        order("{\"type\":4,\"number\":100}");
        MainActivity main = main(3);
        click(main, R.id.account_score_layout);
        Activity history = startNext();
        // Newest first: the 100-point order deduction comes before the +500 registration gift.
        assertTrue(texts(history), texts(history).matches(".*\\|订单抵扣\\|-100\\|青禾果坊 人民广场店\\|.*\\|新人礼\\|\\+500\\|注册赠送\\|.*"));

        ListView entries = main.findViewById(R.id.setting_list);
        // The third settings entry opens the about screen.
        entries.performItemClick(entries.getChildAt(2), 2, 2);
        Activity about = startNext();
        assertTrue(texts(about), texts(about).contains("|当前版本|1.0.3|"));
    }

    @Test
    public void signingOutFromTheAboutScreenAfterTurningItLeavesTheReplacedScreenAlone() throws Exception {
        ListView entries = main(3).findViewById(R.id.setting_list);
        entries.performItemClick(entries.getChildAt(2), 2, 2);
        Activity replaced = startNext();
        // Recreates the newest tracked screen, the about screen, and signs out from the new
        // instance; home must finish, while the instance that recreate replaced is left alone.
        click(screens.get(screens.size() - 1).recreate().get(), R.id.sign_out);
        assertTrue(home.get().isFinishing());
        assertFalse(replaced.isFinishing());
    }
}
