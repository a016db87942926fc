package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.giftcard.my.MyGiftCardActivity;
import com.talromex.newretail.module.paybill.PayBillContract;
import com.talromex.newretail.module.paybill.PayBillFragment;
import com.talromex.newretail.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a gift card, the member's gift cards (detail, refund, into the balance), giving
 * one to a friend, their history and the older card screen, against the stand-in, for a logged-in member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen shows every card of a list
public class GiftCardJobsTest extends StandIn.AtStore {

    private Activity host;

    @Before
    public void startHost() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity myGiftCards() throws Exception {
        host.startActivity(new Intent(host, MyGiftCardActivity.class));
        return StandIn.shown(StandIn.startNext());
    }

    /** 41: the styles and face values come from the stand-in; two cards are ordered at the price computed, and paid with WeChat. */
    @Test
    public void aGiftCardIsBoughtAndPaidWithWeChat() throws Exception {
        StandIn.installWeChat();
        IntentStart.IntentStart().startChooseGiftCardActivity(host);
        Activity choose = StandIn.shown(StandIn.startNext());
        // the style shown (the banner turns by itself) and the face values
        assertTrue(StandIn.texts(choose), (StandIn.texts(choose).contains("|礼品卡可赠送好友，也可转入余额在全部门店使用|") || StandIn.texts(choose).contains("|生日快乐，鲜果相伴|"))
                && StandIn.texts(choose).contains("|100.00元礼品卡|") && StandIn.texts(choose).contains("|¥95.00|"));
        StandIn.click(choose, "200.00元礼品卡");
        StandIn.row(choose.getWindow().getDecorView(), "200.00元礼品卡").findViewById(R.id.iv_add).performClick();
        StandIn.settle();
        assertTrue(StandIn.texts(choose), StandIn.texts(choose).contains("|¥376.00|"));
        StandIn.click(choose, "立即购买");
        StandIn.click(choose, "微信支付");
        choose.findViewById(R.id.commit_bill).performClick();
        // the SDK hands the pay request to WeChat (which does not pay here)
        StandIn.toWeChat();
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
        assertTrue(StandIn.textsOf(tabs.get(0).getView()), StandIn.textsOf(tabs.get(0).getView()).contains("|生日卡|") && StandIn.textsOf(tabs.get(0).getView()).contains("|¥200|"));
        assertTrue(StandIn.textsOf(tabs.get(1).getView()), StandIn.textsOf(tabs.get(1).getView()).contains("|心意卡|") && !StandIn.textsOf(tabs.get(1).getView()).contains("|生日卡|"));

        StandIn.click(cards, "生日卡");
        Activity detail = StandIn.shown(StandIn.startNext());
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|8610000002|") && StandIn.texts(detail).contains("|未使用|"));
        StandIn.click(detail, "确认退款");
        StandIn.confirmPopup(detail);
        assertTrue(ShadowToast.showedToast("退款成功"));
        assertTrue(StandIn.texts(detail), StandIn.texts(detail).contains("|已退款|"));
        assertEquals("REFUND", get("newretail/api/mbr/giftCard/getGiftCardInfoDetails?giftCardId=GC2").getAsJsonObject().get("status").getAsString());

        detail.finish();
        StandIn.row(tabs.get(0).getView(), "心意卡").performClick();
        Activity other = StandIn.shown(StandIn.startNext());
        StandIn.click(other, "确认转入");
        StandIn.confirmPopup(other);
        assertTrue(ShadowToast.showedToast("转入余额成功"));
        assertTrue(StandIn.texts(other), StandIn.texts(other).contains("|已使用|"));
        assertEquals("188.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
    }

    /** WeChat's answer to the gift card's share, as WeChat starts the app's entry screen with it. */
    private static void shareAnswered(int errCode) throws Exception {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = "shareGiftToMiniProgram";
        resp.errCode = errCode;
        StandIn.weChatAnswers(resp, WXEntryActivity.class);
    }

    /** 43: a card given to a friend leaves my list, WeChat's answer to its share is shown, and the card is the friend's once drawn from WeChat's mini program. */
    @Test
    public void aGiftCardIsGivenToAFriend() throws Exception {
        StandIn.installWeChat();
        Activity cards = myGiftCards();
        View bought = ((FragmentActivity) cards).getSupportFragmentManager().getFragments().get(0).getView();
        StandIn.row(bought, "心意卡").findViewById(R.id.tv_gift_now).performClick();
        StandIn.settle();
        Activity give = StandIn.shown(StandIn.startNext());
        ((EditText) give.findViewById(R.id.et_card_msg)).setText("生日快乐");
        StandIn.click(give, "立即赠送");
        StandIn.toWeChat();
        shareAnswered(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("赠送失败") && !give.isFinishing());
        shareAnswered(BaseResp.ErrCode.ERR_OK);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("赠送成功") && give.isFinishing());
        bought = ((FragmentActivity) myGiftCards()).getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(StandIn.textsOf(bought), !StandIn.textsOf(bought).contains("|心意卡|") && StandIn.textsOf(bought).contains("|生日卡|"));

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
        assertTrue(StandIn.textsOf(stores), StandIn.textsOf(stores).contains("鲜果坊 人民广场店"));
    }
}
