/*
 * Shows one product's details and lets the user add it to the shopping cart. readProducts takes
 * the product from whichever of three Intent extra pairs was set by the static start methods,
 * fills the text views, and starts banner and detail requests. GoodsCallback routes each HTTP
 * reply by its integer flag (1 banner, 2 detail, 3 add-to-cart). A banner reply builds an endless
 * pager, driven by a background thread that posts page indexes to pageHandler every five seconds.
 * Touch events pause that loop through the shared autoScrolling flag. Tapping the bottom button
 * sends the add request, bumps the cart badge and flies an icon into the cart.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.MainActivity;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CategoryBean;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ComboBean;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.ViewPagerJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.AutoViewPager;
import cn.taltatix.app.xfsg.xfsgapp.view.MoveImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.PointFTypeEvaluator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoActivity extends BaseSwipeBackActivity implements Animator.AnimatorListener {

    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goods_description)
    TextView goodsDescription;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.price)
    TextView cartGoodsAllPrice;
    @BindView(R.id.goods_orinalPrice)
    TextView goods_orinalPrice;
    @BindView(R.id.gotoPay)
    TextView gotoPay;
    @BindView(R.id.cartLogo)
    ImageView cartLogo;
    @BindView(R.id.unreadNum)
    TextView unreadNum;

    @BindView(R.id.addCart_bommom_layout)
    RelativeLayout addCartBommomLayout;
    @BindView(R.id.goodsinfo_lable1)
    TextView goodsinfoLable1;
    @BindView(R.id.goodsinfo_lable2)
    TextView goodsinfoLable2;
    @BindView(R.id.goodsinfo_lable3)
    TextView goodsinfoLable3;
    @BindView(R.id.vp)
    AutoViewPager adViewPager;

    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.titleRight)
    ImageView titleRight;
    @BindView(R.id.mGoodsDetailLinear)
    TextView mGoodsDetailLinear;

    /**
     * Id, name and category name of the shown product. readProducts sets them and addToCart sends
     * them, so they stay null if no product extra was supplied.
     */
    private String productId;
    private String productName;
    private String categoryName;

    private List<String> bannerUrls;//存放轮播的每一张图片
    private ImagePagerAdapter pagerAdapter;
    /**
     * Static, so it outlives this activity. Messages sent from onViewClicked go to whichever
     * Handler was last passed to setMainHandler.
     */
    private static Handler mainHandler = new Handler();
    /**
     * Replaced wholesale by each successful banner reply. Only its URLs are kept, copied into
     * bannerUrls.
     */
    private List<ViewPagerJson.DataBean> bannerItems = new ArrayList<>();
    private LinearLayout dotContainer;
    private String storeCode;
    /**
     * Cart count as read from the "mCartGoodsNum" preference at start-up. It is zero when the
     * preference is empty.
     */
    private int savedCartCount = 0;
    /**
     * Badge count shown on the cart icon. It starts from the saved preference only when that value
     * is positive, and is raised by one on each add-to-cart tap.
     */
    private int cartCount;

    /**
     * Replaces the shared handler that receives the cart and title-right navigation messages.
     * Passing null stops those messages, because onViewClicked checks for null.
     */
    public static void setMainHandler(Handler mainHandler) {
        GoodsInfoActivity.mainHandler = mainHandler;
    }

    /**
     * At most one of these three is expected from the Intent. If more than one is set,
     * readProducts lets the later ones overwrite the views and ids, so combo wins over category,
     * which wins over product.
     */
    CartGoodsJson.DataBean.ProductsBean product = null;
    CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX categoryItem = null;
    ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX comboItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView and
        // readProducts, which use the bound views.
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);
        initView();
        readProducts();

    }

    private void initView() {
        titleTitle.setText("商品详情");
        cartGoodsAllPrice.setVisibility(View.GONE);
        gotoPay.setText("加入购物车");
        // The store code read here is appended to the linkId prefix in every add-to-cart request.
        storeCode = App.preferences.get("storeCode");
        bannerUrls = new ArrayList<>();
        adViewPager = (AutoViewPager) findViewById(R.id.vp);
        dotContainer = (LinearLayout) findViewById(R.id.parent_home_dot);
        adViewPager.setSpeed(500);

        // The preference must hold a decimal integer when non-empty, or Integer.parseInt throws
        // and onCreate fails.
        if (!TextUtils.isEmpty(App.preferences.get("mCartGoodsNum"))) {
            savedCartCount = Integer.parseInt(App.preferences.get("mCartGoodsNum"));
        }
        // A saved count of zero or less leaves the badge untouched and cartCount at 0.
        if (savedCartCount > 0) {
            cartCount = Integer.parseInt(App.preferences.get("mCartGoodsNum"));
            unreadNum.setVisibility(View.VISIBLE);
            unreadNum.setText(cartCount + "");
        }

    }

    /**
     * Builds the add-to-cart JSON body and posts it with flag 3, so the reply lands in the
     * add-to-cart branch of GoodsCallback. "number" is always "1", so each call asks for a single
     * unit.
     */
    private void addToCart(String productId, String productName, String categoryName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.preferences.get("memberId"));
            jsonObject.put("linkId", "YOUR_PARTNER_ID_"+storeCode);
            jsonObject.put("type", "1");
            jsonObject.put("productId", productId);
            jsonObject.put("name", productName);
            jsonObject.put("categoryName", categoryName);
            jsonObject.put("number", "1");
            HttpUtils.post("https://mallapi.shop.example/ShoppingCart/AddProduct", "addCart", 3, jsonObject.toString(), new GoodsCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the screen from one of three extra pairs: "bean"/"list1", "bean2"/"list2",
     * "bean3"/"list3". Each branch loads the banner and rich-text detail by pid and shows name,
     * remark and prices. Prices are stored in cents and shown divided by 100, so 1990 shows as
     * "19.9". It also copies the id fields used by addToCart and makes label views visible by
     * label type (1 or 2).
     */
    private void readProducts() {
        if (getIntent() != null) {
            product = getIntent().getParcelableExtra("bean");
            if (product != null) {
                if (!TextUtils.isEmpty(product.getPid())) {
                    loadBanner(product.getPid());
                    loadDetail(product.getPid());
                }
                if (!TextUtils.isEmpty(product.getSpecification())) {
                    goodsName.setText(product.getName());
                } else {
                    goodsName.setText(product.getName());
                }
                if (!TextUtils.isEmpty(product.getRemark())) {
                    goodsDescription.setText(product.getRemark());
                }
                if (!TextUtils.isEmpty(product.getFinalPrice() + "")) {
                    goodsPrice.setText(product.getFinalPrice()/100d+"");
                }
                if (!TextUtils.isEmpty(product.getOriginalPrice() + "")) {
                    goods_orinalPrice.setText("￥" + product.getOriginalPrice()/100d+"");
                    // Strike-through marks the original price as the pre-discount value.
                    // Anti-aliasing is set together with it because setFlags replaces all paint
                    // flags.
                    goods_orinalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                productId = product.getPid();
                productName = product.getName();
                categoryName = product.getCategoryName();

                // The label list must be non-null whenever "bean" is set, since it is iterated
                // without a null check. The same holds for the "list2" and "list3" extras.
                List<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> productLabels = (List<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean>) getIntent().getSerializableExtra("list1");
                // Only label types 1 and 2 are shown. A later label of the same type overwrites
                // the text of an earlier one.
                for (CartGoodsJson.DataBean.ProductsBean.LabelNamesBean labelNamesBean : productLabels) {
                    if (labelNamesBean.getType() == 1) {
                        goodsinfoLable1.setVisibility(View.VISIBLE);
                        goodsinfoLable1.setText(labelNamesBean.getName());
                        goodsinfoLable1.setBackgroundResource(R.drawable.lable1_bg);
                    }
                    if (labelNamesBean.getType() == 2) {
                        goodsinfoLable2.setVisibility(View.VISIBLE);
                        goodsinfoLable2.setText(labelNamesBean.getName());
                        goodsinfoLable2.setBackgroundResource(R.drawable.lable2_bg);
                    }
                }
            }


            categoryItem = getIntent().getParcelableExtra("bean2");

            if (categoryItem != null) {
                if (!TextUtils.isEmpty(categoryItem.getRemark())) {
                    goodsDescription.setText(categoryItem.getRemark());
                }
                if (!TextUtils.isEmpty(categoryItem.getPid())) {
                    loadBanner(categoryItem.getPid());
                    loadDetail(categoryItem.getPid());
                }

                if (!TextUtils.isEmpty(categoryItem.getSpecification())) {
                    goodsName.setText(categoryItem.getName());
                } else {
                    goodsName.setText(categoryItem.getName());
                }

                if (!TextUtils.isEmpty(categoryItem.getFinalPrice() + "")) {
                    goodsPrice.setText(categoryItem.getFinalPrice()/100d+"");
                }
                if (!TextUtils.isEmpty(categoryItem.getOriginalPrice() + "")) {
                    goods_orinalPrice.setText("￥" + categoryItem.getOriginalPrice()/100d+"");
                    goods_orinalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                productId = categoryItem.getPid();
                productName = categoryItem.getName();
                categoryName = categoryItem.getCategoryName();

                ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> categoryLabels = (ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean>) getIntent().getSerializableExtra("list2");
                for (CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean labelNamesBean : categoryLabels) {
                    if (labelNamesBean.getType() == 1) {
                        goodsinfoLable1.setVisibility(View.VISIBLE);
                        goodsinfoLable1.setText(labelNamesBean.getName());
                        goodsinfoLable1.setBackgroundResource(R.drawable.lable1_bg);
                    }
                    if (labelNamesBean.getType() == 2) {
                        goodsinfoLable2.setVisibility(View.VISIBLE);
                        goodsinfoLable2.setText(labelNamesBean.getName());
                        goodsinfoLable2.setBackgroundResource(R.drawable.lable2_bg);
                    }
                }
            }

            comboItem = getIntent().getParcelableExtra("bean3");

            if (comboItem != null) {
                if (!TextUtils.isEmpty(comboItem.remark)) {
                    goodsDescription.setText(comboItem.remark);
                }
                if (!TextUtils.isEmpty(comboItem.pid)) {
                    loadBanner(comboItem.pid);
                    loadDetail(comboItem.pid);
                }

                if (!TextUtils.isEmpty(comboItem.specification)) {
                    goodsName.setText(comboItem.name);
                } else {
                    goodsName.setText(comboItem.name);
                }

                if (!TextUtils.isEmpty(comboItem.finalPrice + "")) {
                    goodsPrice.setText(comboItem.finalPrice/100d + "");
                }
                if (!TextUtils.isEmpty(comboItem.originalPrice + "")) {
                    goods_orinalPrice.setText("￥" + comboItem.originalPrice/100d+"");
                    goods_orinalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
                productId = comboItem.pid;
                productName = comboItem.name;
                categoryName = comboItem.categoryName;

                ArrayList<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> comboLabels = (ArrayList<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean>) getIntent().getSerializableExtra("list3");
                for (ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean labelNamesBean : comboLabels) {
                    if (labelNamesBean.type == 1) {
                        goodsinfoLable1.setVisibility(View.VISIBLE);
                        goodsinfoLable1.setText(labelNamesBean.name);
                        goodsinfoLable1.setBackgroundResource(R.drawable.lable1_bg);
                    }
                    if (labelNamesBean.type == 2) {
                        goodsinfoLable2.setVisibility(View.VISIBLE);
                        goodsinfoLable2.setText(labelNamesBean.name);
                        goodsinfoLable2.setBackgroundResource(R.drawable.lable2_bg);
                    }
                }
            }
        }
    }

    /**
     * Shows the loading indicator and requests the banner picture list with flag 1.
     */
    private void loadBanner(String pid) {
        ToastUtils.showLoading(this);
        HttpUtils.get("https://mallservice.shop.example/Query/Product/ListPicture?productId=" + pid + "&type=banner", "pic", 1, new GoodsCallback());
    }

    /**
     * Shows the loading indicator and requests the rich-text product detail with flag 2.
     */
    private void loadDetail(String pid) {
        ToastUtils.showLoading(this);
        HttpUtils.get("https://mallservice.shop.example/Query/Product/GetDetail?productId=" + pid, "webview", 2, new GoodsCallback());
    }


    @OnClick({R.id.cartLogo, R.id.titleBack, R.id.titleRight, R.id.gotoPay})
    public void onViewClicked(View view) {
        // The cart icon and the title-right button both open MainActivity, then send what=2 and
        // what=0 respectively to the shared handler. The back button finishes this screen. The
        // bottom button adds the product to the cart.
        switch (view.getId()) {
            case R.id.cartLogo:
                MainActivity.start(this);
                if (mainHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    mainHandler.sendMessage(message);
                }
                break;
            case R.id.titleBack: {
                finish();
            }
            break;
            case R.id.titleRight:
                MainActivity.start(this);
                if (mainHandler != null) {
                    Message message = new Message();
                    message.what = 0;
                    mainHandler.sendMessage(message);
                }
                break;
            case R.id.gotoPay: {
                // The badge count is raised and saved as soon as the request is sent, without
                // waiting for the reply in GoodsCallback.
                addToCart(productId, productName, categoryName);
                cartCount = cartCount + 1;
                flyToCart(view);
                if (cartCount > 0) {
                    unreadNum.setVisibility(View.VISIBLE);
                    unreadNum.setText(cartCount + "");
                    // Saving the new count lets the next screen's initView show the same badge
                    // value.
                    App.preferences.put("mCartGoodsNum", cartCount + "");
                } else {
                    unreadNum.setVisibility(View.GONE);
                    unreadNum.setText("0");
                }
            }

            break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only flyToCart registers this activity as an animator listener, so the target is always
        // the flying icon it added to the bottom layout. The icon is removed here so each tap's
        // view does not stay behind.
        ObjectAnimator objAnim = (ObjectAnimator) animator;
        View animView = (View) objAnim.getTarget();
        addCartBommomLayout.removeView(animView);
        //给底部购物车添加震动
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.shop_scale);
        cartLogo.startAnimation(scaleAnimation);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * Animates a cart icon from the tapped button to the cart logo. All three window positions are
     * converted to coordinates relative to the bottom layout, because the icon is added to that
     * layout. The control point takes the end's x and the start's y. For example, start (100, 40)
     * and end (20, 10) give control (20, 40).
     */
    private void flyToCart(View view) {
        int[] startLoc = new int[2];

        int[] endLoc = new int[2];
        int[] parentLoc = new int[2];
        view.getLocationInWindow(startLoc);
        addCartBommomLayout.getLocationInWindow(parentLoc);
        cartLogo.getLocationInWindow(endLoc);

        MoveImageView animImg = new MoveImageView(this);
        animImg.setImageResource(R.drawable.ic_shop_cart_goods_reserved);
        // setX/setY place the icon at the start before the animator's first frame, so it does not
        // appear at the layout origin.
        animImg.setX(startLoc[0] - parentLoc[0]);
        animImg.setY(startLoc[1] - parentLoc[1]);
        addCartBommomLayout.addView(animImg);
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controllPoint = new PointF();
        startPoint.x = startLoc[0] - parentLoc[0];
        startPoint.y = startLoc[1] - parentLoc[1];
        endPoint.x = endLoc[0] - parentLoc[0];
        endPoint.y = endLoc[1] - parentLoc[1];
        controllPoint.x = endPoint.x;
        controllPoint.y = startPoint.y;

        // ObjectAnimator drives the property "mPointF" by calling setMPointF on the MoveImageView
        // with each value from PointFTypeEvaluator. The evaluator receives the control point. The
        // flight lasts 500 ms, and onAnimationEnd then removes the icon and scales the cart logo.
        ObjectAnimator getGoodAnimator = ObjectAnimator.ofObject(animImg, "mPointF", new PointFTypeEvaluator(controllPoint), startPoint, endPoint);
        getGoodAnimator.setDuration(500);
        getGoodAnimator.addListener(this);
        getGoodAnimator.start();
    }

    /**
     * Handles all three requests made by this screen and tells them apart by the flag passed to
     * HttpUtils. In every branch, an errcode of 100 means success and any other code shows the
     * server's errmsg.
     */
    private class GoodsCallback extends HttpCallback {

        /**
         * Every failed request shows the same timeout toast, whatever its flag, and dismisses the
         * loading indicator.
         */
        @Override
        public void onError(Call call, Exception e, int flag) {
            ToastUtils.show("请求超时");
            ToastUtils.dismissLoading();
        }

        @Override
        public void onResponse(String result, int flag) {
            switch (flag) {
                case 1:
                    try {
                        // Each successful banner reply appends its URLs to bannerUrls and calls
                        // setupBanner again, which builds a new adapter, dot row and scroll
                        // thread.
                        ViewPagerJson viewPagerJson = JsonUtils.fromJson(result, ViewPagerJson.class);
                        int errcode = viewPagerJson.getErrcode();
                        if (errcode == 100) {
                            bannerItems = viewPagerJson.getData();
                            for (ViewPagerJson.DataBean bannerItem : bannerItems) {
                                bannerUrls.add(bannerItem.getUrl());
                            }
                            setupBanner();
                        } else {
                            ToastUtils.show(viewPagerJson.getErrmsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2: {
                    try {
                        // getInt, getString and getJSONObject throw JSONException when a key is
                        // missing. Such a reply ends in the catch block, so neither the detail
                        // text nor errmsg is shown.
                        JSONObject jsonObject= new JSONObject(result);
                        int errcode = jsonObject.getInt("errcode");
                        String errmsg = jsonObject.getString("errmsg");
                        JSONObject data = jsonObject.getJSONObject("data");
                        String detailText = data.getString("detailText");

                        if (errcode == 100) {
                            // RichText renders the detail text into the TextView.
                            RichText.from(detailText).into(mGoodsDetailLinear);
                            // The loading indicator is dismissed here, one second after a successful
                            // detail reply, or in onError when a request fails. Both loadBanner and
                            // loadDetail show it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.dismissLoading();
                                }
                            }, 1000);
                        } else {
                            ToastUtils.show(errmsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
                case 3:
                    try {
                        CommonBean commonBean = JsonUtils.fromJson(result, CommonBean.class);
                        int errcode = commonBean.getErrcode();
                        if (errcode == 100) {
                            ToastUtils.showSuccess("加入购物车成功");
                        } else {
                            ToastUtils.show(commonBean.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Wires the banner pager, its dots, touch-pause behaviour and the auto-scroll thread.
     * bannerUrls must already hold the URLs, because buildDots uses its current size for the dot
     * count.
     */
    private void setupBanner() {
        pagerAdapter = new ImagePagerAdapter(bannerUrls);
        adViewPager.setAdapter(pagerAdapter);
        adViewPager.addOnPageChangeListener(new PageChangeListener());
        buildDots(bannerUrls.size());

        //用户交互时停止滚动
        adViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //捕捉用户操作行为
                switch (event.getAction()) {
                    //用户按下，ViewPager停止滚动
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        autoScrolling = false;
                        break;

                    //用户离开，ViewPager开始滚动
                    case MotionEvent.ACTION_UP:
                        autoScrolling = true;
                        break;

                    default:
                        //用户离开，ViewPager开始滚动
                        autoScrolling = true;
                        break;
                }

                // Returning false leaves the event unconsumed, so the ViewPager still handles
                // swipes while the flag pauses auto-scrolling.
                return false;
            }
        });

        //广告轮播，持续更新界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The background thread runs until the activity is destroyed. It never touches
                // views directly; it posts the current index to pageHandler, which changes the
                // page on the thread that created the handler.
                while (!isDestroyed()) {
                    if (autoScrolling){
                        pageHandler.sendEmptyMessage(pageIndex.get());
                        advancePageIndex();
                    }
                }
            }
        }).start();
    }

    /**
     * 广告循环播放，轮播发送Handler后递增索引并等待
     */
    private void advancePageIndex() {
        // Keeps the index within 0..Integer.MAX_VALUE - 1. When the increment reaches
        // Integer.MAX_VALUE, the check sees a value above MAX_VALUE - 1 and resets it to 0 before
        // it is sent as a page.
        pageIndex.incrementAndGet();
        if (pageIndex.get() > Integer.MAX_VALUE - 1) {
            pageIndex.set(0);
        }

        try {
            // Sets the five-second gap between automatic page changes. An interrupt ends the wait
            // early, and the next page is sent sooner.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // Do nothing here!
        }
    }

    /**
     * 广告轮播索引，从0开始，到Integer.MAX_VALUE - 1
     */
    private AtomicInteger pageIndex = new AtomicInteger(0);

    /**
     * 轮播定时处理器
     */
    private final Handler pageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            adViewPager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };

    /**
     * 用户触摸时暂停自动轮播，离开后继续
     */
    private boolean autoScrolling = true;

    /**
     * 广告轮播适配器
     */
    private final class ImagePagerAdapter extends PagerAdapter {

        /**
         * 轮播广告的URL
         */
        private List<String> urls;

        /**
         * 广告轮播适配器，初始化默认的广告，一般不为空
         * @param defaultUrls 默认的广告URL
         */
        public ImagePagerAdapter(List<String> defaultUrls) {
            this.urls = defaultUrls;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // Reports an effectively endless page count so auto-scrolling can keep moving forward.
            // instantiateItem maps each position back onto the real URLs with a modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for every position. destroyItem removes it from the
            // container when the pager drops that page.
            final ImageView imageView = new ImageView(GoodsInfoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //如果有广告的URL，异步加载广告
            if(this.urls != null && this.urls.size() > 0){
                SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        int width = ScreenUtils.getScreenWidth(GoodsInfoActivity.this);
                        imageView.setImageDrawable(resource);
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // Keeps the image's aspect ratio at full screen width. For example, a 1080
                        // px wide screen and a drawable reporting 750x375 give a height of 1080 *
                        // 0.5 = 540 px.
                        params.height = (int) (width * (((float) resource.getMinimumHeight()) / resource.getMinimumWidth()));
                        imageView.setLayoutParams(params);
                    }
                };

                // The modulo turns the endless position into a real URL. With 3 URLs, position 7
                // loads URL 1. The same default image is used as placeholder and on load failure.
                Glide.with(GoodsInfoActivity.this).load(this.urls.get(position % this.urls.size())).placeholder(R.drawable.default_img_big).error(R.drawable.default_img_big).into(target);
            }

            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 获取存放的URL
         * @return 广告URL
         */
        public List<String> getUrls() {
            return urls;
        }
    }

    /**
     * ViewPager改变事件监听，触发页面下圆点状态改变
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Do nothing here!
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Do nothing here!
        }

        @Override
        public void onPageSelected(int position) {
            // Syncs the shared index with manual swipes, so auto-scrolling continues from the page
            // the user left, not from the old index.
            pageIndex.getAndSet(position);
            updateDots(position);
        }
    }

    /**
     * 更新页面下圆点状态
     * @param index Page索引
     */
    private void updateDots(int index){
        // The dot to highlight is index modulo the real URL count. With 3 URLs and index 7, dot 1
        // gets w_l and the others w_h.
        int realCount      = ((ImagePagerAdapter) adViewPager.getAdapter()).getUrls() == null ?
                0 : ((ImagePagerAdapter) adViewPager.getAdapter()).getUrls().size();
        // With no URLs the divisor falls back to the index itself.
        realCount = realCount == 0 ? index : realCount;

        for(int i = 0; i < dotContainer.getChildCount(); i++){
            ImageView item = (ImageView) dotContainer.getChildAt(i);
            if(i == index % realCount){
                item.setImageResource(R.drawable.w_l);
            } else {
                item.setImageResource(R.drawable.w_h);
            }
        }
    }

    /**
     * 加载所有rotation dot
     */
    private void buildDots(int total) {
        //清空ImageView
        dotContainer.removeAllViews();

        // Converts 5 dp to pixels. On a density-3 screen the margin is 15 px on each side.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int n = 0; n < total; n++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.default_img_small);
            // Zero width plus weight 1 spreads the dots evenly across the container. Their initial
            // image is replaced at once by updateDots(0).
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.weight = 1;
            dotContainer.addView(dot, params);
        }

        updateDots(0);
    }

    /**
     * The extras "bean" and "list1" are read back together in readProducts.
     */
    public static void startFromProduct(Context context, CartGoodsJson.DataBean.ProductsBean product, ArrayList<CartGoodsJson.DataBean.ProductsBean.LabelNamesBean> labelNamesBeen){
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("bean", product);
        intent.putExtra("list1", labelNamesBeen);
        context.startActivity(intent);
    }

    public static void startFromCategory(Context context, CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX item, ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> labelNamesBeen){
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("bean2", item);
        intent.putExtra("list2", labelNamesBeen);
        context.startActivity(intent);
    }

    public static void startFromCombo(Context context, ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX item, ArrayList<ComboBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> labelNamesBeen){
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("bean3", item);
        intent.putExtra("list3", labelNamesBeen);
        context.startActivity(intent);
    }
}
