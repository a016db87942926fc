/*
 * Shows the delivery place, the current shop and a banner strip on the home tab, and routes taps
 * to the other screens. onCreateView wires the views and requests the banner list. onResume
 * re-reads the place, shop and cart count from App.preferences, and asks for the nearest shop
 * whenever no shop code is stored. Both network replies arrive in one HomeCallback and are told
 * apart by request id, 1 for banners and 2 for the shop. State is shared with the map and shop
 * screens through App.preferences; the host may hand in a scroll handler and a cart badge, and
 * both are null-checked before use.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonListBean;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.AutoViewPagerAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.AdDomain;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.StoreItem;
import cn.taltatix.app.xfsg.xfsgapp.ui.ComboActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.HomeSearchActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.InstantActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PoiSearchMapActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.ScoreActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.StoreActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.ThoughtActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.NestedJsonParser;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.AutoViewPager;
import okhttp3.Call;

/**
 * Home tab: the delivery place and its shop, the activity banners and the ways into the shop's screens. Without a
 * chosen shop, the shop nearest to the place is taken and stored as StoreActivity stores a chosen one.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * The shared fragment handed out by getInstance; onDestroy clears it so that the next call
     * builds a fresh one.
     */
    private static HomeFragment instance;
    /**
     * Given by the host; the category button posts a message with what 1 to it instead of opening
     * a screen.
     */
    private Handler scrollHandler;
    private ImageView cartIcon;
    /**
     * Given by the host and refreshed in onResume from the stored cart count; while it is null,
     * the count is not shown here.
     */
    private TextView cartBadge;
    private TextView location;
    private TextView store;
    private AutoViewPager banner;
    /**
     * Banner entries from the last good banner reply; the list is cleared and refilled in place,
     * so repeated loads do not pile up entries.
     */
    private final List<AdDomain> ads = new ArrayList<>();

    /**
     * Creates the instance on the first call, or on the first call after the previous instance was
     * destroyed, and returns the same object until then.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    /** A place chosen on the map becomes the delivery place; the shop is chosen again for it. */
    public static void setLocationFromPoi(PoiItem poi) {
        // Coordinates are kept as strings; loadNearestStore later reads them back and sends them
        // unchanged as the longitude and latitude fields.
        App.preferences.put("PoiName", poi.getTitle());
        App.preferences.put("Longitude", String.valueOf(poi.getLatLonPoint().getLongitude()));
        App.preferences.put("Latitude", String.valueOf(poi.getLatLonPoint().getLatitude()));
        // Emptying the shop code is what makes the next onResume call loadNearestStore for the new
        // place.
        App.preferences.put("storeCode", "");
    }

    public void setScrollHandler(Handler handler) {
        scrollHandler = handler;
    }

    public void setCartIcon(ImageView cartIcon) {
        this.cartIcon = cartIcon;
    }

    public void setCartBadge(TextView cartBadge) {
        this.cartBadge = cartBadge;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        location = (TextView) root.findViewById(R.id.home_location);
        store = (TextView) root.findViewById(R.id.home_store);
        banner = (AutoViewPager) root.findViewById(R.id.home_banner);
        banner.setSpeed(500);
        // One listener, this fragment, serves all seven views; onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.home_location, R.id.home_store, R.id.home_search, R.id.home_category,
                R.id.home_combo, R.id.home_score, R.id.home_thought}) {
            root.findViewById(id).setOnClickListener(this);
        }
        // Banners are requested each time the view is built, not on every resume.
        loadBanners();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so a place or shop picked in another screen shows when the user
        // comes back.
        location.setText(App.preferences.getString("PoiName"));
        store.setText(App.preferences.getString("storeName"));
        // A missing shop code, on first use or after setLocationFromPoi cleared it, starts a
        // nearest-shop lookup.
        if (TextUtils.isEmpty(App.preferences.getString("storeCode"))) {
            loadNearestStore();
        }
        String count = App.preferences.getString("mCartGoodsNum");
        // A missing or empty count leaves the badge as it was; "0" hides it, and any other value
        // shows it with that text, e.g. "3" gives a visible badge reading 3.
        if (cartBadge != null && !TextUtils.isEmpty(count)) {
            cartBadge.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
            cartBadge.setText(count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only while it still points at this fragment, so a newer
        // instance made by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_location:
                // The extra tells the map screen which screen opened it.
                startActivity(new Intent(getActivity(), PoiSearchMapActivity.class).putExtra("PoiSearchMapActivity", "HomeFragment"));
                break;
            case R.id.home_store:
                StoreActivity.start(getActivity());
                break;
            case R.id.home_search:
                HomeSearchActivity.start(getActivity());
                break;
            case R.id.home_category:
                // Without a handler from the host, the category tap does nothing.
                if (scrollHandler != null) {
                    scrollHandler.sendMessage(Message.obtain(scrollHandler, 1));
                }
                break;
            case R.id.home_combo:
                startActivity(new Intent(getActivity(), ComboActivity.class));
                break;
            case R.id.home_score:
                startActivity(new Intent(getActivity(), ScoreActivity.class));
                break;
            case R.id.home_thought:
                ThoughtActivity.start(getActivity());
                break;
        }
    }

    /**
     * Builds the fields both requests share, with the operation name first; LinkedHashMap keeps
     * insertion order, so the callers' own fields follow these. Each request asks for page 1 at a
     * page size of 6.
     */
    private LinkedHashMap<String, String> params(String op) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("op", op);
        map.put("access_token", "12345");
        map.put("partnerId", "YOUR_PARTNER_ID");
        map.put("pageSize", "6");
        map.put("pageNo", "1");
        return map;
    }

    private void loadBanners() {
        LinkedHashMap<String, String> map = params("activityList");
        map.put("type", "1");
        // Request id 1 sends the reply to the banner branch of HomeCallback.
        HttpUtils.post("http://service.example/service/restful/basis", 1, "home banner", map, new HomeCallback());
    }

    private void loadNearestStore() {
        LinkedHashMap<String, String> map = params("getNearShop");
        map.put("longitude", App.preferences.getString("Longitude"));
        map.put("latitude", App.preferences.getString("Latitude"));
        // Request id 2 falls to the shop branch, which handles any id other than 1.
        HttpUtils.request("http://console.shop-api.example/service/restful/base", 2, "StoreInfo", map, new HomeCallback());
    }

    /**
     * Builds one ImageView per ad and opens InstantActivity with that ad on tap. A new adapter
     * replaces the old one on each call, so the strip shows just the latest list.
     */
    private void showBanners() {
        List<View> views = new ArrayList<>();
        for (final AdDomain ad : ads) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide.with(this) ties the image load to this fragment's lifecycle, and the
            // placeholder shows until the image arrives.
            Glide.with(this).load(ad.getImgUrl()).placeholder(R.drawable.default_img_big).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InstantActivity.start(getActivity(), ad);
                }
            });
            views.add(image);
        }
        AutoViewPagerAdapter adapter = new AutoViewPagerAdapter();
        adapter.views = views;
        banner.setAdapter(adapter);
    }

    /**
     * Writes the shop's fields under the preference keys the rest of the app reads, then shows the
     * shop's name; the two prices become strings by adding "".
     */
    private void chooseStore(StoreItem item) {
        App.preferences.put("storeCode", item.getStoreCode());
        App.preferences.put("storeName", item.getStoreName());
        App.preferences.put("storeAddress", item.getAddress());
        App.preferences.put("storePhone", item.getPhone());
        App.preferences.put("storeDeliveryPrice", item.getDeliveryPrice() + "");
        App.preferences.put("freeDeliveryPrice", item.getFreeDeliveryPrice() + "");
        App.preferences.put("businessHours", item.getBusinessHours());
        App.preferences.put("storeLatitude", item.getLatitude());
        App.preferences.put("storeLongitude", item.getLongitude());
        // Raises CategoryFragment's shared flag after the shop changes.
        CategoryFragment.shouldRefresh = true;
        store.setText(item.getStoreName());
    }

    /**
     * One callback serves both requests; onResponse branches on the request id given to HttpUtils.
     */
    private class HomeCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.showToast("请求超时");
        }

        @Override
        public void onResponse(String response, int id) {
            // A reply that arrives after the fragment has left its activity is dropped, since both
            // branches touch views and showBanners needs the activity to build ImageViews.
            if (getActivity() == null) {
                return;
            }
            try {
                if (id == 1) {
                    JSONObject json = new JSONObject(response);
                    // A nonzero errcode shows the server's message and keeps the banners already
                    // shown.
                    if (json.getInt("errcode") != 0) {
                        ToastUtils.show(json.optString("errmsg"));
                        return;
                    }
                    // Records are read before ads is cleared, so a reply without data or records
                    // throws into the catch below and leaves the old list intact.
                    JSONArray records = json.getJSONObject("data").getJSONArray("records");
                    ads.clear();
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        // optString does not throw on a missing title or imageUrl, so one
                        // incomplete record does not stop the rest.
                        ads.add(new AdDomain(record.optString("title"), record.optString("imageUrl")));
                    }
                    showBanners();
                } else {
                    CommonListBean<StoreItem> stores = NestedJsonParser.fromJson(response, CommonListBean.class, StoreItem.class);
                    // A nonzero errcode or an empty list leaves storeCode empty, so the lookup
                    // runs again on the next resume.
                    if (stores.getErrcode() != 0) {
                        ToastUtils.show(stores.getErrmsg());
                    } else if (stores.getData().getList().isEmpty()) {
                        ToastUtils.show("附近没有门店");
                    } else {
                        // The first shop in the list is taken; no distance is compared here.
                        chooseStore(stores.getData().getList().get(0));
                    }
                }
            } catch (Exception e) {
                // Any parse or field error is printed and otherwise ignored, leaving the screen as
                // it was.
                e.printStackTrace();
            }
        }
    }
}
