/*
 * Shows a paged list of shop products for one label, lets the user add items to the cart, and
 * animates each addition toward the cart icon. onCreate binds views, builds the list with an image
 * header, then loads either the label from an AdDomain extra or a fixed label plus an
 * activity-list banner. All requests share one RequestCallback that branches on a tag: 1 for the
 * activity list, 2 for a product page, 3 for an add-to-cart result. The cart count is kept in
 * App.preferences under "mCartGoodsNum"; onResume reads it and a successful add writes it, so the
 * badge stays in step across screens. Clicks on the cart or pay button open MainActivity and post
 * message 2 to a static handler.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.HomeGoodsAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.AdDomain;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.ActivityUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.LogUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.StatusBarUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.MoveImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.PointFTypeEvaluator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstantActivity extends BaseSwipeBackActivity implements Animator.AnimatorListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Static so another screen can install its handler through setHandler before this activity is
     * opened; both cart buttons post to whatever handler is current.
     */
    private static Handler mainHandler = new Handler();
    // 使用ButterKnife框架作为依赖注入。注入后，自定义View无法在onCreate方法调用之前获取到值。
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.instant_recyclerView)
    RecyclerView instant_recyclerView;
    @BindView(R.id.unreadNum)
    TextView unreadNum;
    @BindView(R.id.gotoPay)
    TextView gotoPay;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.cartLogo)
    ImageView cartLogo;
    /**
     * Banner image URLs collected from the activity-list response; only the first is shown.
     */
    private List<String> imageUrls = new ArrayList<>();
    private HomeGoodsAdapter goodsAdapter;
    /**
     * goodsList is reassigned to each page the server returns, so its size reflects the latest
     * page only, which onLoadMoreRequested uses to decide whether more pages exist.
     */
    private List<CartGoodsJson.DataBean.ProductsBean> goodsList = new ArrayList<>();
    private ArrayList<CartGoodsJson.DataBean.ProductsBean> goodsCache = new ArrayList<>();
    /**
     * page starts at 1 and is only incremented, so a new instance always loads from the first
     * page.
     */
    private int page = 1;
    private ImageView defaultImageView;
    /**
     * Running sum of prices added in this session, in currency units after dividing the server's
     * value by 100.
     */
    private double totalPrice;
    private int cartGoodsNum;
    private AdDomain adDomain = null;

    /**
     * Order matters here: views must be bound before initRecyclerView uses instant_recyclerView,
     * and the adapter must exist before initData loads data into it.
     */
    @Override
    @SuppressLint("InlinedApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this);
        setContentView(R.layout.activity_instant);
        StatusBarUtils.apply(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initRecyclerView();

        initData();
    }

    public static void setHandler(Handler handler) {
        mainHandler = handler;
    }

    // 页面每次显示，都要判断购物车的商品数量
    @Override
    protected void onResume() {

        // An empty or missing preference leaves the badge as the layout set it; a stored "0" hides
        // it and, for example, "3" shows "3".
        if (!TextUtils.isEmpty(App.preferences.get("mCartGoodsNum"))) {
            cartGoodsNum = Integer.parseInt(App.preferences.get("mCartGoodsNum"));
            if (cartGoodsNum > 0) {
                unreadNum.setVisibility(View.VISIBLE);
                unreadNum.setText(cartGoodsNum + "");
            } else {
                unreadNum.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    /**
     * 初始化商品列表及其头部图片
     */
    private void initRecyclerView() {
        // The header view is inflated once and its ImageView kept in defaultImageView, so either
        // the ad image or the first banner URL can be loaded into it later.
        instant_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new HomeGoodsAdapter(R.layout.goods_item, goodsList);
        // The argument 5 selects one of the adapter library's built-in load animations.
        goodsAdapter.openLoadAnimation(5);
        View layout = LayoutInflater.from(this).inflate(R.layout.img_layout, null);
        defaultImageView = (ImageView) layout.findViewById(R.id.img_default);
        goodsAdapter.addHeaderView(layout);
        // Registering the activity as load-more listener ties pagination to onLoadMoreRequested;
        // the RecyclerView is passed so the adapter can detect reaching the end.
        goodsAdapter.setOnLoadMoreListener(this, instant_recyclerView);
        instant_recyclerView.setAdapter(goodsAdapter);

    }

    /**
     * 加载数据，并设置商品点击（进入详情、添加到购物车）的监听器
     */
    private void initData() {
        price.setVisibility(View.GONE);
        if (getIntent() != null) {
            adDomain = getIntent().getParcelableExtra("adDomain");
            // The label chosen here must match the one onLoadMoreRequested uses when it loads later pages.
            if (adDomain != null) {
                // With an AdDomain extra the header shows its image and no activity-list request
                // is sent.
                Glide.with(this).load(adDomain.getImgUrl()).into(defaultImageView);
                loadProducts(adDomain.getTitle());
            } else {
                // Without an extra the banner comes from the activity-list request, answered under
                // tag 1, while products load under tag 2.
                requestActivityList();
                loadProducts("即时送");
            }
        }


        instant_recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The click is resolved to the product at that adapter position.
                CartGoodsJson.DataBean.ProductsBean productsBean = (CartGoodsJson.DataBean.ProductsBean) adapter.getItem(position);

                switch (view.getId()) {
                    // 进入商品详情的页面
                    case R.id.goods_item_layout:
                        // The label list is cast to ArrayList because startFromProduct takes that
                        // type.
                        ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> labelNamesBeanArrayList = (ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean>) productsBean.getLabelNames();
                        GoodsInfoActivity.startFromProduct(InstantActivity.this, productsBean, labelNamesBeanArrayList);
                        break;
                    // 添加商品到购物车
                    case R.id.addGoodsIcon:
                        if (!TextUtils.isEmpty(productsBean.getPid())) {
                            // 累加选中商品的价格
                            totalPrice = totalPrice + productsBean.getFinalPrice() / 100.0;
                            price.setText("￥" + totalPrice);
                            addToCart(productsBean.getPid(), productsBean.getName(), productsBean.getCategoryName());
                        }
                        // The fly animation runs whatever the pid, while the price and cart
                        // request are skipped when pid is empty.
                        flyToCart(view);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * 请求活动列表
     */
    private void requestActivityList() {
        // Insertion order of the parameters is kept by LinkedHashMap, so they go out in the order
        // written.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("op", "activityList");
        params.put("access_token", "12345");
        params.put("partnerId", "YOUR_PARTNER_ID");
        params.put("pageSize", "6");
        params.put("pageNo", "1");
        params.put("type", "8");

        // Tag 1 routes the reply to the banner branch of RequestCallback.
        HttpUtils.post("http://service.example/service/restful/basis", 1, "type=5", params, new RequestCallback());
    }

    /**
     * 向服务器请求数据
     */
    private void loadProducts(String labelNames) {

        // The loading indicator shown here is hidden under tag 2 on a response or in onError on
        // failure.
        ToastUtils.showLoading(this);
        // page is read at call time. onLoadMoreRequested increments it first, so successive loads ask for pages 1,
        // 2, 3… with 10 items each.
        HttpUtils.get("http://mallservice.example/Query/Shop/ListProductByLabelName?shopId=YOUR_PARTNER_ID_"
                        + App.preferences.get("storeCode") + "&labelName=" + Uri.encode(labelNames) + "&pagesize=10&pagenumber=" + page,
                "goodInfo", 2, new RequestCallback());
    }

    /**
     * 添加商品到购物车
     */
    private void addToCart(String productsId, String productsName, String categoryName) {


        try {
            // The body asks for one unit of the product for the member stored in preferences,
            // linked to the current store code.
            JSONObject addGoodsJsonObject = new JSONObject();
            addGoodsJsonObject.put("userId", App.preferences.get("memberId"));
            addGoodsJsonObject.put("linkId", "YOUR_PARTNER_ID_" + App.preferences.get("storeCode"));
            addGoodsJsonObject.put("type", "1");
            addGoodsJsonObject.put("productId", productsId);

            addGoodsJsonObject.put("name", productsName);
            addGoodsJsonObject.put("categoryName", categoryName);
            addGoodsJsonObject.put("number", "1");

            // Tag 3 routes the reply to the branch that updates the cart count and badge.
            HttpUtils.postJson("http://mallapi.example/ShoppingCart/AddProduct", "", 3, addGoodsJsonObject.toString(), new InstantActivity.RequestCallback());


        } catch (JSONException e) {
            // On a JSON error the request is not sent and the cart count is left unchanged.
            e.printStackTrace();
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * This activity is the listener of each animator flyToCart starts, so on end the target is the
     * temporary MoveImageView, removed before the cart icon plays its scale pulse.
     */
    @Override
    public void onAnimationEnd(Animator animation) {

        ObjectAnimator animator = (ObjectAnimator) animation;
        View targetView = (View) animator.getTarget();

        container.removeView(targetView);


        Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        cartLogo.startAnimation(scaleAnim);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @OnClick({R.id.cartLogo, R.id.gotoPay})
    public void onViewClicked(View view) {
        // Both buttons behave the same: open MainActivity, then, if a handler is set, post a
        // message whose what is 2.
        switch (view.getId()) {

            case R.id.cartLogo:
                MainActivity.start(this);
                if (mainHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    mainHandler.sendMessage(message);

                }
                break;
            case R.id.gotoPay:
                MainActivity.start(this);
                if (mainHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    mainHandler.sendMessage(message);

                }
                break;
        }
    }

    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // page is incremented even when loading stops, so it counts requested pages rather than
        // received ones. If the first reply held 7 items, goodsList has 7 and the list is marked
        // finished without a request; with 10 items, page 2 is fetched.
        page++;
        if (goodsList.size() < 10) {
            goodsAdapter.loadMoreEnd();
        } else {
            if (adDomain != null) {
                loadProducts(adDomain.getTitle());
            } else {
                loadProducts("即时送");
            }
        }


    }

    /**
     * 抛物线动画
     */
    private void flyToCart(View view) {

        // 获取添加按钮的坐标位置
        int[] addGoodsLocation = new int[2];
        // 获取根布局的坐标位置
        int[] rootContainerLocation = new int[2];
        // 获取购物车ico的坐标位置
        int[] shopCartIconLocation = new int[2];

        // All three positions are read in window coordinates and then offset by the container's
        // position, because the flying view is added to the container and positioned within it.
        view.getLocationInWindow(addGoodsLocation);
        container.getLocationInWindow(rootContainerLocation);
        cartLogo.getLocationInWindow(shopCartIconLocation);

        MoveImageView moveImageView = new MoveImageView(this);
        moveImageView.setImageResource(R.drawable.ic_shop_cart_goods_reserved);


        // Example: add button at window (600, 900), container at (0, 80) gives a start of (600,
        // 820) inside the container.
        float mx = addGoodsLocation[0] - rootContainerLocation[0];
        float my = addGoodsLocation[1] - rootContainerLocation[1];
        moveImageView.setX(mx);
        moveImageView.setY(my);

        container.addView(moveImageView);

        PointF mStartPoint = new PointF();      // 起始点
        PointF mEndPoint = new PointF();       // 结束点
        PointF mControlPoint = new PointF();    // 控制点

        mStartPoint.x = addGoodsLocation[0] - rootContainerLocation[0];
        mStartPoint.y = addGoodsLocation[1] - rootContainerLocation[1];

        mEndPoint.x = shopCartIconLocation[0] - rootContainerLocation[0];
        mEndPoint.y = shopCartIconLocation[1] - rootContainerLocation[1];

        // The control point takes the cart's x and the button's y; with the cart at container (40,
        // 1620) and the start (600, 820), the control point is (40, 820).
        mControlPoint.x = mEndPoint.x;
        mControlPoint.y = mStartPoint.y;

        // The animator drives the view's "mPointF" property from start to end over 500 ms, with
        // PointFTypeEvaluator given the control point to compute each intermediate point.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(moveImageView, "mPointF", new PointFTypeEvaluator(mControlPoint), mStartPoint, mEndPoint);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(this);
        objectAnimator.start();

    }

    public static void start(Context context, AdDomain domain) {
        Intent intent = new Intent(context, InstantActivity.class);
        intent.putExtra("adDomain", domain);
        context.startActivity(intent);
    }

    /**
     * One callback class serves every request in this activity; the tag passed to HttpUtils
     * decides which branch of onResponse handles the reply.
     */
    private class RequestCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e,int tag) {
            // Errors from all three requests share this path and hide the loading indicator even
            // for requests that never showed it.
            ToastUtils.show("请求超时");
            ToastUtils.hideLoading();
        }

        @Override
        public void onResponse(String response, int tag) {

            switch (tag) {
                case 1:

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errcode = jsonObject.getInt("errcode");
                        String msg = jsonObject.getString("errmsg");
                        // The activity list treats errcode 0 as success, while the product and
                        // cart replies below use 100.
                        if (errcode == 0) {
                            JSONObject dataBean = jsonObject.getJSONObject("data");
                            JSONArray records = dataBean.getJSONArray("records");
                            for (int i = 0; i < records.length(); i++) {
                                JSONObject data = records.getJSONObject(i);
                                // URLs accumulate across responses, but only the first entry is
                                // ever loaded into the header.
                                imageUrls.add(data.getString("imageUrl"));
                            }
                            if (imageUrls.size() > 0) {
                                Glide.with(InstantActivity.this)
                                        .load(imageUrls.get(0).toString())
                                        .into(defaultImageView);
                            }

                        } else {
                            ToastUtils.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:

                    ToastUtils.hideLoading();
                    if (!TextUtils.isEmpty(response)) {
                        CartGoodsJson cartGoodsJson = JsonUtils.fromJson(response, CartGoodsJson.class);
                        if (cartGoodsJson.getErrcode() == 100) {
                            goodsList = cartGoodsJson.getData().getProducts();
                            // On the first page an empty result adds a second header showing an
                            // empty-state layout; in this case loadMoreComplete is not called.
                            if (page == 1) {
                                if (goodsList.size() == 0) {
                                    goodsAdapter.addHeaderView(LayoutInflater.from(InstantActivity.this).inflate(R.layout.nothing_layout, null));
                                } else {
                                    goodsAdapter.addData((Collection) goodsList);
                                    goodsAdapter.loadMoreComplete();
                                }
                            } else {
                                if (goodsList.size() > 0) {
                                    goodsAdapter.addData((Collection) goodsList);
                                    goodsAdapter.loadMoreComplete();
                                } else {
                                    // 加载完所有商品
                                    goodsAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A non-100 code or an empty body marks the load as failed, so the
                            // adapter can offer a retry.
                            goodsAdapter.loadMoreFail();
                            ToastUtils.show(cartGoodsJson.getErrmsg());
                        }
                    } else {
                        goodsAdapter.loadMoreFail();
                    }
                    break;

                case 3:

                    LogUtils.log("response=" + response);

                    CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                    if (commonBean.getErrcode() == 100) {
                        ToastUtils.show("加入购物车成功");

                        // The count is incremented locally and written back as a string, the same
                        // form onResume parses, so the badge elsewhere picks it up.
                        cartGoodsNum++;
                        App.preferences.put("mCartGoodsNum", "" + cartGoodsNum);

                        if (cartGoodsNum > 0) {
                            unreadNum.setVisibility(View.VISIBLE);
                            unreadNum.setText(cartGoodsNum + "");

                        } else {
                            unreadNum.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtils.show(commonBean.getErrmsg());
                    }

                    break;
            }


        }
    }
}
