package cn.taltatix.app.xfsg.xfsgapp;

import static cn.taltatix.app.xfsg.xfsgapp.Xfsg.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.XfsgServer;

/** The settings tab: the member, the order counts, and its entries (coupons, addresses, points history, about). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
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

    /** Creates an order at the first shop with the given accounts (coupons, points), as the confirm screen does. */
    void order(String accounts) throws Exception {
        call(server, "/Order/Create", "{\"userId\":\"" + member + "\",\"shopId\":\"P_1001\",\"type\":\"1\",\"address\":\"南京东路200号\","
                + "\"products\":[{\"productId\":11,\"number\":3}],\"accounts\":[" + accounts + "]}");
    }

    @Test
    public void settingsShowTheMemberTheOrderCountsAndTheCouponsByState() throws Exception {
        JsonArray usable = call(server, "/member/service/restful/appMember", "{\"op\":\"getCouponList\",\"memberId\":\"" + member
                + "\",\"state\":\"0\"}").getAsJsonObject().getAsJsonArray("records");
        order("{\"type\":5,\"accountId\":\"" + usable.get(0).getAsJsonObject().get("couponCode").getAsString() + "\"},{\"type\":4,\"number\":200}");
        MainActivity main = main(3);
        assertEquals(App.preferences.get("mobile") + "|300|1|1", text(main, R.id.account_mobile) + "|" + text(main, R.id.account_score)
                + "|" + text(main, R.id.account_couple) + "|" + text(main, R.id.order_num1));

        click(main, R.id.account_couple_layout);
        AppCompatActivity coupons = (AppCompatActivity) startNext();
        String[] shown = new String[3];
        for (int tab = 0; tab < 3; tab++) {
            ((ViewPager) coupons.findViewById(R.id.coupon_viewpager)).setCurrentItem(tab);
            settle();
            shown[tab] = texts(coupons.getSupportFragmentManager().getFragments().get(tab).getView());
        }
        assertTrue(shown[0], shown[0].contains("|满100减15|15|") && !shown[0].contains("新人立减券"));
        assertTrue(shown[1], shown[1].contains("|新人立减券|5|") && shown[1].contains("|已使用|"));
        assertTrue(shown[2], shown[2].contains("|春季鲜果券|3|") && shown[2].contains("|已过期|"));
    }
}
