/*
 * Shows a list of orders in a RecyclerView, picking one of four row layouts by how many products
 * an order holds, then filling shop name, price, product count, a type label, status text, two
 * action buttons and up to four product pictures. getItemViewType turns the product count into a
 * type from 1 to 4, onCreateViewHolder builds the holder class for that type, and onBindViewHolder
 * casts the holder back by the same type before handing status and buttons to bindOrderStatus. The
 * list given to the constructor is held by reference and read on every bind and every click, so it
 * must stay in step with what the RecyclerView was last notified of. Clicks on the row and on both
 * buttons all go to one listener, set through setmOnItemClickListener.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The view type number selects the holder class (1 single, 2 double, 3 triple, 4 quad picture
 * row), and the same number drives the casts in onBindViewHolder and bindOrderStatus, so these
 * three switches must be changed together or a cast will fail.
 */
public class MimeOrderAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only as the Glide request context when product pictures are loaded.
     */
    private Context context;
    /**
     * Created once from the context so onCreateViewHolder can inflate rows without looking it up
     * each time.
     */
    private LayoutInflater inflater;
    /**
     * The caller's own list object, not a copy; a position indexes into it in getItemViewType,
     * onBindViewHolder and every click handler.
     */
    private List<MimeOrderJson.DataBean.OrdersBean> orders;
    /**
     * Null until setmOnItemClickListener is called; each click handler tests it at click time, so
     * clicks made before a listener exists are ignored.
     */
    private OnOrderItemClickListener itemClickListener;
    /**
     * Resolved colour int for the store-pickup label text, read once from R.color.label1 and shown
     * on the lable1_bg background.
     */
    private int pickupTextColor;
    /**
     * Resolved colour int for the home-delivery label text, read once from R.color.colorWhite and
     * shown on the ee5a52_bg background.
     */
    private int deliveryTextColor;

    /**
     * Resolves both label colours up front through ContextCompat, so binding only passes ready
     * ints to setTextColor.
     */
    public MimeOrderAdapter1(Context context, List<MimeOrderJson.DataBean.OrdersBean> orders) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.pickupTextColor = ContextCompat.getColor(context, R.color.label1);
        this.deliveryTextColor = ContextCompat.getColor(context, R.color.colorWhite);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding because every handler
     * checks for null. Handlers read the field when clicked, so the listener may be set after rows
     * are already bound.
     */
    public void setmOnItemClickListener(OnOrderItemClickListener mClickListener) {
        this.itemClickListener = mClickListener;
    }


    /**
     * Builds the holder for a type returned by getItemViewType. All four layouts are inflated on
     * every call, and only the one matching the type is wrapped in a holder and returned; the
     * other three are dropped.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for view type 0, which getItemViewType here never returns.
        RecyclerView.ViewHolder holder = null;
        View view1 = inflater.inflate(R.layout.single_img_layout, null);//正常的一张图片一个商品的布局
        View view2 = inflater.inflate(R.layout.double_img_layout, null);//正常的二张图片的布局
        View view3 = inflater.inflate(R.layout.three_img_layout, null);//正常的三张图片的布局
        View view4 = inflater.inflate(R.layout.four_img_layout, null);//正常的四张图片的布局
        switch (viewType) {
            case 0:
                break;
            case 1:
                holder = new SingleImageViewHolder(view1);
                break;
            case 2:
                holder = new DoubleImageViewHolder(view2);
                break;
            case 3:
                holder = new TripleImageViewHolder(view3);
                break;
            case 4:
                holder = new QuadImageViewHolder(view4);
                break;
            // Types above 4 get the four-picture holder, the same cap getItemViewType applies.
            default:
                holder = new QuadImageViewHolder(view4);
                break;
        }

        return holder;
    }

    /**
     * Maps the product count to a view type: counts 1, 2 and 3 give the same number and the
     * remaining counts give 4. For example an order with 7 products gets type 4, shows only its
     * first four pictures, and its count text still reads 7.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        // Each order's product list must be non-null here, since size() is called on it directly.
        switch (orders.get(position).getProducts().size()) {
            case 1:
                itemType = 1;
                break;
            case 2:
                itemType = 2;
                break;
            case 3:
                itemType = 3;
                break;
            case 4:
                itemType = 4;
                break;
            // Counts above four share the four-picture row.
            default:
                itemType = 4;
        }
        return itemType;
    }

    /**
     * Fills one row. The type is recomputed from the order, and it chooses both the holder cast
     * and the branch; this works because RecyclerView hands back a holder created for the same
     * type. Each branch sets the text fields, the type label, the pictures and the status, then
     * attaches the click handlers.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // One product: a single picture from index 0; the count text shows the number of
            // product entries, not summed quantities.
            case 1:
                ((SingleImageViewHolder) holder).orderId.setText(orders.get(position).getOid() + "");//订单编号
                ((SingleImageViewHolder) holder).storeName.setText(orders.get(position).getShopName());//门店名

                ((SingleImageViewHolder) holder).orderPrice.setText("￥" + String.format("%.2f", orders.get(position).getAmount() / 100.0));//订单价格
                ((SingleImageViewHolder) holder).orderNumber.setText("共" + orders.get(position).getProducts().size() + "商品");//订单数量总数


                // Same object as orders.get(position), kept in a local for the label switch and
                // bindOrderStatus.
                MimeOrderJson.DataBean.OrdersBean ordersBean = orders.get(position);
                // Type 1 is home delivery with ee5a52_bg and deliveryTextColor; type 4 is store
                // pickup with lable1_bg and pickupTextColor. Only these two type values set the
                // label text, background and colour.
                switch (ordersBean.getType()) {//订单类型
                    case 1://送货上门
                        ((SingleImageViewHolder) holder).orderLabel.setText("送货上门");//订单标签
                        ((SingleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.ee5a52_bg);
                        ((SingleImageViewHolder) holder).orderLabel.setTextColor(deliveryTextColor);
                        break;
                    case 4://门店自取
                        ((SingleImageViewHolder) holder).orderLabel.setText("门店自取");//订单标签
                        ((SingleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.lable1_bg);
                        ((SingleImageViewHolder) holder).orderLabel.setTextColor(pickupTextColor);
                        break;
                }

                // Glide shows default_img_small until the picture arrives; loading into an
                // ImageView again replaces any request still pending on it from an earlier bind of
                // a recycled row.
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(0).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((SingleImageViewHolder) holder).image1);

                // Passes item type 1 so bindOrderStatus casts to SingleImageViewHolder; this
                // number must match the holder class of this branch.
                bindOrderStatus(holder,ordersBean.getStatus(),1,ordersBean);

                ((SingleImageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // position is captured at bind time, so the handler reports the index the row
                    // had when it was bound, together with the order at that index when clicked.
                    @Override
                    public void onClick(View view) {
                        // Tested on each click, so a listener set after binding still receives
                        // clicks.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                //控制left
                ((SingleImageViewHolder) holder).leftButton.setOnClickListener(new View.OnClickListener() {
                    // Left button forwards the same position and order as the row itself; the
                    // listener can tell them apart only by the view argument, and the button's
                    // action text comes from bindOrderStatus.
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                ((SingleImageViewHolder) holder).rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                break;
            // Two products: pictures from index 0 and index 1.
            case 2:
                // Amount is held in hundredths of the shown currency unit: 1999 divided by 100.0
                // gives 19.99 and prints as ￥19.99. String.format uses the default locale, so the
                // decimal mark follows the device setting.
                double amount = orders.get(position).getAmount() / 100.0;
                ((DoubleImageViewHolder) holder).orderId.setText(orders.get(position).getOid() + "");//订单编号
                ((DoubleImageViewHolder) holder).storeName.setText(orders.get(position).getShopName());//门店名

                ((DoubleImageViewHolder) holder).orderPrice.setText("￥" + String.format("%.2f", amount));//订单价格
                ((DoubleImageViewHolder) holder).orderNumber.setText("共" + orders.get(position).getProducts().size() + "商品");//订单数量总数

                Glide.with(context)
                        .load(orders.get(position).getProducts().get(0).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((DoubleImageViewHolder) holder).image1);
                // Index 1 exists because type 2 means exactly two products.
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(1).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((DoubleImageViewHolder) holder).image2);

                MimeOrderJson.DataBean.OrdersBean ordersBean2 = orders.get(position);
                switch (ordersBean2.getType()) {//订单类型
                    case 1://送货上门
                        ((DoubleImageViewHolder) holder).orderLabel.setText("送货上门");//订单标签
                        ((DoubleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.ee5a52_bg);
                        ((DoubleImageViewHolder) holder).orderLabel.setTextColor(deliveryTextColor);
                        break;
                    case 4://门店自取
                        ((DoubleImageViewHolder) holder).orderLabel.setText("门店自取");//订单标签
                        ((DoubleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.lable1_bg);
                        ((DoubleImageViewHolder) holder).orderLabel.setTextColor(pickupTextColor);
                        break;
                }
                // Item type 2 selects the DoubleImageViewHolder casts inside bindOrderStatus.
                bindOrderStatus(holder,ordersBean2.getStatus(),2,ordersBean2);

                //最后要为item绑定点击事件
                ((DoubleImageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            // Same forwarding as the single-picture row: view, captured position
                            // and the order now at that position.
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                //控制left
                ((DoubleImageViewHolder) holder).leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                ((DoubleImageViewHolder) holder).rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                break;
            // Three products, pictures loaded from indices 0 to 2.
            case 3:
                // Same conversion as the other branches: an amount of 50 becomes 0.5 and prints as
                // ￥0.50 because of the two-decimal format.
                double amount2 = orders.get(position).getAmount() / 100.0;
                ((TripleImageViewHolder) holder).orderId.setText(orders.get(position).getOid() + "");//订单编号
                ((TripleImageViewHolder) holder).storeName.setText(orders.get(position).getShopName());//门店名

                ((TripleImageViewHolder) holder).orderPrice.setText("￥" + String.format("%.2f", amount2));//订单价格
                ((TripleImageViewHolder) holder).orderNumber.setText("共" + orders.get(position).getProducts().size() + "商品");//订单数量总数

                Glide.with(context)
                        .load(orders.get(position).getProducts().get(0).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((TripleImageViewHolder) holder).image1);
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(1).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((TripleImageViewHolder) holder).image2);
                // Index 2 exists because type 3 means exactly three products.
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(2).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((TripleImageViewHolder) holder).image3);

                MimeOrderJson.DataBean.OrdersBean ordersBean3 = orders.get(position);
                switch (ordersBean3.getType()) {//订单类型
                    case 1://送货上门
                        ((TripleImageViewHolder) holder).orderLabel.setText("送货上门");//订单标签
                        ((TripleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.ee5a52_bg);
                        ((TripleImageViewHolder) holder).orderLabel.setTextColor(deliveryTextColor);
                        break;
                    case 4://门店自取
                        ((TripleImageViewHolder) holder).orderLabel.setText("门店自取");//订单标签
                        ((TripleImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.lable1_bg);
                        ((TripleImageViewHolder) holder).orderLabel.setTextColor(pickupTextColor);
                        break;
                }
                // Item type 3 selects the TripleImageViewHolder casts inside bindOrderStatus.
                bindOrderStatus(holder,ordersBean3.getStatus(),3,ordersBean3);

                //最后要为item绑定点击事件
                ((TripleImageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                //控制left
                ((TripleImageViewHolder) holder).leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                ((TripleImageViewHolder) holder).rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                break;
            // Four or more products: only indices 0 to 3 are loaded, so a fifth and later pictures
            // are never shown in the row.
            case 4:
                double amount4 = orders.get(position).getAmount() / 100.0;
                ((QuadImageViewHolder) holder).orderId.setText(orders.get(position).getOid() + "");//订单编号
                ((QuadImageViewHolder) holder).storeName.setText(orders.get(position).getShopName());//门店名

                ((QuadImageViewHolder) holder).orderPrice.setText("￥" + String.format("%.2f", amount4));//订单价格
                ((QuadImageViewHolder) holder).orderNumber.setText("共" + orders.get(position).getProducts().size() + "商品");//订单数量总数

                Glide.with(context)
                        .load(orders.get(position).getProducts().get(0).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((QuadImageViewHolder) holder).image1);
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(1).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((QuadImageViewHolder) holder).image2);
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(2).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((QuadImageViewHolder) holder).image3);
                // Index 3 is the last picture drawn; a 6-product order shows four pictures while
                // the count text says 6.
                Glide.with(context)
                        .load(orders.get(position).getProducts().get(3).getPicture())
                        .placeholder(R.drawable.default_img_small)
                        .into(((QuadImageViewHolder) holder).image4);

                MimeOrderJson.DataBean.OrdersBean ordersBean4 = orders.get(position);
                switch (ordersBean4.getType()) {//订单类型
                    case 1://送货上门
                        ((QuadImageViewHolder) holder).orderLabel.setText("送货上门");//订单标签
                        ((QuadImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.ee5a52_bg);
                        ((QuadImageViewHolder) holder).orderLabel.setTextColor(deliveryTextColor);
                        break;
                    case 4://门店自取
                        ((QuadImageViewHolder) holder).orderLabel.setText("门店自取");//订单标签
                        ((QuadImageViewHolder) holder).orderLabel.setBackgroundResource(R.drawable.lable1_bg);
                        ((QuadImageViewHolder) holder).orderLabel.setTextColor(pickupTextColor);
                        break;
                }
                // Item type 4 makes bindOrderStatus cast to QuadImageViewHolder, the holder for
                // every count above three.
                bindOrderStatus(holder,ordersBean4.getStatus(),4,ordersBean4);

                //最后要为item绑定点击事件
                ((QuadImageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                //控制left
                ((QuadImageViewHolder) holder).leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                ((QuadImageViewHolder) holder).rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, position, orders.get(position));
                        }
                    }
                });
                break;
        }

    }

    /**
     * Sets the status text and both action buttons for a row. ItemType chooses the holder class to
     * cast to and must equal the type the holder was created for; status chooses the text and
     * which buttons show. Each handled status sets the visibility of both buttons, so a recycled
     * row does not keep the previous order's buttons; a status outside 1 to 6 changes nothing.
     */
    private void bindOrderStatus(RecyclerView.ViewHolder holder, int status,int ItemType ,MimeOrderJson.DataBean.OrdersBean ordersBean) {
        switch (ItemType) {
            case 1:
                // Status codes for the single-picture row; the other three branches give the same
                // codes the same buttons.
                switch (status) {
                    // Placed: left button hidden, right button shown as order again.
                    case 1://已下单
                        ((SingleImageViewHolder) holder).orderState.setText("已下单");
                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    // Awaiting payment is the only status with cancel on the left and pay on the
                    // right.
                    case 2: //待付款
                        ((SingleImageViewHolder) holder).orderState.setText("待付款");
                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).leftButton.setText("取消订单");
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).rightButton.setText("去支付");
                        break;
                    // Accepted and, below, in delivery both show only the order-again button on
                    // the right.
                    case 3: //已接单
                        ((SingleImageViewHolder) holder).orderState.setText("已接单");
                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 4: //配送中
                        ((SingleImageViewHolder) holder).orderState.setText("配送中");
                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    // Completed: review on the left, order again on the right.
                    case 5: //已完成
                        ((SingleImageViewHolder) holder).orderState.setText("已完成");
                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).leftButton.setText("去评价");
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((SingleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    // Cancelled: text depends on payStatus, where 2 reads not refunded, 3
                    // refunded, 4 partially refunded and any other value plain cancelled. Both
                    // buttons are hidden, and a view set to GONE takes no clicks, so only the row
                    // click reaches the listener.
                    case 6: //已取消
                        if (ordersBean.getPayStatus() == 2)
                            ((SingleImageViewHolder) holder).orderState.setText("未退款");
                        else if (ordersBean.getPayStatus() == 3)
                            ((SingleImageViewHolder) holder).orderState.setText("已退款");
                        else if (ordersBean.getPayStatus() == 4)
                            ((SingleImageViewHolder) holder).orderState.setText("部分退款");
                        else
                            ((SingleImageViewHolder) holder).orderState.setText("已取消");

                        ((SingleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((SingleImageViewHolder) holder).rightButton.setVisibility(View.GONE);
                        break;
                }
                break;
            // Two-picture holder; same status codes mapped to the same buttons.
            case 2:
                switch (status) {
                    case 1:
                        ((DoubleImageViewHolder) holder).orderState.setText("已下单");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 2:
                        ((DoubleImageViewHolder) holder).orderState.setText("待付款");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).leftButton.setText("取消订单");
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).rightButton.setText("去支付");
                        break;
                    case 3:
                        ((DoubleImageViewHolder) holder).orderState.setText("已接单");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 4:
                        ((DoubleImageViewHolder) holder).orderState.setText("配送中");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 5:
                        ((DoubleImageViewHolder) holder).orderState.setText("完成");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).leftButton.setText("去评价");
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((DoubleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    // payStatus is read only for cancelled orders, with the same three refund
                    // codes as the single-picture branch.
                    case 6:
                        if (ordersBean.getPayStatus() == 2)
                            ((DoubleImageViewHolder) holder).orderState.setText("未退款");
                        else if (ordersBean.getPayStatus() == 3)
                            ((DoubleImageViewHolder) holder).orderState.setText("已退款");
                        else if (ordersBean.getPayStatus() == 4)
                            ((DoubleImageViewHolder) holder).orderState.setText("部分退款");
                        else
                            ((DoubleImageViewHolder) holder).orderState.setText("已取消");
                        ((DoubleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((DoubleImageViewHolder) holder).rightButton.setVisibility(View.GONE);
                        break;
                }
                break;
            // Three-picture holder; same status codes and buttons.
            case 3:
                switch (status) {
                    case 1:
                        ((TripleImageViewHolder) holder).orderState.setText("已下单");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 2:
                        ((TripleImageViewHolder) holder).orderState.setText("待付款");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).leftButton.setText("取消订单");
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).rightButton.setText("去支付");
                        break;
                    case 3:
                        ((TripleImageViewHolder) holder).orderState.setText("已接单");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 4:
                        ((TripleImageViewHolder) holder).orderState.setText("配送中");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 5:
                        ((TripleImageViewHolder) holder).orderState.setText("完成");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).leftButton.setText("去评价");
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((TripleImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 6:
                        if (ordersBean.getPayStatus() == 2)
                            ((TripleImageViewHolder) holder).orderState.setText("未退款");
                        else if (ordersBean.getPayStatus() == 3)
                            ((TripleImageViewHolder) holder).orderState.setText("已退款");
                        else if (ordersBean.getPayStatus() == 4)
                            ((TripleImageViewHolder) holder).orderState.setText("部分退款");
                        else
                            ((TripleImageViewHolder) holder).orderState.setText("已取消");
                        ((TripleImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((TripleImageViewHolder) holder).rightButton.setVisibility(View.GONE);
                        break;
                }
                break;
            // Four-picture holder, also used for orders with more than four products.
            case 4:
                switch (status) {
                    case 1:
                        ((QuadImageViewHolder) holder).orderState.setText("已下单");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 2:
                        ((QuadImageViewHolder) holder).orderState.setText("待付款");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).leftButton.setText("取消订单");
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).rightButton.setText("去支付");
                        break;
                    case 3:
                        ((QuadImageViewHolder) holder).orderState.setText("已接单");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 4:
                        ((QuadImageViewHolder) holder).orderState.setText("配送中");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    case 5:
                        ((QuadImageViewHolder) holder).orderState.setText("完成");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).leftButton.setText("去评价");
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.VISIBLE);
                        ((QuadImageViewHolder) holder).rightButton.setText("再来一单");
                        break;
                    // Cancelled with refund state chosen by payStatus, then both buttons hidden.
                    case 6:
                        if (ordersBean.getPayStatus() == 2)
                            ((QuadImageViewHolder) holder).orderState.setText("未退款");
                        else if (ordersBean.getPayStatus() == 3)
                            ((QuadImageViewHolder) holder).orderState.setText("已退款");
                        else if (ordersBean.getPayStatus() == 4)
                            ((QuadImageViewHolder) holder).orderState.setText("部分退款");
                        else
                            ((QuadImageViewHolder) holder).orderState.setText("已取消");
                        ((QuadImageViewHolder) holder).leftButton.setVisibility(View.GONE);
                        ((QuadImageViewHolder) holder).rightButton.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Reads the live list size, so adding or removing orders in the caller's list must be followed
     * by a notify call on this adapter before the RecyclerView lays out again.
     */
    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * One callback for row, left-button and right-button clicks; implementers distinguish them by
     * the clicked view, for example its id, and receive the order object so they need not index
     * the list themselves.
     */
    public interface OnOrderItemClickListener {
        void onItemClick(View view, int position, MimeOrderJson.DataBean.OrdersBean ordersBean);
    }

    //呈现单个商品的列表
    class SingleImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a one-picture row; all four layouts use the same ids, so the holders look up
         * the same names and differ only in how many order_img views they fetch.
         */
        public TextView orderId;//订单编号
        public TextView orderState;//订单所处状态
        public TextView orderPrice;//订单价格
        public TextView orderNumber;//订单数量总数
        public TextView orderLabel;//订单标签
        public TextView storeName;//门店名
        public ImageView image1;//放置第一张图片
        public TextView leftButton;//左边的按键
        public TextView rightButton;//右边的按键
        /**
         * Holds the same object as ViewHolder.itemView, assigned in the constructor;
         * onBindViewHolder attaches the row click handler through it.
         */
        public View itemView;

        /**
         * Looks up every child once when the holder is created, so binding needs no findViewById
         * calls; a layout lacking one of these ids would leave that field null.
         */
        public SingleImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            orderId = (TextView) itemView.findViewById(R.id.order_id);//订单编号
            orderState = (TextView) itemView.findViewById(R.id.order_state);//订单所处状态
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);//订单价格
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);//订单数量总数
            orderLabel = (TextView) itemView.findViewById(R.id.order_lable);//订单标签
            storeName = (TextView) itemView.findViewById(R.id.order_storeName);//门店名
            leftButton = (TextView) itemView.findViewById(R.id.order_left_bt);//左边的按键
            rightButton = (TextView) itemView.findViewById(R.id.order_right_bt);//右边的按键
            image1 = (ImageView) itemView.findViewById(R.id.order_img1);//放置第一张图片
        }
    }
    //呈现两个商品的列表
    class DoubleImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Two-picture row: the same text views plus order_img1 and order_img2.
         */
        public TextView orderId;//订单编号
        public TextView orderState;//订单所处状态
        public TextView orderPrice;//订单价格
        public TextView orderNumber;//订单数量总数
        public TextView orderLabel;//订单标签
        public TextView storeName;//门店名
        public ImageView image1;//放置第一张图片
        public ImageView image2;//放置第二张图片
        public TextView leftButton;//左边的按键
        public TextView rightButton;//右边的按键

        public View itemView;

        /**
         * Same lookups as the single-picture holder, with a second image view.
         */
        public DoubleImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            orderId = (TextView) itemView.findViewById(R.id.order_id);//订单编号
            orderState = (TextView) itemView.findViewById(R.id.order_state);//订单所处状态
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);//订单价格
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);//订单数量总数
            orderLabel = (TextView) itemView.findViewById(R.id.order_lable);//订单标签
            storeName = (TextView) itemView.findViewById(R.id.order_storeName);//门店名
            leftButton = (TextView) itemView.findViewById(R.id.order_left_bt);//左边的按键
            rightButton = (TextView) itemView.findViewById(R.id.order_right_bt);//右边的按键

            image1 = (ImageView) itemView.findViewById(R.id.order_img1);//放置第一张图片
            image2 = (ImageView) itemView.findViewById(R.id.order_img2);//放置第二张图片
        }
    }

    //呈现三个商品的列表
    class TripleImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Three-picture row, adding order_img3 to the two-picture set.
         */
        public TextView orderId;//订单编号
        public TextView orderState;//订单所处状态
        public TextView orderPrice;//订单价格
        public TextView orderNumber;//订单数量总数
        public TextView orderLabel;//订单标签
        public TextView storeName;//门店名
        public ImageView image1;//放置第一张图片
        public ImageView image2;//放置第二张图片
        public ImageView image3;//放置第三张图片
        public TextView leftButton;//左边的按键
        public TextView rightButton;//右边的按键

        public View itemView;

        /**
         * Same lookups as the two-picture holder, with a third image view.
         */
        public TripleImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            orderId = (TextView) itemView.findViewById(R.id.order_id);//订单编号
            orderState = (TextView) itemView.findViewById(R.id.order_state);//订单所处状态
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);//订单价格
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);//订单数量总数
            orderLabel = (TextView) itemView.findViewById(R.id.order_lable);//订单标签
            storeName = (TextView) itemView.findViewById(R.id.order_storeName);//门店名
            leftButton = (TextView) itemView.findViewById(R.id.order_left_bt);//左边的按键
            rightButton = (TextView) itemView.findViewById(R.id.order_right_bt);//右边的按键

            image1 = (ImageView) itemView.findViewById(R.id.order_img1);//放置第一张图片
            image2 = (ImageView) itemView.findViewById(R.id.order_img2);//放置第二张图片
            image3 = (ImageView) itemView.findViewById(R.id.order_img3);//放置第三张图片
        }
    }

    //呈现四个商品的列表
    class QuadImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Four-picture row, used for every order with four or more products.
         */
        public TextView orderId;//订单编号
        public TextView orderState;//订单所处状态
        public TextView orderPrice;//订单价格
        public TextView orderNumber;//订单数量总数
        public TextView orderLabel;//订单标签
        public TextView storeName;//门店名
        public ImageView image1;//放置第一张图片
        public ImageView image2;//放置第二张图片
        public ImageView image3;//放置第三张图片
        public ImageView image4;//放置第四张图片
        public TextView leftButton;//左边的按键
        public TextView rightButton;//右边的按键

        public LinearLayout orderLayout;
        public View itemView;

        /**
         * Same lookups as the other holders, plus order_layout and a fourth image view.
         */
        public QuadImageViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            orderLayout = (LinearLayout) itemView.findViewById(R.id.order_layout);
            orderId = (TextView) itemView.findViewById(R.id.order_id);//订单编号
            orderState = (TextView) itemView.findViewById(R.id.order_state);//订单所处状态
            orderPrice = (TextView) itemView.findViewById(R.id.order_price);//订单价格
            orderNumber = (TextView) itemView.findViewById(R.id.order_number);//订单数量总数
            orderLabel = (TextView) itemView.findViewById(R.id.order_lable);//订单标签
            storeName = (TextView) itemView.findViewById(R.id.order_storeName);//门店名
            leftButton = (TextView) itemView.findViewById(R.id.order_left_bt);//左边的按键
            rightButton = (TextView) itemView.findViewById(R.id.order_right_bt);//右边的按键

            image1 = (ImageView) itemView.findViewById(R.id.order_img1);//放置第一张图片
            image2 = (ImageView) itemView.findViewById(R.id.order_img2);//放置第二张图片
            image3 = (ImageView) itemView.findViewById(R.id.order_img3);//放置第三张图片
            image4 = (ImageView) itemView.findViewById(R.id.order_img4);//放置第四张图片
        }
    }
}
