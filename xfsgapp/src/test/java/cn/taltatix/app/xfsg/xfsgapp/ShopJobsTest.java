/*
 * Robolectric tests of finding goods and adding them to the cart, run against the Xfsg.LoggedIn
 * server. Goods are reached through the category tab, goods info, search or the round-up screen,
 * and each add is checked by reading the server cart back as text with cart(). A further test
 * watches for the goods info banner thread, by stack frames, to stop after the screen is closed.
 * Another points the backend at an unreachable address to check that the loading dialog is
 * dismissed.
 */
package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.taltatix.app.xfsg.xfsgapp.ui.GoodsInfoActivity;


/** Finding goods and putting them in the cart: the category tab, goods info, search and round-up. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends Xfsg.LoggedIn {
    String cart() throws Exception {
        // Server cart as text, each line formatted as "|name xN|".
        return Xfsg.cart(server, member);
    }

    @Test
    public void categoryTabShowsTheShopsMenuAndAddsGoodsToTheCart() throws Exception {
        MainActivity main = main(1);
        assertTrue(texts(main), texts(main).contains("|新鲜水果|时令蔬菜|"));
        assertTrue(texts(main), texts(main).contains("|￥39.0|丹东草莓 500g|当季鲜采|29.9|销量120|"));
        RecyclerView goods = main.findViewById(R.id.category_recycle_right);
        // Adding row 1 twice gives one cart line of quantity 2 and a badge of "2".
        clickRow(goods, 1, R.id.addGoodsIcon);
        clickRow(goods, 1, R.id.addGoodsIcon);
        assertEquals("|丹东草莓 500g x2|", cart());
        assertEquals("2", ((TextView) main.findViewById(R.id.cartUnreadNum)).getText().toString());
    }

    @Test
    public void goodsInfoShowsItsPicturesAndDetailAndAddsToTheCart() throws Exception {
        MainActivity main = main(1);
        tap((RecyclerView) main.findViewById(R.id.category_recycle_right), 0, R.id.goods_item_layout);
        Activity info = startNext();
        assertTrue(texts(info), texts(info).contains("|红富士苹果 1kg|脆甜多汁|15.8|凑单|当季鲜果|"));
        assertTrue(texts(info), texts(info).contains("|烟台红富士，果径80mm以上"));
        // Two dots under the banner, one per picture.
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.parent_home_dot)).getChildCount());
        click(info, R.id.gotoPay);
        assertEquals("|红富士苹果 1kg x1|", cart());
        assertEquals("1", ((TextView) info.findViewById(R.id.unreadNum)).getText().toString());
    }

    @Test
    public void closingTheGoodsInfoEndsItsBannerThread() throws Exception {
        MainActivity main = main(1);
        tap((RecyclerView) main.findViewById(R.id.category_recycle_right), 0, R.id.goods_item_layout);
        startNext();
        assertTrue(bannerThreadRuns());
        close();
        // Polls for up to 70 × 100 ms, about 7 s, for the thread to end after the screen closes.
        for (int i = 0; i < 70 && bannerThreadRuns(); i++) {
            Thread.sleep(100);
        }
        assertFalse(bannerThreadRuns());
    }

    @Test
    public void goodsInfoHidesItsLoadingWhenTheServerCannotBeReached() throws Exception {
        MainActivity main = main(1);
        // Loopback port 1 cannot be reached, so the goods request fails and the loading dialog
        // must still be dismissed.
        App.preferences.put("backendUrl", "http://127.0.0.1:1");
        tap((RecyclerView) main.findViewById(R.id.category_recycle_right), 0, R.id.goods_item_layout);
        startNext();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    static boolean bannerThreadRuns() {
        // A thread counts when any of its frames has a class name starting with
        // GoodsInfoActivity's, so inner and anonymous classes such as GoodsInfoActivity$1 are
        // included.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(GoodsInfoActivity.class.getName())));
    }

    @Test
    public void searchFindsGoodsByNameKeepsTheWordAndAddsToTheCart() throws Exception {
        Activity search = open(0, R.id.home_search);
        EditText word = search.findViewById(R.id.homeSearchContent);
        // Typing alone runs the search; no button is pressed.
        word.setText("草莓");
        settle();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals("|￥39.0|丹东草莓 500g|当季鲜采|29.9|销量120|即时送|当季鲜果|没有更多数据|", texts(found));
        tap(found, 0, R.id.addGoodsIcon);
        assertEquals("|丹东草莓 500g x1|", cart());

        // Clearing the word shows the search history, which holds the word searched above; tapping
        // it puts the word back and searches again.
        word.setText("");
        settle();
        RecyclerView history = search.findViewById(R.id.history_recyclerview);
        assertEquals("|草莓|", texts(history));
        tap(history, 0, R.id.history_search_item_text);
        assertEquals("草莓", word.getText().toString());
        assertTrue(texts(found), texts(found).contains("|丹东草莓 500g|"));
    }

    @Test
    public void roundUpShowsTheLabelsGoodsAndWhatIsLeftToFreeDelivery() throws Exception {
        MainActivity main = main(0);
        // Puts one of product 21 straight into the server cart before the cart tab is opened.
        put(server, member, "21", 1);
        tab(main, 2);
        click(main, R.id.cart_item_action);
        Activity roundUp = startNext();
        // 59.0 less the 6.80 already in the cart leaves 52.20.
        assertTrue(texts(roundUp), texts(roundUp).contains("|满59.0元免5.0元配送费，需再买52.20元|"));
        RecyclerView goods = roundUp.findViewById(R.id.roundRecyclerview);
        assertTrue(texts(goods), texts(goods).contains("|红富士苹果 1kg|15.8|凑单|当季鲜果|+|有机西兰花 400g|6.8|"));
        tap(goods, 0, R.id.round_up_addcart);
        assertEquals("|有机西兰花 400g x1|红富士苹果 1kg x1|", cart());
        // Adding the 15.80 item lowers the amount left to 52.20 - 15.80 = 36.40.
        assertTrue(texts(roundUp), texts(roundUp).contains("|满59.0元免5.0元配送费，需再买36.40元|"));
    }
}
