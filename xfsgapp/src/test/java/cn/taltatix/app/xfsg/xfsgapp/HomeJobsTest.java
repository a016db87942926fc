/*
 * Drives the home tab of the main screen and the screens it opens, through Robolectric, against
 * the test server that the class shares. Before each test, LoggedIn logs in a new member placed at
 * 人民广场. Each test opens the main screen with main or open, then acts with click, tap or pick. It
 * checks the visible texts, joined as "|a|b|", or the server's records, such as the cart or the
 * member's points. The chosen shop is kept in App.preferences as storeCode, which the
 * shop-switching tests read back after acting.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import cn.taltatix.app.xfsg.xfsgapp.adapter.AutoViewPagerAdapter;
import cn.taltatix.app.xfsg.xfsgapp.view.AutoViewPager;

/** The home tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends Xfsg.LoggedIn {
    @Test
    public void homeShowsThePlaceItsNearestShopAndBannersAndSwitchesShop() throws Exception {
        MainActivity main = main(0);
        assertTrue(texts(main), texts(main).contains("|人民广场|青禾果坊 人民广场店|"));
        assertEquals(3, ((AutoViewPager) main.findViewById(R.id.home_banner)).getAdapter().getCount());

        click(main, R.id.home_store);
        Activity stores = startNext();
        assertTrue(texts(stores), texts(stores).contains("|青禾果坊 徐家汇店|上海市徐汇区漕溪北路200号|5.50km|"));
        // Row 1's switch area picks the second shop, which should finish the list screen and store
        // that shop's code.
        tap((RecyclerView) stores.findViewById(R.id.store_list), 1, R.id.store_switch_layout);
        assertTrue(stores.isFinishing());
        assertEquals("1002", App.preferences.get("storeCode"));
        // Resuming the main screen is what makes the home tab show the newly stored shop.
        back();
        assertTrue(texts(main), texts(main).contains("|人民广场|青禾果坊 徐家汇店|"));
    }

    @Test
    public void aPlacePickedOnTheMapBecomesTheDeliveryPlaceWithItsNearestShop() throws Exception {
        MainActivity main = main(0);
        click(main, R.id.home_location);
        // The map's search is answered with this one place at 31.1960, 121.4370 and tapped, so the
        // home tab should move to the shop with code 1002.
        pick("港汇恒隆广场", "虹桥路1号", 31.1960, 121.4370);
        back();
        assertTrue(texts(main), texts(main).contains("|港汇恒隆广场|青禾果坊 徐家汇店|"));
        assertEquals("1002", App.preferences.get("storeCode"));
    }

    @Test
    public void typingAPlaceOnTheMapBeforeItsFirstFixSearchesByTheText() throws Exception {
        click(main(0), R.id.home_location);
        Activity map = startNext();
        ((EditText) map.findViewById(R.id.addressSearchContent)).setText("港汇");
        // The text is typed before any camera position reaches the map, unlike in pick, yet the
        // list heading still turns to search results.
        assertEquals("搜索结果", text(map, R.id.poi_search_tv));
    }

    @Test
    public void comboShowsTheGoodsOfTheTimeBlockNowAndAddsToTheCart() throws Exception {
        // The server clock is set to noon today in the local zone, so only the goods of the block
        // holding noon may show: apple and strawberries, not broccoli.
        server.setTime(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Activity combo = open(0, R.id.home_combo);
        RecyclerView goods = combo.findViewById(R.id.combo_recyclerView);
        assertTrue(texts(goods), texts(goods).matches(".*\\|抢购\\|红富士苹果 1kg\\|.*\\|抢购\\|丹东草莓 500g\\|.*")
                && !texts(goods).contains("西兰花"));
        // Tapping row 1's status button adds one apple, checked both in the server's cart and on
        // the screen's badge.
        tap(goods, 1, R.id.combo_status);
        assertEquals("|红富士苹果 1kg x1|", cart(server, member));
        assertEquals("1", text(combo, R.id.cartNum));
    }

    @Test
    public void aBannerOpensItsLabelsGoodsWhichAreAddedToTheCart() throws Exception {
        MainActivity main = main(0);
        ((AutoViewPagerAdapter) ((AutoViewPager) main.findViewById(R.id.home_banner)).getAdapter()).views.get(2).performClick();
        // Banner index 2 opens its label's goods: apple and broccoli, without strawberries.
        Activity instant = startNext();
        RecyclerView goods = instant.findViewById(R.id.instant_recyclerView);
        assertTrue(texts(goods), texts(goods).matches(".*\\|红富士苹果 1kg\\|.*\\|有机西兰花 400g\\|.*") && !texts(goods).contains("草莓"));
        // Row 2 is the broccoli; one unit should land in the cart and show on the unreadNum badge.
        tap(goods, 2, R.id.addGoodsIcon);
        assertEquals("|有机西兰花 400g x1|", cart(server, member));
        assertEquals("1", text(instant, R.id.unreadNum));
    }

    @Test
    public void thePointsMallExchangesPointsForACoupon() throws Exception {
        Activity mall = open(0, R.id.home_score);
        RecyclerView offers = mall.findViewById(R.id.score_goods_gridview);
        assertTrue(texts(offers), texts(offers).contains("|积分 500|") && texts(offers).contains("|积分换5元券|")
                && texts(offers).contains("|积分换10元券|"));
        tap(offers, 1, R.id.score_item_layout);
        // Tapping an offer asks for confirmation, and its positive button makes the exchange;
        // settle then waits for the server's answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // 500 points minus 200 for the five-yuan coupon leaves 300, and the server's member record
        // should hold 3 coupons.
        assertTrue(texts(offers), texts(offers).contains("|积分 300|"));
        JsonObject held = call(server, "/member/service/restful/appMember?op=getMember&code=" + App.preferences.get("mobile"), null).getAsJsonObject();
        assertEquals("300|3", held.get("score") + "|" + held.get("couponNum"));
    }

    @Test
    public void theShopsThoughtsShowWithTheirPictures() throws Exception {
        Activity thoughts = open(0, R.id.home_thought);
        RecyclerView list = thoughts.findViewById(R.id.thought_recyclerview);
        assertTrue(texts(list), texts(list).startsWith("|138****2231|2026-11-02 18:20:11|草莓很新鲜，送得也快|")
                && !texts(list).contains("苹果脆甜"));
        // Tapping the second picture should open the viewer on index 1 of the thought's 2
        // pictures.
        tap(list, 0, R.id.thought_item_img2);
        Activity pictures = startNext();
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(pictures), texts(pictures).contains("|草莓很新鲜，送得也快|"));
    }
}
