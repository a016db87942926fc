package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.XfsgServer;

/** The cart tab, confirming an order and paying it. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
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

    @After
    public void close() {
        Xfsg.close();
    }

    /** The main screen on the cart tab, with apples x1, strawberries x2 and broccoli x1 in the cart. */
    MainActivity cartTab() throws Exception {
        MainActivity main = main(0);
        put(server, member, "11", 1);
        put(server, member, "12", 2);
        put(server, member, "21", 1);
        return tab(main, 2);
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
}
