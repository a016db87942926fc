/*
 * Lists the user's orders for one tab, chosen by the type passed to newInstance, in pages of 10
 * fetched from the order service. Loading waits until the view exists and the base class reports
 * the tab visible; loadByType maps the tab to one request, and OrderCallback handles every reply
 * by the request id it carries. Taps on an order's two buttons pick pay, cancel, refund, reorder
 * or assess from the order's type, pay status, status and evaluate status, and cancel or refund
 * replies update the row at clickedPosition. String events on EventBus from other screens reload
 * the comment tab or mark a cancelled row.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.Common.CommonBean;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.OrderAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;
import cn.taltatix.app.xfsg.xfsgapp.ui.OrderAssessActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.OrderInfoActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PayTypeActivity;
import cn.taltatix.app.xfsg.xfsgapp.ui.PaymentActivity;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.LogUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The last instance made by newInstance; onDestroy clears it only while it still points at the
     * fragment being destroyed.
     */
    private static OrderFragment currentInstance;
    private RecyclerView recyclerView;
    /**
     * Set once initRecyclerView has run; loadData needs it, together with the base class's
     * userVisible, so no request goes out before the adapter exists.
     */
    private boolean viewCreated = false;
    /**
     * Tab index from the arguments, 0 to 6; loadByType turns it into a request, and other code
     * compares it with 0 and 4.
     */
    private int orderType;
    private OrderAdapter adapter;
    /**
     * Given to the adapter at construction, then replaced by each page's orders in OrderCallback;
     * its size is the size of the last page received, which onLoadMoreRequested uses to spot the
     * final page.
     */
    private List<MimeOrderJson.DataBean.OrdersBean> orders = new ArrayList<>();
    /**
     * 1-based page sent as pagenumber; reset to 1 when the list is built and when the comment tab
     * reloads.
     */
    private int pageNumber = 1;
    private ArrayList<String> productIds = new ArrayList<>();
    /**
     * Adapter position of the order last opened or confirmed for cancelling; the cancel reply and
     * the cancel event update the row at this position.
     */
    private int clickedPosition;

    /**
     * Stays -1 until an order in this tab is opened, then equals orderType. Every live tab
     * receives the cancel event, so only the tab that opened the details updates its row.
     */
    private int clickedOrderType = -1;

    private int currentStatus;

    /**
     * Keeps the tab type in the arguments, which the platform restores when it recreates the
     * fragment, and records the new fragment as currentInstance.
     */
    public static OrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        currentInstance = new OrderFragment();
        currentInstance.setArguments(bundle);
        return currentInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole life between the two.
        EventBus.getDefault().register(this);
        // Without arguments, orderType stays 0, the all-orders tab.
        if (getArguments() != null) {
            orderType = getArguments().getInt("type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler view lives in the layout returned as the error layout, so it is looked up
        // there, and only when that id is set.
        if (getErrorLayoutId() > 0) {
            recyclerView = (RecyclerView) view.findViewById(R.id.order_recyclerView);
        }
        // Must run before viewCreated is set, since loadData relies on the adapter that
        // initRecyclerView makes.
        initRecyclerView();
        viewCreated = true;
        loadData();
    }

    /**
     * Handles String events from EventBus; messages other than the two names below are ignored.
     */
    @Subscribe
    public void onEventMainThread(String message) {
        if (!TextUtils.isEmpty(message)) {
            // After an assessment, only the comment-pending tab (type 4) reloads, starting again
            // from page 1.
            if ("OrderAssessActivity".equals(message) && orderType == 4) {
                pageNumber = 1;

                loadCommentPendingOrders();
            } else if ("cancalOrederSuccess".equals(message)) {
                if (clickedOrderType == orderType) {
                    adapter.getItem(clickedPosition).setStatus(6);
                    adapter.notifyItemChanged(clickedPosition);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // Called from onViewCreated and by the base class; does nothing until the view is ready
        // and the tab is visible, so whichever of the two happens last starts the load.
        if (viewCreated && userVisible) {
            showContent();
            loadByType(orderType);
        }


    }

    private void initRecyclerView() {
        // A rebuilt view starts again from page 1.
        pageNumber = 1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OrderAdapter(R.layout.order_item, orders);
        adapter.openLoadAnimation(5);
        // Ties the adapter's load-more trigger to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);

        // Button and row taps inside an item arrive here with the item's position, and the order
        // is read back from the adapter at that position.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final MimeOrderJson.DataBean.OrdersBean bean = (MimeOrderJson.DataBean.OrdersBean) baseQuickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.order_left_bt:

                        // Left button on type 4 orders: pay status 2 with evaluate status 1
                        // reorders; anything else asks to cancel.
                        if (bean.getType() == 4) {
                            if (bean.getPayStatus() == 2 && bean.getEvaluateStatus() == 1) {
                                reorder(bean);
                            } else {
                                confirmCancel(bean, position);
                            }
                        } else {
                            // Left button on other types: status 5 reorders when evaluate status
                            // is 1 and asks for a refund otherwise; any other status asks to
                            // cancel.
                            if (bean.getStatus() == 5) {
                                if (bean.getEvaluateStatus() == 1) {
                                    reorder(bean);
                                } else {
                                    confirmRefund(bean);
                                }
                            } else {
                                confirmCancel(bean, position);
                            }

                        }
                        break;
                    case R.id.order_right_bt:

                        if (bean.getType() == 4) {
                            if (bean.getPayStatus() == 1 || bean.getPayStatus() == 6) {
                                // Pay status 1 or 6 opens payment; the amount is divided by 100
                                // and printed with two decimals, e.g. 1999 becomes "19.99", and
                                // the order id goes as a string.
                                PayTypeActivity.start2(getActivity(), String.format("%.2f", bean.getAmount() / 100.0), String.valueOf(bean.getOid()), productIds);
                            } else if (bean.getPayStatus() == 3 || bean.getPayStatus() == 4) {
                                reorder(bean);
                            } else if (bean.getPayStatus() == 2) {
                                if (bean.getStatus() == 5) {
                                    if (bean.getEvaluateStatus() == 1) {
                                        OrderAssessActivity.start(getActivity(), String.valueOf(bean.getOid()));
                                    } else {
                                        reorder(bean);
                                    }
                                } else {
                                    confirmCancel(bean, position);
                                }
                            }
                        } else {
                            // Other types follow the same payment and reorder rules for pay
                            // statuses 1, 6, 3 and 4.
                            if (bean.getPayStatus() == 1 || bean.getPayStatus() == 6) {
                                PayTypeActivity.start2(getActivity(), String.format("%.2f", bean.getAmount() / 100.0), String.valueOf(bean.getOid()), productIds);
                            } else if (bean.getPayStatus() == 3 || bean.getPayStatus() == 4) {
                                reorder(bean);

                            } else if (bean.getPayStatus() == 2) {
                                if (bean.getStatus() == 1 || bean.getStatus() == 3 || bean.getStatus() == 4) {
                                    reorder(bean);
                                } else if (bean.getStatus() == 5) {
                                    if (bean.getEvaluateStatus() == 1) {
                                        OrderAssessActivity.start(getActivity(), String.valueOf(bean.getOid()));
                                    } else {
                                        reorder(bean);
                                    }
                                }
                            } else {
                                // Any pay status not handled above reorders.
                                reorder(bean);
                            }
                        }
                        break;
                    case R.id.order_layout:
                        // Remembers the tab and row of the opened order, so a cancel event from
                        // the details screen can update that row.
                        clickedOrderType = orderType;
                        clickedPosition = position;
                        OrderInfoActivity.start(getActivity(), bean);
                        break;
                }
            }
        });
    }


    /**
     * Asks before cancelling; only the positive button sets clickedPosition and sends the request,
     * and the negative button just closes the dialog.
     */
    private void confirmCancel(final MimeOrderJson.DataBean.OrdersBean bean, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示")
                .setMessage("你确定取消该订单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickedPosition = position;
                        cancelOrder(bean.getOid());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void confirmRefund(final MimeOrderJson.DataBean.OrdersBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示").setMessage("你确定退款？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No position is passed in, so the row is found again by looking the order up in
                // the adapter's data.
                clickedPosition = adapter.getData().indexOf(bean);
                // A refund goes through the same cancel request, so its reply is handled by the
                // same branch.
                cancelOrder(bean.getOid());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private void cancelOrder(long orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The id is sent as a string field in a JSON body, and request id 6 routes the reply.
            jsonObject.put("orderId", "" + orderId);

            HttpUtils.postJson("http://mallapi.example/Order/Cancel", "cancel", 6, jsonObject.toString(), new OrderCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadAllOrders() {
        // Each list request sends the stored memberId, a page size of 10 and the current
        // pageNumber; the number after the tag is the request id that OrderCallback branches on,
        // here 1.
        HttpUtils.get("http://mallapi.example/Query/Order/ListPageByUser" + "?userId=" + App.preferences.getString("memberId") + "&pagesize=10" + "&pagenumber=" + pageNumber, "MimeAllOrder", 1, new OrderCallback());
    }

    private void loadOrdersByStatus(int status) {
        // The status doubles as the request id; e.g. loadOrdersByStatus(3) on page 2 asks for
        // status=3&pagesize=10&pagenumber=2 with id 3.
        HttpUtils.get("http://mallapi.example/Query/Order/ListByUserStatus" + "?userId=" + App.preferences.getString("memberId") + "&status=" + status + "&pagesize=10" + "&pagenumber=" + pageNumber, "待付款", status, new OrderCallback());
    }

    private void loadCommentPendingOrders() {
        // Fixed evaluateStatus 1, request id 5.
        HttpUtils.get("http://mallapi.example/Query/Order/ListCommentStatus" + "?userId=" + App.preferences.getString("memberId") + "&evaluateStatus=1" + "&pagesize=10" + "&pagenumber=" + pageNumber, "待评价", 5, new OrderCallback());
    }

    private void loadSelfPickupOrders() {
        // Request id 7, the one branch that ends paging when a later page comes back empty.
        HttpUtils.get("http://mallapi.example/Query/Order/ListStatusTypeOrders" + "?userId=" + App.preferences.getString("memberId") + "&pagesize=10" + "&pagenumber=" + pageNumber, "待自提", 7, new OrderCallback());
    }

    private void loadRefundOrders() {
        // Request id 8.
        HttpUtils.get("http://mallapi.example/Query/Order/ListReadyRefundStatus" + "?userId=" + App.preferences.getString("memberId") + "&pagesize=10" + "&pagenumber=" + pageNumber, "退款", 8, new OrderCallback());
    }

    private void reorder(MimeOrderJson.DataBean.OrdersBean bean) {
        // Fetches the full order by id with request id 9; the reply checks its products before
        // opening payment.
        HttpUtils.get("http://mallapi.example/Query/Order/GetById" + "?orderId=" + bean.getOid(), "againOrder", 9, new OrderCallback());
    }

    @Override
    public void onLoadMoreRequested() {
        // A last page of fewer than 10 orders means no more pages: e.g. 7 orders ends paging,
        // while 10 moves pageNumber from 1 to 2 and requests again for the same tab.
        if (orders.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            pageNumber++;
            loadByType(orderType);
        }
    }

    private void loadByType(int type) {
        // Tab index to request: 0 all, 1 self-pickup (id 7), 2 and 3 by that status, 4
        // comment-pending (id 5), 5 by status 4, 6 refund (id 8); other values send nothing.
        switch (type) {
            case 0://全部
                loadAllOrders();
                break;
            case 1://待自提
                loadSelfPickupOrders();
                break;
            case 2:
                loadOrdersByStatus(2);
                currentStatus = 2;
                break;
            case 3:
                loadOrdersByStatus(3);
                currentStatus = 3;
                break;
            case 4://待评价
                loadCommentPendingOrders();
                break;
            case 5:
                currentStatus = 4;
                loadOrdersByStatus(4);
                break;
            case 6://退款
                loadRefundOrders();
                break;
            default:
                break;
        }
    }

    /**
     * One callback class serves every request here; onSuccess switches on the request id set by
     * the caller.
     */
    private class OrderCallback extends HttpCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show("请求超时");
        }

        @Override
        public void onSuccess(String response, int id) {
            switch (id) {
                case 9:
                    LogUtils.log("again_=" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("errcode");
                        String errorMessage = object.getString("errmsg");
                        // This service reports success as errcode 100.
                        if (code == 100) {
                            JSONObject data = object.getJSONObject("data");
                            MimeOrderJson.DataBean.OrdersBean ordersBean = JsonUtils.fromJson(data.toString(), MimeOrderJson.DataBean.OrdersBean.class);

                            // Shows a toast for each product whose status is missing, empty, "1",
                            // "3" or "4"; status "2" gives no toast.
                            for (final MimeOrderJson.DataBean.OrdersBean.ProductsBean productsBean : ordersBean.getProducts()) {
                                if (TextUtils.isEmpty(productsBean.getStatus())) {
                                    ToastUtils.show("商品已失效");
                                } else if (productsBean.getStatus().equals("1")) {
                                    ToastUtils.show("商品已下架");
                                } else if (productsBean.getStatus().equals("3")) {
                                    ToastUtils.show("商品已售罄");
                                } else if (productsBean.getStatus().equals("4")) {
                                    ToastUtils.show("商品已删除");
                                }
                            }
                            // Payment opens only when every product has status "2"; e.g. products
                            // with "2" and "3" give one toast and no payment screen.
                            if (allProductsNormal(ordersBean)) {
                                PaymentActivity.startWithOrder(getActivity(), ordersBean);
                            }
                        } else {
                            ToastUtils.show(errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {

                        // All-orders list. On errcode 100, showError brings up the list layout.
                        // Page 1 with no orders shows the empty layout, page 1 with orders
                        // replaces the adapter data, and later pages are appended. Any other
                        // errcode calls showLoading, and a null parse result changes nothing.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                // The field now holds just this page, which onLoadMoreRequested
                                // measures.
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 5:
                    try {

                        // Comment-pending list, handled the same way as id 1.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    try {
                        // Self-pickup list; unlike the other list branches, an empty later page
                        // calls loadMoreEnd instead of appending.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    if (orders.size() > 0) {
                                        adapter.addData(orders);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                showLoading();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 8:
                    try {
                        // Refund list, handled the same way as id 1.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    try {
                        // Status 2 list, handled the same way as id 1.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    try {
                        // Status 3 list, handled the same way as id 1.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 4:
                    try {
                        // Status 4 list, used by tab 5, handled the same way as id 1.
                        MimeOrderJson orderJson = JsonUtils.fromJson(response, MimeOrderJson.class);
                        if (orderJson != null) {
                            if (orderJson.getErrcode() == 100) {
                                orders = orderJson.getData().getOrders();
                                showError();
                                if (pageNumber == 1) {
                                    if (orders.size() == 0) {
                                        showEmpty();
                                    } else {
                                        adapter.setNewData(orders);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    adapter.addData(orders);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showLoading();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Reply to a cancel or refund request sent from the dialogs.
                    CommonBean commonBean = JsonUtils.fromJson(response, CommonBean.class);
                    // On success the row at clickedPosition is updated as below; on failure the
                    // server's message is shown and the list is left alone.
                    if (commonBean.getErrcode() == 100) {
                        ToastUtils.show("取消订单成功");

                        // the "all orders" tab keeps the item and marks it cancelled, other tabs drop it
                        if (orderType == 0) {
                            adapter.getItem(clickedPosition).setStatus(6);
                            adapter.notifyItemChanged(clickedPosition);
                        } else {
                            adapter.remove(clickedPosition);
                        }
                    } else {
                        ToastUtils.show(commonBean.getErrmsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True only when every product has status "2"; an order with no products also counts as
     * normal.
     */
    private boolean allProductsNormal(MimeOrderJson.DataBean.OrdersBean ordersBean) {
        boolean isNormal = true;
        for (MimeOrderJson.DataBean.OrdersBean.ProductsBean productsBean : ordersBean.getProducts()) {
            if (!productsBean.getStatus().equals("2")) {
                isNormal = false;
                break;
            }
        }
        return isNormal;
    }

    @Override
    protected int getContentLayoutId() {
        // The base class's content layout here is the loading layout.
        return R.layout.loading_layout;
    }

    @Override
    protected int getLoadingLayoutId() {
        // No separate loading layout id is given.
        return 0;
    }

    @Override
    protected int getErrorLayoutId() {
        // The layout returned as the error layout holds the order list, so showError in
        // OrderCallback is what shows the list after a good reply.
        return R.layout.order_fragment;
    }

    @Override
    protected int getEmptyLayoutId() {
        // Shown when page 1 comes back with no orders.
        return R.layout.nothing_layout;
    }


    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in onCreate, so a destroyed fragment stops getting
        // events.
        EventBus.getDefault().unregister(this);
        // Clears the static reference only while it points at this fragment, so a newer instance
        // stays.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }
}
