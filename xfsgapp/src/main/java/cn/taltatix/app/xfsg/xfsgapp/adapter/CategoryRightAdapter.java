/*
 * Shows the goods of a category in a RecyclerView and can jump the list to a category. Each row is
 * bound from one bean's result model: name, price and struck-through original price divided by
 * 100, sales count, picture, remark and up to two labels. Clicks on the add icon and on the row
 * both go to one ItemClickListener with the row's layout position. scrollToCategory turns a
 * category index into an adapter position through the positions list. When that position is not on
 * screen yet, the list scrolls there and sets scrollPending, and the PendingScrollListener re-runs
 * the alignment on the next scroll callback.
 */
package cn.taltatix.app.xfsg.xfsgapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.CategoryBean;
import cn.taltatix.app.xfsg.xfsgapp.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoryRightAdapter extends RecyclerView.Adapter {
    /**
     * Holds the adapter position to scroll to for each category index; scrollToIndex reads it with
     * get(index).
     */
    ArrayList<Integer>  positions;
    private ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean> beans = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Set only when scrollToIndex had to jump to an off-screen target; the next onScrolled clears
     * it and re-runs the alignment once, so the correction does not repeat on every scroll event.
     */
    private boolean scrollPending = false;
    // 定义监听器成员变量
    private ItemClickListener itemClickListener;

    // 定义外部可设置的监听器，由外部调用
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * The lists are stored by reference, not copied, so later changes to them appear in
     * getItemCount and binding once the adapter is notified.
     */
    public CategoryRightAdapter(Context context, ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean> categoryRecordList, ArrayList<Integer> positions, RecyclerView recyclerView){
        this.context = context;
        this.beans = categoryRecordList;
        this.positions = positions;
        this.recyclerView = recyclerView;
    }
    // 定义回调接口
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGoodsViewHolder is the only place holders are made,
        // whatever the view type.
        bindGoodsViewHolder((GoodsViewHolder) holder,position);
    }



    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false));
    }

    public void bindGoodsViewHolder(final GoodsViewHolder holder, int pos) {
        final  CategoryBean.DataBean.ChildrenBeanX.ChildrenBean bean = beans.get(pos);

        // When getResultModel() is null none of the row's views are touched.
        if (bean.getResultModel() != null){
            String name = "";
            if (!TextUtils.isEmpty(bean.getResultModel().getName())) {
                name = bean.getResultModel().getName();
            }
            holder.name.setText(name);

            if (bean.getResultModel().getFinalPrice() >= 0) {
                // Shown as the value divided by 100 as a double, e.g. 1250 becomes "12.5"; a
                // negative price leaves the previous text.
                holder.sale.setText("" + bean.getResultModel().getFinalPrice() / (double) 100);
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getResultModel().getOriginalPrice()))) {
                // Same division with a ￥ prefix, e.g. 990 shows as ￥9.9; the paint flags draw it
                // struck through.
                holder.originalPrice.setText("￥" + (bean.getResultModel().getOriginalPrice() / (double) 100));
                holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            }
            if (bean.getResultModel().getSaleCount() >=0) {
                holder.saleQuantity.setText("销量" + bean.getResultModel().getSaleCount());
            }
            Glide.with(context).load(bean.getResultModel().getPicture()).placeholder(R.drawable.default_img_big).error(R.drawable.default_img_big).centerCrop().into(holder.icon);
            if (!TextUtils.isEmpty(bean.getResultModel().getRemark())) {
                holder.description.setText(bean.getResultModel().getRemark());
            } else {
                holder.description.setText("限时特优");
            }
            // Both labels are hidden first because holders are reused; only a label whose type
            // turns up in the list is shown again, and if two labels share a type the later one
            // wins.
            holder.label1.setVisibility(View.GONE);
            holder.label2.setVisibility(View.GONE   );
            for (CategoryBean.DataBean.ChildrenBeanX.ChildrenBean.ResultModelBeanXX.LabelNamesBean label: bean.getResultModel().getLabelNames()){
                if (label.getType() == 1){
                    holder.label1.setText(label.getName());
                    holder.label1.setBackgroundResource(R.drawable.lable1_bg);
                    holder.label1.setVisibility(View.VISIBLE);
                }
                if (label.getType() == 2){
                    holder.label2.setText(label.getName());
                    holder.label2.setBackgroundResource(R.drawable.lable2_bg);
                    holder.label2.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are attached only if one was set before binding, so setting it later affects
        // only rows bound afterwards.
        if (itemClickListener !=  null){
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from pos, so it matches
                    // the row's current place after items move.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.addIcon, position);
                }
            });
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Swaps the list reference and redraws every row; positions is not changed here, so scrolling
     * keeps the mapping given to the constructor.
     */
    public void setBeans(ArrayList<CategoryBean.DataBean.ChildrenBeanX.ChildrenBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void scrollToCategory(int categoryIndex){
        // Indices at or past the number of items are ignored.
        if (categoryIndex < beans.size()){
            scrollToIndex(categoryIndex);
        }
    }

    private void scrollToIndex(int index){
        // start and end are the adapter positions of the first and last attached children, the
        // range now on screen.
        int start = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int end = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));
        int position = positions.get(index);
        scrollPending = false;
        // Replaces any earlier scroll listener with one bound to this index, so a newer jump drops
        // the alignment an older one was waiting for.
        recyclerView.setOnScrollListener(new PendingScrollListener(index));
        if (position <= start){
            recyclerView.scrollToPosition(position);
        } else if (position <= end) {
            // A visible target is child position-start, e.g. start 10 and position 13 give child
            // 3; scrolling by its top minus 30dp leaves it 30dp below the list's top.
            View childAt = recyclerView.getChildAt(position-start);
            int top = childAt.getTop() - ScreenUtils.dpToPx(context,30);
            recyclerView.scrollBy(0, top);
        } else {
            // target not laid out yet: scroll there first, then align once the list has moved
            recyclerView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    /**
     * Looks up each view of goods_item once per holder, so binding does not search the layout
     * again.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView icon;
        ImageView addIcon;
        TextView description;
        TextView name;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView sale;
        TextView originalPrice;
        TextView saleQuantity;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.goods_item_layout);
            icon = itemView.findViewById(R.id.goods_icon);
            description = itemView.findViewById(R.id.goods_description);
            name = itemView.findViewById(R.id.goods_name);
            label1= itemView.findViewById(R.id.lable1);
            label2= itemView.findViewById(R.id.lable2);
            label3= itemView.findViewById(R.id.lable3);
            sale = itemView.findViewById(R.id.goods_sale);
            originalPrice = itemView.findViewById(R.id.cart_goods_original_price);
            saleQuantity = itemView.findViewById(R.id.goods_sale_quantity);
            addIcon = itemView.findViewById(R.id.addGoodsIcon);
        }
    }

    /**
     * Keeps the category index, not an adapter position, and passes it back to scrollToIndex when
     * a jump is pending.
     */
    class PendingScrollListener extends RecyclerView.OnScrollListener{
        private int position = 0;
        PendingScrollListener(int position){
            this.position = position;
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending){
                scrollPending = false;
                scrollToIndex(position);
            }

        }
    }

}
