/*
 * Binds each order in a list to a row. It shows the order id, the shop name, the amount divided by
 * 100 with a currency sign, and the product count. From the order's type, pay status, status and
 * evaluation status it picks a badge, a state caption, and which of two buttons appear and what
 * they say. It then fills a nested five-column grid with the order's products. The nested list and
 * its adapter are kept in fields that each bind overwrites, so `convert` must store the row's
 * nested list before `bindProducts` reads it.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MimeOrderJson.DataBean.OrdersBean, BaseViewHolder> {
    /**
     * Nested list of the row currently being bound; set in `convert` just before `bindProducts`
     * uses it.
     */
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;
    /**
     * Parsed once per adapter: blue tints the pickup badge and red tints the delivery badge.
     */
    private int redColor = Color.parseColor("#ee5a52");
    private int blueColor =  Color.parseColor("#12B1EB");

    public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<MimeOrderJson.DataBean.OrdersBean> ordersBeanList) {
        super(layoutResId, ordersBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MimeOrderJson.DataBean.OrdersBean item) {
        // The host's child-click handler is told which of these three views was tapped. What a
        // button means depends on the caption set below, so the handler must read the same order
        // fields to act correctly.
        helper.addOnClickListener(R.id.order_left_bt).addOnClickListener(R.id.order_right_bt).addOnClickListener(R.id.order_layout);

        helper.setText(R.id.order_id,""+item.getOid());
        helper.setText(R.id.order_storeName,item.getShopName());
        // Division by 100.00 yields a double with no fixed decimals, e.g. amount 1250 gives
        // "￥12.5" and amount 1200 gives "￥12.0".
        helper.setText(R.id.order_price,"￥" + item.getAmount() / 100.00);
        // Counts entries in the product list, not the summed quantities.
        helper.setText(R.id.order_number,"共" + item.getProducts().size() + "商品");

        // Type 4 is treated as pickup; every other type takes the delivery branch below. In each
        // `setGone` call, true shows the view and false hides it.
        if (item.getType() == 4) {//自提
            helper.setText(R.id.order_lable, "门店自提");//自提
            helper.setBackgroundRes(R.id.order_lable, R.drawable.lable1_bg);
            helper.setTextColor(R.id.order_lable, blueColor);
            // Status 6 is checked inside the unpaid group, so a cancelled unpaid order shows
            // "cancelled" with no buttons instead of the pay buttons.
            if (item.getPayStatus() == 1 || item.getPayStatus() == 6) { //待支付,支付超时关闭
                if (item.getStatus()==6){ //已取消
                    helper.setText(R.id.order_state, "已取消");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt,false);
                }else {
                    helper.setText(R.id.order_state, "待付款");
                    helper.setGone(R.id.order_left_bt, true);
                    helper.setText(R.id.order_left_bt, "取消订单");
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "去支付");
                }

            } else if (item.getPayStatus() == 3 || item.getPayStatus() == 4) { //款项已退回
                helper.setText(R.id.order_state, "已退款");
                helper.setGone(R.id.order_left_bt, false);
                helper.setGone(R.id.order_right_bt, true);
                helper.setText(R.id.order_right_bt, "再来一单");
            } else if (item.getPayStatus() == 2) { //已支付
                if (item.getStatus()==6){ //已取消
                    helper.setText(R.id.order_state, "已取消");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt,false);
                }else if (item.getStatus() == 5) { //已完成
                    if (item.getEvaluateStatus() == 1) { //未评价
                        helper.setText(R.id.order_state, "待评价");
                        helper.setGone(R.id.order_left_bt, true);
                        helper.setText(R.id.order_left_bt, "再来一单");
                        helper.setGone(R.id.order_right_bt, true);
                        helper.setText(R.id.order_right_bt, "去评价");
                    } else { //已评价
                        helper.setText(R.id.order_state, "已完成");
                        helper.setGone(R.id.order_left_bt, false);
                        helper.setGone(R.id.order_right_bt, true);
                        helper.setText(R.id.order_right_bt, "再来一单");
                    }
                } else { //待自提
                    helper.setText(R.id.order_state, "待自提");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "取消订单");
                }
            }
        } else { //送货上门
            helper.setText(R.id.order_lable, "送货上门");
            helper.setBackgroundRes(R.id.order_lable, R.drawable.ee5a52_bg);
            helper.setTextColor(R.id.order_lable, redColor);
            // Same unpaid handling as pickup: status 6 hides both buttons, otherwise cancel on the
            // left and pay on the right.
            if (item.getPayStatus() == 1 || item.getPayStatus() == 6) { //待支付,支付超时关闭
                if (item.getStatus()==6){ //已取消
                    helper.setText(R.id.order_state, "已取消");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt,false);
                }else {
                    helper.setText(R.id.order_state, "待付款");
                    helper.setGone(R.id.order_left_bt, true);
                    helper.setText(R.id.order_left_bt, "取消订单");
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "去支付");
                }
            } else if (item.getPayStatus() == 3) { //款项已退回
                helper.setText(R.id.order_state, "已退款");
                helper.setGone(R.id.order_left_bt, false);
                helper.setGone(R.id.order_right_bt, true);
                helper.setText(R.id.order_right_bt, "再来一单");
            } else if (item.getPayStatus() == 4) { //款项已退回
                helper.setText(R.id.order_state, "已退款");
                helper.setGone(R.id.order_left_bt, false);
                helper.setGone(R.id.order_right_bt, true);
                helper.setText(R.id.order_right_bt, "再来一单");
            } else if (item.getPayStatus() == 2) { //已支付
                // Paid delivery orders act only on statuses 6, 3, 4, 5 and 1; no other status
                // value changes the state text or buttons in this branch.
                if (item.getStatus()==6){ //已取消
                    helper.setText(R.id.order_state, "已取消");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt,false);
                } else if (item.getStatus() == 3) {//待发货
                    helper.setText(R.id.order_state, "待发货");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "再来一单");
                } else if (item.getStatus() == 4) { //配送中
                    helper.setText(R.id.order_state, "配送中");
                    helper.setGone(R.id.order_left_bt, false);
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "再来一单");
                } else if (item.getStatus() == 5) { //已完成
                    if (item.getEvaluateStatus() == 1) { //未评价
                        helper.setText(R.id.order_state, "待评价");
                        helper.setGone(R.id.order_left_bt, true);
                        helper.setText(R.id.order_left_bt, "再来一单");
                        helper.setGone(R.id.order_right_bt, true);
                        helper.setText(R.id.order_right_bt, "去评价");
                    } else { //已评价
                        // Unlike pickup, a finished and evaluated delivery order also shows a
                        // refund button on the left.
                        helper.setText(R.id.order_state, "已完成");
                        helper.setGone(R.id.order_left_bt, true);
                        helper.setText(R.id.order_left_bt, "退款");
                        helper.setGone(R.id.order_right_bt, true);
                        helper.setText(R.id.order_right_bt, "再来一单");
                    }
                } else if (item.getStatus() == 1) { //待接单
                    helper.setText(R.id.order_state, "待接单");
                    helper.setGone(R.id.order_left_bt, true);
                    helper.setText(R.id.order_left_bt, "取消订单");
                    helper.setGone(R.id.order_right_bt, true);
                    helper.setText(R.id.order_right_bt, "再来一单");
                }
            }
        }
        // Stores this row's nested list in the shared field so the `bindProducts` call on the next
        // line attaches to this row.
        recyclerView = (RecyclerView) helper.getView(R.id.order_item_recyclerview).findViewById(R.id.order_item_recyclerview);
        bindProducts(item);
    }

    /**
     * Each bind creates a new grid manager and a new ImageAdapter over the order's product list.
     * The `imageAdapter` field therefore refers only to the most recently bound row.
     */
    private void bindProducts(MimeOrderJson.DataBean.OrdersBean item) {
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(R.layout.base_img_layout, item.getProducts());
        recyclerView.setAdapter(imageAdapter);
    }
}
