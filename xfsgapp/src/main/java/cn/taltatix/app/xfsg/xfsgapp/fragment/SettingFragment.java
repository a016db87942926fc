/*
 * Shows the account page: the stored mobile number, the score and coupon count from the member
 * service, a count badge per order status, and a three-entry settings list. onCreateView binds the
 * views, initViews wires the pull-to-refresh and click handlers, and then two HTTP requests start.
 * Both requests share ResponseCallback, which tells the replies apart by request id (1 for order
 * counts, 2 for member data). The refreshing flag links a pull gesture to the order-count reply
 * that closes it. pendingReload makes the counts reload when the user returns from an order
 * screen. A single static instance is handed out by getInstance and cleared in onDestroy.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.SettingAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.OrderNumJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.SettingItem;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.UserJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.OrderActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.MeasuredListView;
import cn.taltatix.app.xfsg.xfsgapp.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class SettingFragment extends Fragment {
    private MeasuredListView settingList;
    private List<SettingItem> settingItems;
    private SettingAdapter settingAdapter;

    /**
     * Held by getInstance and cleared in onDestroy only when the destroyed object is this same
     * one, so destroying any other SettingFragment leaves the held reference alone.
     */
    private static SettingFragment instance;

    /**
     * Only 0 and 1 are used: 1 means an order screen was opened and the counts should be fetched
     * again on the next onResume, 0 means nothing is pending.
     */
    private int pendingReload = 0;


    @BindView(R.id.account_mobile)
    TextView mAccountMobile;
    @BindView(R.id.account_score)
    TextView mAccountScore;
    @BindView(R.id.account_couple)
    TextView mAccountCoupon;
    @BindView(R.id.account_couple_layout)
    LinearLayout accountCoupleLayout;
    @BindView(R.id.order_layout1)
    LinearLayout orderLayout1;
    @BindView(R.id.order_layout2)
    LinearLayout orderLayout2;
    @BindView(R.id.order_layout3)
    LinearLayout orderLayout3;
    @BindView(R.id.order_layout4)
    LinearLayout orderLayout4;
    @BindView(R.id.order_layout5)
    LinearLayout orderLayout5;
    @BindView(R.id.order_num1)
    TextView orderNum1;
    @BindView(R.id.order_num2)
    TextView orderNum2;
    @BindView(R.id.order_num3)
    TextView orderNum3;
    @BindView(R.id.order_num4)
    TextView orderNum4;
    @BindView(R.id.order_num5)
    TextView orderNum5;
    @BindView(R.id.myScrollView)
    ScrollView myScrollView;

    /**
     * Read from preferences in onCreateView and sent as the "code" parameter of the member
     * request, so it must be set before fetchUserInfo runs.
     */
    private String mobile;
    private String score;
    private String couponNum;

    private JdRefreshLayout refreshLayout = null;
    /**
     * True from the start of a pull gesture until a successful order-count reply; only while it is
     * true does that reply close the indicator and show the toast.
     */
    private boolean refreshing=false;

    /**
     * Creates the fragment on the first call and returns that same object on every later call
     * until onDestroy sets the field back to null.
     */
    public static SettingFragment getInstance() {
        if (instance == null) {
            instance = new SettingFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Each time the fragment becomes visible, both requests go out again, but only while a static
     * instance exists, that is after getInstance and before onDestroy.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&instance!=null) {
            fetchStatusCount();
            fetchUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, rootView);
        mobile = App.preferences.get("mobile");
        mAccountMobile.setText(mobile);
        initViews(rootView);
        fetchUserInfo();
        fetchStatusCount();
        return rootView;
    }

    /**
     * Shows the loading indicator, which onError hides, or the 500 ms timer in the id-1 branch
     * hides. Id 1 sends the reply to the order-count branch. memberId is appended to the query
     * string as stored, without encoding.
     */
    private void fetchStatusCount(){
        ToastUtils.showLoading(getActivity());
        String url = "http://shop-api.example/Query/Order/GetAllStatusCount?userId=" + App.preferences.get("memberId");
        HttpUtils.request(url, "", 1,new ResponseCallback());
    }

    /**
     * A LinkedHashMap keeps the parameters in insertion order when they are sent. Id 2 sends the
     * reply to the member branch, and "User_Info" is passed along to HttpUtils.
     */
    private void fetchUserInfo(){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("code", mobile);
        HttpUtils.requestWithParams("http://members.example/member/service/restful/appMember?op=getMember&access_token=YOUR_ACCESS_TOKEN", 2, "User_Info",
                params, new ResponseCallback());
    }

    /**
     * Handles the replies to both requests. The id given to HttpUtils picks the branch, and any
     * other id is ignored.
     */
    private class ResponseCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // Closes the pull indicator only if a user pull started this load. The loading
            // indicator is hidden in every case.
            if(refreshing&&refreshLayout!=null) {
                refreshLayout.refreshComplete();
            }
            ToastUtils.hideLoading();
        }

        @Override
        public void onSuccess(String response, int id) {
            // id 1: order status counts, id 2: member info
            switch (id){
                case 1:
                    try {
                        // The hide is scheduled before parsing, so the loading indicator goes away
                        // even when parsing throws and the catch below swallows the exception.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hideLoading();
                            }
                        },500);
                        OrderNumJson orderNumJson = JsonUtils.fromJson(response, OrderNumJson.class);
                        // This endpoint reports success as errcode 100, while the member endpoint
                        // below uses 0.
                        if (orderNumJson.getErrcode()==100) {
                            if(refreshing){
                                refreshing=false;
                                if(refreshLayout!=null)
                                    refreshLayout.refreshComplete();
                                ToastUtils.show("刷新成功");
                            }
                            // Each badge is shown only for a count above zero. For example,
                            // readyPay 3 shows orderNum1 with the text "3", while 0 or a negative
                            // count hides it with GONE so it takes no space.
                            if(orderNumJson.getData().getReadyPay()>0){
                                orderNum1.setVisibility(View.VISIBLE);
                                orderNum1.setText(""+orderNumJson.getData().getReadyPay());
                            }else{
                                orderNum1.setVisibility(View.GONE);
                            }
                            if(orderNumJson.getData().getReadySend()>0){
                                orderNum2.setVisibility(View.VISIBLE);
                                orderNum2.setText(""+orderNumJson.getData().getReadySend());
                            }else{
                                orderNum2.setVisibility(View.GONE);
                            }
                            if(orderNumJson.getData().getReadyComment()>0){
                                orderNum3.setVisibility(View.VISIBLE);
                                orderNum3.setText(""+orderNumJson.getData().getReadyComment());
                            }else{
                                orderNum3.setVisibility(View.GONE);
                            }
                            if(orderNumJson.getData().getReadyTake()>0){
                                orderNum4.setVisibility(View.VISIBLE);
                                orderNum4.setText(""+orderNumJson.getData().getReadyTake());
                            }else{
                                orderNum4.setVisibility(View.GONE);
                            }
                        } else {
                            // On a server error the pull indicator is closed whether or not a pull
                            // is active, and the server's message is shown.
                            if(refreshLayout!=null)
                                refreshLayout.refreshComplete();
                            ToastUtils.show(orderNumJson.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // An empty reply is skipped without a message. Note that this branch never
                        // closes the pull indicator, which depends on the id-1 reply.
                        if (!TextUtils.isEmpty(response)) {
                            UserJson userJson = JsonUtils.fromJson(response, UserJson.class);
                            if (userJson.getErrcode() == 0) {
                                // The values are kept as strings, so they can be stored in
                                // preferences under the keys below and shown directly in the two
                                // TextViews.
                                score = String.valueOf(userJson.getData().getScore());
                                couponNum = String.valueOf(userJson.getData().getCouponNum());
                                App.preferences.put("score", score);
                                App.preferences.put("couponNum", couponNum);
                                App.preferences.put("MyMemberId", userJson.getData().getMemberId());
                                App.preferences.put("MyAccount", "" + userJson.getData().getMoneyIncent());
                                App.preferences.put("username", userJson.getData().getName());
                                mAccountScore.setText(score);
                                mAccountCoupon.setText(couponNum);
                            } else {
                                ToastUtils.show(userJson.getErrmsg());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:break;
            }

        }
    }



    /**
     * Wires the views that ButterKnife does not bind. The refresh handler, the score, coupon and
     * "all orders" taps, and the settings list are all set up here.
     */
    private void initViews(View rootView) {
        mAccountMobile.setText(mobile);
        refreshLayout = (JdRefreshLayout) rootView.findViewById(R.id.jdly_pull_up);
        // A pull sets refreshing before reloading, so that the id-1 reply knows to end the
        // animation and show the toast.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshing=true;
                refreshData();
            }
        });
        myScrollView.smoothScrollTo(0, 20);
        initSettingList(rootView);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.account_score_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target activity is named by string, so renaming that class is not caught at
                // compile time.
                intent.setClassName("cn.taltatix.app.xfsg.xfsgapp", "cn.taltatix.app.xfsg.xfsgapp.ui.ScoreHistoryActivity");
                startActivity(intent);
            }
        });
        layout = (LinearLayout) rootView.findViewById(R.id.account_couple_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName("cn.taltatix.app.xfsg.xfsgapp", "cn.taltatix.app.xfsg.xfsgapp.ui.CouponActivity");
                startActivity(intent);
            }
        });
        TextView textView=(TextView)rootView.findViewById(R.id.orders_viewer);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the launch, so onResume fetches fresh counts when the
                // user comes back.
                pendingReload=1;
                OrderActivity.start(getActivity(),0);
            }
        });
    }

    /**
     * The flag is checked before super.onResume and reset before fetching, so each return from an
     * order screen causes one reload. For example, tap order_layout2, so pendingReload becomes 1
     * and OrderActivity opens. On return, onResume sets it to 0 and fetches the counts once.
     */
    @Override
    public void onResume() {
        if(pendingReload==1){
            pendingReload=0;
            fetchStatusCount();
        }
        super.onResume();
    }

    /**
     * The order of settingItems must match the positions in the click switch below: 0 is the
     * address entry, 1 is the dial entry and 2 is the settings entry.
     */
    private void initSettingList(View rootView) {
        settingList = (MeasuredListView) rootView.findViewById(R.id.setting_list);
        settingList.setFocusable(false);
        settingItems = new ArrayList<>();
        settingItems.add(new SettingItem(getResources().getDrawable(R.drawable.address),
                "收货地址", ""));
        settingItems.add(new SettingItem(getResources().getDrawable(R.drawable.service),
                "联系客服", "400-000-0000"));
        settingItems.add(new SettingItem(getResources().getDrawable(R.drawable.setting),
                "设置", ""));
        settingAdapter = new SettingAdapter(getActivity(), settingItems);
        settingList.setAdapter(settingAdapter);
        settingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent addressIntent = new Intent();
                        addressIntent.setClassName("cn.taltatix.app.xfsg.xfsgapp", "cn.taltatix.app.xfsg.xfsgapp.ui.DeliveryAddressActivity");
                        startActivity(addressIntent);
                        break;
                    case 1:
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call. The catch covers a device with no app that
                            // handles the intent.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        Intent aboutIntent = new Intent();
                        aboutIntent.setClassName("cn.taltatix.app.xfsg.xfsgapp", "cn.taltatix.app.xfsg.xfsgapp.ui.AboutActivity");
                        startActivity(aboutIntent);
                        break;
                }
            }
        });
    }


    /**
     * Maps each of the five status tabs to the status code that OrderActivity.start takes. It sets
     * pendingReload first, so the badges reload after the user comes back.
     */
    @OnClick({R.id.order_layout1, R.id.order_layout2, R.id.order_layout3, R.id.order_layout4, R.id.order_layout5})
    public void onViewClicked(View view) {
        pendingReload=1;
        switch (view.getId()) {
            case R.id.order_layout1:
                OrderActivity.start(getActivity(),2);
                break;
            case R.id.order_layout2:
                OrderActivity.start(getActivity(),3);
                break;
            case R.id.order_layout3:
                OrderActivity.start(getActivity(),4);
                break;
            case R.id.order_layout4:
                OrderActivity.start(getActivity(),1);
                break;
            case R.id.order_layout5:
                OrderActivity.start(getActivity(),6);
                break;
        }
    }

    /**
     * Runs both requests for a pull gesture. fetchStatusCount also shows the loading indicator,
     * and its reply ends the refresh.
     */
    private void refreshData(){
        fetchStatusCount();
        fetchUserInfo();
    }
}
