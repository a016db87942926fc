/*
 * Helps a shopper top up an order to the free-delivery threshold with products carrying the "凑单"
 * label. initView reads the current total from the intent and the delivery thresholds and cart
 * count from preferences, shows how much more is needed, and requests the first page; initRecycler
 * sets a two-column grid with load-more paging. Page loads (request id 1) and add-to-cart posts
 * (id 2) both report to GoodsCallback: page loads append to the adapter and decide whether paging
 * ends, while a confirmed add raises currentTotal and refreshes the threshold hint. An add tap
 * also bumps local counters at once and flies an image from the tapped button into the cart icon,
 * removed when the animation ends.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.taltatix.app.xfsg.xfsgapp.adapter.RoundUpAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.LogUtils;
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
 * Listens to the fly-to-cart animators and to the adapter's load-more requests.
 */
public class RoundUpActivity extends BaseActivity implements Animator.AnimatorListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Static, so setHandler replaces it for every instance; a tap on the cart icon sends it a
     * message with what set to 2.
     */
    private static Handler handler = new Handler();
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.round_up_name)
    TextView roundUpName;
    @BindView(R.id.roundRecyclerview)
    RecyclerView roundRecyclerview;
    @BindView(R.id.cartLogo)
    ImageView cartLogo;
    @BindView(R.id.unreadNum)
    TextView unreadNum;
    @BindView(R.id.container)
    RelativeLayout container;

    private RoundUpAdapter adapter;
    /**
     * One-based page number in the request URL; raised before each load-more request and lowered
     * again when that request fails.
     */
    private int page = 1;
    /**
     * The adapter is created with the initial list, but each page response replaces this field
     * with that page's products, so afterwards it holds only the latest page and
     * onLoadMoreRequested judges paging by its size.
     */
    private List<CartGoodsJson.DataBean.ProductsBean> products = new ArrayList<>();
    /**
     * Starts from the stored cart count and rises by one for each add tap on a product with a pid.
     */
    int cartCount = 0;
    private ArrayList<CartGoodsJson.DataBean.ProductsBean> addedProducts = new ArrayList<>();
    /**
     * Same unit as the thresholds after their division by 100; raised by each confirmed add.
     */
    private double currentTotal = 0;
    /**
     * Both thresholds stay 0 when their preference is empty.
     */
    private double freeDeliveryPrice;
    private double storeDeliveryPrice;


    public static void setHandler(Handler handler) {
        RoundUpActivity.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_up);
        ButterKnife.bind(this);

        initView();
        initRecycler();


    }

    public void initView() {

        titleTitle.setText("即时送凑单");
        // Defaults to 0 when the caller passed no total.
        currentTotal = getIntent().getDoubleExtra("totalPrice", 0);

        if (!TextUtils.isEmpty(App.preferences.getString("freeDeliveryPrice"))) {
            // Preferences hold the price in cents, so "3900" becomes 39.0.
            freeDeliveryPrice = Double.parseDouble(App.preferences.getString("freeDeliveryPrice")) / 100;
        }


        if (!TextUtils.isEmpty(App.preferences.getString("storeDeliveryPrice"))) {
            storeDeliveryPrice = Double.parseDouble(App.preferences.getString("storeDeliveryPrice")) / 100;
        }


        // Example: threshold 39.0, fee 5.0 and total 25.5 show "满39.0元免5.0元配送费，需再买13.50元"; if the
        // threshold preference was empty it is 0, so the else branch shows the fee as already
        // waived.
        if (currentTotal < freeDeliveryPrice) {
            String deltaPrice = String.format("%.2f", freeDeliveryPrice - currentTotal);
            roundUpName.setText("满" + freeDeliveryPrice + "元免" + storeDeliveryPrice + "元配送费，" + "需再买" + deltaPrice + "元");
        } else {
            roundUpName.setText("已减" + storeDeliveryPrice + "元配送费");
        }

        // The badge is left untouched when no cart count is stored; a stored 0 hides it.
        if (!TextUtils.isEmpty(App.preferences.getString("mCartGoodsNum"))) {
            cartCount = Integer.parseInt(App.preferences.getString("mCartGoodsNum"));
            if (cartCount > 0) {
                unreadNum.setVisibility(View.VISIBLE);
                unreadNum.setText(App.preferences.getString("mCartGoodsNum"));
            } else {
                unreadNum.setVisibility(View.GONE);
            }
        }


        loadGoods();
    }


    private void initRecycler() {

        // Two products per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        roundRecyclerview.setLayoutManager(layoutManager);
        adapter = new RoundUpAdapter(R.layout.round_up_goods_item, products);
        roundRecyclerview.setAdapter(adapter);
        //加载更多事件监听
        adapter.setOnLoadMoreListener(this, roundRecyclerview);

        // One child-click listener routes by the id of the tapped child view: the item layout
        // opens details, the add button adds to cart.
        roundRecyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Taken from the adapter, so the position covers every loaded page, not just the
                // products field.
                CartGoodsJson.DataBean.ProductsBean productsBean = (CartGoodsJson.DataBean.ProductsBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {

                    case R.id.round_up_item_layout:

                        ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> labelBeans = (ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean>) productsBean.getLabelNames();
                        GoodsInfoActivity.startFromProduct(RoundUpActivity.this, productsBean, labelBeans);

                        break;
                    case R.id.round_up_addcart:
                        // Only a product with a non-empty pid is posted and counted, but the
                        // fly-to-cart animation runs for every add tap.
                        if (!TextUtils.isEmpty(productsBean.getPid())) {
                            addToCart(productsBean);
                            // The product's quantity and the badge change right away, while
                            // currentTotal waits for the server to confirm in GoodsCallback.
                            productsBean.setProductNumber(productsBean.getProductNumber() + 1);
                            addedProducts.add(productsBean);
                            cartCount++;
                        }

                        animateToCart(view);
                        if (cartCount > 0) {
                            unreadNum.setVisibility(View.VISIBLE);
                            unreadNum.setText(cartCount + "");
                        }

                        break;
                }
            }
        });


    }


    private void loadGoods() {
        ToastUtils.showLoading(this);
        // pagesize 10 is the page length that the checks in onLoadMoreRequested and onResponse compare against.
        String goodsInfoUrl = "http://mallservice.example/Query/Shop/ListProductByLabelName?shopId=YOUR_PARTNER_ID_" + App.preferences.getString("storeCode") + "&labelName=凑单" + "&pagesize=10&pagenumber=" + page;

        LogUtils.log("goodsInfoUrl=" + goodsInfoUrl);
        // Request id 1 sends the response to the page branch of GoodsCallback, which dismisses the
        // loading indicator on a non-empty body or on error.
        HttpUtils.get(goodsInfoUrl, "goodInfo", 1, new GoodsCallback());

    }


    /*
   * 加入购物车请求接口
   * */
    private void addToCart(CartGoodsJson.DataBean.ProductsBean product) {
        // Each tap adds a quantity of "1" of the product to the user's cart for this store.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.preferences.getString("memberId"));
            jsonObject.put("linkId", "YOUR_PARTNER_ID_" + App.preferences.getString("storeCode"));
            jsonObject.put("type", "1");
            jsonObject.put("productId", product.getPid());
            jsonObject.put("name", product.getName());
            jsonObject.put("number", "1");
            // A fresh callback per request keeps each response tied to its own product even when
            // several adds are in flight.
            GoodsCallback callback = new GoodsCallback();
            // The add-to-cart response (id 2) adds this product's price to currentTotal.
            callback.addedProduct = product;
            HttpUtils.postJson("http://mallapi.example/ShoppingCart/AddProduct", "", 2, jsonObject.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Serves both request kinds and branches on the request id.
     */
    private class GoodsCallback extends HttpCallback {

        /**
         * Set only for add-to-cart requests; page loads leave it null and never read it.
         */
        private CartGoodsJson.DataBean.ProductsBean addedProduct;

        @Override
        public void onError(Call call, Exception e, int id) {

            ToastUtils.show("请求超时");
            ToastUtils.dismissLoading();
            // A failed page load rolls the page back: if page 3 fails, page returns to 2 and the
            // next load-more asks for page 3 again; page 1 is never lowered.
            if (id == 1) {
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {


                case 1:
                    // An empty body is ignored.
                    if (!TextUtils.isEmpty(response)) {
                        ToastUtils.dismissLoading();

                        CartGoodsJson goodsJson = JsonUtils.fromJson(response, CartGoodsJson.class);

                        // Errcode 100 marks success here and in the add-to-cart branch.
                        if (goodsJson.getErrcode() == 100) {
                            products = goodsJson.getData().getProducts();
                            // A non-empty first page of any size is appended with
                            // loadMoreComplete; if it held fewer than 10, the next load-more
                            // request ends paging through onLoadMoreRequested.
                            if (page == 1) {
                                if (products.size() == 0) {
                                    ToastUtils.show("无数据");
                                    // An empty first page sets the adapter's data to that empty
                                    // list.
                                    adapter.setNewData(products);
                                } else {
                                    adapter.addData((Collection) products);
                                    adapter.loadMoreComplete();

                                }
                            } else {
                                // On later pages, every page is added. A shorter page also ends
                                // load-more.
                                if (products.size() == 10) {
                                    adapter.addData((Collection) products);
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.addData((Collection) products);
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A server error code fails the current load-more and shows the
                            // server's message.
                            adapter.loadMoreFail();
                            ToastUtils.show(goodsJson.getErrmsg());
                        }

                    }

                    break;
                case 2:

                    CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                    if (commonBean.getErrcode() == 100) {

                        // FinalPrice is in cents, so 1290 adds 12.90 to currentTotal, and the hint
                        // is recomputed as in initView.
                        currentTotal += addedProduct.getFinalPrice() / 100.0;
                        // Same threshold hint as initView, now from the updated total.
                        if (currentTotal < freeDeliveryPrice) {
                            String deltaPrice = String.format("%.2f", freeDeliveryPrice - currentTotal);
                            roundUpName.setText("满" + freeDeliveryPrice + "元免" + storeDeliveryPrice + "元配送费，" + "需再买" + deltaPrice + "元");
                        } else {
                            roundUpName.setText("已减" + storeDeliveryPrice + "元配送费");
                        }
                    } else {
                        ToastUtils.show(commonBean.getErrmsg());

                    }
                    break;


            }
        }

    }


    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The only animators that report here are the fly-to-cart ones, so the target is the flying
     * image; it is removed and the cart icon plays a scale animation.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator objectAnimator = (ObjectAnimator) animation;
        Object target = objectAnimator.getTarget();
        container.removeView((View) target);

        Animation shop_scale = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        cartLogo.startAnimation(shop_scale);


    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        if (products.size() < 10) {

            adapter.loadMoreEnd();
        } else {
            page++;
            loadGoods();
        }
    }

    @OnClick({R.id.titleBack, R.id.cartLogo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.cartLogo:
                // Opens MainActivity and, if a handler is set, messages it; this screen is not
                // finished.
                MainActivity.start(this);
                if (handler != null) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
                break;
        }
    }


    private void animateToCart(View view) {

        // Window coordinates of the tapped view, the container and the cart icon, later made
        // relative to the container where the flying image lives.
        int[] startLocation = new int[2];
        int[] containerLocation = new int[2];
        int[] cartLocation = new int[2];
        view.getLocationInWindow(startLocation);
        container.getLocationInWindow(containerLocation);
        cartLogo.getLocationInWindow(cartLocation);


        MoveImageView moveImageView = new MoveImageView(this);
        moveImageView.setImageResource(R.drawable.ic_shop_cart_goods_reserved);

        // Places the image over the tapped button inside the container.
        moveImageView.setX(startLocation[0] - containerLocation[0]);
        moveImageView.setY(startLocation[1] - containerLocation[1]);
        container.addView(moveImageView);

        PointF pointF = new PointF();
        PointF end = new PointF();
        PointF control = new PointF();

        pointF.x = startLocation[0] - containerLocation[0];
        pointF.y = startLocation[1] - containerLocation[1];


        end.x = cartLocation[0] - containerLocation[0];
        end.y = cartLocation[1] - containerLocation[1];

        // Example: tapped view at (300, 900), container at (0, 200) and cart at (40, 1700) in
        // window coordinates give start (300, 700), end (40, 1500) and control (40, 700).
        control.x = cartLocation[0] - containerLocation[0];
        control.y = startLocation[1] - containerLocation[1];

        // Animates MoveImageView's "mPointF" property from start to end through
        // PointFTypeEvaluator with the control point, over 500 ms, and registers this activity so
        // onAnimationEnd cleans up.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(moveImageView, "mPointF", new PointFTypeEvaluator(control), pointF, end);
        objectAnimator.setDuration(500);
        objectAnimator.addListener(this);
        objectAnimator.start();


    }


    /**
     * Opens the screen with the order total, read back by initView as "totalPrice" and compared
     * with the thresholds after their division by 100.
     */
    public static void start(Context context, double price) {
        Intent intent = new Intent(context, RoundUpActivity.class);
        intent.putExtra("totalPrice", price);
        context.startActivity(intent);
    }
}
