package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.XfsgServer;

/** Finding goods and putting them in the cart: the category tab, goods info, search and round-up. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    static XfsgServer server;
    String member;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new XfsgServer();
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        member = Xfsg.logIn(server);
    }

    /** The member's cart lines at the shop, "name x number" each. */
    String cart() throws Exception {
        StringBuilder lines = new StringBuilder("|");
        JsonObject cart = call(server, "/Query/ShoppingCart/ListByShopDetail?userId=" + member + "&shopId=P_"
                + App.preferences.get("storeCode"), null).getAsJsonObject();
        cart.getAsJsonArray("products").forEach(p -> lines.append(p.getAsJsonObject().get("name").getAsString())
                .append(" x").append(p.getAsJsonObject().get("productNumber").getAsInt()).append('|'));
        return lines.toString();
    }

    @Test
    public void categoryTabShowsTheShopsMenuAndAddsGoodsToTheCart() throws Exception {
        MainActivity main = main(1);
        assertTrue(texts(main), texts(main).contains("|新鲜水果|时令蔬菜|"));
        assertTrue(texts(main), texts(main).contains("|￥39.0|丹东草莓 500g|当季鲜采|29.9|销量120|"));
        RecyclerView goods = main.findViewById(R.id.category_recycle_right);
        clickRow(goods, 1, R.id.addGoodsIcon);
        clickRow(goods, 1, R.id.addGoodsIcon);
        assertEquals("|丹东草莓 500g x2|", cart());
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.cartUnreadNum)).getText().toString());
    }
}
