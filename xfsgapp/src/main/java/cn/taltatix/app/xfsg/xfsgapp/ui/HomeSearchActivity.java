/*
 * Product search screen with search history, results, and add-to-cart. A keyword can come from
 * typing, the IME search key, a history item, or a fixed hot word, and search() takes it from any
 * of these. It saves the keyword to a local SQLite records table and sends a GET whose response
 * SearchCallback routes by type code 1 into HomeGoodsAdapter. The add icon posts type code 2,
 * which bumps a cart counter mirrored in App.preferences, and it flies an image from the icon to
 * cartLogo inside container. The history panel (search_top_layout) and the results panel
 * (container) are toggled by showingDefault. pageNum is shared between new searches, load-more and
 * the callback.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.HistorySearchAdapter;
import cn.taltatix.app.xfsg.xfsgapp.adapter.HomeGoodsAdapter;
import cn.taltatix.app.xfsg.xfsgapp.db.DatabaseHelper;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.MoveImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.PointFTypeEvaluator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页搜索界面
 */

public class HomeSearchActivity extends BaseActivity implements Animator.AnimatorListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.searchCancel)
    TextView searchCancel;
    @BindView(R.id.homeSearchContent)
    EditText homeSearchContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    @BindView(R.id.history_delete_icon)
    ImageView historyDeleteIcon;
    @BindView(R.id.history_search)
    TextView historySearch;
    @BindView(R.id.history_search_layout)
    RelativeLayout historySearchLayout;
    @BindView(R.id.search_content1)
    TextView searchContent1;
    @BindView(R.id.search_content2)
    TextView searchContent2;
    @BindView(R.id.search_content3)
    TextView searchContent3;
    @BindView(R.id.search_top_layout)
    LinearLayout search_top_layout;
    /**
     * Not annotated, so ButterKnife leaves it alone; initSearchViews fills it with
     * findViewById(R.id.cartlogo), and it is the end point of the add-to-cart animation.
     */
    ImageView cartLogo;
    @BindView(R.id.cartNum)
    TextView cartNum;
    @BindView(R.id.search_container)
    RelativeLayout container;
    private HistorySearchAdapter historySearchAdapter;
    /**
     * Static, so it is shared by every instance; setHandler replaces it, and a cart-logo click
     * sends it a message with what = 2.
     */
    private static Handler callbackHandler = new Handler();
    /**
     * True while the history panel is shown and the clear icon is hidden; afterTextChanged changes
     * the views only when this flips, not on every keystroke.
     */
    private boolean showingDefault = true;
    private Drawable deleteIcon;
    private HomeGoodsAdapter homeGoodsAdapter;
    private String searchKeyword = "";
    /**
     * Replaced by each response's page rather than accumulated, so onLoadMoreRequested sees only
     * the size of the latest page.
     */
    private List<CartGoodsJson.DataBean.ProductsBean> products;
    /**
     * 1-based page counter: reset to 1 before every fresh search and incremented by load-more;
     * SearchCallback uses it to choose between replacing and appending results.
     */
    private int pageNum = 1;
    /**
     * Mirrors the "mCartGoodsNum" preference and is incremented once per successful add.
     */
    int cartCount = 0;

    /**
     * Read from preferences in initSearchViews and appended to the partner prefix for both the
     * shopId query parameter and the cart linkId.
     */
    private String storeCode;

    /**
     * @param handler 点击购物车图标时接收通知的Handler
     */
    public static void setHandler(Handler handler) {
        callbackHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
        // Order matters: initSearchViews creates the products list and finds cartLogo before
        // setupViews hands products to the adapter.
        initSearchViews();
        initCartNum();
        setupViews();
    }

    private void initCartNum() {
        // parseInt throws NumberFormatException on a non-numeric stored value; a stored 0 leaves
        // the badge at its layout default.
        if (!TextUtils.isEmpty(App.preferences.get("mCartGoodsNum"))) {
            cartCount = Integer.parseInt(App.preferences.get("mCartGoodsNum"));
            if (cartCount != 0) {
                cartNum.setVisibility(View.VISIBLE);
                cartNum.setText(cartCount + "");
            }
        }
    }

    private void setupViews() {
        //  recyclerview 的加载与事件的设置
        historyRecyclerview.setLayoutManager(new GridLayoutManager(HomeSearchActivity.this, 2));
        // historyRecords is the same list that loadHistory clears and refills, so the adapter and
        // that method share one instance.
        historySearchAdapter = new HistorySearchAdapter(R.layout.history_search_item_layout, historyRecords);
        historyRecyclerview.setAdapter(historySearchAdapter);
        // An empty filter becomes the pattern "%%", which matches every saved name, newest first.
        loadHistory("");

        recyclerView.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this));
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.goods_item, products);
        homeGoodsAdapter.openLoadAnimation(5);
        // Registers this activity so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        homeGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(homeGoodsAdapter);
        historyRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String content = (String) adapter.getItem(position);
                // Setting the text also runs searchTextWatcher, which switches to the results
                // panel and shows the clear icon; pageNum is reset so the callback replaces the
                // list.
                homeSearchContent.setText(content);
                pageNum = 1;
                search(content);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartGoodsJson.DataBean.ProductsBean product = (CartGoodsJson.DataBean.ProductsBean) adapter.getItem(position);
                // Dispatches on the tapped child: the item body opens the goods detail screen, and
                // the add icon posts to the cart and plays the flying animation.
                switch (view.getId()) {
                    case R.id.goods_item_layout:
                        // The cast assumes getLabelNames returns an ArrayList; any other List type
                        // throws ClassCastException here.
                        ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> labelNames = (ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean>) product.getLabelNames();
                        GoodsInfoActivity.startFromProduct(HomeSearchActivity.this, product, labelNames);
                        break;
                    case R.id.addGoodsIcon:
                        // An empty pid skips the request, but the animation below still plays.
                        if (!TextUtils.isEmpty(product.getPid())) {
                            addToCart(product.getPid(), product.getName());
                        }
                        animateAddToCart(view);
                        break;
                }
            }
        });
    }

    /**
     * 搜索框的监听事件
     */
    private void initSearchViews() {
        storeCode = App.preferences.get("storeCode");
        products = new ArrayList<>();
        cartLogo = (ImageView) findViewById(R.id.cartlogo);
        homeSearchContent.setOnTouchListener(clearTouchListener);
        homeSearchContent.addTextChangedListener(searchTextWatcher);
        deleteIcon = getResources().getDrawable(R.drawable.delete_search);
        homeSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real search returns true; other IME actions and empty input return false
                // and leave default handling in place.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive()) {
                        im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchKeyword = homeSearchContent.getText().toString();
                    if (searchKeyword.equals("")) {
                        ToastUtils.show("请输入搜索内容");
                    } else {
                        ToastUtils.showLoading(HomeSearchActivity.this, "正在搜索...");
                        pageNum = 1;
                        search(searchKeyword);
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }


    /**
     * 加入购物车
     *
     * @param pid         商品的id
     * @param productName 商品的名称
     */
    private void addToCart(String pid, String productName) {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", App.preferences.get("memberId"));
            // linkId is the partner prefix plus storeCode, matching the shopId used by search.
            object.put("linkId", "YOUR_PARTNER_ID_" + storeCode);
            object.put("type", "1");
            object.put("productId", pid);
            object.put("name", productName);
            object.put("number", "1");
            // Type code 2 routes the response into the cart branch of SearchCallback.
            HttpUtils.post("http://mallapi.shop.example/ShoppingCart/AddProduct", "", 2, object.toString(), new SearchCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索框的文本edittext变化的监听事件
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text restores the history panel with the full list, but only if results
            // were showing, so repeated empty edits do nothing.
            if (TextUtils.isEmpty(s)) {
                if (!showingDefault) {
                    homeSearchContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    showingDefault = true;
                    search_top_layout.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    loadHistory(s.toString());
                    //显示历史搜索界面
                }
            } else {
                // Each non-empty edit starts a new page-1 search with the whole current text.
                pageNum = 1;
                search(s.toString());
                if (showingDefault) {
                    homeSearchContent.setCompoundDrawablesWithIntrinsicBounds(null, null, deleteIcon, null);
                    showingDefault = false;
                    search_top_layout.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    //显示搜索结果界面
                }
            }
        }
    };

    /**
     * 点击X的一键删除监听事件
     */
    private View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // A tap released within the rightmost 38 pixels counts as a tap on the clear
                    // icon; for a 600-pixel-wide field that means x > 562.
                    if ((int) event.getX() > v.getWidth() - 38) {
                        if (!TextUtils.isEmpty(homeSearchContent.getText())) {
                            homeSearchContent.setText("");
                            // With the input type set to 0 (TYPE_NULL), forwarding the touch to
                            // the EditText does not bring up the soft keyboard; the saved type is
                            // restored right after.
                            int inputType = homeSearchContent.getInputType();
                            homeSearchContent.setInputType(0);
                            homeSearchContent.onTouchEvent(event);
                            homeSearchContent.setInputType(inputType);
                            return true;
                        }
                    }
                    break;
            }
            // Any other touch returns false so the EditText handles it normally.
            return false;
        }
    };

    /**
     * 搜索
     *
     * @param keyword 搜索关键字
     */
    private void search(String keyword) {
        // Remembered so load-more can repeat the same query.
        searchKeyword = keyword;
        ToastUtils.showLoading(this, "正在搜索");
        // The keyword is saved before the request, whatever its outcome; saveHistory skips empty
        // and duplicate keywords.
        saveHistory(keyword);
        //如果是点击搜索后才加载两个界面  还有一种是delete删空 也可以查历史
        search_top_layout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        //把光标定位到最后
        homeSearchContent.setSelection(homeSearchContent.getText().length());

        //按商品名查询
        HttpUtils.get("http://mallservice.shop.example/Query/Shop/ListProductByName?" +
                "shopId=YOUR_PARTNER_ID_" + storeCode +
                "&productName=" + Uri.encode(keyword), "searchUrl", 1, new SearchCallback());
    }

    /**
     * 常用搜索词、删除历史、购物车、返回和搜索按钮的点击监听
     */
    @OnClick({R.id.search_content1, R.id.searchCancel, R.id.search_content2, R.id.search_content3, R.id.history_delete_icon, R.id.cartlogo, R.id.searchBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_content1:
                pageNum = 1;
                // Fixed hot words: each one fills the box and starts a page-1 search.
                homeSearchContent.setText("榴莲");
                search("榴莲");
                break;
            case R.id.search_content2:
                pageNum = 1;
                homeSearchContent.setText("梨");
                search("梨");
                break;
            case R.id.search_content3:
                pageNum = 1;
                homeSearchContent.setText("苹果");
                search("苹果");
                break;
            case R.id.history_delete_icon:
                //确认后从数据库里删除历史记录
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示")
                        .setMessage("确定删除历史记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
                                loadHistory("");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
                break;
            case R.id.cartlogo:
                // Opens MainActivity and, if a handler is registered, tells it with what = 2.
                MainActivity.start(HomeSearchActivity.this);
                if (callbackHandler != null) {
                    Message msg = new Message();
                    msg.what = 2;
                    callbackHandler.sendMessage(msg);
                }
                break;
            case R.id.searchBack:
                finish();
                break;
            case R.id.searchCancel:
                // searchCancel acts as the search button: it rejects empty input and otherwise
                // runs a page-1 search.
                if (TextUtils.isEmpty(homeSearchContent.getText().toString())) {
                    ToastUtils.show("请输入搜索内容");
                } else {
                    pageNum = 1;
                    search(homeSearchContent.getText().toString());
                }
                break;
        }
    }


    /**
     * 加载更多
     *
     */
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the size check, so pageNum grows even when loading ends.
        pageNum++;
        // products holds only the last page, so fewer than 10 items is taken as the final page; a
        // last page of 7 ends loading.
        if (products.size() < 10) {
            homeGoodsAdapter.loadMoreEnd();
        } else {
            search(searchKeyword);
        }
    }



    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animated target is the image added in animateAddToCart; it is removed here, and then
        // the cart logo plays its scale animation.
        ObjectAnimator objectAnimator = (ObjectAnimator) animation;
        View view = (View) objectAnimator.getTarget();
        container.removeView(view);
        Animation shopAnimator = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        cartLogo.startAnimation(shopAnimator);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void animateAddToCart(View view) {
        // Window coordinates are converted to container-relative ones by subtracting the
        // container's position, because the flying image is a child of container.
        int[] start = new int[2];
        int[] containerPosition = new int[2];
        int[] cartLogoPosition = new int[2];
        view.getLocationInWindow(start);
        container.getLocationInWindow(containerPosition);
        cartLogo.getLocationInWindow(cartLogoPosition);
        MoveImageView flyingImage = new MoveImageView(this);
        flyingImage.setImageResource(R.drawable.ic_shop_cart_goods_reserved);
        flyingImage.setX(start[0] - containerPosition[0]);
        flyingImage.setY(start[1] - containerPosition[1]);
        container.addView(flyingImage);
        //运动的轨迹
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controlPoint = new PointF();
        startPoint.x = start[0] - containerPosition[0];
        startPoint.y = start[1] - containerPosition[1];
        endPoint.x = cartLogoPosition[0] - containerPosition[0];
        endPoint.y = cartLogoPosition[1] - containerPosition[1];
        // The control point takes the cart's x and the start's y; for start (40,800) and end
        // (300,1200) it is (300,800), and PointFTypeEvaluator receives it.
        controlPoint.x = endPoint.x;
        controlPoint.y = startPoint.y;
        // ObjectAnimator drives the "mPointF" property by calling the matching setter (setMPointF)
        // on MoveImageView.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
                flyingImage,
                "mPointF",
                new PointFTypeEvaluator(controlPoint),
                startPoint,
                endPoint
        );
        objectAnimator.setDuration(500);
        // This activity receives onAnimationEnd so it can remove the image when the flight ends.
        objectAnimator.addListener(this);
        objectAnimator.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * The type argument is the code given to HttpUtils: 1 for product search and 2 for
     * add-to-cart; onError shows a timeout toast for either.
     */
    private class SearchCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int type) {
            ToastUtils.show("请求超时");
            ToastUtils.dismissLoading();
            ToastUtils.dismissLoading();
        }

        @Override
        public void onResponse(String response, int type) {
            switch (type) {
                case 1:
                    // The JSON is parsed before the emptiness check below.
                    CartGoodsJson goodsJson = JsonUtils.fromJson(response, CartGoodsJson.class);
                    if (!TextUtils.isEmpty(response)) {
                        ToastUtils.dismissLoading();
                        // errcode 100 is treated as success here and in the cart branch.
                        if (goodsJson.getErrcode() == 100) {
                            ToastUtils.dismissLoading();
                            products = goodsJson.getData().getProducts();
                            // Page 1 replaces the list; an empty result shows nothing_layout, and
                            // a non-empty one is shown with load-more ended.
                            if (pageNum == 1) {
                                if (products.size() == 0) {
                                    ToastUtils.show("没有内容");
                                    //设置空界面
                                    homeGoodsAdapter.setNewData(products);
                                    homeGoodsAdapter.setEmptyView(R.layout.nothing_layout);
                                } else {
                                    homeGoodsAdapter.setNewData(products);
                                    homeGoodsAdapter.loadMoreEnd();
                                }
                            } else {
                                // Later pages: an empty page marks loading complete, and a
                                // non-empty page is appended and ends load-more.
                                if (products.size() == 0) {
                                    homeGoodsAdapter.loadMoreComplete();
                                } else {
                                    homeGoodsAdapter.addData((Collection) products);
                                    homeGoodsAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            homeGoodsAdapter.loadMoreFail();
                        }
                    }
                    break;
                case 2:
                    CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                    if (commonBean.getErrcode() == 100) {
                        // Each success adds one and persists the count, so initCartNum shows it
                        // the next time the screen opens.
                        cartCount++;
                        cartNum.setVisibility(View.VISIBLE);
                        cartNum.setText(cartCount + "");
                        App.preferences.put("mCartGoodsNum", cartCount + "");
                        ToastUtils.showSuccess("加入购物车成功");
                    } else {
                        ToastUtils.show(commonBean.getErrmsg());
                    }
                    break;
            }
        }
    }

    //创建历史搜索
    private List<String> historyRecords = new ArrayList<>();
    private SQLiteDatabase database;
    /**
     * The helper is created once per activity; each history method opens its own database handle
     * from it.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(this);

    //保存历史搜索
    private void saveHistory(String content) {
        //判断数据库中是否存在此条记录
        //TextUtils.isEmpty(content)  搜索的内容不为空 并且数据库未插入记录
        if (!TextUtils.isEmpty(content) && !hasHistory(content)) {
            database = dbHelper.getWritableDatabase();
            // The keyword is bound as a parameter rather than concatenated into the SQL.
            database.execSQL("insert into records(name) values(?)", new Object[]{content});
            database.close();
        }
    }

    //加载历史搜索
    private void loadHistory(String content) {
        //查询数据库表内容
        historyRecords.clear();
        // Refills the shared historyRecords with names containing content, ordered by descending
        // id so the newest come first.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        //按编号降序排列
        Cursor cursor = db.rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + content + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            historyRecords.add(name);
        }
        // Hands the adapter the same refilled list instance.
        historySearchAdapter.setNewData(historyRecords);
        cursor.close();
    }

    //判断是否存在历史记录
    private boolean hasHistory(String content) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // An exact name match; any matching row means the keyword is a duplicate.
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{content});
        // 判断是否有下一个
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    //清空历史
    private void clearHistory() {
        database = dbHelper.getWritableDatabase();
        // Removes every row, so the history is emptied entirely rather than filtered.
        database.execSQL("delete from records");
        database.close();
    }
}
