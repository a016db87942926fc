package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.giftcard.my.MyGiftCardActivity;
import com.talromex.newretail.module.paybill.PayBillContract;
import com.talromex.newretail.module.paybill.PayBillFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.talromex.newretail.utils.StoreDTOUtils;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 41-44 and 66: buying a gift card, the member's gift cards (detail, refund, into the balance), giving
 * one to a friend, their history and the older card screen, against the stand-in, for a logged-in member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen shows every card of a list
public class GiftCardJobsTest {

    /** WeChat's signing certificate, which the WeChat SDK checks before it hands a request to WeChat. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private BackendServer backend;
    private MemberLoginResponse user;
    private Thread clock;
    private Activity host;

    @Before
    public void logIn() throws Exception {
        backend = StandIn.start(0);
        user = StandIn.logIn(backend);
        StoreDTOUtils.getInstance().saveStoreDTO(new Gson().fromJson(get("newretail/api/mall/store/getById?id=1"), StoreDTO.class));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        clock = StandIn.runClock();
    }

    @After
    public void stop() throws Exception {
        clock.interrupt();
        clock.join();
        backend.stop();
    }

    private JsonElement get(String path) throws Exception {
        return StandIn.get(backend, user, path);
    }

    /** Taps the confirm button of the pop-up a screen shows on top. */
    private static void confirmPopup(Activity screen) throws InterruptedException {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.tv_confirm).performClick();
        StandIn.settle();
    }

    private static String texts(View view) {
        return "|" + String.join("|", StandIn.texts(view)) + "|";
    }

    /** The list row that shows the text, under a view. */
    private static View row(View under, String text) {
        View view = StandIn.find(under, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private Activity myGiftCards() throws Exception {
        host.startActivity(new Intent(host, MyGiftCardActivity.class));
        return StandIn.shown(StandIn.startNext());
    }

    /** 41: the styles and face values come from the stand-in; two cards are ordered at the price computed, and paid with WeChat. */
    @Test
    public void aGiftCardIsBoughtAndPaidWithWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        IntentStart.IntentStart().startChooseGiftCardActivity(host);
        Activity choose = StandIn.shown(StandIn.startNext());
        // the style shown (the banner turns by itself) and the face values
        assertTrue(StandIn.texts(choose), (StandIn.texts(choose).contains("|礼品卡可赠送好友，也可转入余额在全部门店使用|") || StandIn.texts(choose).contains("|生日快乐，鲜果相伴|"))
                && StandIn.texts(choose).contains("|100.00元礼品卡|") && StandIn.texts(choose).contains("|¥95.00|"));
        StandIn.click(choose, "200.00元礼品卡");
        row(choose.getWindow().getDecorView(), "200.00元礼品卡").findViewById(R.id.iv_add).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(choose), StandIn.texts(choose).contains("|¥376.00|"));
        StandIn.click(choose, "立即购买");
        StandIn.click(choose, "微信支付");
        choose.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        // WeChat can't take the request here: the SDK refuses it, and the screen says it is not paid
        assertTrue(ShadowToast.showedToast("支付失败"));
        Field presenter = PayBillFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        String orderId = null;
        for (Fragment shown : ((FragmentActivity) choose).getSupportFragmentManager().getFragments()) {
            orderId = shown instanceof PayBillFragment ? ((PayBillContract.Presenter) presenter.get(shown)).getOrderId() : orderId;
        }
        JsonObject order = StandIn.call(backend, user, "POST", "gateway/api/mbr/giftCard/order/getPayRound", "{\"orderId\":\"" + orderId + "\"}").getAsJsonObject();
        assertEquals(2, order.get("buyCount").getAsInt());
        assertEquals("376.00", order.get("payAmount").getAsString());
        assertEquals("WXPAY", order.get("payMethod").getAsString());
        assertEquals("CREATED", order.get("status").getAsString());
    }

    /** 42: the bought and the received cards; a bought one is refunded, another one's money goes to the balance. */
    @Test
    public void myGiftCardsAreRefundedAndMovedToTheBalance() throws Exception {
        Activity cards = myGiftCards();
        List<Fragment> tabs = ((FragmentActivity) cards).getSupportFragmentManager().getFragments();
        assertTrue(texts(tabs.get(0).getView()), texts(tabs.get(0).getView()).contains("|生日卡|") && texts(tabs.get(0).getView()).contains("|¥200|"));
        assertTrue(texts(tabs.get(1).getView()), texts(tabs.get(1).getView()).contains("|心意卡|") && !texts(tabs.get(1).getView()).contains("|生日卡|"));

        StandIn.click(cards, "生日卡");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|8610000002|") && StandIn.texts(detail).contains("|未使用|"));
        StandIn.click(detail, "确认退款");
        confirmPopup(detail);
        assertTrue(ShadowToast.showedToast("退款成功"));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|已退款|"));
        assertEquals("REFUND", get("newretail/api/mbr/giftCard/getGiftCardInfoDetails?giftCardId=GC2").getAsJsonObject().get("status").getAsString());

        detail.finish();
        row(tabs.get(0).getView(), "心意卡").performClick();
        Activity other = StandIn.shown(StandIn.startNext());
        StandIn.click(other, "确认转入");
        confirmPopup(other);
        assertTrue(ShadowToast.showedToast("转入余额成功"));
        assertTrue(StandIn.texts(other), StandIn.texts(other).contains("|已使用|"));
        assertEquals("188.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
    }

    /** 43: a card given to a friend leaves my list, and is the friend's once drawn from WeChat's mini program. */
    @Test
    public void aGiftCardIsGivenToAFriend() throws Exception {
        Activity cards = myGiftCards();
        View bought = ((FragmentActivity) cards).getSupportFragmentManager().getFragments().get(0).getView();
        row(bought, "心意卡").findViewById(R.id.tv_gift_now).performClick();
        StandIn.settle();
        Activity give = StandIn.shown(StandIn.startNext());
        ((EditText) give.findViewById(R.id.et_card_msg)).setText("生日快乐");
        StandIn.click(give, "立即赠送");
        // WeChat is not on this device: nothing is shared, the card waits for the friend
        assertTrue(ShadowToast.showedToast("调起微信失败"));
        give.finish();
        bought = ((FragmentActivity) myGiftCards()).getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(texts(bought), !texts(bought).contains("|心意卡|") && texts(bought).contains("|生日卡|"));

        MemberLoginResponse friend = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(backend.login("13900000022"), MemberLoginResponse.class);
        StandIn.call(backend, friend, "POST", "newretail/api/mbr/giftCard/draw", "{\"shareId\":\"SH1\",\"id\":\"GC1\",\"giftCode\":\"\"}");
        JsonObject drawn = StandIn.get(backend, friend, "newretail/api/mbr/giftCard/queryMyGiftCard?canDraw=true&page=1&pageSize=20")
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("GC1", drawn.get("id").getAsString());
    }

    /** 44: the cards' history, from the list's title bar. */
    @Test
    public void theGiftCardHistory() throws Exception {
        Activity cards = myGiftCards();
        ((CommonTitleBar) cards.findViewById(R.id.titlebar)).getRightTextView().performClick();
        Activity history = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(history), StandIn.texts(history).contains("|已领取|") && StandIn.texts(history).contains("|已使用|")
                && StandIn.texts(history).contains("|生日卡|") && StandIn.texts(history).contains("|¥50|"));
    }

    /** 66: the older card screen, as its IntentStart method starts it: the card, its balance and its stores. */
    @Test
    public void theOlderGiftCardDetail() throws Exception {
        IntentStart.IntentStart().startMyGiftCardDetailActivity(host, "GC1");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|100.00|") && StandIn.texts(detail).contains("|可用时间：2026-11-20 至 2029-11-19|"));
        detail.findViewById(R.id.check_store_layout).performClick();
        StandIn.settle();
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(stores), texts(stores).contains("鲜果坊 人民广场店"));
    }
}
