/*
 * Drives the app's member screens (member card, points, recharge, pay code, addresses, login,
 * settings, feedback and profile) the way their callers start them, then checks both what each
 * screen shows and what the backend holds afterwards. Each test starts a screen from a fresh host
 * activity through IntentStart, then takes the started screen with next(), which shows it and lays
 * it out at phone size so its lists have rows. Clicks are followed by StandIn.settle() before
 * anything is asserted, and server state is read back with get() on the same endpoints the app
 * uses. Tests share the backend and user from StandIn.AtStore, and several of them clear or
 * replace the saved user, so each one begins from its own host.
 */
package com.talromex.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.Event.EventWXPayResult;
import com.talromex.newretail.model.swagger.MemberLoginResponse;
import com.talromex.newretail.module.paybill.PayBillFragment;
import com.talromex.newretail.view.popupwindow.RechargeSuccessPopupView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What a member does on the member, points, recharge and
 * account screens, started as their callers start them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends StandIn.AtStore {

    /**
     * One IntentStart, used to start each screen with the same extras the app's own callers pass.
     */
    private final IntentStart start = IntentStart.IntentStart();
    /**
     * A plain FragmentActivity that setUp builds anew for every test; it serves as the context
     * that starts screens and reads preferences and strings.
     */
    private Activity host;

    @Before
    public void startHost() throws Exception {
        // setup() takes the host through create, start and resume, so it is a resumed activity
        // before any screen is started from it.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Takes the screen the last start asked for, brings it up with StandIn.shown, and lays it out
     * so that its rows exist when assertions or clicks look for them.
     */
    private static Activity next() throws Exception {
        return laidOut(StandIn.shown(StandIn.startNext()));
    }

    /** A layout pass over the screen at a phone's size, so that its lists show their rows. */
    private static Activity laidOut(Activity screen) throws Exception {
        // The measure and layout go through the decor view, so every view in the window gets a
        // size, popups and lists included.
        View decor = screen.getWindow().getDecorView();
        // EXACTLY 1080 by 1920 gives the whole window a fixed phone size; with no size set, a
        // RecyclerView would bind no rows and the texts would hold none of its items.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Settling after layout lets adapters and posted runnables that the layout set off finish
        // before the caller reads the screen.
        StandIn.settle();
        return screen;
    }

    /**
     * Fails on the first missing text and puts the screen's full text dump in the message.
     */
    private static void assertShows(Activity screen, String... texts) {
        for (String text : texts) {
            // The text is wrapped in bars so it has to match a whole entry of the bar-separated
            // dump; "88.50" therefore does not pass just because "288.50" is on the screen.
            assertTrue(StandIn.texts(screen) + " lacks " + text, StandIn.texts(screen).contains("|" + text + "|"));
        }
    }

    // a recharge of the amount chosen makes its order, unpaid; the records; the goods offered after a paid recharge
    @Test
    public void rechargeMakesTheOrderOfTheChosenAmount() throws Exception {
        // The recharge screen is expected to show the balance 88.50 and 100.00 as its first
        // amount.
        start.startTopUpActivity(host);
        Activity recharge = next();
        assertShows(recharge, "88.50", "100.00");
        // A resolver entry for an alipays: view intent, so the app's check for an app that can
        // open the scheme finds one; the payment below still ends in a failure toast, and the
        // order stays CREATED.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayLauncher";
        shadowOf(recharge.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        // the member slides to the 300 amount and confirms
        ((android.support.v4.view.ViewPager) ((ViewGroup) recharge.findViewById(R.id.banner)).getChildAt(0)).setCurrentItem(1);
        recharge.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        // The pay fragment in fl_content carries the id of the order that confirming created;
        // every later server check reads that order by this id.
        PayBillFragment pay = (PayBillFragment) ((FragmentActivity) recharge).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        String orderId = pay.getArguments().getString("orderId");
        laidOut(recharge);
        assertShows(recharge, "¥300.00");
        // The server's payTotal has to match the amount on screen, which shows the order was
        // created for the chosen page and not for the first amount.
        assertEquals("300.00", get("newretail/api/mbr/recharge/getOrderById?orderId=" + orderId).getAsJsonObject().get("payTotal").getAsString());

        android.support.v7.widget.RecyclerView methods = pay.getView().findViewById(R.id.pay_recycler_view);
        // The pay-method list gets its own 900-high layout because the decor pass alone does not
        // lay out its rows, and clicking by text needs the rows to exist.
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 900);
        StandIn.click(recharge, "支付宝支付");
        recharge.findViewById(R.id.commit_bill).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.showedToast("支付失败"));
        // payMethod ALIPAY and status CREATED show that the failed payment still recorded its
        // method and left the order unpaid, and the balance below stays at 88.50.
        assertEquals("ALIPAY", get("newretail/api/mbr/recharge/getOrderById?orderId=" + orderId).getAsJsonObject().get("payMethod").getAsString());
        assertEquals("CREATED", get("newretail/api/mbr/recharge/getOrderById?orderId=" + orderId).getAsJsonObject().get("status").getAsString());
        assertEquals("88.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());

        // again by WeChat Pay: WeChat gets the new order's pay request and answers paid; the order is locked and asked
        // for until the screen gives up (nothing pays here), which then offers the store's best seller
        StandIn.installWeChat();
        // Confirming again creates a new order, so orderId is read from the fragment's arguments
        // again and the method list is laid out again before the click.
        recharge.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        orderId = pay.getArguments().getString("orderId");
        laidOut(recharge);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        methods.layout(0, 0, 1080, 900);
        StandIn.click(recharge, "微信支付");
        recharge.findViewById(R.id.commit_bill).performClick();
        // toWeChat hands the pay request to WeChat; only after that does the server hold payMethod
        // WXPAY for the new order.
        StandIn.toWeChat();
        assertEquals("WXPAY", get("newretail/api/mbr/recharge/getOrderById?orderId=" + orderId).getAsJsonObject().get("payMethod").getAsString());
        // Code 0 in EventWXPayResult is the result that reports the payment as done, so the screen
        // starts asking the server for the order's state.
        EventBus.getDefault().post(new EventWXPayResult(0));
        View offered = null;
        // Polls for up to 15 layout passes, stopping as soon as the popup on the screen is the
        // recharge-success view; the order never turns paid here, so the view comes only after the
        // screen gives up asking.
        for (int i = 0; i < 15 && !(offered instanceof RechargeSuccessPopupView); i++) {
            offered = StandIn.popup(laidOut(recharge));
        }
        assertTrue(offered instanceof RechargeSuccessPopupView);
        assertTrue(ShadowToast.showedToast("网络超时，请到订单列表查看支付结果"));
        // The order is locked once the screen has asked for it, even though it is still unpaid.
        assertTrue(get("newretail/api/mbr/recharge/getOrderById?orderId=" + orderId).getAsJsonObject().get("locked").getAsBoolean());
        // The popup is laid out on its own because it sits outside the activity's decor view, and
        // its rows are needed for its texts.
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        offered.layout(0, 0, 1080, 1920);
        // the best seller first: 丹东草莓 500g, 29.90 (from 39.00)
        assertEquals(java.util.Arrays.asList("¥39.00", "29.90"), StandIn.texts(offered).subList(3, 5));

        ((CommonTitleBar) recharge.findViewById(R.id.titlebar)).getRightTextView().performClick();
        assertShows(next(), "充值", "+110.00", "-21.50");
    }

    // the member card's code; the red packet to share, then the one to open; my red packets then show it
    @Test
    public void memberCardSharesAndOpensRedPacketsWhichMyRedPacketsList() throws Exception {
        // WeChat has to be installed before the screen starts; otherwise sharing would not reach
        // toWeChat.
        StandIn.installWeChat();
        start.startMemberActivity(host);
        Activity member = next();
        // 320 is the member's points, the same balance that the merge test later raises to 470.
        assertShows(member, "320");
        // The shown code is 6600000000 followed by 8 digits, 18 characters in all; the pay-code
        // tests check the same form.
        assertTrue(((TextView) member.findViewById(R.id.bar_code_text)).getText().toString().matches("6600000000\\d{8}"));
        StandIn.click(member, "立即分享");
        // WeChat is handed the red packet the stand-in shared (its answer names the activity and the member)
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(StandIn.toWeChat().getExtras());
        assertEquals("【示例商城】快来领红包，就差你了", sent.message.title);
        assertEquals("pages/mallModule/member/redCardShare/index.html?id=RPA1-M1", ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) sent.message.mediaObject).path);
        // Once shared, the server reports that the member can no longer join the new red-packet
        // activity for this business.
        assertTrue(((JsonObject) get("newretail/api/mbr/redPacketActivity/checkNewCanJoin?business=PAYMENT_CODE")).get("canJoin").getAsBoolean() == false);

        // the same day, the red packet to open
        start.startMemberActivity(host);
        member = next();
        // redPopupWindow is a private field read by reflection to reach the popup's content;
        // renaming the field breaks this test.
        java.lang.reflect.Field window = member.getClass().getDeclaredField("redPopupWindow");
        window.setAccessible(true);
        View packet = ((android.widget.PopupWindow) window.get(member)).getContentView();
        packet.findViewById(R.id.click).performClick();
        StandIn.settle();
        // Opening the packet shows 1.66, and the server balance becomes 4.86, which is 3.20
        // already held plus 1.66.
        assertEquals("1.66", ((TextView) packet.findViewById(R.id.money_number)).getText().toString());
        assertEquals("4.86", get("newretail/api/mbr/old/redPacket/getBalance").getAsString());

        // The record link in the packet opens my red packets, which list both amounts and their
        // total.
        packet.findViewById(R.id.red_package_record).performClick();
        assertShows(next(), "4.86", "+1.66", "+3.20");
    }

    // the pay code in the store, and its refresh
    @Test
    public void balancePayRefreshesItsCode() throws Exception {
        // The pay code screen shows the balance 88.50, the same figure the recharge screen starts
        // from.
        start.startBalancePayActivity(host);
        Activity pay = next();
        assertShows(pay, "88.50");
        TextView code = pay.findViewById(R.id.bar_code_text);
        String first = code.getText().toString();
        assertTrue(first.matches("6600000000\\d{8}"));
        pay.findViewById(R.id.txt_refresh_pay_code).performClick();
        StandIn.settle();
        assertTrue(code.getText().toString().matches("6600000000\\d{8}"));
        // A refresh has to change the code while keeping the 6600000000 plus 8 digits form.
        assertNotEquals(first, code.getText().toString());
    }

    // the pay code screen closed while its code refreshes: the code that comes later reaches it no more
    @Test
    public void balancePayClosedWhileItsCodeRefreshesTakesNoCode() throws Exception {
        start.startBalancePayActivity(host);
        Activity pay = next();
        TextView code = pay.findViewById(R.id.bar_code_text);
        String shown = code.getText().toString();
        // The refresh is only requested here; its answer is held until settle, so the screens can
        // be ended while it is still on the way.
        pay.findViewById(R.id.txt_refresh_pay_code).performClick();
        // The screens end before settle delivers the answer, so a code that still reached the view
        // would differ from the one saved above.
        StandIn.endScreens();
        StandIn.settle();
        // The view keeps the code it showed before the refresh, which proves the late answer was
        // dropped.
        assertEquals(shown, code.getText().toString());
    }

    // the member level, and its rules page
    @Test
    public void memberLevelOpensItsRules() throws Exception {
        start.startMbrLevelActivity(host);
        Activity level = next();
        assertShows(level, "小鲜");
        level.findViewById(R.id.txt_level_instruction).performClick();
        StandIn.settle();
        // Reads the next activity started from the application; its extras have to carry
        // classDiscription, the key the rules page takes.
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(rules.getExtras()), String.valueOf(rules.getExtras()).contains("classDiscription"));
    }

    // the points history, the score mall's goods (native, from a push; and the H5 mall) and the exchange records
    @Test
    public void pointsHistoryScoreMallAndItsRecords() throws Exception {
        start.startMyScoreActivity(host);
        // The points history shows a +300 purchase entry and a +20 entry.
        assertShows(next(), "+300", "消费得积分", "+20");
        // The H5 mall is started with the user's token and a mobile; the loaded URL has to carry
        // both, plus storeCode=1.
        start.startScoreMallActivity(host, user.getAccessToken(), "13800000000");
        android.webkit.WebView page = next().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("scoremall/#/?token=" + user.getAccessToken() + "&storeCode=1&mobile=13800000000"));

        // The native mall is started with a bare intent, as a push opens it, with no extras.
        host.startActivity(new Intent(host, com.talromex.newretail.module.scoremall.mall.ScoreMallActivity.class));
        Activity mall = next();
        assertShows(mall, "积分商城", "320", "积分兑换 保温杯");
        ((CommonTitleBar) mall.findViewById(R.id.titlebar)).getRightTextView().performClick();
        Activity records = next();
        assertShows(records, "积分兑换 保温杯", "200");
        // Records are fetched with businessEquals=SCORE, and the first one has to be SO1, the
        // exchange the screen lists with 200 points.
        assertEquals("SO1", get("newretail/api/mall/scoresExchange/score-exchange-record?businessEquals=SCORE").getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsString());
    }

    // the invitation page asks to share; the share goes to WeChat with the invitation picture
    @Test
    public void invitationSharesToWeChat() throws Exception {
        StandIn.installWeChat();
        start.startInvitationActivity(host);
        FragmentActivity invitation = (FragmentActivity) next();
        android.webkit.WebView page = invitation.findViewById(R.id.webview_invitation);
        // The invitation page URL names the member as introducer, M1.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("introducerId=M1"));
        com.talromex.newretail.module.invitation.InvitationFragment fragment = null;
        // Keeps the last InvitationFragment among the activity's fragments; the calls below assume
        // one is present.
        for (android.support.v4.app.Fragment shown : invitation.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.talromex.newretail.module.invitation.InvitationFragment) {
                fragment = (com.talromex.newretail.module.invitation.InvitationFragment) shown;
            }
        }
        // the page's share button calls the app
        fragment.inviteFriendsShare("https://retail.example/share");
        StandIn.settle();
        // mPopWindow is private and read by reflection, to check that the share choice shows and
        // then closes.
        java.lang.reflect.Field popup = fragment.getClass().getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        View share = ((android.widget.PopupWindow) popup.get(fragment)).getContentView();
        assertTrue(((android.widget.PopupWindow) popup.get(fragment)).isShowing());
        // Picture requests to img.example are served before the click, so the share can load the
        // invitation picture for its thumbnail.
        StandIn.servePictures("img.example");
        share.findViewById(R.id.tv_wechart_frends).performClick();
        // the choice closes; WeChat is handed the invitation of this member, with the stand-in's invitation picture (40x40)
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req sent = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(StandIn.toWeChat().getExtras());
        // The choice popup has to be closed once WeChat has been handed the share.
        assertTrue(!((android.widget.PopupWindow) popup.get(fragment)).isShowing());
        assertEquals(invitation.getString(R.string.new_member_title), sent.message.title);
        assertEquals("/pages/mallModule/invite/invite.html?type=user&shareId=M1", ((com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject) sent.message.mediaObject).path);
        // The thumbnail bytes decode to a bitmap 40 wide, the size of the picture served above.
        assertEquals(40, android.graphics.BitmapFactory.decodeByteArray(sent.message.thumbData, 0, sent.message.thumbData.length).getWidth());
    }

    // edit an address, choose it for the category tab, and delete it
    @Test
    public void addressIsEditedChosenAndDeleted() throws Exception {
        start.startManageAddressActivity(host);
        Activity manage = next();
        StandIn.click(manage, "南京东路200号");
        // Clicking the address opens its edit screen; saving has to finish it and write the new
        // contact to the first stored address.
        Activity edit = next();
        ((TextView) edit.findViewById(R.id.edt_contacts)).setText("小鲜妈妈");
        edit.findViewById(R.id.btn_save).performClick();
        StandIn.settle();
        assertTrue(edit.isFinishing());
        assertEquals("小鲜妈妈", get("newretail/api/mall/deliveryAddress/query").getAsJsonArray().get(0).getAsJsonObject().get("contacts").getAsString());
        // manage has been behind the edit screen, so it is brought up again to take the changed
        // list before its texts are checked.
        StandIn.shown(manage);
        // The contact and phone show as one entry with no space, so they are matched as a single
        // text.
        assertShows(manage, "小鲜妈妈13800000000");

        // the category tab, whose store list the app has loaded, offers the choice of address
        start.startStoreListActivity(host, false);
        Activity stores = next();
        // A picked place is posted on the default bus before layout, for the store list to take as
        // the location it lists stores for.
        EventBus.getDefault().post(new com.amap.api.services.core.PoiItem("B0", new com.amap.api.services.core.LatLonPoint(31.2310, 121.4740), "人民广场", "黄浦区"));
        laidOut(stores);
        ((android.support.v7.widget.RecyclerView) stores.findViewById(R.id.store_list)).getChildAt(0).performClick();
        StandIn.settle();
        // The chooser is started for address AD1 in store S001.
        start.startCategorySelectAddressActivity(host, "AD1", "S001");
        Activity choose = next();
        assertShows(choose, "鲜果坊 人民广场店");
        StandIn.click(choose, "南京东路200号");
        choose.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        assertTrue(choose.isFinishing());
        // Confirming stores the chosen address in preferences as the express address, with the id
        // AD1.
        assertEquals("AD1", com.talromex.newretail.data.local.PreferencesManager.getInstance(host).getExpressAddressDTO().getId());

        // The list screen opened the edit screen the first time, so it is clicked again to open
        // the same address for deletion.
        StandIn.click(manage, "南京东路200号");
        edit = next();
        edit.findViewById(R.id.tv_delete).performClick();
        StandIn.settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirm dialog's OK button is found by the platform's ok string, so the dialog has
        // to use that string for its label.
        StandIn.find(confirm.getWindow().getDecorView(), host.getString(android.R.string.ok)).performClick();
        StandIn.settle();
        assertTrue(edit.isFinishing());
        // After deleting, the query returns an empty array; this was the member's only address.
        assertEquals(0, get("newretail/api/mall/deliveryAddress/query").getAsJsonArray().size());
    }

    // the SMS login (its login with the code sent: ScreensATest): a wrong SMS code is refused with the server's message
    @Test
    public void loginRefusesAWrongCode() throws Exception {
        // The member logs out on the server and the saved user is cleared, so the login screen
        // starts logged out.
        StandIn.call(backend, user, "POST", "newretail/api/mbr/member/logout", null);
        com.talromex.newretail.data.local.PreferencesManager.getInstance(host).saveUser(null);
        start.startLoginActivity();
        Activity login = next();
        String sent = StandIn.logInWithSms(login, backend, "13900000000", true);
        // The toast text is the failure message, and the login screen stays open.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("验证码错误"));
        assertTrue(!login.isFinishing());
        assertEquals(sent, backend.smsCode("13900000000"));
    }

    // verify the phone, then set the balance card's new password
    @Test
    public void verifiedPhoneResetsTheCardPassword() throws Exception {
        start.startBindPhoneActivity(host);
        Activity verify = next();
        verify.findViewById(R.id.tvGetVerifyCode).performClick();
        StandIn.settle();
        ((TextView) verify.findViewById(R.id.etVerifyCode)).setText(backend.smsCode("13800000000"));
        StandIn.settle();
        verify.findViewById(R.id.tvConfirm).performClick();
        StandIn.settle();
        Activity reset = next();
        for (int view : new int[]{R.id.password, R.id.password_again}) {
            for (char digit : "246810".toCharArray()) {
                // KEYCODE_0 plus the digit gives that digit's key code; '4' gives KEYCODE_0 + 4,
                // which is KEYCODE_4, and each of the two password views gets the six digits 2, 4,
                // 6, 8, 1, 0.
                reset.findViewById(view).onKeyDown(android.view.KeyEvent.KEYCODE_0 + digit - '0', null);
            }
        }
        reset.findViewById(R.id.btn_confirm).performClick();
        StandIn.settle();
        assertTrue(reset.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("重置成功"));
        // the password is set: a second reset needs the phone verified again
        assertEquals(null, StandIn.call(backend, user, "POST", "newretail/api/mbr/member/resetCardPassword", "{\"newPassword\":\"135790\"}"));
    }

    // bind mode: WeChat's login answer for an account of no member opens the phone binding; the user binds a
    // phone with its SMS code and is logged in as that phone's member, whom WeChat's next login logs in at once
    @Test
    public void weChatUserBindsAPhone() throws Exception {
        // With no saved user, WeChat's login answer has to be handled as a new login.
        com.talromex.newretail.data.local.PreferencesManager.getInstance(host).saveUser(null);
        // The entry screen finishes once it has handed on WeChat's answer; the account has no
        // member, so the next screen is the phone binding.
        assertTrue(weChatLogsIn("wx-open-id-1").isFinishing());
        Activity bind = next();
        ((TextView) bind.findViewById(R.id.etPhoneNum)).setText("13900000000");
        bind.findViewById(R.id.tvGetVerifyCode).performClick();
        StandIn.settle();
        ((TextView) bind.findViewById(R.id.etVerifyCode)).setText(backend.smsCode("13900000000"));
        StandIn.settle();
        bind.findViewById(R.id.tvConfirm).performClick();
        StandIn.settle();
        assertTrue(bind.isFinishing());
        // The repository's user after binding is the phone's member, M2, whose server info now
        // carries the WeChat open id.
        MemberLoginResponse bound = MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser();
        assertEquals("M2", bound.getMember().getId());
        assertEquals("小果", StandIn.get(backend, bound, "newretail/api/mbr/member/getMbrInfo").getAsJsonObject().get("nickName").getAsString());
        assertEquals("wx-open-id-1", StandIn.get(backend, bound, "newretail/api/mbr/member/getMbrInfo").getAsJsonObject().get("openId").getAsString());
        com.talromex.newretail.data.local.PreferencesManager.getInstance(host).saveUser(null);
        // The user is cleared again, and the same open id now logs straight in, with no screen
        // started after the entry screen.
        assertTrue(weChatLogsIn("wx-open-id-1").isFinishing());
        assertEquals(null, StandIn.startNext());
        assertEquals("M2", MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser().getMember().getId());
    }

    /** WeChat's answer to a login, approved with the code, as the SDK's message channel starts the app's entry screen; the screen. */
    private static Activity weChatLogsIn(String code) throws Exception {
        // The SDK auth response carries the code as WeChat sends it back; WXEntryActivity is
        // started with it as the message channel starts it.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp approved = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        approved.code = code;
        return StandIn.weChatAnswers(approved, com.talromex.newretail.wxapi.WXEntryActivity.class);
    }

    // the settings show the app's version, about and the privacy page, switch the server, and log out
    @Test
    public void settingsShowTheVersionSwitchTheServerAndLogOut() throws Exception {
        start.startSettingActivity(host);
        Activity setting = next();
        // The settings screen shows the app's version, 3.8.1, which the feedback test also finds
        // in the sent feedback.
        assertShows(setting, "3.8.1");
        setting.findViewById(R.id.tv_about).performClick();
        assertShows(next(), "关于我们");
        setting.findViewById(R.id.tv_privacy).performClick();
        assertShows(next(), "隐私政策");

        setting.findViewById(R.id.tv_change_url).performClick();
        StandIn.settle();
        // Choosing release in the server popup saves the url type and resets RetrofitManager's
        // base URL to the base_url string.
        StandIn.popup(setting).findViewById(R.id.tv_release).performClick();
        StandIn.settle();
        assertEquals("release", com.talromex.newretail.data.local.PreferencesManager.getInstance(host).getUrlType());
        assertEquals(host.getString(R.string.base_url), com.talromex.newretail.data.remote.retrofit.RetrofitManager.getBaseUrl());
        // The url type is pointed back at backend's address so that the logout below reaches
        // backend and not the release server.
        com.talromex.newretail.data.local.PreferencesManager.getInstance(host).setUrlType(backend.baseUrl());

        setting.findViewById(R.id.btn_logout).performClick();
        StandIn.settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StandIn.find(confirm.getWindow().getDecorView(), host.getString(android.R.string.ok)).performClick();
        StandIn.settle();
        // The repository's user is cleared after the confirmed logout.
        assertEquals(null, MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser());
        // the server no longer takes the member's token
        assertEquals(null, get("newretail/api/mbr/member/getMbrBalance"));
    }

    // the new phone gets the SMS code and becomes the member's; the member logs in again
    @Test
    public void changedPhoneIsTheMembersAndLogsOut() throws Exception {
        start.startSettingActivity(host);
        Activity setting = next();
        setting.findViewById(R.id.tv_change_phone).performClick();
        Activity change = next();
        // The change screen shows the current phone before the new one is typed.
        assertShows(change, "13800000000");
        ((TextView) change.findViewById(R.id.edt_change_phone)).setText("13700000000");
        change.findViewById(R.id.tv_get_code).performClick();
        StandIn.settle();
        ((TextView) change.findViewById(R.id.edt_code)).setText(backend.smsCode("13700000000"));
        change.findViewById(R.id.tv_confirm).performClick();
        StandIn.settle();
        // The confirm popup has to be accepted before the change takes effect; the member is then
        // logged out.
        StandIn.find(StandIn.popup(change), "确认").performClick();
        StandIn.settle();
        assertEquals(null, MyApplication.getInstance().getRepositoryComponent().getDataRepository().getUser());
        // A new login with the new phone has to return member M1.
        assertTrue(backend.login("13700000000").contains("\"id\":\"M1\""));
    }

    // the other phone's balance, points and coupons move into this account
    @Test
    public void mergedAccountBringsItsBalancePointsAndCoupons() throws Exception {
        // The coupon count is taken first, since the merge is checked as exactly one more coupon.
        int coupons = get("newretail/api/mbr/coupon/getMbrUnUseCouponCount").getAsInt();
        start.startSettingActivity(host);
        Activity setting = next();
        setting.findViewById(R.id.tv_merge_rights).performClick();
        Activity merge = next();
        assertShows(merge, "转出账户验证");
        // The first page verifies the phone giving up its assets, the second the phone receiving
        // them; the call order follows the page order.
        enterPhoneAndCode(merge, "13900000000");
        enterPhoneAndCode(merge, "13800000000");
        // The summary names 20.00 of balance and 150 points moving to 13800000000.
        assertTrue(StandIn.texts(merge), StandIn.texts(merge).contains("将把余额¥20.00和150积分转入手机号13800000000的账户"));
        StandIn.find(StandIn.popup(merge), "确定").performClick();
        StandIn.settle();
        assertTrue(StandIn.textsOf(StandIn.popup(merge)), StandIn.textsOf(StandIn.popup(merge)).contains("|转移成功|资产已转入新账户|"));
        // After the merge the balance is 88.50 + 20.00 = 108.50 and the points 320 + 150 = 470.
        assertEquals("108.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
        assertEquals("470", get("newretail/api/mbr/score/getBalance").getAsString());
        assertEquals(coupons + 1, get("newretail/api/mbr/coupon/getMbrUnUseCouponCount").getAsInt());
    }

    /** Types a mobile on the merge screen's page that shows, asks for its SMS code, types it and confirms. */
    private void enterPhoneAndCode(Activity merge, String mobile) throws Exception {
        // Keeps the view of the last visible fragment, which is the merge step now on screen; the
        // calls below assume one is visible.
        View page = null;
        for (android.support.v4.app.Fragment shown : ((FragmentActivity) merge).getSupportFragmentManager().getFragments()) {
            if (shown.isVisible()) {
                page = shown.getView();
            }
        }
        ((TextView) page.findViewById(R.id.et_mobile)).setText(mobile);
        page.findViewById(R.id.tv_get_verify_code).performClick();
        StandIn.settle();
        ((TextView) page.findViewById(R.id.et_verify_code)).setText(backend.smsCode(mobile));
        page.findViewById(R.id.tv_confirm).performClick();
        StandIn.settle();
        // The layout after confirming makes the next page's texts, or the summary's, readable by
        // the caller.
        laidOut(merge);
    }

    /** The visible fragment of a screen. */
    private static android.support.v4.app.Fragment shownFragment(Activity screen) {
        for (android.support.v4.app.Fragment shown : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (shown.isVisible()) {
                return shown;
            }
        }
        return null;
    }

    /** A small picture on the device, as the camera or gallery leaves it. */
    private static java.io.File picture(java.io.File file) throws Exception {
        // The parent directories are made first so the stream can open paths such as the external
        // bichooser folder.
        file.getParentFile().mkdirs();
        // The stream is closed by try-with-resources before the caller uses the file, so the PNG
        // is complete.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap encoded as PNG at quality 100; the size only has to make a
            // file that decodes.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // feedback with a photo: the photo is uploaded and the feedback names it
    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        start.startFeedBackActivity(host);
        Activity feedback = next();
        com.talromex.newretail.module.feedback.FeedBackFragment page = (com.talromex.newretail.module.feedback.FeedBackFragment) shownFragment(feedback);
        // the gallery hands back the chosen photo
        com.kbeanie.imagechooser.api.ChosenImage chosen = new com.kbeanie.imagechooser.api.ChosenImage();
        chosen.setFileThumbnail(picture(new java.io.File(feedback.getCacheDir(), "fb.png")).getPath());
        // The fragment takes the chosen image as the chooser's callback would hand it.
        page.onImageChosen(chosen);
        // The half-second sleep gives work running off the main looper time to finish before
        // settle runs what it posted back.
        Thread.sleep(500);
        StandIn.settle();
        ((TextView) feedback.findViewById(R.id.remark)).setText("草莓很新鲜");
        feedback.findViewById(R.id.confirm).performClick();
        Thread.sleep(500);
        StandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("反馈提交成功，感谢您的意见"));
        assertTrue(feedback.isFinishing());
        JsonObject sent = get("newretail/api/mbr/feedback/query").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("草莓很新鲜", sent.get("advice").getAsString());
        assertEquals("3.8.1", sent.get("appVersion").getAsString());
        // The first image URL has to point into backend's file store, which shows the photo was
        // uploaded before the feedback was sent.
        assertTrue(sent.get("imageUrls").getAsJsonArray().get(0).getAsString().startsWith(backend.baseUrl() + "newretail/api/dfs/file"));
    }

    // feedback whose photo is gone from the device before it is sent: the upload fails, which the screen says
    @Test
    public void feedbackWhosePhotoFailsToUploadSaysSo() throws Exception {
        start.startFeedBackActivity(host);
        Activity feedback = next();
        com.talromex.newretail.module.feedback.FeedBackFragment page = (com.talromex.newretail.module.feedback.FeedBackFragment) shownFragment(feedback);
        java.io.File photo = picture(new java.io.File(feedback.getCacheDir(), "gone.png"));
        com.kbeanie.imagechooser.api.ChosenImage chosen = new com.kbeanie.imagechooser.api.ChosenImage();
        chosen.setFileThumbnail(photo.getPath());
        page.onImageChosen(chosen);
        Thread.sleep(500);
        StandIn.settle();
        // The file is deleted after it was chosen and before sending, so the upload fails and the
        // screen stays open with a failure toast.
        assertTrue(photo.delete());
        ((TextView) feedback.findViewById(R.id.remark)).setText("草莓很新鲜");
        feedback.findViewById(R.id.confirm).performClick();
        Thread.sleep(500);
        StandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("评价失败，请稍后再试"));
        assertFalse(feedback.isFinishing());
    }

    // the profile's nickname, gender, birthday and a new avatar are saved
    @Test
    public void profileIsSaved() throws Exception {
        start.startUpdateInfoActivity(host);
        Activity profile = next();
        assertShows(profile, "银卡会员");
        // the cropped avatar, as the crop step leaves it
        picture(new java.io.File(android.os.Environment.getExternalStorageDirectory().getPath() + "/bichooser/img_head.jpg"));
        ((TextView) profile.findViewById(R.id.edt_nickname)).setText("鲜鲜");
        // the seed's member is FEMALE
        profile.findViewById(R.id.rb_male).performClick();
        profile.findViewById(R.id.txt_birthday).performClick();
        StandIn.settle();
        android.app.DatePickerDialog birthday = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June and the saved birthday has to
        // begin 1995-06-15.
        birthday.updateDate(1995, 5, 15);
        birthday.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.settle();
        profile.findViewById(R.id.btn_save).performClick();
        Thread.sleep(500);
        StandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("保存成功"));
        JsonObject member = get("newretail/api/mbr/member/getMbrInfo").getAsJsonObject();
        assertEquals("鲜鲜", member.get("nickName").getAsString());
        assertEquals("MALE", member.get("gender").getAsString());
        assertTrue(member.get("birthday").getAsString().startsWith("1995-06-15"));
        // The avatar URL has to point into backend's file store, which shows the cropped file was
        // uploaded.
        assertTrue(member.get("avatar").getAsString().startsWith(backend.baseUrl() + "newretail/api/dfs/file"));
    }

    // choosing a saved address on the older address screen makes it the default
    @Test
    public void olderAddressChoiceMakesTheAddressDefault() throws Exception {
        // A second address, not default, is created so that choosing it has to move the default
        // away from the existing one.
        StandIn.call(backend, user, "POST", "newretail/api/mall/deliveryAddress/create", "{\"contacts\":\"小鲜\",\"contactsMobile\":\"13800000000\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"county\":\"黄浦区\",\"detailedAddress\":\"人民大道100号\",\"houseNum\":\"2楼\","
                + "\"latitude\":\"31.2300\",\"longitude\":\"121.4700\",\"defaultAddress\":false}");
        start.startSelectAddressActivity(host);
        Activity choose = next();
        assertShows(choose, "南京东路200号");
        StandIn.click(choose, "人民大道100号");
        StandIn.settle();
        assertTrue(choose.isFinishing());
        for (JsonElement address : get("newretail/api/mall/deliveryAddress/query").getAsJsonArray()) {
            JsonObject one = address.getAsJsonObject();
            // Each address has to be default exactly when it is 人民大道100号, so the old default loses
            // the flag.
            assertEquals(one.get("detailedAddress").getAsString().equals("人民大道100号"), one.get("defaultAddress").getAsBoolean());
        }
    }

    // the interface-data viewer shows a call and copies it
    @Test
    public void interfaceDataIsCopied() throws Exception {
        com.talromex.newretail.model.InterfaceData call = new com.talromex.newretail.model.InterfaceData();
        call.setUrl("newretail/api/mbr/coupon/query");
        call.setMethod("GET");
        // The viewer is started with a bare InterfaceData holding only a URL and a method.
        start.startInterfaceDataActivity(call);
        Activity viewer = next();
        assertShows(viewer, "newretail/api/mbr/coupon/query", "GET");
        viewer.findViewById(R.id.txt_copy).performClick();
        StandIn.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("复制成功"));
        // The copied text puts a label line before the URL and another before the method, each
        // followed by its value.
        assertTrue(((android.content.ClipboardManager) viewer.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString()
                .contains("请求URL:\nnewretail/api/mbr/coupon/query\n请求方式:\nGET"));
    }

    // the recharge-success page shows the balance and the goods on offer, and leads to another recharge
    @Test
    public void rechargeSuccessPageOffersGoodsAndAnotherRecharge() throws Exception {
        start.startTopUpSuccessActivity(host);
        Activity done = next();
        assertShows(done, "充值成功", "当前余额：¥88.50", "两人拼草莓");
        // the store's groups, then its six best sellers
        assertEquals(get("newretail/api/mall/teamBuyingActivity/getStartedTeamBuyingByStoreId?storeId=1").getAsJsonArray().size()
                + get("newretail/api/mall/product/store/getStoreHotProduct?storeId=1").getAsJsonArray().size(),
                ((android.support.v7.widget.RecyclerView) done.findViewById(R.id.rv_product)).getAdapter().getItemCount());
        done.findViewById(R.id.txt_continue_top_up).performClick();
        StandIn.settle();
        // Continuing starts RecirculationActivity's class by name, RechargeActivity, for another
        // recharge.
        assertEquals(com.talromex.newretail.module.recharge.RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // a gift card's code typed on the recharge screen moves its money into the balance
    @Test
    public void giftCardCodeMovesItsMoneyIntoTheBalance() throws Exception {
        start.startTopUpActivity(host);
        Activity recharge = next();
        ((TextView) recharge.findViewById(R.id.et_card_code)).setText("8610000002");
        recharge.findViewById(R.id.tv_exchange).performClick();
        StandIn.popup(recharge).findViewById(R.id.tv_confirm).performClick();
        laidOut(recharge);
        assertTrue(ShadowToast.showedToast("转入余额成功"));
        // The balance becomes 288.50, which is 88.50 plus the card's 200.00, on screen and on the
        // server.
        assertShows(recharge, "288.50");
        assertEquals("288.50", get("newretail/api/mbr/member/getMbrBalance").getAsString());
    }

    // the WeChat login button, the agreement ticked, hands WeChat (installed, signed by its maker) the SDK's auth request
    @Test
    public void weChatLoginHandsItsAuthRequestToWeChat() throws Exception {
        StandIn.installWeChat();
        StandIn.call(backend, user, "POST", "newretail/api/mbr/member/logout", null);
        com.talromex.newretail.data.local.PreferencesManager.getInstance(host).saveUser(null);
        start.startLoginActivity();
        Activity login = next();
        ((android.widget.CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_wechat).performClick();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Req sent = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req(StandIn.toWeChat().getExtras());
        // The auth request asks for the snsapi_userinfo scope and carries the state xfsg.
        assertEquals("snsapi_userinfo", sent.scope);
        assertEquals("xfsg", sent.state);
    }
}
