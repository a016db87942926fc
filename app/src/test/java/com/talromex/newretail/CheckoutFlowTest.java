package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 27-28 as one flow: a member checks out two goods, the order is made on the server, the pay
 * screen shows its amount, and an Alipay payment that is not made leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest {

    private BackendServer backend;
    private MemberLoginResponse user;

    @Test
    public void checkoutMakesTheOrderAndAnUnpaidAlipayLeavesItUnpaid() throws Exception {
        backend = StandIn.start(0);
        user = StandIn.logIn(backend);
        StoreDTO store = new Gson().fromJson(get("newretail/api/mall/store/getById?id=1"), StoreDTO.class);
        StoreDTOUtils.getInstance().saveStoreDTO(store);
        StoreDTOUtils.getInstance().saveExpressStoreDTO(store);
        Thread clock = StandIn.runClock();
        try {
            // 27: the store cart checks out two apples and a strawberry box
            ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
            goods.add(line("1001", "红富士苹果 1kg", "15.80", 2));
            goods.add(line("1002", "丹东草莓 500g", "29.90", 1));
            IntentStart.IntentStart().startCreateBillActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                    goods, new BigDecimal("61.50"), BigDecimal.ZERO, SourceEnum.SHOPPINGCART, "1");
            Activity checkout = shown(StandIn.startNext());
            assertTrue(texts(checkout).contains("丹东草莓 500g"));
            checkout.findViewById(R.id.create_bill).performClick();
            StandIn.settle();
            // the new order opens with its pay screen, which shows the order's amount
            Activity order = shown(StandIn.startNext());
            // the server holds the member's newest order
            String orderId = get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject()
                    .getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
            assertTrue(texts(order), texts(order).contains("|" + orderId + "|") && texts(order).contains("待支付"));
            JsonObject made = get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject();
            assertEquals(new BigDecimal("61.50"), made.get("cashTotal").getAsBigDecimal());
            assertTrue(texts(order), texts(order).contains("|¥61.50|"));
            // 28: pay with Alipay, which is on the device, and don't pay there
            ResolveInfo alipay = new ResolveInfo();
            alipay.activityInfo = new ActivityInfo();
            alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
            alipay.activityInfo.name = "AlipayLauncher";
            shadowOf(order.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
            clickRow(order, "支付宝支付");
            order.findViewById(R.id.commit_bill).performClick();
            StandIn.settle();
            assertTrue(ShadowToast.showedToast("支付失败"));
            assertEquals("CREATED", get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject().get("status").getAsString());
            assertTrue(texts(order), order.findViewById(R.id.commit_bill) == null || !order.findViewById(R.id.commit_bill).isShown());
        } finally {
            clock.interrupt();
            clock.join();
            backend.stop();
        }
    }

    /** The data of the server's answer, asked as the member. */
    private com.google.gson.JsonElement get(String path) throws Exception {
        URLConnection call = new URL(backend.baseUrl() + path).openConnection();
        call.setRequestProperty("access-token", user.getAccessToken());
        try (Reader answer = new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(answer).getAsJsonObject().get("data");
        }
    }

    private static ProductShoppingCartItemDTO line(String id, String name, String price, int count) {
        ProductShoppingCartItemDTO goods = new ProductShoppingCartItemDTO();
        goods.setProductId(id);
        goods.setName(name);
        goods.setSellPrice(new BigDecimal(price));
        goods.setProductNum(new BigDecimal(count));
        goods.setBusiness(Business.RETAIL);
        return goods;
    }

    private static Activity shown(Activity screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StandIn.settle();
        return screen;
    }

    private static String texts(Activity screen) {
        return "|" + String.join("|", StandIn.texts(screen.getWindow().getDecorView())) + "|";
    }

    /** Clicks the list row that shows the text, and lets the list redraw. */
    private static void clickRow(Activity screen, String text) throws InterruptedException {
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
