/*
 * Category tab that loads a store's category tree, lists the category names in the left
 * RecyclerView and all their goods as one flat list in the right one, and adds goods to the cart
 * with a fly-to-cart animation. setUserVisibleHint starts a load when the static shouldRefresh
 * flag is set. loadCategoryTree reads the store from App.preferences and sends a GET whose answer,
 * as request type 1, is handled by CategoryRequestCallback; that callback flattens the tree into
 * goodsList and records where each category starts in groupPositions. A cart add posts request
 * type 2 to the same callback, which raises the count kept under mCartGoodsNum. The cart icon and
 * count views come from outside through setCartIcon and setCartCountView, and they must be set
 * before the fragment is shown or resumed.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.CategoryAdapter;
import cn.taltatix.app.xfsg.xfsgapp.adapter.CategoryRightAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CategoryBean;
import cn.taltatix.app.xfsg.xfsgapp.ui.GoodsInfoActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.HomeSearchActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.ItemDecoration;
import cn.taltatix.app.xfsg.xfsgapp.view.MoveImageView;
import cn.taltatix.app.xfsg.xfsgapp.view.PointFTypeEvaluator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页面
 */
public class CategoryFragment extends Fragment implements Animator.AnimatorListener {
    @BindView(R.id.category_location)
    TextView categoryLocation;
    @BindView(R.id.category_search)
    ImageView categorySearch;
    @BindView(R.id.category_store)
    TextView mCategoryStoreTextView;
    @BindView(R.id.category_recycle_left)
    RecyclerView mRecyclerCategory;
    @BindView(R.id.category_recycle_right)
    RecyclerView mRecyclerGoods;
    @BindView(R.id.category_container)
    RelativeLayout container;
    @BindView(R.id.category_datalayout)
    LinearLayout categoryDatalayout;
    @BindView(R.id.category_errorlayout)
    LinearLayout categoryErrorlayout;
    @BindView(R.id.error_upload)
    TextView errorUpload;
    /**
     * Left-hand names, one per top-level category, in server order; each load replaces this with a
     * new list.
     */
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Top-level categories from the last answer; the goods for the right list are their children.
     */
    private List<CategoryBean.DataBean.ChildrenBeanX> categoryBeans = new ArrayList<>();
    /**
     * Shared fragment handed out by getInstance; onDestroy clears it only while it still points at
     * the object being destroyed.
     */
    private static CategoryFragment instance = null;
    private CategoryAdapter categoryAdapter;
    private CategoryRightAdapter goodsAdapter;
    private View rootView = null;
    /**
     * Goods of all categories, concatenated in category order; each one is tagged with its
     * category's name as its title.
     */
    private ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean> goodsList = new ArrayList<>();
    /**
     * Start index in goodsList of each category, plus the total at the end. For two categories
     * with 3 and 2 goods it holds 0, 3, 5.
     */
    private ArrayList<Integer> groupPositions = new ArrayList<>();
    /**
     * Header title last reported while scrolling; it keeps the left selection from being set again
     * while the header stays in one group.
     */
    private String lastGroupTitle = "";
    /**
     * Filled from preferences in showStoreInfo; storeCode is used both in the menu query and in
     * the cart request's linkId.
     */
    private String storeCode, storeName;
    private TextView cartCountView = null; // 购物车商品数量view
    private ImageView cartIcon = null; // 购物车图标
    /**
     * Local cart count, read from the mCartGoodsNum preference whenever the tab is shown or
     * resumed, and raised by one on each accepted add.
     */
    private int cartGoodsCount = 0;
    private ItemDecoration groupDecoration = null; // 吸顶item

    /**
     * Static, so any caller can make the next visible hint reload; it is set whenever the view is
     * created and cleared when a load starts.
     */
    public static boolean shouldRefresh = true;
    /**
     * Tells CategoryRequestCallback that a loading dialog is open and must be closed, or that the
     * error layout may replace the data.
     */
    public static boolean showLoading = false;

    /**
     * Creates the shared fragment on first use; there is no locking, so callers on one thread
     * share one object.
     */
    public static CategoryFragment getInstance() {
        if (instance == null) {
            instance = new CategoryFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still points here, so a newer instance created after this
        // one is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        // Every new view starts with empty adapters, so the next visible hint must load the tree
        // again.
        shouldRefresh = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // instance != null stops hints that arrive after onDestroy from loading; cartCountView
        // must already be set, or the count update throws.
        if (isVisibleToUser && instance != null) {
            if (shouldRefresh) {
                // The flag is cleared before the request, so repeated hints while it runs don't
                // start a second load.
                shouldRefresh = false;
                showLoading = true;
                // 显示loading窗
                ToastUtils.showLoading(getActivity());
                loadCategoryTree();
            }

            // The stored count is a string. An empty value leaves the badge as it was, and a value
            // that is not a number makes parseInt throw.
            if (!TextUtils.isEmpty(App.preferences.getString("mCartGoodsNum"))) {
                cartGoodsCount = Integer.parseInt(App.preferences.getString("mCartGoodsNum"));
                // 展示购物车商品数量
                if (cartGoodsCount != 0) {
                    cartCountView.setVisibility(View.VISIBLE);
                    cartCountView.setText(cartGoodsCount + "");
                } else {
                    cartCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The same badge refresh as in setUserVisibleHint, run each time the fragment resumes and
        // before super.onResume().
        if (!TextUtils.isEmpty(App.preferences.getString("mCartGoodsNum"))) {
            cartGoodsCount = Integer.parseInt(App.preferences.getString("mCartGoodsNum"));
            // 展示购物车商品数量
            if (cartGoodsCount != 0) {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText(cartGoodsCount + "");
            } else {
                cartCountView.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * 设置购物车图标View
     */
    public void setCartIcon(ImageView cartIcon) {
        this.cartIcon = cartIcon;
    }

    /**
     * 设置购物车数量View
     */
    public void setCartCountView(TextView cartCountView) {
        this.cartCountView = cartCountView;
    }

    /**
     * 初始化Adapter
     */
    private void initAdapters() {
        // Both adapters keep the lists passed in here. loadCategoryTree later swaps categoryNames
        // and goodsList for new objects, so the callback hands those to the adapters again through
        // setNewData and setBeans.
        categoryAdapter = new CategoryAdapter(getActivity(), categoryNames);
        mRecyclerCategory.setAdapter(categoryAdapter);
        goodsAdapter = new CategoryRightAdapter(getActivity(), goodsList, groupPositions, mRecyclerGoods);
        mRecyclerGoods.setAdapter(goodsAdapter);
    }

    private void initView() {
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerGoods.setLayoutManager(rightLayoutManager);
        initAdapters();
        //左侧点击事件
        mRecyclerCategory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                categoryAdapter.setSelectedPosition(position);
                if (categoryNames != null && categoryNames.size() > position) {
                    goodsAdapter.scrollToCategory(position);
                }
            }
        });

        // 右侧item点击事件
        goodsAdapter.setOnItemClickListener(new CategoryRightAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // The position indexes goodsList, the same list the goods adapter was given
                // through setBeans.
                CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX goodsBeans = goodsList.get(position).getResultModel();
                ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean> goodsLabelBeans = (ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean>) goodsBeans.getLabelNames();
                switch (view.getId()) {
                    case R.id.goods_item_layout:
                        // 跳转到商品详情
                        GoodsInfoActivity.startFromCategory(getActivity(), goodsBeans, goodsLabelBeans);
                        break;
                    case R.id.addGoodsIcon:
                        // 加入购物车
                        if (!TextUtils.isEmpty(goodsBeans.getPid())) {
                            addGoodsToCart(goodsBeans.getPid(), goodsBeans.getCategoryName(), view, position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 商品加入购物车
     *
     * @param id          商品id
     * @param categoryName    商品种类
     * @param view        view
     * @param groupPostin 条目点击位置
     */
    private void addGoodsToCart(String id, String categoryName, final View view, int groupPostin) {
        // 查接口，修改购物车数量
        String goodsName = goodsList.get(groupPostin).getResultModel().getName();
        // The request is sent and the animation starts at once; the animation does not wait for
        // the answer, so it also plays when the add fails.
        requestAddToCart(id, goodsName, categoryName);

        animateToCart(view);
    }

    /**
     * 请求加入购物车
     */
    private void requestAddToCart(String id, String goodsName, String categoryName) {
        try {
            // 请求参数
            JSONObject params = new JSONObject();

            // Body of the cart add: the member id from preferences, the store's link id, type 1,
            // the product, its name and category, and a quantity of 1.
            params.put("userId", App.preferences.getString("memberId"));
            params.put("linkId", "YOUR_PARTNER_ID_" + storeCode);
            params.put("type", "1");
            params.put("productId", id);

            // 加入名称
            params.put("name", goodsName);
            // 加入商品分类
            params.put("categoryName", categoryName);
            params.put("number", "1");

            // Request type 2 sends the answer to the cart branch of CategoryRequestCallback.
            HttpUtils.postJson("http://mallapi.example/ShoppingCart/AddProduct", "", 2, params.toString(), new CategoryRequestCallback());
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent, but the animation still runs
            // afterwards.
            e.printStackTrace();
        }
    }

    /**
     * 加入购物车动画
     */
    private void animateToCart(final View view) {
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        int[] parent_location = new int[2];// 一个整型数组，用来存储容器的在屏幕的X、Y坐标
        int[] cart_location = new int[2];// 一个整型数组，用来存储购物车图标的在屏幕的X、Y坐标

        // Window coordinates of the tapped view, the container and the cart icon. Subtracting the
        // container's coordinates gives positions inside it: a button at (600, 900) in a container
        // at (0, 200) starts the image at (600, 700).
        view.getLocationInWindow(start_location);
        container.getLocationInWindow(parent_location);
        cartIcon.getLocationInWindow(cart_location);
        MoveImageView imageView = new MoveImageView(getActivity());

        imageView.setImageResource(R.drawable.ic_shop_cart_goods_reserved);
        imageView.setX(start_location[0] - parent_location[0]);
        imageView.setY(start_location[1] - parent_location[1]);

        // The moving image is added to the container, which is why every point is taken relative
        // to it; onAnimationEnd removes it again.
        container.addView(imageView);
        PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controlF = new PointF();
        startF.x = start_location[0] - parent_location[0];
        startF.y = start_location[1] - parent_location[1];

        endF.x = cart_location[0] - parent_location[0];
        endF.y = cart_location[1] - parent_location[1];

        // The third point has the cart's x and the start's y; PointFTypeEvaluator receives it when
        // it is built.
        controlF.x = endF.x;
        controlF.y = startF.y;

        // Animates MoveImageView's mPointF property from start to end over 500 ms; this fragment
        // is the listener so it can remove the image when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofObject(imageView, "mPointF", new PointFTypeEvaluator(controlF), startF, endF);
        animator.setDuration(500);
        animator.addListener(this);
        animator.start();
    }

    private void showStoreInfo() {
        // This also sets storeCode, which loadCategoryTree checks right after the call, so it must
        // run before the query is built.
        storeCode = App.preferences.getString("storeCode");
        storeName = App.preferences.getString("storeName");
        categoryLocation.setText(storeName);
        mCategoryStoreTextView.setText("配送至:" + App.preferences.getString("PoiName"));
    }

    /**
     * 获取分类列表的商品数据
     */
    protected void loadCategoryTree() {
        // Names and goods get new lists instead of clear(), but groupPositions is cleared in place
        // because the goods adapter holds that same list.
        categoryNames = new ArrayList<>();
        categoryBeans = new ArrayList<>();
        goodsList = new ArrayList<>();
        groupPositions.clear();
        showStoreInfo();

        // With no store code nothing is queried; only the loading dialog is closed.
        if (!TextUtils.isEmpty(storeCode)) {
            String queryUrl = "http://mallservice.example/Query/Shop/GetMenuTree?shopId=YOUR_PARTNER_ID_" + storeCode + "&sequence=0";
            // Request type 1 marks the answer as the category tree in the callback.
            HttpUtils.get(queryUrl, "category", 1, new CategoryRequestCallback());
        } else {
            ToastUtils.hideLoading();
        }
    }

    /**
     * One callback class serves both requests; the int type given to HttpUtils comes back in
     * onError and onResponse and picks the branch.
     */
    private class CategoryRequestCallback extends HttpCallback {
        @Override
        public void onError(Call call, Exception e, int type) {
            ToastUtils.showToast("请求超时");
            // Only a failed tree load with the loading flag set swaps in the error layout; any
            // other failure just shows the toast.
            if (showLoading && type == 1) {
                ToastUtils.hideLoading();
                categoryDatalayout.setVisibility(View.GONE);
                categoryErrorlayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(String response, int requestType) {
            switch (requestType) {
                case 1: {
                    try {
                        categoryDatalayout.setVisibility(View.VISIBLE);
                        categoryErrorlayout.setVisibility(View.GONE);
                        // The loading dialog closes one second after the answer arrives, not right
                        // away.
                        if (showLoading) {
                            // 延迟1秒关闭loading窗
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.hideLoading();
                                }
                            }, 1000);
                        }
                        CategoryBean categoryBean = JsonUtils.fromJson(response, CategoryBean.class);
                        // Errcode 100 is the success value that both branches check; any other
                        // code shows the server's errmsg.
                        if (categoryBean.getErrcode() == 100) {
                            categoryBeans = categoryBean.getData().getChildren();
                            if (categoryBeans != null && categoryBeans.size() > 0) {
                                for (CategoryBean.DataBean.ChildrenBeanX bean : categoryBeans) {
                                    categoryNames.add(bean.getNodeModel().getName());
                                }

                                // groupPositions starts with 0 and gets the running goods count
                                // after each category, so it ends with one more entry than there
                                // are categories.
                                if (categoryNames.size() > 0) {
                                    groupPositions.add(0);
                                    for (int i = 0; i < categoryNames.size(); i++) {
                                        // 获取分类下面商品数据
                                        List<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean> childrenBeans = categoryBeans.get(i).getChildren();
                                        // A category with an empty child list adds no goods, but
                                        // its entry in groupPositions still repeats the previous
                                        // count; a null list throws and ends in the error layout
                                        // below.
                                        for (CategoryBean.DataBean.ChildrenBeanX.ChildrenBean childBean : childrenBeans) {
                                            // 设置分类名称
                                            childBean.setTitle(categoryNames.get(i).toString());
                                            goodsList.add(childBean);
                                        }

                                        groupPositions.add(goodsList.size());
                                    }

                                    // 设置吸顶item
                                    if (goodsList.size() > 0) {
                                        // The previous sticky-header decoration is removed first,
                                        // so repeated loads don't stack headers.
                                        if (groupDecoration != null) {
                                            mRecyclerGoods.removeItemDecoration(groupDecoration);
                                        }
                                        groupDecoration = new ItemDecoration(getActivity(), goodsList, new ItemDecoration.OnDecorationCallback() {
                                            @Override
                                            public String onGroupId(int position) {
                                                // A goods item's title serves as its group id, or
                                                // "-1" when it has none; onGroupFirstStr returns the
                                                // same title, or an empty string, as the header
                                                // text.
                                                return goodsList.size() > 0 && goodsList.get(position).getTitle() != null ? goodsList.get(position).getTitle() : "-1";
                                            }

                                            @Override
                                            public String onGroupFirstStr(int position) {
                                                return goodsList.size() > 0 && goodsList.get(position).getTitle() != null ? goodsList.get(position).getTitle() : "";
                                            }

                                            @Override
                                            public void onGroupFirstStr(String title) {
                                                // Called with the header title while scrolling, and
                                                // selects the matching left entry once per change of
                                                // title. When the header reaches the third
                                                // category's title, entry 2 is selected, and further
                                                // calls with that title do nothing; with duplicate
                                                // names only the first match is selected.
                                                for (int i = 0; i < categoryNames.size(); i++) {
                                                    if (!lastGroupTitle.equals(title) && title.equals(categoryNames.get(i))) {
                                                        lastGroupTitle = title;
                                                        categoryAdapter.setSelectedPosition(i);
                                                    }
                                                }
                                            }
                                        });
                                        mRecyclerGoods.addItemDecoration(groupDecoration);
                                    }
                                    // The adapters receive the new lists here, then the first
                                    // category is selected and scrolled to.
                                    categoryAdapter.setNewData(categoryNames);
                                    goodsAdapter.setBeans(goodsList);
                                    categoryAdapter.setSelectedPosition(0);
                                    goodsAdapter.scrollToCategory(0);
                                }
                            }

                        } else {
                            ToastUtils.showToast(categoryBean.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while parsing or building, such as a missing field, hides
                        // the data that was just made visible and shows the error layout.
                        categoryDatalayout.setVisibility(View.GONE);
                        categoryErrorlayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
                case 2: {
                    try {
                        // An accepted add raises the local count by one, shows it and writes it
                        // back under mCartGoodsNum, so later shows and resumes read the new value.
                        CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                        if (commonBean.getErrcode() == 100) {
                            ToastUtils.showSuccessToast("加入购物车成功");
                            cartGoodsCount = cartGoodsCount + 1;
                            if (cartGoodsCount > 0) {
                                cartCountView.setVisibility(View.VISIBLE);
                                cartCountView.setText(cartGoodsCount + "");
                                App.preferences.putString("mCartGoodsNum", cartGoodsCount + "");
                            } else {
                                cartCountView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(commonBean.getErrmsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 加入动画执行完毕
        Object animTarget = ((ObjectAnimator) animation).getTarget();
        container.removeView((View) animTarget);
        Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shop_scale);
        cartIcon.startAnimation(scaleAnim);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @OnClick({R.id.category_search, R.id.error_upload})
    public void onViewClicked(View view) {
        // Search opens the search screen. The retry text reloads the tree with the loading dialog
        // and clears shouldRefresh, so a visible hint during the retry starts no second load.
        switch (view.getId()) {
            case R.id.category_search:
                // 跳转到搜索页面
                HomeSearchActivity.start(getActivity());
                break;
            case R.id.error_upload:
                ToastUtils.showLoading(getActivity());
                shouldRefresh = false;
                showLoading = true;
                loadCategoryTree();
                break;
        }
    }
}
