package com.talromex.newretail;

import com.talromex.newretail.module.shoppingcar.activity.ShoppingCarActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventLogin;
import com.talromex.newretail.model.Event.EventSign;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.deliverylimit.DeliveryLimitFragment;
import com.talromex.newretail.model.Event.GoToCategoryEvent;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.module.main.MainActivity;
import com.talromex.newretail.module.main.category.CategoryFragment;
import com.talromex.newretail.module.main.home.HomeFragment;
import com.talromex.newretail.module.main.shoppingcartab.ShoppingCarTabFragment;
import com.talromex.newretail.module.system.SelfStoreListActivity;
import com.talromex.newretail.utils.StoreDTOUtils;
import com.talromex.newretail.view.popupwindow.HomeImagePopupWindow;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import backend.BackendServer;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens of the main screen's tabs, stores, search and login (and the unreached screens of the same
 * modules): each opens the way its caller starts it, against the backend stand-in, and shows its
 * own text or the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensATest {

    private BackendServer backend;
    private Activity host;

    @Before
    public void startBackend() throws Exception {
        backend = StandIn.start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        StandIn.endScreens();
        backend.stop();
    }

    private void logIn() {
        StandIn.logIn(backend);
    }

    private static IntentStart start() {
        return IntentStart.IntentStart();
    }

    private static Activity open() throws Exception {
        Activity screen = StandIn.startNext();
        assertNotNull(screen);
        StandIn.settle();
        return screen;
    }

    private static void assertShows(Activity screen, String text) {
        assertTrue(screen.getClass().getSimpleName() + ": " + StandIn.texts(screen), StandIn.texts(screen).contains(text));
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The place a member picks on the map screen, which posts it to the store list (the map's
     * places come from AMap's search, which answers only on a device).
     */
    private static void pickPlace() throws Exception {
        EventBus.getDefault().post(new PoiItem("B0", new LatLonPoint(31.2310, 121.4740), "人民广场", "黄浦区"));
        StandIn.settle();
    }

    /** Chooses the store nearest to the place picked on the map, as the home tab's address bar lets a member do. */
    private void chooseStore() throws Exception {
        start().startStoreListActivity(host, false);
        chooseFirstStore();
    }

    /** On the store list just opened: picks a place on the map and takes the first (nearest) store. */
    private static void chooseFirstStore() throws Exception {
        Activity list = open();
        pickPlace();
        row(list, R.id.store_list, 0).performClick();
        StandIn.settle();
        assertTrue(list.isFinishing());
    }

    private static <T extends Fragment> T hosted(T fragment) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandIn.settle();
        return fragment;
    }

    // a search from the delivery tab adds the server's goods to the delivery cart the tab shows
    @Test
    public void searchFromTheDeliveryTabAddsToItsCart() throws Exception {
        logIn();
        chooseStore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StandIn.settle();
        EventBus.getDefault().post(new GoToCategoryEvent("C1"));
        StandIn.settle();
        View delivery = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            delivery = page instanceof CategoryFragment ? page.getView() : delivery;
        }
        delivery.findViewById(cn.taltatix.app.xfsg.xfsgapp.R.id.ll_search).performClick();
        Activity search = open();
        ((TextView) search.findViewById(R.id.edt_search)).setText("苹果");
        search.findViewById(R.id.tv_search).performClick();
        StandIn.settle();
        assertShows(search, "红富士苹果 1kg");

        row(search, R.id.rv_express, 0).findViewById(R.id.button_add).performClick();
        StandIn.settle();
        View cart = delivery.findViewById(R.id.rv_shopping_cart);
        assertTrue(StandIn.textsOf(cart), StandIn.textsOf(cart).contains("红富士苹果 1kg"));
        assertEquals("1", ((TextView) delivery.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
    }

    // the mine tab's pay-password entry asks to verify the phone, its contact entry offers the services
    @Test
    public void mineTabOpensThePhoneCheckAndTheContactChoice() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        StandIn.settle();
        EventBus.getDefault().post(new GoToMainEvent(3));
        StandIn.settle();

        row(main, R.id.rv_others, 5).performClick();
        assertShows(open(), "为了您的账户安全，请先验证手机号");
        row(main, R.id.rv_others, 7).performClick();
        StandIn.settle();
        assertShows(main, "在线客服|电话客服");
    }

    // log in with the SMS code the server sent
    @Test
    public void loginWithTheSmsCodeSavesTheMember() throws Exception {
        start().startLoginActivity();
        Activity login = open();
        StandIn.logInWithSms(login, backend, "13800000000", false);

        assertTrue(login.isFinishing());
        assertEquals("小鲜", MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMember().getNickName());
    }

    // the screens nothing starts yet open (and the new pay password from the unreached stored-value screen)
    @Test
    public void unreachedScreensOpen() throws Exception {
        logIn();
        chooseStore();
        start().startOrderStoredActivity(host, "30.00");
        Activity stored = open();
        stored.findViewById(R.id.txt_forgot_password).performClick();
        assertShows(open(), "确定");
    }
}
