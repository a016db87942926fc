/*
 * Shows a single order passed in as a parcelable argument and lets the user act on it.
 * onCreateView binds the views, reads the order, and calls updateView. updateView picks the status
 * text and the two button labels from type, payStatus, status and evaluateStatus, fills in the
 * amounts, draws a barcode and a QR code from the order id, and requests the shop's details.
 * onViewClicked walks a matching decision tree to choose each button's action: pay, rate, cancel
 * or refund through a dialog, or buy again. Every network reply goes to one callback that branches
 * on the request id: 1 for cancel, 2 for shop details and 3 for reloading the order to buy again.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.Common.ToolUtils;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.OrderInfoGoodsAdapter1;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.OrderAssessActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PayTypeActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PaymentActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife.bind in onCreateView sets the BindView fields and unbind in onDestroyView releases
 * them, so they can be used only between those two calls.
 */
public class OrderInfoFragment extends Fragment {
    @BindView(R.id.order_info_time)
    TextView orderInfoTime;
    @BindView(R.id.order_info_state)
    TextView orderInfoState;
    @BindView(R.id.order_info_phone)
    ImageView orderInfoPhone;
    @BindView(R.id.order_info_goods)
    RecyclerView orderInfoGoodsRecyclerView;
    Unbinder unbinder;
    @BindView(R.id.left_btn)
    TextView leftBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.order_info_id)
    TextView orderInfoId;
    @BindView(R.id.order_info_shopName)
    TextView orderInfoShopName;
    @BindView(R.id.order_info_message)
    TextView orderInfoMessage;
    @BindView(R.id.order_info_money1)
    TextView orderInfoMoney1;
    @BindView(R.id.order_info_money2)
    TextView orderInfoMoney2;
    @BindView(R.id.order_info_money3)
    TextView orderInfoMoney3;
    @BindView(R.id.order_info_money4)
    TextView orderInfoMoney4;
    @BindView(R.id.order_info_totalMoney)
    TextView orderInfoTotalMoney;
    @BindView(R.id.order_info_barcode)
    ImageView orderInfoBarcode;
    @BindView(R.id.barcode_layout)
    LinearLayout barcodeLayout;
    @BindView(R.id.orderinfo_buttom_layout)
    LinearLayout orderinfo_buttom_layout;

    /**
     * initGoodsList replaces this list with the order's own product list; the empty list only
     * stands until then.
     */
    private List<MimeOrderJson.DataBean.OrdersBean.ProductsBean> products = new ArrayList<>();

    private OrderInfoGoodsAdapter1 adapter = null;
    @BindView(R.id.order_info_qrcode)
    ImageView orderInfoQrcode;
    /**
     * Stays null until onCreateView reads the argument. updateView checks for null, but
     * initGoodsList, loadStoreInfo and the click handlers use it directly.
     */
    MimeOrderJson.DataBean.OrdersBean order = null;
    @BindView(R.id.order_info_state_img)
    ImageView orderInfoStateImg;
    @BindView(R.id.order_info_id2)
    TextView orderInfoId2;

    /**
     * The order is stored under the key "bean", which onCreateView reads back, so both places must
     * use the same key.
     */
    public static OrderInfoFragment newInstance(MimeOrderJson.DataBean.OrdersBean order) {
        OrderInfoFragment fragment = new OrderInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // With no arguments the order stays null, updateView does nothing, and initGoodsList still
        // reads the order.
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = bundle.getParcelable("bean");
        }

        // updateView runs before the list setup and fills totalPrice and productIds, which the pay
        // button later uses.
        updateView();

        initGoodsList();

        return view;
    }

    private void initGoodsList() {
        products = this.order.getProducts();
        // Vertical scrolling is turned off so the goods list itself never scrolls vertically.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderInfoGoodsRecyclerView.setLayoutManager(layout);
        adapter = new OrderInfoGoodsAdapter1(R.layout.order_info_goods_item, products);
        orderInfoGoodsRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets the status text and button labels, then the order fields, amounts and codes, and
     * finally starts the shop request. It can be called again because the running totals are reset
     * first.
     */
    public void updateView() {
        if (order != null) {
            // Type 4 orders have their own branch, where the barcode layout is shown only in the
            // awaiting self-pickup state.
            if (order.getType() == 4) {
                // Pay status 1 or 6 means unpaid. Status 6 then marks the order as cancelled and
                // hides both buttons and the bottom bar; otherwise the buttons read cancel and
                // pay.
                if (order.getPayStatus() == 1 || order.getPayStatus() == 6) {
                    if (order.getStatus() == 6) {
                        orderInfoState.setText("已取消");
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                        orderinfo_buttom_layout.setVisibility(View.GONE);
                    } else {
                        orderInfoState.setText("待付款");
                        leftBtn.setText("取消订单");
                        rightBtn.setText("去支付");
                    }
                } else if (order.getPayStatus() == 3) {
                    orderInfoState.setText("已退款");
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("再来一单");
                } else if (order.getPayStatus() == 2) {
                    if (order.getStatus() == 6) {
                        orderInfoState.setText("已取消");
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                        orderinfo_buttom_layout.setVisibility(View.GONE);
                    } else if (order.getStatus() == 5) {
                        if (order.getEvaluateStatus() == 1) {
                            orderInfoState.setText("待评价");
                            leftBtn.setText("再来一单");
                            rightBtn.setText("去评价");
                        } else {
                            orderInfoState.setText("已完成");
                            leftBtn.setVisibility(View.GONE);
                            rightBtn.setText("再来一单");
                        }
                    } else {
                        orderInfoState.setText("待自提");
                        barcodeLayout.setVisibility(View.VISIBLE);
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setText("取消订单");
                    }
                }
            } else {
                if (order.getPayStatus() == 1 || order.getPayStatus() == 6) {
                    if (order.getStatus() == 6) {
                        orderInfoState.setText("已取消");
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.GONE);
                        orderinfo_buttom_layout.setVisibility(View.GONE);
                    } else {
                        orderInfoState.setText("待付款");
                        leftBtn.setText("取消订单");
                        rightBtn.setText("去支付");
                    }
                } else if (order.getPayStatus() == 3) {
                    orderInfoState.setText("已退款");
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("再来一单");
                } else if (order.getPayStatus() == 4) {
                    orderInfoState.setText("已退款");
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setText("再来一单");
                } else if (order.getPayStatus() == 2) {
                    if (order.getStatus() == 3) {
                        orderInfoState.setText("待发货");
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setText("再来一单");

                    } else if (order.getStatus() == 4) {
                        orderInfoState.setText("配送中");
                        leftBtn.setVisibility(View.GONE);
                        rightBtn.setText("再来一单");
                    } else if (order.getStatus() == 5) {
                        if (order.getEvaluateStatus() == 1) {
                            orderInfoState.setText("待评价");
                            leftBtn.setText("再来一单");
                            rightBtn.setText("去评价");
                        } else {
                            orderInfoState.setText("已完成");
                            leftBtn.setText("退款");
                            rightBtn.setText("再来一单");
                        }
                    } else if (order.getStatus() == 1) {
                        orderInfoState.setText("待接单");
                        leftBtn.setText("取消订单");
                        rightBtn.setText("再来一单");
                    }
                }
            }

            orderInfoTime.setText(String.valueOf(order.getGmtCreate()));
            orderInfoId.setText(order.getOid() + "");
            orderInfoShopName.setText(order.getShopName());
            orderInfoMessage.setText(order.getRemark());
            orderInfoId2.setText(order.getOid() + "");

            // Reset before summing so that a repeated updateView neither adds to the old total nor
            // duplicates ids.
            totalPrice = 0;
            productIds.clear();
            for (MimeOrderJson.DataBean.OrdersBean.ProductsBean bean : order
                    .getProducts()) {
                // The values are in cents: products at 350 × 2 and 150 × 1 give 850, which shows
                // as "￥8.50".
                totalPrice += multiplyPrice(bean.getFinalPrice(), bean.getProductNumber());
                productIds.add(bean.getPid());
            }

            orderInfoMoney1.setText("￥" + String.format("%.2f", totalPrice / 100));
            // The order amount is also in cents and divided by 100.0 before formatting, so 1250
            // shows as "￥12.50".
            orderInfoTotalMoney.setText("￥" + String.format("%.2f", order.getAmount() / 100.0));
            // Only account types 1, 4 and 5 are shown, in money2, money4 and money3. Types 4 and 5
            // take the absolute value and add their own minus sign, and other types are ignored.
            for (MimeOrderJson.DataBean.OrdersBean.AccountsBean accountsBean : order
                    .getAccounts()) {
                switch (accountsBean.getType()) {
                    case 1:
                        orderInfoMoney2.setText("￥" + accountsBean.getPrice() / 100);
                        break;
                    case 4:
                        orderInfoMoney4.setText("-￥" + Math.abs(accountsBean.getPrice() / 100));
                        break;
                    case 5:
                        orderInfoMoney3.setText("-￥" + Math.abs(accountsBean.getPrice() / 100));
                        break;
                }
            }
            // 生成条形码和二维码
            Bitmap barcode = null;
            // If barcode generation throws, the error is printed and the barcode view keeps its
            // previous image.
            try {
                barcode = ToolUtils.generateBarcode(order.getOid() + "");
            } catch (WriterException e) {
                e.printStackTrace();
            }
            if (barcode != null) {
                orderInfoBarcode.setImageBitmap(barcode);
            }

            // The QR code encodes the same order id at 400 by 400 pixels, with the app logo drawn
            // over it by addLogo.
            Bitmap qrCode = ToolUtils.generateBitmap(order.getOid() + "", 400, 400);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
            Bitmap bitmap = ToolUtils.addLogo(qrCode, logo);
            orderInfoQrcode.setImageBitmap(bitmap);

            // The reply, request id 2, sets phone for the dial button.
            loadStoreInfo();
        }
    }

    /**
     * Fetches the current state of the order with request id 3; the callback then checks product
     * availability before opening payment.
     */
    private void loadOrderAgain(MimeOrderJson.DataBean.OrdersBean order){
            String url = "http://mallapi.shop.example/Query/Order/GetById?orderId=" + order.getOid();
            HttpUtils.get(url, "againOrder", 3, new OrderResponseCallback());
    }

    private void loadStoreInfo() {
        // shopCode is the shop id with the partner prefix removed. If the id is empty or has no
        // prefix, shopCode keeps its previous value, which starts as null.
        if (!TextUtils.isEmpty(order.getShopId())) {
            if (order.getShopId().contains("YOUR_PARTNER_ID_")) {
                shopCode = order.getShopId().replace("YOUR_PARTNER_ID_", "");
            }
        }

        LinkedHashMap<String, String> paraMap = new LinkedHashMap<>();
        paraMap.put("op", "getShop");
        paraMap.put("partnerId", "YOUR_PARTNER_ID");
        paraMap.put("storeCode", shopCode);
        paraMap.put("typeFlag", "3");

        // Form post tagged "storedetail", with request id 2 routing the reply to the phone branch
        // of the callback.
        HttpUtils.postForm("http://console.platform.example/service/restful/base", 2, "storedetail", paraMap, new OrderResponseCallback());
    }

    String shopCode;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.order_info_phone, R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_info_phone:
                try {
                    // Until the shop reply has set phone, a fixed default number is dialled.
                    if (TextUtils.isEmpty(phone)) {
                        phone = "400-0000000";
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in. Any failure to
                    // start it, such as no dialer app, is caught and printed.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.left_btn:
                // For type 4, a paid order with evaluateStatus 1 shows buy again on this button
                // and reloads the order; every other state cancels. For other types, status 5
                // reloads or asks for a refund depending on evaluateStatus, and any other status
                // cancels.
                if (order.getType() == 4) {
                    if (order.getPayStatus() == 2 && order.getEvaluateStatus() == 1) {
                        loadOrderAgain(order);
                        return;
                    }
                    showCancelDialog(order);
                } else {
                    if (order.getStatus() == 5) {
                        if (order.getEvaluateStatus() == 1) {
                            loadOrderAgain(order);
                            return;
                        }
                        showRefundDialog(order);
                    } else
                        showCancelDialog(order);
                }
                break;
            case R.id.right_btn:
                // Mirrors updateView's right-button labels. Unpaid orders open the pay type
                // screen, refunded ones reload, and paid ones go to rating, reload or, for type 4
                // pickup, the cancel dialog.
                if (order.getType() == 4) {
                    if (order.getPayStatus() == 1 || order.getPayStatus() == 6) {
                        // Passes the amount formatted in yuan, the order id as text, and the
                        // product ids collected in updateView.
                        PayTypeActivity.start2(getActivity(), String.format("%.2f", order.getAmount() / 100.0), order.getOid() + "", productIds);
                    } else if (order.getPayStatus() == 3 || order.getPayStatus() == 4) {
                        loadOrderAgain(order);

                    } else if (order.getPayStatus() == 2) {
                        if (order.getStatus() == 5) {
                            if (order.getEvaluateStatus() == 1){
                                OrderAssessActivity.start(getActivity(),String.valueOf(order.getOid()));
                            }else {
                                loadOrderAgain(order);
                            }
                        } else {
                            showCancelDialog(order);
                        }
                    }
                } else {
                    if (order.getPayStatus() == 1 || order.getPayStatus() == 6) {

                        PayTypeActivity.start2(getActivity(), String.format("%.2f", order.getAmount() / 100.0), order.getOid() + "", productIds);
                    } else if (order.getPayStatus() == 3 || order.getPayStatus() == 4) {
                        loadOrderAgain(order);
                    } else if (order.getPayStatus() == 2) {
                        // Awaiting acceptance, shipment or delivery all show buy again, so they
                        // reload the order.
                        if (order.getStatus() == 1 || order.getStatus() == 3 || order.getStatus() == 4) {
                            loadOrderAgain(order);
                        } else if (order.getStatus() == 5) {
                            if (order.getEvaluateStatus() == 1){
                                OrderAssessActivity.start(getActivity(),String.valueOf(order.getOid()));
                            }else {
                                loadOrderAgain(order);
                            }
                        }
                    } else {
                        loadOrderAgain(order);
                    }
                }
                break;
        }
    }

    /**
     * Filled only by a successful shop details reply, request id 2.
     */
    private String phone;

    /**
     * The product is computed in int and only the result is widened to double, so a product beyond
     * the int range wraps before conversion.
     */
    private double multiplyPrice(int finalPrice, int productNumber) {
        return finalPrice * productNumber;
    }

    /**
     * Sum of line prices in cents, rebuilt on each updateView.
     */
    private double totalPrice = 0;

    /**
     * Product ids of the order, rebuilt with totalPrice and handed to the pay type screen.
     */
    private ArrayList<String> productIds = new ArrayList<>();

    /**
     * Confirming sends the cancel request; the negative button only closes the dialog.
     */
    private void showCancelDialog(MimeOrderJson.DataBean.OrdersBean order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示").setMessage("你确定取消该订单？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(order.getOid());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }


    /**
     * Confirming sends the same cancel request as showCancelDialog, with the order id as its only
     * data.
     */
    private void showRefundDialog(MimeOrderJson.DataBean.OrdersBean order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示").setMessage("你确定退款？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(order.getOid());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * The body carries the order id as a string under "orderId". Request id 1 routes the reply to
     * the cancel branch, and a JSON build failure is printed without sending anything.
     */
    private void cancelOrder(long orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId + "");
            HttpUtils.postJson("http://mallapi.shop.example/Order/Cancel", "cancel", 1, jsonObject.toString(), new OrderResponseCallback());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all three requests; the int id given to HttpUtils selects the branch in
     * onResponse.
     */
    private class OrderResponseCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            // The same timeout toast is shown whichever request fails.
            ToastUtils.show("请求超时");
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 1:
                    CommonBean bean = JsonUtils.fromJson(response, CommonBean.class);
                    // The cancel endpoint reports success as errcode 100. The EventBus string lets
                    // other screens refresh, and the activity is finished only if the fragment is
                    // still attached.
                    if (bean.getErrcode() == 100) {
                        ToastUtils.show("取消订单成功");
                        EventBus.getDefault().post("cancalOrederSuccess");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        ToastUtils.show(bean.getErrmsg());
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The shop endpoint reports success as errcode 0, unlike the mall
                        // endpoints. Any other code or parse error leaves phone as it was.
                        int errcode = jsonObject.getInt("errcode");
                        jsonObject.getString("errmsg");
                        if (errcode == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            phone = data.getString("phone");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int errcode = jsonObject.getInt("errcode");
                        String errmsg = jsonObject.getString("errmsg");

                        // The order endpoint reports success as errcode 100, and its data object
                        // is parsed back into the same order bean type.
                        if (errcode == 100) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            MimeOrderJson.DataBean.OrdersBean latestOrder = JsonUtils.fromJson(data.toString(), MimeOrderJson.DataBean.OrdersBean.class);
                            // One toast is shown for each product that is empty, or has status 1,
                            // 3 or 4, so several toasts can queue up.
                            for (MimeOrderJson.DataBean.OrdersBean.ProductsBean productsBean : latestOrder.getProducts()) {
                                if (TextUtils.isEmpty(productsBean.getStatus())) {
                                    ToastUtils.show("商品已失效");
                                } else
                                    if (productsBean.getStatus().equals("1")) {
                                        ToastUtils.show("商品已下架");
                                    } else if (productsBean.getStatus().equals("3")) {
                                        ToastUtils.show("商品已售罄");
                                    } else if (productsBean.getStatus().equals("4")) {
                                        ToastUtils.show("商品已删除");
                                    }
                            }
                            // Payment opens only if every product passed the check; otherwise the
                            // toasts above are the only result.
                            if (areAllProductsOnSale(latestOrder)) {
                                PaymentActivity.startWithOrder(getActivity(), latestOrder);
                            }
                        } else {
                            ToastUtils.show(errmsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when every product status equals "2", and true for an empty product list.
     */
    private boolean areAllProductsOnSale(MimeOrderJson.DataBean.OrdersBean bean) {
        for (MimeOrderJson.DataBean.OrdersBean.ProductsBean productsBean : bean.getProducts()) {
            if (!productsBean.getStatus().equals("2")) {
                return false;
            }
        }

        return true;
    }
}
