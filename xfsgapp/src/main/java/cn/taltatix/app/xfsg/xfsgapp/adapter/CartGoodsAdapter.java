/*
 * Shows shopping-cart products in a RecyclerView, with a check box, quantity, image and prices on
 * each row. The product list, the checked subset and the running total are static, so all
 * instances and the static helpers share the list last passed to a constructor. Toggling a check
 * box, or removing one row or all checked rows, rebuilds the checked list and total and posts that
 * list on the default EventBus. Plus, minus and long press are forwarded to an
 * OnItemActionListener, which must be set before rows bind. Prices are held in hundredths and
 * divided by 100 for display.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.App;
import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CartGoodsJson;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemActionListener listener;
    /**
     * One list object is cleared and refilled by updateTotal, and that same object is posted each
     * time.
     */
    private static ArrayList<CartGoodsJson.DataBean.ProductsBean> checkedProducts = new ArrayList<>();

    /**
     * Replaced by each constructor; the static helpers throw if no adapter has been built yet.
     */
    private static List<CartGoodsJson.DataBean.ProductsBean> products;
    private int selectedNumber;
    /**
     * Sum of final price divided by 100 times quantity over checked products, as of the last
     * updateTotal; setAllChecked and updateProductNumber do not refresh it.
     */
    private static double totalPrice = 0;

    public CartGoodsAdapter(Context context, List<CartGoodsJson.DataBean.ProductsBean> data) {
        this.context = context;
        products = data;
    }

    public void setListener(OnItemActionListener actionListener) {
        this.listener = actionListener;

    }

    /**
     * Updates every product with a matching pid without redrawing rows or recomputing the total;
     * each product's pid must be non-null because equals is called on it.
     */
    public static void updateProductNumber(String pid, int number) {
        for (CartGoodsJson.DataBean.ProductsBean product : products) {
            if (product.getPid().equals(pid)) {
                product.setProductNumber(number);
            }
        }
    }

    /**
     * Changes flags only; check boxes and the total follow on the next bind or update.
     */
    public static void setAllChecked(boolean checked) {
        for (CartGoodsJson.DataBean.ProductsBean product : products) {
            product.setpCheck(checked);
        }
    }

    /**
     * An empty cart counts as all checked.
     */
    public static boolean isAllChecked() {
        for (CartGoodsJson.DataBean.ProductsBean product : products) {
            if (!product.getpCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * E.g. price 2.5 and number 4 give 10.0.
     */
    public static double calcSubtotal(double price, int number) {
        return number * price;
    }

    @Override
    public int getItemCount() {
        return products.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CartViewHolder) holder, position);

    }

    public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType) {

        return new CartViewHolder(LayoutInflater.from(context).inflate(R.layout.item_childitem_shopping_cart, parent, false));
    }

    public void bindViewHolder(final CartViewHolder holder, final int position) {
        final CartGoodsJson.DataBean.ProductsBean product = products.get(position);

        holder.title.setText(product.getName());
        if (!TextUtils.isEmpty(product.getRemark())) {
            holder.comment.setText(product.getRemark());
        } else {
            holder.comment.setText("限时特优");
        }

        holder.quantity.setText(product.getProductNumber() + "");
        Glide.with(App.context).load(product.getPicture()).placeholder(R.drawable.default_img_big).centerCrop().into((holder.image));

        // A negative price leaves whatever text the recycled row last showed; e.g. 1990 shows as
        // ￥19.9.
        if (product.getFinalPrice() >= 0) {
            holder.sale.setText("￥" + (product.getFinalPrice() / 100.0));
        }

        if (product.getOriginalPrice() >= 0) {
            holder.price.setText("￥" + (product.getOriginalPrice() / 100.0));
        }

        // Replaces the paint's existing flags with strike-through plus anti-aliasing.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The listener is replaced before the check state is restored below, so a recycled
        // holder's old listener can't write into the previous product. Restoring a changed state
        // fires this listener, which recomputes the total and posts an event.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    product.setpCheck(true);

                    if (!TextUtils.isEmpty(holder.quantity.getText().toString())) {
                        // Copies the displayed quantity back into the product; non-numeric text
                        // would throw NumberFormatException.
                        selectedNumber = Integer.parseInt(holder.quantity.getText().toString());
                        product.setProductNumber(selectedNumber);
                    }

                    updateTotal();



                } else {
                    product.setpCheck(false);

                    if (!TextUtils.isEmpty(holder.quantity.getText().toString())) {
                        selectedNumber = Integer.parseInt(holder.quantity.getText().toString());
                        product.setProductNumber(selectedNumber);
                    }

                    updateTotal();

                }
            }
        });

        if (product.getpCheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Rows bound while the listener is null get no click handlers until they are bound again.
        if (listener != null) {

            /*** 减少商品*/
            holder.reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows rows that moved since binding.
                    int position = holder.getLayoutPosition();
                    listener.onChildClick(holder.reduce, position);
                }
            });

            /*** 添加商品*/
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onChildClick(holder.add, position);
                }
            });

            /*** 长按商品*/
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    /*** 删除单个item*/
    public void removeItem(int position) {
        // The total is recomputed after removal, so a checked row's amount leaves the sum.
        products.remove(position);
        notifyItemRemoved(position);
        updateTotal();
    }

    /*** 删除选中item*/
    public void removeChecked() {
        List<Integer> removeList = new ArrayList<Integer>();
        int deleteCount = 0;

        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getpCheck()) {
                removeList.add(i);
            }
        }
        // Indices were collected in ascending order, and each earlier removal shifts later rows
        // down by one, hence rm - deleteCount; e.g. checked rows 1 and 3 remove index 1, then
        // index 2.
        while (deleteCount < removeList.size()) {
            int rm = Integer.parseInt(removeList.get(deleteCount).toString());
            notifyItemRemoved(rm - deleteCount);
            notifyItemRangeChanged(rm - deleteCount, (products.size() - rm) - deleteCount);
            products.remove(rm - deleteCount);
            deleteCount++;
        }
        updateTotal();
    }

    private void updateTotal() {

        // Both are reset before summing, so each call rebuilds them from the current check flags
        // alone.
        checkedProducts.clear();
        totalPrice = 0;

        // 循环判断
        for (CartGoodsJson.DataBean.ProductsBean product : products) {

            // 如果有被选中的
            if (product.getpCheck()) {

                checkedProducts.add(product);
                // E.g. final price 250 and quantity 4 add 2.5 × 4 = 10.0.
                totalPrice = totalPrice + calcSubtotal((product.getFinalPrice() / 100.0), product.getProductNumber());

            }
        }
        // 发送选中的商品
        EventBus.getDefault().post(checkedProducts);
    }

    public static double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding can reuse them.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView image;
        TextView title, comment, sale, price, reduce, quantity, add;

        public CartViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cart_goods_item_checked);
            image = (ImageView) itemView.findViewById(R.id.cart_goods_item_icon);
            title = (TextView) itemView.findViewById(R.id.cart_goods_item_title);
            comment = (TextView) itemView.findViewById(R.id.cart_goods_item_comment);
            sale = (TextView) itemView.findViewById(R.id.cart_goods_item_sale);
            price = (TextView) itemView.findViewById(R.id.cart_goods_item_price);
            reduce = (TextView) itemView.findViewById(R.id.cart_goods_item_reduce);
            quantity = (TextView) itemView.findViewById(R.id.cart_goods_item_quanlity);
            add = (TextView) itemView.findViewById(R.id.cart_goods_item_add);
        }
    }


    // 加、减及长按监听
    public interface OnItemActionListener {
        // 购物车列表，加减商品数量
        void onChildClick(View view, int position);
        // 长按商品条目
        void onItemLongClick(View view, int position);
    }


}
