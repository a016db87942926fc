package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.ProductShoppingCartItemDTO;
import com.talromex.newretail.model.swagger.SourceEnum;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Checkout and pay as one flow: a member checks out two goods, the order is made on the server, the pay
 * screen shows its amount, and an Alipay payment that is not made leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutFlowTest extends StandIn.AtStore {

    @Test
    public void checkoutMakesTheOrderAndAnUnpaidAlipayLeavesItUnpaid() throws Exception {
        // 27: the store cart checks out two apples and a strawberry box; the best coupon, the bought 20 yuan one (from 60), is taken
        ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
        goods.add(line("1001", "红富士苹果 1kg", "15.80", 2));
        goods.add(line("1002", "丹东草莓 500g", "29.90", 1));
        Activity checkout = StandIn.open(h -> IntentStart.IntentStart().startCreateBillActivity(h,
                goods, new BigDecimal("61.50"), BigDecimal.ZERO, SourceEnum.SHOPPINGCART, "1"));
        assertTrue(StandIn.texts(checkout).contains("丹东草莓 500g"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        // the new order opens with its pay screen, which shows the order's amount
        Activity order = StandIn.shown(StandIn.startNext());
        // the server holds the member's newest order
        String orderId = get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(StandIn.texts(order), StandIn.texts(order).contains("|" + orderId + "|") && StandIn.texts(order).contains("待支付"));
        JsonObject made = get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject();
        assertEquals(new BigDecimal("41.50"), made.get("cashTotal").getAsBigDecimal());
        assertTrue(StandIn.texts(order), StandIn.texts(order).contains("|¥41.50|"));
        // 28: pay with Alipay, which is on the device, and don't pay there
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayLauncher";
        shadowOf(order.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        StandIn.click(order, "支付宝支付");
        order.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals("CREATED", get("newretail/api/catering/order/getDetailsById?orderId=" + orderId).getAsJsonObject().get("status").getAsString());
        assertTrue(StandIn.texts(order), order.findViewById(R.id.commit_bill) == null || !order.findViewById(R.id.commit_bill).isShown());
    }

    @Test
    public void anAddressPickedWhileNoneIsHeldAsksToChangeTheStore() throws Exception {
        // the member's one address is no longer the default, so checkout holds none
        StandIn.call(backend, user, "PUT", "newretail/api/mall/deliveryAddress/update", "{\"id\":\"AD1\",\"defaultAddress\":false}");
        ArrayList<ProductShoppingCartItemDTO> goods = new ArrayList<>();
        goods.add(line("1001", "红富士苹果 1kg", "15.80", 2));
        goods.add(line("1002", "丹东草莓 500g", "29.90", 1));
        Activity checkout = StandIn.open(h -> IntentStart.IntentStart().startCreateBillActivity(h,
                goods, new BigDecimal("61.50"), BigDecimal.ZERO, SourceEnum.SHOPPINGCART, "1"));
        checkout.findViewById(R.id.transport).performClick();
        StandIn.settle();
        checkout.findViewById(R.id.no_address_layout).performClick();
        StandIn.click(StandIn.shown(StandIn.startNext()), "南京东路200号");
        StandIn.confirmPopup(checkout);
        assertTrue(ShadowToast.showedToast("配送地址发生改变,请重新选择商品"));
        assertTrue(checkout.isFinishing());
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
}
