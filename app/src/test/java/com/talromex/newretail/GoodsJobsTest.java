package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.DeliveryLimitCateProductBean;
import com.talromex.newretail.model.QueryComment;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.ProductCategoryDTO;
import com.talromex.newretail.module.deliverylimit.DeliveryLimitFragment;
import com.talromex.newretail.module.main.shoppingcartab.ShoppingCarTabFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods, cart and search jobs (14, 17-23, 25, 26, 67, 69, 77, 79): a logged-in member at the
 * stand-in's first store does each job on the screen that offers it, and the screen and the
 * stand-in then show its result.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends StandIn.AtStore {

    private final IntentStart start = IntentStart.IntentStart();

    /** The texts of a list's rows, the list laid out screen-sized as on a device (the screen may place it below the fold). */
    private static String listed(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return StandIn.textsOf(recycler);
    }

    private JsonArray storeCart() throws Exception {
        return get("newretail/api/catering/shoppingCart/get?storeId=1").getAsJsonObject().getAsJsonArray("items");
    }

    /** The detail of flash sale G1's banana at store 1. */
    private Activity bananaDetail() throws Exception {
        GrabActivityProductDTO banana = new GrabActivityProductDTO();
        banana.setActivityId("G1");
        banana.setProductId("1003");
        banana.setStoreId("1");
        return StandIn.open(h -> start.startGrabActivityGoodDetailActivity(h, banana, Business.GRAB, null));
    }

    // the older detail adds to the store cart, which changes the count, takes the discount off (new-member and flash-sale goods at their price), removes, and checks out;
    // the order holds the cart's prices and takes its goods out of it
    @Test
    public void storeCartAddsChangesDiscountsChecksOutAndRemoves() throws Exception {
        // a member who has not ordered yet, whom the new-member zone's goods are for
        user = StandIn.logIn(backend, "13900000001");
        Activity detail = StandIn.open(h -> start.startGoodDetailActivity(h, "1001", Business.RETAIL));
        StandIn.click(detail, "加入购物车");
        assertEquals(1, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());
        // and four tomatoes of the new-member zone, at 1.99 each, and a banana of flash sale G1 at 5.90
        StandIn.call(backend, user, "POST", "newretail/api/catering/shoppingCart/create",
                "{\"storeId\":\"1\",\"lists\":[{\"productId\":\"1005\",\"count\":4,\"newmbrActivityId\":\"N1\"},{\"productId\":\"1003\",\"count\":1,\"grabActivityId\":\"G1\"}]}");

        detail.findViewById(R.id.iv_shopping).performClick();
        Activity cart = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(cart), StandIn.texts(cart).contains("|红富士苹果 1kg|") && StandIn.texts(cart).contains("元起送"));
        // 29.66 is short of the store's 30-less-5 promotion
        assertTrue(StandIn.texts(cart), StandIn.texts(cart).contains("|¥29.66|"));
        assertEquals(new BigDecimal("29.66"), get("newretail/api/catering/shoppingCart/get?storeId=1").getAsJsonObject().get("allPrice").getAsBigDecimal());
        // a second apple: 45.46 reaches it
        StandIn.row(cart, "红富士苹果 1kg").findViewById(R.id.add).performClick();
        StandIn.settle();
        assertEquals(2, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());
        assertTrue(StandIn.texts(cart), StandIn.texts(cart).contains("|¥40.46|") && StandIn.texts(cart).contains("|¥5.00|"));

        // the tomatoes and the banana unticked, the apples are removed
        listed(cart, R.id.recycler_view);
        StandIn.row(cart, "番茄 500g").findViewById(R.id.check_box).performClick();
        StandIn.row(cart, "海南香蕉 1把").findViewById(R.id.check_box).performClick();
        cart.findViewById(R.id.tv_delete).performClick();
        StandIn.settle();
        assertEquals(2, storeCart().size());
        assertTrue(listed(cart, R.id.recycler_view), !listed(cart, R.id.recycler_view).contains("|红富士苹果 1kg|"));

        cart.findViewById(R.id.go_to_check).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|番茄 500g|") && StandIn.texts(checkout).contains("|¥13.86|"));
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        String order = StandIn.texts(StandIn.shown(StandIn.startNext()));
        assertTrue(order, order.contains("待支付") && order.contains("|¥13.86|"));
        assertEquals(new BigDecimal("13.86"), get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().get("cashTotal").getAsBigDecimal());
        assertEquals(0, storeCart().size());
    }

    // a goods' open groups; one is joined through its group screen, one kept for new members is refused to this member
    @Test
    public void openGroupsAreListedAndJoined() throws Exception {
        Activity groups = StandIn.open(h -> start.startSpellGroupingActivity(h, "1002", "101"));
        assertTrue(StandIn.texts(groups), StandIn.texts(groups).contains("还差1人成团"));
        StandIn.row(groups, "还差1人成团").findViewById(R.id.join_group).performClick();
        StandIn.settle();
        Activity group = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(group), StandIn.texts(group).contains("还差1人成团"));
        group.findViewById(R.id.join_spell_group).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|丹东草莓 500g|") && StandIn.texts(checkout).contains("24.90"));
        // the group as a shared link opens it
        assertTrue(StandIn.texts(StandIn.open(h -> start.startSpellGroupDetailActivity(h, "101", "5001", false))).contains("还差1人成团"));

        Activity newOnly = StandIn.open(h -> start.startSpellGroupingActivity(h, "1001", "103"));
        StandIn.row(newOnly, "还差1人成团").findViewById(R.id.join_group).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(newOnly), StandIn.texts(newOnly).contains("|该团仅限新用户参与，您可以自己开团|"));
    }

    // an empty search is refused; a hot word finds flash-sale goods, a typed word team goods; the history keeps both words, goods to guess are offered
    @Test
    public void searchByHotWordAndTypedWord() throws Exception {
        Activity search = StandIn.open(h -> start.startSearchActivity(h, "", "home", false));
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(ShadowToast.showedToast("请输入商品名"));

        StandIn.click(search, "秒杀香蕉");
        assertTrue(listed(search, R.id.rv_grab), listed(search, R.id.rv_grab).contains("|海南香蕉 1把|"));
        assertTrue(listed(search, R.id.rv_guess), listed(search, R.id.rv_guess).contains("|鲜牛奶 950ml|") && !listed(search, R.id.rv_guess).contains("鲜果坊帆布袋"));
        ((TextView) search.findViewById(R.id.edt_search)).setText("草莓");
        search.findViewById(R.id.tv_search).performClick();
        StandIn.settle();
        assertTrue(listed(search, R.id.rv_team), listed(search, R.id.rv_team).contains("|丹东草莓 500g|"));
        String history = String.join("|", StandIn.texts(search.findViewById(R.id.fg_history)));
        assertTrue(history, history.contains("香蕉") && history.contains("草莓"));
        // the stand-in counted the searches of its hot words
        assertEquals(13, get("newretail/api/mall/hotWords/queryTop?storeId=1").getAsJsonArray().get(0).getAsJsonObject().get("searchCount").getAsInt());
    }

    // the 及时达 tab's search adds two goods found, one after the other, to the delivery cart; the tab's badge and the stand-in's cart follow
    @Test
    public void deliveryTabSearchAddsTwoGoodsToTheCart() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.talromex.newretail.module.main.category.CategoryFragment()).commitNow();
        StandIn.shown(host).findViewById(R.id.ll_search).performClick();
        Activity search = StandIn.shown(StandIn.startNext());
        String[][] goods = {{"牛奶", "鲜牛奶 950ml", "1"}, {"番茄", "番茄 500g", "2"}};
        for (String[] one : goods) {
            ((TextView) search.findViewById(R.id.edt_search)).setText(one[0]);
            search.findViewById(R.id.tv_search).performClick();
            StandIn.settle();
            assertTrue(listed(search, R.id.rv_express), listed(search, R.id.rv_express).contains("|" + one[1] + "|"));
            StandIn.row(search, one[1]).findViewById(R.id.button_add).performClick();
            StandIn.settle();
            assertEquals(one[2], ((TextView) host.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
        }
        String held = "";
        for (com.google.gson.JsonElement line : get("newretail/api/mall/distribution/getV2?storeId=1").getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("items")) {
            held += line.getAsJsonObject().get("productId").getAsString() + "x" + line.getAsJsonObject().get("productNum").getAsInt() + " ";
        }
        assertEquals("1006x1 1005x1 ", held);
    }

    // a flash-sale goods' detail shows its price, countdown and comments, and buying it now passes the qualification check to checkout;
    // an express goods goes to the delivery cart; a team goods shows its open groups
    @Test
    public void goodsDetailBuysFlashSaleAddsExpressShowsTeamGroups() throws Exception {
        Activity detail = bananaDetail();
        String shown = StandIn.texts(detail);
        assertTrue(shown, shown.contains("|海南香蕉 1把|") && shown.contains("5.9") && shown.contains("|全部2条评价|") && shown.contains("|香蕉熟得正好，很甜|"));
        assertTrue(detail.findViewById(R.id.ll_time_count).isShown());
        detail.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|海南香蕉 1把|") && StandIn.texts(checkout).contains("5.90"));
        // the order holds the flash-sale price that checkout showed
        checkout.findViewById(R.id.create_bill).performClick();
        StandIn.settle();
        String order = StandIn.texts(StandIn.shown(StandIn.startNext()));
        assertTrue(order, order.contains("待支付") && order.contains("|¥5.90|"));
        assertEquals(new BigDecimal("5.90"), get("newretail/api/mall/order/query?page=1&pageSize=1").getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().get("cashTotal").getAsBigDecimal());

        // an express goods, opened from a search result as the search screen opens it, goes to the delivery cart
        DeliveryLimitCateProductBean apple = new Gson().fromJson(get("newretail/api/mall/product/query/queryByName?storeId=1&productName=%E8%8B%B9%E6%9E%9C")
                .getAsJsonObject().getAsJsonArray("distributionProductList").get(0), DeliveryLimitCateProductBean.class);
        apple.setDistributionPrice(apple.getPrice());
        Activity express = StandIn.open(h -> start.startGoodDetailActivity(h, apple, apple.getProductId(), Business.EXPRESS));
        express.findViewById(R.id.iv_goods_add).performClick();
        StandIn.settle();
        assertEquals("1001", get("newretail/api/mall/distribution/getV2?storeId=1").getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("1", ((TextView) express.findViewById(R.id.tv_shopping_cart_count)).getText().toString());

        Activity team = StandIn.open(h -> start.startSpellGroupGoodDetailActivity(h, "101", Business.TEAM, null));
        assertTrue(StandIn.texts(team), StandIn.texts(team).contains("|两人拼草莓|") && StandIn.texts(team).contains("|22.90|")
                && StandIn.texts(team).contains("|还差1人成团|") && StandIn.texts(team).contains("|已参与活动|"));
    }

    // the advance-sale list opens its goods' advance-sale detail, whose deposit for two goes to checkout
    @Test
    public void advanceSaleListOpensTheDetailWhoseDepositGoesToCheckout() throws Exception {
        Activity list = StandIn.open(start::startAdvanceSellActivity);
        assertTrue(StandIn.texts(list), StandIn.texts(list).contains("|有机西兰花 400g|") && StandIn.texts(list).contains("|定金¥5.00|"));
        StandIn.row(list, "有机西兰花 400g").findViewById(R.id.btn_snap_up).performClick();
        StandIn.settle();
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|有机西兰花 400g|") && StandIn.texts(detail).contains("|支付定金|"));
        detail.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.next_step).performClick();
        StandIn.settle();
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|有机西兰花 400g|") && StandIn.texts(checkout).contains("10.00"));
    }

    // the new-member zone refuses its goods to a member who has ordered before; it adds them to a new member's store cart
    // at the zone's price, and so does the goods' new-member detail
    @Test
    public void newMemberZoneAddsItsGoodsAtItsPrice() throws Exception {
        Activity zone = StandIn.open(start::startNewMbrActivity);
        assertTrue(StandIn.texts(zone), StandIn.texts(zone).contains("|番茄 500g|") && StandIn.texts(zone).contains("|¥1.99|"));
        StandIn.row(zone, "番茄 500g").findViewById(R.id.add_to_shopping_car).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("新人专享商品仅限新用户购买"));
        assertEquals(0, storeCart().size());

        user = StandIn.logIn(backend, "13900000001");
        StandIn.row(zone, "番茄 500g").findViewById(R.id.add_to_shopping_car).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("添加成功"));
        JsonObject line = storeCart().get(0).getAsJsonObject();
        assertEquals("1005", line.get("productId").getAsString());
        assertEquals(new BigDecimal("1.99"), line.get("newmbrPrice").getAsBigDecimal());
        // the goods' new-member detail adds one more at the zone's price
        StandIn.row(zone, "番茄 500g").performClick();
        StandIn.settle();
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|番茄 500g|"));
        StandIn.click(detail, "加入购物车");
        assertEquals(2, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());
    }

    // a meal set from the older detail: another main fruit and a topping are chosen, and the set goes to the store cart priced by its parts
    @Test
    public void mealSetPartsAreChangedAndTheSetAddedToTheCart() throws Exception {
        Activity detail = StandIn.open(h -> start.startGoodDetailActivity(h, "1007", Business.RETAIL));
        StandIn.click(detail, "加入购物车");
        Activity meal = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(meal), StandIn.texts(meal).contains("|鲜果拼盘套餐|") && StandIn.texts(meal).contains("|主果(必选)|"));
        StandIn.click(meal, "丹东草莓 500g");
        StandIn.click(meal, "海南香蕉 1把");
        StandIn.click(meal, "确定");
        JsonObject line = storeCart().get(0).getAsJsonObject();
        assertEquals("1007", line.get("productId").getAsString());
        assertEquals(new BigDecimal("23"), line.get("sellPrice").getAsBigDecimal());
        assertEquals("(丹东草莓 500g+海南香蕉 1把)", line.get("mealDetails").getAsString());
        assertTrue(meal.isFinishing());
    }

    // a goods' comments open all of them, a comment's picture opens full-screen; the member's evaluations list the member's own
    @Test
    public void commentsOfAGoodsTheirPicturesAndTheMembersOwn() throws Exception {
        Activity detail = bananaDetail();
        StandIn.click(detail, "全部2条评价");
        Activity comments = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(comments), StandIn.texts(comments).contains("|香蕉熟得正好，很甜|") && StandIn.texts(comments).contains("|个头有点小|"));
        RecyclerView pictures = StandIn.row(comments, "香蕉熟得正好，很甜").findViewById(R.id.rv_goods);
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 400);
        pictures.getChildAt(1).performClick();
        Activity viewer = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(viewer), StandIn.texts(viewer).contains("|2/2|"));

        QueryComment mine = new QueryComment();
        mine.setQueryType(QueryComment.QueryType.memberId);
        mine.setValue(user.getMember().getId());
        Activity own = StandIn.open(h -> start.startViewAllCommentActivity(h, mine));
        assertTrue(StandIn.texts(own), StandIn.texts(own).contains("|苹果脆甜，会回购|") && !StandIn.texts(own).contains("香蕉"));
    }

    // the older category list, started with the server's categories as its caller starts it, adds a goods of the chosen category to the store cart
    @Test
    public void olderCategoryListAddsToTheStoreCart() throws Exception {
        ArrayList<ProductCategoryDTO> categories = new ArrayList<>(new Gson().<ArrayList<ProductCategoryDTO>>fromJson(
                get("newretail/api/mall/product/category/getAllCategory"), new TypeToken<ArrayList<ProductCategoryDTO>>() { }.getType()).get(0).getChildren());
        Activity list = StandIn.open(h -> start.startCategoryListActivity(h, categories.get(0), categories));
        StandIn.find(list.getWindow().getDecorView(), "时令蔬菜").performClick();
        assertTrue(listed(list, R.id.recycler_view), listed(list, R.id.recycler_view).contains("|有机西兰花 400g|") && !listed(list, R.id.recycler_view).contains("苹果"));
        StandIn.row(list, "有机西兰花 400g").findViewById(R.id.button_add).performClick();
        StandIn.settle();
        assertEquals("1004", storeCart().get(0).getAsJsonObject().get("productId").getAsString());
    }

    // the delivery-limit shop, hosted as a host would host its fragment, shows the server's categories and goods (not the score mall's)
    // and adds one to its own cart; a second milk of at most 3 at its price is within the limit, with no warning of the original price
    @Test
    public void deliveryLimitShopAddsToItsCart() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeliveryLimitFragment()).commitNow();
        StandIn.shown(host);
        assertTrue(listed(host, R.id.rv_cate), listed(host, R.id.rv_cate).contains("|时令蔬菜|"));
        assertTrue(listed(host, R.id.rv_product), listed(host, R.id.rv_product).contains("|番茄 500g|") && !listed(host, R.id.rv_product).contains("鲜果坊帆布袋"));
        StandIn.row(host, "番茄 500g").findViewById(R.id.iv_add).performClick();
        StandIn.settle();
        assertEquals("1005", get("newretail/api/mall/distribution/getV2?storeId=1").getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("1", ((TextView) host.findViewById(R.id.tv_shopping_cart_count)).getText().toString());

        for (int i = 0; i < 2; i++) {
            StandIn.row(host.findViewById(R.id.rv_product), "鲜牛奶 950ml").findViewById(R.id.iv_add).performClick();
            StandIn.settle();
        }
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_shopping_cart_count)).getText().toString());
        assertEquals(2, get("newretail/api/mall/distribution/getV2?storeId=1").getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonArray("items").get(1).getAsJsonObject().get("productNum").getAsInt());
        assertTrue(!ShadowToast.showedToast("优惠商品限购3件，超出部分恢复原价"));
    }

    // the older search screen, started by an intent as nothing names it, finds delivery goods by a typed word and adds one to the delivery cart; the word joins its history
    @Test
    public void olderSearchAddsAFoundGoodsToTheDeliveryCart() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, com.talromex.newretail.module.system.SearchActivity.class));
        Activity search = StandIn.shown(StandIn.startNext());
        ((TextView) search.findViewById(R.id.edt_search)).setText("苹果");
        search.findViewById(R.id.tv_search).performClick();
        StandIn.settle();
        assertTrue(listed(search, R.id.goods_list), listed(search, R.id.goods_list).contains("|红富士苹果 1kg|"));
        StandIn.row(search, "红富士苹果 1kg").findViewById(R.id.button_add).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals("1001", get("newretail/api/mall/distribution/getV2?storeId=1").getAsJsonObject().getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsString());
        // emptying the box brings back the history
        ((TextView) search.findViewById(R.id.edt_search)).setText("");
        StandIn.settle();
        assertTrue(listed(search, R.id.labels), listed(search, R.id.labels).contains("|苹果|"));
    }

    // the cart tab, hosted as the main screen would host it: a guest's goods from the older category list wait in it, and at login it syncs them to the member's store cart
    @Test
    public void cartTabSyncsAGuestsGoodsAtLogin() throws Exception {
        ArrayList<ProductCategoryDTO> categories = new ArrayList<>(new Gson().<ArrayList<ProductCategoryDTO>>fromJson(
                get("newretail/api/mall/product/category/getAllCategory"), new TypeToken<ArrayList<ProductCategoryDTO>>() { }.getType()).get(0).getChildren());
        MyApplication.getInstance().getRepositoryComponent().getDataRepository().saveUser(null);
        Activity list = StandIn.open(h -> start.startCategoryListActivity(h, categories.get(0), categories));
        StandIn.row(list, "红富士苹果 1kg").findViewById(R.id.button_add).performClick();
        StandIn.settle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShoppingCarTabFragment()).commitNow();
        StandIn.shown(host);
        assertTrue(StandIn.texts(host), StandIn.texts(host).contains("|红富士苹果 1kg|"));
        assertEquals(0, storeCart().size());

        start.startLoginActivity();
        Activity login = StandIn.shown(StandIn.startNext());
        StandIn.logInWithSms(login, backend, "13800000000", false);
        user = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
        assertEquals("1001", storeCart().get(0).getAsJsonObject().get("productId").getAsString());
        assertTrue(StandIn.texts(host), StandIn.texts(host).contains("|红富士苹果 1kg|") && StandIn.texts(host).contains("|¥15.80|"));
        // a later login (as when the login has run out) sends the synced goods no second time
        start.startLoginActivity();
        StandIn.logInWithSms(StandIn.shown(StandIn.startNext()), backend, "13800000000", false);
        assertEquals(1, storeCart().get(0).getAsJsonObject().get("productNum").getAsInt());
    }

    // score goods on the older detail: the member's 320 points exchange a 200-point goods at the score checkout, and are too few for a 500-point one
    @Test
    public void scoreGoodsAreExchangedWithEnoughPoints() throws Exception {
        Activity bag = StandIn.open(h -> start.startScoreGoodDetailActivity(h, "1008", "S1", Business.SCORE, null));
        StandIn.click(bag, "立即兑换");
        Activity checkout = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(checkout), StandIn.texts(checkout).contains("|鲜果坊帆布袋|"));
        Activity cup = StandIn.open(h -> start.startScoreGoodDetailActivity(h, "1009", "S2", Business.SCORE, null));
        assertTrue(StandIn.texts(cup), StandIn.texts(cup).contains("|积分不足|") && !cup.findViewById(R.id.btn_confirm).isEnabled());
    }

    // a goods detail shared to a WeChat friend hands the WeChat SDK the goods' page, which WeChat (installed, signed by its maker) is sent
    @Test
    public void goodsDetailSharesTheGoodsToWeChat() throws Exception {
        StandIn.installWeChat();
        Activity detail = bananaDetail();
        // the goods' picture, as the picture server sends it (the SDK takes no mini-program share without its thumbnail)
        StandIn.servePictures("img.example");
        detail.findViewById(R.id.share).performClick();
        StandIn.settle();
        detail.getWindow().getDecorView().findViewById(R.id.tv_wechat_friends).performClick();
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(StandIn.toWeChat().getExtras());
        assertTrue(sent.message.title, sent.message.title.endsWith("元-海南香蕉 1把"));
        String page = ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) sent.message.mediaObject).path;
        assertTrue(page, page.contains("activityId=G1&productId=1003"));
    }
}
