/*
 * Shows a pageable list of stores near the saved location and lets the user pick one as the
 * current store. onCreate binds the views, wires up the search box, then initRecyclerView reads
 * the saved coordinates and, if either is nonzero, fetches page 1 of nearby stores.
 * requestNearbyStores and searchStores send the same paged request, with searchStores adding the
 * keyword. Both hand their responses to StoreInfoCallback, which replaces the list on page 1 and
 * appends on later pages. pageNo and searchKeyword are shared by the load-more handler, the three
 * search triggers and the callback, so every search trigger resets pageNo to 1 before it requests.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonListBean;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.StoreAdapter;
import cn.taltatix.app.xfsg.xfsgapp.fragment.CategoryFragment;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.StoreItem;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.NestedJsonParser;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要功能：全部门店列表
 */
public class StoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.store_list)
    RecyclerView recyclerView;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.storeSearchContent)
    EditText storeSearchContent;
    private StoreAdapter adapter;
    /**
     * Holds only the page most recently returned by StoreInfoCallback, not the whole list, and is
     * null until the first response arrives; onLoadMoreRequested checks its size to decide whether
     * another page can exist.
     */
    private List<StoreItem> storeItems;
    private double longitude;
    private double latitude;
    /**
     * 1-based page number sent with every request; it is raised before loading more and lowered
     * again in onError when above 1.
     */
    private int pageNo = 1;
    /**
     * When non-empty, load-more pages go through searchStores instead of requestNearbyStores, so
     * paging stays within the current search.
     */
    private String searchKeyword = null;
    private Drawable deleteIcon;
    private boolean firstLoad = true;

    /**
     * pageNo is raised first; then, if the last page held fewer than 10 stores (the requested page
     * size), the list is marked ended and no request is sent. For example, a last page of 7 stores
     * ends loading, while a full page of 10 fetches the next page by keyword or by location.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        if (storeItems.size() < 10) {
            adapter.loadMoreEnd();
            return;
        } else if (!TextUtils.isEmpty(searchKeyword)) {
            searchStores();
        } else {
            requestNearbyStores();
        }
    }

    /**
     * Opens the store list with no extras; everything it needs is read from App.preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Binding must run before the two init calls because both use the bound views.
        ButterKnife.bind(this);
        initSearchBox();
        initRecyclerView();
    }

    private void initSearchBox() {
        storeSearchContent.setOnTouchListener(clearTouchListener);
        storeSearchContent.addTextChangedListener(searchTextWatcher);
        deleteIcon = getResources().getDrawable(R.drawable.delete_search);
        // The keyboard's search action hides the soft keyboard and reads the keyword. Non-empty
        // text shows a loading dialog and requests page 1. Empty text only shows a toast, and
        // returning false leaves the key event to default handling.
        storeSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchKeyword = storeSearchContent.getText().toString();
                    if (TextUtils.isEmpty(searchKeyword)) {
                        ToastUtils.showToast("请输入搜索内容");
                        return false;
                    } else {
                        ToastUtils.showLoading(StoreActivity.this,"正在搜索...");
                        pageNo = 1;
                        searchStores();
                    }

                    return true;
                }
                return false;
            }
        });
    }


    private void initRecyclerView() {
        titleTitle.setText("切换门店");
        // Coordinates are stored as strings in preferences and parsed here; the request later
        // sends them back as strings.
        longitude = Double.valueOf(App.preferences.get("Longitude"));
        latitude = Double.valueOf(App.preferences.get("Latitude"));
        // A location of exactly 0,0 counts as unknown, so no request is made and the list stays
        // empty until the user searches.
        if (longitude != 0 || latitude != 0) {
            ToastUtils.showLoading(StoreActivity.this);
            requestNearbyStores();
        }

        // Only taps on the store_switch_layout child act. They save the chosen store's fields as
        // strings, reset the cart count to "0", flag CategoryFragment to refresh, post the
        // StoreItem on EventBus for subscribers and close the screen.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.store_switch_layout:
                        StoreItem item = (StoreItem) baseQuickAdapter.getItem(position);
                        App.preferences.put("storeCode", item.getStoreCode());
                        App.preferences.put("storeName", item.getStoreName());
                        App.preferences.put("storeAddress", item.getAddress());
                        App.preferences.put("storePhone", item.getPhone());
                        App.preferences.put("storeDeliveryPrice", item.getDeliveryPrice() + "");
                        App.preferences.put("freeDeliveryPrice", item.getFreeDeliveryPrice() + "");
                        App.preferences.put("businessHours", item.getBusinessHours());
                        App.preferences.put("storeLatitude", item.getLatitude());
                        App.preferences.put("storeLongitude", item.getLongitude());
                        App.preferences.put("mCartGoodsNum", "0");
                        CategoryFragment.shouldRefresh = true;
                        EventBus.getDefault().post(item);
                        finish();
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // storeItems is still null at this point; rows arrive later through setNewData or addData
        // in the callback.
        adapter = new StoreAdapter(R.layout.store_item, storeItems);
        adapter.openLoadAnimation(5);
        // Ties load-more to this RecyclerView, so scrolling to the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(StoreActivity.this, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.titleBack, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            // The search button behaves like the keyboard search action but shows no loading
            // dialog.
            case R.id.search:
                searchKeyword = storeSearchContent.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtils.showToast("请输入搜索内容");
                    return;
                } else {
                    pageNo = 1;
                    searchStores();
                }
                break;
        }
    }

    /**
     * 请求当前位置附近门店，每页10家
     */
    private void requestNearbyStores() {
        // Parameters go in a LinkedHashMap so they keep insertion order. The page size of "10"
        // matches the threshold in onLoadMoreRequested.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("op", "getNearShop");
        map.put("access_token", "12345");
        map.put("partnerId", "YOUR_PARTNER_ID");
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("pageSize", "10");
        map.put("pageNo", pageNo + "");
        HttpUtils.request("http://console.shop-api.example/service/restful/base", 1, "StoreInfo", map, new StoreInfoCallback());
    }

    /**
     * 关键字查询门店列表
     */
    private void searchStores() {
        // Uses the same op, location and paging as requestNearbyStores, adding only storeName, so
        // results are still paged by position.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("op", "getNearShop");
        map.put("access_token", "12345");
        map.put("partnerId", "YOUR_PARTNER_ID");
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("pageSize", "10");
        map.put("pageNo", pageNo + "");
        map.put("storeName", searchKeyword);
        HttpUtils.request("http://console.shop-api.example/service/restful/base",1, "StoreInfo", map, new StoreInfoCallback());
    }

    /**
     * Shared by both requests. It writes into storeItems and the adapter, and corrects pageNo on
     * failure.
     */
    private class StoreInfoCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // pageNo is lowered so a retry asks for the same page again; loadMoreFail lets the
            // adapter offer that retry.
            ToastUtils.dismissLoading();
            if (pageNo > 1) {
                pageNo--;
            }
            adapter.loadMoreFail();
            ToastUtils.showToast("请求超时");
        }

        @Override
        public void onResponse(String response, int id) {
            // Reset so that a failed parse leaves an empty list, not the previous page.
            storeItems = new ArrayList<>();
            try {
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.dismissLoading();
                    CommonListBean storeJson = NestedJsonParser.fromJson(response, CommonListBean.class, StoreItem.class);
                    // An errcode of 0 is treated as success; any other value only shows errmsg and
                    // leaves the list unchanged.
                    if (storeJson.getErrcode() == 0) {
                        storeItems = storeJson.getData().getList();
                        // Page 1 means a first load or a fresh search, so the adapter's contents
                        // are replaced. An empty result clears the list, shows nothing_layout and
                        // shows a toast.
                        if (pageNo == 1) {
                            if (storeItems.size()>0){
                                adapter.setNewData(storeItems);
                                adapter.loadMoreComplete();
                            }else {
                                ToastUtils.showToast("没有内容");
                                adapter.setNewData(storeItems);
                                adapter.setEmptyView(R.layout.nothing_layout);
                            }
                        } else {
                            // Later pages are appended. An empty page marks the end, so scrolling
                            // no longer triggers requests.
                            if (storeItems.size()>0){
                                adapter.addData((Collection) storeItems);
                                adapter.loadMoreComplete();
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        ToastUtils.showToast(storeJson.getErrmsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On finger lift within the rightmost 38 pixels of the field, and only while it has text, the
     * text is cleared. For example, with a 300-pixel-wide field, a tap at x = 280 is past 262 and
     * clears it. The touch is still passed to the field with its input type set to TYPE_NULL, and
     * the original type is then restored. Returning true consumes only this clearing tap.
     */
    private View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isClearEvent = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    if (x > v.getWidth() - 38 && !TextUtils.isEmpty(storeSearchContent.getText())) {
                        storeSearchContent.setText("");
                        int inputType = storeSearchContent.getInputType();
                        storeSearchContent.setInputType(InputType.TYPE_NULL);
                        storeSearchContent.onTouchEvent(event);
                        storeSearchContent.setInputType(inputType);
                        isClearEvent = true;
                    }
                    break;
            }
            return isClearEvent;
        }
    };
    /**
     * Every edit that leaves text resets pageNo to 1 and runs searchStores, so typing sends one
     * request per change. Clearing the field, including through clearTouchListener, only shows a
     * toast.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast("请输入门店名字");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                pageNo = 1;
                searchKeyword = storeSearchContent.getText().toString();
                searchStores();
            }

        }
    };
}
