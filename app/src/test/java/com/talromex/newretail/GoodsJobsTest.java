package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods, cart and search jobs (14, 17-23, 25, 26, 67, 69, 77, 79): a logged-in member at the
 * stand-in's first store does each job on the screen that offers it, and the screen and the
 * stand-in then show its result.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    private final IntentStart start = IntentStart.IntentStart();
    private BackendServer backend;
    private MemberLoginResponse user;
    private Thread clock;

    @Before
    public void logInAtAStore() throws Exception {
        backend = StandIn.start(0);
        user = StandIn.logIn(backend);
        StoreDTO store = new Gson().fromJson(get("newretail/api/mall/store/getById?id=1"), StoreDTO.class);
        StoreDTOUtils.getInstance().saveStoreDTO(store);
        StoreDTOUtils.getInstance().saveExpressStoreDTO(store);
        clock = StandIn.runClock();
    }

    @After
    public void stopBackend() throws InterruptedException {
        clock.interrupt();
        clock.join();
        backend.stop();
    }

    private JsonElement get(String path) throws Exception {
        return StandIn.get(backend, user, path);
    }

    /** Lets the caller start the screen from a screen of the app's, then opens it and lets it load. */
    private Activity open(Consumer<Activity> caller) throws Exception {
        caller.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return StandIn.shown(StandIn.startNext());
    }

    /** The list row that shows the text. */
    private static View row(Activity screen, String text) {
        View view = StandIn.find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private JsonArray storeCart() throws Exception {
        return get("newretail/api/catering/shoppingCart/get?storeId=1").getAsJsonObject().getAsJsonArray("items");
    }

    // job 14: the older detail adds to the store cart, which changes the count, takes the discount off, checks out and removes
    @Test
    public void storeCartAddsChangesDiscountsChecksOutAndRemoves() throws Exception {
        Activity detail = open(h -> start.startGoodDetailActivity(h, "1001", Business.RETAIL));
        StandIn.click(detail, "加入购物车");
        assertEquals(1, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());

        detail.findViewById(R.id.iv_shopping).performClick();
        Activity cart = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(cart), StandIn.texts(cart).contains("|红富士苹果 1kg|") && StandIn.texts(cart).contains("元起送"));
        // a second apple: 31.60 reaches the store's 30-less-5 promotion
        row(cart, "红富士苹果 1kg").findViewById(R.id.add).performClick();
        StandIn.settle();
        assertEquals(2, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());
        assertTrue(StandIn.texts(cart), StandIn.texts(cart).contains("|¥26.60|") && StandIn.texts(cart).contains("|¥5.00|"));

        cart.findViewById(R.id.go_to_check).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|红富士苹果 1kg|"));

        cart.findViewById(R.id.tv_delete).performClick();
        StandIn.settle();
        assertEquals(0, storeCart().size());
        assertTrue(StandIn.texts(cart), !StandIn.texts(cart).contains("|红富士苹果 1kg|"));
    }
}
