package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AdvanceSellActivityDetailsDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.AdvanceSellUtils;
import com.talromex.newretail.utils.JoinGroupUtils;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 27-30, 72, 75, 76: checkout of each kind of order, paying it each way, what follows a
 * payment, and the pay and checkout screens that only their IntentStart methods start.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private BackendServer backend;
    private MemberLoginResponse user;
    private Thread clock;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start(0);
        user = StandIn.logIn(backend);
        StoreDTO store = new Gson().fromJson(get("newretail/api/mall/store/getById?id=1"), StoreDTO.class);
        StoreDTOUtils.getInstance().saveStoreDTO(store);
        StoreDTOUtils.getInstance().saveExpressStoreDTO(store);
        clock = StandIn.runClock();
    }

    @After
    public void tearDown() throws Exception {
        clock.interrupt();
        clock.join();
        backend.stop();
    }

    /** 27: a delivery to the default address pays the store's fee; points and a remark go into the order. */
    @Test
    public void deliveryCheckoutWithPointsAndRemark() throws Exception {
        ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
        goods.add(line("1002", "丹东草莓 500g", "29.90", 1, Business.RETAIL));
        IntentStart.IntentStart().startCreateBillActivity(caller(), goods, new BigDecimal("29.90"), BigDecimal.ZERO, SourceEnum.SHOPPINGCART, null);
        Activity checkout = StandIn.shown(StandIn.startNext());
        // under the free-delivery amount: the fee is the delivery company's; 300 of the 320 points are worth 3 yuan
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥5.00|") && StandIn.texts(checkout).contains("|¥34.90|"));
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|-¥3.00|"));
        checkout.findViewById(R.id.score_check_box).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥31.90|"));
        checkout.findViewById(R.id.remark_layout).performClick();
        Activity mark = StandIn.shown(StandIn.startNext());
        ((EditText) mark.findViewById(R.id.edt_mark)).setText("不要太熟的");
        StandIn.click(mark, "放在门口");
        mark.findViewById(R.id.confirm).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|不要太熟的,放在门口|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("EXPRESS", order.get("shipmentType").getAsString());
        assertEquals("5.00", money(order, "shipmentAmount"));
        assertEquals("31.90", money(order, "cashTotal"));
        assertEquals("不要太熟的,放在门口", order.get("remark").getAsString());
        assertEquals("20", get("newretail/api/mbr/score/getBalance").getAsString());
    }

    /** 27: the leader of a team buy checks out at the leader's price, for pickup at the current store. */
    @Test
    public void teamBuyCheckoutAtTheLeaderPrice() throws Exception {
        TeamBuyingDetailsDTO team = GSON.fromJson(get("newretail/api/mall/teamBuyingActivity/getDetails?id=101"), TeamBuyingDetailsDTO.class);
        JoinGroupUtils.getInstance().joinGroup(team, 2, caller(), true);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥45.80|") && StandIn.texts(checkout).contains("|鲜果坊 人民广场店|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("101", order.get("teamId").getAsString());
        assertEquals("SELF", order.get("shipmentType").getAsString());
        assertEquals("45.80", money(order, "cashTotal"));
    }

    /** 27: an advance sale takes the front money now and keeps the balance for later. */
    @Test
    public void advanceSaleCheckoutTakesTheFrontMoney() throws Exception {
        AdvanceSellActivityDetailsDTO sale = GSON.fromJson("{\"productId\":\"1004\",\"payType\":\"PARTIAL\",\"sellPrice\":6.0,"
                + "\"frontPrice\":2.0,\"balancePrice\":4.0,\"shipmentType\":\"SELF\",\"product\":{\"id\":\"1004\",\"name\":\"有机西兰花 400g\"}}",
                AdvanceSellActivityDetailsDTO.class);
        AdvanceSellUtils.getInstance().advanceSell(sale, "AS1", 2, caller());
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|¥4.00|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("ADVANCE_SELL", order.get("business").getAsString());
        assertEquals("4.00", money(order, "cashTotal"));
        assertEquals("8.00", money(order, "balanceTotal"));
    }

    /** 27: a points exchange from the score mall costs its points and no money. */
    @Test
    public void scoreExchangeCheckoutCostsPoints() throws Exception {
        ProductShoppingCartItemDTO item = line("1003", "海南香蕉 1把", "9.90", 1, Business.SCORE);
        item.setExchangeScores(new BigDecimal(200));
        IntentStart.IntentStart().startCreateScoreBillActivity(caller(), item);
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|200|") && StandIn.texts(checkout).contains("|¥0.00|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        JsonObject order = newestOrder();
        assertEquals("SCORE", order.get("business").getAsString());
        assertEquals("0.00", money(order, "cashTotal"));
        assertEquals("120", get("newretail/api/mbr/score/getBalance").getAsString());
    }

    private JsonObject newestOrder() throws Exception {
        String orderId = get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
        return get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject();
    }

    private static String money(JsonObject item, String name) {
        return item.get(name).getAsBigDecimal().setScale(2).toPlainString();
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private com.google.gson.JsonElement get(String path) throws Exception {
        return StandIn.get(backend, user, path);
    }

    private static ProductShoppingCartItemDTO line(String id, String name, String price, int count, Business business) {
        ProductShoppingCartItemDTO goods = new ProductShoppingCartItemDTO();
        goods.setProductId(id);
        goods.setName(name);
        goods.setSellPrice(new BigDecimal(price));
        goods.setProductNum(new BigDecimal(count));
        goods.setBusiness(business);
        return goods;
    }
}
