/*
 * Shows the shopping cart as one shared fragment: loadCart resets the summary, reads delivery
 * amounts from App.prefs and requests the cart list, and a successful response fills products and
 * builds the adapter in initGoodsList. Quantity buttons, single and batch deletes and the two
 * select-all checkboxes each send a request or change adapter state. Their callbacks then patch
 * totalPrice, cartCount, the badge and the delivery hint in place rather than reloading. Selection
 * changes arrive through EventBus as a product list and run refreshSummary. Callbacks rely on
 * fields such as lastProductChecked, pendingPosition and shoppingCartId that are set before each
 * request.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.CartGoodsAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.PaymentActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.RoundUpActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用: 购物车页面
 */

public class CartFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The views below are injected by ButterKnife.bind in onCreateView and stay null until then,
     * so every method that touches them needs the view to exist first.
     */
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.titleRight)
    TextView titleRight;
    /**
     * Header select-all checkbox; the handlers keep it in step with cartFragmentCb.
     */
    @BindView(R.id.cart_item_name)
    CheckBox cartItemName;
    @BindView(R.id.cart_item_title)
    TextView cartItemTitle;
    @BindView(R.id.cart_item_action)
    TextView cartItemAction;
    @BindView(R.id.goods_cart_rv)
    RecyclerView goodsCartRv;
    @BindView(R.id.goto_payment)
    Button gotoPayment;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Select-all checkbox shown only in edit mode, mirrored with cartItemName.
     */
    @BindView(R.id.cartFragmentCb)
    CheckBox cartFragmentCb;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.summary_amount)
    TextView mSummaryAmount;
    @BindView(R.id.summary_tips)
    TextView mSummaryTips;
    /**
     * Gets one fixed entry appended on each successful list load and is then handed to the parsed
     * cart object.
     */
    private List<CartGoodsJson.CartItem> cartItems = new ArrayList<>();
    /**
     * Replaced by the list parsed from each successful cart response; adapter positions passed to
     * onChildClick index into it.
     */
    private List<CartGoodsJson.DataBean.ProductsBean> products = new ArrayList<>();
    /**
     * Checked products: replaced whole by EventBus events, refilled by the select-all handlers,
     * and used as the payment list or as the ids for batch delete.
     */
    private ArrayList<CartGoodsJson.DataBean.ProductsBean> selectedProducts = new ArrayList<>();
    /**
     * Check state of the product whose plus or minus button was last pressed, read by the
     * callbacks because only checked products count toward totalPrice.
     */
    private boolean lastProductChecked;
    private boolean editMode = false;
    public static CartGoodsAdapter adapter;
    private static CartFragment instance;
    /**
     * Sum of the checked products' subtotals in currency units, after prices stored in hundredths
     * are divided by 100.
     */
    private double totalPrice = 0;
    /**
     * Sum of productNumber over the cart, not the count of distinct products; mirrored to prefs
     * key mCartGoodsNum and to the badge.
     */
    private int cartCount = 0;
    /**
     * Supplied by the host through setCartBadge and dereferenced in every callback, so it has to
     * be set before any response arrives.
     */
    private TextView cartBadge = null;
    /**
     * Set to 1 before opening RoundUpActivity so that the next onResume reloads the cart once.
     */
    private int needRefresh = 0;
    /**
     * Taken from the list response and sent with every change request, so changes need a
     * successful load first.
     */
    private long shoppingCartId;
    /**
     * Chooses which delivery hint is shown: on, the hint compares totalPrice with
     * freeDeliveryPrice; off, it states only the fee.
     */
    private boolean freeDeliveryEnabled = false;
    /**
     * Read in loadCart from a prefs string in hundredths, for example "3000" becomes 30.0.
     */
    private double freeDeliveryPrice;
    private double storeDeliveryPrice;
    private int updateType;
    private List<Integer> selectedIndexes;
    /**
     * Adapter position of the product awaiting a single delete, read by the delete callback to
     * adjust the total and remove the row.
     */
    private int pendingPosition;


    /**
     * Creates the fragment lazily and hands out the same object afterwards; onDestroy clears it,
     * so a later call builds a new one. Because the object survives, its lists keep old data
     * between loads.
     */
    public static CartFragment getInstance() {
        if (instance == null) {
            instance = new CartFragment();
        }
        return instance;
    }


    /**
     * Reloads the cart each time the tab becomes visible, but only after getInstance has created
     * the shared instance.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (instance != null) {
                loadCart();
            }
        }
    }


    /**
     * EventBus is registered only when not already registered, because it throws on a second
     * registration. Views are bound before initTitleBar and loadCart, since both write to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        initTitleBar();
        loadCart();
        return view;

    }

    /**
     * The host passes its badge view here, and the callbacks write the unit count into it.
     */
    public void setCartBadge(TextView cartBadge) {
        this.cartBadge = cartBadge;
    }

    /**
     * Builds a fresh adapter over the current products with all items checked, so the header
     * checkbox starts checked and the starting total covers the whole cart.
     */
    private void initGoodsList() {
        adapter = new CartGoodsAdapter(getActivity(), products);
        goodsCartRv.setAdapter(adapter);
        adapter.setAllChecked(true);
        cartItemName.setChecked(true);
        adapter.setListener(new CartGoodsAdapter.OnItemActionListener() {

            @Override
            public void onChildClick(View childView, final int position) {
                // The position indexes products; the check state is captured now because the
                // callback runs later and needs to know whether this product counts in the total.
                final CartGoodsJson.DataBean.ProductsBean product = products.get(position);
                int number = product.getProductNumber();
                lastProductChecked = product.getpCheck();
                switch (childView.getId()) {
                    // At quantity 1, minus asks to delete the product instead of going to zero;
                    // the name is HTML-encoded so its characters show as text inside the
                    // Html.fromHtml message.
                    case R.id.cart_goods_item_reduce:
                        updateType = 1;
                        if (number == 1) {
                            String message = "你确定删除水果 <font color='red'>" + TextUtils.htmlEncode(String.valueOf(product.getName())) + "</font>";
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("提示")
                                    .setMessage(Html.fromHtml(message))
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // pendingPosition is set only when the user confirms,
                                            // just before the delete request whose callback reads
                                            // it.
                                            pendingPosition = position;
                                            deleteProduct(product.getPid());
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            builder.create().show();
                        } else {
                            // Sends the lowered absolute quantity with operation type 0 so the
                            // callback subtracts one unit price.
                            number = number - 1;
                            updateProductNumber(product.getPid(), number, 0, product.getFinalPrice());
                        }
                        break;
                    case R.id.cart_goods_item_add:
                        // Sends the raised quantity with operation type 1 so the callback adds one
                        // unit price.
                        updateType = 2;
                        number = number + 1;
                        updateProductNumber(product.getPid(), number, 1, product.getFinalPrice());
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

        // Adds to totalPrice instead of assigning, relying on loadCart having zeroed it. A
        // finalPrice of 1250 is passed to calcSubtotal as 12.5.
        for (CartGoodsJson.DataBean.ProductsBean productsBean : products) {
            totalPrice = totalPrice + adapter.calcSubtotal(productsBean.getFinalPrice() / 100.0, productsBean.getProductNumber());
        }

        totalMoney.setText("￥" + String.format("%.2f", totalPrice));
    }

    /**
     * Resets edit mode, total, labels and button colour, then requests the cart only when both
     * memberId and storeCode are stored; otherwise the list stays empty with a zero total. Request
     * id 1 routes the response to case 1 of CartRequestCallback.
     */
    private void loadCart() {
        if (products != null) {
            //此处为坑点，单例模式会保留数据，须在需要刷新时进行清理
            products.clear();
        }
        if (selectedProducts != null) {
            selectedProducts.clear();
        }
        // Double.parseDouble throws on a stored value that is not a number, so both keys are
        // expected to hold numeric strings in hundredths.
        if (!TextUtils.isEmpty(App.prefs.getString("freeDeliveryPrice"))) {
            freeDeliveryPrice = Double.parseDouble(App.prefs.getString("freeDeliveryPrice")) / 100.0;
        }
        if (!TextUtils.isEmpty(App.prefs.getString("storeDeliveryPrice"))) {
            storeDeliveryPrice = Double.parseDouble(App.prefs.getString("storeDeliveryPrice")) / 100.0;
        }
        editMode = false;
        totalPrice = 0;
        totalMoney.setText("￥" + String.format("%.2f", totalPrice));
        titleRight.setText("编辑");
        gotoPayment.setText("去支付");
        mSummaryTips.setText("合计：");
        // Same hint logic as refreshSummary and the callbacks. With freeDeliveryPrice 30.0 and
        // totalPrice 12.5 it shows 17.50 still to buy; the fee is appended with Java's default
        // double text, for example 5.0.
        if (freeDeliveryEnabled) {
            if (totalPrice < freeDeliveryPrice) {
                cartItemTitle.setText("再买" + String.format("%.2f", (freeDeliveryPrice - totalPrice)) + "元可免" + storeDeliveryPrice + "元配送费");
            } else {
                cartItemTitle.setText("已减" + storeDeliveryPrice + "元配送费");
            }
        } else {
            cartItemTitle.setText("在线配送另需配送费" + storeDeliveryPrice + "元");
        }
        totalMoney.setVisibility(View.VISIBLE);
        mSummaryAmount.setVisibility(View.VISIBLE);
        // The button keeps the inactive colour until some product is selected.
        gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
        if (!TextUtils.isEmpty(App.prefs.getString("memberId")) && !TextUtils.isEmpty(App.prefs.getString("storeCode"))) {
            ToastUtils.showLoading(getActivity());
            HttpUtils.request("http://mallapi.shop.example/Query/ShoppingCart/ListByShopDetail?userId=" + App.prefs.getString("memberId") + "&shopId=YOUR_COMPANY_ID_" + App.prefs.getString("storeCode"), "MimeCartlst", 1, new CartRequestCallback());
        }
    }

    /**
     * Reloads before super.onResume when returning from RoundUpActivity and resets the flag, so
     * later resumes do not reload again.
     */
    @Override
    public void onResume() {
        if (needRefresh == 1) {
            loadCart();
            needRefresh = 0;
        }
        super.onResume();
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posted the event.
     * Matching is on the raw ArrayList class, so any ArrayList posted on the default bus arrives
     * here.
     */
    @Subscribe
    public void onEventMainThread(ArrayList<CartGoodsJson.DataBean.ProductsBean> productsBeenlst) {
        selectedProducts = productsBeenlst;
        if (selectedProducts != null) {
            refreshSummary();
        }
    }

    /**
     * Takes the total from the adapter rather than summing locally, colours the button by
     * selection size, and sets both header checkboxes from the adapter's all-checked state.
     */
    private void refreshSummary() {
        totalPrice = adapter.getTotalPrice();
        if (freeDeliveryEnabled) {
            if (totalPrice < freeDeliveryPrice) {
                cartItemTitle.setText("再买" + String.format("%.2f", (freeDeliveryPrice - totalPrice)) + "元可免" + storeDeliveryPrice + "元配送费");
            } else {
                cartItemTitle.setText("已减" + storeDeliveryPrice + "元配送费");
            }
        } else {
            cartItemTitle.setText("在线配送另需配送费" + storeDeliveryPrice + "元");
        }
        if (selectedProducts.size() > 0) {
            gotoPayment.setBackgroundColor(Color.parseColor("#FF4A1D"));
        } else {
            gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
        }
        if (adapter.isAllChecked()) {
            cartFragmentCb.setChecked(true);
            cartItemName.setChecked(true);
        } else {
            cartFragmentCb.setChecked(false);
            cartItemName.setChecked(false);
        }
        totalMoney.setText("￥" + String.format("%.2f", totalPrice));
    }

    /**
     * The layout manager is set here, before any adapter is attached to the list.
     */
    private void initTitleBar() {
        titleBack.setImageResource(R.drawable.logo);
        titleTitle.setText("购物车");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("编辑");
        goodsCartRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Removes one product with quantity 1 as request id 2. The loading indicator stays up until
     * the callback dismisses it, and a JSONException only prints a stack trace.
     */
    private void deleteProduct(String productId) {
        ToastUtils.showLoading(getActivity());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shoppingCartId", "" + shoppingCartId);//购物车
            jsonObject.put("productId", productId);
            jsonObject.put("number", "1");
            HttpUtils.request("http://mallapi.shop.example/ShoppingCart/DelProduct", "deleteGoods", 2, jsonObject.toString(), new CartRequestCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //操作类型 0 -为减量 1 -为加量
    private void updateProductNumber(String productId, int num, int operateType, int finalPrice) {
        // Sends the new absolute quantity, not a change. No request id is passed; the callback
        // instead carries productId, quantity, operation type and unit price so its success
        // handler can adjust totals by exactly one unit.
        ToastUtils.showLoading(getActivity());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shoppingCartId", "" + shoppingCartId);//购物车
            jsonObject.put("productId", productId);
            jsonObject.put("number", "" + num);
            HttpUtils.request("http://mallapi.shop.example/ShoppingCart/SetNumber", "UpdateGoodsNum", jsonObject.toString(), new UpdateNumberCallback(productId, num, operateType, finalPrice));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.titleRight, R.id.cartFragmentCb, R.id.goto_payment, R.id.cart_item_name, R.id.cart_item_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles edit mode: in edit mode the pay button becomes delete, the summary label
            // becomes the select-all caption with cartFragmentCb shown, and the amount views are
            // hidden.
            case R.id.titleRight:
                if (editMode) {
                    editMode = false;
                    titleRight.setText("编辑");
                    gotoPayment.setText("去支付");
                    mSummaryTips.setText("合计：");
                    totalMoney.setVisibility(View.VISIBLE);
                    mSummaryAmount.setVisibility(View.VISIBLE);
                    cartFragmentCb.setVisibility(View.GONE);
                } else {
                    editMode = true;
                    titleRight.setText("完成");
                    gotoPayment.setText("删除");
                    mSummaryTips.setText("全选");
                    cartFragmentCb.setVisibility(View.VISIBLE);
                    totalMoney.setVisibility(View.GONE);
                    mSummaryAmount.setVisibility(View.GONE);
                }
                break;
            // Rebuilds selectedProducts from scratch and recomputes totalPrice from zero, so
            // checking gives the full cart total and unchecking gives 0.00.
            case R.id.cartFragmentCb:
                totalPrice = 0;
                if (cartFragmentCb.isChecked()) {
                    selectedProducts.clear();
                    cartItemName.setChecked(true);
                    adapter.setAllChecked(true);
                    for (int i = 0; i < products.size(); i++) {
                        selectedProducts.add(products.get(i));
                        totalPrice += adapter.calcSubtotal(selectedProducts.get(i).getFinalPrice() / 100.0, selectedProducts.get(i).getProductNumber());
                    }
                } else {
                    selectedProducts.clear();
                    cartItemName.setChecked(false);
                    adapter.setAllChecked(false);
                }
                totalMoney.setText("￥" + String.format("%.2f", totalPrice));

                if (selectedProducts.size() > 0) {
                    gotoPayment.setBackgroundColor(Color.parseColor("#FF4A1D"));
                } else {
                    gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.goto_payment:
                // Both actions need at least one selected product; edit mode decides whether the
                // selection is deleted or sent to payment.
                if (selectedProducts.size() > 0) {
                    if (editMode) {//删除选中
                        deleteSelectedProducts();
                    } else {//去结算
                        PaymentActivity.startWithGoods(getActivity(), selectedProducts);
                    }
                } else {
                    ToastUtils.showToast("请选择一种商品");
                }
                break;
            // Same as the cartFragmentCb branch, but skipped entirely when the cart is empty.
            case R.id.cart_item_name:
                if (products != null && products.size() > 0) {
                    totalPrice = 0;
                    if (cartItemName.isChecked()) {
                        selectedProducts.clear();
                        cartFragmentCb.setChecked(true);
                        adapter.setAllChecked(true);
                        for (int i = 0; i < products.size(); i++) {
                            selectedProducts.add(products.get(i));
                            totalPrice += adapter.calcSubtotal(selectedProducts.get(i).getFinalPrice() / 100.0, selectedProducts.get(i).getProductNumber());
                        }
                    } else {
                        selectedProducts.clear();
                        cartFragmentCb.setChecked(false);
                        adapter.setAllChecked(false);
                    }
                    totalMoney.setText("￥" + String.format("%.2f", totalPrice));

                    if (selectedProducts.size() > 0) {
                        gotoPayment.setBackgroundColor(Color.parseColor("#FF4A1D"));
                    } else {
                        gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cart_item_action:
                // Marks the cart for reload in onResume after returning, and passes the current
                // selected total to the next screen.
                needRefresh = 1;
                RoundUpActivity.start(getActivity(), totalPrice);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the ids of all selected products as one JSON array under request id 3. Unlike the
     * single delete it shows no loading indicator.
     */
    private void deleteSelectedProducts() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shoppingCartId", "" + shoppingCartId);
            JSONArray productIds = new JSONArray();
            for (int i = 0; i < selectedProducts.size(); i++) {
                productIds.put(selectedProducts.get(i).getPid());
            }
            jsonObject.put("productIds", productIds);
            HttpUtils.request("http://mallapi.shop.example/ShoppingCart/DelProducts", "multDelete", 3, jsonObject.toString(), new CartRequestCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Unregisters from EventBus and clears the shared instance only when it still points to this
     * object, so a newer instance is kept.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * One callback class serves the list load (id 1), single delete (id 2) and batch delete (id
     * 3), dispatched on the id given to HttpUtils.request.
     */
    private class CartRequestCallback extends HttpCallback {

        /**
         * Every failure shows the same timeout toast, whatever the cause.
         */
        @Override
        public void onFailure(Call call, Exception e, int id) {
            ToastUtils.showToast("请求超时");
            ToastUtils.dismissLoading();
        }

        @Override
        public void onSuccess(String response, int id) {
            switch (id) {
                case 1:
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            // The no-argument Handler binds to the calling thread's Looper, so
                            // this needs a thread that has one, such as the main thread; the
                            // loading indicator closes 500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.dismissLoading();
                                }
                            }, 500);
                            // Reset before recounting, so a failed or empty response leaves the
                            // badge hidden.
                            cartCount = 0;
                            CartGoodsJson shoppingCartLst = JsonUtils.fromJson(response, CartGoodsJson.class);
                            if (shoppingCartLst != null) {
                                // An errcode of 100 is the success case for every request this
                                // class handles.
                                if (shoppingCartLst.getErrcode() == 100) {
                                    CartGoodsJson.CartItem firstcartItem = new CartGoodsJson.CartItem("即时送", "", "去凑单");
                                    shoppingCartId = shoppingCartLst.getData().getScid();
                                    //缓存购物车id
                                    App.prefs.putString("shoppingCartId", "" + shoppingCartId);
                                    cartItems.add(firstcartItem);
                                    shoppingCartLst.setCartItemlst(cartItems);
                                    // The parsed list replaces products, and initGoodsList builds
                                    // the adapter over this new list. Quantities 2 and 3, for
                                    // example, give a cartCount of 5.
                                    products = shoppingCartLst.getData().getProducts();
                                    if (products.size() > 0) {
                                        noDataLayout.setVisibility(View.GONE);
                                        goodsCartRv.setVisibility(View.VISIBLE);
                                        for (CartGoodsJson.DataBean.ProductsBean productsBean : products) {
                                            cartCount = cartCount + productsBean.getProductNumber();
                                        }
                                        initGoodsList();
                                    } else {
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        goodsCartRv.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On an error code the list is emptied and shown through an
                                    // empty adapter, and the server message is displayed.
                                    products.clear();
                                    adapter = new CartGoodsAdapter(getActivity(), products);
                                    goodsCartRv.setAdapter(adapter);
                                    ToastUtils.showToast(shoppingCartLst.getErrmsg());
                                }
                            }
                            // Runs for both success and error codes, so prefs and badge always
                            // match the recount.
                            App.prefs.putString("mCartGoodsNum", "" + cartCount);
                            if (cartCount > 0) {
                                cartBadge.setVisibility(View.VISIBLE);
                                cartBadge.setText("" + cartCount);
                            } else {
                                cartBadge.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast("失败");
                        e.printStackTrace();

                    }
                    break;
                // A single delete is only offered at quantity 1, so the unit count drops by
                // exactly one.
                case 2:
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            CommonBean deleteBean = JsonUtils.fromJson(response, CommonBean.class);
                            if (deleteBean.getErrcode() == 100) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.dismissLoading();
                                    }
                                }, 500);
                                ToastUtils.showToast("删除成功");
                                cartCount = cartCount - 1;
                                gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
                                App.prefs.putString("mCartGoodsNum", "" + cartCount);
                                if (cartCount > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    goodsCartRv.setVisibility(View.VISIBLE);
                                    cartBadge.setVisibility(View.VISIBLE);
                                    cartBadge.setText("" + cartCount);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    goodsCartRv.setVisibility(View.GONE);
                                    cartBadge.setVisibility(View.GONE);
                                }
                                // Subtracts one unit price only when the deleted product was
                                // checked, for example 12.5 for a finalPrice of 1250. This reads
                                // products at pendingPosition before adapter.removeItem removes
                                // that row, so the order matters.
                                if (lastProductChecked) {
                                    totalPrice = totalPrice - adapter.calcSubtotal(products.get(pendingPosition).getFinalPrice() / 100.0, 1);
                                }
                                totalMoney.setText("￥" + String.format("%.2f", totalPrice));
                                if (freeDeliveryEnabled) {
                                    if (totalPrice < freeDeliveryPrice) {
                                        cartItemTitle.setText("再买" + String.format("%.2f", (freeDeliveryPrice - totalPrice)) + "元可免" + storeDeliveryPrice + "元配送费");
                                    } else {
                                        cartItemTitle.setText("已减" + storeDeliveryPrice + "元配送费");
                                    }
                                } else {
                                    cartItemTitle.setText("在线配送另需配送费" + storeDeliveryPrice + "元");
                                }
                                /*
                                * 此处直接移除列表中的成员未对数据进行实时更新，此处需要优化
                                * */
                                adapter.removeItem(pendingPosition);
                            } else {
                                // On an error code the indicator is dismissed at once, not after
                                // the delay.
                                ToastUtils.dismissLoading();
                                ToastUtils.showToast(deleteBean.getErrmsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The unit count drops by each selected product's quantity; with quantities 2 and
                // 1 selected and cartCount 5 it becomes 2. The total shows 0.00 because only
                // checked products counted and all of them are removed.
                case 3:
                    try {
                        if (!TextUtils.isEmpty(response)) {
                            selectedIndexes = new ArrayList<>();
                            CommonBean deleteBean = JsonUtils.fromJson(response, CommonBean.class);
                            if (deleteBean.getErrcode() == 100) {
                                ToastUtils.showToast("删除成功");
                                gotoPayment.setBackgroundColor(Color.parseColor("#808080"));
                                for (CartGoodsJson.DataBean.ProductsBean productsBean : selectedProducts) {
                                    cartCount = cartCount - productsBean.getProductNumber();
                                }
                                App.prefs.putString("mCartGoodsNum", "" + cartCount);
                                if (cartCount > 0) {
                                    noDataLayout.setVisibility(View.GONE);
                                    goodsCartRv.setVisibility(View.VISIBLE);
                                    cartBadge.setVisibility(View.VISIBLE);
                                    cartBadge.setText("" + cartCount);
                                } else {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    goodsCartRv.setVisibility(View.GONE);
                                    cartBadge.setVisibility(View.GONE);
                                }
                                totalMoney.setText("￥0.00");
                                /*
                                * 此处直接移除列表中的成员未对数据进行实时更新，此处需要优化
                                * */
                                selectedProducts.clear();
                                adapter.removeChecked();
                            } else {
                                ToastUtils.showToast(deleteBean.getErrmsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the request's product, target quantity, operation type and unit price in hundredths,
     * since the response arrives after the click handler has returned.
     */
    private class UpdateNumberCallback extends HttpCallback {
        String productId;
        int quantity;
        //操作类型 0 -为减量 1 -为加量
        int operation;
        int price;

        public UpdateNumberCallback(String productId, int quantity, int operation, int price) {
            this.productId = productId;
            this.quantity = quantity;
            this.operation = operation;
            this.price = price;
        }

        @Override
        public void onFailure(Call call, Exception e, int id) {
            ToastUtils.showToast("请求超时");
            ToastUtils.dismissLoading();
        }

        /**
         * On success the total moves by one unit price only if the product was checked: price 1250
         * with operation 1 adds calcSubtotal(12.5, 1). The adapter then takes the absolute
         * quantity, and the hint, count, badge and prefs follow. A parse error only prints a stack
         * trace.
         */
        @Override
        public void onSuccess(String response, int id) {
            try {
                CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                if (commonBean.getErrcode() == 100) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.dismissLoading();
                        }
                    }, 500);
                    if (lastProductChecked) {
                        if (operation == 0) {
                            totalPrice = totalPrice - adapter.calcSubtotal(price / 100.0, 1);
                        } else {
                            totalPrice = totalPrice + adapter.calcSubtotal(price / 100.0, 1);
                        }
                    }
                    adapter.updateProductNumber(productId, quantity);
                    if (freeDeliveryEnabled) {
                        if (totalPrice < freeDeliveryPrice) {
                            cartItemTitle.setText("再买" + String.format("%.2f", (freeDeliveryPrice - totalPrice)) + "元可免" + storeDeliveryPrice + "元配送费");
                        } else {
                            cartItemTitle.setText("已减" + storeDeliveryPrice + "元配送费");
                        }
                    } else {
                        cartItemTitle.setText("在线配送另需配送费" + storeDeliveryPrice + "元");
                    }
                    // The amount text is redrawn only when the total changed, that is, when the
                    // product was checked.
                    if (lastProductChecked) {
                        totalMoney.setText("￥" + String.format("%.2f", totalPrice));
                    }
                    // Each button changes the quantity by one, so the unit count moves by one in
                    // the same direction.
                    if (operation == 0) {
                        cartCount--;
                    } else {
                        cartCount++;
                    }
                    App.prefs.putString("mCartGoodsNum", "" + cartCount);
                    if (cartCount > 0) {
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setText("" + cartCount);
                    } else {
                        cartBadge.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.dismissLoading();
                    ToastUtils.showToast(commonBean.getErrmsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
